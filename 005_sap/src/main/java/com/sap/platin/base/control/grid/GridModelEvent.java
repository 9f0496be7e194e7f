package com.sap.platin.base.control.grid;

import java.util.EventObject;

/**
 * Specifies the changes made to a grid model.
 * 
 */
public class GridModelEvent extends EventObject {

    /**
     * Description of all selected rows.
     */
    public static final int ALL_ROWS = -1;

    /**
     * Description of all selected columns.
     */
    public static final int ALL_COLUMNS = -1;

    /**
     * Identifies remove events.
     */
    public static final int REMOVE = -1;

    /**
     * Identifies add events.
     */
    public static final int INSERT = 1;

    /**
     * Identifies content changes.
     */
    public static final int UPDATE = 0;

    /**
     * Identifies an event that indicates that some values are about to be removed.
     */
    public static final int WILL_REMOVE = 2;

    /**
     * ALL_ROWS, ALL_COLUMNS and REMOVE all equal -1. A -1 therefore means "all" in a row or column
     * field but "remove" in the type field.
     */
    private int mStartRow;
    private int mEndRow;
    private int mStartCol;
    private int mEndCol;
    private int mType;

    /**
     * Creates a grid model event for the specified source, row and column range and an event type.
     * @param source The source of the event.
     * @param startRow The index of the first row related the event.
     * @param startCol The index of the first column related the event.
     * @param endRow The index of the last row related the event.
     * @param endCol The index of the last column related the event.
     * @param type The type of the event (must be valid type value from <code>GridModelEvent</code>).
     */
    public GridModelEvent(Object source, int startRow, int startCol,
                int endRow, int endCol, int type) {
        // The constructor takes startRow, startCol, endRow, endCol, which interleaves rows and
        // columns unlike the field order. The values are stored without any validation.
        super(source);
        mStartRow = startRow;
        mEndRow = endRow;
        mStartCol = startCol;
        mEndCol = endCol;
        // The type is not checked against INSERT, UPDATE, REMOVE or WILL_REMOVE. Any int is kept
        // as given.
        mType = type;
    }

    public int getStartRow() {
        return mStartRow;
    }

    public int getEndRow() {
        return mEndRow;
    }

    public int getStartCol() {
        return mStartCol;
    }

    public int getEndCol() {
        return mEndCol;
    }

    public int getType() {
        return mType;
    }
}
