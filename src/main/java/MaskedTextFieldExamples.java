/*
 * An applet that shows six preset masked-field configurations, one at a time, chosen from a list.
 * init configures each prebuilt field from the parallel arrays and fills the example list in the
 * same loop. It then lays out a panel whose centre slot setMaskedTextField fills with the chosen
 * field. That method also refreshes the read-only settings controls, the text label and the code
 * listing. Every field reports text changes to textValueChanged, which echoes the current field's
 * text into the label, and the code button toggles a listing area and resizes the applet.
 */
import COM.dalvovex.widget.BorderPanel;
import COM.dalvovex.widget.InputDirection;
import COM.dalvovex.widget.MaskCharacter;
import COM.dalvovex.widget.MaskedTextField;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * Six preset examples described by parallel arrays indexed by example number; every array must
 * have the same length and order as textfields.
 */
public class MaskedTextFieldExamples
extends Applet
implements ItemListener, TextListener, ActionListener {
    // hide/show code
    private static final String SHOW_CODE = "Code >>>";
    /**
     * The button label shows which action the next press performs; the shown field records which
     * label is current.
     */
    private static final String HIDE_CODE = "Code <<<";
    /**
     * Index of the text-only example, the only one that receives its own mask character set in
     * init.
     */
    private static final int SPECIAL_CASE = 4;

    // examples
    private static final String[] DESC = {
                                             "Phone Number",
                                             "Social Security Number",
                                             "4 Digit Serial Number",
                                             "Integer: 0-9999",
                                             "Text Only with Spaces",
                                             "American Currency Input"
                                         };

    /**
     * Every mask uses the field's default mask characters except the one at SPECIAL_CASE.
     */
    private static final String[] MASK = {
                                             "(###) ###-####",
                                             "###-##-####",
                                             "####",
                                             "####",
                                             "@@@@@@@@@@@@@@@@@@@@",
                                             "$####.##"
                                         };

    /**
     * DIR, INVALID, SHIFT, MOVE, BLANKCHAR and RETURNBLANKS line up with MASK by index; e.g. index
     * 3 pairs "####" with LEFT, no cursor move and blank '_', giving the integer example.
     */
    private static final InputDirection[] DIR = {
                InputDirection.RIGHT,
                InputDirection.RIGHT,
                InputDirection.RIGHT,
                InputDirection.LEFT,
                InputDirection.RIGHT,
                InputDirection.LEFT
            };

    /**
     * All entries are false, so the disabled invalid-input checkbox shows unchecked for every
     * example.
     */
    private static final boolean[] INVALID = {
                false,
                false,
                false,
                false,
                false,
                false
            };

    private static final boolean[] SHIFT = {
                true,
                true,
                true,
                true,
                true,
                true
            };

    private static final boolean[] MOVE = {
                true,
                true,
                true,
                false,
                true,
                false
            };

    /**
     * The blank character of the first three examples is '0', matching setBlankChar('0') in their
     * listings.
     */
    private static final char[] BLANKCHAR = {
                '0',
                '0',
                '0',
                '_',
                ' ',
                '_'
            };

    /**
     * True only for the first three examples, whose listings also call setReturnBlanks(true).
     */
    private static final boolean[] RETURNBLANKS = {
                true,
                true,
                true,
                false,
                false,
                false
            };

    /**
     * Listing text shown in the code area, one entry per example; it is only displayed, never run,
     * so it must be kept in step with the arrays above by hand.
     */
    private static final String[] CODE = {
                                             // standard phone number
                                             "// Standard phone number\n" +
                                             "MaskedTextField mask = new MaskedTextField(\"(###) ###-####\")\n\n" +
                                             "mask.setBlankChar('0');\n" +
                                             "mask.setReturnBlanks(true);\n",

                                             // social security number
                                             "// Social Security number\n" +
                                             "MaskedTextField mask = new MaskedTextField(\"###-##-####\")\n\n" +
                                             "mask.setBlankChar('0');\n" +
                                             "mask.setReturnBlanks(true);\n",

                                             // 4 digit serial number
                                             "// A 4 digit serial number, complete entry required\n" +
                                             "MaskedTextField mask = new MaskedTextField(\"####\")\n\n" +
                                             "mask.setBlankChar('0');\n" +
                                             "mask.setReturnBlanks(true);\n",

                                             // integer 0-9999
                                             "// An integer from 0-9999, complete entry not required\n" +
                                             "MaskedTextField mask = new MaskedTextField(\"####\")\n\n" +
                                             "mask.setInputDirection(InputDirection.LEFT);\n" +
                                             "mask.setMoveCursor(false);\n",

                                             // text only input
                                             "// Text only input, spaces allowed\n" +
                                             "MaskedTextField mask = new MaskedTextField(\"@@@@@@@@@@@@@@@@@@@@\")\n\n" +
                                             "MaskCharacter maskchars[] = { new MaskCharacter('@', \"A-Za-z \") };\n" +
                                             "mask.setMaskCharacters(maskchars);\n\n" +
                                             "mask.setBlankChar(' ');\n",

                                             // american currency input
                                             "// American currency input\n" +
                                             "MaskedTextField mask = new MaskedTextField(\"$####.##\")\n\n" +
                                             "mask.setInputDirection(InputDirection.LEFT);\n" +
                                             "mask.setMoveCursor(false);\n"
                                         };

    /**
     * One field per example, each applet's own, kept for its life; switching swaps fields
     * instead of rebuilding them, so typed text survives a switch.
     */
    private final MaskedTextField[] textfields = {
                new MaskedTextField(),
                new MaskedTextField(),
                new MaskedTextField(),
                new MaskedTextField(),
                new MaskedTextField(),
                new MaskedTextField()
            };

    /**
     * The height is 180 without the listing and 360 with it; actionPerformed switches between the
     * two sizes.
     */
    private static final Dimension SIZE = new Dimension(420, 180);
    private static final Dimension SIZE2 = new Dimension(420, 360);

    private Choice examples = new Choice();
    private Panel panel = new Panel();
    private Label label = new Label();
    private Choice dir = new Choice();
    private Checkbox invalid = new Checkbox();
    private Checkbox shift = new Checkbox();
    private Checkbox move = new Checkbox();
    private Button show = new Button(SHOW_CODE);
    private TextArea code = new TextArea();
    /**
     * The field now in the centre slot; textValueChanged reads it, so it must be set before the
     * first text event, which init ensures through setMaskedTextField(0).
     */
    private MaskedTextField currentmask;
    private boolean shown = false;

    public void init() {
        // init examples
        for (int i = 0; i < textfields.length; i++) {
            final MaskedTextField mask = textfields[i];
            mask.setMask(MASK[i]);
            mask.setInputDirection(DIR[i]);
            mask.setAllowInvalid(INVALID[i]);
            mask.setShiftText(SHIFT[i]);
            mask.setMoveCursor(MOVE[i]);
            mask.setBlankChar(BLANKCHAR[i]);
            mask.setReturnBlanks(RETURNBLANKS[i]);

            // add the special case mask
            if (i == SPECIAL_CASE) {
                // Replaces the mask characters of the text-only field so that '@' accepts letters
                // and space, matching its listing.
                final MaskCharacter maskchars[] = {
                                                      new MaskCharacter('@', "A-Za-z ")
                                                  };
                mask.setMaskCharacters(maskchars);
            }

            // add the example
            examples.addItem(DESC[i]);

            // add the listener
            mask.addTextListener(this);
        }

        // init controls
        for (int i = 0; i < InputDirection.TAGS.length; i++) {
            dir.addItem(InputDirection.TAGS[i]);
        }
        // The settings controls are disabled so they only display the current example's
        // configuration and cannot change it.
        dir.setEnabled(false);
        invalid.setEnabled(false);
        shift.setEnabled(false);
        move.setEnabled(false);

        // init code area
        final Font font = new Font("Courier", Font.PLAIN, 12);
        // A fixed-width font keeps the listing's columns aligned.
        show.setFont(font);
        code.setFont(font);
        code.setEditable(false);

        // register examples listener
        examples.addItemListener(this);

        // register show listener
        show.addActionListener(this);

        // build gui
        setBackground(Color.lightGray);
        setLayout(new BorderLayout());

        final Panel north = new Panel();
        north.setLayout(new BorderLayout());

        final Panel northCenter = new BorderPanel("Examples");
        // The three rows hold the example list, the panel for the current field and the text
        // label.
        northCenter.setLayout(new GridLayout(3, 1, 2, 2));
        northCenter.add(examples);
        panel.setLayout(new BorderLayout());
        northCenter.add(panel);
        northCenter.add(label);
        north.add("Center", northCenter);

        final Panel northEast = new BorderPanel("Current Settings");
        northEast.setLayout(new BorderLayout());

        final Panel p1 = new Panel();
        p1.setLayout(new GridLayout(4, 1, 2, 2));
        p1.add(new Label("Direction:"));
        p1.add(new Label("Allow invalid input:"));
        p1.add(new Label("Shift text:"));
        p1.add(new Label("Move cursor on input:"));
        northEast.add("West", p1);

        final Panel p2 = new Panel();
        p2.setLayout(new GridLayout(4, 1, 2, 2));
        p2.add(dir);
        p2.add(invalid);
        p2.add(shift);
        p2.add(move);
        northEast.add("East", p2);
        north.add("East", northEast);

        final Panel northSouth = new Panel();
        northSouth.add(show);
        north.add("South", northSouth);
        add("North", north);

        // Shows the first example; this also sets currentmask, which textValueChanged depends on.
        setMaskedTextField(0);
        setSize(SIZE);
        setVisible(true);
    }

    /**
     * An index outside that range makes the array access throw ArrayIndexOutOfBoundsException
     * before any component changes.
     */
    public void setMaskedTextField(int index) {
        // index must be within 0 to textfields.length - 1.
        currentmask = textfields[index];

        // replace child
        panel.removeAll();
        // removeAll runs first, so the panel only ever holds one field; the typed text survives
        // because the same field object is reused.
        panel.add("Center", currentmask);
        panel.validate();
        panel.repaint();

        // update current settings
        if (currentmask.getInputDirection().equals(InputDirection.DIRECTIONS[0])) {
            dir.select(0);
        } else {
            dir.select(1);
        }

        invalid.setState(currentmask.getAllowInvalid());
        shift.setState(currentmask.getShiftText());
        move.setState(currentmask.getMoveCursor());

        // set label to default text
        setLabel(currentmask.getText());

        // set the code text
        code.setText(CODE[index]);
    }

    /**
     * Formats the text as a quoted assignment; e.g. "12" becomes text = "12". Quotes inside the
     * text are not escaped.
     */
    public void setLabel(String text) {
        final StringBuffer str = new StringBuffer();
        str.append("text = \"");
        str.append(text);
        str.append('"');
        label.setText(str.toString());
    }

    public void itemStateChanged(ItemEvent evt) {
        // Choice indices match textfields indices because the items were added in the same loop.
        setMaskedTextField(examples.getSelectedIndex());
    }

    /**
     * Reads currentmask rather than the event source, so the label always reflects the field on
     * screen.
     */
    public void textValueChanged(TextEvent evt) {
        setLabel(currentmask.getText());
    }

    /**
     * Only the code button is registered, so there is no source check; shown flips after the
     * layout change, so it then describes what is on screen.
     */
    public void actionPerformed(ActionEvent evt) {
        if (shown) {
            show.setLabel(SHOW_CODE);
            remove(code);
            setSize(SIZE);
        } else {
            show.setLabel(HIDE_CODE);
            add("South", code);
            setSize(SIZE2);
        }
        shown = !shown;
    }
}
