package COM.dalvovex.widget.event;

import java.util.EventListener;

/**
* This is the listener interface for receiving events from the MaskedTextField. 
* Adapters for this interface are not provided.
* 
* @see		MaskedTextFieldEvent
*/
public interface MaskedTextFieldListener extends EventListener {
	/**
	* This method gets called when text is validated.
	*
	* @param		event		the event, carrying its source
	* @see 		MaskedTextFieldEvent
	*/
	public void textValidated(MaskedTextFieldEvent event);

	/**
	* This method gets called when text is invalidated.
	*
	* @param		event		the event, carrying its source
	* @see 		MaskedTextFieldEvent
	*/
	public void textInvalidated(MaskedTextFieldEvent event);
}
