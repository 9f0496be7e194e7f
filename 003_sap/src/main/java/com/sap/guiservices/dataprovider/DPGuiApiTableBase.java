/*
 * Holds a table in memory as a 2-D Object array, read and written with 1-based row and column
 * indices, and describes it with fixed-width metadata built once at construction. Each constructor
 * reshapes its input and hands it to one of three init routines. The one without widths measures
 * the longest value per column and delegates to the String init, which pads short rows with "" and
 * cuts strings to the column width. The synchronized mutators replace or edit the array, then
 * report the change to registered listeners as an event with a numeric kind. The metadata keeps
 * the row count from construction, while rowCount follows inserts and deletes.
 */
package com.sap.guiservices.dataprovider;

import com.sap.platin.r3.dataprovider.ENUM_RS_FIELDTYPE;
import com.sap.platin.r3.dataprovider.GuiApiTableChangeEvent;
import com.sap.platin.r3.dataprovider.GuiApiTableChangeListener;
import com.sap.platin.r3.dataprovider.GuiApiTableI;
import com.sap.platin.r3.dataprovider.RS_FIELDINFO;
import com.sap.platin.r3.dataprovider.RS_METADATA;

import java.io.IOException;
import java.util.Vector;

/**
 * Array based implementation of a gui table.<p>
 */
public class DPGuiApiTableBase implements GuiApiTableI {
    protected int rowCount = 0;
    /**
     * Starts at 1, so a table with no rows or only empty rows still has one column; init only
     * raises it to the widest row.
     */
    protected int columnCount = 1;
    /**
     * Stays null, as does mMeta, when a constructor is given a null array, because init returns
     * before assigning either.
     */
    protected Object[][] mArray = null;
    protected RS_METADATA mMeta = null;
    protected int mOffset = 0;
    protected Vector<GuiApiTableChangeListener> mListeners = new Vector<GuiApiTableChangeListener>();

    /**
     * lengths needs an entry for each column of the widest row; init changes any zero entry to 1
     * in the caller's array.
     */
    public DPGuiApiTableBase(String[][] array, int[] lengths) {
        init(array, lengths);
    }

    public DPGuiApiTableBase(Object[][] array, int[] lengths) {
        init(array, lengths);
    }

    public DPGuiApiTableBase(String[][] array) {
        init(array);
    }

    /**
     * Each value becomes a one-column row, and the column width is measured from the longest
     * value.
     */
    public DPGuiApiTableBase(String[] array) {
        String[][] lArray = new String[array.length][1];
        for (int i = 0; i < array.length; i++) {
            lArray[i][0] = array[i];
        }
        init(lArray);
    }

    /**
     * The single width applies to the one column, and longer values are cut to it.
     */
    public DPGuiApiTableBase(String[] array, int length) {
        String[][] lArray = new String[array.length][1];
        for (int i = 0; i < array.length; i++) {
            lArray[i][0] = array[i];
        }
        int[] lLengths = {
                length};

        init(lArray, lLengths);
    }

