/*
 * Sends mouse presses, not clicks, to the panel's date-picking handler, so a day is chosen on
 * press; releases and clicks are ignored.
 */
package COM.dalvovex.widget;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PaintPanel_MouseAdapter extends MouseAdapter {
  PaintPanel adaptee;

  PaintPanel_MouseAdapter(PaintPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void mousePressed(MouseEvent e) {
    adaptee.paintPanel_mouseClicked(e);
  }
  public void mouseReleased(MouseEvent e) {
  }

  public void mouseClicked(MouseEvent e) {
  }
}
