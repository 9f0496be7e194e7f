package com.sap.components.controls.textEdit;

import com.sap.componentServices.accessibility.controlInterfaces.AccSAPTextEditControlI;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.dragdrop.SapDragDropComponentI;
import com.sap.componentServices.dragdrop.SapDragDropLocalI;
import com.sap.components.controls.contextMenu.SapContextMenu;
import com.sap.components.controls.textEdit.accessories.TextEditEditorKit;
import com.sap.components.controls.textEdit.accessories.TextEditUndoManager;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.util.IOUtils;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.security.AccessControlException;
import java.security.Permissions;
import java.security.PrivilegedAction;
import java.util.Hashtable;
import javax.security.auth.Subject;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Keymap;

/**
 * Editor control built on a styled text pane; it registers itself as the listener for its own
 * caret, viewport, key, property and context-menu events.
 */
public class TextEditPane extends JTextPane implements ActionListener, PropertyChangeListener, KeyListener, ChangeListener, CaretListener, SapContextMenuListener, TextEditViewI, TextEditContextI, TextEditDocumentI, TextEditEditorKitI, GuiAmbiPropsChangeListener, SapDragDropComponentI, GuiScriptServiceUserI, SapDragDropLocalI, AccSAPTextEditControlI
{
  //To indicate that the textEditor was clicked at via the ContextMenu to the SAPGui
  private boolean contextMenuViaSapGui = false;
  private DPDataI R3TableType = null;
	private TextEditUndoManager undoMgr;
    private int cursorX = 0;
    private int cursorY = 0;
    
	private JTextField statusText;
	private StatusBarTextField statusTextModified;
	private StatusBarTextField statusInsertMode;
	private StatusBarTextField statusSelection;
	private StatusBarTextField statusCurrview;	
	private JScrollPane scrollPane;
	public JPanel panel;
	private FindDialogBox mFindDialog;
	private JFileChooser mFileDialog;
	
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
	private JToolBar toolbar;
	private JToolBar statusbar;
	private SapContextMenu popup;
	
	private AbstractButton comp_cut;
	private AbstractButton comp_copy;
	private AbstractButton comp_paste;
	private AbstractButton comp_undo;
	private AbstractButton comp_redo;
	private AbstractButton comp_find;
	private AbstractButton comp_findnext;
	private AbstractButton comp_open;
	private AbstractButton comp_save;	
	private Font font_fixed;
	private Font font_proportional;

    /**
     * Simple wrapper for actions to add TextEditControl as event source.
     */
    class TBAction extends AbstractAction
    {
        Action mTEAction;

        public TBAction(Action teAction)
        {
            mTEAction = teAction;
        }

        public void actionPerformed(ActionEvent e)
        {
            // source of the forwarded event is this TextEditPane
            ActionEvent tecEvent = new ActionEvent(TextEditPane.this, e.getID(), e.getActionCommand(), e.getWhen(), e.getModifiers());
            mTEAction.actionPerformed(tecEvent);
        }

        /**
         * Enables the wrapped action and the wrapper together, so controls bound to either one
         * show the same state.
         */
        public void setEnabled(boolean newValue)
        {
            mTEAction.setEnabled(newValue);
            super.setEnabled(newValue);
        }
    }
    
    /**
     * Placeholder metrics that stay in use until updateFontData measures the current font.
     */
    private int mFontHeight = 18;
    private int mFontWidth_Space = 18;
    private int mFontWidth_M = 18;
    
    /**
     * Clears every cached color, then applies read-only or edit background, caret and selection
     * colors.
     */
    public void initColors()
    {
		
		color_editForeground = null;
	    color_editBackground = null;

		color_readOnlyBackground = null;
	    color_readOnlyForeground = null;

		color_breakpointBackground = null;
		color_highlightForeground = null;

		color_editProtectedForeground = null;
		color_readOnlyProtectedForeground = null;
		color_statusBar = null;
		color_background = null;
		color_breakpointBackground = null;
		
		if (this.isReadOnly())
		{
			this.setBackground(getReadOnlyBGColor());
		}
		else
		{
			this.setBackground(getEditBGColor());
		}
		this.setCaretColor(getEditFGColor());
		this.setSelectedTextColor(getSelectionFGColor());
		this.setSelectionColor(getSelectionColor());

		// panel must already exist when this runs.
		panel.setBackground(getBackgroundColor());
		panel.setOpaque(true);
		if (mFindDialog!=null)
			mFindDialog.repaint();
		if (mFileDialog!=null)
			mFileDialog.repaint();
    }
    private Color color_editForeground = null;
    private Color color_editBackground = null;
    private Color color_readOnlyBackground = null;
    private Color color_readOnlyForeground = null;
    private Color color_breakpointBackground = null;
    private Color color_highlightForeground = null;
    private Color color_editProtectedForeground = null;
    private Color color_readOnlyProtectedForeground = null;
    private Color color_statusBar = null;
    private Color color_background = null;

