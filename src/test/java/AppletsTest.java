/*
 * These tests open each applet as AppletLauncher does, read its private fields by reflection and
 * drive it with synthetic AWT events sent straight to its components. They then check the
 * resulting text, colours, layout and dialogs. Each test must call launch before get or any
 * helper, because get reads from the applet that launch stores. The frame that launch opens is
 * disposed after every test.
 */
import static org.junit.Assert.*;

import COM.dalvovex.widget.MaskedTextField;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.ItemSelectable;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;

/**
 * The three applets, each run as AppletLauncher runs it.
 */
public class AppletsTest {
	/**
	 * Set by launch and disposed by dispose after each test.
	 */
	AppletLauncher frame;
	Applet applet;

	@After
	public void dispose() {
		frame.dispose();
	}

	void launch(String name) throws Exception {
		frame = AppletLauncher.launch(name);
		// The applet is taken to be the launcher frame's first child.
		applet = (Applet) frame.getComponent(0);
		// Events that showing the window queued are handled first.
		EventQueue.invokeAndWait(new Runnable() {
			// The empty task only returns once the queue has reached it, so invokeAndWait doubles
			// as a wait for earlier events.
			public void run() {
			}
		});
	}

	/**
	 * Returns the applet's field of that name.
	 */
	Object get(String name) throws Exception {
		// getDeclaredField sees only fields declared by the applet's own class, not inherited
		// ones, and setAccessible lets private fields be read.
		Field field = applet.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(applet);
	}

