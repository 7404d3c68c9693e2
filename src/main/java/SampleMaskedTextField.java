import COM.dalvovex.widget.MaskCharacter;
import COM.dalvovex.widget.MaskedTextField;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the string returned by getText() for a mask built from custom mask characters.
 */
public class SampleMaskedTextField
extends Applet
implements ActionListener {
    /**
     *  Create a set of mask characters.
     */
    private static final MaskCharacter[] maskchars = {
                                                         /**
                                                          * Mask character accepting uppercase letters
                                                          */
                                                         new MaskCharacter('A', "A-Z"),
                                                         /**
                                                          * Mask character accepting lowercase letters
                                                          */
                                                         new MaskCharacter('a', "a-z"),
                                                         /**
                                                          * Mask character accepting digits
                                                          */
                                                         new MaskCharacter('#', "0-9"),
                                                         /**
                                                          * Special mask character converting letters to uppercase
                                                          */
                                                         new MaskCharacter('>', "a-zA-Z", "A-ZA-Z"),
                                                         /**
                                                          * Special mask character converting letters to lowercase
                                                          */
                                                         new MaskCharacter('<', "a-zA-Z", "a-za-z"),
                                                         /**
                                                          *  Mask character accepting any character.
                                                          */
                                                         new MaskCharacter('.', "\000-" + Character.MAX_VALUE)
                                                     };

    /**
     *  TextField used to display masked input.
     */
    private MaskedTextField mask;

    /**
     *  TextField used to display text string of masked field.
     */
    private TextField text;

    /**
     *  Initialize the applet.
     */
    public void init() {
        setBackground(Color.lightGray);
        setLayout(new GridLayout(2, 1, 2, 2));

        mask = new MaskedTextField();
        // The mask set below uses each of these six characters, so they replace the field's own
        // set first.
        mask.setMaskCharacters(maskchars);

        // create a test mask, not to be used for anything meaningful
        mask.setMask("\\A: AA, \\a: aa, \\#: ##, \\>: >>, \\<: <<, \\.: ..");

        text = new TextField();
        text.setBackground(Color.lightGray);
        // Display only; it changes solely through actionPerformed.
        text.setEditable(false);

        // A fixed-width font in both fields keeps the masked and plain text aligned character for
        // character.
        final Font font = new Font("Courier", Font.PLAIN, 12);
        mask.setFont(font);
        text.setFont(font);

        add(mask);
        add(text);

        mask.addActionListener(this);

        setSize(300, 55);
        setVisible(true);
    }

    /**
     *  Copies the text of the masked field into the display field.
     *
     *  @param  evt     Action event fired by the text field.
     */
    public void actionPerformed(ActionEvent evt) {
        final Object source = evt.getSource();

        if (source == mask) {
            // Updated only when Enter fires an action, not on each keystroke.
            text.setText(mask.getText());
        }
    }

}
