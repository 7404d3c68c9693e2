/*
 * These tests call processKeyEvent on MaskedTextField directly, so no window or event queue is
 * needed, and they check how masks, input direction, shifting, caret movement and validation place
 * typed characters. The test object listens for both text and validation events and records them
 * together in one list, so order matters. getDisplayText shows unfilled positions as '_', while
 * getText leaves them out unless returnBlanks is set.
 */
package COM.dalvovex.widget;

import static org.junit.Assert.*;

import COM.dalvovex.widget.event.MaskedTextFieldEvent;
import COM.dalvovex.widget.event.MaskedTextFieldListener;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

import org.junit.Test;

public class MaskedTextFieldTest implements TextListener, MaskedTextFieldListener {
	Vector events = new Vector();

	public void textValueChanged(TextEvent evt) {
		events.addElement("changed");
	}

	public void textValidated(MaskedTextFieldEvent evt) {
		events.addElement("valid");
	}

	public void textInvalidated(MaskedTextFieldEvent evt) {
		events.addElement("invalid");
	}

	/**
	 * Builds a field with the given direction, shift and move settings and registers this test for
	 * both kinds of event.
	 */
	MaskedTextField field(String mask, InputDirection direction, boolean shift, boolean move) {
		MaskedTextField field = new MaskedTextField(mask);
		field.setInputDirection(direction);
		field.setShiftText(shift);
		field.setMoveCursor(move);
		field.addTextListener(this);
		field.addMaskedTextFieldListener(this);
		return field;
	}

