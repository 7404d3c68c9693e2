package COM.dalvovex.widget;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;
import java.awt.event.TextListener;

/**
Common base for text based components, sharing an interface and
common functionality with regard to the clipboard, selection,
selection background/foreground color, etc. Each subclass may play
by slightly different rules.
*/

public abstract class TextClipboardComponent extends Canvas implements ClipboardOwner,ClipboardCapable {
 
	public static final char DEFAULT_CUT_CHAR = 24; //ascii 24 is ^X
	public static final int DEFAULT_CUT_MODIFIER = KeyEvent.CTRL_MASK;
	public static final char DEFAULT_COPY_CHAR = 3; //ascii 3 is ^C
	public static final int DEFAULT_COPY_MODIFIER = KeyEvent.CTRL_MASK;
	public static final char DEFAULT_PASTE_CHAR = 22; //ascii 22 is ^V
	public static final int DEFAULT_PASTE_MODIFIER = KeyEvent.CTRL_MASK;
	
	public static final Color DEFAULT_SELECTION_BACKGROUND = new Color(0,0,128); 
	public static final Color DEFAULT_SELECTION_FOREGROUND = Color.white;
	
	/**
	 * Shared by every instance; each constructor call reassigns it through init().
	 */
	protected static transient Clipboard fClipboard; 
	
	//the key strokes used for supporting the clipboard commands.
	private static char fCutChar = DEFAULT_CUT_CHAR;
	private static int fCutModifier = DEFAULT_CUT_MODIFIER;
	private static char fCopyChar = DEFAULT_COPY_CHAR;
	private static int fCopyModifier = DEFAULT_COPY_MODIFIER;
	private static char fPasteChar = DEFAULT_PASTE_CHAR;
	private static int fPasteModifier = DEFAULT_PASTE_MODIFIER;

	private Color fSelectionBackground = DEFAULT_SELECTION_BACKGROUND;
	private Color fSelectionForeground = DEFAULT_SELECTION_FOREGROUND;