    private void initFonts()
    {
    
    	// Both cached fonts are cleared before one is picked for the wrap mode.
    	font_fixed = null;
    	font_proportional = null;
		
		int wrap = getWordWrapMode();
		// word wrap mode 2 uses the fixed font
		if(wrap == 2)   
		{
			setFont(this.getFixedFont());
		}
		else
		{
			setFont(this.getProportionalFont());
		}
    }
    /**
     * Re-measures height, space width and 'm' width of the current font. toolbar must already
     * exist; the status fields are touched only when the status bar exists.
     */
    public void updateFontData()
    {
	    Font font = this.getFont();
	    FontMetrics fm = this.getFontMetrics(font);

		vlsoClear();
	    mFontHeight = fm.getHeight();
	    mFontWidth_Space = fm.charWidth(' ');
	    mFontWidth_M = fm.charWidth('m');

		if (statusbar!=null)
        {
            Font fontProp = getProportionalFont();
            statusInsertMode.setFont(fontProp);
            statusText.setFont(fontProp);
            statusTextModified.setFont(fontProp);
            statusCurrview.setFont(fontProp);
            statusSelection.setFont(fontProp);
        }
        statusBarUpdate();
        updateStatusBar();
	    
	    // Clearing the preferred size lets the toolbar size itself again for the new font.
	    toolbar.setPreferredSize(null);
	    toolbar.setFont(font);
	    Component[] comps = toolbar.getComponents();
	    for (int i = 0; i < comps.length; i++)
	    {
	    	Component c = comps[i];    
	    	c.setFont(font);
	    }
	    
    }
    private void initActions()
    {
        openAction = new TBAction(new TextEditEditorKit.OpenAction("open"));
        saveAction = new TBAction(new TextEditEditorKit.SaveAction("save"));
        undoAction = new TBAction(new TextEditEditorKit.UndoAction("undo"));
        redoAction = new TBAction(new TextEditEditorKit.RedoAction("redo"));
        findAction = new TBAction(new TextEditEditorKit.FindAction("find"));
        findNextAction = new TBAction(new TextEditEditorKit.FindNextAction("find-next"));
        copyAction = new TBAction(new TextEditEditorKit.CopyAction());
        cutAction = new TBAction(new DefaultEditorKit.CutAction());
        pasteAction = new TBAction(new DefaultEditorKit.PasteAction());
        commentAction = new TBAction(new TextEditEditorKit.CommentAction("comment-line"));
        uncommentAction = new TBAction(new TextEditEditorKit.UncommentAction("uncomment-line"));	
        initKeymap();
    }
    /**
     * Key bindings not defined in the new keymap fall through to the previous keymap, which
     * becomes its parent.
     */
    private void initKeymap()
    {	
        // Install a keymap with the editor's own key bindings on top of the current one
        Keymap parent = this.getKeymap();
        Keymap myKeymap = this.addKeymap("New Keymap", parent);

        loadKeymap(myKeymap, kKeyBindings, this.getActions());
        this.setKeymap(myKeymap);	
        
    }
    /**
     * Actions are keyed by their NAME value. With duplicate names the later action wins, and a
     * null name makes Hashtable throw.
     */
    public Hashtable<String,Action> getCommands() 
    {
        Hashtable<String,Action> commands = new Hashtable<String,Action>();
        Action[] actions = getActions();
        
        for (int i = 0; i < actions.length; i++) 
        {
        	Action a = actions[i];
        	commands.put((String) a.getValue(Action.NAME), a);
        }	

        
        return commands;
    }
    /**
     * The kit must be registered before setContentType, which looks up the kit for that type.
     */
    private void initEditorKit()
    {
        TextEditEditorKit mykit = new TextEditEditorKit(this);
        setEditorKitForContentType("text/abap", mykit);
        setContentType("text/abap");
    }
    
