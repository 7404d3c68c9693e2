package COM.dalvovex.widget;

import COM.dalvovex.widget.event.MaskedTextFieldEvent;
import COM.dalvovex.widget.event.MaskedTextFieldListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

/**
 * A single line text field whose input follows a mask. Each character of the
 * mask that is one of the field's mask characters is an input position, which
 * takes the characters that its MaskCharacter accepts; any other character is
 * a literal, shown as it is, and a backslash makes the next character a
 * literal. "(###) ###-####" takes a phone number, "\\#AA" shows a '#' and takes
 * two upper-case letters. Unfilled input positions show the blank character.
 * <P>
 * By default each field has its own set of mask characters: '#' digits,
 * 'A' upper-case letters, 'a' lower-case letters and '@' letters.
 * <P>
 * Each change of the text is told to the TextListeners, and the text is then
 * validated, which the MaskedTextFieldListeners are told. Enter sends an
 * ActionEvent.
 *
 * @see MaskCharacter
 * @see InputDirection
 */
public class MaskedTextField extends TextClipboardComponent {
	/**
	 * Where the text starts, from the left edge.
	 */
	private final static int TEXT_X = 4;

	private MaskCharacter[] fMaskCharacters = {
		new MaskCharacter('#', "0-9"),
		new MaskCharacter('A', "A-Z"),
		new MaskCharacter('a', "a-z"),
		new MaskCharacter('@', "A-Za-z")
	};
	private String fMask = "";
	private InputDirection fInputDirection = InputDirection.RIGHT;
	private boolean fAllowInvalid = false;
	private boolean fShiftText = true;
	private boolean fMoveCursor = true;
	private char fBlankChar = '_';
	private boolean fReturnBlanks = false;

	// The laid out mask: the shown characters, the mask character of each one
	// (null for a literal), which input positions are filled, which of those hold
	// a character their mask character did not accept, and the indexes of the
	// input positions in order.
	private char[] fDisplay;
	private MaskCharacter[] fPositions;
	private boolean[] fFilled;
	private boolean[] fInvalid;
	private int[] fInputs;

	private boolean fFocused = false;
	// Where a mouse drag started.
	private int fAnchor = 0;

	private Vector fActionListeners = new Vector();
	private Vector fTextListeners = new Vector();
	private Vector fMaskedTextFieldListeners = new Vector();

	/**
	 * Creates a field with an empty mask.
	 */
	public MaskedTextField() {
		this("");
	}

	/**
	 * Creates a field with the given mask.
	 */
	public MaskedTextField(String mask) {
		setBackground(Color.white);
		setMask(mask);
		enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK
				| AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
	}

	/**
	 * Sets the mask, lays it out again and empties the entry.
	 */
	public void setMask(String mask) {
		fMask = mask;
		layoutMask();
	}

	/**
	 * Replaces this field's mask characters, lays the mask out again and empties
	 * the entry.
	 */
	public void setMaskCharacters(MaskCharacter[] maskCharacters) {
		fMaskCharacters = (MaskCharacter[]) maskCharacters.clone();
		layoutMask();
	}

	public MaskCharacter[] getMaskCharacters() {
		return (MaskCharacter[]) fMaskCharacters.clone();
	}

	/**
	 * Sets the direction of input, and puts the caret where input in that
	 * direction begins.
	 */
	public void setInputDirection(InputDirection direction) {
		fInputDirection = direction;
		setCaretPosition(isRight() ? 0 : fDisplay.length);
	}

	public InputDirection getInputDirection() {
		return fInputDirection;
	}

	/**
	 * Sets whether characters that the mask does not accept are entered too,
	 * making the text invalid.
	 */
	public void setAllowInvalid(boolean allowInvalid) {
		fAllowInvalid = allowInvalid;
	}

	public boolean getAllowInvalid() {
		return fAllowInvalid;
	}

	/**
	 * Sets whether input shifts the characters beyond it, instead of
	 * overwriting.
	 */
	public void setShiftText(boolean shiftText) {
		fShiftText = shiftText;
	}

	public boolean getShiftText() {
		return fShiftText;
	}

	/**
	 * Sets whether the caret moves past each entered character.
	 */
	public void setMoveCursor(boolean moveCursor) {
		fMoveCursor = moveCursor;
	}

	public boolean getMoveCursor() {
		return fMoveCursor;
	}

	/**
	 * Sets the character that unfilled input positions show.
	 */
	public void setBlankChar(char blankChar) {
		fBlankChar = blankChar;
		for (int i = 0; i < fInputs.length; i++)
			if (!fFilled[fInputs[i]])
				fDisplay[fInputs[i]] = blankChar;
		repaint();
	}

