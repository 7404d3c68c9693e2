/*
 * Forwards focus-lost events to the given PaintPanel, which records the time on its picker.
 */
package COM.dalvovex.widget;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PaintPanel_FocusAdapter extends FocusAdapter {
  PaintPanel adaptee;

  PaintPanel_FocusAdapter(PaintPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.paintPanel_focusLost(e);
  }
}