    private void initChangeListener()
    {
		scrollPane.getViewport().addChangeListener(this);
    }
    /**
     * Counterpart of initChangeListener; it must be given the same viewport to take effect.
     */
    private void removeChangeListener()
    {
		scrollPane.getViewport().removeChangeListener(this);
    }
    public void initUndoListener()
    {
		getStyledDocument().addUndoableEditListener(undoMgr);
    }
    
    private void initCaretListener()
    {
        this.addCaretListener(this);
    }
    
    /**
     * The menu opens at the last stored cursorX/cursorY; if no menu is created, nothing is shown.
     */
    public void setContextMenu(DPDataI data)
                   {
                       popup = createPopupMenu(data);
                       if (popup != null)
                       {
                           popup.setGuiScriptService(getGuiScriptService());
                           popup.ctxMenuRecordModeChanged(getContextMenuRecordMode());
                           popup.show(this, cursorX, cursorY);
                       }
                   }

					   
                   /*
                    * Sets the information if the ContextMenu was called directly via the SAPGui or
                    * via a key binding.
                    */
                   public void setContextMenuViaSapGui(boolean value)
                   {
                       if (traceOutput()) traceOutput("TextEditPane.setContextMenuViaSapGui(boolean value)");
                       contextMenuViaSapGui = value;
                   }

                   /*
                    * Returns if the ContextMenu was called directly via the SAPGui or
                    * via a key binding.
                    */
                   public boolean isContextMenuViaSapGui()
                   {
                       if (traceOutput()) traceOutput("TextEditPane.getContextMenuViaSapGui()");
                       return contextMenuViaSapGui;
                   }

                   /*
                    * Synchronized access to the current R3TableType variable.
                    */
                   public synchronized void SetR3TableType(DPDataI data)
                   {
                       if (traceOutput()) traceOutput("TextEditPane.SetR3TableType(DPDataI data)");
                       R3TableType = data;
                   }
			   
	/**
	 * Prefixes view lines fromLine..toLine, 1-based, with the comment prefix. The range is clamped
	 * to 1..viewLineCount. It returns with no change when comment highlighting is off, the prefix
	 * is null or empty, or protected text lies in the range while editing of protected text is
	 * disabled.
	 */
	public void CommentLines(int fromLine, int toLine)
	{
		if (traceOutput()) traceOutput("TextEditPane.CommentLines(int fromLine, int toLine)");

		if (!isAutoHighlightComments()) return;
				
		this.updateView();
		int viewLineCount = this.getViewLineCount();

		String comment = getCommentPrefixAtStartOfLine();
		
		int lineBeginPos = 0;
		boolean saveOverwriteMode = isOverWriteMode();
		
		if (comment==null) return;

		if (fromLine<1)
			fromLine = 1;

		if  (toLine > viewLineCount)
		{
			toLine = viewLineCount;
		}

		if (comment.length()<1) return;

		if ( !isEnableEditingOfProtectedText() )
		{
			try
			{
				int beginPos = this.getViewLineStartOffset(fromLine);
				int endPos = this.getViewLineEndOffset(toLine);
				if(containsProtected(beginPos,endPos))
					return;
			}
			catch(BadLocationException ex)
			{
				errorOutput("CommentLines(int fromLine, int toLine) => BadLocationException");
				return;
			}
		}

		saveSelection();

		// All inserts between beginCollecting and endCollecting are grouped by the undo manager.
		getUndoManager().beginCollecting();
		
		for (int line=fromLine; line<=toLine; line++)
		{
			try
			{
				lineBeginPos = this.getViewLineStartOffset(line);
			}
			catch(BadLocationException ex)
			{
				errorOutput("CommentLines(int fromLine, int toLine) => BadLocationException");
			}
			
			//Insert mode
			setOverWriteMode(false);
			insertInDocument(lineBeginPos, comment);
			// When the range now reports protected text, the first inserted character is marked
			// protected too.
			if ( containsProtected(lineBeginPos, lineBeginPos+1) )
			{
				getEditorDocument().setProtected(lineBeginPos, lineBeginPos+1, true);
			}
			setOverWriteMode(saveOverwriteMode);
	
			//Always hard break at end
			if(isViewLineSoftBrokenAtEnd(line))
				breakViewLineHard(line);

			// the inserted prefix may wrap the last line into further view lines
			if(line == toLine)
			{
				// Example: 100 view lines before and 102 after the prefix lands on the last line
				// gives 2, so toLine grows by 2 and the two wrapped continuation lines get a
				// prefix as well.
				int newViewLineCount = this.getViewLineCount() - viewLineCount;
				if(newViewLineCount > 0)
				{
					toLine += newViewLineCount;
					viewLineCount = this.getViewLineCount();
				}
			}
		}
	
		getUndoManager().endCollecting();

		restoreSelection();
	}
	/**
	 * Without a selection only the current view line is commented.
	 */
	public void CommentSelection()
	{
		if (traceOutput()) traceOutput("TextEditPane.CommentSelection()");

		if (!isAutoHighlightComments()) return;
		
		this.updateView();
		
		int fromLine;
		int toLine;
		
		if (this.getSelectedText() == null)
		{	
			fromLine = this.getCurrentViewLine();
			toLine = this.getCurrentViewLine();
		}
		else
		{
			fromLine = GetSelectionPosStartLine();
			toLine = GetSelectionPosEndLine();
		}

		CommentLines(fromLine, toLine);
	}
	
