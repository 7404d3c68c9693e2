package COM.dalvovex.widget;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * DatePicker is the visual component that you interact with
 * to edit a Date.  The component looks and feels
 * similar to popular Date choosers implemented in
 * Netscape's web browser.  You can statically set the
 * displayed date of the DatePicker by calling setDateString
 * with a String in the formatted set by DatePicker.setDateFormatString.
 * If you don't set the format string, the default system format is used.
 * You can extrapolate from
 * a DatePicker DateChangedEvent the Date as string or fields.  Again,
 * the formatter used is set by DatePicker.setDateFormatString.  If
 * no string is set, the system default format is used.
 *
 *
 * <B>Properties</B>
 * <DL>
 * <DT><I>DateString</I></DT>
 * <DD>The visual Date in the editable form that the DatePicker actually
 * shows the user.  Although the DatePicker font can be changed to look like that
 * in the Netscape calendar, the format determined by the displayed
 * string is the current date format (see DatePicker.getDateFormatString)
 * as determined by the user's language and country settings.
 <BR>Example:<BR>02/01/1997<BR>
 * </DD>
 * <DT><I>DateFormatString</I></DT>
 * <DD>The setting that determines the way the date is formatted.
 * For a complete list of format strings, see the documentation of
 * SimpleDateFormat.  The default value, if not set
 * explicitly, will be the most sane representation for your computers
 * currently defined Locale.
 * </DD>
 * </DL>
 *
 *
 * <B>Events</B>
 * <DL>
 * <DT><I>DateChangedEvent</I></DT>
 * <DD>Generated every time the date changes.  A date change will cause the DateChangedEvent
 * and subsequent DateChangedListeners to have their <CODE>dateChanged()</CODE> methods
 * called according to the listener model.  You can extrapolate from
 * the DateChangedEvent the Date as string or fields.  The formatter used is set by
 * DatePicker.setDateFormatString.  If no string is set, the system default format is used.
 * </DD>
 * </DL>
 */

public class DatePicker extends Panel {
	////////////////////////////////////////////
	//////// THEME
	////////////////////////////////////////////
	BorderPanel		mainBevel		= null;


	////////////////////////////////////////////
	//////// State
	////////////////////////////////////////////
	
	boolean ignoreNextArrowClick = false;
	GregorianCalendar fGC = new GregorianCalendar();
	PaintPanel calendar = new PaintPanel();
	boolean enabled = true;
	final static long kLostThreshold = 300;
	long lostTime = 0;
	private Vector dateChangedListeners = new Vector();
	String fDateFormatString = "";
	DateFormat fSDF = null;
	UpdatingImageButton dropDownButton = null;
	TextField dateEntryField = new TextField();
	BorderLayout mainLayout = new BorderLayout();
	BorderLayout bevelLayout = new BorderLayout();

	
	////////////////////////////////////////////
	//////// Code actually specific to this widget
	////////////////////////////////////////////

	/**
	 * Disables or enables display of the picker.
	 * Disabled controls appear grayed out, but they
	 * can still in fact have aspects of their values changed.
	 * You should create a listener for theDateChangedEvent if you
	 * want to track these changes or are setting the value of
	 * the control programatically.
	 */
	public void setEnabled(boolean enabledValue) {
		// The popup is hidden first, so disabling the picker never leaves it open.
		if (popup != null) popup.setVisible(false);
		enabled = enabledValue;
		dropDownButton.setEnabled(enabled);
		dateEntryField.setEnabled(enabled);
	}

	/**
	 * Returns true if the picker is enabled
	 *
	 * @see #setEnabled
	 */
	public boolean getEnabled() {
		return enabled;
	}

	/**
	 * Sets the date to be shown by the control.
	 *
	 * @param format a string that will be parsed according to the 'set' format string.
	 * @see #setDateFormatString
	 */
	public void setDateString(String format) {
		Date date = null;
		// A string that fails to parse, or null, throws before fGC or calendar.gc is set, so both keep
		// the previous date. The field then shows that date again, and the event still fires.
		try {
			date = fSDF.parse(format);
			fGC.setTime(date);
			calendar.gc.setTime(date);

		} catch(Exception ex) {
		}

		// The field is reformatted from fGC rather than echoing the input, so it always shows the
		// stored date in the current format.
		StringBuffer sb = new StringBuffer();
		FieldPosition pos = new FieldPosition(0);
		fSDF.format(fGC.getTime(), sb, pos);

		dateEntryField.setText(sb.toString());
		fireDateChangedEvent();
		// Setting a date also closes an open popup.
		if (popup != null) popup.setVisible(false);
	}

	/**
	 * Returns the date string that this control will show.
	 * The format of this string is determined by the format
	 * setting, and should be equally parseable by the parse
	 * functions of the DateFormat class.
	 *
	 * @see #setDateFormatString
	 */
	public String getDateString() {
		return dateEntryField.getText();
	}

