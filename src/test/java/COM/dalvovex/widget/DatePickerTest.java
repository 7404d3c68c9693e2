/*
 * These tests place a DatePicker in a visible Frame before each test, with the format set to
 * yyyy-MM-dd, and the test object registers itself as the picker's listener. Each event's date
 * string is stored in events, so order and count can be checked with events.toString. The helpers
 * dispatch synthetic mouse and key events to package-visible parts of the picker: the entry field,
 * the drop-down button, the popup and its calendar panel. One test uses a Robot so that Escape
 * follows a real click.
 */
package COM.dalvovex.widget;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DatePickerTest implements DateChangedListener {
	Frame frame;
	DatePicker picker;
	/**
	 * Holds the date string of every event this object hears, in order of arrival.
	 */
	Vector events = new Vector();

	public void dateChanged(DateChangedEvent event) {
		events.addElement(event.getDateString());
	}

	@Before
	public void show() {
		frame = new Frame();
		picker = new DatePicker();
		picker.addDateChangedListener(this);
		frame.add(picker);
		frame.setBounds(300, 200, 300, 100);
		frame.setVisible(true);
		// Setting the format fires no event, as the first assertions on events show.
		picker.setDateFormatString("yyyy-MM-dd");
	}

	@After
	public void dispose() {
		frame.dispose();
	}

	static void mouse(Component c, int id, int x, int y) {
		// Each event carries button 1, its down mask and a click count of 1.
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		// A button's repeat thread ends only after the release; a hand takes that long to press again.
		if (id == MouseEvent.MOUSE_RELEASED)
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
			}
	}

	static void click(Component c, int x, int y) {
		mouse(c, MouseEvent.MOUSE_PRESSED, x, y);
		mouse(c, MouseEvent.MOUSE_RELEASED, x, y);
	}

	static void key(Component c, int code) {
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	void openPopup() {
		// The point (5,5) lies inside the button.
		click(picker.dropDownButton, 5, 5);
		assertTrue(picker.popup.isVisible());
	}

	@Test
	public void showsTodayAndSetsDates() {
		DatePicker fresh = new DatePicker();
		assertEquals(DateFormat.getDateInstance().format(new Date()), fresh.getDateString());
		assertEquals("", fresh.getDateFormatString());
		assertEquals("yyyy-MM-dd", picker.getDateFormatString());
		picker.setDateString("2024-02-29");
		assertEquals("2024-02-29", picker.getDateString());
		assertEquals("[2024-02-29]", events.toString());
		picker.setDateFormatString("dd.MM.yyyy");
		assertEquals("29.02.2024", picker.getDateString());
		picker.setDateByFields(2024, Calendar.JANUARY, 32);
		// Setting 32 January rolls over to 1 February, and the popup calendar's month follows the
		// new date.
		assertEquals("01.02.2024", picker.getDateString());
		assertEquals("[2024-02-29, 01.02.2024]", events.toString());
		assertEquals(Calendar.FEBRUARY, picker.calendar.gc.get(Calendar.MONTH));
	}

	@Test
	public void typedDateIsCommittedOrReverted() {
		picker.setDateString("2024-05-01");
		events.removeAllElements();
		picker.dateEntryField.setText("2024-06-15");
		key(picker.dateEntryField, KeyEvent.VK_ENTER);
		picker.dateEntryField.setText("2024-07-20");
		key(picker.dateEntryField, KeyEvent.VK_TAB);
		picker.dateEntryField.setText("not a date");
		key(picker.dateEntryField, KeyEvent.VK_ENTER);
		assertEquals("2024-07-20", picker.getDateString());
		// Enter and Tab commit the typed text. An unparsable entry on Enter shows the last good
		// date again and still sends an event for it, which is the third 2024-07-20; Escape
		// reverts without any event.
		assertEquals("[2024-06-15, 2024-07-20, 2024-07-20]", events.toString());
		picker.dateEntryField.setText("2024-08-01");
		key(picker.dateEntryField, KeyEvent.VK_ESCAPE);
		assertEquals("2024-07-20", picker.getDateString());
		assertEquals(3, events.size());
	}

	@Test
	public void dropDownButtonTogglesPopupBelowIt() {
		openPopup();
		Point button = picker.dropDownButton.getLocationOnScreen();
		Point at = picker.popup.getLocationOnScreen();
		// The popup's top sits on the button's bottom edge and their right edges line up.
		assertEquals(button.y + picker.dropDownButton.getSize().height, at.y);
		assertEquals(button.x + picker.dropDownButton.getSize().width, at.x + picker.popup.getSize().width);
		click(picker.dropDownButton, 5, 5);
		assertFalse(picker.popup.isVisible());
	}

	@Test
	public void popupArrowsChangeMonthAndYear() throws Exception {
		picker.setDateString("2024-05-10");
		openPopup();
		PaintPanel panel = picker.calendar;
		// aRight and aLeft move the shown month by one, and aUp and aDown move the year by one.
		// None of these changes the picked date, as the last assertion confirms.
		click(panel.aRight, 5, 5);
		assertEquals(Calendar.JUNE, panel.gc.get(Calendar.MONTH));
		click(panel.aLeft, 5, 5);
		click(panel.aLeft, 5, 5);
		assertEquals(Calendar.APRIL, panel.gc.get(Calendar.MONTH));
		click(panel.aUp, 3, 3);
		assertEquals(2025, panel.gc.get(Calendar.YEAR));
		click(panel.aDown, 3, 3);
		click(panel.aDown, 3, 3);
		assertEquals(2023, panel.gc.get(Calendar.YEAR));
		// Holding an arrow repeats after half a second
		mouse(panel.aRight, MouseEvent.MOUSE_PRESSED, 5, 5);
		Thread.sleep(1000);
		// The held arrow starts from the April just shown, so passing June proves that it
		// repeated.
		mouse(panel.aRight, MouseEvent.MOUSE_RELEASED, 5, 5);
		assertTrue(panel.gc.get(Calendar.MONTH) > Calendar.JUNE);
		assertEquals("2024-05-10", picker.getDateString());
	}

	@Test
	public void popupPicksDayTodayOrEscapes() throws Exception {
		picker.setDateString("2024-05-10");
		events.removeAllElements();
		openPopup();
		PaintPanel panel = picker.calendar;
		panel.paint(null);
		for (int row = 0; row < 6; row++)
			for (int col = 0; col < 7; col++)
				if (panel.valid[row][col] == 21)
					click(panel, 10 + 30 * col + 15, 54 + 12 * row);
		assertEquals("2024-05-21", picker.getDateString());
		assertEquals("[2024-05-21]", events.toString());
		assertFalse(picker.popup.isVisible());

		openPopup();
		// A click 5 pixels above the panel's bottom picks today's date.
		click(panel, 30, panel.getSize().height - 5);
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals(today, picker.getDateString());
		assertEquals(today, events.lastElement());
		assertFalse(picker.popup.isVisible());

		// Escape goes the user's way: a real click on an arrow, then a real key to whatever holds the focus.
		openPopup();
		picker.dateEntryField.setText("edited");
		Robot robot = new Robot();
		robot.setAutoDelay(50);
		robot.waitForIdle();
		Point arrow = panel.aRight.getLocationOnScreen();
		robot.mouseMove(arrow.x + 5, arrow.y + 5);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.keyPress(KeyEvent.VK_ESCAPE);
		robot.keyRelease(KeyEvent.VK_ESCAPE);
		for (int tries = 0; tries < 40 && picker.popup.isVisible(); tries++)
			Thread.sleep(50);
		assertFalse(picker.popup.isVisible());
		// Escape closes the popup and replaces the edited text with the committed date, and it
		// sends no third event.
		assertEquals(today, picker.dateEntryField.getText());
		assertEquals(2, events.size());
	}

	static boolean paints(UpdatingImageButton button, int rgb) throws Exception {
		int w = button.getSize().width, h = button.getSize().height;
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		// The images are produced asynchronously, so painting is tried until they arrive.
		for (int tries = 0; tries < 40; tries++) {
			Graphics g = image.getGraphics();
			button.paint(g);
			g.dispose();
			for (int x = 0; x < w; x++)
				for (int y = 0; y < h; y++)
					if ((image.getRGB(x, y) & 0xffffff) == rgb)
						return true;
			Thread.sleep(50);
		}
		// Returns false after 40 tries about 50 ms apart, roughly two seconds in all.
		return false;
	}

	@Test
	public void disablingGraysTheButtonAndHidesPopup() throws Exception {
		assertTrue(paints(picker.dropDownButton, 0x000000));
		openPopup();
		picker.setEnabled(false);
		assertFalse(picker.popup.isVisible());
		assertFalse(picker.getEnabled());
		assertFalse(picker.dateEntryField.isEnabled());
		assertFalse(picker.dropDownButton.isEnabled());
		// When disabled, the arrow is drawn in gray 0x808080 and no longer in black.
		assertTrue(paints(picker.dropDownButton, 0x808080));
		assertFalse(paints(picker.dropDownButton, 0x000000));
		picker.setEnabled(true);
		assertTrue(picker.dateEntryField.isEnabled());
		assertTrue(paints(picker.dropDownButton, 0x000000));
	}

	@Test
	public void removedListenersAreNotTold() {
		// The second listener has its own events list, so each list shows only what its owner
		// heard.
		DatePickerTest other = new DatePickerTest();
		picker.addDateChangedListener(other);
		picker.removeDateChangedListener(this);
		picker.setDateString("2024-01-02");
		assertEquals(0, events.size());
		assertEquals("[2024-01-02]", other.events.toString());
	}

	@Test
	public void beanInfoDescribesEventAndProperties() throws Exception {
		BeanInfo info = Introspector.getBeanInfo(DatePicker.class);
		assertEquals(DateChangedListener.class, info.getEventSetDescriptors()[0].getListenerType());
		assertEquals("dateChanged", info.getEventSetDescriptors()[0].getListenerMethods()[0].getName());
		Vector names = new Vector();
		PropertyDescriptor[] properties = info.getPropertyDescriptors();
		for (int i = 0; i < properties.length; i++)
			names.addElement(properties[i].getName() + ": " + properties[i].getShortDescription());
		assertTrue(names.contains("dateFormatString: Internationalizable Date Format String"));
		assertTrue(names.contains("dateString: The String Containing the Visible Date"));
	}
}
