/*
 * Edits a MaskedTextField's mask characters through a List whose row i describes element i of a
 * parallel Vector. setObject loads both from the field, and itemStateChanged copies the selected
 * element into the three entry fields. actionPerformed adds, replaces or removes one element in
 * both together, then hands the whole set back to the field and fires a "maskCharacters" property
 * change. setObject must come before any button is used, since actionPerformed reads fField.
 */
package COM.dalvovex.widget;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

/**
 * Edits the mask characters of a MaskedTextField. It lists them; the user can
 * add one, change the selected one or remove it, each given as a character,
 * the characters it accepts and an optional conversion, as MaskCharacter takes
 * them. Every change goes to the field at once.
 *
 * @see MaskCharacter
 */
public class MaskedCustomizer extends Panel implements Customizer, ItemListener, ActionListener {
	private MaskedTextField fField;
	/**
	 * Kept in the list's row order, so a list index always picks the matching MaskCharacter here.
	 */
	private Vector fMaskCharacters = new Vector();
	private List fList = new List(5);
	private TextField fCharacter = new TextField();
	private TextField fAccepted = new TextField();
	private TextField fConverted = new TextField();
	private Button fAdd = new Button("Add");
	private Button fChange = new Button("Change");
	private Button fRemove = new Button("Remove");
	private PropertyChangeSupport fChanges = new PropertyChangeSupport(this);

	public MaskedCustomizer() {
		setLayout(new BorderLayout());
		add("Center", fList);
		Panel entry = new Panel();
		entry.setLayout(new GridLayout(3, 2, 2, 2));
		entry.add(new Label("Character:"));
		entry.add(fCharacter);
		entry.add(new Label("Accepts:"));
		entry.add(fAccepted);
		entry.add(new Label("Converts to:"));
		entry.add(fConverted);
		Panel buttons = new Panel();
		buttons.setLayout(new GridLayout(1, 3, 2, 2));
		buttons.add(fAdd);
		buttons.add(fChange);
		buttons.add(fRemove);
		Panel south = new Panel();
		south.setLayout(new BorderLayout());
		south.add("Center", entry);
		south.add("South", buttons);
		add("South", south);
		fList.addItemListener(this);
		fAdd.addActionListener(this);
		fChange.addActionListener(this);
		fRemove.addActionListener(this);
	}

	/**
	 * Sets the MaskedTextField to edit, and lists its mask characters.
	 */
	public void setObject(Object bean) {
		fField = (MaskedTextField) bean;
		MaskCharacter[] maskCharacters = fField.getMaskCharacters();
		// Both are emptied before refilling, so a second setObject replaces the first bean's rows
		// instead of appending to them.
		fMaskCharacters.removeAllElements();
		fList.removeAll();
		for (int i = 0; i < maskCharacters.length; i++) {
			fMaskCharacters.addElement(maskCharacters[i]);
			fList.add(describe(maskCharacters[i]));
		}
	}

	private static String describe(MaskCharacter maskCharacter) {
		StringBuffer text = new StringBuffer();
		// For '#' accepting "0-9" this gives "#   0-9"; with a conversion "a-z" to "A-Z" it
		// becomes "a   a-z  ->  A-Z".
		text.append(maskCharacter.getCharacter()).append("   ").append(maskCharacter.getAccepted());
		if (maskCharacter.getConverted() != null)
			text.append("  ->  ").append(maskCharacter.getConverted());
		return text.toString();
	}

	/**
	 * Shows the selected mask character in the entry fields.
	 */
	public void itemStateChanged(ItemEvent evt) {
		int index = fList.getSelectedIndex();
		// A deselected row leaves no index, and then the entry fields keep what they show.
		if (index < 0)
			return;
		MaskCharacter maskCharacter = (MaskCharacter) fMaskCharacters.elementAt(index);
		fCharacter.setText(String.valueOf(maskCharacter.getCharacter()));
		fAccepted.setText(maskCharacter.getAccepted());
		fConverted.setText(maskCharacter.getConverted() == null ? "" : maskCharacter.getConverted());
	}

	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		int index = fList.getSelectedIndex();
		if (source == fRemove) {
			if (index < 0)
				return;
			fMaskCharacters.removeElementAt(index);
			fList.remove(index);
		} else {
			String character = fCharacter.getText();
			String accepted = fAccepted.getText();
			String converted = fConverted.getText();
			// Add needs only a character and an accepted set; Change also needs a selected row.
			// Only the first character of the Character field is used, so "ab" makes 'a'.
			if (character.length() == 0 || accepted.length() == 0 || source == fChange && index < 0)
				return;
			// An empty conversion field means no conversion, so getConverted returns null rather
			// than "".
			MaskCharacter maskCharacter = converted.length() == 0
					? new MaskCharacter(character.charAt(0), accepted)
					: new MaskCharacter(character.charAt(0), accepted, converted);
			if (source == fAdd) {
				fMaskCharacters.addElement(maskCharacter);
				fList.add(describe(maskCharacter));
			} else {
				fMaskCharacters.setElementAt(maskCharacter, index);
				fList.replaceItem(describe(maskCharacter), index);
				// Replacing drops the selection; keep the row selected for a further Change.
				fList.select(index);
			}
		}
		// The old set is read before it is replaced, so listeners get both values; the field hands
		// out copies, so old and new are distinct arrays and the event is not dropped as
		// unchanged.
		MaskCharacter[] old = fField.getMaskCharacters();
		MaskCharacter[] maskCharacters = new MaskCharacter[fMaskCharacters.size()];
		fMaskCharacters.copyInto(maskCharacters);
		// setMaskCharacters lays the mask out again, which empties whatever was typed in the
		// field.
		fField.setMaskCharacters(maskCharacters);
		fChanges.firePropertyChange("maskCharacters", old, maskCharacters);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		fChanges.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		fChanges.removePropertyChangeListener(listener);
	}
}
