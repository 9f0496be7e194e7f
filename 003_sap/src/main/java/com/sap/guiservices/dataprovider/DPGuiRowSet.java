package com.sap.guiservices.dataprovider;

import com.sap.platin.r3.dataprovider.GuiApiTableI;
import com.sap.platin.trace.T;

import java.io.EOFException;
import java.io.IOException;

/**
 * Class that supports accessing metadata information and rows of a gui
 * table through a cursor.<p>
 *
 */
public class DPGuiRowSet extends DPTableBase implements GuiRowSet {

    /* Current row index (1 based); 0 marks before the first row and
     * row count + 1 marks after the last row.
     */
    private int mCursor = 0;

    /* Total length of columns in a row. */
    private int mRowLength;

    /**
     * Initializes an instance of DPGuiRowSet with the given underlying gui
     * table interface.
     *
     * @param guiTable Gui table to base the DPGuiRowSet around.
     */
    public DPGuiRowSet(GuiApiTableI guiTable) {
        // mRowLength is the end of the last column: offset plus length. This needs at least one
        // column.
        super(guiTable);
        // For widths {3,5,2} the last offset is 8, so a row is 10 long.
        mRowLength = mColumnInfo[mColumnCount - 1].getOffset() +
                mColumnInfo[mColumnCount - 1].getLength();

        if (T.race("DPTAB")) {
            T.race("DPTAB", "new DPGuiRowSet");
        }
    }

    /**
     * Convenience constructor that creates a matrix based type of table
     *
     * @param array The array of values; 1st indices are rows, 2nd ones are
     * columns
     * @param lengths Array containing the resp. column widths
     */
    public DPGuiRowSet(String[][] array, int[] lengths) {
        this(new DPGuiApiTableBase(array, lengths));
    }

    /**
     * Convenience constructor that creates a matrix based type of table
     *
     * @param array The array of values; 1st indices are rows, 2nd ones are
     * columns
     * @param lengths Array containing the resp. column widths
     */
    public DPGuiRowSet(Object[][] array, int[] lengths) {
        this(new DPGuiApiTableBase(array, lengths));
    }

    /**
     * Convenience method that creates a matrix based array table
     *
     * @param array The array of values; 1st indices are rows, 2nd ones are
     * columns
     */
    public DPGuiRowSet(String[][] array) {
        this(new DPGuiApiTableBase(array));
    }

    /**
     * Convenience method that creates an array based narrow table
     *
     * @param array The array of values
     * @param length The length of the column
     */
    public DPGuiRowSet(String[] array, int length) {
        this(new DPGuiApiTableBase(array, length));
    }

    /**
     * Convenience method that creates an array based narrow table with the
     * column length taken from the longest value
     *
     * @param array The array of values
     */
    public DPGuiRowSet(String[] array) {
        this(new DPGuiApiTableBase(array));
    }

    /**
     * Returns the size of a row in bytes.
     *
     * @return Size of a row in bytes.
     */
    public int getRowLength() {
        return mRowLength;
    }

    /**
     * Retrieves the value of the designated column in the current row as an
     * Object.
     *
     * @param columnNo column number (starts from 1) of an item in the table.
     * @return The column item at the given column index in the current row as
     * an <code>Object</code>
     * @throws EOFException If the current row cannot be read
     * @throws IOException If the current row cannot be read
     */
    public Object getColumnItem(int columnNo) throws EOFException, IOException {
        // With the cursor before the first or after the last row, the table gets an out-of-range
        // row index.
        return getCellValue(mCursor, columnNo);
    }

    /**
     * Retrieves the value of the designated column in the current row as an
     * Object.
     *
     * @param columnName name of an item in the table.
     * @return The column item for the given column name in the current row as
     * an <code>Object</code>
     * @throws EOFException If the current row cannot be read
     * @throws IOException If the current row cannot be read
     */
    public Object getColumnItem(String columnName) throws EOFException,
            IOException {
        return getCellValue(mCursor, columnName);
    }

    /**
     * Returns the bytes of the current row from the underlying gui table.
     *
     * @return a row containing all values of all columns of the current
     * selected row.
     * @throws IOException If the row cannot be read
     */
    public byte[] getBytes() throws IOException {
        return mGuiTable.getBytes(mCursor);
    }

    /**
     * Puts the value of the designated column in the current row.
     *
     * @param columnNo column number (starts from 1) of an item in the table.
     * @param object Value of the column as a Java value.
     * @throws IOException If any input parameter is not valid
     */
    public void setColumnValue(int columnNo, Object object) throws IOException {
        setCellValue(mCursor, columnNo, object);
    }