	public void EmptyUndoBuffer()
	{
		if (traceOutput()) traceOutput("TextEditPane.EmptyUndoBuffer()");

		undoMgr.discardAllEdits();
		updateActions();
		updateStatusBar();
	}
	
    public void FileOpen(String fileName)
    {
        Subject s = getGuiService().getSessionSubject("The text edit control wants to read data from \"" + fileName + "\"");
        FileOpen(fileName, null, s);
    }
    public void FileOpen(String fileName, Subject s)
    {
        FileOpen(fileName, null, s);
    }
	
	public synchronized void FileOpen(String fileName, String encoding, Subject s)
	{
		if (traceOutput()) traceOutput("TextEditPane.FileOpen(String fileName)");
		
		// Loading replaces the whole text, so nothing is read unless all of it may be removed.
		if (possibleRemove(0,this.getTextLength()) == false)
		{
			if (traceOutput()) traceOutput("TextEditPane.FileOpen(String fileName) isProtected/readOnly NO file replace");
			return;
		}
	
		// A null or empty name hands the request to the interactive open dialog.
		if ((fileName==null) || (fileName.length()<1))
		{
			handleUserOpenRequest(null);
		}
		else
		{
            if (s == null)
            {
                s = getGuiService().getSessionSubject("The text edit control wants to read data from \"" + fileName + "\"");
            }
            fileRead(fileName, encoding, s);
		}
	}
    /**
     * When an upload directory is configured, temporary read permission is granted for the
     * directory itself, its direct children ("*") and everything below it ("-"). The grant is
     * keyed by session and tied to the subject's principals.
     */
    private void fileRead(final String fileName, final String _encoding, Subject s)
    {
        String permissionKey = null;
        File uploadPath = GuiDesktopModel.getCommandPath("UploadDirectory");
        if (uploadPath != null)
        {
            permissionKey = getSessionKey() + ":" + "readFromFile";
            Permissions pList = new Permissions();
            pList.add(new FilePermission(uploadPath.getAbsolutePath(), "read"));
            pList.add(new FilePermission(uploadPath.getAbsolutePath() + File.separator + "*", "read"));
            pList.add(new FilePermission(uploadPath.getAbsolutePath() + File.separator + "-", "read"));
            SAPGUIPolicy.getInstance().addTemporaryPermissions(permissionKey, pList, s.getPrincipals(), null);
        }
        // With a null context the caller's stack is not part of the check; only the action and the
        // subject's principals count.
        Subject.doAsPrivileged(s, new PrivilegedAction<Object>(){
            public Object run()
            {
                try
                {
                    fileReadIntern(fileName, _encoding);
                }
                catch(AccessControlException e)
                {
                    String errorMessage = "Read access to \"" + fileName + "\" has been denied.";
                    Notify.accessViolation(errorMessage, e);
                }
                return null;
            }
        }, null);
    }
	private void fileReadIntern(String fileName, String _encoding)
	{
		// The selection is collapsed to offset 0 before anything is loaded.
		setSelection(0,0,false);
		
		File f = new File(fileName);
		if (IOUtils.fileExists(f))
		{
			synchronized(this)
			{
				// Undo storage is off while the file loads, so the load cannot be undone; storage
				// is switched back on and the buffer emptied afterwards.
				getUndoManager().setStoreEdits(false);
				String encoding = _encoding;
				FileInputStream fis = null;
				InputStreamReader reader = null;
				BufferedReader bufReader = null;

				try
				{
					fis = new FileInputStream(fileName);
					if (encoding == null)
					{
						reader = new InputStreamReader(fis);
						// With no encoding given, the platform default is recorded here so the BOM
						// check below still runs. getEncoding returns the historical name, e.g.
						// "UTF8", which is why both spellings are compared.
						encoding = reader.getEncoding();
					}
					else
					{
						reader = new InputStreamReader(fis, encoding);
					}
					bufReader = new BufferedReader(reader);

					read(bufReader, f);
                    // For UTF-8 text, a leading byte order mark (U+FEFF) is removed from the document.
                    if (encoding != null && (encoding.equals("UTF8") || encoding.equals("UTF-8")))
                    {
                        try
                        {
                            String start = getText(0, 1);
                            if (start != null && start.length() > 0)
                            {
                                final String UTF8_BOM = "\uFEFF";
                                boolean hasBOM = start.startsWith(UTF8_BOM);
                                if (hasBOM)
                                {
                                    traceOutput("TextEditPane.fileReadIntern(fileName, encoding) remove BOM for UTF-8 text file.");
                                    removeInDocument(0, 1);
                                }
                            }
                        }
                        catch (BadLocationException ble)
                        {
                            // empty document: nothing to remove
                        }
                    }
				}
				catch (IOException e)
				{
					errorOutput("TextEditPane.fileReadIntern(fileName, encoding) => " + e);
				}
				finally
				{
					// Closing both readers shouldn't be necessary, but anyways...
					if (bufReader != null)
					{
						try
						{
							bufReader.close();
							// Closing the buffered reader closes the whole chain, so the inner
							// references are dropped to skip the later close calls.
							reader = null;
							fis = null;
						}
						catch (IOException ex2)
						{
							// ignore exception by closing
						}
					}
					if (reader != null)
					{
						try
						{
							reader.close();
							reader = null;
							fis = null;
						}
						catch (IOException ex2)
						{
							// ignore exception by closing
						}
					}
					if (fis != null)
					{
						try
						{
							fis.close();
						}
						catch (IOException ex2)
						{
							// ignore exception by closing
						}
					}
				}

				getUndoManager().setStoreEdits(true);
				setTextModifiedStatus(true);
				EmptyUndoBuffer();
			
				initChangeListener();
				
				updateEditor();
				updateView();
			}
		}
		else
		{
			// A missing file leaves the text unchanged apart from the selection reset above. The
			// error dialog uses the logon language.
			traceError("TextEditPane.readFromFile(<"+fileName+">) File doesn't exist!");
			Language lang = Language.getLanguage(getGuiService().getLogonLanguage());
			String title = lang.getString("msg_fileError", "File not found!");
			String message = title + "\n<"+fileName+">";
			// message type 0: error message
			BasicJOptionPane.showMessageDialog(
											 lang, 
											  this,
											  message,
											  title,
											  0);
		}
	}
	
	
	
	
	
