/*
 * Checks how UpdatingImageButton turns mouse presses and releases into action events, and how its
 * STICKY and MULTIPLE_STATE styles change its state. Each test gets a fresh button in a visible
 * frame, disposed afterwards. CountingButton tallies every ACTION_EVENT reaching handleEvent, so
 * assertions read counts.
 */
package COM.dalvovex.widget;

import static org.junit.Assert.*;

import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UpdatingImageButtonTest {
	Frame frame;
	CountingButton button;

	/**
	 * Counts its actions the way the picker's own buttons receive them.
	 */
	static class CountingButton extends UpdatingImageButton {
		int actions;

		CountingButton(Image image) {
			super(image);
		}

		public boolean handleEvent(Event evt) {
			boolean handled = super.handleEvent(evt);
			// Counted after super.handleEvent, whether or not the superclass reports the event
			// handled.
			if (evt.id == Event.ACTION_EVENT)
				actions++;
			return handled;
		}
	}

	@Before
	public void show() {
		Image image = new DatePicker().createDropdownImage();
		button = new CountingButton(image);
		// addStateImage returns the button, so chaining leaves three images, which is why
		// MULTIPLE_STATE wraps from 2 back to 0.
		button.addStateImage(image).addStateImage(image);
		frame = new Frame();
		frame.setLayout(null);
		frame.add(button);
		// With a null layout these bounds hold, so x = 5 lies inside the 25-pixel button and x =
		// -5 outside.
		button.setBounds(10, 40, 25, 25);
		frame.setBounds(100, 100, 100, 100);
		frame.setVisible(true);
	}

	@After
	public void dispose() {
		frame.dispose();
	}

	void release(int x) {
		DatePickerTest.mouse(button, MouseEvent.MOUSE_RELEASED, x, 5);
	}

	void click() {
		DatePickerTest.click(button, 5, 5);
	}

	@Test
	public void actsOnReleaseInsideAndRepeatsWhileHeld() throws Exception {
		click();
		assertEquals(1, button.actions);
		DatePickerTest.mouse(button, MouseEvent.MOUSE_PRESSED, 5, 5);
		release(-5);
		assertEquals(1, button.actions);
		DatePickerTest.mouse(button, MouseEvent.MOUSE_PRESSED, 5, 5);
		// A 900 ms hold should add at least two repeated actions, giving three or more.
		Thread.sleep(900);
		release(5);
		assertTrue(button.actions >= 3);
		// Disabled while held, it gets no release, and stops repeating all the same.
		int held = button.actions;
		DatePickerTest.mouse(button, MouseEvent.MOUSE_PRESSED, 5, 5);
		button.setEnabled(false);
		Thread.sleep(900);
		assertEquals(held, button.actions);
		button.setEnabled(true);
		// With live updating off, the same hold yields only one action, on release.
		button.setUpdateLive(false);
		int before = button.actions;
		DatePickerTest.mouse(button, MouseEvent.MOUSE_PRESSED, 5, 5);
		Thread.sleep(900);
		release(5);
		assertEquals(before + 1, button.actions);
	}

	@Test
	public void stickyTogglesAndMultipleStateCycles() {
		button.setStyle(UpdatingImageButton.STICKY);
		click();
		assertTrue(button.toString().endsWith("STICKY,state=DOWN]"));
		click();
		assertTrue(button.toString().endsWith("STICKY,state=UP]"));
		button.setStyle(UpdatingImageButton.MULTIPLE_STATE);
		click();
		click();
		assertEquals(2, button.getState());
		click();
		assertEquals(0, button.getState());
		assertEquals(UpdatingImageButton.MULTIPLE_STATE, button.getStyle());
	}
}