    /**
     * Puts the value of the designated column in the current row.
     *
     * @param columnName name of an item in the table.
     * @param object Value of the column as a Java value.
     * @throws IOException If any input parameter is not valid
     */
    public void setColumnValue(String columnName,
                               Object object) throws IOException {
        setCellValue(mCursor, columnName, object);
    }

    /**
     * Inserts a new row at the current cursor position. The cursor position
     * stays unchanged.
     *
     * @throws IOException If the row cannot be created
     */
    public void newRow() throws IOException {
        // createRow is expected to shift the cursor through rowInsert; restoring it keeps the
        // cursor on the new row.
        int c = mCursor;
        createRow(mCursor);
        mCursor = c;
    }

    /**
     * Deletes from the table the single row which corresponds to the current
     * cursor position.
     *
     * @throws IOException If the row cannot be deleted
     */
    public void deleteRow() throws IOException {
        deleteRow(mCursor);
    }

    /**
     * Moves the cursor after the last row and inserts a new row there.
     *
     * @throws IOException If the row cannot be created
     */
    public void appendRow() throws IOException {
        // Moving past the last row makes newRow append at rowCount + 1.
        int rows = getRowCount();
        setIndex(rows + 1);
        newRow();
    }

    /**
     * Updates the current row in the underlying table.
     *
     * @throws IOException If the row cannot be updated
     */
    public void updateRow() throws IOException {
        updateRow(mCursor);
    }

    /**
     * Does nothing.
     *
     * @throws IOException never
     */
    public void flush() throws IOException {
    }

    /**
     * Passes a hint on the number of rows to fetch to the underlying table.
     *
     * @param rowsToRead Number of rows to be read (cached).
     */
    public void setFetchSize(int rowsToRead) {
        mGuiTable.setFetchSize(rowsToRead);
    }

    /**
     * Retrieves the number of rows to fetch from the underlying table.
     *
     * @return Number of rows to be read (cached).
     */
    public int getFetchSize() {
        return mGuiTable.getFetchSize();
    }

    /*
     * Navigational methods to move the current row pointer to
     * the next row in the set
     */
    public boolean next() {
        // Returns false when it moves past the last row, and the cursor then stays at rowCount +
        // 1.
        return setIndex(mCursor + 1);
    }

    /**
     * Retrieves the current cursor position index of the Java table
     *
     * @return The current cursor position. If no current row, returns -1.
     */
    public int getIndex() {
        // Positions 0 and rowCount + 1 both report -1.
        if (mCursor < 1 || mCursor > mRowCount) {
            return -1;
        }
        return mCursor;
    }

    /**
     * Moves the cursor to the given row index (1 based) if possible.
     *
     * @param index Row index to set to (must be within the table boundary,
     * starting from 1).
     * @return <code>true</code> if cursor is on a row, <code>false</code> if
     * cursor is before first or after last row.
     */
    public boolean setIndex(int index) {
        // Out-of-range indices clamp to the before-first (0) or after-last (rowCount + 1)
        // positions.
        if (index < 1) {
            mCursor = 0;
            return false;
        } else if (index > mRowCount) {
            mCursor = mRowCount + 1;
            return false;
        } else {
            mCursor = index;
            return true;
        }
    }

    /**
     * Adjusts the cursor position when a new row is inserted. If the new row is
     * located below the current row, the cursor position does not need to be
     * adjusted.
     *
     * @param rowIndex The index of the new row
     */
    protected void rowInsert(int rowIndex) {
        // An insert at or above the cursor pushes the current row down, so the cursor follows it.
        if (rowIndex <= mCursor) {
            mCursor++;
        }
    }

    /**
     * Adjusts the cursor position when a row is deleted. If the deleted
     * row is located below the current row, the cursor does not need to be
     * adjusted.
     *
     * @param rowIndex The index of the deleted row
     */
    protected void rowDelete(int rowIndex) {
        // A delete above the cursor pulls the current row up one. A delete at the cursor leaves
        // the cursor on the next row.
        if (rowIndex < mCursor && mCursor > 0) {
            mCursor--;
        } else if (rowIndex > mRowCount) {
            mCursor = mRowCount + 1;
        }
    }

    /**
     * Traces the finalization of this row set.
     *
     * @exception Throwable
     */
    protected void finalize() throws Throwable {
        if (T.race("FIN")) {
            T.race("FIN", "DPGuiRowSet.finalize");
        }
        super.finalize();
    }

    /**
     * Not supported; does nothing.
     *
     * @param object Array of object that contains Java value of columns
     * @throws IOException never
     */
    public void setColumnValues(Object... object) throws IOException {
    }
}
