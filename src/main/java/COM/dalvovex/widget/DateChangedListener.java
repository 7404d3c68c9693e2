package COM.dalvovex.widget;

import java.util.EventListener;

/**
 * The listener interface for receiving the DateChangedEvents of a DatePicker.
 *
 * @see DatePicker#addDateChangedListener
 */
public interface DateChangedListener extends EventListener {
	/**
	 * Called each time setDateString or setDateByFields is called, Enter or Tab
	 * is pressed in the text field, or a day or today is clicked in the popup
	 * calendar. setDateFormatString fires no event.
	 */
	public void dateChanged(DateChangedEvent event);
}
