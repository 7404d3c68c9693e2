package COM.dalvovex.widget;

/**
 * A character of a MaskedTextField's mask that stands for an input position,
 * with the characters that the position accepts. These are listed as single
 * characters and ranges like "a-z": "A-Za-z " is the letters and the space.
 * An accepted character may be converted: it becomes the character at the same
 * place of the matching range or character of the conversion, so "a-zA-Z"
 * converted to "A-ZA-Z" turns letters to upper case.
 */
public class MaskCharacter {
	private char fCharacter;
	private String fAccepted;
	private String fConverted;

	/**
	 * @param c the character that stands for an input position in a mask
	 * @param accepted the characters and ranges that the position accepts
	 */
	public MaskCharacter(char c, String accepted) {
		this(c, accepted, null);
	}

	/**
	 * @param c the character that stands for an input position in a mask
	 * @param accepted the characters and ranges that the position accepts
	 * @param converted what each of them turns into, range for range
	 */
	public MaskCharacter(char c, String accepted, String converted) {
		fCharacter = c;
		fAccepted = accepted;
		fConverted = converted;
	}

	public char getCharacter() {
		return fCharacter;
	}

	public String getAccepted() {
		return fAccepted;
	}

	/**
	 * Returns the conversion, or null when there is none.
	 */
	public String getConverted() {
		return fConverted;
	}

	/**
	 * Returns whether the input position accepts c.
	 */
	public boolean accepts(char c) {
		return find(fAccepted, c) >= 0;
	}

	/**
	 * Returns c converted, or c itself when it has no conversion.
	 */
	public char convert(char c) {
		int at = find(fAccepted, c);
		if (fConverted == null || at < 0)
			return c;
		// The conversion's part with the same number as the accepted part that holds c.
		int to = 0;
		for (int i = 0; i < at; i += width(fAccepted, i))
			to += to < fConverted.length() ? width(fConverted, to) : 0;
		if (to >= fConverted.length())
			return c;
		if (width(fConverted, to) == 1)
			return fConverted.charAt(to);
		return (char) (fConverted.charAt(to) + c - fAccepted.charAt(at));
	}

	/**
	 * Returns where the part of set that holds c begins, or -1.
	 */
	private static int find(String set, char c) {
		for (int i = 0; i < set.length(); i += width(set, i))
			if (c >= set.charAt(i) && c <= set.charAt(i + width(set, i) - 1))
				return i;
		return -1;
	}

	/**
	 * Returns the length of the part of set that begins at i: 3 for a range, 1 for a character.
	 */
	private static int width(String set, int i) {
		return (i + 2 < set.length() && set.charAt(i + 1) == '-') ? 3 : 1;
	}
}