	protected int fBegin; 	
	protected int fEnd;
	protected boolean fEditable = true;
	
/**
 * Binds the system clipboard and shows the text cursor over the component.
 */
public TextClipboardComponent() {
	super();
	init();
	setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
}		

/**
binds this component to the system clipboard
*/
public void init() {
	fClipboard = Toolkit.getDefaultToolkit().getSystemClipboard(); 
}

public static void setCutCharacter( char cutChar ) {
	fCutChar = cutChar;
}

public static char getCutCharacter() {
	return fCutChar;
}

public static void setCutModifier( int cutModifier ) {
	fCutModifier = cutModifier;
}

public static int getCutModifier() {
	return fCutModifier;
}

public static void setCopyCharacter( char copyChar ) {
	fCopyChar = copyChar;
}

public static char getCopyCharacter() {
	return fCopyChar;
}

public static void setCopyModifier( int copyModifier ) { 
	fCopyModifier = copyModifier;
}

public static int getCopyModifier() {
	return fCopyModifier;
}

public static void setPasteCharacter( char pasteChar ) {
	fPasteChar = pasteChar;
}

public static char getPasteCharacter() {
	return fPasteChar;
}

public static void setPasteModifier( int pasteModifier ) { 
	fPasteModifier = pasteModifier;
}

public static int getPasteModifier() {
	return fPasteModifier;
}

public void lostOwnership( Clipboard aClipboard, Transferable aContent ) {

}
/**
Subclasses that support cut should override this method 
*/
public void cut() {
	//do nothing, the subclass should override and do real work
}
/**
Subclasses that support copy should override this method 
*/
public void copy() {
	//do nothing
	//the subclass should override to do actual work
}
/**
Subclasses that support paste should override this method 
*/
public void paste() {
	//do nothing,
	// the subclass should override and do real work
}

/** 
Utility to copy String to Clipboard, 
protecting methods from having to know how clipboard works
*/
public void copyToClipboard( String string ) {
	// Null or empty strings leave the clipboard unchanged.
	if ( string != null && string.length() > 0 ) {
		StringSelection ss = new StringSelection( string );
		// Passing this as owner means lostOwnership is called when another selection replaces this
		// one.
		fClipboard.setContents( ss, this );
	}
}

/** 
Utility to copy String from Clipboard, 
protecting methods from having to know how clipboard works
*/
public String copyFromClipboard() {
	String result = null;
	Transferable contents = fClipboard.getContents(this);
	if ( contents != null ) {
		try { 		
			result = (String)contents.getTransferData(DataFlavor.stringFlavor);
		} 
		catch ( Exception e ) {
			//this will occur if the contents are not a String
			//do nothing
		}
	} 
	// Null when the clipboard is empty or holds no string data.
	return result;
}
/**
Dispatches a key event to cut, copy or paste if it matches the configured
key strokes; returns whether it did. This is how callers could choose 
to not extend this class but still become clipboard capable.
*/
public boolean clipboardCommand( KeyEvent keyEvent ) {
	char keyChar = keyEvent.getKeyChar();
	// Modifiers must match exactly, so Ctrl+Shift+X does not trigger cut while the cut modifier is
	// CTRL_MASK alone.
	int modifiers = keyEvent.getModifiers();  
	// Cut is tested before copy and copy before paste, so if two commands share a key stroke, the
	// earlier one wins.
	if (keyChar==fCutChar && modifiers==fCutModifier) {
		cut();
	}
	else if (keyChar==fCopyChar && modifiers==fCopyModifier) { 
		copy();
	}
	else {
		// Returning false lets the caller handle the key normally.
		if (keyChar!=fPasteChar || modifiers!=fPasteModifier) {
			return false;
		}
		paste(); 
	} 
	return true;
}

public void setSelectionBackground( Color bg ) {
	fSelectionBackground = bg;
	repaint();
}

public Color getSelectionBackground() {
	return fSelectionBackground;
}

public void setSelectionForeground( Color fg ) {
	fSelectionForeground = fg;
	repaint();
}

public Color getSelectionForeground() {
	return fSelectionForeground;
}
/* 
subclasses should implement this
*/
protected abstract String getDisplayText();

public abstract void setText( String string );

public abstract String getText(); 

public void setEditable( boolean flag ) {
	fEditable = flag;
}

public boolean isEditable() {
	return fEditable;
}

public synchronized void setCaretPosition( int start ) {
	int fieldLength = 0;
	//insure that start is within range
	if ( start < 0 ) {
		start = 0;
	} 
	else {
		// Bounds are measured against getDisplayText, not getText.
		fieldLength = getDisplayText().length();
		if ( start > fieldLength ) {
			start = fieldLength;
		}
	}
	fBegin = start;
	fEnd = start; //a caret is an empty selection
	repaint();
}

public int getCaretPosition() {
	return fBegin;
}

/**
 * Stores the bounds as given, without clamping or ordering.
 */
public synchronized void select( int start, int end ) {
	fBegin = start;
	fEnd = end;
	repaint();
}

public synchronized void selectAll() {
	select(0, getDisplayText().length());
}

public synchronized String getSelectedText() { 
	// Needs 0 <= fBegin <= fEnd <= display length, or substring throws IndexOutOfBoundsException.
	return getDisplayText().substring( fBegin, fEnd );
}

public synchronized void setSelectionStart( int start ) {
	int fieldLength = 0;
	//insure that start is within range
	if ( start < 0 ) {
		start = 0;
	}
	else {
		fieldLength = getDisplayText().length();
		if ( start > fieldLength ) {  
			start = fieldLength;
		}
	}
	//keep the end from lying before the start
	if ( fEnd < start ) {
		fEnd = start;
	}	
	// Only the start moves; a later end is kept.
	fBegin = start;
	repaint();
}

public int getSelectionStart() {
	return fBegin;
}

public synchronized void setSelectionEnd( int end ) {
	int fieldLength = 0;
	//insure that end is within range
	if ( end < fBegin ) {
		end = fBegin;
	}
	else {
		fieldLength = getDisplayText().length();
		if ( end > fieldLength ) {  
			end = fieldLength;
		}
	}
	fEnd = end;
	repaint();
}

public int getSelectionEnd() {
	return fEnd;
}

public abstract void addTextListener( TextListener listener );

public abstract void removeTextListener( TextListener listener );	
}
