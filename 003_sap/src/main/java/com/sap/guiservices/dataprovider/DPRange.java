package com.sap.guiservices.dataprovider;

import com.sap.platin.r3.dataprovider.GuiApiTableChangeEvent;

import java.io.IOException;

/**
 * This class handles a range of rows in a data provider table. The actual
 * implemenation is in the original table, so this class has precious little
 * functionality of its own. Instead it redirects all calls immediately.
 * <p>
 *
 * The coordinates of a range of rows will be given in two ways:
 *
 * <ul>
 * <li>As absolute coordinates.
 * This is meant to be used when communicating with other objects, that does
 * not have direct access to the granny table
 * <li> As relative coordinates.
 * This is meant to be used when using the table itself
 * </ul>
 *
 * The range is described from a start row and column up to an end row and
 * column (both inclusive). All other points within the square thus
 * will be included in the range.
 */
public class DPRange extends DPBaseTable implements DPRangeI {
    /* The table to which the range applies. The granny is part of the grand
     * parent table.
     */
    private DPBaseTable mGranny;

    /* The father to this table. The range can be defined on any other range in
     * the table.
     */
    private DPBaseTable mParent = null;

    /* The start and end coordinates in the granny table.
     */
    private int mStartRow = 1;
    private int mEndRow = 1;
    private int mStartColumn = 1;
    private int mEndColumn = 1;

    /* Flag that indicates if all columns are represented in the range.
     * The flag is initialized at construct time and remains unchanged.
     */
    private boolean mWide;

    /**
     * Creates a new range object on the initial table with the coordinates
     * given in the call. You can initially range on any kind of table.
     */
    public DPRange(DPBaseTable parent, int startRow, int endRow, int startColumn, int endColumn) throws DPTableException {
        // The base is built on the whole GUI table, and is then cut down to the range below.
        super(parent.mGuiTable);
        // Default the end coordinates to the whole table.
        if(mRowCount > 1)
            mEndRow = mRowCount;
        if(mColumnCount > 1)
            mEndColumn = mColumnCount;

        mParent = parent;

        // Coordinates are checked against the parent, in the parent's own relative terms.
        if (!mParent.legalCoordinates(startRow, endRow, startColumn, endColumn)) {
            throw new DPTableException(4); // Range exception
        }

        // Nested ranges add the parent's offset, so the stored bounds are always absolute in the
        // granny table: a parent starting at row 5 with startRow 2 gives row 6.
        if (mParent instanceof DPRange) {
            mGranny = (DPBaseTable)((DPRange)mParent).getOriginalTable();
            mStartRow = startRow + ((DPRange)mParent).mStartRow - 1;
            mEndRow = endRow + ((DPRange)mParent).mStartRow - 1;
            mStartColumn = startColumn + ((DPRange)mParent).mStartColumn - 1;
            mEndColumn = endColumn + ((DPRange)mParent).mStartColumn - 1;
        } else { // Standard table passed in
            mGranny = mParent;
            mStartRow = startRow;
            mEndRow = endRow;
            mStartColumn = startColumn;
            mEndColumn = endColumn;
        }

        // now use inherited definitions of parent and only adjust column count
        // and info.
        {
            // Remove the columns outside the range from mColumnNumbers
            for (int i = 0; i < mStartColumn - 1; i++) {
                // Column names outside the range are removed so that lookups by name only find
                // columns in the range.
                mColumnNumbers.remove(mColumnInfo[i].getName());
            }
            // This uses the table's full column count, which is overwritten just below.
            for (int i = mEndColumn; i < mColumnCount; i++) {
                mColumnNumbers.remove(mColumnInfo[i].getName());
            }
        }

        // The row and column count now match the range rather than the table.
        mRowCount = mEndRow - mStartRow + 1;
        mColumnCount = mEndColumn - mStartColumn + 1;
        DPColumnInfo[] lColumnInfo = new DPColumnInfo[mColumnCount];
        // Keeps only the column info for the range's columns, taken from the table's full list.
        System.arraycopy(mColumnInfo, mStartColumn - 1, lColumnInfo, 0, mColumnCount);

        mColumnInfo = lColumnInfo;

        // Is it a wide or narrow range, i.e. does it contain all columns?
        mWide = (mColumnCount == mGranny.mColumnCount);

        mGeneric = false;
    } // Constructor DPRange