	/**
	 * Property names must be non-null. "system" and "theme" are passed on as client properties to
	 * the scroll pane, the status bar and its fields, and the toolbar buttons. Each is
	 * null-checked because any of them may not exist yet.
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
		String propertyName = e.getPropertyName();
	
		if(propertyName.equals("system") || propertyName.equals("theme"))
		{
			if (this.scrollPane!=null)
			{
				this.scrollPane.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.statusbar!=null)
			{
				this.statusbar.putClientProperty(propertyName, e.getNewValue());
			}
			
			if (this.statusText!=null)
			{
				this.statusText.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.statusTextModified!=null)
			{
				this.statusTextModified.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.statusInsertMode!=null)
			{
				this.statusInsertMode.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.statusSelection!=null)
			{
				this.statusSelection.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.statusCurrview!=null)
			{
				this.statusCurrview.putClientProperty(propertyName, e.getNewValue());
			}
	
			if (this.comp_cut!=null)
			{
					this.comp_cut.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.comp_copy!=null)
			{
					this.comp_copy.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.comp_paste!=null)
			{
					this.comp_paste.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.comp_undo!=null)
			{
					this.comp_undo.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.comp_redo!=null)
			{
					this.comp_redo.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.comp_find!=null)
			{
					this.comp_find.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.comp_findnext!=null)
			{
					this.comp_findnext.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.comp_open!=null)
			{
					this.comp_open.putClientProperty(propertyName, e.getNewValue());
			}
			if (this.comp_save!=null)
			{
					this.comp_save.putClientProperty(propertyName, e.getNewValue());
			}
		}
		else
		if (propertyName.equals("overwrite"))
		{
			// "overwrite" expects a non-null Boolean as its new value.
			boolean mode = ((Boolean)e.getNewValue()).booleanValue();
			setOverWriteMode(mode);
		}
		else
		if (propertyName.equals("updatestatusbar"))
		{
			updateStatusBarLocal();
		}
		else
		if (propertyName.equals("font"))
		{
			updateFontData();
		}
	}

	
	public void FileSaveAs(String fileName)
	{
		FileSaveAs(fileName, null);
	}
	public synchronized void FileSaveAs(String fileName, String encoding)
	{
		if (traceOutput()) traceOutput("TextEditPane.FileSaveAs(String fileName)");
	
		// A null or empty name hands the request to the interactive save dialog.
		if ((fileName==null) || (fileName.length()<1))
		{
			handleUserSaveRequest(null);
		}
		else
		{
            Subject s = getGuiService().getSessionSubject("The text edit control wants to save data to \"" + fileName + "\"");
            fileWrite(fileName, encoding, s);
		}
	}
    /**
     * Grants temporary read and write permission on the download directory, its children and all
     * descendants. The grant is removed after the privileged block returns, also when the write
     * failed inside it.
     */
    private void fileWrite(final String fileName, final String _encoding, Subject s)
    {
        String permissionKey = null;
        File downloadPath = GuiDesktopModel.getCommandPath("DownloadDirectory");
        if (downloadPath != null)
        {
            permissionKey = getSessionKey() + ":" + "writeToFile";
            Permissions pList = new Permissions();
            pList.add(new FilePermission(downloadPath.getAbsolutePath(), "read,write"));
            pList.add(new FilePermission(downloadPath.getAbsolutePath() + File.separator + "*", "read,write"));
            pList.add(new FilePermission(downloadPath.getAbsolutePath() + File.separator + "-", "read,write"));
            SAPGUIPolicy.getInstance().addTemporaryPermissions(permissionKey, pList, s.getPrincipals(), null);
        }
        Subject.doAsPrivileged(s, new PrivilegedAction<com.sap.platin.trace.T>(){
            String encoding = _encoding;

            public com.sap.platin.trace.T run()
            {
                File f = new File(fileName);
                Writer out = null;
                try
                {
                    if (encoding == null)
                    {
                        out = new EncFileWriter(f);
                    }
                    else
                    {
                        out = new EncFileWriter(f, encoding);
                    }
                    // Output reaches the file by the latest when the writer is closed in the
                    // finally block.
                    write(out);
                }
                catch (IOException e)
                {
                    errorOutput(e.toString());
                }
                catch(AccessControlException e)
                {
                    String errorMessage = "Write access to \"" + fileName + "\" has been denied.";
                    Notify.accessViolation(errorMessage, e);
                }
                finally
                {
                    if (out != null)
                    {
                        try
                        {
                            out.close();
                        }
                        catch (Exception e)
                        {
                        }
                    }
                }
                return null;
            }
        }, null);
        SAPGUIPolicy.getInstance().removeTemporaryPermissions(permissionKey);
    }
    // File writer using the given character encoding, or the default one if none is given.
    class EncFileWriter extends OutputStreamWriter
    {

        public EncFileWriter(File file, String encoding) throws IOException
        {
            // FileOutputStream truncates an existing file, so saving always replaces its contents.
            super(new FileOutputStream(file), encoding);
        }

        public EncFileWriter(File file) throws IOException
        {
            super(new FileOutputStream(file));
        }
    }

}