	static void type(MaskedTextField field, String keys) {
		// processKeyEvent is called directly, skipping dispatch, so key listeners and the event
		// queue play no part.
		for (int i = 0; i < keys.length(); i++)
			field.processKeyEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, keys.charAt(i)));
	}

	static void typeWith(MaskedTextField field, int modifiers, char c) {
		field.processKeyEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, modifiers, KeyEvent.VK_UNDEFINED, c));
	}

	static void press(MaskedTextField field, int code) {
		field.processKeyEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	public void rightTypingShiftsAndMoves() {
		MaskedTextField field = field("####", InputDirection.RIGHT, false, true);
		type(field, "12");
		press(field, KeyEvent.VK_HOME);
		type(field, "3");
		// Trace: typing 12 gives "12__", Home puts the caret at 0, and with shift off the 3
		// overwrites the 1. With shift on, 4 goes in at 1 and pushes the 2 right. With move off, 5
		// and then 6 both land at position 3, and the caret stays there.
		assertEquals("32__", field.getDisplayText());
		field.setShiftText(true);
		type(field, "4");
		assertEquals("342_", field.getDisplayText());
		field.setMoveCursor(false);
		press(field, KeyEvent.VK_END);
		press(field, KeyEvent.VK_LEFT);
		type(field, "56");
		assertEquals("3426", field.getDisplayText());
		assertEquals(3, field.getCaretPosition());
		// Typing over a selection fills it; room is made only up to the first unfilled position
		field = field("(###) ###-####", InputDirection.RIGHT, true, true);
		type(field, "5551234567");
		field.select(6, 9);
		type(field, "555");
		assertEquals("(555) 555-4567", field.getDisplayText());
		field.select(1, 4);
		type(field, "1");
		field.setCaretPosition(1);
		type(field, "2");
		// Typing 1 over the selection "555" leaves "(1__)". Inserting 2 at 1 pushes the 1 only to
		// the next unfilled slot, so the digits after it stay put.
		assertEquals("(21_) 555-4567", field.getDisplayText());
	}

	@Test
	public void leftTypingFillsFromTheRight() {
		// Built as the currency example's shown code says, so shift text is on by default
		MaskedTextField field = new MaskedTextField("$####.##");
		field.setInputDirection(InputDirection.LEFT);
		field.setMoveCursor(false);
		type(field, "123");
		assertEquals("$1.23", field.getText());
		type(field, "4567");
		// Seven digits overflow six slots from the right, so the 1 drops out: 234567 becomes
		// $2345.67.
		assertEquals("$2345.67", field.getText());
		field.select(2, 4);
		type(field, "98");
		assertEquals("$2985.67", field.getDisplayText());
		press(field, KeyEvent.VK_END);
		field.setShiftText(false);
		field.setMoveCursor(true);
		type(field, "98");
		assertEquals("$2985.89", field.getDisplayText());
		// The literal just ahead of the caret is passed
		type(field, ".7");
		assertEquals("$2987.89", field.getDisplayText());
	}

	@Test
	public void refusedOrInvalidInput() {
		MaskedTextField field = field("##", InputDirection.RIGHT, false, true);
		type(field, "x");
		assertEquals("__", field.getDisplayText());
		// A refused character changes nothing and sends no event. An accepted valid one sends
		// changed and then valid, and one let in by allowInvalid sends changed and then invalid.
		assertEquals(0, events.size());
		type(field, "1");
		field.setAllowInvalid(true);
		type(field, "x");
		assertEquals("1x", field.getText());
		assertEquals("[changed, valid, changed, invalid]", events.toString());
		assertFalse(field.validateText());
	}

	@Test
	public void literalsBlanksAndSetText() {
		MaskedTextField field = field("\\#AA", InputDirection.RIGHT, false, true);
		assertEquals("#__", field.getDisplayText());
		type(field, "#bXY");
		// The escaped '#' is a literal, so typing '#' passes it. 'b' is refused by 'A', so only X
		// and Y fill the two slots.
		assertEquals("#XY", field.getText());
		field.setMask("(###) ###-####");
		field.setBlankChar('0');
		field.setReturnBlanks(true);
		field.setText("555");
		assertEquals("(555) 000-0000", field.getText());
		field.setReturnBlanks(false);
		// With returnBlanks off, unfilled positions are dropped even though blankChar is '0'.
		// setText accepts a fully formatted string and skips characters that fit no slot, such as
		// the x.
		assertEquals("(555) -", field.getText());
		field.setText("(555) 123-4567");
		assertEquals("(555) 123-4567", field.getText());
		field.setText("55x51234567");
		assertEquals("(555) 123-4567", field.getText());
	}

	@Test
	public void backspaceAndDelete() {
		MaskedTextField field = field("####", InputDirection.RIGHT, true, true);
		field.setText("1234");
		field.setCaretPosition(2);
		press(field, KeyEvent.VK_BACK_SPACE);
		// With shift on, backspace at 2 removes the 2 and pulls the rest left, and Delete at 1
		// then removes the 3. With shift off, both keys only blank positions in place.
		assertEquals("134_", field.getDisplayText());
		assertEquals(1, field.getCaretPosition());
		press(field, KeyEvent.VK_DELETE);
		assertEquals("14__", field.getDisplayText());
		field.setShiftText(false);
		field.setText("1234");
		press(field, KeyEvent.VK_BACK_SPACE);
		assertEquals("123_", field.getDisplayText());
		field.select(0, 2);
		press(field, KeyEvent.VK_DELETE);
		assertEquals("__3_", field.getDisplayText());
		field = field("####", InputDirection.LEFT, true, false);
		type(field, "12");
		press(field, KeyEvent.VK_BACK_SPACE);
		// In the left direction, 12 fills the right end as "__12". Backspace drops the 2 and moves
		// the 1 right, leaving the caret at the end.
		assertEquals("___1", field.getDisplayText());
		assertEquals(4, field.getCaretPosition());
	}

	@Test
	public void conversionRanges() {
		MaskCharacter upper = new MaskCharacter('>', "a-zA-Z", "A-ZA-Z");
		// Conversion maps by position across the ranges, so 'b', the second letter of a-z, becomes
		// 'B', the second of A-Z. A '-' at the end of a range string is taken literally, which
		// maps '-' to 'z'.
		assertEquals('B', upper.convert('b'));
		assertEquals('Q', upper.convert('Q'));
		assertFalse(upper.accepts('1'));
		assertEquals('q', new MaskCharacter('<', "a-zA-Z", "a-za-z").convert('Q'));
		assertEquals('z', new MaskCharacter('x', "ab-", "xyz").convert('-'));
		assertTrue(new MaskCharacter('.', "\000-" + Character.MAX_VALUE).accepts('\u00e9'));
		MaskCharacter text = new MaskCharacter('@', "A-Za-z ");
		assertTrue(text.accepts(' '));
		assertFalse(text.accepts('1'));
		// A converted character is valid, one let in by allowInvalid is not, and that moves with the text
		MaskCharacter[] chars = { new MaskCharacter('%', "a-z", "A-Z") };
		MaskedTextField field = field("%%%", InputDirection.RIGHT, true, true);
		field.setMaskCharacters(chars);
		type(field, "ab");
		assertEquals("AB_", field.getDisplayText());
		assertTrue(field.validateText());
		field.setAllowInvalid(true);
		press(field, KeyEvent.VK_HOME);
		type(field, "1");
		// With shift on, inserting 1 at the start pushes A and B right, and validity is checked
		// again after the shift and again after the Delete.
		assertEquals("1AB", field.getDisplayText());
		assertFalse(field.validateText());
		press(field, KeyEvent.VK_HOME);
		press(field, KeyEvent.VK_DELETE);
		assertEquals("AB_", field.getDisplayText());
		assertTrue(field.validateText());
		// A character shifted onto another mask character is judged by it
		field = field("\\#AA aa ## @@", InputDirection.RIGHT, true, true);
		type(field, "ABcd12Ef");
		press(field, KeyEvent.VK_HOME);
		type(field, "C");
		// Inserting C at the start shifts every character one slot right and drops the final f. B
		// then sits in an 'a' slot, so the text is invalid.
		assertEquals("#CA Bc d1 2E", field.getDisplayText());
		assertFalse(field.validateText());
		press(field, KeyEvent.VK_HOME);
		press(field, KeyEvent.VK_DELETE);
		assertEquals("#AB cd 12 E_", field.getDisplayText());
		assertTrue(field.validateText());
	}

	@Test
	public void maskCharactersAreTheFieldsOwnInEitherOrder() {
		MaskCharacter[] chars = { new MaskCharacter('@', "A-Za-z ") };
		MaskedTextField first = new MaskedTextField();
		first.setMaskCharacters(chars);
		first.setMask("@@#");
		MaskedTextField second = new MaskedTextField("@@#");
		second.setMaskCharacters(chars);
		MaskedTextField plain = new MaskedTextField("@@#");
		type(first, "a 1");
		type(second, "a 1");
		type(plain, "a 1");
		// setMaskCharacters replaces the whole set, so '#' becomes a literal and the 1 is refused.
		// Without the custom '@', a space is refused, and the 1 is refused because the next slot
		// is still '@'.
		assertEquals("a #", first.getDisplayText());
		assertEquals("a #", second.getDisplayText());
		assertEquals("a__", plain.getDisplayText());
		first.setMaskCharacters(chars);
		// Setting the characters again clears the text that was typed.
		assertEquals("__#", first.getDisplayText());
	}

	@Test
	public void clipboardKeys() throws Exception {
		MaskedTextField field = field("####", InputDirection.RIGHT, false, true);
		field.setText("1234");
		field.select(1, 3);
		// Characters 3, 24 and 22 are what Ctrl+C, Ctrl+X and Ctrl+V type. Cutting blanks the
		// selection, and pasting 98 fills those two blanks.
		typeWith(field, KeyEvent.CTRL_MASK, (char) 3);
		assertEquals("23", clipboard());
		field.select(1, 3);
		typeWith(field, KeyEvent.CTRL_MASK, (char) 24);
		assertEquals("1__4", field.getDisplayText());
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("98"), null);
		typeWith(field, KeyEvent.CTRL_MASK, (char) 22);
		assertEquals("1984", field.getText());
		TextClipboardComponent.setCopyCharacter('k');
		TextClipboardComponent.setCopyModifier(KeyEvent.ALT_MASK);
		try {
			field.select(0, 2);
			typeWith(field, KeyEvent.ALT_MASK, 'k');
			assertEquals("19", clipboard());
		} finally {
			TextClipboardComponent.setCopyCharacter(TextClipboardComponent.DEFAULT_COPY_CHAR);
			TextClipboardComponent.setCopyModifier(TextClipboardComponent.DEFAULT_COPY_MODIFIER);
		}
	}

	static String clipboard() throws Exception {
		return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}
}