    private void init(String[][] array, int[] lengths) {
        if (array == null) {
            return;
        }
        rowCount = array.length;
        // The widest row decides columnCount; for example, rows of lengths 2, 3 and 1 give three
        // columns.
        for (int i = 0; i < rowCount; i++) {
            if (columnCount < array[i].length) {
                columnCount = array[i].length;
            }
        }
        mArray = new Object[rowCount][columnCount];
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                if (j < array[i].length) {
                    mArray[i][j] = array[i][j];
                } else {
                    mArray[i][j] = "";
                }
                // A zero width is raised to 1 before truncation uses it, so no column is zero
                // wide; this writes back into the lengths array passed in.
                if (lengths[j] == 0) {
                    lengths[j] = 1;
                }
                // Cells must be non-null Strings here; a longer value keeps only its first
                // lengths[j] characters, so "abcdef" with width 3 becomes "abc".
                if (((String)mArray[i][j]).length() > lengths[j]) {
                    mArray[i][j] = ((String)mArray[i][j]).substring(0, lengths[j]);
                }
            }
        }
        RS_FIELDINFO[] lFieldInfo = new RS_FIELDINFO[columnCount];
        String[] lColLabel = new String[columnCount];
        int[] lColFlag = new int[columnCount];
        // Offsets accumulate the widths so each field starts where the previous one ends: widths
        // {3, 5} give offsets 0 and 3 and a total row length of 8.
        int lOffset = 0;
        for (int j = 0; j < columnCount; j++) {
            // Every column gets the same type code, the name F1, F2, ..., the label L1, L2, ...
            // and flag 0.
            lFieldInfo[j] =
                new RS_FIELDINFO(ENUM_RS_FIELDTYPE.from_int(9),
                                 "F" + (j + 1), lOffset, lengths[j], 0);
            lColLabel[j] = "L" + (j + 1);
            lColFlag[j] = 0;
            lOffset += lengths[j];
        }
        mMeta =
                new RS_METADATA(columnCount, rowCount, "Testtable", lFieldInfo,
                                lColLabel, lColFlag);
    }

    /**
     * Works like the String init, but cells may be any object: null cells stay null, only String
     * cells are cut to the column width, and other objects are stored as given.
     */
    private void init(Object[][] array, int[] lengths) {
        if (array == null) {
            return;
        }
        rowCount = array.length;
        for (int i = 0; i < rowCount; i++) {
            if (columnCount < array[i].length) {
                columnCount = array[i].length;
            }
        }
        mArray = new Object[rowCount][columnCount];
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                if (j < array[i].length) {
                    mArray[i][j] = array[i][j];
                } else {
                    mArray[i][j] = "";
                }
                if (lengths[j] == 0) {
                    lengths[j] = 1;
                }
                // The j < array[i].length test skips the "" padding, which never needs cutting.
                if (j < array[i].length && array[i][j] instanceof String) {
                    if (((String)mArray[i][j]).length() > lengths[j]) {
                        mArray[i][j] =
                                ((String)mArray[i][j]).substring(0, lengths[j]);
                    }
                }
            }
        }
        RS_FIELDINFO[] lFieldInfo = new RS_FIELDINFO[columnCount];
        String[] lColLabel = new String[columnCount];
        int[] lColFlag = new int[columnCount];
        int lOffset = 0;
        for (int j = 0; j < columnCount; j++) {
            lFieldInfo[j] =
                new RS_FIELDINFO(ENUM_RS_FIELDTYPE.from_int(9),
                                 "F" + (j + 1), lOffset, lengths[j], 0);
            lColLabel[j] = "L" + (j + 1);
            lColFlag[j] = 0;
            lOffset += lengths[j];
        }
        mMeta =
                new RS_METADATA(columnCount, rowCount, "Testtable", lFieldInfo,
                                lColLabel, lColFlag);
    }

    private void init(String[][] array) {
        if (array == null) {
            return;
        }
        rowCount = array.length;
        for (int i = 0; i < rowCount; i++) {
            if (columnCount < array[i].length) {
                columnCount = array[i].length;
            }
        }
        // Widths start at 1 and grow to the longest string in each column; for example, rows
        // {"ab","c"} and {"xyz"} give widths {3, 1}, so the delegated init never truncates.
        int[] lengths = new int[columnCount];
        for (int j = 0; j < columnCount; j++) {
            lengths[j] = 1;
        }
        for (int i = 0; i < array.length; i++) {
            for (int j = 0; j < array[i].length; j++) {
                if (array[i][j].length() > lengths[j]) {
                    lengths[j] = array[i][j].length();
                }
            }
        }
        init(array, lengths);
    }

    public RS_METADATA getMetaData() {
        return mMeta;
    }

    /**
     * Returns a MIME type of the data in the table. Or <code>null</code> if no
     * MIME type is available.
     *
     * @return the MIME type of the data in the table.
     */
    public String getMimeType() {
        return null;
    }

    /**
     * insertIndex is 1-based; the new row of "" cells takes that position and later rows move down
     * one.
     */
    public synchronized void newRow(int insertIndex) throws IOException {
        Object[][] lArray = mArray;
        if (insertIndex < 1) {
            throw new IOException();
        }
        // rowCount grows before the clamp, so an index past the end makes the new row the last
        // one: with 3 rows, insertIndex 10 becomes 4 and the row is appended.
        rowCount++;
        mArray = new Object[rowCount][columnCount];
        if (insertIndex >= rowCount) {
            insertIndex = rowCount;
        }
        int i;
        for (i = 0; i < insertIndex - 1; i++) {
            for (int j = 0; j < columnCount; j++) {
                mArray[i][j] = lArray[i][j];
            }
        }
        for (int j = 0; j < columnCount; j++) {
            // insertIndex is at least 1 here, since smaller indices are rejected above.
            mArray[insertIndex - 1][j] = "";
        }
        // Target row i takes old row i-1, shifting everything from the insertion point down.
        for (i = insertIndex; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                mArray[i][j] = lArray[i - 1][j];
            }
        }
        // The event carries the clamped index, not the value passed in.
        fireRowInsert(insertIndex);
    }

    /**
     * deleteIndex is 1-based; later rows move up one. Indices below 1 or above rowCount are rejected.
     */
    public synchronized void deleteRow(int deleteIndex) throws IOException {
        Object[][] lArray = mArray;
        if (deleteIndex < 1 || deleteIndex > rowCount) {
            throw new IOException();
        }
        // Allocates one row fewer; rows before deleteIndex keep their place.
        mArray = new Object[rowCount - 1][columnCount];
        int i;
        for (i = 0; i < deleteIndex - 1; i++) {
            for (int j = 0; j < columnCount; j++) {
                mArray[i][j] = lArray[i][j];
            }
        }
        // Old row i (0-based) lands at i-1, closing the gap left by the deleted row.
        for (i = deleteIndex; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                mArray[i - 1][j] = lArray[i][j];
            }
        }
        rowCount--;
        fireRowDelete(deleteIndex);
    }

    /**
     * Indices are 1-based; the cell references of the from row are assigned into the to row, so
     * both rows then refer to the same objects.
     */
    public synchronized void copyRowContents(int fromIndex,
                                             int toIndex) throws IOException {
        if (fromIndex > rowCount || toIndex > rowCount) {
            throw new IOException();
        }
        for (int j = 0; j < columnCount; j++) {
            mArray[toIndex - 1][j] = mArray[fromIndex - 1][j];
        }
        // The kind 4 event carries fromIndex and toIndex in its two index slots.
        fireRowCopy(fromIndex, toIndex);
    }

    /**
     * updateRow, getBytes and the fetch-size pair do no work: nothing is stored, getBytes returns
     * null and getFetchSize always returns -1.
     */
    public void updateRow(int rowIndex) throws IOException {
    }

    public byte[] getBytes(int rowIndex) throws IOException {
        return null;
    }

    public void setFetchSize(int rowsToRead) {
    }

    public int getFetchSize() {
        return -1;
    }

    /**
     * Out-of-range indices yield null here, whereas setCellValue throws IOException for the same
     * input.
     */
    public Object getCellValue(int rowIndex, int columnIndex) {
        if (rowIndex < 1 || rowIndex > rowCount || columnIndex < 1 ||
            columnIndex > columnCount) {
            return null;
        }
        return mArray[rowIndex - 1][columnIndex - 1];
    }

    public synchronized void setCellValue(int rowIndex, int columnIndex,
                                          Object value) throws IOException {
        if (rowIndex < 1 || rowIndex > rowCount || columnIndex < 1 ||
            columnIndex > columnCount) {
            throw new IOException();
        }
        // String values are cut to the column width held in the metadata, so width 2 turns "hello"
        // into "he"; any other object is stored unchanged.
        if (value instanceof String) {
            String lString = value.toString();
            if (lString.length() >
                mMeta.mSeqColumnType[columnIndex - 1].mFieldLength) {
                lString =
                        lString.substring(0, mMeta.mSeqColumnType[columnIndex -
                                                                  1].mFieldLength);
            }
            // The old cell may hold any object, so it is read without a cast.
            Object lOldValue = mArray[rowIndex - 1][columnIndex - 1];
            mArray[rowIndex - 1][columnIndex - 1] = lString;
            fireCellChange(rowIndex, columnIndex, lOldValue, lString);
        } else {
            Object lOldValue = mArray[rowIndex - 1][columnIndex - 1];
            mArray[rowIndex - 1][columnIndex - 1] = value;
            fireCellChange(rowIndex, columnIndex, lOldValue, value);
        }
    }

    /**
     * mListeners is a Vector that accepts duplicates, so a listener added twice is notified twice
     * per change, and each remove drops one registration.
     */
    public void addGuiApiTableChangeListener(GuiApiTableChangeListener l) {
        mListeners.addElement(l);
    }

    public void removeGuiApiTableChangeListener(GuiApiTableChangeListener l) {
        mListeners.removeElement(l);
    }

    /**
     * In kind 1 events, index1 is the row and index2 the column, with the values before and after;
     * the row events of kinds 2 and 3 pass -1 as the second index and no values.
     */
    private void fireCellChange(int rowIndex, int columnIndex, Object oldValue,
                                Object newValue) {
        fireTableChange(new GuiApiTableChangeEvent(this,
                                                   1,
                                                   rowIndex, columnIndex,
                                                   oldValue, newValue));
    }

    private void fireRowInsert(int rowIndex) {
        fireTableChange(new GuiApiTableChangeEvent(this,
                                                   2,
                                                   rowIndex, -1, null, null));
    }

    private void fireRowDelete(int rowIndex) {
        fireTableChange(new GuiApiTableChangeEvent(this,
                                                   3,
                                                   rowIndex, -1, null, null));
    }

    private void fireRowCopy(int fromIndex, int toIndex) {
        fireTableChange(new GuiApiTableChangeEvent(this,
                                                   4,
                                                   fromIndex, toIndex, null,
                                                   null));
    }

    /**
     * Notify all listeners that have registered that a table change has
     * occurred
     *
     * @param e The change event being sent
     */
    private void fireTableChange(GuiApiTableChangeEvent e) {
        // Dispatch runs over a clone, so a listener that adds or removes listeners does not
        // disturb the loop in progress.
        Vector lListeners = (Vector)mListeners.clone();
        // Listeners run while the table's lock is held; the mutators are synchronized on the same
        // object, so a listener may call back into the table on the same thread.
        synchronized (this) {
            for (int i = 0; i < lListeners.size(); i++) {
                ((GuiApiTableChangeListener)lListeners.elementAt(i)).tableChange(e);
            }
        }
    }
}