	/**
	 * Sets whether getText keeps unfilled input positions, as the blank
	 * character.
	 */
	public void setReturnBlanks(boolean returnBlanks) {
		fReturnBlanks = returnBlanks;
	}

	private boolean isRight() {
		return fInputDirection != InputDirection.LEFT;
	}

	private void layoutMask() {
		char[] shown = new char[fMask.length()];
		MaskCharacter[] positions = new MaskCharacter[fMask.length()];
		int length = 0;
		int inputs = 0;
		for (int i = 0; i < fMask.length(); i++) {
			char c = fMask.charAt(i);
			MaskCharacter position = null;
			if (c == '\\' && i + 1 < fMask.length())
				c = fMask.charAt(++i);
			else
				for (int m = 0; m < fMaskCharacters.length && position == null; m++)
					if (fMaskCharacters[m].getCharacter() == c)
						position = fMaskCharacters[m];
			if (position != null)
				inputs++;
			shown[length] = position == null ? c : fBlankChar;
			positions[length++] = position;
		}
		fDisplay = new char[length];
		System.arraycopy(shown, 0, fDisplay, 0, length);
		fPositions = new MaskCharacter[length];
		System.arraycopy(positions, 0, fPositions, 0, length);
		fFilled = new boolean[length];
		fInvalid = new boolean[length];
		fInputs = new int[inputs];
		for (int i = 0, n = 0; i < length; i++)
			if (positions[i] != null)
				fInputs[n++] = i;
		fBegin = fEnd = isRight() ? 0 : length;
		textChanged();
	}

	protected String getDisplayText() {
		return new String(fDisplay);
	}