    /**
     * Gets the parent for the range. This is always true parent of the table
     * that has started the range.
     *
     * @return The parent of this table.
     */
    public DPTableI getParentTable() {
        return mParent;
    } // getParentTable

    /**
     * Gets the original or granny table. This is always the initial table on
     * which ranges have been defined.
     *
     * @return The original table containing the range.
     */
    public DPTableI getOriginalTable() {
        return mGranny;
    } // getOriginalTable

    /**
     * This method returns the relative upper row number within the range based
     * on the offset of the interface to its parent.
     */
    public int getRelativeFirstRow() {
        if (mParent instanceof DPRange) {
            return mStartRow - ((DPRange)mParent).mStartRow + 1;
        } else {
            return mStartRow;
        }
    } // getRelativeFirstRow

    /**
     * This method returns the relative lower row number within the range based
     * on the offset of the interface to its parent.
     */
    public int getRelativeLastRow() {
        // Any parent other than the granny is a range, so the cast holds.
        if (mParent != mGranny) {
            return mEndRow - ((DPRange)mParent).mStartRow + 1;
        } else {
            return mEndRow;
        }
    } // getRelativeLastRow

    /**
     * This method returns the relative first column number within the range
     * based on the offset of the interface to its parent.
     */
    public int getRelativeFirstColumn() {
        if (mParent != mGranny) {
            return mStartColumn - ((DPRange)mParent).mStartColumn + 1;
        } else {
            return mStartColumn;
        }
    } // getRelativeFirstColumn

    /**
     * This method returns the relative last column number within the range
     * based on the offset of the interface to its parent.
     */
    public int getRelativeLastColumn() {
        if (mParent != mGranny) {
            return mEndColumn - ((DPRange)mParent).mStartColumn + 1;
        } else {
            return mEndColumn;
        }
    } // getRelativeLastColumn 

    /**
     * This method returns the upper row number within the range based on the
     * offset of the table to the upper left corner.
     */
    public int getAbsoluteFirstRow() {
        return mStartRow;
    } // getAbsoluteFirstRow

    /**
     * This method returns the lower row number within the range based on the
     * offset of the table to the upper left corner.
     */
    public int getAbsoluteLastRow() {
        return mEndRow;
    } // getAbsoluteLastRow

    /**
     * This method returns the absolute first column number within the range
     * based on the offset of the table to upper left corner.
     */
    public int getAbsoluteFirstColumn() {
        return mStartColumn;
    } // getAbsoluteFirstColumn()

    /**
     * This method returns the absolute last column number within the range
     * based on the offset of the table to upper left corner.
     */
    public int getAbsoluteLastColumn() {
        return mEndColumn;
    } // getAbsoluteLastColum

    /**
     * This method adds a row at a specific place in the table, as defined by
     * the parameter.
     *
     * @param index Row index of the row to be created.
     */
    public DPRowI newRow(int index) {
        // don't allow increase of row count in narrow table
        if (!mWide) {
            return null;
        }

        if (index < 1) {
            return null;
        }

        // if row requested after currently last row increase by 1.
        if (index > mRowCount) {
            index = mRowCount + 1;
        }

        // The granny row is created at the absolute position; the row is then fetched again in
        // range terms.
        DPRowI lRow = mGranny.newRow(index + mStartRow - 1);

        lRow = getRow(index);
        if (lRow == null) {
            return null;
        }

        // adjust start or end row to include the new row.
        if ((index == 1) && (mStartRow > 1)) {
            // row created at the beginning of the range and upper limit
            // is modified due to this.
            mStartRow--;
            mRowCount++;
        } else if (index > mRowCount) {
            // increase last row by one to
            // compensate for the new row.
            mEndRow++;
            mRowCount++;
        }
        return lRow;
    } // newRow

    /**
     * Deletes the single row which corresponds to the index.
     *
     * @param index Row index of the row to be deleted. Indices are 1
     * based.
     */
    public void deleteRow(int index) throws IOException {
        if (!mWide) {
            throw new IOException();
        }

        if (index < 1 || index > mRowCount) {
            throw new IOException();
        }

        // The range bounds are adjusted later by the delete event from the granny in tableChange.
        mGranny.deleteRow(index + mStartRow - 1);
    } // deleteRow


