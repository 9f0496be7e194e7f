package com.sap.components.controls.textEdit;

import com.sap.componentServices.accessibility.controlInterfaces.AccSAPTextEditControlI;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.dragdrop.SapDragDropComponentI;
import com.sap.componentServices.dragdrop.SapDragDropLocalI;
import com.sap.components.util.StringUtil;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import javax.swing.JTextPane;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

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
                                     AccSAPTextEditControlI {

  //indents&insets
  protected Insets scrollInsets = DEFAULT_SCROLL_INSETS;

  //mode
  private boolean coloredText = true;
  /**
   * The initial -1 matches none of the modes set later, so the first setWordWrapMode call always
   * rebuilds. isWrapModeOff stays false until the mode is set to 0.
   */
  private int WordWrapMode = -1;
  private int WordWrapPosition = 0;
  private int spacesOnIndent = 2;

  //appearance
  private boolean localContextMenuVisible = true;
  private boolean EnableEditingOfProtectedText = false;
  private boolean mToolBarVisible = true;
  private boolean mStatusBarVisible = true;
  private boolean AutoHighlightComments = false;
  private boolean AutoIndent = false;
  private boolean AutoComment = false;

  private boolean ConvertWordWrapToLineBreak = false;

  private boolean NavigateOnDblclick = false;
  private boolean HighlightBreakpoints = false;

  //view
  private boolean UseFixedFont = false;
  //additional settings
  private int DropFilesEventMode = 0;
  private int WordBreakProcedure = WordBreakProcedure_TEXT;
  private int DragDropHandle = 0;

  //additional settings: comments
  private String CommentPrefixAtStartOfLine = "";

  /**
   * Synchronized, like the other methods here that rebuild or replace the text content.
   */
  public synchronized void UnindentSelection() {
    if(traceOutput()) traceOutput("TextEditPane.UnindentSelection()");
    updateView();
    int fromLine = 0, toLine = 0;
    // getSelectedText returns null when the selection is empty, so the caret line is used as a
    // one-line range.
    if(getSelectedText()==null){
      //no selection: unindent the current line only
      fromLine = getCurrentViewLine();
      toLine   = getCurrentViewLine();
    }else{
      fromLine = GetSelectionPosStartLine();
      toLine   = GetSelectionPosEndLine();      
    }
    UnindentLines(fromLine, toLine);
  }

  public void SetFirstVisibleLine(int line) {
    if(traceOutput()) traceOutput("TextEditPane.SetFirstVisibleLine(int line = "+line+")");
    setFirstVisibleLine(line);
  }

  public void SetLastVisibleLine(int line) {
    if(traceOutput()) traceOutput("TextEditPane.SetLastVisibleLine(int line = "+line+")");
    int viewLineCount, visibleViewLineCount;
    viewLineCount        = getViewLineCount();
    visibleViewLineCount = getVisibleViewLineCount();
    // The clamp keeps the line between the visible line count and the total line count. Example:
    // with 100 lines and 30 visible, 10 becomes 30 and 150 becomes 100. If the document has fewer
    // lines than fit on screen, the second check wins and the line becomes the total count.
    if(line < visibleViewLineCount) line = visibleViewLineCount;
    if(line > viewLineCount)        line = viewLineCount;
    setLastVisibleLine(line);
  }

  /**
   * Inserts spaces at the given position in the document
   * @param line insert position line
   * @param pos insert position column
   * @param spaceCount number of spaces to be inserted
   */
  public void insertSpaces(int line, int pos, int spaceCount) {
    if(traceOutput()) traceOutput("TextEditPane.insertSpaces(int line="+line+", int pos="+pos+", int spaceCount="+spaceCount+")");
    if(line < 1 || getViewLineCount() < line) {
      errorOutput("TextEditPane.insertSpaces(int line, int pos, int spaceCount) => line parameter invalid: "+line);
      return;
    }
    // Positions are 1-based and may be one past the line length, so text can be inserted at the
    // end of a line. Example: a line of length 5 accepts pos 1 to 6.
    if(pos < 1 || getViewLineLength(line)+1 < pos) {
      errorOutput("TextEditPane.insertSpaces(int line, int pos, int spaceCount) => pos parameter invalid: "+pos);
      return;
    }
    int index = 0;
    try {
      // This converts a 1-based column to a document offset. Example: a line starting at offset 40
      // with pos 3 gives index 42.
      index = getViewLineStartOffset(line) + pos - 1;
    } catch(BadLocationException e) {
      errorOutput("TextEditPane.insertSpaces(int line, int pos, int spaceCount) => BadLocationException");
      return;
    }
    insertSpaces(index, spaceCount);
  }

  /**
   * Inserts spaces at the given index in the document
   * @param index index (offset) of the position where the spaces should be inserted
   * @param spaceCount number of spaces to be inserted
   */
  public void insertSpaces(int index, int spaceCount) {
    if(traceOutput()) traceOutput("TextEditPane.insertSpaces(int index="+index+", int spaceCount="+spaceCount+")");
    int endIndex;
    try {
      endIndex = getViewLineEndOffset(getViewLineCount());
      // The index may equal the end offset of the last view line, which allows appending at the
      // end of the document.
      if(index < 0 || endIndex < index) {
        errorOutput("TextEditPane.insertSpaces(int line, int pos, int spaceCount) => index parameter invalid: "+index);
        return;
      }
    } catch(BadLocationException e) {
      errorOutput("TextEditPane.insertSpaces(int line, int pos, int spaceCount) => BadLocationException");
      return;
    }
    // A count below 1 is raised to 1, so a valid call always inserts at least one space.
    if(spaceCount < 1) spaceCount = 1;
    String spaces = StringUtil.createRepeatString(" ", spaceCount);
    insertInDocument(index, spaces);
  }

  /**
   * Checks if the intervall defined by startLine, startPos and endLine, endPos
   * completely consists of protected text.
   * @param startLine
   * @param startPos
   * @param endLine
   * @param endPos
   * @return true if the complete intervall consists of protected text.
   */
  public boolean isCompletelyProtected(int startLine, int startPos, int endLine, int endPos) {
    if(traceOutput()) traceOutput("TextEditPane.isCompletelyProtected(int startLine="+startLine+
                                  ", int startPos="+startPos+", int endLine="+endLine+", int endPos="+endPos+")");
    int viewLineCount;
    viewLineCount = getViewLineCount();
    if(startLine < 1 || viewLineCount < startLine) {
      errorOutput("TextEditPane.isCompletelyProtected(int startLine, int startPos, int endLine, int endPos) => startLine parameter invalid: "+startLine);
      return false;
    }
    if(endLine < 1 || viewLineCount < endLine) {
      errorOutput("TextEditPane.isCompletelyProtected(int startLine, int startPos, int endLine, int endPos) => endLine parameter invalid: "+endLine);
      return false;
    }
    if(startPos < 1 || getViewLineLength(startLine)+1 < startPos) {
      errorOutput("TextEditPane.isCompletelyProtected(int startLine, int startPos, int endLine, int endPos) => startPos parameter invalid: "+startPos);
      return false;
    }
    if(endPos < 1 || getViewLineLength(endLine)+1 < endPos) {
      errorOutput("TextEditPane.isCompletelyProtected(int startLine, int startPos, int endLine, int endPos) => endPos parameter invalid: "+endPos);
      return false;
    }
    int startIndex = 0, endIndex = 0;
    try {
      // Both ends use the same 1-based formula. Nothing checks that the start comes before the
      // end; the offset check decides how such a range is treated.
      startIndex = getViewLineStartOffset(startLine) + startPos - 1;
      endIndex   = getViewLineStartOffset(endLine)   + endPos   - 1;
    } catch(BadLocationException e) {
      errorOutput("TextEditPane.isCompletelyProtected(int startLine, int startPos, int endLine, int endPos) => BadLocationException");
      return false;
    }
    // An invalid argument also yields false, so false does not prove that the range is
    // unprotected.
    boolean ret = isCompletelyProtected(startIndex, endIndex);
    return ret;
  }

  /**
   * Checks if the intervall defined by startOffset and endOffset
   * completely consists of protected text.
   * @param startOffset
   * @param endOffset
   * @return true if the intervall consists of protected text.
   */
  public boolean isCompletelyProtected(int startOffset, int endOffset) {
    if(traceOutput()) traceOutput("TextEditPane.isCompletelyProtected(int startOffset="+startOffset+", int endOffset="+endOffset+")");
    try {
      // The end offset of the last view line is the upper bound that both offsets are checked
      // against.
      int viewLineEndOffset = getViewLineEndOffset(getViewLineCount());
      if(startOffset < 0 || viewLineEndOffset < startOffset) {
        errorOutput("TextEditPane.isCompletelyProtected(int startOffset, int endOffset) => startOffset parameter invalid: "+startOffset);
        return false;
      }
      if(endOffset   < 0 || viewLineEndOffset < endOffset)   {
        errorOutput("TextEditPane.isCompletelyProtected(int startOffset, int endOffset) => endOffset parameter invalid: "+endOffset);
        return false;
      }
    } catch(BadLocationException e) {
      errorOutput("TextEditPane.isCompletelyProtected(int startOffset, int endOffset) => BadLocationException");
      return false;
    }
    // The "completely" check delegates to isProtected, while the "partially" variant delegates to
    // containsProtected.
    boolean ret = isProtected(startOffset, endOffset);
    return ret;
  }

  /**
   * Checks if a part of the intervall defined by startLine, startPos and endLine, endPos
   * consists of protected text.
   * @param startLine
   * @param startPos
   * @param endLine
   * @param endPos
   * @return true if the range contains protected text
   */
  public boolean isPartiallyProtected(int startLine, int startPos, int endLine, int endPos) {
    if(traceOutput()) traceOutput("TextEditPane.isPartiallyProtected(int startLine="+startLine+
                                  ", int startPos="+startPos+", int endLine="+endLine+", int endPos="+endPos+")");
    int viewLineCount;
    viewLineCount = getViewLineCount();
    if(startLine < 1 || viewLineCount < startLine) {
      errorOutput("TextEditPane.isPartiallyProtected(int startLine, int startPos, int endLine, int endPos) => startLine parameter invalid: "+startLine);
      return false;
    }
    if(endLine < 1 || viewLineCount < endLine) {
      errorOutput("TextEditPane.isPartiallyProtected(int startLine, int startPos, int endLine, int endPos) => endLine parameter invalid: "+endLine);
      return false;
    }
    if(startPos < 1 || getViewLineLength(startLine)+1 < startPos) {
      errorOutput("TextEditPane.isPartiallyProtected(int startLine, int startPos, int endLine, int endPos) => startPos parameter invalid: "+startPos);
      return false;
    }
    if(endPos < 1 || getViewLineLength(endLine)+1 < endPos) {
      errorOutput("TextEditPane.isPartiallyProtected(int startLine, int startPos, int endLine, int endPos) => endPos parameter invalid: "+endPos);
      return false;
    }
    int startIndex = 0, endIndex = 0;
    try {
      startIndex = getViewLineStartOffset(startLine) + startPos - 1;
      endIndex   = getViewLineStartOffset(endLine)   + endPos   - 1;
    } catch(BadLocationException e) {
      errorOutput("TextEditPane.isPartiallyProtected(int startLine, int startPos, int endLine, int endPos) => BadLocationException");
      return false;
    }
    boolean ret = isPartiallyProtected(startIndex, endIndex);
    return ret;
  }

  /**
   * Checks if a part of the intervall defined by startOffset and endOffset
   * consists of protected text.
   * @param startOffset
   * @param endOffset
   * @return true if the range contains protected text
   */
  public boolean isPartiallyProtected(int startOffset, int endOffset) {
    if(traceOutput()) traceOutput("TextEditPane.isPartiallyProtected(int startOffset="+startOffset+", int endOffset="+endOffset+")");
    try {
      int viewLineEndOffset = getViewLineEndOffset(getViewLineCount());
      if(startOffset < 0 || viewLineEndOffset < startOffset) {
        errorOutput("TextEditPane.isPartiallyProtected(int startOffset, int endOffset) => startOffset parameter invalid: "+startOffset);
        return false;
      }
      if(endOffset   < 0 || viewLineEndOffset < endOffset)   {
        errorOutput("TextEditPane.isPartiallyProtected(int startOffset, int endOffset) => endOffset parameter invalid: "+endOffset);
        return false;
      }
    } catch(BadLocationException e) {
      errorOutput("TextEditPane.isPartiallyProtected(int startOffset, int endOffset) => BadLocationException");
      return false;
    }
    // False is returned both for invalid arguments and for ranges without protected text.
    boolean ret = containsProtected(startOffset, endOffset);
    return ret;
  }

	@Override
	public String getCommentPrefixAtStartOfLine() {
		return CommentPrefixAtStartOfLine;
	}
  /**
   * The prefix is stored as given, with no check for null or empty.
   */
  public void setCommentPrefixAtStartOfLine(String str) {
    if(traceOutput()) traceOutput("TextEditPane.setCommentPrefixAtStartOfLine(String str = "+str+")");
    CommentPrefixAtStartOfLine = str;
  }

  public int getDropFilesEventMode() {
    if(traceOutput()) traceOutput("TextEditPane.getDropFilesEventMode()");
    return DropFilesEventMode;
  }
  public void setDropFilesEventMode(int eventMode) {
  	if(traceOutput()) traceOutput("TextEditPane.setDropFilesEventMode(int eventMode)");
  	DropFilesEventMode = eventMode;
  }

  public int getWordBreakProcedure() {
    if(traceOutput()) traceOutput("TextEditPane.getWordBreakProcedure()");
    return WordBreakProcedure;
  }
  public void setWordBreakProcedure(int procedure) {
    if(traceOutput()) traceOutput("TextEditPane.setWordBreakProcedure(int procedure = "+procedure+")");
    WordBreakProcedure = procedure;
  }
  
  public int getDragDropHandle() {
  	if(traceOutput()) traceOutput("TextEditPane.getDragDropHandle()");
  	return DragDropHandle;
  }
  public void setDragDropHandle(int handle) {
  	if(traceOutput()) traceOutput("TextEditPane.setDragDropHandle(int handle)");
  	DragDropHandle = handle;
  }
  
  @Override
  public boolean isEnableEditingOfProtectedText() {
    return EnableEditingOfProtectedText;
  }
  public void setEnableEditingOfProtectedText(boolean enable) {
    if (traceOutput()) traceOutput("TextEditPane.setEnableEditingOfProtectedText(" + enable + ")");
    EnableEditingOfProtectedText=enable;
  }
  
  public boolean isAutoHighlightComments() {
    return AutoHighlightComments;
  }
  public void setAutoHighlightComments(boolean highlight) {
    if(traceOutput()) traceOutput("TextEditPane.setAutoHighlightComments(boolean highlight = "+highlight+")");
    // The pane repaints only when the value actually changes.
    if(AutoHighlightComments != highlight) {
      AutoHighlightComments = highlight;
      repaint();
    }
  }

	@Override
	public boolean isAutoIndent() {
    if(traceOutput()) traceOutput("TextEditPane.isAutoIndent()");
    return AutoIndent;	  
	}

	public void setAutoIndent(boolean indent) {
    if(traceOutput()) traceOutput("TextEditPane.setAutoIndent(boolean indent = "+indent+")");
    AutoIndent = indent;
	}

  @Override
  public boolean isAutoComment() {
    if(traceOutput()) traceOutput("TextEditPane.isAutoComment()");
    return AutoComment;
  }
  public void setAutoComment(boolean comment) {
    if(traceOutput()) traceOutput("TextEditPane.setAutoComment(boolean comment = "+comment+")");
    AutoComment = comment;
  }
	
  @Override
  public boolean isColoredText() {
    return coloredText;
  }
  public void setColoredText(boolean colored) {
    if (traceOutput()) traceOutput("TextEditPane.setColoredText(boolean colored");
    // Unlike the comment and breakpoint highlighting setters, changing this flag does not trigger
    // a repaint.
    if (coloredText!=colored) {
        coloredText=colored;
    }
  }

  public boolean isNavigateOnDblclick() {
    if(traceOutput()) traceOutput("TextEditPane.isNavigateOnDblclick(");
    return NavigateOnDblclick;
  }
  public void setNavigateOnDblclick(boolean nav) {
    if(traceOutput()) traceOutput("TextEditPane.setNavigateOnDblclick(boolean nav)");
    if(NavigateOnDblclick != nav) {
      NavigateOnDblclick = nav;
    }
  }

  public boolean isLocalContextMenuVisible() {
    if(traceOutput()) traceOutput("TextEditPane.isLocalContextMenuVisible() => "+localContextMenuVisible+"");
    return localContextMenuVisible;
  }
  public void setLocalContextMenuVisible(boolean visible) {
    if(traceOutput()) traceOutput("TextEditPane.setLocalContextMenuVisible(boolean visible"+visible+")");
    if(localContextMenuVisible!=visible){
      localContextMenuVisible=visible;
    }
  }

  public boolean isHighlightBreakpoints() {
    return HighlightBreakpoints;
  }
  public void setHighlightBreakpoints(boolean highlight) {
    if(traceOutput()) traceOutput("TextEditPane.setHighlightBreakpoints(boolean highlight = "+highlight+")");
    if(HighlightBreakpoints != highlight) {
      HighlightBreakpoints = highlight;
      repaint();
    }
  }
  
  public boolean isReadOnly() {
    // Read-only is simply the inverse of the editable flag and has no separate field.
    return !isEditable();
  }
  public void setReadOnly(boolean _readOnly) {
    if(traceOutput()) traceOutput("TextEditPane.setReadOnly(boolean _readOnly = "+_readOnly+")");
    // Every call empties the undo buffer, even when the read-only state does not change, so undo
    // history is lost each time.
    setEditable(!_readOnly);
    initColors();
    EmptyUndoBuffer();
    repaint();
  }
  
  @Override
  public int getSpacesOnIndent(){
    if(traceOutput()) traceOutput("TextEditPane.getSpacesOnIndent()");
    return spacesOnIndent;
  }
  
  public void setSpacesOnIndent(int spaces){
    if(traceOutput()) traceOutput("TextEditPane.setSpacesOnIndent(int spaces)");
    spacesOnIndent=spaces;
  }

  public boolean isStatusBarVisible() {
    return mStatusBarVisible;
  }
  public void setStatusBarVisible(boolean visible) {
    if(traceOutput()) traceOutput("TextEditPane.setStatusBarVisible(boolean visible)");
    mStatusBarVisible = visible;
    // The flag is stored before the status bar is shown or hidden, so the later status bar update
    // sees the new value.
    getStatusbar().setVisible(mStatusBarVisible);
    updateStatusBar();
  }

  public void setTextAsR3Stream(DPDataI data) {
    if(traceOutput()) traceOutput("TextEditPane.setTextAsR3Stream(DPDataI data)");
    String text = getTextFromDP_Stream(data);
    // A null result from the stream conversion leaves the current content untouched.
    if(text != null) {
      setText(text);
      waitForView();
    }
  }

  public void setSelectedTextAsR3Stream(DPDataI data) {
    if(traceOutput()) traceOutput("TextEditPane.setSelectedTextAsR3Stream(DPDataI data)");
    String text = getTextFromDP_Stream(data);
    if(text != null) {
      replaceSelection(text);
      updateView();
      waitForView();
    }
  }

  public void setTextAsR3Table(DPDataI data) {
    if(traceOutput()) traceOutput("TextEditPane.setTextAsR3Table(DPDataI data)");
    // The last visible line is read before setText replaces the content. If it is -1, the caret is
    // put at line 1, column 1; otherwise that line is passed to setFirstVisibleLine.
    int line = getLastVisibleLine();
    long start = System.currentTimeMillis();
    String text = getTextFromDP_Table(data);
    long now = System.currentTimeMillis();
    // Integer division by 1000 truncates, so any step shorter than one second is traced as 0
    // seconds.
    if(traceOutput()) traceOutput("TextEditPane.setTextAsR3Table(DPDataI data) : getting text fron DP took "+((now-start)/1000)+" seconds");
    if(text != null) {
      start = System.currentTimeMillis();
      setText(text);
      now = System.currentTimeMillis();
      if(traceOutput()) traceOutput("TextEditPane.setTextAsR3Table(DPDataI data) : setting text in model took "+((now-start)/1000)+" seconds");
      if(line == -1) {
        SetSelectionPos(1, 1, 1, 1);
      } else {
        setFirstVisibleLine(line);
      }
    }
  }

  public synchronized void setSelectedTextAsR3Table(DPDataI data) {
    if(traceOutput()) traceOutput("TextEditPane.setSelectedTextAsR3Table(DPDataI data)");
    String text = getTextFromDP_Table(data);
    if(text != null){
      setSelectedText(text);
    }
  }
  
  public boolean isToolBarVisible() {
  	return mToolBarVisible;
  }
  public void setToolBarVisible(boolean visible) {
    if(traceOutput()) traceOutput("TextEditPane.setToolBarVisible(boolean visible="+visible+")");
    mToolBarVisible = visible;
    getToolbar().setVisible(mToolBarVisible);
  }
  
  public boolean isUseFixedFont() {
	  return UseFixedFont;
	}
  public void setUseFixedFont(boolean fixedFont) {
    if(traceOutput()) traceOutput("TextEditPane.setUseFixedFont(boolean fixedFont="+fixedFont+")");
    if(isUseFixedFont() == fixedFont) return;
		// While the internal wrap mode is 2, both branches are skipped, so the font and the
		// UseFixedFont flag stay unchanged.
		if(fixedFont && getWordWrapModeInternal() != 2) {
      UseFixedFont = true;
      setFont(getFixedFont());
		}else if(!fixedFont && getWordWrapModeInternal() != 2) {
      UseFixedFont = false;
      setFont(getProportionalFont());
		}
	}

  public int getWordWrapMode() {
    if(traceOutput()) traceOutput("TextEditPane.getWordWrapMode() ="+WordWrapMode);
    return WordWrapMode;
  }

  @Override
  public boolean isWrapModeOff() {
  	return getWordWrapMode() == 0;
  }
  
  @Override
  public int getWordWrapModeInternal() {
  	return WordWrapMode;
  }

  public synchronized void setWordWrapMode(int mode) {
    if(traceOutput()) traceOutput("TextEditPane.setWordWrapMode(int mode = "+mode+")");
    // An unchanged mode returns early, which avoids the costly document swap below.
    if(mode == getWordWrapModeInternal()) return;
    WordWrapMode = mode;
    // Mode 2 always wraps at column 72. Every other mode resets the position to 0, which also
    // discards any value set through setWordWrapPosition.
    if(WordWrapMode == 2){
      WordWrapPosition = 72;
    }else{
      WordWrapPosition = 0;
    }
    StyledDocument doc = getStyledDocument();
    // Swapping in a fresh default document and then restoring the old one makes the pane see two
    // real document changes. Re-setting the same document object would not fire a "document"
    // property change, so the views would not be rebuilt for the new wrap mode. The text and
    // styles survive because the original document object is put back.
    setDocument(getUI().getEditorKit(this).createDefaultDocument());
    setStyledDocument(doc);
    initFonts();
    updateView();
    updateEditor();
  }

  public int getWordWrapPosition() {
    return WordWrapPosition;
  }

  public synchronized void setWordWrapPosition(int position) {
    if(traceOutput()) traceOutput("TextEditPane.setWordWrapPosition(int position)");
    // Setting the same position again returns before anything else runs.
    if(WordWrapPosition == position) return;
    // Zero and negative positions are ignored, so the position keeps its old value.
    if(position <= 0) return;
    WordWrapPosition = position;
    StyledDocument doc = getStyledDocument();
    setStyledDocument(doc);
  }

  public void setConvertWordWrapToLineBreak(boolean value) {
    if(traceOutput2()) traceOutput2("TextEditPane.setConvertWordWrapToLineBreak(boolean value)");
    ConvertWordWrapToLineBreak = value;
  }

  public boolean isConvertWordWrapToLineBreak() {
    if(traceOutput2()) traceOutput2("TextEditPane.isConvertWordWrapToLineBreak()= "+ConvertWordWrapToLineBreak);
    return ConvertWordWrapToLineBreak;
  }

  public void setScrollInsets(Insets newInsets){
    scrollInsets=newInsets;
  }

  public Insets getScrollInsets(){
    return scrollInsets;
  }

  @Override
  public void setText(String t) {
    // Every plain setText call, including those made by the R3 stream and table loaders, goes
    // through the two-argument overload with false.
    setText(t, false);
  }

}
