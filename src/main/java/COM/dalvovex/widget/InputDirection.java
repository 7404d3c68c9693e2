package COM.dalvovex.widget;

/**
 * The direction in which typed characters enter a MaskedTextField. RIGHT is
 * ordinary typing, from left to right; with LEFT characters enter before the
 * caret, so that digits fill from the right like a number.
 *
 * @see MaskedTextField#setInputDirection
 */
public class InputDirection {
	public final static InputDirection LEFT = new InputDirection();
	public final static InputDirection RIGHT = new InputDirection();

	/**
	 * The names of the directions, for a choice; TAGS[i] names DIRECTIONS[i].
	 */
	public final static String[] TAGS = { "Left", "Right" };
	public final static InputDirection[] DIRECTIONS = { LEFT, RIGHT };

	private InputDirection() {
	}
}
