/*
 * An AWT applet that lets a user try a masked text field and change how it behaves. init builds
 * two bordered panels, fills the mask list and the direction list, copies the field's current
 * settings into the checkboxes, and then registers the applet as the listener for every control.
 * From then on, all events arrive in itemStateChanged, actionPerformed or the masked-field
 * callbacks. Choosing the first list entry swaps the list for a plain text field, and pressing
 * Enter there swaps it back. lastselected holds the index of the mask in use, so the list and the
 * field stay in step when a custom entry is abandoned.
 */
import COM.dalvovex.widget.BorderPanel;
import COM.dalvovex.widget.InputDirection;
import COM.dalvovex.widget.MaskedCustomizer;
import COM.dalvovex.widget.MaskedTextField;
import COM.dalvovex.widget.event.MaskedTextFieldEvent;
import COM.dalvovex.widget.event.MaskedTextFieldListener;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class MaskedTextFieldApplet
extends Applet
implements ItemListener, ActionListener, WindowListener, TextListener,
MaskedTextFieldListener {
    // mask
    private Panel example = new BorderPanel("Example");
    /**
     * Item 0 is a placeholder that opens custom entry and is never used as a mask; items from
     * index 1 on are masks passed straight to the field.
     */
    private Choice mask = new Choice();
    /**
     * This field is in the layout only while a custom mask is being typed, and it then occupies
     * the list's slot at index 1 of the example panel.
     */
    private TextField enter = new TextField();
    private MaskedTextField text = new MaskedTextField();
    /**
     * While checked, the masked field's background is red when its text fails validation and white
     * otherwise.
     */
    private Checkbox show = new Checkbox("Show Invalid");

    // settings
    private Panel settings = new BorderPanel("Settings");
    /**
     * Items are added in InputDirection.TAGS order, so a selected index maps directly into
     * InputDirection.DIRECTIONS.
     */
    private Choice dir = new Choice();
    private Checkbox invalid = new Checkbox("Allow invalid input");
    private Checkbox shift = new Checkbox("Shift text");
    private Checkbox move = new Checkbox("Move cursor on input");
    private Button edit = new Button("Edit Mask Characters");

    // customizer dialog
    private Dialog dialog;
    /**
     * Created together with the dialog; its presses reach actionPerformed, which hides the dialog.
     */
    private Button done;

    // state
    private int lastselected;

    public void init() {
        setBackground(Color.lightGray);
        setLayout(new GridLayout(1, 2, 2, 2));

        // initialize the mask list
        final String[] masks = {
                                   "[ add custom mask ]",
                                   "(###) ###-####",
                                   "###-##-####",
                                   "##/##/##",
                                   "\\#AA aa ## @@"
                               };
        for (int i = 0; i < masks.length; i++) {
            mask.addItem(masks[i]);
        }

        // select the default mask
        lastselected = 1;
        // Index 1 is the phone-number mask, so the applet opens with "(###) ###-####" rather than
        // the placeholder.
        mask.select(lastselected);

        // build the mask widget
        text.setMask(masks[lastselected]);
        example.setLayout(new GridLayout(5, 1, 2, 2));
        example.add(new Label("Sample mask:"));
        example.add(mask);
        example.add(new Label("Try the masked input:"));
        example.add(text);
        example.add(show);
        add(example);

        // build the settings widget
        settings.setLayout(new GridLayout(5, 1, 2, 2));
        final Panel dirpanel = new Panel();
        dirpanel.setLayout(new GridLayout(1, 2, 2, 2));
        dirpanel.add(new Label("Direction:"));
        dirpanel.add(dir);
        settings.add(dirpanel);
        settings.add(invalid);
        settings.add(shift);
        settings.add(move);
        settings.add(edit);
        add(settings);

        // initialize the settings
        show.setState(true);

        // The loop selects the item whose DIRECTIONS entry equals the field's current direction,
        // so the list starts out matching the field.
        final InputDirection dirvalue = text.getInputDirection();
        for (int i = 0; i < InputDirection.TAGS.length; i++) {
            dir.addItem(InputDirection.TAGS[i]);
            if (dirvalue.equals(InputDirection.DIRECTIONS[i])) {
                dir.select(i);
            }
        }

        // The checkboxes take their states from the field rather than the reverse, so the field's
        // defaults stay in effect.
        invalid.setState(text.getAllowInvalid());
        shift.setState(text.getShiftText());
        move.setState(text.getMoveCursor());

        // listener hookups
        mask.addItemListener(this);

        // Enter in the custom-mask field fires an action event, which either commits or abandons
        // the custom mask.
        enter.addActionListener(this);
        text.addActionListener(this);
        text.addTextListener(this);
        // The validation callbacks drive the red or white background while "Show Invalid" is
        // checked.
        text.addMaskedTextFieldListener(this);

        show.addItemListener(this);
        dir.addItemListener(this);
        invalid.addItemListener(this);
        shift.addItemListener(this);
        move.addItemListener(this);
        edit.addActionListener(this);

        setSize(330, 150);
        setVisible(true);
    }

    /**
     * Each settings control maps to one field setter; the mask list also handles the switch into
     * custom entry.
     */
    public void itemStateChanged(ItemEvent evt) {
        final Object source = evt.getSource();

        if (source == mask) {
            final int index = mask.getSelectedIndex();

            // get custom mask
            if (index == 0) {
                // allow for entering a custom mask
                enter.setText("");
                // Swapping components at slot 1 keeps the labels and field around it in place;
                // validate lays the panel out again so the new component appears.
                example.remove(mask);
                example.add(enter, 1);
                example.validate();
                example.repaint();
                // Focus moves to the entry field so the user can type a mask and press Enter at
                // once.
                enter.requestFocus();
            }
            // standard mask
            else {
                // Recorded so that a later empty custom entry can reselect this mask.
                lastselected = index;
                text.setMask(mask.getItem(lastselected));
            }
        } else if (source == show) {
            // Turning the option on re-checks the current text now instead of waiting for the next
            // callback; a valid text keeps its current background.
            if (show.getState()) {
                // revalidate entry
                if (!text.validateText()) {
                    text.setBackground(Color.red);
                }
            } else {
                text.setBackground(Color.white);
            }
        } else if (source == dir) {
            final int index = dir.getSelectedIndex();
            // The list index doubles as an index into DIRECTIONS because the items were added in
            // TAGS order.
            final InputDirection input = InputDirection.DIRECTIONS[index];
            text.setInputDirection(input);
        } else if (source == invalid) {
            text.setAllowInvalid(invalid.getState());
        } else if (source == shift) {
            text.setShiftText(shift.getState());
        } else if (source == move) {
            text.setMoveCursor(move.getState());
        }
    }

    /**
     * Routes button presses and Enter keys by their source component.
     */
    public void actionPerformed(ActionEvent evt) {
        final Object source = evt.getSource();

        if (source == text) {
            // do nothing
        } else if (source == edit) {
            // The dialog is built only on the first press and reused afterwards, so the customizer
            // stays attached to the same field.
            if (dialog == null) {
                // A Dialog needs an owning Frame; getFrame returns null when no ancestor of the
                // applet is a Frame.
                dialog = new Dialog(getFrame(this), "Edit Mask Characters", true);
                final MaskedCustomizer customizer = new MaskedCustomizer();
                customizer.setObject(text);
                done = new Button("Done");
                dialog.setBackground(Color.lightGray);
                dialog.setLayout(new BorderLayout());
                dialog.add("Center", customizer);
                dialog.add("South", done);
                dialog.addWindowListener(this);
                done.addActionListener(this);
                dialog.setSize(240, 230);
            }
            // Because the dialog is modal, it blocks input to other windows until Done or its
            // close box hides it.
            dialog.setVisible(true);
        } else if (source == done) {
            dialog.setVisible(false);
        } else if (source == enter) {
            final String str = enter.getText();
            // An empty entry abandons custom entry: the list goes back to lastselected and the
            // mask is unchanged. A non-empty one, e.g. "##-##" typed while the list holds 5 items,
            // is appended as item 5 and becomes lastselected.
            if (str.length() > 0) {
                mask.addItem(str);
                lastselected = mask.getItemCount() - 1;
                mask.select(lastselected);
                text.setMask(str);
            } else {
                mask.select(lastselected);
            }
            // In both branches the list returns to slot 1, replacing the entry field.
            example.remove(enter);
            example.add(mask, 1);
            example.validate();
            example.repaint();
        }
    }

    public void windowOpened(WindowEvent evt) {}

    public void windowClosed(WindowEvent evt) {}

    public void windowIconified(WindowEvent evt) {}

    public void windowDeiconified(WindowEvent evt) {}

    public void windowActivated(WindowEvent evt) {}

    public void windowDeactivated(WindowEvent evt) {}

    /**
     * Closing the dialog from its window only hides it, so the next press of the edit button shows
     * the same dialog again.
     */
    public void windowClosing(WindowEvent evt) {
        final Object source = evt.getSource();

        if (source == dialog) {
            dialog.setVisible(false);
        }
    }

    public void textValueChanged(TextEvent evt) {}

    public void textValidated(MaskedTextFieldEvent evt) {
        final Object source = evt.getSource();
        // The colour changes only while "Show Invalid" is checked; otherwise the background stays
        // as the item handler left it.
        if ((source == text) && show.getState()) {
            text.setBackground(Color.white);
        }
    }

    public void textInvalidated(MaskedTextFieldEvent evt) {
        final Object source = evt.getSource();
        if ((source == text) && show.getState()) {
            text.setBackground(Color.red);
        }
    }

    /**
     * Walks the parent chain starting at comp itself and returns the first Frame it finds, or null
     * when there is none.
     */
    public static Frame getFrame(Component comp) {
        Component parent = comp;

        while (parent != null) {
            if (parent instanceof Frame) {
                return (Frame) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

}
