/*
 * Holds a range from a start line and column to an end line and column, fixed at construction
 * since no setters exist.
 */
package com.sap.components.controls.abapeditor.editor;

public class RangeSelection implements RangeSelectionI {

    private int mFromColumn;
    private int mFromLine;
    private int mToColumn;
    private int mToLine;


    public RangeSelection() {
        this(1, 1, 1, 1);
    }


    /**
     * Arguments come line before column for each end.
     */
    public RangeSelection(int fromLine, int fromColumn, int toLine, int toColumn) {
        mFromColumn = fromColumn;
        mFromLine = fromLine;
        mToColumn = toColumn;
        mToLine = toLine;
    }


    public int getFromColumn() {
        return mFromColumn;
    }


    public int getFromLine() {
        return mFromLine;
    }


    public int getToColumn() {
        return mToColumn;
    }


    public int getToLine() {
        return mToLine;
    }

}