    /**
     * Copies the content of one row to another row.
     *
     * @param fromIndex Row to copy from (1 based).
     * @param toIndex Row to copy to (1 based).
     * @throws IOException on error.
     */
    public void copyRowContents(int fromIndex, int toIndex) throws IOException {
        // A wide range can copy whole granny rows; a narrow one copies cell by cell so that
        // columns outside the range stay untouched.
        if (mWide) {
            mGranny.copyRowContents(fromIndex + mStartRow - 1, toIndex + mStartRow - 1);
        } else {
            for (int i = mStartColumn; i <= mEndColumn; i++) {
                mGranny.setCellValue(toIndex + mStartRow - 1, i, mGranny.getCellValue(fromIndex + mStartRow - 1, i));
            }
        }
    } // copyRowContents

    /**
     * Updates the whole row rowIndex at once
     *
     * @param rowIndex Row index of the row to be udpated. Indices are 1 based.
     * @throws IOException If the row cannot be updated
     */
    public void updateRow(int rowIndex) throws IOException {
        mGranny.updateRow(rowIndex + mStartRow - 1);
    }

    /**
     * Returns the value at cell (columnIndex, rowIndex)
     *
     * @param rowIndex Row index of the cell requested. Indices are 1 based.
     * @param columnIndex Column index of the cell requested. Indices are 1 based.
     * @return The Object of the cell value
     */
    public Object getCellValue(int rowIndex, int columnIndex) {
        // Indices are not checked against the range, so a value outside the range reads granny
        // cells beyond it.
        return mGranny.getCellValue(rowIndex + mStartRow - 1, columnIndex + mStartColumn - 1);
    } // getCellValue(int, int)


    /**
     * Updates the cell (columnIndex, rowIndex) with the value
     *
     * @param rowIndex Row index of the cell to update. Indices are 1 based
     * @param columnIndex Column index of the cell to update. Indices are 1 based
     * @param value The value to store in the table
     * @throws IOException If the cell cannot be updated
     */
    public void setCellValue(int rowIndex, int columnIndex, Object value) throws IOException {
        mGranny.setCellValue(rowIndex + mStartRow - 1, columnIndex + mStartColumn - 1, value);
    } // setCellValue

    /**
     * Implementation of interface GuiApiTableChangeListener
     *
     * @param e Received change event
     */
    public void tableChange(GuiApiTableChangeEvent e) {
        // Kind 1 carries row and column, kinds 2 and 3 a row only; other kinds are passed on
        // unchanged.
        int lIndex1 = e.getIndex1();
        int lIndex2 = e.getIndex2();
        int lKind = e.getEventKind();
        switch (lKind) {
        case 1:
            if (lIndex1 < mStartRow || lIndex1 > mEndRow || lIndex2 < mStartColumn || lIndex2 > mEndColumn) {
                // ignore the event
                return;
            }
            lIndex1 = lIndex1 - mStartRow + 1;
            lIndex2 = lIndex2 - mStartColumn + 1;
            break;
        case 2:
            // An insert at or above a bound shifts that bound down, so the range keeps covering
            // the same rows.
            if (lIndex1 <= mStartRow) {
                mStartRow++;
            }
            if (lIndex1 <= mEndRow) {
                mEndRow++;
            }
            // After shifting, only inserts strictly inside the range are passed on, in relative
            // coordinates.
            if (lIndex1 < mStartRow || lIndex1 >= mEndRow) {
                // ignore the event
                return;
            }
            lIndex1 = lIndex1 - mStartRow + 1;
            break;
        case 3:
            // A delete above the range shifts both bounds up without passing the event on.
            if (lIndex1 < mStartRow) {
                mStartRow--;
                mEndRow--;
                return;
            }
            if (lIndex1 > mEndRow) {
                // ignore the event
                return;
            }
            lIndex1 = lIndex1 - mStartRow + 1;
            // A delete inside the range shrinks it by one at the bottom.
            mEndRow--;
            break;
        }

        // The event is passed on with the index converted to the range's own coordinates.
        GuiApiTableChangeEvent lEvent = new GuiApiTableChangeEvent(this, lKind, lIndex1, lIndex2, e.getOldValue(),
                e.getNewValue());
        fireTableChange(this, lEvent);
    } // tableChange

} // DPRange