	/**
	 * Returns the text with its literals, leaving out unfilled input positions,
	 * or keeping them as the blank character when returnBlanks is on.
	 */
	public String getText() {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < fDisplay.length; i++)
			if (fPositions[i] == null || fFilled[i] || fReturnBlanks)
				text.append(fDisplay[i]);
		return text.toString();
	}

	/**
	 * Empties the entry and fills the input positions in order from the first,
	 * each character checked and converted as a typed one. A character equal to
	 * the literal at that point is skipped, so "(555) 123-4567" and "5551234567"
	 * fill "(###) ###-####" alike.
	 */
	public void setText(String text) {
		for (int i = 0; i < fInputs.length; i++)
			clear(i);
		int p = 0;
		for (int i = 0; text != null && i < text.length() && p < fDisplay.length; i++) {
			char c = text.charAt(i);
			if (fPositions[p] == null && fDisplay[p] == c) {
				p++;
				continue;
			}
			while (p < fDisplay.length && fPositions[p] == null)
				p++;
			if (p < fDisplay.length && put(p, c))
				p++;
		}
		fBegin = fEnd = isRight() ? p : fDisplay.length;
		textChanged();
	}

	/**
	 * Checks c at display index p, converts it and enters it; returns false when
	 * it is refused.
	 */
	private boolean put(int p, char c) {
		MaskCharacter position = fPositions[p];
		boolean accepted = position.accepts(c);
		if (accepted)
			c = position.convert(c);
		else if (!fAllowInvalid)
			return false;
		fDisplay[p] = c;
		fFilled[p] = true;
		fInvalid[p] = !accepted;
		return true;
	}

	/**
	 * Returns whether every filled input position holds a character that its
	 * mask character accepted, and tells the MaskedTextFieldListeners.
	 */
	public boolean validateText() {
		boolean valid = true;
		for (int i = 0; i < fInputs.length; i++) {
			int p = fInputs[i];
			if (fInvalid[p])
				valid = false;
		}
		MaskedTextFieldEvent evt = new MaskedTextFieldEvent(this,
				valid ? MaskedTextFieldEvent.TEXT_VALIDATED : MaskedTextFieldEvent.TEXT_INVALIDATED);
		Vector l;
		synchronized (this) {l = (Vector) fMaskedTextFieldListeners.clone();}
		for (int i = 0; i < l.size(); i++) {
			MaskedTextFieldListener listener = (MaskedTextFieldListener) l.elementAt(i);
			if (valid)
				listener.textValidated(evt);
			else
				listener.textInvalidated(evt);
		}
		return valid;
	}

	/**
	 * Repaints, tells the TextListeners and validates.
	 */
	private void textChanged() {
		repaint();
		TextEvent evt = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
		Vector l;
		synchronized (this) {l = (Vector) fTextListeners.clone();}
		for (int i = 0; i < l.size(); i++)
			((TextListener) l.elementAt(i)).textValueChanged(evt);
		validateText();
	}

	// Input positions are counted by their number i in fInputs below.

	private void moveInput(int from, int to) {
		fDisplay[fInputs[to]] = fDisplay[fInputs[from]];
		fFilled[fInputs[to]] = fFilled[fInputs[from]];
		// Onto the same mask character the flag moves along; onto another one the character is judged anew.
		MaskCharacter target = fPositions[fInputs[to]];
		fInvalid[fInputs[to]] = target == fPositions[fInputs[from]] ? fInvalid[fInputs[from]]
				: fFilled[fInputs[from]] && !target.accepts(fDisplay[fInputs[from]]);
	}

	private void clear(int i) {
		fDisplay[fInputs[i]] = fBlankChar;
		fFilled[fInputs[i]] = false;
		fInvalid[fInputs[i]] = false;
	}

	/**
	 * Returns the first input position at or after display index caret, or -1.
	 */
	private int nextInput(int caret) {
		for (int i = 0; i < fInputs.length; i++)
			if (fInputs[i] >= caret)
				return i;
		return -1;
	}

	/**
	 * Returns the last input position before display index caret, or -1.
	 */
	private int previousInput(int caret) {
		for (int i = fInputs.length - 1; i >= 0; i--)
			if (fInputs[i] < caret)
				return i;
		return -1;
	}

	/**
	 * Removes input position i; with shiftText the characters on the far side
	 * of the direction of input close the gap.
	 */
	private void remove(int i) {
		if (fShiftText && isRight()) {
			for (; i < fInputs.length - 1; i++)
				moveInput(i + 1, i);
		} else if (fShiftText) {
			for (; i > 0; i--)
				moveInput(i - 1, i);
		}
		clear(i);
	}

	/**
	 * Blanks the selection, leaving the caret where input in the direction of
	 * input begins; returns whether there was one.
	 */
	private boolean blankSelection() {
		int begin = Math.min(fBegin, fEnd);
		int end = Math.max(fBegin, fEnd);
		if (begin == end)
			return false;
		for (int i = 0; i < fInputs.length; i++)
			if (fInputs[i] >= begin && fInputs[i] < end)
				clear(i);
		fBegin = fEnd = isRight() ? begin : end;
		return true;
	}

	/**
	 * Enters c at the caret as typed; returns whether it was taken.
	 */
	private boolean type(char c) {
		blankSelection();
		boolean right = isRight();
		// A literal equal to c just ahead of the caret is passed.
		int ahead = right ? fBegin : fBegin - 1;
		if (ahead >= 0 && ahead < fDisplay.length && fPositions[ahead] == null && fDisplay[ahead] == c) {
			fBegin = fEnd = right ? fBegin + 1 : fBegin - 1;
			return true;
		}
		int i = right ? nextInput(fBegin) : previousInput(fBegin);
		if (i < 0 || !fPositions[fInputs[i]].accepts(c) && !fAllowInvalid)
			return false;
		// A filled i makes room: the characters from it, on the side the text moves to, move up
		// to the first unfilled position; where there is none the last drops off.
		int j = i;
		if (fShiftText && right) {
			while (j < fInputs.length - 1 && fFilled[fInputs[j]])
				j++;
			for (; j > i; j--)
				moveInput(j - 1, j);
		} else if (fShiftText) {
			while (j > 0 && fFilled[fInputs[j]])
				j--;
			for (; j < i; j++)
				moveInput(j + 1, j);
		}
		put(fInputs[i], c);
		if (fMoveCursor)
			fBegin = fEnd = right ? fInputs[i] + 1 : fInputs[i];
		return true;
	}

	public void copy() {
		copyToClipboard(getSelectedText());
	}

	public void cut() {
		copy();
		if (fEditable && blankSelection())
			textChanged();
	}

	/**
	 * Enters the clipboard's text at the caret, as typed.
	 */
	public void paste() {
		String text = copyFromClipboard();
		if (!fEditable || text == null)
			return;
		blankSelection();
		for (int i = 0; i < text.length(); i++)
			type(text.charAt(i));
		textChanged();
	}

	protected void processKeyEvent(KeyEvent e) {
		if (e.getID() == KeyEvent.KEY_TYPED)
			keyTyped(e);
		else if (e.getID() == KeyEvent.KEY_PRESSED)
			keyPressed(e);
		super.processKeyEvent(e);
	}

	private void keyTyped(KeyEvent e) {
		if (clipboardCommand(e))
			return;
		char c = e.getKeyChar();
		if (fEditable && c >= ' ' && c != 127 && !e.isControlDown() && !e.isAltDown() && !e.isMetaDown()
				&& type(c))
			textChanged();
	}

	private void keyPressed(KeyEvent e) {
		int caret = fBegin;
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			ActionEvent evt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getText());
			Vector l;
			synchronized (this) {l = (Vector) fActionListeners.clone();}
			for (int i = 0; i < l.size(); i++)
				((ActionListener) l.elementAt(i)).actionPerformed(evt);
			return;
		case KeyEvent.VK_BACK_SPACE:
		case KeyEvent.VK_DELETE:
			if (!fEditable)
				return;
			if (!blankSelection()) {
				boolean back = e.getKeyCode() == KeyEvent.VK_BACK_SPACE;
				int i = back ? previousInput(caret) : nextInput(caret);
				if (i < 0)
					return;
				remove(i);
				// Backspace moves the caret back, unless the text closed the gap up to it.
				if (back && !(fShiftText && !isRight()))
					fBegin = fEnd = fInputs[i];
			}
			textChanged();
			return;
		case KeyEvent.VK_LEFT:
			caret--;
			break;
		case KeyEvent.VK_RIGHT:
			caret++;
			break;
		case KeyEvent.VK_HOME:
			caret = 0;
			break;
		case KeyEvent.VK_END:
			caret = fDisplay.length;
			break;
		default:
			return;
		}
		setCaretPosition(caret);
	}

	/**
	 * Returns the caret position nearest to x.
	 */
	private int offsetAt(int x) {
		FontMetrics fm = getFontMetrics(getFont());
		int offset = 0;
		while (offset < fDisplay.length
				&& TEXT_X + fm.charsWidth(fDisplay, 0, offset) + fm.charWidth(fDisplay[offset]) / 2 < x)
			offset++;
		return offset;
	}

	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			requestFocus();
			fAnchor = offsetAt(e.getX());
			setCaretPosition(fAnchor);
		}
		super.processMouseEvent(e);
	}

	protected void processMouseMotionEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
			int offset = offsetAt(e.getX());
			select(Math.min(fAnchor, offset), Math.max(fAnchor, offset));
		}
		super.processMouseMotionEvent(e);
	}

	protected void processFocusEvent(FocusEvent e) {
		fFocused = e.getID() == FocusEvent.FOCUS_GAINED;
		repaint();
		super.processFocusEvent(e);
	}

	public Dimension getPreferredSize() {
		Font font = getFont();
		FontMetrics fm = getFontMetrics(font != null ? font : new Font("Dialog", Font.PLAIN, 12));
		return new Dimension(fm.charsWidth(fDisplay, 0, fDisplay.length) + 2 * TEXT_X, fm.getHeight() + 8);
	}

	/**
	 * Paints over the whole field, so the background needs no clearing.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		Dimension d = getSize();
		g.setColor(getBackground());
		g.fillRect(0, 0, d.width, d.height);
		g.setFont(getFont());
		FontMetrics fm = g.getFontMetrics();
		int y = (d.height + fm.getAscent() - fm.getDescent()) / 2;
		int begin = Math.max(0, Math.min(Math.min(fBegin, fEnd), fDisplay.length));
		int end = Math.max(begin, Math.min(Math.max(fBegin, fEnd), fDisplay.length));
		int x = TEXT_X + fm.charsWidth(fDisplay, 0, begin);
		g.setColor(getForeground());
		g.drawChars(fDisplay, 0, fDisplay.length, TEXT_X, y);
		if (begin < end) {
			g.setColor(getSelectionBackground());
			g.fillRect(x, y - fm.getAscent(), fm.charsWidth(fDisplay, begin, end - begin), fm.getHeight());
			g.setColor(getSelectionForeground());
			g.drawChars(fDisplay, begin, end - begin, x, y);
		} else if (fFocused)
			g.drawLine(x, y - fm.getAscent(), x, y + fm.getDescent());
		// A sunken edge
		g.setColor(Color.gray);
		g.drawLine(0, 0, d.width - 1, 0);
		g.drawLine(0, 0, 0, d.height - 1);
		g.setColor(Color.darkGray);
		g.drawLine(1, 1, d.width - 2, 1);
		g.drawLine(1, 1, 1, d.height - 2);
		g.setColor(Color.white);
		g.drawLine(1, d.height - 1, d.width - 1, d.height - 1);
		g.drawLine(d.width - 1, 1, d.width - 1, d.height - 1);
	}

	public synchronized void addActionListener(ActionListener listener) {
		fActionListeners.addElement(listener);
	}

	public synchronized void removeActionListener(ActionListener listener) {
		fActionListeners.removeElement(listener);
	}

	public synchronized void addTextListener(TextListener listener) {
		fTextListeners.addElement(listener);
	}

	public synchronized void removeTextListener(TextListener listener) {
		fTextListeners.removeElement(listener);
	}

	public synchronized void addMaskedTextFieldListener(MaskedTextFieldListener listener) {
		fMaskedTextFieldListeners.addElement(listener);
	}

	public synchronized void removeMaskedTextFieldListener(MaskedTextFieldListener listener) {
		fMaskedTextFieldListeners.removeElement(listener);
	}
}
