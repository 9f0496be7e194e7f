package com.sap.components.controls.textEdit;
import com.sap.componentServices.accessibility.controlInterfaces.AccSAPTextEditControlI;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.dragdrop.SapDragDropComponentI;
import com.sap.componentServices.dragdrop.SapDragDropLocalI;
import com.sap.components.util.StringUtil;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.StyledDocument;

/**
 * Swing text pane of the text edit control.
 */
public class TextEditPane
	extends JTextPane
	implements
		ActionListener,
		PropertyChangeListener,
		KeyListener,
		ChangeListener,
		CaretListener,
		SapContextMenuListener,
		TextEditViewI,
		TextEditContextI,
		TextEditDocumentI,
		TextEditEditorKitI,
		GuiAmbiPropsChangeListener,
		SapDragDropComponentI,
		GuiScriptServiceUserI,
		SapDragDropLocalI,
		AccSAPTextEditControlI {
	
	private static final String Insert = "INS";

	private static final String Overwrite = "OVR";

	private static final String Modified = "*";

	private boolean TextModifiedStatus = false;

	private boolean OverWriteMode = false;

	private int textLimit = -1;

	private int cursorX = 0;

	private int cursorY = 0;

	private StatusBarTextField statusTextModified;

	private StatusBarTextField statusInsertMode;

	/**
	 * Menu shortcut mask from the default toolkit, used for all shortcut checks in this class.
	 */
	private static final int mMenuShortcutMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
	
	/**
	 * Replaces the text, expanding tabs to spaces, and resets highlighting,
	 * protection, breakpoints and the undo buffer.
	 */
	protected void setText(String t, boolean setModified) {
		
		vlsoClear();

		if (traceOutput())
			traceOutput(
				"TextEditPane.setText(String t, setModified: " + setModified + ")");

		// A null text is logged and loaded as an empty document.
		if (t == null) {

			t = "";
			errorOutput("TextEditPane.setText(String t) => t = null");

		}

		// Loading mode is on while the text is replaced and highlighting and protection are
		// cleared. It is switched off before breakpoints, undo history and modified status are
		// reset.
		setLoading(true);
		// Collapses the selection to offset 0 before the old text is replaced.
		select(0, 0);
		long start = System.currentTimeMillis();

		// Texts of 10000 characters or more are cut to their first 10000 in the trace.
		if (traceOutput2())
			traceOutput2(
				"TextEditPane.setText(String t = <"
					+ (t.length() < 10000
						? t
						: t.substring(0, 10000) + "\n(max. 1000 chars output here)...")
					+ ">)");

		// Tabs become getSpacesOnIndent() spaces each; with 4, "a\tb" becomes "a    b". No tab
		// characters reach the document by this path.
		if (t.indexOf("\t") >= 0) {

			String spaces = StringUtil.createRepeatString(" ", getSpacesOnIndent());
			t = t.replaceAll("\t", spaces);

		}

		super.setText(t);
		// Both clears span the whole new length, so nothing highlighted or protected carries over
		// from the previous text.
		getEditorDocument().setHighlighted(0, getEditorDocument().getLength(), false);
		getEditorDocument().setProtected(0, getEditorDocument().getLength(), false);

		long now = System.currentTimeMillis();

		if (traceOutput())
			traceOutput("TextEditPane.setText(String t) => setting text took " + (now - start) / 1000L + " second(s)");

		setLoading(false);
		initBreakpoints();
		// Emptied after the new text is in, so the replacement cannot be undone back to the
		// previous text.
		EmptyUndoBuffer();
		// Set last, once the undo buffer is empty; callers choose whether the loaded text counts
		// as modified.
		setTextModifiedStatus(setModified);
		updateEditor();
		updateView();

		if (traceOutput())
			traceOutput("TextEditPane.setText(String t) => getText().length= " + getTextLength());

	}
	
	/**
	 * @param doc
	 * @see javax.swing.text.JTextComponent#setDocument(javax.swing.text.Document)
	 */
	public void setDocument(Document doc) {
		
		if (traceOutput())
			traceOutput("TextEditPane.setDocument(Document doc)");
		
		// The whole document text is traced only at the detailed level; a BadLocationException is
		// only logged and the document is still set.
		if (traceOutput2()) {
			
			try {
				
				traceOutput2("Text:\n" + doc.getText(0, doc.getLength()));
				
			} catch (BadLocationException e) {
				errorOutput("BadLocationException during getText in setDocument(Document doc)");
			}
			
			
		}

		// Cleared before the document is swapped, as in setText and setStyledDocument.
		vlsoClear();
		super.setDocument(doc);
		updateView();

	}
	
	public void setStyledDocument(StyledDocument doc) {
		
		vlsoClear();

		if (traceOutput())
			traceOutput("TextEditPane.setStyledDocument(StyledDocument doc)");

		super.setStyledDocument(doc);
		updateView();

	}

	public int getTextLimit() {
		
		return textLimit;
		
	}

	public void setTextLimit(int x) {
		
		// Stored without any check; the field starts at -1.
		textLimit = x;
		
	}

	public void setOverWriteMode(boolean mode) {
		
		OverWriteMode = mode;
		// statusInsertMode must be set before this is called; it is not null-checked, unlike
		// statusTextModified.
		statusInsertMode.setText(mode ? Overwrite : Insert);
		
	}

	public boolean isOverWriteMode() {

		return OverWriteMode;

	}
	
	public boolean getTextModifiedStatus() {
		
		return TextModifiedStatus;
		
	}

	public void setTextModifiedStatus(boolean modified) {

		if (TextModifiedStatus != modified) {
			
			fireModifiedStatusChanged(modified);
			
			if (statusTextModified != null)
				statusTextModified.setText(modified ? Modified : "");
					
		}
		
		// Assigned only after the event is fired, so listeners that call getTextModifiedStatus()
		// during fireModifiedStatusChanged still see the old value. Nothing is fired when the
		// status does not change.
		TextModifiedStatus = modified;
		
	}

	public int getCurrentViewLine() {

		// Line at the caret as given by getViewLineAtPosition; the breakpoint commands use it.
		int caretPos = getCaretPosition();
		int lineNum = getViewLineAtPosition(caretPos);
		
		return lineNum;
	}
	
	public Insets getAutoscrollInsets() {

		if (traceOutput())
			traceOutput("TextEditPane.getAutoscrollInsets()");

		Rectangle rect = getVisibleRect();
		Dimension size = getSize();
		Insets scrInsets = getScrollInsets();

		// Insets takes (top, left, bottom, right); each side is the distance from that component
		// edge to the visible rectangle, widened by the scroll insets. For a height of 1000, a
		// visible y of 200, a visible height of 300 and top and bottom scroll insets of 10, top is
		// 210 and bottom is 1000 - 200 - 300 + 10 = 510.
		Insets ret = new Insets(
				rect.y + scrInsets.top, 
				rect.x + scrInsets.left,
				size.height - rect.y - rect.height + scrInsets.bottom, 
				size.width	- rect.x - rect.width + scrInsets.right);

		if (traceOutput())
			traceOutput("TextEditPane.getAutoscrollInsets() => ("
					+ ret.top + ", " + ret.left + ", " + ret.bottom + ", "
					+ ret.right + ")");

		return ret;

	}

	public void autoscroll(Point location) {
		
		if (traceOutput())
			traceOutput("TextEditPane.autoscroll(Point location)");

		JScrollPane scroller = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, this);
		
		if (scroller != null) {
			
			JScrollBar hBar = scroller.getHorizontalScrollBar();
			JScrollBar vBar = scroller.getVerticalScrollBar();
			Rectangle rect = getVisibleRect();
			Insets scrInsets = getScrollInsets();

			// Scrolls one unit per call when the point lies inside the inset band at an edge of
			// the visible rectangle. Bars that are not visible are left alone, and nothing happens
			// without a JScrollPane ancestor.
			if (hBar.isVisible()) {

				if (location.x <= rect.x + scrInsets.left) {

					if (traceOutput())
						traceOutput("TextEditPane.autoscroll(Point location) => need to scroll left ("
										+ hBar.getUnitIncrement(-1) + " points)");

					hBar.setValue(hBar.getValue() - hBar.getUnitIncrement(-1));

				} else if (	location.x >= rect.x + rect.width - scrInsets.right) {

					if (traceOutput())
						traceOutput("TextEditPane.autoscroll(Point location) => need to scroll right ("
										+ hBar.getUnitIncrement(1) + " points)");

					hBar.setValue(hBar.getValue() + hBar.getUnitIncrement(1));

				}

			}

			if (vBar.isVisible()) {

				if (location.y <= rect.y + scrInsets.top) {

					if (traceOutput())
						traceOutput("TextEditPane.autoscroll(Point location) => need to scroll up ("
										+ vBar.getUnitIncrement(-1) + " points)");
						vBar.setValue(vBar.getValue() - vBar.getUnitIncrement(-1));

				} else if (	location.y >= rect.y + rect.height - scrInsets.bottom) {

					if (traceOutput())
						traceOutput("TextEditPane.autoscroll(Point location) => need to scroll down ("
								+ vBar.getUnitIncrement(1) + " points)");

					vBar.setValue(vBar.getValue() + vBar.getUnitIncrement(1));
				}
			}

		}

	}

	/**
	 * Updates the editor after the caret has moved.
	 */
	public void caretUpdate(CaretEvent event) {

			// Deferred with invokeLater so updateEditor runs after the caret event has been
			// handled, not inside the caret's own notification.
			SwingUtilities.invokeLater(new Runnable() {

				public void run() {

					updateEditor();

				}

			});
		
	}
	
	/**
	 * Revalidates the pane and updates the status bar.
	 */
	public void stateChanged(ChangeEvent event) {
		
			// Revalidated first so the status bar is updated after the layout change.
			revalidate();
			updateStatusBar();
			
	}

	/** 
	 * @see java.awt.event.KeyListener#keyReleased(KeyEvent)
	 */
	public void keyReleased(KeyEvent evt) {
	}

	/**
	 * @see java.awt.event.KeyListener#keyTyped(KeyEvent)
	 */
	public void keyTyped(KeyEvent evt) {
			
		vlsoClear();
		
		// Consuming the typed character keeps '<' or '>' out of the text. The comment action
		// itself is run from keyPressed.
		if (isCommentKey(evt) || isUnCommentKey(evt))
			evt.consume();
			
	}
	
	/**
	 * @see java.awt.event.KeyListener#keyPressed(KeyEvent)
	 */
	public void keyPressed(KeyEvent evt) {
		
		// Keys without modifiers return at once and get the default text handling.
		if (evt.getModifiers() == 0)
			return;

		if ((evt.getKeyCode() == KeyEvent.VK_INSERT)
				&& (((evt.getModifiers() & InputEvent.SHIFT_MASK) != 0)
						|| ((evt.getModifiers() & InputEvent.SHIFT_MASK) != 0)
								&& (evt.getModifiers() & mMenuShortcutMask) != 0)) {
			
			if (getSelectedText() == null)
				paste();
			else
				copy();
		
		}
		
		// raw key code 226 with the menu shortcut key (un)comments the selection
		if (evt.getKeyCode() == 226
				&& (evt.getModifiers() & InputEvent.SHIFT_MASK) != 0
				&& (evt.getModifiers() & mMenuShortcutMask) != 0) {
					
			UncommentSelection();
			
		} else if (evt.getKeyCode() == 226
				&& (evt.getModifiers() & mMenuShortcutMask) != 0) {
			
			CommentSelection();
		
		}

		if (isCommentKey(evt))
			CommentSelection();

		if (isUnCommentKey(evt))
			UncommentSelection();
		
		// invoke context menu with keyboard
		if (evt.getKeyCode() == KeyEvent.VK_F10
				&& (evt.getModifiers() & InputEvent.SHIFT_MASK) != 0) {
			
			try {
				
				cursorX = modelToView(getCaretPosition()).x;
				cursorY = modelToView(getCaretPosition()).y;	
				MouseEvent mevt = new MouseEvent(	this, 
																	evt.getID(), 
																	evt.getWhen(), 
																	evt.getModifiers(), 
																	cursorX, 
																	cursorY,
																	1, 
																	true);	
				Caret caret = getCaret();
				
				if (caret != null && (caret instanceof MouseListener)) {
					
					((MouseListener)caret).mouseReleased(mevt);
					
				}
				
			} catch (BadLocationException ble) {
				errorOutput("TextEditPane.keyPressed(KeyEvent evt) => position for popup not found");
			}
			
		}
	}
	
	private boolean isCommentKey(KeyEvent evt) {
		
		// Needs the modifiers to equal the shortcut mask exactly, so '<' with Shift or another
		// extra modifier does not count. The uncomment key only needs Shift and the shortcut bit
		// and allows other modifiers.
		return (evt.getKeyChar() == '<'
				&& evt.getModifiers() == mMenuShortcutMask);
		
	}

	private boolean isUnCommentKey(KeyEvent evt) {
		
		return (evt.getKeyChar() == '>'
				&& (evt.getModifiers() & mMenuShortcutMask) != 0
				&& (evt.getModifiers() & InputEvent.SHIFT_MASK) != 0);
		
	}

	/**
	 * Each command is an independent exact-string test. Parameters are read one per line from
	 * standard input, in the order the call takes them. After an IOException the defaults (0 or
	 * "") are used.
	 */
	public void actionPerformed(ActionEvent evt) {
		
		String cmd = evt.getActionCommand();
		
		if (traceOutput())
			traceOutput("TextEditPane.actionPerformed => Command = \"" + cmd + "\"");

		if (cmd.equals("Get First Visible Line")&&traceOutput())
		    traceOutput("First Visible Line: " + getFirstVisibleLogicalLine());
		
		if (cmd.equals("Add Breakpoint"))
			HighlightBreakpointLine(getCurrentViewLine(), true);
		if (cmd.equals("Remove Breakpoint"))
			HighlightBreakpointLine(getCurrentViewLine(), false);
		
		if (cmd.equals("Comment Selection"))
			CommentSelection();
		
		if (cmd.equals("Uncomment Selection"))
			UncommentSelection();
		
		if (cmd.equals("Indent Selection"))
			IndentSelection();
		
		if (cmd.equals("Unindent Selection"))
			UnindentSelection();

		if (cmd.equals("Highlight Selection"))
			HighlightSelection(true);

		if (cmd.equals("Unhighlight Selection"))
			HighlightSelection(false);

		if (cmd.equals("Highlight Lines")){
			int startLine=0;
			int endLine=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    startLine = new Integer(reader.readLine()).intValue();
			    endLine = new Integer(reader.readLine()).intValue();			
				} catch (IOException myException2) {}		
			
			HighlightLines(startLine, endLine, true);
		}
				
		if (cmd.equals("Open Local File")){
			String filename="";
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
				filename =new String(reader.readLine());
				} catch (IOException myException2) {}		
			
			FileOpen(filename,null);
		}	
		
		if (cmd.equals("Set First Visible Line")){
			int line=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    line = new Integer(reader.readLine()).intValue();
				} catch (IOException myException2) {}		
			
			setFirstVisibleLine(line);
		}	
		
		if (cmd.equals("Get Line Text")){
			int line=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    line = new Integer(reader.readLine()).intValue();
				} catch (IOException myException2) {}		
			
			String lineText = GetLineText(line);
			
			ImageIcon dukeicon = new ImageIcon( "images/dukeSnooze.gif" );
			Object [] options = { "OK" };
			JOptionPane myOptionPane=new JOptionPane(); 
			myOptionPane.setBackground(Color.white); 
			JOptionPane.showOptionDialog(
				null, // The parent frame or null
				lineText, // The object to be displayed
				"Message", // The title of the dialog window
				JOptionPane.YES_NO_CANCEL_OPTION, // Option type
				JOptionPane.WARNING_MESSAGE, // Message type for the icon
				dukeicon, // Icon object to use 
				options, // Options for the buttons
				options[0] // Initial activated button
			);				
		}	
		
		if (cmd.equals("Make Selection Visible"))
			MakeSelectionVisible();

		if (cmd.equals("Save As Local File")){
			String text="";
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
				text = new String(reader.readLine());
				} catch (IOException myException2) {}		
			
			FileSaveAs(text);		
		}	
		
		if (cmd.equals("Get Text As R/3 Table")){
						
			GetTextAsR3Table();
		}	

		if (cmd.equals("ReplaceSelection")) {
			String text = "";
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
				text = new String(reader.readLine());
			} catch (IOException myException2) {}
				
			replaceSelection(text);
		}
		
		if (cmd.equals("Set Comment Prefix At Start Of Line")){
			String text="";
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
				text = new String(reader.readLine());
				} catch (IOException myException2) {}		
			
			setCommentPrefixAtStartOfLine(text);
	
		}

		if (cmd.equals("Set Readonly Mode")) {
			setReadOnly(!isReadOnly());
			repaint();
		}
					
		if (cmd.equals("Set Auto Highlight Comments Mode")) {
			setAutoHighlightComments(!isAutoHighlightComments());
			repaint();
		}
					
		if (cmd.equals("Set Enable Editing Of Protected Text")) {
			setEnableEditingOfProtectedText(!isEnableEditingOfProtectedText());
			
			repaint();
		}
					
		if (cmd.equals("Switch Colored Text")) {
			setColoredText(!isColoredText());
			
			repaint();
		}
					
		if (cmd.equals("Set Toolbar Mode")) {
			setToolBarVisible(!isToolBarVisible());
			repaint();
		}
					
		if (cmd.equals("Set Spaces On Indent")){
			int spaces=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    spaces = new Integer(reader.readLine()).intValue();
				} catch (IOException myException2) {}		
			
		
			setSpacesOnIndent(spaces);
			repaint();
		}	
		
		if (cmd.equals("Set Statusbar Mode")) {
			setStatusBarVisible(!isStatusBarVisible());
			repaint();
		}	
		
		if (cmd.equals("Limit Text")){
			int limit=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    limit = new Integer(reader.readLine()).intValue();
				} catch (IOException myException2) {}		
			
		
			LimitText(limit);
			repaint();
		}	
		
		if (cmd.equals("Go To Line")){
			int line=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    line = new Integer(reader.readLine()).intValue();
				} catch (IOException myException2) {}		
			
			
			GotoLine(line);
			repaint();
		}
		
		if (cmd.equals("Protect Lines")){
			int startLine=0;
			int endLine=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    startLine = new Integer(reader.readLine()).intValue();
			    endLine = new Integer(reader.readLine()).intValue();			
				} catch (IOException myException2) {}		
			
			ProtectLines(startLine, endLine, true);

		}
		
		if (cmd.equals("Insert Spaces")){
			int line=0;
			int column=0;
			int count=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    line = new Integer(reader.readLine()).intValue();
			    column = new Integer(reader.readLine()).intValue();			
	  			count = new Integer(reader.readLine()).intValue();			
			} catch (IOException myException2) {}		
			
			insertSpaces(line, column, count);
		}
		
		if (cmd.equals("Unprotect Lines")){
			int startLine=0;
			int endLine=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    startLine = new Integer(reader.readLine()).intValue();
			    endLine = new Integer(reader.readLine()).intValue();			
				} catch (IOException myException2) {}		
			
			ProtectLines(startLine, endLine, false);

		}
		
		if (cmd.equals("Protect Selection"))
			ProtectSelection(true);
		
		if (cmd.equals("Unprotect Selection"))
			ProtectSelection(false);

		if (cmd.equals("Select Lines")){
			int startLine=0;
			int endLine=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    startLine = new Integer(reader.readLine()).intValue();
			    endLine = new Integer(reader.readLine()).intValue();			
				} catch (IOException myException2) {}		
			
			SelectLines(startLine, endLine);
			
		}
		
		if (cmd.equals("Get Selected Text")){
			
			String message = "This Text is Selected \n" + getSelectedText();
			
			ImageIcon dukeicon = new ImageIcon( "images/dukeSnooze.gif" );
			Object [] options = { "OK" };
			JOptionPane myOptionPane=new JOptionPane(); 
			myOptionPane.setBackground(Color.white); 
			JOptionPane.showOptionDialog(
				null, // The parent frame or null
				message , // The object to be displayed
				"Message", // The title of the dialog window
				JOptionPane.YES_NO_CANCEL_OPTION, // Option type
				JOptionPane.WARNING_MESSAGE, // Message type for the icon
				dukeicon, // Icon object to use 
				options, // Options for the buttons
				options[0] // Initial activated button
			);				
		}	
		
		
		// The array holds from-line, from-column, to-line and to-column, in that order.
		if (cmd.equals("Get Selection Pos")){
			
			int [] values = new int[4];
			values = GetSelectionPos(); 
			
			String message = "Selection Parameters:"+
			"\nFrom\n Line "+values[0]+", Col "+values[1]+
			"\nTo\n Line "+values[2]+", Col "+values[3]+
			"\nis selected!";
			
			ImageIcon dukeicon = new ImageIcon( "images/dukeSnooze.gif" );
			Object [] options = { "OK" };
			JOptionPane myOptionPane=new JOptionPane(); 
			myOptionPane.setBackground(Color.white); 
			JOptionPane.showOptionDialog(
				null, // The parent frame or null
				message , // The object to be displayed
				"Message", // The title of the dialog window
				JOptionPane.YES_NO_CANCEL_OPTION, // Option type
				JOptionPane.WARNING_MESSAGE, // Message type for the icon
				dukeicon, // Icon object to use 
				options, // Options for the buttons
				options[0] // Initial activated button
			);				
			
			for (int i=0;i<=3;i++){
				traceOutput(values[i]+"\n");
			}
		}	
		
		if (cmd.equals("Get Selection Indexes")){
			
			int [] values = new int[2];
			values = GetSelectionIndexes(); 
			
			String message = "Selection Parameters:"+
			"\nFrom\n Offset "+values[0]+
			"\nTo\n Offset "+values[1]+
			"\nis selected!";
			
			ImageIcon dukeicon = new ImageIcon( "images/dukeSnooze.gif" );
			Object [] options = { "OK" };
			JOptionPane myOptionPane=new JOptionPane(); 
			myOptionPane.setBackground(Color.white); 
			JOptionPane.showOptionDialog(
				null, // The parent frame or null
				message , // The object to be displayed
				"Message", // The title of the dialog window
				JOptionPane.YES_NO_CANCEL_OPTION, // Option type
				JOptionPane.WARNING_MESSAGE, // Message type for the icon
				dukeicon, // Icon object to use 
				options, // Options for the buttons
				options[0] // Initial activated button
			);				
		}	
		
		if (cmd.equals("Set Selection Pos")){
			int fromLine=0;
			int fromColumn=0;
			int toLine=0;
			int toColumn=0;
			
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    fromLine = new Integer(reader.readLine()).intValue();
			    fromColumn = new Integer(reader.readLine()).intValue();			
			    toLine = new Integer(reader.readLine()).intValue();
			    toColumn = new Integer(reader.readLine()).intValue();
				} catch (IOException myException2) {}		
			
			SetSelectionPos(fromLine, fromColumn, toLine, toColumn);
			repaint();

		}
		
		if (cmd.equals("Set Selection Indexes")){
			int startOffset=0;
			int endOffset=0;
			
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
			    startOffset = new Integer(reader.readLine()).intValue();
			    endOffset = new Integer(reader.readLine()).intValue();			
				} catch (IOException myException2) {}		
			
			SetSelectionIndexes(startOffset, endOffset);
			repaint();

		}
		

		if (cmd.equals("Get Line Count")){
			int linecount=0;			
			String message = "";
			
			linecount=getLogicalLineCount();
			
			message = "Line Count: " + linecount;
			
			ImageIcon dukeicon = new ImageIcon( "images/dukeSnooze.gif" );
			Object [] options = { "OK" };
			JOptionPane endDocOptionPane=new JOptionPane(); 
			endDocOptionPane.setBackground(Color.white); 
			JOptionPane.showOptionDialog(
				null, // The parent frame or null
				message, // The object to be displayed
				"INFO", // The title of the dialog window
				JOptionPane.YES_NO_CANCEL_OPTION, // Option type
				JOptionPane.WARNING_MESSAGE, // Message type for the icon
				dukeicon, // Icon object to use 
				options, // Options for the buttons
				options[0] // Initial activated button
			);				
		}	
		
		if (cmd.equals("Set Convert Word Wrap To Line Break")){
			int value = 0;
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
				value = new Integer(reader.readLine()).intValue();
					
				} catch (IOException myException2) {}	
			// Any nonzero input turns the conversion on; 0 turns it off.
			boolean wrapToLineBreak=value!=0;
				
				setConvertWordWrapToLineBreak(wrapToLineBreak);
		}
		
		if (cmd.equals("Set Word Wrap Position")){
			int position=0;
			
			try {
				InputStreamReader convert = new InputStreamReader(System.in);
				BufferedReader reader = new BufferedReader(convert);
				position = new Integer(reader.readLine()).intValue();
				} catch (IOException myException2) {}	
				
				setWordWrapPosition(position);
		}	
		
		if (cmd.equals("Set Word Wrap Mode")){
							
				// Cycles the mode 0, 1, 2, then back to 0.
				if (getWordWrapModeInternal() < 2) {
					setWordWrapMode(getWordWrapModeInternal() + 1);
		
				} else
					setWordWrapMode(0);
		}	
						
		// Runs after every command, including unrecognised ones.
		updateEditor();
		repaint();
		
	}
	
	/**
	 * Updates the view; does nothing here and may be overridden by subclasses.
	 */
	public void updateView() {
	}

}
