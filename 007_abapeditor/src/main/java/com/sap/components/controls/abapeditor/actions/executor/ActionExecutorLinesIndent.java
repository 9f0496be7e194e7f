/*
 * Shifts every line touched by the caret's selection right by two spaces, or left by up to two,
 * and then restores a selection over the same text. execute walks the lines from last to first.
 * For each line the chosen mode measures the change and applies it, and a CaretContext lets the
 * mode move the running start and end offsets. Going bottom up keeps the start offsets of lines
 * not yet processed unchanged.
 */
package com.sap.components.controls.abapeditor.actions.executor;

import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.platin.trace.T;

import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;

/**
 * Indent the selected lines in the editor (and update the caret position).
 */
public class ActionExecutorLinesIndent implements ActionExecutorI {
  private final PositionHandlerI mPositionHandler;
  private final ActionExecutorLinesIndentE mMode;

  public ActionExecutorLinesIndent(PositionHandlerI pPositionHandler, ActionExecutorLinesIndentE pMode) {
    this.mPositionHandler = pPositionHandler;
    this.mMode = pMode;
  }

  @Override
  public void execute(EditorPane pEditor) {
    try {
      // Get initial position and init start and end
      Document vDocument = pEditor.getDocument();
      Caret vCaret = pEditor.getCaret();
      // Dot and mark can lie in either order; min and max give a start that never exceeds the end.
      int vOriginalStartOffset = Math.min(vCaret.getDot(), vCaret.getMark());
      int vOriginalEndOffset = Math.max(vCaret.getDot(), vCaret.getMark());
      int vStartLine = mPositionHandler.getLine(vOriginalStartOffset);
      // A selection ending at the very start of a line still includes that line, since the end
      // offset maps to it.
      int vEndLine = mPositionHandler.getLine(vOriginalEndOffset);
      int vPreviousStartOffset = vOriginalStartOffset;
      int vPreviousEndOffset = vOriginalEndOffset;
      
      // Process lines in reverse order (from end to start)
      for (int vLine = vEndLine; vLine >= vStartLine; vLine--) {
        int vLineStartOffset = mPositionHandler.getOffsetStartFromLine(vLine);
        int vLineEndOffset = mPositionHandler.getOffsetEndFromLine(vLine);
        // The change is measured before the edit, because DECREASE counts the leading spaces that
        // the edit then removes.
        int vDelta = mMode.calculateDelta(vDocument, vLineStartOffset, vLineEndOffset);
        
        // Skip lines that don't need indentation changes
        if (vDelta <= 0) {
          // Only DECREASE reaches this, for a line without leading spaces; INCREASE always reports
          // two.
          continue;
        }

        // Apply indentation change
        mMode.applyIndent(vDocument, vLineStartOffset, vLineEndOffset);
        
        // Create context for caret adjustment
        CaretContext vContext = new CaretContext(
          vLine, vStartLine, vEndLine, 
          vOriginalStartOffset, vOriginalEndOffset, 
          vLineStartOffset, vDelta
        );
        
        // Adjust caret positions
        vPreviousStartOffset = mMode.adjustStartOffset(vContext, vPreviousStartOffset);
        vPreviousEndOffset = mMode.adjustEndOffset(vContext, vPreviousEndOffset);
      }
      
      setCaretPosition(vCaret, vPreviousStartOffset, vPreviousEndOffset);
    } catch (BadLocationException lEx) {
      T.raceError("ActionExecutorLinesIndent.execute()", lEx);
    }
  }
  
  /**
   * Start is clamped to zero and end to at least start. With no selection only the dot moves;
   * otherwise setDot places the anchor and moveDot extends the selection to the end.
   */
  private void setCaretPosition(Caret pCaret, int pStart, int pEnd) {
    pStart = Math.max(pStart, 0);
    pEnd = Math.max(pEnd, pStart);
    
    if (pCaret.getDot() == pCaret.getMark()) {
      pCaret.setDot(pStart);
    } else {
      pCaret.setDot(pStart);
      pCaret.moveDot(pEnd);
    }
  }
  
  /**
   * Context object containing all necessary information for processing a single line.
   */
  private record CaretContext(
    int vLine,
    int vStartLine,
    int vEndLine,
    int vOriginalStartOffset,
    int vOriginalEndOffset,
    int vLineStartOffset,
    int vDelta
  ) {}
  
