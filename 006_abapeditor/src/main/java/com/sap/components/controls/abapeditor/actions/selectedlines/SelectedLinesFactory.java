/*
 * Builds a SelectedLines snapshot from a Swing pane. The selection, or the bare caret, is first
 * widened to whole lines through the position handler. The begin and end offsets are then adjusted
 * separately according to the SelectedLinesE kind. The text is cut from the pane's full text
 * between the final offsets. The raw selection bounds are stored as well, so callers can tell a
 * real selection from a caret.
 */
package com.sap.components.controls.abapeditor.actions.selectedlines;

import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.platin.trace.T;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;

/**
 * Class generating SelectedLines object.
 * SelectedLines tell about currently selected text or about caret position.
 */
public class SelectedLinesFactory implements SelectedLinesFactoryI {
    private PositionHandlerI mPositionHandler;

    public SelectedLinesFactory(PositionHandlerI positionHandler) {
        mPositionHandler = positionHandler;
    }

    public SelectedLinesI make(JEditorPane pane, SelectedLinesE selectedLinesType) {
        try {
            boolean isSelection = pane.getSelectionStart() != pane.getSelectionEnd();
            int firstLine = mPositionHandler.getLine(pane.getSelectionStart());
            int lastLine = firstLine;
            if (isSelection) {
                // The selection end is exclusive, so the last selected character is at end - 1,
                // and a selection ending exactly at a line start does not pull in that line.
                lastLine = mPositionHandler.getLine(pane.getSelectionEnd() - 1);
            }

            int offsetBegin = mPositionHandler.getOffsetStartFromLine(firstLine);
            int offsetEnd = mPositionHandler.getOffsetEndFromLine(lastLine) - 1;

            offsetBegin = adjustBeginOffset(pane, selectedLinesType, offsetBegin);
            offsetEnd = adjustEndOffset(pane, selectedLinesType, offsetEnd);

            String text = pane.getText().substring(offsetBegin, offsetEnd);
            return new SelectedLines(offsetBegin, offsetEnd, pane.getSelectionStart(), pane.getSelectionEnd(), text);
        } catch (BadLocationException e) {
            T.raceError("SelectedLinesFactory.make(): ", e);
        }
        // Reached only after a BadLocationException has been traced, so callers get null and must
        // check for it.
        return null;
    }

    private int adjustBeginOffset(JEditorPane pane, SelectedLinesE selectedLinesType, int offset) throws BadLocationException {
        int caretLine = mPositionHandler.getLine(pane.getCaretPosition());
        if(selectedLinesType.equals(SelectedLinesE.LineBeforeCaret) && caretLine >= 2) {
            return mPositionHandler.getOffsetStartFromLine(caretLine - 1);
        }
        return offset;
    }

    private int adjustEndOffset(JEditorPane pane, SelectedLinesE selectedLinesType, int offset) throws BadLocationException {
        // The end is moved one character further only while the text is longer than offset + 1,
        // which keeps the substring end inside the text.
        if(selectedLinesType.equals(SelectedLinesE.LineAtCaretWithBreakLine) && pane.getText().length() > offset + 1) {
            return offset + 1;
        }

        int caretLine = mPositionHandler.getLine(pane.getCaretPosition());
        if (selectedLinesType.equals(SelectedLinesE.LineAfterCaret) && caretLine != mPositionHandler.getLineCount()) {
            return mPositionHandler.getOffsetEndFromLine(caretLine + 1) - 1;
        }

        return offset;
    }
}
