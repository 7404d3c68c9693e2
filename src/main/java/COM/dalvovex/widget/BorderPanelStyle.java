package COM.dalvovex.widget;

/**
 * The kinds of border that a BorderPanel draws.
 *
 * @see BorderPanel
 */
public class BorderPanelStyle {
	/**
	 * Plain lines in the panel's foreground colour.
	 */
	public final static BorderPanelStyle SOLID = new BorderPanelStyle();
	/**
	 * A bevel lit from the top left, so the panel stands out of its container.
	 */
	public final static BorderPanelStyle RAISED = new BorderPanelStyle();
	/**
	 * An engraved line, as a titled group box draws it.
	 */
	public final static BorderPanelStyle ETCHED = new BorderPanelStyle();

	private BorderPanelStyle() {
	}
}