	static void type(Component c, String keys) {
		// A KEY_TYPED event must carry VK_UNDEFINED as its key code, so each character becomes one
		// such event, handled at once on the calling thread by dispatchEvent.
		for (int i = 0; i < keys.length(); i++)
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, keys.charAt(i)));
	}

	static void press(Component c, int code) {
		// Suited to keys with no character, such as backspace and enter, which the components
		// react to on KEY_PRESSED.
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	static void choose(Choice choice, int index) {
		choice.select(index);
		// Choice.select alone tells no ItemListener, so the event the applet listens for is sent
		// by hand after the selection.
		choice.dispatchEvent(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, choice.getItem(index), ItemEvent.SELECTED));
	}

	static void check(Checkbox box, boolean state) {
		// As with choose, setState does not notify listeners, so the matching SELECTED or
		// DESELECTED event follows it.
		box.setState(state);
		box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box, state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
	}

	static void push(Component c) {
		c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ""));
	}

	@Test
	public void sampleMaskIsChosenAndFilled() throws Exception {
		launch("MaskedTextFieldApplet");
		MaskedTextField text = (MaskedTextField) get("text");
		// Index 2 turns nine digits into 123-45-6789, and after index 1 the ten digits fill the
		// new mask on their own, with none of the earlier digits left over.
		choose((Choice) get("mask"), 2);
		type(text, "123456789");
		assertEquals("123-45-6789", text.getText());
		choose((Choice) get("mask"), 1);
		type(text, "5551234567");
		assertEquals("(555) 123-4567", text.getText());
	}

	@Test
	public void customMaskIsAddedOrCancelled() throws Exception {
		launch("MaskedTextFieldApplet");
		Choice mask = (Choice) get("mask");
		TextField enter = (TextField) get("enter");
		Container example = (Container) get("example");
		choose(mask, 0);
		// Choosing item 0 puts the enter field where the Choice was. Pushing enter with a mask
		// puts the Choice back, with the new mask selected and already in use.
		assertSame(enter, example.getComponent(1));
		enter.setText("##-##");
		push(enter);
		assertSame(mask, example.getComponent(1));
		assertEquals("##-##", mask.getSelectedItem());
		MaskedTextField text = (MaskedTextField) get("text");
		type(text, "1234");
		assertEquals("12-34", text.getText());
		choose(mask, 0);
		push(enter);
		assertEquals(5, mask.getSelectedIndex());
		assertSame(mask, example.getComponent(1));
	}

	@Test
	public void invalidInputShowsRed() throws Exception {
		launch("MaskedTextFieldApplet");
		MaskedTextField text = (MaskedTextField) get("text");
		check((Checkbox) get("invalid"), true);
		type(text, "1x");
		// A refused 'x' is let in once invalid is checked and turns the field red. Backspace
		// removes it, and show only hides or brings back the red while an invalid character
		// remains.
		assertEquals(Color.red, text.getBackground());
		press(text, KeyEvent.VK_BACK_SPACE);
		assertEquals(Color.white, text.getBackground());
		type(text, "x");
		check((Checkbox) get("show"), false);
		assertEquals(Color.white, text.getBackground());
		check((Checkbox) get("show"), true);
		assertEquals(Color.red, text.getBackground());
	}

	@Test
	public void settingsChangeHowTypingEnters() throws Exception {
		launch("MaskedTextFieldApplet");
		MaskedTextField text = (MaskedTextField) get("text");
		assertTrue(((Checkbox) get("shift")).getState());
		check((Checkbox) get("shift"), false);
		// getText drops unfilled positions, so only the literals and the typed digits appear. Each
		// expected string records where the direction, shift and move settings put the digits.
		choose((Choice) get("dir"), 0);
		type(text, "12");
		assertEquals("() -21", text.getText());
		check((Checkbox) get("move"), false);
		choose((Choice) get("dir"), 0);
		type(text, "34");
		assertEquals("() -24", text.getText());
		check((Checkbox) get("shift"), true);
		type(text, "5");
		assertEquals("() -245", text.getText());
	}

	@Test(timeout = 20000)
	public void customizerEditsMaskCharacters() throws Exception {
		launch("MaskedTextFieldApplet");
		final Button edit = (Button) get("edit");
		Runnable open = new Runnable() {
			public void run() {
				push(edit);
			}
		};
		// The edit press is posted to the event thread instead of being dispatched here, so the
		// test polls for the dialog while the timeout bounds that wait.
		EventQueue.invokeLater(open);
		while (get("dialog") == null || !((Dialog) get("dialog")).isVisible())
			Thread.sleep(20);
		Dialog dialog = (Dialog) get("dialog");
		Container customizer = (Container) dialog.getComponent(0);
		// The customizer's component 0 is the list of mask characters. Component 1 holds the entry
		// fields first and then the buttons, of which 0 adds a row and 1 changes the selected one.
		Container entry = (Container) ((Container) customizer.getComponent(1)).getComponent(0);
		Container buttons = (Container) ((Container) customizer.getComponent(1)).getComponent(1);
		((TextField) entry.getComponent(1)).setText("#");
		((TextField) entry.getComponent(3)).setText("0-2");
		((java.awt.List) customizer.getComponent(0)).select(0);
		push(buttons.getComponent(1));
		// A second Change on the same row
		((TextField) entry.getComponent(3)).setText("0-5");
		push(buttons.getComponent(1));
		assertEquals("#   0-5", ((java.awt.List) customizer.getComponent(0)).getItem(0));
		((TextField) entry.getComponent(1)).setText("%");
		((TextField) entry.getComponent(3)).setText("a-z");
		((TextField) entry.getComponent(5)).setText("A-Z");
		push(buttons.getComponent(0));
		assertEquals(5, ((java.awt.List) customizer.getComponent(0)).getItemCount());
		push((Button) get("done"));
		assertFalse(dialog.isVisible());
		MaskedTextField text = (MaskedTextField) get("text");
		// The customized '#' accepts only 0-5 and '%' turns a-z into A-Z. Typing 3,9,3,2,x keeps
		// 3, refuses 9, keeps 3 and 2, passes the space literal and enters X, giving "332 X".
		text.setMask("### %");
		type(text, "3932x");
		assertEquals("332 X", text.getText());
		EventQueue.invokeLater(open);
		while (!dialog.isVisible())
			Thread.sleep(20);
		// A window-closing event hides the dialog just as done does.
		dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
		assertFalse(dialog.isVisible());
	}

	@Test
	public void examplesShowTheirFieldsAndText() throws Exception {
		launch("MaskedTextFieldExamples");
		Choice examples = (Choice) get("examples");
		Container panel = (Container) get("panel");
		MaskedTextField[] fields = (MaskedTextField[]) get("textfields");
		String[] code = (String[]) get("CODE");
		// Examples 3 and 5 use direction 0 with move off, and the rest use direction 1 with move
		// on. After the loop, example 0 is showing, so the label holds its field's text.
		for (int i = 5; i >= 0; i--) {
			choose(examples, i);
			assertSame(fields[i], panel.getComponent(0));
			assertEquals(code[i], ((TextArea) get("code")).getText());
			assertEquals(i == 3 || i == 5 ? 0 : 1, ((Choice) get("dir")).getSelectedIndex());
			assertEquals(i != 3 && i != 5, ((Checkbox) get("move")).getState());
		}
		assertEquals("text = \"(000) 000-0000\"", ((java.awt.Label) get("label")).getText());
		choose(examples, 3);
		type(fields[3], "12");
		assertEquals("text = \"12\"", ((java.awt.Label) get("label")).getText());
		choose(examples, 5);
		type(fields[5], "123");
		// Example 5 fills from the right, so typing 123 gives $1.23.
		assertEquals("text = \"$1.23\"", ((java.awt.Label) get("label")).getText());
	}

	@Test
	public void codeButtonShowsCodeAndGrowsApplet() throws Exception {
		launch("MaskedTextFieldExamples");
		Button show = (Button) get("show");
		push(show);
		assertSame(applet, ((Component) get("code")).getParent());
		assertEquals("Code <<<", show.getLabel());
		// Showing the code makes the applet 360 high, and hiding it brings it back to 180.
		assertEquals(360, applet.getSize().height);
		assertTrue(frame.getSize().height >= 360);
		push(show);
		assertNull(((Component) get("code")).getParent());
		// The window system's answer to the first resize can come after the second.
		for (int i = 0; i < 100 && applet.getSize().height != 180; i++)
			Thread.sleep(20);
		assertEquals(180, applet.getSize().height);
	}

	@Test
	public void sampleConvertsAndCopiesOnEnter() throws Exception {
		launch("SampleMaskedTextField");
		MaskedTextField mask = (MaskedTextField) get("mask");
		type(mask, "XYzw12abCDq!");
		press(mask, KeyEvent.VK_ENTER);
		// Each group of two typed characters lands on one mask character. '>' raises ab to AB, '<'
		// lowers CD to cd, and '.' takes q and ! as they are.
		assertEquals("A: XY, a: zw, #: 12, >: AB, <: cd, .: q!", ((TextField) get("text")).getText());
	}
}