	/**
	 * Set the format
	 *
	 * @param format A string that matches the pattern described in the
	 * SimpleDateFormat documentation.
	 * @see SimpleDateFormat
	 */
	public void setDateFormatString(String format) {
		fDateFormatString = format;
		// Only the display format changes. fGC keeps its date and no DateChangedEvent fires. A
		// pattern that SimpleDateFormat rejects throws here.
		fSDF = new SimpleDateFormat(format);
		StringBuffer sb = new StringBuffer();
		FieldPosition pos = new FieldPosition(0);
		fSDF.format(fGC.getTime(), sb, pos);

		dateEntryField.setText(sb.toString());
	}

	/**
	 * Gets the format string for this date chooser
	 *
	 * @see #setDateFormatString
	 */
	public String getDateFormatString() {
		// This is "" until setDateFormatString is called, even though the locale's default format
		// is then in use.
		return fDateFormatString;
	}

	/**
	 * Null Constructor will choose the default Date format
	 * for the locale the application is currently running in.
	 */
	public DatePicker() {
		try {
			// fSDF must exist before jbInit, which formats the initial date with it.
			fSDF = DateFormat.getDateInstance();
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws the components and layout
	 */
	public void jbInit() throws java.lang.Exception
	{
		mainBevel = new BorderPanel(BorderPanelStyle.SOLID, 0);
		mainBevel.setGap(0);
		dropDownButton = new DropDownButton(createDropdownImage());
		dropDownButton.setUpdateLive(false);
		setBackground(Color.lightGray);
		setSize(new Dimension(215, 23));
		
		// This panel and the bevel are both laid out with BorderLayouts
		setLayout(mainLayout);
		mainBevel.setLayout(bevelLayout);

		dropDownButton.setSize(new Dimension(25, 25));
		add(mainBevel, "Center");
		
		// Button on the right of the bevel, text field filling the rest
		mainBevel.add(dropDownButton, "East");
		mainBevel.add(dateEntryField, "Center");
		dropDownButton.setSize(25, 25);
		
		StringBuffer sb = new StringBuffer();
		FieldPosition pos = new FieldPosition(0);
		// fGC starts at the current time, so the field first shows today's date.
		fSDF.format(fGC.getTime(), sb, pos);
		
		dateEntryField.setText(sb.toString());
		// Tab must reach the key listener, which commits on it, instead of moving the focus.
		dateEntryField.setFocusTraversalKeysEnabled(false);
		dateEntryField.addKeyListener(new DatePicker_dateEntryField_keyAdapter(this));
	}

	class DropDownButton extends UpdatingImageButton {
		/**
		 * Fixed preferred size of the drop-down button
		 *
		 * @return Dimension of the button
		 */
		public Dimension getPreferredSize() {return new Dimension(25, 25);}

		/**
		 * The base class handles the event first. Every ACTION_EVENT then toggles the popup and is
		 * reported as handled.
		 */
		public boolean handleEvent (Event evt) {
			boolean handled = super.handleEvent(evt);
			if (evt.id == Event.ACTION_EVENT) {
				dropDownButton_actionPerformed();
				return true;
			}

			return handled;
		}

		DropDownButton (Image image) {super(image);}
	}

	public Image createDropdownImage() {
		// A complete GIF image is held in memory, so the arrow needs no image file at runtime.
		byte[] data = { // 'GIF89a'
		(byte)0x47, (byte)0x49, (byte)0x46, (byte)0x38, (byte)0x39, (byte)0x61, (byte)0x13, (byte)0x0,
		(byte)0x11, (byte)0x0, (byte)0xb3, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0,
		(byte)0x80, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x80, (byte)0x0, (byte)0x80, (byte)0x80,
		(byte)0x0, (byte)0x0, (byte)0x0, (byte)0x80, (byte)0x80, (byte)0x0, (byte)0x80, (byte)0x0,
		(byte)0x80, (byte)0x80, (byte)0x80, (byte)0x80, (byte)0x80,

		(byte)0xc0, (byte)0xc0, (byte)0xc0, (byte)0xff, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0xff,
		(byte)0x0, (byte)0xff, (byte)0xff, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0xff, (byte)0xff,
		(byte)0x0, (byte)0xff, (byte)0x0, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
		(byte)0x2c, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x0, (byte)0x13, (byte)0x0, (byte)0x11,

		(byte)0x0, (byte)0x0, (byte)0x4, (byte)0x1a, (byte)0x10, (byte)0xc9, (byte)0x49, (byte)0xab,
		(byte)0xbd, (byte)0x38, (byte)0xeb, (byte)0xcd, (byte)0xbb, (byte)0xff, (byte)0x40, (byte)0x28,
		(byte)0x2,  (byte)0xdd, (byte)0x48, (byte)0x7a, (byte)0xe2, (byte)0x27, (byte)0x9d, (byte)0x6a,

		(byte)0xeb, (byte)0xbe, (byte)0x70, (byte)0x2c, (byte)0x5f, (byte)0x11, (byte)0x0,  (byte)0x3b
		};
		return Toolkit.getDefaultToolkit().createImage(data);
	}


	/**
	 * Registers a DateChangedListener to the DatePicker
	 *
	 * @see #removeDateChangedListener
	 */
	synchronized public void addDateChangedListener(DateChangedListener l) {
		dateChangedListeners.addElement(l);
	}

	/**
	 * Unregisters a DateChangedListener from the DatePicker
	 *
	 * @see #addDateChangedListener
	 */
	synchronized public void removeDateChangedListener (DateChangedListener l) {
		dateChangedListeners.removeElement(l);
	}

	public void setDateByFields(int year, int month, int day) {
		// The month is zero-based, as in Calendar.
		fGC.set(year, month, day);
		// Reading the time and setting it back forces every field to be recomputed, so
		// out-of-range values roll over. Day 32 of a 31-day month becomes day 1 of the next month.
		fGC.setTime(fGC.getTime());
		
		StringBuffer sb = new StringBuffer();
		FieldPosition pos = new FieldPosition(0);
		fSDF.format(fGC.getTime(), sb, pos);
		
		dateEntryField.setText(sb.toString());
		// The popup calendar moves to the new date, and listeners are told, as for setDateString.
		calendar.gc.setTime(fGC.getTime());
		fireDateChangedEvent();
	}

	protected void fireDateChangedEvent() {
		StringBuffer sb = new StringBuffer();
		FieldPosition pos = new FieldPosition(0);
		fSDF.format(fGC.getTime(), sb, pos);

		// The event carries the date formatted with the current format.
		DateChangedEvent evt = new DateChangedEvent(this, 20000, sb.toString());
		Vector l;
		// Listeners are copied under the lock and called outside it. A listener may then add or
		// remove listeners during dispatch without changing this round.
		synchronized (this) {l = (Vector) dateChangedListeners.clone();}
		for (int i = 0; i < l.size(); i++)
			((DateChangedListener) l.elementAt(i)).dateChanged(evt);
	}


	synchronized void dropDownButton_actionPerformed() {
		dropDownButton.setMouseDown(false);
		
		// A visible popup is only hidden. A hidden one is shown and then repositioned below, since
		// the picker may have moved.
		if (popup != null) {
			if (popup.isVisible()) {
				popup.setVisible(false);
				return;
			}
			popup.setVisible(true);
		}
		
		// Climb to the enclosing Frame, which owns the popup window
		boolean done = false;
		Frame f = null;
		Container p = this.getParent();
		
		// A failed cast leaves done false and the climb continues. A null parent casts without
		// error, so reaching the top with no Frame ends at the return below.
		while (!done) {
			try {
				f = (Frame) p;
				done = true;
			} catch(Exception ex) {}
			
			if (p == null) return;
			
			p = p.getParent();
		}

		// The window is created once and reused on later clicks.
		if (popup == null) popup = new Window(f);
		
		popup.setSize(223, 140);

		int x = dropDownButton.getLocation().x;
		int y = dropDownButton.getLocation().y;
		
		// The locations are summed up the whole parent chain, the Frame included, to get the
		// button's screen position.
		p = dropDownButton.getParent();
		while (p != null) {
			x += p.getLocation().x;
			y += p.getLocation().y;
			p = p.getParent();
		}
		
		// The popup is right-aligned with the button and placed just below it. With the button at
		// screen x 400 and width 25, the popup spans x 202 to 425. 223 must match the width in
		// setSize above.
		popup.setLocation(x + dropDownButton.getSize().width - 223, y + dropDownButton.getSize().height);
		calendar.setDatePicker(this);
		popup.add(calendar, "Center");

		popup.setVisible(true);

		calendar.requestFocus();
		calendar.paint(null);
	}

	Window popup = null;

	void dateEntryField_keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		Date date = null;

		// Enter or Tab commits the text. Unparseable text reverts to the stored date, and the
		// event fires either way.
		if ((key == KeyEvent.VK_ENTER) || (key == KeyEvent.VK_TAB)) {
			try {
				date = fSDF.parse(dateEntryField.getText());
				fGC.setTime(date);
				calendar.gc.setTime(date);
			} catch(Exception ex) {
			}

			StringBuffer sb = new StringBuffer();
			FieldPosition pos = new FieldPosition(0);
			fSDF.format(fGC.getTime(), sb, pos);

			dateEntryField.setText(sb.toString());
			fireDateChangedEvent();
			if (popup != null) popup.setVisible(false);
		} else if (key == KeyEvent.VK_ESCAPE){
			StringBuffer sb = new StringBuffer();
			FieldPosition pos = new FieldPosition(0);
			fSDF.format(fGC.getTime(), sb, pos);

			dateEntryField.setText(sb.toString());
			if (popup != null) popup.setVisible(false);
		}
	}
}