  /**
   * Enum defining indentation behavior for increase/decrease modes.
   */
  public enum ActionExecutorLinesIndentE {
    INCREASE {
      @Override
      void applyIndent(Document pDocument, int pLineStart, int pLineEnd) 
          throws BadLocationException {
        pDocument.insertString(pLineStart, "  ", null);
      }
      
      @Override
      int calculateDelta(Document pDocument, int pLineStart, int pLineEnd) 
          throws BadLocationException {
        // Every line gains two spaces whatever its content, empty lines included.
        return ActionExecutorLinesIndent.ActionExecutorLinesIndentE.INDENT_SIZE;
      }
      
      @Override
      int adjustStartOffset(CaretContext pCtx, int pCurrentOffset) {
        // Only the first selected line moves the start. Example: a start at 40 on a line beginning
        // at 38 becomes 42.
        if (pCtx.vLine() == pCtx.vStartLine() && 
            pCtx.vOriginalStartOffset() >= pCtx.vLineStartOffset()) {
          return pCurrentOffset + pCtx.vDelta();
        }
        return pCurrentOffset;
      }
      
      @Override
      int adjustEndOffset(CaretContext pCtx, int pCurrentOffset) {
        // The end moves two places for each processed line that begins at or before the original
        // end, so three such lines add six.
        if (pCtx.vOriginalEndOffset() >= pCtx.vLineStartOffset()) {
          return pCurrentOffset + pCtx.vDelta();
        }
        return pCurrentOffset;
      }
    },
    
    DECREASE {
      @Override
      void applyIndent(Document pDocument, int pLineStart, int pLineEnd) 
          throws BadLocationException {
        // This gives the same count as calculateDelta, since the document has not changed in
        // between. A line with a single leading space loses just that one.
        int vSpacesToRemove = countLeadingSpaces(pDocument, pLineStart, pLineEnd, 
            ActionExecutorLinesIndent.ActionExecutorLinesIndentE.INDENT_SIZE);
        if (vSpacesToRemove > 0) {
          pDocument.remove(pLineStart, vSpacesToRemove);
        }
      }
      
      @Override
      int calculateDelta(Document pDocument, int pLineStart, int pLineEnd) 
          throws BadLocationException {
        return countLeadingSpaces(pDocument, pLineStart, pLineEnd, 
            ActionExecutorLinesIndent.ActionExecutorLinesIndentE.INDENT_SIZE);
      }
      
      @Override
      int adjustStartOffset(CaretContext pCtx, int pCurrentOffset) {
        // The start only moves on the first selected line, and only when it lies past that line's
        // start.
        if (pCtx.vLine() != pCtx.vStartLine() || 
            pCtx.vOriginalStartOffset() <= pCtx.vLineStartOffset()) {
          return pCurrentOffset;
        }
        
        // A start inside the removed spaces snaps to the line start; otherwise it moves left by
        // the delta. Example: on a line at 100 with two spaces, start 101 becomes 100 and start
        // 105 becomes 103.
        if (pCtx.vOriginalStartOffset() <= pCtx.vLineStartOffset() + pCtx.vDelta()) {
          return pCtx.vLineStartOffset();
        }
        
        return pCurrentOffset - pCtx.vDelta();
      }
      
      @Override
      int adjustEndOffset(CaretContext pCtx, int pCurrentOffset) {
        // Each line above the end's line lies before the end, so its removed spaces pull the end
        // left.
        if (pCtx.vLine() < pCtx.vEndLine()) {
          return pCurrentOffset - pCtx.vDelta();
        }
        
        // On the end's own line the start's snap-or-shift rule applies; an end at or before the
        // line start stays put.
        if (pCtx.vLine() == pCtx.vEndLine() && 
            pCtx.vOriginalEndOffset() > pCtx.vLineStartOffset()) {
          if (pCtx.vOriginalEndOffset() <= pCtx.vLineStartOffset() + pCtx.vDelta()) {
            return pCtx.vLineStartOffset();
          }
          return pCurrentOffset - pCtx.vDelta();
        }
        
        return pCurrentOffset;
      }
    };
    
    protected static final int INDENT_SIZE = 2;
    
    abstract void applyIndent(Document pDocument, int pLineStart, int pLineEnd) 
        throws BadLocationException;
    
    abstract int calculateDelta(Document pDocument, int pLineStart, int pLineEnd) 
        throws BadLocationException;
    
    abstract int adjustStartOffset(CaretContext pCtx, int pCurrentOffset);
      
    abstract int adjustEndOffset(CaretContext pCtx, int pCurrentOffset);
    
    /**
     * Count leading spaces in a line (up to maxSpaces).
     */
    static int countLeadingSpaces(Document pDocument, int pLineStart, int pLineEnd, int pMaxSpaces) 
        throws BadLocationException {
      // Only the first pMaxSpaces characters are read, or fewer on a shorter line. Counting stops
      // at the first character that is not a space, such as a tab.
      String vText = pDocument.getText(pLineStart, Math.min(pMaxSpaces, pLineEnd - pLineStart));
      int vCount = 0;
      while (vCount < vText.length() && vText.charAt(vCount) == ' ') {
        vCount++;
      }
      return vCount;
    }
  }
}
