package COM.dalvovex.widget;

/**
 * The clipboard commands of a component. TextClipboardComponent implements
 * them; a component that does not extend it can implement this interface
 * instead and still be clipboard capable.
 *
 * @see TextClipboardComponent#clipboardCommand
 */
public interface ClipboardCapable {
	/**
	 * Moves the selection to the clipboard.
	 */
	public void cut();

	/**
	 * Puts the selection on the clipboard.
	 */
	public void copy();

	/**
	 * Enters the clipboard's text at the caret.
	 */
	public void paste();
}
