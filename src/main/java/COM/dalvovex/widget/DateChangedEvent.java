package COM.dalvovex.widget;

import java.awt.AWTEvent;

/**
 * The event a DatePicker sends when its date changes. It carries the date
 * formatted with the picker's format.
 *
 * @see DateChangedListener
 * @see DatePicker#setDateFormatString
 */
public class DateChangedEvent extends AWTEvent {
	private String fDateString;

	/**
	 * @param source the DatePicker
	 * @param id the event id
	 * @param dateString the new date in the picker's format
	 */
	public DateChangedEvent(Object source, int id, String dateString) {
		super(source, id);
		fDateString = dateString;
	}

	/**
	 * Returns the new date in the picker's format.
	 */
	public String getDateString() {
		return fDateString;
	}
}
