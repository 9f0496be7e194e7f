package com.sap.components.controls.textEdit;
import com.sap.componentServices.accessibility.controlInterfaces.AccSAPTextEditControlI;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.dragdrop.SapDragDropComponentI;
import com.sap.componentServices.dragdrop.SapDragDropLocalI;
import com.sap.components.controls.textEdit.util.Region;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.Utilities;

/**
 * A JW/Swing TextEdit Component.
 */
public class TextEditPane extends JTextPane
    implements ActionListener,
               PropertyChangeListener, KeyListener,
               ChangeListener, CaretListener,
               SapContextMenuListener,
               TextEditViewI, TextEditContextI, TextEditDocumentI, TextEditEditorKitI, 
               GuiAmbiPropsChangeListener, SapDragDropComponentI,
               GuiScriptServiceUserI, SapDragDropLocalI, AccSAPTextEditControlI

{

    /******* Breakpoints ***********/

    private Vector<Position> breakpoints;

    /******** r3 table types */

    private DPDataI           R3TableType = null;

    /******* R3 Gui Service ***/
    private GuiServiceI guiService = null;

    private String getSessionKey()
    {
        // Without a GUI service a fixed key is returned instead of null.
        String sessionKey = "NoGuiService";
        
        if (guiService != null)
        {
            sessionKey = guiService.getSessionKey();
        }
        
        return sessionKey;
    }
    
    /******************* Find And Replace *****************************/
    private boolean mFoundText = false;

    public boolean findAndReplace(String oldStr, String newStr, boolean caps, boolean word)
    {
                          
        if(SwingUtilities.isEventDispatchThread())
        {
            mFoundText=findAndReplaceAWT(oldStr, newStr, caps, word);
        }
        else{
            // Off the event dispatch thread the call re-enters findAndReplace on that thread and
            // blocks until it finishes. A Runnable cannot return a value, so the result comes back
            // through mFoundText, which is read after invokeAndWait returns.
            Runnable doRun = new Runnable() {
                public void run() {
                    findAndReplace(oldStr, newStr, caps, word);
                }                       
            };
            try{
                SwingUtilities.invokeAndWait(doRun);
            }
            catch (Exception e){
                com.sap.platin.trace.T.raceError("TextEditPane.findAndReplace() "+ e.getMessage() ,e);
            }
        }
        return mFoundText;
    }
    
    private boolean findAndReplaceAWT(String str, String replace_str, boolean caps, boolean word)
    {
        if (traceOutput())
            traceOutput("TextEditPane.FindAndReplace(" + str + ", String replace_str, boolean caps, boolean word)");
        
        vlsoClear();
        
        updateView();
        
        // An empty or null search string opens the find dialog instead of searching and reports
        // false.
        if (str == null || str.length() < 1)
        {
            showFindDialog();
            return false;
        }
        
        Region resultRegion = find(str, caps, word);

        if (resultRegion == null)
        {
            /**********  not found => bailout ***/ 
            return false;
        }
                    
        int startOffset = resultRegion.getStart();
        int endOffset = resultRegion.getEnd();
        
        if (startOffset < 0 || endOffset < 0)
        {
            return false;
        }
        
        try { 
            // The match length is end minus start. replace removes that many characters and
            // inserts the new text with the current input attributes.
            getEditorDocument().replace(startOffset, (endOffset - startOffset), replace_str, getInputAttributes());
        } 
        catch (javax.swing.text.BadLocationException ex)
        {
            errorOutput("TextEditPane.FindAndReplace(String str, String replace_str, boolean caps, boolean word) => BadLocationException");
            return false;    
        }    
        
        // The replacement is selected, not the old match. Example: "foo" found at 10..13 and
        // replaced by "barbaz" leaves 10..16 selected.
        setSelection(startOffset, (startOffset + replace_str.length()), true);
        
        updateView();
        
        return true;
    }

    public boolean FindAndSelectText(String str, boolean caps, boolean word)
    {
        if (traceOutput())
            traceOutput("FindAndSelectText(\"" + str + "\", boolean caps, boolean word");
        
        updateView();
        
        if (str == null || str.length() < 1)
        {
            showFindDialog();
            return false;
        }
        
        Region resultRegion = find(str, caps, word);

        if (resultRegion == null)
        {
            /**********  not found => bailout ***/ 
            return false;

        }
                    
        int startOffset = resultRegion.getStart();
        int endOffset = resultRegion.getEnd();
        
        if (startOffset < 0 || endOffset < 0)
        {
            return false;
        }

        setSelection(startOffset, endOffset, true);
           
        return true;
    }
    
    // set to true to force usage of Java functions for getSelectedWord4Find()
    private boolean kUseJavaWords = false;

    private String getSelectedWord4Find()
    {
        String wordString = null;
        
        // While kUseJavaWords is false, the view-line scan below is used instead of the Swing word
        // utilities.
        if (kUseJavaWords)
        {
          try
          {
              int caretPosition   = getCaretPosition();
              int wordStartOffset = Utilities.getWordStart(this,caretPosition);
              int wordEndOffset   = Utilities.getWordEnd  (this,caretPosition);
               
              // The offsets are swapped so that getText never receives a negative length.
              if(wordStartOffset > wordEndOffset)
              {
                  int tmp         = wordEndOffset;
                  wordEndOffset   = wordStartOffset;
                  wordStartOffset = tmp;
              }
              wordString = this.getText(wordStartOffset,wordEndOffset-wordStartOffset);
          }
          catch (BadLocationException ble) { }
        }
        else
        {
            try
            {
                int caretPosition = this.getCaretPosition();
                int currViewLine = getViewLineAtPosition(caretPosition);
                String viewLineText = getViewLineText(currViewLine);
                caretPosition -= getViewLineStartOffset(currViewLine);
                // The caret is made relative to its view line, so the word never reaches past a
                // wrap or line break. With the caret at or past the line end no word is taken and
                // null is returned. Example: line "foo bar" with the caret at column 3 (the space)
                // gives end 3, and the backward scan then gives start 0, so the word is "foo".
                if (caretPosition < viewLineText.length())
                {
                    int start=-1, end=-1;
                    int caretCharType=0;
                    char currChar=0;
                    // The type of the character under the caret decides what counts as part of the
                    // word: either a run of letters and digits, or a run of symbol characters. The
                    // loop stops at the first character of the other kind.
                    for (int i=caretPosition; i <= viewLineText.length()-1 && i >= 0; i++)
                    {
                        currChar = viewLineText.charAt(i);
                        if (i==caretPosition)
                        {
                            caretCharType = Character.getType(currChar);
                            if (Character.isWhitespace(currChar))
                            {
                                // whitespace at the caret: the word ends here
                                end=caretPosition;
                                break;
                            }
                        }
                        // stop searching at the first character not of the same kind
                        if (!isLetterOrDigit(currChar, caretCharType))
                        {
                            end=i;
                            break;
                        }
                    }   
                    // No stopping character was found, so the word runs to the end of the view
                    // line.
                    if (end==-1)
                    {
                        end=viewLineText.length();
                    }

                    // The backward scan starts just left of the caret and keeps the caret's
                    // character class. On a caret over whitespace it still collects the letters
                    // and digits that end right before the caret.
                    for (int i=caretPosition-1; i <= viewLineText.length()-1 && i >= 0; i--)
                    {
                        currChar = viewLineText.charAt(i);
                        // stop searching at the first character not of the same kind
                        if (!isLetterOrDigit(currChar, caretCharType))
                        {
                            start=i+1;
                            break;
                        }
                    }
                    if (start==-1)
                    {
                        start=0;
                    }
    
                    // start equals end when the caret sits on whitespace or on a non-word
                    // character with no word directly before it. Null is returned then.
                    if (start < end)
                    {
                        wordString = viewLineText.substring(start, end);
                    }
                } 
                
            }
            catch (BadLocationException ex)
            {
          
            }
        }

        return wordString;
    }
    
    /**
     * Returns true when ch belongs to the same class as the caret character, not only for letters
     * and digits. If the caret character is a symbol, any symbol matches. Otherwise only letters
     * and digits match. Example: "a.b" with the caret on '.' yields ".".
     */
    private boolean isLetterOrDigit(char ch, int charType)
    {
        int currentChType = Character.getType(ch);
        if (
                ((isSymbol(charType) && isSymbol(currentChType) ||
                ((!isSymbol(charType) && Character.isLetterOrDigit(ch))))))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Dash punctuation and math or modifier symbols are not in this set. A caret on '-' or '+'
     * therefore acts like whitespace, and "ab-cd" with the caret on '-' yields "ab". '_' is
     * connector punctuation, so "foo_bar" with the caret on 'f' yields "foo".
     */
    private boolean isSymbol(int charType)
    {
        return (
                charType == Character.CONNECTOR_PUNCTUATION ||
                charType == Character.END_PUNCTUATION ||
                charType == Character.OTHER_PUNCTUATION ||
                charType == Character.START_PUNCTUATION ||
                charType == Character.CURRENCY_SYMBOL ||
                charType == Character.OTHER_SYMBOL );
    }
    
    
    private Region find(String str, boolean caps, boolean word)
    {
        if (traceOutput())
            traceOutput("find( String str, boolean caps, boolean word");

        // default search values
        int startPosition = 0;
        int endPosition   = getDocument().getLength();
        Region resultRegion = null;
        
    
        if (str == null || str.length() < 1)
        {
            /***********  no text to search for => bailout ***/
            return null;
        }

        // With a selection the first search starts one past the selection start. The match that is
        // already selected is skipped, so repeated calls step to the next match. The second
        // attempt searches the whole document, which wraps around to earlier matches.
        if (getSelectedText() != null && getSelectedText().length() > 0)
        {
            /**************************************
             * text is selected
             * 1st attempt: search from selection start + 1 to document end
             * 2nd attempt: search the whole document
             */

            startPosition  = (GetSelectionIndexStart()+1);
            endPosition    = getDocument().getLength();
            resultRegion   = findFirstInRegion(startPosition, endPosition, str, caps, word);

            // An empty region is treated the same as no match.
            if(resultRegion == null || resultRegion.getStart() == resultRegion.getEnd())
            {
                startPosition = 0;
                endPosition   = getDocument().getLength();
                resultRegion  = findFirstInRegion(startPosition, endPosition, str, caps, word);
                if(resultRegion == null || resultRegion.getStart() == resultRegion.getEnd())
                {
                    return null;
                }
            }
        }
        else
        {
            /**************************************
             * no text is selected
             * 1st attempt: search from cursor position to document end
             * 2nd attempt: search the whole document
             */
            
            // start at the caret, search forward to end of document
            startPosition  = this.getCaretPosition();
            endPosition    = getDocument().getLength();
            // Without a selection the search starts at the caret itself, so a match beginning
            // right at the caret is found.
            resultRegion   = findFirstInRegion(startPosition, endPosition, str, caps, word);

            // 2nd attempt - search whole doc
            if(resultRegion == null || resultRegion.getStart() == resultRegion.getEnd())
            {
                startPosition = 0;
                endPosition   = getDocument().getLength();
                resultRegion  = findFirstInRegion(startPosition, endPosition, str, caps, word);
                if(resultRegion == null || resultRegion.getStart() == resultRegion.getEnd())
                {
                    return null;
                }
            }
        }
        
        return resultRegion;
    }

    /********** line editing ***********/

    /**
     * Gets the text of a given line.
     *
     * @param line Number of line - first line is line 1
     * @return Line text; the line number is limited to the existing lines.
     */
    @Override
    public String GetLineText(int line)
    {
        if (traceOutput())
            traceOutput("TextEditPane.GetLineText(int line)");
        
        updateView();
        
        int viewLineCount = this.getViewLineCount();
        
        // limit line to (1..n(
        if(line < 1)
            line = 1;
        
        // The lower clamp runs first, so with zero view lines the requested line becomes 0.
        if(line > viewLineCount)
            line = viewLineCount;
        
        return this.getViewLineText(line);   
    }


    /***************************************************************
     *
     * get the current seleceted text
     *
     */
    @Override
    public String getSelectedText()
    {
        // An empty document always reports no selection. An IllegalArgumentException from the
        // superclass is also turned into null, and the selection getters below treat null as "no
        // selection".
        if (this.getDocument() == null || this.getDocument().getLength() < 1)
        {
            return null;
        }
        else
        {
            String ret = null;
            
            try
            {
                ret = super.getSelectedText();
            }
            catch (java.lang.IllegalArgumentException ex)
            {
                errorOutput("TextEditPane.getSelectedText() => IllegalArgumentException");
                ret = null;
            }

            return ret;
        }
    }
    
    /***************************************************************
     *
     * replace the current selection with the given text,
     * or insert it at the caret if nothing is selected
     *
     */
    public void setSelectedText(String text)
    {
        vlsoClear();
        
        if (traceOutput())
            traceOutput("TextEditPane.setSelectedText(String text)");
        
        if(text != null)
        {
            // When possibleEditSelection is false the document is left untouched and nothing is
            // selected.
            if(possibleEditSelection())
            {
                String selectedText = getSelectedText();
                
                if (traceOutput2())
                {
                    if (selectedText != null)
                        com.sap.platin.trace.T.raceBlob("TEC2", selectedText.getBytes(), "Selected Text=");
                    else
                        traceOutput2("  no text selected");
                }
                
                // save selection start pos               
                int selStart=getSelectionStart();
                
                if(selectedText == null)
                {
                    // no text selected.
                    // insert text at cursor pos
                    insertInDocument(GetSelectionIndexStart(), text);
                }
                else
                {
                    // replace previous selection
                    replaceSelection(text);                     
                }
                
                // select the inserted text                  
                setSelectionStart(selStart);
                // selStart was captured before the edit because inserting or replacing moves the
                // caret. The inserted text is then selected. Example: inserting "abc" at 12
                // selects 12..15.
                setSelectionEnd(selStart + text.length());
            }
            else
            {
                if (traceOutput())
                    traceOutput("TextEditPane.setSelectedTextAWT(String text) No replacement. containsProtected() == true");
            }
        }
        
        if (traceOutput())
            traceOutput("TextEditPane.setSelectedText(String text) EXIT EXIT ----------");
        
        return;
    }
    
    /*************** Selection **********/

    /*****************************************************************
     *
     * Gets the current selection indexes in the document.
     * if there is no selection the [0] is start and [1] equals end index, hwere end = start
     */  
    public int []GetSelectionIndexes()
    {
        if (traceOutput())
            traceOutput("TextEditPane.GetSelectionIndexes()");
        
        // Array: 0 is index start, 1 is index end
        int[] offsets = new int[2];
        
        offsets[0] = GetSelectionIndexStart();
        offsets[1] = GetSelectionIndexEnd();  
        
        return offsets;
    }

    /*****************************************************************
     *
     * Gets the start index of the current selection in the document.
     * Returns the caret position if there is no selection
     */
    public int GetSelectionIndexStart()
    {  
        if (traceOutput2())
            traceOutput2("TextEditPane.GetSelectionIndexStart()");
        
        int offset=-1;
        
        updateView();
        
        // Without a selection both index getters return the caret, so start equals end.
        if (getSelectedText() != null)
        {
            offset = this.getSelectionStart();
        }
        else
        {
            // no selection, caret position is start
            offset = this.getCaretPosition();
        }
        
        if (traceOutput2())
            traceOutput2("TextEditPane.GetSelectionIndexStart() => " + offset);
        
        return offset; 
    }

    public int GetSelectionIndexEnd()
    {
        if (traceOutput2())
            traceOutput2("TextEditPane.GetSelectionIndexEnd()");
        
        int offset=-1;
        
        updateView();
        
        if (getSelectedText() != null)
        {
            offset = this.getSelectionEnd();
        }
        else
        {
            // no selection, caret position is end
            offset = this.getCaretPosition();
        }
        
        if (traceOutput2())
            traceOutput2("TextEditPane.GetSelectionIndexEnd() => " + offset);
        
        return offset; 
    }

    /*****************************************************************
     *
     * Gets the current selection positions (rows and columns) in the document
     * Array: [0] = startrow, [1] = startcol,  [2] = end row, [3]= end col
     */
    public int []GetSelectionPos()
    {
        if (traceOutput())
            traceOutput("TextEditPane.GetSelectionPos()");
        
        int[] values = new int[4];
        values[0] =  GetSelectionPosStartLine();
        values[1] =  GetSelectionPosStartCol();
        values[2] =  GetSelectionPosEndLine();
        values[3] =  GetSelectionPosEndCol();
        
        return values;
    }

    public int GetSelectionPosEndCol()
    {
        int endcol=-1;
        int selEnd=0;
        int viewLine = 0;
        int viewLineStartOffset = 0;
        
        try
        {
            updateView();
            
            selEnd = this.getSelectionEnd();
            viewLine = this.getViewLineAtPosition(selEnd);
            viewLineStartOffset = getViewLineStartOffset(viewLine);

            // -1 is returned when the view line or its start offset cannot be determined.
            if (selEnd >= 0 && viewLine > 0 && viewLineStartOffset >= 0)
            {
                // Columns are 1-based. Example: a view line starting at offset 40 with the
                // selection end at 43 gives column 4.
                endcol=1+selEnd-viewLineStartOffset;
            }
        }
        catch (javax.swing.text.BadLocationException ex)
        {
            errorOutput("TextEditPane.GetSelectionPosEndCol() => BadLocationException");
        }

        if (traceOutput())
            traceOutput("TextEditPane.GetSelectionPosEndCol() => " + endcol);
        
        return endcol;
    }

    public int GetSelectionPosEndLine()
    {
        int endline=-1;
        
        updateView();
        
        endline= this.getViewLineAtPosition(this.getSelectionEnd());

        if (traceOutput())
            traceOutput("TextEditPane.GetSelectionPosEndLine() => " + endline);
        
        return endline;
    }

    public int GetSelectionPosStartCol()
    {
        int startcol= -1;
        int selStart=0;
        int viewLine = 0;
        int viewLineStartOffset = 0;

        try
        {
            updateView();
            
            selStart = this.getSelectionStart();
            viewLine = this.getViewLineAtPosition(selStart);
            viewLineStartOffset = getViewLineStartOffset(viewLine);

            if (selStart >= 0 && viewLine > 0 && viewLineStartOffset >= 0)
            {
                startcol=1+selStart-viewLineStartOffset;
            }
        }
        catch (javax.swing.text.BadLocationException ex)
        {
            errorOutput("GetSelectionPosStartCol() => BadLocationException");
        }

        if (traceOutput())
            traceOutput("TextEditPane.GetSelectionPosStartCol() => " + startcol);
        
        return startcol; 
    }

    public int GetSelectionPosStartLine()
    {
        int startline= -1;

        updateView();
        
        startline=getViewLineAtPosition(getSelectionStart());

        if (traceOutput())
            traceOutput("TextEditPane.GetSelectionPosStartLine() => " + startline);
        
        return startline;
    }

    /*********** DataProvider Interface *************/

    /**
     * returns the selected text as a R3 Stream (incl. linebreaks)
     *
     */
    public DPDataI GetSelectedTextAsR3Stream()
    {
        if (traceOutput())
            traceOutput("TextEditPane.GetSelectedTextAsR3Stream()");
        
        updateView();
        
        String[] lines = null;
        
        int selectionStartOffset = this.getSelectionStart();
        int selectionEndOffset = this.getSelectionEnd();
        
        if (selectionStartOffset == selectionEndOffset)
        {
            // no selection
            lines = getViewTextLines(selectionStartOffset, selectionEndOffset);
        }
        else
        {
            // only return selection
            lines = getSelectionViewTextLines();
        }
        
        // The lines are written into R3TableType, and that same object is returned by every export
        // method. A later export therefore refills the object earlier callers hold.
        setTextInDP_Stream(lines, R3TableType);
        
        return(R3TableType);
    }
    
    /**
     * Returns the complete text as R3 Stream (incl. linebreaks).
     * 
     * 
     */
    public DPDataI GetTextAsR3Stream()
    {
        if (traceOutput())
            traceOutput("TextEditPane.GetTextAsR3Stream()");
        
        updateView();
        
        String[] lines = null;
        
        // With word-wrap conversion every wrapped view line becomes its own line in the export.
        // Otherwise the document's own lines are used.
        if (isConvertWordWrapToLineBreak())
        {
            lines = getViewTextLines();
        }
        else
        {
            lines = getTextLines();
        }
        
        setTextInDP_Stream(lines, R3TableType);
        
        return(R3TableType);
    }

    /**
     * returns the selected text as a R3 Table (without linebreaks)
     *
     */
    public DPDataI GetSelectedTextAsR3Table()
    {
        if (traceOutput())
            traceOutput("TextEditPane.GetSelectedTextAsR3Table()");
        
        updateView();
        
        String lines[] = null;
        
        int selectionStartOffset = this.getSelectionStart();
        int selectionEndOffset = this.getSelectionEnd();
        
        if (selectionStartOffset == selectionEndOffset)
        {
            // no selection
            lines = getViewTextLines(selectionStartOffset, selectionEndOffset);
        }
        else
        {
            // only return selection
            lines = getSelectionViewTextLines();
        }
        
        // A single empty line becomes a table with zero rows. The stream variants keep the empty
        // line.
        if (lines.length == 1 && lines[0].length() == 0)
        {
            lines = new String[0];
        }
        
        setTextInDP_Table(lines, R3TableType);
        
        return(R3TableType);
    }
    
    /**
     * Returns the complete text as R3 Table (without linebreaks)
     * if "text modified" is true
     */
    public DPDataI GetTextAsR3TableOnlyWhenModified()
    {
        if (traceOutput())
            traceOutput("TextEditPane.GetTextAsR3TableOnlyWhenModified()");

        if (getTextModifiedStatus())
        {
            // The modified flag is cleared before the export is built, so a second call returns no
            // fresh data until the text changes again.
            setTextModifiedStatus(false);
            return (GetTextAsR3Table());
        }
        else
        {
            // Nothing is rebuilt here. R3TableType is returned as the last export left it.
            return(R3TableType);
        }
    }
    
    /**
     * Returns the complete text as R3 Stream (with linebreaks)
     * if "text modified" is true
     */
    public DPDataI GetTextAsR3StreamOnlyWhenModified()
    {
        if (traceOutput())
            traceOutput("TextEditPane.GetTextAsR3StreamOnlyWhenModified()");
        
        if (getTextModifiedStatus())
        {
            setTextModifiedStatus(false);
            return (GetTextAsR3Stream());
        }
        else
        {
            return(R3TableType);
        }
    }
    
    /**
     * Returns the complete text as R3 Table (without linebreaks),
     * split at the view lines if word wraps are converted to line breaks
     */
    public DPDataI GetTextAsR3Table()
    {
        if (traceOutput())
            traceOutput("TextEditPane.GetTextAsR3Table()");
        
        updateView();
        
        String[] lines = null;
        
        if (isConvertWordWrapToLineBreak())
        {
            lines = getViewTextLines();
        }
        else
        {
            lines = getTextLines();
        }
        
        if (lines.length == 1 && lines[0].length() == 0)
        {
            lines = new String[0];
        }
        
        setTextInDP_Table(lines, R3TableType);
        
        return(R3TableType);
    }
    

    /********** TextControl_I *************************************************************/  
    public JComponent GetTextEditHandle()
    {
        if (traceOutput())
            traceOutput("TextEditPane.GetTextEditHandle()");
        
        return(this);
    }

    public void GotoLine(int line)
    {
        if (traceOutput())
            traceOutput("TextEditPane.GotoLine(int line)");
        
        
        selectLines(line, line, false);
    }

    
    public void HighlightBreakpointLine(int lineNumber, boolean add)
    {
      
      if (traceOutput())
          traceOutput("TextEditPane.HighlightBreakpointLine(int lineNumber = " + lineNumber + ", boolean add = " + add + ")");
      
      int viewLineCount = this.getViewLineCount();
      
      // Limit line to (1..n(
      if(lineNumber < 1)
          lineNumber = 1;
      
      // Line numbers are 1-based and clamped into the existing lines. With zero view lines the two
      // clamps leave 0.
      if(lineNumber > viewLineCount)
          lineNumber = viewLineCount;
     
      
      this.repaint();
      
      if(add)
      {
          int i;
          Position pos;
          
          try
          {
              // A Document Position moves with later edits, so a stored breakpoint stays on its
              // line when text is inserted above it. Duplicates are detected by current offset, so
              // a line holds at most one breakpoint.
              pos=getDocument().createPosition(this.getViewLineStartOffset(lineNumber));
              
               for(i=0; i < breakpoints.size(); i++)
               {
                   if(breakpoints.elementAt(i).getOffset() == pos.getOffset())
                   {
                       if (traceOutput2())
                           traceOutput2("TextEditPane.HighlightBreakpointLine(" + lineNumber + ", " + add + ") => breakpoint already exists");
                       return;
                   }
               }
                           
               breakpoints.addElement(pos);
               this.repaint();
            
          }
          catch (javax.swing.text.BadLocationException ex)
          {
             errorOutput("HighlightBreakpointLine(int lineNumber, boolean add) => BadLocationException");
             ex.printStackTrace();
          }
      }
      else
      {
          int i;
          Position pos;
          
          try{
              // This Position is only used for its offset. The first stored breakpoint with the
              // same offset is removed, and a line without one is left unchanged.
              pos = getDocument().createPosition(this.getViewLineStartOffset(lineNumber)  );
          }
          catch (javax.swing.text.BadLocationException ex)
          {
              errorOutput("HighlightBreakpointLine(int lineNumber, boolean add) => BadLocationException");
              ex.printStackTrace();
              return;
          }
                
            for(i=0;i < breakpoints.size();i++)
            {
                 if(pos.getOffset() == breakpoints.elementAt(i).getOffset())
                 {
                    breakpoints.removeElementAt(i);
                    this.repaint();
                     return;
                 }
            }
                           
            if (traceOutput2())
                traceOutput2("HighlightBreakpointLine(" + lineNumber + ", " + add + ") => breakpoint not removable");
            
        }        
        
        return;
    }
    
    
    /**********************************************************************/
    /********** CTL_HighlightLines_I ******************************************************/ 
    
    /**
     * Highlights the given lines if the userSettings "autoHighlightComments" is switched off.
     *
     * @param fromLine  Start line (first line is 1) 
     * @param toLine    End line
     * @param hl        Highlight (true) or unhighlight (false)
     */
    public void HighlightLines(int fromLine, int toLine, boolean hl)
    {
        if (traceOutput())
            traceOutput("TextEditPane.HighlightLines(int fromLine, int toLine, boolean hl)");
        
        
        // Explicit highlighting is ignored while autoHighlightComments is on, so both highlight
        // methods do nothing then.
        if (isAutoHighlightComments())
        {
            return;
        }
        
        int viewLineCount=this.getViewLineCount();
        
        // limit line to (1..n(
        if(fromLine < 1)
            fromLine = 1;
        
        if(toLine > viewLineCount)
            toLine=viewLineCount;
        
        // This also stops on an empty document, where toLine is clamped to 0.
        if(toLine < fromLine)
            return;
        
        updateView();
        
        int startOffset=-1, endOffset=-1; 
        
        try
        {
            startOffset =  this.getViewLineStartOffset(fromLine);
            
            // also highlight the line feed char before the first line
            if (fromLine > 1)
            {
                // Example: if fromLine 3 starts at offset 20, highlighting starts at 19, which is
                // the line feed ending line 2.
                startOffset--;
            }
        }
        catch (javax.swing.text.BadLocationException ex)
        {
            errorOutput("HighlightLines(int fromLine, int toLine, boolean hl) => BadLocationException");
            ex.printStackTrace();
            return;
        }
        
        try
        {
            endOffset = this.getViewLineEndOffset(toLine);
            
        }
        catch (javax.swing.text.BadLocationException ex)
        {
            errorOutput("HighlightLines(int fromLine, int toLine, boolean hl) => BadLocationException");
            ex.printStackTrace();
            return;
        }

        // swap the offsets if they are reversed
        if(startOffset > endOffset)
        {
            int tmpOffset=startOffset;
            startOffset=endOffset;
            endOffset=tmpOffset;
        }
        
        
        // The offsets were swapped above, so start is never after end here.
        getEditorDocument().setHighlighted(startOffset, endOffset,hl );
        
        // repaint is enough
        this.repaint();
        
    }


    /**
     * Highlights the current selection if the userSettings "autoHighlightComments" is switched off.
     *
     * @param hl        Highlight (true) or unhighlight (false)
     */
    
    public void HighlightSelection(boolean hl)
    {
        if (traceOutput())
            traceOutput("TextEditPane.HighlightSelection(boolean hl)");
        
        if (isAutoHighlightComments())
        {
            return;
        }
        
        updateView();

        if (traceOutput())
            traceOutput("HighlightSelection(boolean hl)");

        
        if(getSelectedText() == null)
        {   
            // nothing selected
            if (traceOutput())
                traceOutput("HighlightSelection(boolean hl) => nothing selected");
            
            return;
        }
        else
        {
            // we've got a selection
            int startOffset=getSelectionStart();
            // The end passed is the offset of the last selected character. Example: selection 5..9
            // is highlighted as 5..8.
            int endOffset  =getSelectionEnd()-1;
            
            // swap the offsets if they are reversed
            if(startOffset > endOffset)
            {
                int tmpOffset=startOffset;
                startOffset=endOffset;
                endOffset=tmpOffset;
            }
            
            getEditorDocument().setHighlighted(startOffset, endOffset,hl );
        }
        
    }

    
    /********** Accessibility Interface: CTL_Indent_I  ******************************************************************/
    
    public void IndentLines(int fromLine, int toLine)
    {
        final TextEditPane tp=this;
        final int fFrom=fromLine;
        final int fTo=toLine;
        // The indentation is queued with invokeLater, so this returns before the lines change,
        // even on the dispatch thread.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                tp.indentLinesAWTThread(fFrom, fTo);
            }
        });
    }

}
