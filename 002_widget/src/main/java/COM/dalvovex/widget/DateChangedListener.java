package COM.dalvovex.widget;

import java.util.EventListener;

/**
 * The listener interface for receiving the DateChangedEvents of a DatePicker.
 *
 * @see DatePicker#addDateChangedListener
 */
public interface DateChangedListener extends EventListener {
	/**
	 * Called each time the picker's date is set or committed.
	 */
	public void dateChanged(DateChangedEvent event);
}
