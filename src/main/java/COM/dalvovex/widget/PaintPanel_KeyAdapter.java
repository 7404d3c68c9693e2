/*
 * Passes every key press to the given PaintPanel, whose handler reacts only to Escape.
 */
package COM.dalvovex.widget;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PaintPanel_KeyAdapter extends KeyAdapter {
  PaintPanel adaptee;

  PaintPanel_KeyAdapter(PaintPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.paintPanel_keyPressed(e);
  }
}
