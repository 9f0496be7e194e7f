package com.sap.components.controls.textEdit;
import com.sap.componentServices.accessibility.controlInterfaces.AccSAPTextEditControlI;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.dragdrop.SapDragDropComponentI;
import com.sap.componentServices.dragdrop.SapDragDropLocalI;
import com.sap.components.controls.textEdit.accessories.TextEditDocument;
import com.sap.components.controls.textEdit.accessories.TextEditEditorKit;
import com.sap.components.controls.textEdit.accessories.TextEditUndoManager;
import com.sap.components.controls.textEdit.util.ProtectionChangeOffset;
import com.sap.components.util.StringUtil;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledEditorKit;

public class TextEditPane extends JTextPane
    implements ActionListener,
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
               AccSAPTextEditControlI
{
    private GuiScriptServiceI mGuiScriptService;
    private String stateText = null;
    private boolean mToolBarVisible = true;
    private boolean mStatusBarVisible = true;
    private GuiServiceI guiService;
    private TextEditUndoManager undoMgr;
    private JScrollPane scrollPane;
    public JPanel panel;
    private FindDialogBox mFindDialog;
    private JFileChooser mFileDialog;
    private Vector<SapTextEditListener> mSapTextEditListeners;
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
    private Boolean mContainsProtected;
    private static boolean mIsMac = System.getProperty("os.name").toLowerCase().startsWith("mac");
    private static String mJavaVers;
    private JToolBar toolbar;
    private JToolBar statusbar;
    private AbstractButton comp_cut;
    private AbstractButton comp_copy;
    private AbstractButton comp_paste;
    private AbstractButton comp_undo;
    private AbstractButton comp_redo;
    private AbstractButton comp_find;
    private AbstractButton comp_findnext;
    private AbstractButton comp_open;
    private AbstractButton comp_save;
    private int mFontWidth_Space = 18;

    //============================================================================================================================================================
    //=========================================================================== Document protected ========================================================================
    //============================================================================================================================================================

    private  ProtectionChangeOffset[] getProtectionChangeOffsetList()
    {
        // Returns one entry per offset where the protection state changes, in ascending offset
        // order. An empty document gives an empty array, never null. Example: in a 5-character
        // document where offsets 1 to 3 are protected, the result is (0,6), (1,1), (3,3), (5,6).
        Vector<ProtectionChangeOffset> listVector = new Vector<>();

        int docLength = getDocument().getLength();

        if (docLength == 0) // entirely empty document
        {
            // leaving vector empty
        }
        else if (docLength == 1) // document with one character
        {
           // A lone character gets a single entry: 5 when it is protected and not an insert
           // position, otherwise 6.
           if (isProtected(0) && (!isInsertPosition(0)))
           {
                listVector.add(new ProtectionChangeOffset(0, 5));
           }
           else // completely unprotected document
           {
               listVector.add(new ProtectionChangeOffset(0, 6));
           }

        }
        else if (docLength == 2) // special cases with two characters
        {
            if (isProtected(0) && (!isInsertPosition(0)))
            {
                if (isProtected(1) && (!isInsertPosition(1)))
                {
                    listVector.add(new ProtectionChangeOffset(0, 1));
                    listVector.add(new ProtectionChangeOffset(1, 3));
                }
                else
                {
                    listVector.add(new ProtectionChangeOffset(0, 5));
                    listVector.add(new ProtectionChangeOffset(1, 6));
                }
            }
            else
            {
                if (isProtected(1) && (!isInsertPosition(1)))
                {
                    listVector.add(new ProtectionChangeOffset(0, 6));
                    listVector.add(new ProtectionChangeOffset(1, 5));
                }
                else
                {
                    listVector.add(new ProtectionChangeOffset(0, 2));
                    listVector.add(new ProtectionChangeOffset(1, 4));
                }
            }
        }
        else // the general algorithm
        {
            // The protection status of the preceding, the current and
            // the following offset decides which change is recorded.
            boolean preceding = isProtected(0);
            boolean current = isProtected(1);

            // entry for the first offset
            if (preceding)
            {
                if (current)
                {
                    listVector.add(new ProtectionChangeOffset(0, 1));
                }
                else
                {
                    listVector.add(new ProtectionChangeOffset(0, 5));
                }
            }
            else
            {
                if (current)
                {
                    listVector.add(new ProtectionChangeOffset(0, 6));
                }
                else
                {
                    listVector.add(new ProtectionChangeOffset(0, 2));
                }
            }

            // take care of the 'normal' offsets
            for (int i = 1; i < docLength -1; ++i)
            {
                // Only the look-ahead offset treats an insert position as unprotected. The
                // preceding and current flags that seed the walk use plain isProtected.
                boolean following = (isProtected(i + 1) && (!isInsertPosition(i + 1)));
                if (preceding)
                {
                    if (current)
                    {
                        if (!following)
                        {
                            listVector.add(new ProtectionChangeOffset(i, 3));
                        }
                        // nothing to record while the protection continues
                    }
                    else
                    {
                        if (following)
                        {
                            listVector.add(new ProtectionChangeOffset(i, 6));
                        }
                        else
                        {
                            listVector.add(new ProtectionChangeOffset(i, 2));
                        }
                    }
                }
                else
                {
                    if (current)
                    {
                        if (following)
                        {
                            listVector.add(new ProtectionChangeOffset(i, 1));
                        }
                        else
                        {
                            listVector.add(new ProtectionChangeOffset(i, 5));
                        }
                    }
                    else
                    {
                        if (following)
                        {
                            listVector.add(new ProtectionChangeOffset(i, 4));
                        }
                        // nothing to record inside an unprotected area
                    }
                }
                // finally, set up preceding, current for the next offset for
                // the next iteration over offsets
                preceding = current;
                current = following;
            }

            //special cases for last character

            if (preceding)
            {
                if (current)
                {
                    listVector.add(new ProtectionChangeOffset(docLength, 3));
                }
                else
                {
                    listVector.add(new ProtectionChangeOffset(docLength, 6));
                }
            }
            else
            {
                if (current)
                {
                    listVector.add(new ProtectionChangeOffset(docLength, 5));
                }
                else
                {
                    listVector.add(new ProtectionChangeOffset(docLength, 4));
                }
            }
        }

        // finally, put vector into array and return
        ProtectionChangeOffset[] ret = new ProtectionChangeOffset[listVector.size()];
        for (int i = 0; i < listVector.size(); ++i)
        {
            ret[i] = listVector.elementAt(i);
        }
        return ret;
    }

    boolean isInsertPosition(int offset)
    {
        boolean retVal = false;
        TextEditDocument ted = getEditorDocument();
        // With no editor document, no offset counts as an insert position.
        if (ted != null)
        {
            retVal = ted.isInsertPosition(offset);
        }
        return retVal;
    }

    boolean isProtected(int position)
    {
    	TextEditDocument ted = getEditorDocument();
        // With no editor document, nothing is protected.
        if (ted == null)
        {
        	return false;
        }
        return ted.isProtected(position);
    }

    private  boolean containsProtected()
    {
        // The whole-document answer is computed on the first call and reused while the field is
        // non-null. The range runs to getLength() inclusive, so the position after the last
        // character is also checked.
        if (mContainsProtected == null)
        {
            boolean po = containsProtected(0, getDocument().getLength());
            mContainsProtected = new Boolean(po);
        }
        return mContainsProtected.booleanValue();
    }

    private boolean containsProtected(int start, int end)
    {
        // Both bounds are inclusive. When start > end, the result is false.
        for (int offset = start; offset <= end; ++offset)
        {
            if (isProtected(offset))
            {
                return true;
            }
        }
        return false;
    }

    private boolean isProtected(int start, int end)
    {
        // Both bounds are inclusive. When start > end, the loop never runs and the result is true.
        for (int offset = start; offset <= end; ++offset)
        {
            if (!isProtected(offset))
            {
                return false;
            }
        }
        return true;
    }

    public boolean drawProtected(int position)
    {
        return isProtected(position);
    }

    //======================================================= Auxiliary private methods for partially protected documents ===============================================


    private  boolean doesViewLineContainProtectedRegion(int viewLine)
    {
        int start = 0;
        int end   = 0;
        try
        {
          start = getViewLineStartOffset(viewLine);
          end   = getViewLineEndOffset(viewLine);
        }
        catch(BadLocationException ble)
        {
          errorOutput("TextEditPane.doesViewLineContainProtectedRegion(int viewLine) => BadLocationException");
          // If the line bounds cannot be resolved, the line is treated as containing protected
          // text.
          return true;
        }
        // The end offset is inclusive, so the character at the line's end offset is also tested.
        for (int pos = start; pos <= end; ++pos)
        {
          if (isProtected(pos))
          {
            return true;
          }
        }
        return false;
    }


    @Override
    public boolean containsDrawProtected(int start, int end)
    {
    	for (int offset = start; offset <= end; ++offset)
    	{
    		if(drawProtected(offset))
    		{
    			return true;
    		}
    	}
    	return false;
    }

    public boolean drawComment(int position)
    {
        if (!isAutoHighlightComments())
        {
            return false;
        }
        // The test uses the whole view line holding the position, so every position on that line
        // gets the same answer.
        int viewLineNumber = getViewLineAtPosition(position);
        String lineString = getViewLineText(viewLineNumber);
        if (lineString.startsWith(getCommentPrefixAtStartOfLine()))
        {
            return true;
        }
        return false;
    }

    public boolean setUnprotectedTextPart(int partNum, String newText)
    {
        int indexStart = 0;
        int indexEnd   = 0;
        indexStart = getUnprotectedPartIndexStart(partNum);
        indexEnd   = getUnprotectedPartIndexEnd(partNum);
        try
        {
            // The part end index is inclusive, hence the +1. Example: start 10 and end 14 replace
            // 5 characters. Returns false, leaving the text unchanged, when the range is rejected.
            getEditorDocument().replace(indexStart, indexEnd - indexStart + 1, newText, null);
            return true;
        }
        catch (BadLocationException e)
        {
          errorOutput("TextEditPane.setUnprotectedTextPart(partNum, newText): Bad LocationException");
          return false;
        }
    }

    public String getUnprotectedTextPart(int partNum)
    {
        int indexStart = 0;
        int indexEnd   = 0;
        indexStart = getUnprotectedPartIndexStart(partNum);
        indexEnd   = getUnprotectedPartIndexEnd(partNum);
        // a missing or empty document has no unprotected text part
        if ((getDocument() == null) || (getDocument().getLength() < 1) )
        {
            return null;
        }
        else
        {
            String ret = null;
            try
            {
                ret = getDocument().getText(indexStart, indexEnd - indexStart + 1);
            }
            catch (BadLocationException ex)
            {
              errorOutput("TextEditPane.getUnprotectedTextPart(partNum) => BadLocationException");
            }

            return ret;
        }
    }

    private void waitForView()
    {
        // empty
    }


    //========================================================================================= Public TextEditViewI Implementation ========================================================
    @Override
    public  int getSpan()
    {
        // Width in the same units as mFontWidth_Space per column. Example: wrap position 72 gives
        // 72 * 18 = 1296, or 1314 on the Mac with Java 1.6.
        int span = getWordWrapPosition() * mFontWidth_Space;
        // Java 1.6 on the Mac needs the width of one more space
        if (mIsMac)
        {
            // The version is read once and kept in a static field shared by all panes.
            if (mJavaVers == null)
            {
                mJavaVers = System.getProperty("java.version");
            }
            if ((mJavaVers != null) && (mJavaVers.startsWith("1.6")))
            {
                span = span + mFontWidth_Space;
            }
        }
        return span;
    }

    @Override
    public Rectangle getRectAtPosition(int position)
      throws BadLocationException
    {
        return getUI().modelToView(this, position);
    }

    //========================================================================================= overridden JTextComponent Methods =========================================================

    @Override
    public void setCaretPosition(int position)
    {
        if (traceOutput())
        {
            traceOutput("TextEditPane.setCaretPosition(int position=" + position + ")");
        }
        // JTextComponent rejects positions below 0 or beyond the document length with
        // IllegalArgumentException. Here that is only traced, and the caret stays where it was.
        try
        {
            super.setCaretPosition(position);
        }
        catch (IllegalArgumentException e)
        {
            traceError("TextEditPane.setCaretPosition(int position=" + position + ") => IllegalArgumentException", e);
        }
    }

    @Override
    public void moveCaretPosition(int position)
    {
        if (traceOutput())
        {
            traceOutput("TextEditPane.moveCaretPosition(int position=" + position + ")");
        }
        if (isOutsideCall())
        {
        }
        // As in setCaretPosition, an out-of-range position is logged and ignored instead of
        // thrown.
        try
        {
            super.moveCaretPosition(position);
        }
        catch (IllegalArgumentException e)
        {
            errorOutput("moveCaretPosition(int position=" + position + ") => IllegalArgumentException");
        }
    }

    @Override
    public void addNotify()
    {
        if (traceOutput())
        {
            traceOutput("TextEditPane.addNotify()");
        }
        super.addNotify();

        // Colors are reapplied each time the pane joins a component hierarchy.
        colorChanged();
    }

    @Override
    public void removeNotify()
    {
        if (traceOutput())
        {
            traceOutput("TextEditPane.removeNotify()");
        }
        super.removeNotify();
        // The find dialog is disposed whenever the pane leaves the hierarchy, not only on destroy.
        destroyFindDialog();
    }

    private void destroyFindDialog()
    {
        // Repeated calls are harmless; the field is nulled after dispose.
        if(mFindDialog != null)
        {
            if(mFindDialog.isVisible())
            {
                mFindDialog.setVisible(false);
            }
            mFindDialog.dispose();
            mFindDialog = null;
        }
    }
    
    public void destroyInternalComponents()
    {
    	removeChangeListener();
        destroyFindDialog();
        if(toolbar != null)
        {
        	// Removal works on the snapshot array from getComponents, so the loop index is not
        	// disturbed as the bar shrinks.
        	Component[] comps = toolbar.getComponents();
        	for (int i = 0; i < comps.length; ++i)
        	{
        		toolbar.remove(comps[i]);
        	}
        }
        if(statusbar != null)
        {
        	Component[] comps = statusbar.getComponents();
        	for (int i = 0; i < comps.length; ++i)
        	{
        		statusbar.remove(comps[i]);
        	}
        }    	
    }

    /**
     * Method to destroy the object. 
     * This method cleans up all components and also removes all listeners. 
     * In addition, the TextEditPane is set to invisible.
     * 
     */
    public void destroy()
    {
        setVisible(false);
        mStatusBarVisible = false;
        mToolBarVisible = false;
        setText("");
        // The cast requires the current document to be a TextEditDocument.
        TextEditDocument doc = (TextEditDocument)getDocument();
        if (doc.getLength() > 0)
        {
            try
            {
                doc.remove(0, doc.getLength() - 1);
            }
            catch (BadLocationException e)
            {
                com.sap.platin.trace.T.raceError("TextEditPane.destroy() ", e);
            }
        }

        // After the text is cleared, sub-components and listeners are released before the editor
        // kit, caret and UI. Afterwards nearly every field is null, so the pane must not be used
        // again.
        destroyInternalComponents();
        if (mSapTextEditListeners != null)
        {
        	mSapTextEditListeners.removeAllElements();
        }
//        Listener garbage cleanup
        removeKeyListener(this);
        com.sap.guiservices.sapawt.OverwriteCaret.removePropertyChangeListener(this);
        removePropertyChangeListener(this);
        
        // The kit registered for text/abap must be a TextEditEditorKit. It is deinstalled from
        // this pane before being replaced by a plain StyledEditorKit.
        TextEditEditorKit kit = (TextEditEditorKit)getEditorKitForContentType("text/abap");
 	    kit.deinstall(this);
 	    kit.destroy();
 	    setEditorKit(new StyledEditorKit());
 	    
        listenerList.remove(TextEditPane.class, this);
        // kill last listener
        getCaret().deinstall(this);
        setUI(null);
        
        undoMgr = null;
        removeAll();
        
        mSapTextEditListeners = null;
        mGuiScriptService     = null;

        guiService    = null; 
        openAction    = null;
        saveAction    = null;
        undoAction    = null;
        redoAction    = null;
        findAction    = null;
        findNextAction= null;
        copyAction    = null;
        cutAction     = null;
        pasteAction   = null;
        commentAction = null;
        uncommentAction = null;

        comp_undo     = null;
        comp_save     = null;
        comp_redo     = null;
        comp_paste    = null;
        comp_open     = null;
        comp_findnext = null;
        comp_find     = null;
        comp_copy     = null;
        comp_cut      = null;

        toolbar       = null;
        statusbar     = null;

        stateText     = null;
        scrollPane    = null;
        panel         = null;
        mFindDialog   = null;
        mFileDialog   = null;        
        
    }

    @Override
    public void paint(Graphics g)
    {
        // An Error thrown while painting is logged and printed here instead of leaving the paint
        // call.
        try
        {
            super.paint(g);
        }
        catch(java.lang.Error ex)
        {
          errorOutput("TextEditPane.paint(Graphics g) => Error");
          ex.printStackTrace();
        }
    }

    //========================================================================================= Implemented TextEditContextI ===================
    /**
       * Beeps unless the call comes from outside.
       */
    @Override
    public void beepIfNotOutsideCall()
    {
        if (!isOutsideCall())
        {
            Toolkit.getDefaultToolkit().beep();
        }
    }

    @Override
    public void beepMessage(String msg)
    {
        // Feedback goes through the look and feel; the message itself goes only to the trace.
        UIManager.getLookAndFeel().provideErrorFeedback(this);
        com.sap.platin.trace.T.raceError(msg);
    }
    //========================================================================================= end of Implemented TextEditContextI ===================

    /**
     * Writes the given strings into the given data.
     * This object fills up all rows with spaces to have an equal row length.
     * @param lines List of the line strings.
     * @param data Data to write into.
     */
    private void setTextInDP_Table(String[] lines, DPDataI data)
    {
        if (traceOutput())
        {
            traceOutput("TextEditPane.setTextInDP_Table(String[] lines, DPDataI data)");
        }
        if(data == null)
        {
            errorOutput("TextEditPane.setTextInDP_Table(String[] lines, DPDataI data) => data is null");
            return;
        }
        boolean [] supportedFormats = data.getSupportedFormats();

        // index 1: table format
        if (supportedFormats[1] == true)
        {
            GuiRowSet rowSet = null;
            try
            {
              rowSet = data.getDataAsRowSet();

            }
            catch(GuiDataProviderException e)
            {
              errorOutput("TextEditPane.setTextInDP_Table(String[] lines, DPDataI data) => GuiDataProviderException");
              return;
            }
            // Every line is padded with spaces to the row length of the row set. Example: with row
            // length 72, "abc" gets 69 spaces.
            int maxLineLength = rowSet.getRowLength();

            int lineLength       = 0;
            String spaces        = null;
            // put the strings into the DPData and fill them all up to an equal length
            for (int j = 0; j < lines.length; j++)
            {
                try
                {
                    // Rows are addressed from 1, so line j goes to row j+1.
                    rowSet.setIndex(j+1);
                    rowSet.newRow();
                    lineLength = lines[j].length();
                    spaces = StringUtil.createRepeatString(" ", (maxLineLength - lineLength));
                    // The caller's array is changed in place; on return it holds the padded lines.
                    lines[j] = lines[j] + spaces;
                    if (traceOutput2())
                    {
                        traceOutput2("TextEditPane.setTextInDP_Table(String[] lines, DPDataI data) => line " + j + " text: " + lines[j]);
                    }
                    rowSet.setColumnValue(1, lines[j]);
                }
                catch(IOException ex)
                {
                    errorOutput("TextEditPane.setTextInDP_Table(String[] lines, DPDataI data) => IOException");
                    ex.printStackTrace();
                }
            }
        }
    }


    /**
     * Writes the given strings into the given data.
     * This object handles the line termination character.
     * @param lines List of the line strings.
     * @param data Data to write into.
     */
    private void setTextInDP_Stream(String[] lines, DPDataI data)
    {
        byte[] bytes = null;
        if (traceOutput())
        {
            traceOutput("TextEditPane.setTextInDP_Stream(String[] lines, DPDataI data)");
        }
        if(data == null)
        {
            errorOutput("TextEditPane.setTextInDP_Stream(String[] lines, DPDataI data) => data is null");
            return;
        }
        boolean [] supportedFormats = data.getSupportedFormats();

        // index 4: output stream format
        if (supportedFormats[4] == true)
        {
            OutputStream outputStream = null;
            String streamString = "";
            try
            {
              outputStream = data.getDataAsOutputStream();

            }
            catch(GuiDataProviderException e)
            {
              errorOutput("TextEditPane.setTextInDP_Stream(String[] lines, DPDataI data) => GuiDataProviderException");
              return;
            }

            // put the strings into the DPData and insert the line break
            for (int j = 0; j < lines.length; j++)
            {
            	String line;
                line = lines[j];
                // Null entries are skipped. One trailing \n per line is removed, and lines are
                // joined with CR/LF, without one after the last line. Example: {"a\n", "b"}
                // becomes "a\r\nb".
                if (line != null)
                {
                	if (line.endsWith("\n")) //$NON-NLS-1$
                	{
                		line = line.substring(0, line.length() - 1); // strips off the \n
                	}
                	streamString += line;
                    if (j < lines.length -1)
                    {
                        streamString += "\r\n"; //$NON-NLS-1$
                    }
                }
            }
            
            if (guiService != null)
            {
            	bytes = guiService.stringToByteArray(streamString);
            }
            else
            {
                // Without a GUI service, String.getBytes uses the platform default charset.
                bytes = streamString.getBytes();
            }
            
            try
            {
                try
                {
                    outputStream.write(bytes);
                }
                catch (IOException e)
                {
                    if (traceOutput())
                    {
                        traceOutput("TextEditPane.setTextInDP_Stream(String[] lines, DPDataI data) => IOException");
                    }
                }
            }
            finally
            {
                if (outputStream != null)
                {
                    try
                    {
                        outputStream.close();
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
        }
    }

    private String getTextFromDP_Stream(DPDataI data)
    {
        if (traceOutput())
        {
            traceOutput("TextEditPane.getTextFromDP_Stream(DPDataI data)");
        }
        String text = ""; //$NON-NLS-1$
        // An unsupported input format gives "". A provider or I/O failure gives null instead.
        boolean [] supportedFormats = data.getSupportedFormats();

        // index 0: input stream format
        if (supportedFormats[0] == true)
        {
            InputStream stream = null;
            try
            {
              stream = data.getDataAsInputStream();
            }
            catch(GuiDataProviderException e)
            {
              errorOutput("TextEditPane.getTextFromDP_Stream(DPDataI data) => GuiDataProviderException");
              return null;
            }
            byte[] bytes;
            try
            {
                // The buffer is sized from available() and filled by a single read call.
                bytes = new byte[stream.available()];
                stream.read(bytes);
            }
            catch(IOException ex)
            {
              errorOutput("TextEditPane.getTextFromDP_Stream(DPDataI data) => I/O Exception");
              return null;
            }
            
            finally
            {
                if (stream != null)
                {
                    try
                    {
                        stream.close();
                    }
                    catch(Exception e)
                    {
                    }
                }
            }

            if (guiService != null)
            {
            	text = guiService.byteArrayToString(bytes);
            }
            else
            {
                // Without a GUI service, the bytes are decoded with the platform default charset.
                text = new String(bytes);
            }

            if (text != null && text.length() > 0)
            {
                int nullCharCount = 0;
                // Counts only the trailing NUL characters before the first non-NUL. The trace
                // below reports this count, not the later space removal.
                for (int counter = text.length() -1; counter >= 0 && text.charAt(counter) == '\000' ; --counter)
                {
                    ++nullCharCount;
                }
                if (nullCharCount > 0)
                {
                    text = text.substring(0, text.length() - nullCharCount);
                }
                // data could be in lines positioned, remove unnecessary blanks
                // to avoid blanks at the end of the text
                while (text.endsWith(" ") || text.endsWith("\000"))
                {
                    text = text.substring(0, text.length() - 1);
                }
                if (traceOutput())
                {
                    traceOutput("TextEditPane.getTextFromDP_Stream(DPDataI data) => removed " + nullCharCount + " null characters at the end of the string");
                }
                return text;
            }
        }
        return text;
    }

    // remove all CRLFs
    // remove spaces and null characters at the end of line
    private String prepareLine(String str)
    {
        // Only the pair CR LF is removed; a lone CR or a lone LF stays in the line. The error is
        // logged once per line, however many pairs it contains.
        int pos = str.indexOf("\r\n");
        if (pos >= 0)
        {
            errorOutput("TextEditPane.prepareLine: CR/LF detected in DPData!");
        }
        if(traceOutput2())
        {
          com.sap.platin.trace.T.raceBlob("TEC2", str.getBytes(), "TextEditPane.prepareLine (" + str.length() + ")");
        }
        while (pos >=0)
        {
            String start = "";
            String end = "";
            if (pos > 0)
            {
                start = str.substring(0,pos);
            }
            if (pos < str.length())
            {
                end = str.substring(pos+"\r\n".length());
            }
            str = start + end;
            // The search restarts on the joined string, so pairs formed by a removal are removed
            // too. Example: "\r\r\n\n" becomes "\r\n", then "".
            pos = str.indexOf("\r\n");
        }
        
        // data could be in lines positioned, remove unnecessary blanks
        // to avoid blanks at the end of the text
        while (str.endsWith(" ") || str.endsWith("\000"))
        {
            str = str.substring(0, str.length() - 1);
        }
        if(traceOutput2())
        {
          com.sap.platin.trace.T.raceBlob("TEC2", str.getBytes(), "TextEditPane.prepareLine Data fixed");
        }
        return str;
    }
}
