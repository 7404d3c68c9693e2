package COM.dalvovex.widget;

/**
 * Bean information for the DatePicker: its DateChangedListener
 * event set and its dateFormatString and dateString properties.
 */
public class DatePickerBeanInfo extends BasicBeanInfo {
	public DatePickerBeanInfo() {
		try { // -------- BEGIN GENERATED BeanInfo EVENT SET CODE --------
			// The class is loaded by name, so renaming or moving DatePicker only fails at runtime.
			beanClass = Class.forName("COM.dalvovex.widget.DatePicker");
			// These method names must match DatePicker's add and remove methods exactly.
			eventSetDescriptors = new String[][] {
				{	"DateChangedListener",
					"COM.dalvovex.widget.DateChangedListener",
					"addDateChangedListener",
					"removeDateChangedListener" }
			};
			eventListenerMethods = new String[][] {
				{	"dateChanged"
				}
			};
			// -1 means no default event.
			defaultEventIndex = -1;
			// --------- BEGIN GENERATED BeanInfo PROPERTY SET CODE --------
			propertyDescriptors = new String[][] {
				{	"dateFormatString",
					"Internationalizable Date Format String",
					"getDateFormatString",
					"setDateFormatString" },
				{	"dateString",
					"The String Containing the Visible Date",
					"getDateString",
					"setDateString" }
			};
			defaultPropertyIndex = -1;
			methodNames = null;
			methodParameters = null;
			iconColor16x16 = null;
			iconColor32x32 = null;
			iconMono16x16 = null;
			iconMono32x32 = null;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		} // ------- END GENERATED BeanInfo EVENT SET CODE --------
	}

	// Rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast is erased, so any Throwable, checked ones included, propagates
		// unchanged. The return type only lets callers write throw rethrow(...), and the method
		// never returns normally.
		throw (T) thrown;
	}
}
