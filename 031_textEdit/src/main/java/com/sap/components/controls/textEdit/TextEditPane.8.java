package com.sap.components.controls.textEdit;
import com.sap.componentServices.accessibility.controlInterfaces.AccSAPTextEditControlI;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.dragdrop.SapDragDropComponentI;
import com.sap.componentServices.dragdrop.SapDragDropLocalI;
import com.sap.components.controls.contextMenu.SapContextMenu;
import com.sap.components.controls.textEdit.accessories.TextEditDocument;
import com.sap.components.controls.textEdit.accessories.TextEditUndoManager;
import com.sap.components.controls.textEdit.util.ProtectionChangeOffset;
import com.sap.components.controls.textEdit.util.Region;
import com.sap.components.util.awt.ControlMenu;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

public class TextEditPane extends JTextPane implements ActionListener, PropertyChangeListener, KeyListener,
        ChangeListener, CaretListener, SapContextMenuListener, TextEditViewI, TextEditContextI, TextEditDocumentI,
        TextEditEditorKitI, GuiAmbiPropsChangeListener, SapDragDropComponentI, GuiScriptServiceUserI,
        SapDragDropLocalI, AccSAPTextEditControlI {

	///
	/// Constants
	///
	public static boolean TEST_MODE = false;

	///
	/// Variables
	///

	private Vector<Position> breakpoints;
	private GuiServiceI guiService;

	private TextEditUndoManager undoMgr;

	private Region selectedRegion;

	private FindDialogBox mFindDialog;
	private boolean mShowFindDialogLater=false;
	
	// Actions
	private TBAction openAction;
	private TBAction saveAction;
	private TBAction undoAction;
	private TBAction redoAction;

	private TBAction findAction;
	private TBAction findNextAction;

	private TBAction copyAction;
	private TBAction cutAction;
	private TBAction pasteAction;
	
	private TBAction commentAction;
	private TBAction uncommentAction;
	
	// the toolbar
	private JToolBar toolbar;

	// the popup menu
	private SapContextMenu popup;
	
	// Toolbar components
	private AbstractButton comp_cut;
	private AbstractButton comp_copy;
	private AbstractButton comp_paste;
	private AbstractButton comp_undo;
	private AbstractButton comp_redo;
	private AbstractButton comp_find;
	private AbstractButton comp_findnext;
	private AbstractButton comp_open;
	private AbstractButton comp_save;
	
	// test context menu entries, only shown in TEST_MODE
	private String testCommands[] = { "Insert Spaces", "Protect Lines", 
	          "Protect Selection", "Set Statusbar Mode", "Set Toolbar Mode", 
	          "Unprotect Lines", "Unprotect Selection", "Switch Colored Text" };

	///
	/// Methods
	///

	private JToolBar createToolbar() {
		if (traceOutput()) {
			traceOutput("TextEditPane.createToolbar()");
		}
		Icon cutIcon   = getIcon("@f_cuto@");
		Icon copyIcon  = getIcon("@f_copy@");
		Icon pasteIcon = getIcon("@f_past@");
		Icon undoIcon  = getIcon("@f_undo@");
		Icon redoIcon  = getIcon("@f_redo@");
		Icon findIcon  = getIcon("@b_srch@");
		Icon findNextIcon = getIcon("@b_srcc@");
		Icon openIcon  = getIcon("@b_uplo@");
		Icon saveIcon  = getIcon("@b_down@");

		// create toolbar
		toolbar = new JToolBar("TEC_toolbar");
		toolbar.setFloatable(false);
		toolbar.putClientProperty("type", "TextEditToolBar"); // to identify toolbar actions

		// add buttons to toolbar
        comp_cut = toolbar.add(cutAction);
		// The text is cleared so the button shows only its icon. The label goes into the tooltip
		// in updateToolbarButtons instead.
		comp_cut.setIcon(cutIcon);
		comp_cut.setText("");

		comp_copy = toolbar.add(copyAction);
		comp_copy.setIcon(copyIcon);
		comp_copy.setText("");

		comp_paste = toolbar.add(pasteAction);
		comp_paste.setIcon(pasteIcon);
		comp_paste.setText("");

		toolbar.addSeparator();
		
		comp_undo = toolbar.add(undoAction);
		comp_undo.setIcon(undoIcon);
		comp_undo.setText("");
		
		comp_redo = toolbar.add(redoAction);
		comp_redo.setIcon(redoIcon);
		comp_redo.setText("");
		
		toolbar.addSeparator();
		
		comp_find = toolbar.add(findAction);
		comp_find.setIcon(findIcon);
		comp_find.setText("");

		comp_findnext = toolbar.add(findNextAction);
		comp_findnext.setIcon(findNextIcon);
		comp_findnext.setText("");

		toolbar.addSeparator();
		
		comp_open = toolbar.add(openAction);
		comp_open.setIcon(openIcon);
		comp_open.setText("");

		comp_save = toolbar.add(saveAction);
		comp_save.setIcon(saveIcon);
		comp_save.setText("");

		updateToolbarButtons();
		return toolbar;
	}

	private void updateToolbarButtons() {
		// A non-null toolbar means createToolbar has run, so the comp_ buttons exist.
		if (toolbar != null) {
			comp_cut.setToolTipText(getSymbolText("101"));
			comp_copy.setToolTipText(getSymbolText("102"));
			comp_paste.setToolTipText(getSymbolText("103"));

			comp_undo.setToolTipText(getSymbolText("104"));
			comp_redo.setToolTipText(getSymbolText("105"));

			comp_find.setToolTipText(getSymbolText("106"));
			comp_findnext.setToolTipText(getSymbolText("107"));

			comp_open.setToolTipText(getSymbolText("108"));
			comp_save.setToolTipText(getSymbolText("109"));
		}
	}

	private SapContextMenu createPopupMenu(DPDataI data) {
		if (traceOutput()) {
			traceOutput("TextEditPane.createPopupMenu()");
		}
		// Returns null when neither the menu from SAP GUI nor the local menu is shown.
		if (!isContextMenuViaSapGui() && !isLocalContextMenuVisible()) {
			return null;
		}

		// Only a menu built from data gets this pane as its listener. Without data, a plain menu
		// is used even in SAP GUI mode.
		if (isContextMenuViaSapGui() && data != null) {
			popup = new SapContextMenu(data);
			popup.addSapContextMenuListener(this);
		}
		else {
			popup = new SapContextMenu();
		}
		popup.ctxMenuRecordModeChanged(getContextMenuRecordMode());

		if (guiService != null) {
			popup.setGuiService(guiService);
		}

		// The separator divides the SAP GUI entries from the local ones, so it is only added when
		// both are present.
		if (isContextMenuViaSapGui() && isLocalContextMenuVisible()) {
			popup.addSeparator();
		}

		if (isLocalContextMenuVisible()) {
			return addLocalMenu(popup);
		}
		
		return popup;
	}

	// append the local entries to the popup menu
	private SapContextMenu addLocalMenu(SapContextMenu menu) {
		if (traceOutput()) {
			traceOutput("TextEditPane.addLocalMenu()");
		}
		// Entries are added to the popup field, which createPopupMenu has just set to the menu
		// passed in.
		JMenuItem mi = popup.add(cutAction);
		mi.setText(getSymbolText("101"));

		mi = popup.add(copyAction);
		mi.setText(getSymbolText("102"));

		mi = popup.add(pasteAction);
		mi.setText(getSymbolText("103"));

		popup.addSeparator();
		
		mi = popup.add(undoAction);
		mi.setText(getSymbolText("104"));

		mi = popup.add(redoAction);
		mi.setText(getSymbolText("105"));

		popup.addSeparator();
		
		// The comment and uncomment entries appear only when comments are highlighted
		// automatically.
		if (isAutoHighlightComments()) {
			mi = popup.add(commentAction);
			mi.setText(getSymbolText("114"));

			mi = popup.add(uncommentAction);
			mi.setText(getSymbolText("115"));

			popup.addSeparator();
		}
		
		mi = popup.add(findAction);
		mi.setText(getSymbolText("106"));

		mi = popup.add(findNextAction);
		mi.setText(getSymbolText("107"));

		popup.addSeparator();
		
		mi = popup.add(openAction);
		mi.setText(getSymbolText("108"));

		mi = popup.add(saveAction);
		mi.setText(getSymbolText("109"));

		if (TEST_MODE) {
			popup.addSeparator();
			// test entries / menu
			mi = popup.add(createTestContextSubmenu());
			mi.setEnabled(true);
		}

		return popup;
	}

	// test entries, only used in TEST_MODE
	private ControlMenu createTestContextSubmenu() {
		// Each item's action command is its label, and this pane handles every item.
		final JMenuItem testMenuItems[] = new JMenuItem[testCommands.length];
		ControlMenu testTestContextSubmenu = new ControlMenu();
		testTestContextSubmenu.setText("Test Calls");

		for (int i = 0; i < testCommands.length; i++) {
			testMenuItems[i] = new JMenuItem(testCommands[i]);
			testMenuItems[i].setToolTipText(testCommands[i]);
			testMenuItems[i].setActionCommand(testCommands[i]);
			testMenuItems[i].addActionListener(this);
			testMenuItems[i].setEnabled(true);
			testTestContextSubmenu.add(testMenuItems[i]);
		}
		return testTestContextSubmenu;
	}

	private void showFindDialog() {
		// While the pane is locked, the dialog is only flagged to open later.
		if (isLocked()) {
			if (traceOutput()) {
				traceOutput("TextEditPane.showFindDialog() showed later");
			}
			mShowFindDialogLater=true;
			return;
		}
		if (traceOutput()) {
			traceOutput("TextEditPane.showFindDialog()");
		}
		// The search text is filled in only when the dialog is hidden, so text typed into an open
		// dialog is kept. The selection is tried first, then the word for searching.
		if (!getFindDialog().isVisible()) {
			String str = getSelectedText();
			if (str == null) {
				str = getSelectedWord4Find();
			}
			if (str != null) {
				getFindDialog().setFindText(str);
			}
		}
		getFindDialog().setVisible(true);
	}
	
	// Gets the Find/Replace dialog use internally
	private FindDialogBox getFindDialog() {
		if (mFindDialog == null) {
			mFindDialog = createFindDialog();
		}
		return mFindDialog;
	}

	// Sets up the Find/Replace dialog box
	private FindDialogBox createFindDialog() {
		FindDialogBox findDialog = new FindDialogBox(getParentFrame(), "Find", false);
		return findDialog;
	}

	// helper method, replaces occurrences of format with the given numbers
	private String buildString(String source, String format, int ints[]) {
		// Replaces the first ints.length occurrences of format, in order. "ln %d, col %d" with {3,
		// 7} gives "ln 3, col 7", and with {3} gives "ln 3, col %d". If format runs out before
		// ints does, the text after the last replaced occurrence is dropped: "a%db" with {1, 2}
		// gives "a1". With an empty ints the whole source is returned.
		StringBuffer returnString = new StringBuffer();
		int intCount = ints.length;
		int begin = 0; // from
		int end = 0; // to

		for (int i = 0; i < intCount; i++) {
			// append string up to format
			end = source.indexOf(format, begin);
			if (end < 0) {
				// no matching format - return what's appended already
				return (returnString.toString());
			}
			returnString.append(source.substring(begin, end));
			returnString.append(ints[i]);
			begin = end + format.length();
		}
		// now append rest
		returnString.append(source.substring(begin));

		return (returnString.toString());
	}

	private String getSymbolText(String key) {
		String symbolText = (String) getSymbolList().get(key);
		// Missing keys get the built-in default, and unknown keys get "". The result is stored, so
		// the next lookup finds it.
		if (symbolText == null) {
			symbolText = "";
			// set default values
			if (key.equals("101")) {
				symbolText = "cut selection";
			}
			if (key.equals("102")) {
				symbolText = "copy selection";
			}
			if (key.equals("103")) {
				symbolText = "paste clipboard";
			}
			if (key.equals("104")) {
				symbolText = "undo change";
			}
			if (key.equals("105")) {
				symbolText = "redo change";
			}
			if (key.equals("106")) {
				symbolText = "find/replace";
			}
			if (key.equals("107")) {
				symbolText = "find next";
			}
			if (key.equals("108")) {
				symbolText = "open local file";
			}
			if (key.equals("109")) {
				symbolText = "save as local file";
			}
			if (key.equals("110")) {
				// The %d placeholders here, two in this one, four in 111 and three in 112, are
				// meant for buildString.
				symbolText = "ln %d, col %d";
			}
			if (key.equals("111")) {
				symbolText = "ln %d, col %d - ln %d, col %d";
			}
			if (key.equals("112")) {
				symbolText = "ln %d - ln %d of %d lns";
			}
			if (key.equals("114")) {
				symbolText = "comment selection";
			}
			if (key.equals("115")) {
				symbolText = "uncomment selection";
			}
			getSymbolList().put(key, symbolText);
		}
		return (symbolText);
	}
	
	private Hashtable<String, String> symbolList;
	private Hashtable<String, String> getSymbolList() {
		if (symbolList == null) {
			symbolList = new Hashtable<String, String>();
		}
		return (symbolList);
	}
	
	// reset all breakpoints
	@Override
	public void initBreakpoints() {
		boolean repaintNecessary = false;
		if (breakpoints != null && breakpoints.size() > 0) {
			repaintNecessary = true;
		}
		// A new Vector replaces the old one rather than clearing it. The view is only repainted if
		// breakpoints were shown before.
		breakpoints = new Vector<Position>();
		if (repaintNecessary) {
			repaint();
		}
	}

	private void saveSelection() {
		int start = GetSelectionIndexStart();
		int end = GetSelectionIndexEnd();
		try {
			// Positions move with later edits, so restoreSelection gets back the same text even if
			// content before it changed. If this fails, the old selectedRegion and the current
			// selection are both kept.
			selectedRegion = new Region(getDocument().createPosition(start),
										getDocument().createPosition(end));
		} catch (BadLocationException ex) {
			errorOutput("saveSelection(): start = " + start + ", end = " + end);
			ex.printStackTrace();
			return;
		}
		// Clears the visible selection only after the region has been stored.
		select(0,0);
	}

	private void restoreSelection() {
		// Needs a region from an earlier successful saveSelection, because selectedRegion starts
		// out null.
		int start = selectedRegion.getStart();
		int end   = selectedRegion.getEnd();
		select(start,end);
	}

	@Override
	public TextEditUndoManager getUndoManager() {
		return (undoMgr);
	}

	// If scroll is true, scroll to the start of the selection
	public void setSelection(int startOffset, int endOffset, boolean scroll) {
		select(startOffset, endOffset);
		if (scroll) {
			scrollToVisible(startOffset);
		}
	}
	
	@Override
	public boolean possibleRemove(int offset, int length) {
		// An empty removal is allowed before the read-only check, so it is allowed even in
		// read-only mode.
		if (length == 0) {
			return (true);
		}
		if (isReadOnly()) {
			return (false);
		}
		if (!isEnableEditingOfProtectedText()) {
			// check whole range
			for (int l = 0; l < length; l++) {
				if (isProtected(offset + l)) {
					return (false);
				}
			}
		}
		return (true);
 	}

	public boolean possibleCommentSelection() {
		String prefix = this.getCommentPrefixAtStartOfLine();
	    // A comment prefix must exist and be non-empty.
	    boolean ret = 
	    	(prefix != null && prefix.length() > 0) && 
	    	isEditable() && isAutoHighlightComments();
	    return(ret);
	}

	private boolean possibleEditSelection() {
		int selStartIdx = GetSelectionIndexStart();
		int selEndIdx = GetSelectionIndexEnd();
		return possibleRemove(selStartIdx, selEndIdx - selStartIdx + 1);
	}
	
	@Override
	public boolean possibleInsert(int offset) {
		if (isReadOnly()) {
			return (false);
		}
		if (isInsertPosition(offset)) {
			return (true);
		}
		if (isEnableEditingOfProtectedText()) {
			return (true);
		}
		else if (isProtected(offset) && isProtected(offset-1)) {
			// avoid concatenation of protected parts!
			return (false);
		}
		return (true);
	}
	
	@Override
	public boolean possibleInsert(int startOffset, int length) {
		if (isOverWriteMode()) {
			// check whole range
			for (int i = 0; i <= length; i++) {
				if (!possibleInsert(startOffset + i)) {
					return (false);
				}
			}
			return (true);
		}
		// check only start offset
		else {
			return (possibleInsert(startOffset));
		}
	}
	
	// update selection actions
	private void updateClipActions() {
		int selStart = getSelectionStart();
		int selEnd = getSelectionEnd();
		// Copy stays enabled in read-only mode, because it does not change the text.
		boolean canCopy = (selStart != selEnd);
		boolean canCut = false;
		boolean canPaste = false;
		if (!isReadOnly()) {
			if (selStart != selEnd) {
				canCut = possibleRemove(selStart, selEnd - selStart);
				// Pasting over a selection replaces it, so paste is only enabled when the
				// selection could also be cut.
				canPaste = canCut && possibleInsert(selStart);
			} else {
				canPaste = possibleInsert(getCaretPosition());
			}
		}
		// The actions may not exist yet, so each one is updated only when it is set.
		if (copyAction != null) {
			copyAction.setEnabled(canCopy);
		}
		if (cutAction != null) {
			cutAction.setEnabled(canCut);
		}
		if (pasteAction != null) {
			pasteAction.setEnabled(canPaste);
		}
	}

	private boolean possibleUndo() {
		return (undoMgr.canUndo());
	}

	private boolean possibleRedo() {
		return (undoMgr.canRedo());
	}
	
	// opening a file is possible if the editor is editable and nothing is protected
	private boolean possibleOpen() {
		if (traceOutput()) {
			traceOutput("TextEditPane.possibleOpen()");
		}
		// Opening a file is blocked as soon as any part of the text is protected.
		boolean ret = isEditable() && 
			!containsProtected();
		return (ret);
	}

	private boolean possibleSave() {
		return (true);
	}
	
	private boolean possibleSearch() {
		if (getDocument() == null) {
			return (false);
		}
		return (true);
	}
	private boolean possibleSearchNext() {
		// Looks at the field first, so asking whether find-next is possible never creates the
		// dialog.
		String text = mFindDialog == null ? null : getFindDialog().getFindText();
		if (text != null && text.length() > 0) {
			return (true);
		}
		return (false);
	}
   
	/// is drawing highlighted text necessary at this position
	public boolean drawHighlighted(int position) {
		TextEditDocument doc = getEditorDocument();
		// Highlighting stored in the document is only drawn when comments are not highlighted
		// automatically.
		if (!isAutoHighlightComments() && doc != null) {
			return (doc.isHighlighted(position));
		}
		return (false);
	}

	/// is drawing highlighted necesary between those 2 positions
	public boolean containsDrawHighlighted(int start, int end) {
		// Both start and end are checked.
		for (int offset = start; offset <= end; offset++) {
			if (drawHighlighted(offset)) {
				return (true);
			}
		}
		return (false); 
	}	


	/// do we need to overlay text at this position
	@Override
	public boolean drawBreakpoint(int position) {
	    if (!isHighlightBreakpoints()) {
		    return (false);
	    }
	    boolean retval = false;
	    Position tag = null;
	    // Needs initBreakpoints to have run, because breakpoints is null until then. The whole
	    // view line holding a breakpoint is marked, with the line end excluded.
	    for (int i = 0; i < breakpoints.size(); i++) {
		    tag = (Position)breakpoints.elementAt(i);
		    int lineNum = getViewLineAtPosition(tag.getOffset());
		    try {
		        int von = getViewLineStartOffset(lineNum);
		        int bis = getViewLineEndOffset(lineNum);
		        if (von <= position && position < bis) {
				    return (true);
		        }
			} catch (BadLocationException ex) {
				errorOutput("drawBreakpoint("+position+")");
				ex.printStackTrace();
				return (false);
			}
	    }
	    return (retval);
	}
	
	/// do we need to mark the beginning of the line
	public boolean drawBreakpointStart(int position) {
	    // Unlike drawBreakpoint, this does not check isHighlightBreakpoints.
	    boolean retval = false;
	    Position tag = null;
	    for (int i = 0; i < breakpoints.size(); i++) {
		    tag = (Position)breakpoints.elementAt(i);
		    int lineNum = getViewLineAtPosition(tag.getOffset());
		    try {
		        int startPos = getViewLineStartOffset(lineNum);
		        if (startPos == position) {
				    return (true);
		        }
		    } catch (BadLocationException ex) {
				errorOutput("drawBreakpointStart("+position+")");
				ex.printStackTrace();
				return (false);
		    }
	    }
	    return (retval);
	}

	public int getUnprotectedPartsCount() {
		int ret = 0;
		ProtectionChangeOffset list[] = getProtectionChangeOffsetList();
		for (int i = 0 ; i < list.length; i++) {
			// Each unprotected part is counted once, at its start marker.
			if (list[i].isUnprotectionStart()) {
				ret++;
			}
		}
		return (ret);
	}

	// partNum of unprotected parts from 1 - n (!!!)
	// returns index of position 
	public int getUnprotectedPartIndexStart(int partNum) {
		int partNumIndex = 0;
		ProtectionChangeOffset list[] = getProtectionChangeOffsetList();
		for (int i = 0 ; i < list.length && partNumIndex <= partNum; i++) {
			if (list[i].isUnprotectionStart()) {
				if (++partNumIndex == partNum) {
					return (list[i].getOffset());
				}
			}
		}
		throw new IllegalArgumentException("getUnprotectedPartIndexStart partNum " + partNum + " not available");
	}
	
	// partNum of unprotected parts from 1 - n (!!!)
	// returns index of position
	public int getUnprotectedPartIndexEnd(int partNum) {
		int partNumIndex = 0;
		ProtectionChangeOffset list[] = getProtectionChangeOffsetList();
		// partNum counts from 1. A partNum of 0 or below never matches, and the loop stops once
		// the counter passes partNum. Both cases end in the exception.
		for (int i = 0 ; i < list.length && partNumIndex <= partNum; i++) {
			if (list[i].isUnprotectionStart()) {
				if (++partNumIndex == partNum) {
					// The end is the offset of the next protection change. A last unprotected part
					// with no entry after it has no end here, so it also throws.
					if (i + 1 < list.length) {
						// end is start of next protection
						return (list[i+1].getOffset());
					}
				}
			}
		}
		throw new IllegalArgumentException("getUnprotectedPartIndexEnd partNum " + partNum + " not available");
	}

	// partNum of unprotected parts from 1 - n (!!!)
	// returns line
	public int getUnprotectedPartLineFrom(int partNum) {
		int index = 0;
		index = getUnprotectedPartIndexStart(partNum);
		return(getLogicalLineAtPosition(index));
	}
	
	// partNum of unprotected parts from 1 - n (!!!)
	// returns col
	public int getUnprotectedPartColFrom(int partNum) {
		int index = 0;
		index = getUnprotectedPartIndexStart(partNum);
		return(getDependentColumnAtPosition(index));
	}

	// partNum of unprotected parts from 1 - n (!!!)
	// returns line
	public int getUnprotectedPartLineTo(int partNum) {
		int index = 0;
		index = getUnprotectedPartIndexEnd(partNum);
		return(getLogicalLineAtPosition(index));
	}
	
	// partNum of unprotected parts from 1 - n (!!!)
	/// returns col
	public int getUnprotectedPartColTo(int partNum) {
		int index = 0;  
		index = getUnprotectedPartIndexEnd(partNum);
		return(getDependentColumnAtPosition(index));
	}

	public boolean isTextPartProtected(int indexFrom, int indexTo) {
		return(containsProtected(indexFrom, indexTo));
	}

	public boolean isPartOfLinesProtected(int lineFrom, 
	                                      int colFrom, 
	                                      int lineTo,
	                                      int colTo) {
	    return(isPartiallyProtected(lineFrom, colFrom, lineTo, colTo));
	}

}
