package com.sap.components.controls.textEdit;
import com.sap.componentServices.accessibility.controlInterfaces.AccSAPTextEditControlI;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.componentServices.dragdrop.SapDragDropComponentI;
import com.sap.componentServices.dragdrop.SapDragDropLocalI;
import com.sap.componentServices.systemResources.CompSystemResource;
import com.sap.components.controls.contextMenu.SapContextMenu;
import com.sap.components.controls.textEdit.accessories.TextEditDocument;
import com.sap.components.controls.textEdit.accessories.TextEditUndoManager;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.awt.swing.FileTransferHandler;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.GuiPrincipal;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.security.PrivilegedAction;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.security.auth.Subject;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.BadLocationException;
import javax.swing.undo.CannotUndoException;

/**
 * Editor pane that drives its own toolbar, five-field status bar, file dialogs and context menu.
 * Status and action updates are always applied on the event dispatch thread, except where
 * SYNCHRONOUS_UPDATE allows otherwise.
 */
public class TextEditPane extends JTextPane implements ActionListener, PropertyChangeListener, KeyListener, ChangeListener, CaretListener, SapContextMenuListener, TextEditViewI,
        	TextEditContextI, TextEditDocumentI , TextEditEditorKitI, GuiAmbiPropsChangeListener, SapDragDropComponentI, GuiScriptServiceUserI,
        	SapDragDropLocalI, AccSAPTextEditControlI
{
    /**
     * Shared by all instances and read only by updateEditor. When true, updateEditor runs on the
     * calling thread instead of reposting itself to the event dispatch thread.
     */
    public static boolean SYNCHRONOUS_UPDATE = false;
    
    // Texts of the insert mode field in the status bar
    private static final String  Insert             = "INS";
    private static final String  Overwrite          = "OVR";

    // Marker for a modified text in the status bar
    private static final String Modified = "*";

    private CompSystemResource mCompSystemResource;

    private String               StatusText                = "";
    private TextEditUndoManager  undoMgr;
    private JTextField           statusText;              // First field in Status Bar
    private StatusBarTextField   statusTextModified;      // Second field in Status Bar
    private StatusBarTextField   statusInsertMode;        // Third field in Status Bar
    private StatusBarTextField   statusSelection;         // Fourth field in Status Bar
    private StatusBarTextField   statusCurrview;          // Fifth field in Status Bar

    private TBAction openAction;
    private TBAction saveAction;
    private TBAction undoAction;
    private TBAction redoAction;
    private TBAction findAction; 
    private TBAction findNextAction; 
    private TBAction commentAction; 
    private TBAction uncommentAction; 

   
    private JToolBar             toolbar;
    private JToolBar             statusbar;
    private SapContextMenu       popup;

    
    class UTF8FileFilter extends FileFilter {
    	
    	@Override
    	public boolean accept(File pathname) {
    		// Accepts every file, so choosing this filter hides nothing. It only makes open and
    		// save use UTF-8 instead of a null encoding.
    		return true;
    	}
		@Override
		public String getDescription() {
			return "Text (UTF-8)";
		}
    }    
    
    private class StatusBarTextField extends JTextField {
        /**
         * A value of -1 or any non-positive width means no cap. A positive width fixes both the
         * preferred and the maximum width, so the toolbar layout cannot stretch the field.
         */
        private int mMaxWidth = -1;
        
        private StatusBarTextField() {
            setFocusable(false);
            setEditable(false);
            setOpaque(false);
            setFont(getProportionalFont());
        }
        
        @Override
        public AccessibleContext getAccessibleContext() {
            // Returns null, so these status fields expose no accessible context of their own.
            return null;
        }
        
        public void setMaxWidth(int width) {
            mMaxWidth = width;
        }
        
        @Override
        public Dimension getMaximumSize() {
            Dimension maxDim =  super.getMaximumSize();
            if (mMaxWidth > 0) {
                    maxDim.width = mMaxWidth;
            }
            return maxDim;
        }

        @Override
        public Dimension getPreferredSize() {
            Dimension prefDim = super.getPreferredSize();
            if (mMaxWidth > 0) {
                prefDim.width = mMaxWidth;
            }
            return prefDim;
        }
    }
    
    @Override
    public void updateEditor() {
        // A hidden pane skips the whole update, and nothing is queued for later.
        if (!isVisible()) {
            return;
        }
        // Off the event dispatch thread the call reposts itself and returns. The four steps below
        // then run together, in order, on that thread.
        if (!SYNCHRONOUS_UPDATE && !SwingUtilities.isEventDispatchThread()) {
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    updateEditor();
                }
            };
            SwingUtilities.invokeLater(call);
        }
        else {
            if (traceOutput()) {
                traceOutput("TextEditPane.updateEditor()");
            }
            updateActions();
            updateStatusBar();
            updateToolbar();
            repaint();
        }
    }

    public void updateActions() {
        
        if (!isVisible()) {
            return;
        }
 
        // Unlike updateEditor, this always hops to the event dispatch thread, whatever
        // SYNCHRONOUS_UPDATE says.
        if (SwingUtilities.isEventDispatchThread()) {

            if (getEditorDocument() == null) {
                return;
            }

            if (openAction     != null) openAction.setEnabled(possibleOpen());
            if (saveAction     != null) saveAction.setEnabled(possibleSave());
            
            updateClipActions();

            if (undoAction     != null) undoAction.setEnabled(possibleUndo());
            if (redoAction     != null) redoAction.setEnabled(possibleRedo());
            
            if (findAction     != null) findAction.setEnabled(possibleSearch());
            if (findNextAction != null) findNextAction.setEnabled(possibleSearchNext());
            
            if (commentAction != null) commentAction.setEnabled(possibleCommentSelection());
            // Uncomment is deliberately enabled by the same test as comment.
            if (uncommentAction != null) uncommentAction.setEnabled(possibleCommentSelection());

        }
        else {
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    updateActions();
                }
            };
            SwingUtilities.invokeLater(call);
        }
    }

    public void updateStatusBar() {
        // Avoid computation in a hidden status bar to save performance...
        if (isStatusBarVisible()) {
            updateStatusBarLocal();
        }
    }

    private void updateStatusBarLocal() {

        if (SwingUtilities.isEventDispatchThread()) {
            updateLineStatus();
            updateSelectionStatus();
            updateViewLines();
        } else {
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    updateStatusBarLocal();
                }
            };
            SwingUtilities.invokeLater(call);
        }

    }
    
    private void updateLineStatus() {
        // The tooltip is cleared first, because checkIfText2Long sets it again only when the text
        // has to be cut.
        statusText.setToolTipText(null);
        checkIfText2Long(statusText, StatusText);
    }
    
    private void updateSelectionStatus() {
    	String text = null;
		statusSelection.setToolTipText(null);
        if (getSelectedText() != null) {
            int selectionStartLine = getDependentLineAtPosition(getSelectionStart());
            int selectionStartColumn = getDependentColumnAtPosition(getSelectionStart());
            int selectionEndLine = getDependentLineAtPosition(getSelectionEnd());
            int selectionEndColumn = getDependentColumnAtPosition(getSelectionEnd());
            // Positions are only shown when all four values are positive. Otherwise text stays
            // null, and the field keeps its previous text with no tooltip.
            if ( selectionStartLine > 0 && selectionStartColumn > 0
                    && selectionEndLine > 0 && selectionEndColumn > 0 ) {
				int[] ints = new int[4];
				ints[0] = selectionStartLine;
				ints[1] = selectionStartColumn;
				ints[2] = selectionEndLine;
				ints[3] = selectionEndColumn;
				// The values are passed as start line, start column, end line, end column.
				text = buildString(getSymbolText("111"), "%d", ints);
            }
        } else {
            int caretLine = getDependentLineAtPosition(getCaretPosition());
            int caretColumn = getDependentColumnAtPosition(getCaretPosition());
            if ( caretLine > 0 && caretColumn > 0 ) {
				int[] ints = new int[2];
				ints[0] = caretLine;
				ints[1] = caretColumn;
				text = buildString(getSymbolText("110"), "%d", ints);
            }
        }
		checkIfText2Long(statusSelection, text); 	
    }
    
    private void checkIfText2Long(JTextField textField, String text) {
    	// Null leaves the field text untouched.
    	if (text == null) {
    		return;	
    	}
    	int fieldWidth = textField.getWidth() - textField.getInsets().left - textField.getInsets().right;
    	FontMetrics fm = textField.getFontMetrics(textField.getFont());
    	// A width of zero or less (before the first layout) shows the full text uncut.
    	if (fieldWidth > 0 && fm.stringWidth(text) > fieldWidth) { 
    		int strLen = fm.stringWidth(text + "...");
    		int i = text.length();
    		// The loop shortens the prefix one character at a time until prefix plus "..." fits,
    		// and it stops at i = 0. The full text stays available as the tooltip.
    		for (i = text.length() - 1; strLen > fieldWidth && i > 0; i--) { 
                strLen = fm.stringWidth(text.substring(0, i) + "...");
    		}
    		textField.setToolTipText(text);
    		text = text.substring(0, i);
    		text += "..."; 
    	} 
    	textField.setText(text);
    }
    
	private void updateViewLines() {
		if (getDocument().getLength() < 0) {
			return;
		}
		int firstline = 0;
		int lastline = 0;
		int lineCount = 0;
		statusCurrview.setToolTipText(null);
		try {
			firstline = getFirstVisibleViewLine();
			lastline = getLastVisibleViewLine();
			lineCount = getDependentLineCount();
		} catch (ArrayIndexOutOfBoundsException e) {
			errorOutput("updateViewLines: ArrayIndexOutOfBoundsException  firstline=" + firstline + " lastline= " + lastline + " lineCount= " + lineCount);
			return; 
		}
		int[] ints = new int[3];
		ints[0] = firstline;
		ints[1] = lastline;
		ints[2] = lineCount;
		// A line count of 0 is accepted, but both visible view lines must be positive.
		if (firstline > 0 && lastline > 0 && lineCount >= 0) { 
			String text = buildString(getSymbolText("112"), "%d", ints);
			checkIfText2Long(statusCurrview, text); 	
		}
		else {
			if (traceOutput()) { 
				traceOutput("TextEditPane.updateViewLines() => no valid values to fill view in status bar");
			}
		}
	}   

    /**
     * Invoked by Swing when the UI is updated; re-applies the colors once the
     * system resources are known.
     */
    @Override
    public void updateUI() {
        // JTextPane's constructor already calls this before fields are assigned, so
        // mCompSystemResource is still null on that first call.
        super.updateUI();
        if (mCompSystemResource != null) { 
          colorChanged();
        }
    }

    public void selectLinesOnly(int fromLine, int toLine) {
		int startOffset = 0;
		int endOffset = 0;
		if (fromLine > toLine) { 
			int zwischenspeicher = startOffset;
			startOffset = endOffset;
			endOffset = zwischenspeicher;
		}
		try {
			// If a lookup fails, that offset stays 0; the failure is reported and the selection is
			// still applied.
			startOffset = getLogicalLineStartOffset(fromLine);
		} catch (BadLocationException ex) { 
			if (traceOutput()) { 
				traceOutput("Invalid StartSelection Line: " + fromLine);
			}
			ex.printStackTrace();
		}
		try {
			endOffset = getLogicalLineEndOffset(toLine);
		} catch (BadLocationException ex) { 
			errorOutput("Invalid EndSelection Line: " + toLine);
			ex.printStackTrace();
		}
		// The selection end is one before the line end offset.
		setSelection(startOffset , (endOffset - 1), false);
		updateEditor(); 
	} 

	public void selectViewLinesOnly(int fromLine, int toLine) {
		int startOffset = 0;
		int endOffset = 0;
		try {
			startOffset = getViewLineStartOffset(fromLine);
		} catch (BadLocationException ex) { 
			if (traceOutput()) {
				traceOutput("Invalid StartSelection Line: " + fromLine);
			}
			ex.printStackTrace();
		}
		try {
			endOffset = getViewLineEndOffset(toLine);
		} catch (BadLocationException ex) { 
			errorOutput("Invalid EndSelection Line: " + toLine);
			ex.printStackTrace();
		}
		setSelection(startOffset , (endOffset - 1), false);
		updateEditor(); 
	} 

	private String[] getTextLines() {
		TextEditDocument doc = getEditorDocument();
		if (doc == null)
			return null;
		// Lines are split on "\n" only. For example, "a\nb\n" gives {"a", "b", ""}, and empty text
		// gives one empty line. Null is returned without a document or for a bad range.
		return getTextLines(0, doc.getLength());
	}

	private String[] getTextLines(int startPos, int endPos) {
		Vector<String> lineVector = new Vector<String>();
		String remaindingText = null;
		try {
			remaindingText = getText(startPos, (endPos - startPos));
		}
		catch (BadLocationException ex) {
			errorOutput("TextEditPane.getTextLines(int startPos, int endPos) => BadLocationException");
			return null;
		}
		while (remaindingText != null) {
			int lineLength = remaindingText.indexOf("\n");
			if (lineLength < 0) {
				lineVector.addElement(remaindingText);
				remaindingText = null;
				continue;
			}
			String lineText = remaindingText.substring(0, lineLength);
			remaindingText = remaindingText.substring(lineLength + 1);
			lineVector.addElement(lineText);
		}

		String[] returnList = new String[lineVector.size()];
		for (int i = 0; i < lineVector.size(); i++) {
			returnList[i] = lineVector.elementAt(i);
		}

		return returnList;
	}
	
    /**
     * Static, so the last directory used in any pane becomes the start directory of every pane's
     * dialog.
     */
    private static File mFileDialogDir;  
    private JFileChooser mFileDialog;
    private Object mFileDialogMutex = new Object();
	
    private JFileChooser getFileDialog() {
    	// The chooser is created lazily once per pane. It is returned outside the lock.
    	synchronized(mFileDialogMutex) {
    		if (mFileDialog == null)  {
    			mFileDialog = new JFileChooser();
    			FileTransferHandler.setupTransferHandler(mFileDialog);
    			// The default filters are replaced by the UTF-8 filter, but accept-all stays
    			// selected. The encoding stays null unless the user picks UTF-8.
    			mFileDialog.resetChoosableFileFilters();
    			
    			mFileDialog.addChoosableFileFilter(new UTF8FileFilter());
    			mFileDialog.setFileFilter(mFileDialog.getAcceptAllFileFilter());
    			
    		}
    		if (mFileDialogDir != null) {
    			mFileDialog.setCurrentDirectory(mFileDialogDir);
    		}
    	}
    	return mFileDialog;
    }
	
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		if (traceOutput()) {
			traceOutput("TextEditPane.popupMenuWillBecomeVisible(PopupMenuEvent e)");
		}
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		if (traceOutput()) { 
			traceOutput("TextEditPane.popupMenuWillBecomeInvisible(PopupMenuEvent e)");
		}
	} 

	public void popupMenuCanceled(PopupMenuEvent e) {
		if (traceOutput()) {
			traceOutput("TextEditPane.popupMenuCanceled(PopupMenuEvent e)");
		}
		// The menu reference is dropped whether the menu was cancelled or an entry was chosen.
		popup = null; 
	}

	// Implementation of the interface SapContextMenuListener
	public void handleContextMenuSelected(FunctionCodeEvent e) {
		if (traceOutput()) {
			traceOutput("TextEditPane.handleContextMenuSelected(FunctionCodeEvent e)");
		}

		fireContextMenuSelected(e.getRecordString());
		// Clean up
		popup = null; 
	} 

	public void handleUserUndoRequest(ActionEvent e) {
		try {
			undoMgr.undo();
			// This runs only after a successful undo. A CannotUndoException is logged instead of
			// propagated.
			vlsoClear();
		} 
		catch (CannotUndoException ex) {
			errorOutput("Unable to undo: " + ex);
			ex.printStackTrace();
		}
	}
 
	public void handleUserRedoRequest(ActionEvent e) {
		undoMgr.redo();
	}

	public void handleUserCommentRequest(ActionEvent e){ 
		CommentSelection();		  
	}

	public void handleUserUncommentRequest(ActionEvent e){ 
		UncommentSelection();
	}

	public void handleUserSearchRequest(ActionEvent e) {
		showFindDialog();
	}
  
	public void handleUserSearchNextRequest(ActionEvent e){
		// Reuses the text and options last entered in the find dialog, and beeps when nothing more
		// is found.
		boolean result = FindAndSelectText(getFindDialog().getFindText(), getFindDialog().isCheckCase(),
				getFindDialog().isCheckWholeWord());
		if (result == false) { 
			beepIfNotOutsideCall();
		}
	}

	public void handleUserOpenRequest(ActionEvent e) {
		// The dialog and file read run with the permissions of the SAPGUIUser subject. The null
		// context passed to doAsPrivileged keeps the caller's permissions from being added. The
		// same subject is handed on to fileRead.
		final Subject s = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser);		
		Subject.doAsPrivileged(s, new PrivilegedAction<Object>() {

			public Object run() {
				if (traceOutput()) {
					traceOutput("TextEditPane.handleUserOpenRequest() pushed the open button" );
				}
				int answer = getFileDialog().showOpenDialog(TextEditPane.this);
				if (answer != JFileChooser.APPROVE_OPTION)
					return null;			
				
				String encoding = null;
				if (getFileDialog().getFileFilter() instanceof UTF8FileFilter) {
					encoding = "UTF-8"; 
				}
				
				File selectedFile = getFileDialog().getSelectedFile(); 
				String file = selectedFile.getAbsolutePath();
                // The parent directory is remembered even when the read later fails.
                mFileDialogDir = selectedFile.getParentFile();
				
				fileRead(file, encoding, s);
				return null;
			}					
		}, null);
	}
    
	public void handleUserSaveRequest(final ActionEvent e) 
	{
		final Subject s = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser);		
		Subject.doAsPrivileged(s, new PrivilegedAction<Object>() {

			public Object run() {
				
				if (traceOutput()) {
					// e may be null.
					traceOutput("TextEditPane.handleUserSaveRequest() : " + (e != null ? e.getActionCommand() : ""));
				}             
				int answer = getFileDialog().showSaveDialog(TextEditPane.this);
				if (answer != JFileChooser.APPROVE_OPTION)
					return null; 
                                    
				File selectedFile = getFileDialog().getSelectedFile(); 
				String file = selectedFile.getAbsolutePath();
                mFileDialogDir = selectedFile.getParentFile();
				
				if (file == null)
					return null;
				
                //######## Pruefung, ob File bereits existiert ########
                if(selectedFile.exists())
                {
	                Language lang = Language.getLanguage(getGuiService().getLogonLanguage());
	                Object[] options = BasicJOptionPane.getOptions(lang, JOptionPane.YES_NO_OPTION);
	               
	                JOptionPane myOptionPane = new JOptionPane();
	                myOptionPane.setBackground (Color.white);
                  
	                String msg = lang.getString("msg_FileExists" , "File Already Exists");
	                msg += "!\n";
	                msg += "<" + selectedFile.getPath() + ">\n";
	                msg += lang.getString("msg_Overwrite", "Would you like to overwrite the existing file?");
	                String title = lang.getString("msg_Warning", "Warning");
                  
	                // Option 1 is the default. Only index 0 (the first option) continues; the
	                // second option or closing the dialog keeps the existing file.
	                int result = BasicJOptionPane.showOptionDialog(TextEditPane.this,
	                		 msg,
	                		 title,
	                		 JOptionPane.YES_NO_CANCEL_OPTION,
	                		 JOptionPane.WARNING_MESSAGE,null,options, options[1]);
                  
	                // Bei allem außer "yes" wird schon an dieser Stelle gestoppt
	                if (result != 0)
	                {
	                	return null; 
	                }
                }
                String encoding = null;
                if (getFileDialog().getFileFilter() instanceof UTF8FileFilter) {
                	encoding = "UTF-8"; 
                }

				fileWrite(file, encoding, s);
				return null;
			}					
		},
		null);

	}
    
	private JToolBar getStatusbar() {
		if (statusbar == null) {
			statusbar = createStatusbar();
		}
		return statusbar;
	}

	private void statusBarUpdate() {
		if (statusbar != null) {
			// Requires the status fields to exist. createStatusbar assigns statusbar and all
			// fields before calling this.
			FontMetrics fm = getFontMetrics(statusInsertMode.getFont());
			
			// Set Height of status bar to font
			int prefHeight = fm.getHeight();
			int insetsSiz = statusInsertMode.getInsets().top + statusInsertMode.getInsets().bottom + 4;
			// Height is font height + vertical insets + 4 + 2. For example, 16 + (1 + 1) + 4 + 2 =
			// 24 pixels. The width of 100 is only a preferred size.
			statusbar.setPreferredSize(new Dimension(100, prefHeight + insetsSiz + 2));
			
			insetsSiz = statusInsertMode.getInsets().left + statusInsertMode.getInsets().right + 4;
			
			// Update field widths
			int maxWidth = Math.max(fm.stringWidth(Insert), fm.stringWidth(Overwrite));
			maxWidth += insetsSiz;

			statusInsertMode.setMaxWidth(maxWidth);
			
			maxWidth = fm.stringWidth(TextEditPane.Modified);
			maxWidth += insetsSiz;
			
			statusTextModified.setMaxWidth(maxWidth);
			int w = fm.stringWidth("x"); 
			// Selection and view fields get room for 25 "x" characters plus insets. Longer texts
			// are cut by checkIfText2Long.
			statusCurrview.setMaxWidth(w*25 + insetsSiz);
			statusSelection.setMaxWidth(w*25 + insetsSiz);
		}
	}
	
	private JToolBar createStatusbar() {
		// create the status bar.
		statusbar = new JToolBar("TEC_statusbar");
		statusbar.setFloatable(false);
		statusbar.putClientProperty("type", "TextEditStatusBar");
		
		statusText = new StatusBarTextField();
		statusText.setHorizontalAlignment(JTextField.LEFT);
		statusText.setBorder(new EmptyBorder(0, 0, 0, 0));  
		
		statusTextModified = new StatusBarTextField();
		statusTextModified.setHorizontalAlignment(JTextField.CENTER);
		statusTextModified.setBorder(new EmptyBorder(0, 0, 0, 0));
		statusTextModified.setText((getTextModifiedStatus() ? TextEditPane.Modified : ""));
	
		statusInsertMode = new StatusBarTextField();
		statusInsertMode.setHorizontalAlignment(JTextField.CENTER);
		statusInsertMode.setBorder(new EmptyBorder(0, 0, 0, 0));
		statusInsertMode.setText((isOverWriteMode() ? TextEditPane.Overwrite : TextEditPane.Insert)); 
		
		statusSelection = new StatusBarTextField();
		statusSelection.setHorizontalAlignment(JTextField.LEFT);
		statusSelection.setBorder(new EmptyBorder(0, 0, 0, 0));
		
		statusCurrview = new StatusBarTextField();
		statusCurrview.setHorizontalAlignment(JTextField.LEFT);
		statusCurrview.setBorder(new EmptyBorder(0, 0, 0, 0));
		
		// The order of adding sets the left-to-right order of the status fields, which matches the
		// field comments above.
		statusbar.add(statusText);
		statusbar.addSeparator();
		statusbar.add(statusTextModified);
		statusbar.addSeparator();
		statusbar.add(statusInsertMode);
		statusbar.addSeparator();
		statusbar.add(statusSelection);
		statusbar.addSeparator();
		statusbar.add(statusCurrview);

		// Initialize the statusbar
		statusBarUpdate();
		return statusbar;
	}
	
	private void updateBorders()
	{
		// If the look and feel defines no border under these keys, a lowered bevel border is used
		// instead.
		Border firstFieldBorder = UIManager.getBorder("StatusBar.systemInfoBorder");
		if (firstFieldBorder == null)
		{
			firstFieldBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED);
		}
		
		Border fieldBorder = UIManager.getBorder("StatusBar.pcInfoBorder");
		if (fieldBorder == null)
		{
			fieldBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED);
		}
		
		if (statusText           != null) statusText.setBorder(firstFieldBorder);
		if (statusTextModified   != null) statusTextModified.setBorder(fieldBorder);
		if (statusInsertMode     != null) statusInsertMode.setBorder(fieldBorder);
		if (statusSelection      != null) statusSelection.setBorder(fieldBorder);
		if (statusCurrview       != null) statusCurrview.setBorder(fieldBorder);
	}
	 
	private void updateToolbar() {
		if (isToolBarVisible()) {
			getToolbar().repaint();
		}
	}
	
	private JToolBar getToolbar() {
		if (toolbar == null) {
			toolbar = createToolbar();
		}
		return toolbar;
	} 
	
	// Hilfsklasse, um Action-Event des Buttons mit dieser Komponente als Quelle an die Action weiterzuleiten
	class TBAction  extends AbstractAction
	{
        Action mTEAction;
        
        public TBAction(Action teAction)
        {
        	super();
            mTEAction = teAction;
        }
        
        @Override
        public void actionPerformed(ActionEvent e)
        {
            // The event is rewrapped so the wrapped action sees this pane as its source instead of
            // the toolbar button. The ID, command, time and modifiers are copied unchanged.
            ActionEvent tecEvent = new ActionEvent(TextEditPane.this,
                                                   e.getID(),
                                                   e.getActionCommand(),
                                                   e.getWhen(),
                                                   e.getModifiers());
            mTEAction.actionPerformed(tecEvent);
        }
        
        @Override
        public void setEnabled(boolean newValue)
        {
            // Keeps the wrapped action and this wrapper enabled together. The wrapper's own state
            // is what its buttons follow.
            mTEAction.setEnabled(newValue);
            super.setEnabled(newValue);
        }
    }   

}
