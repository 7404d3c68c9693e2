/*
 * Forwards key presses in the date field to its DatePicker, which commits the typed date on Enter
 * or Tab and restores it on Escape.
 */
package COM.dalvovex.widget;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DatePicker_dateEntryField_keyAdapter extends KeyAdapter {
	DatePicker adaptee;
	DatePicker_dateEntryField_keyAdapter(DatePicker adaptee) {
			this.adaptee = adaptee;
	}
	public void keyTyped(KeyEvent e) {
	}
	public void keyPressed(KeyEvent e) {
		adaptee.dateEntryField_keyPressed(e);
	}
}
