package com.sap.components.controls.abapeditor.actions.selectedlines;

/**
 * DS to hold informations about selected text or currently caret postion.
 * Two types of informations can store in this DS.
 * 1st - selected entire lines (beginOffset = firstInLine | endOffset = lastInLine)
 * 2nd - normal selection or normal caret position (with no selected lines)
 */
public class SelectedLines implements SelectedLinesI {
    /**
     * Offsets of the text span that make() cut out, in document positions; the text is the
     * substring from begin up to, not including, end.
     */
    private int mOffsetBegin;
    private int mOffsetEnd;
    /**
     * The pane's selection bounds at the time of creation, kept apart from the offsets so callers
     * can restore or compare the original selection.
     */
    private int mSelectionBegin;
    private int mSelectionEnd;
    private String mText;

    public SelectedLines(int offsetBegin, int offsetEnd, int selectionBegin, int selectionEnd, String text) {
        mOffsetBegin = offsetBegin;
        mOffsetEnd = offsetEnd;
        mSelectionBegin = selectionBegin;
        mSelectionEnd = selectionEnd;
        mText = text;
    }

    public int getOffsetBegin() {
        return mOffsetBegin;
    }

    public int getOffsetEnd() {
        return mOffsetEnd;
    }

    public int getSelectionBegin() {
        return mSelectionBegin;
    }

    public int getSelectionEnd() {
        return mSelectionEnd;
    }

    public String getText() {
        return mText;
    }

    /**
     * True when any text was selected; an empty selection here means only a caret position was
     * recorded.
     */
    public boolean isSelection() {
        if (mSelectionBegin != mSelectionEnd) {
            return true;
        }
        return false;
    }
}
