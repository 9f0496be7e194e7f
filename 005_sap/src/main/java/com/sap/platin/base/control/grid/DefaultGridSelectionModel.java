package com.sap.platin.base.control.grid;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;

/** 
 * Implements the grid selection model. The selection state is kept in one
 * {@link BitSet} per column, each bit standing for a row of that column.
 * <br>
 * Selection modes: 0 = single selection, 1 = single interval selection,
 * 2 = multiple interval selection (default).
 * 
 * @see GridSelectionModel
 * @see BitSet
 */
public class DefaultGridSelectionModel implements GridSelectionModel {

    /**
     * MIN and MAX serve as the empty bounds: with min = MAX and max = MIN, isSelectionEmpty is
     * true. Math.min and Math.max also let the first selected cell replace them directly.
     */
    private static final int MIN = -1;

    private static final int MAX = Integer.MAX_VALUE;

    private int mRowSelectionMode = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION; // Default

    private int mColumnSelectionMode = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION; // Default

    private int mMinRowIndex = MAX;

    private int mMinColIndex = MAX;

    private int mMaxRowIndex = MIN;

    private int mMaxColIndex = MIN;

    private int mAnchorRowIndex = -1;

    private int mAnchorColIndex = -1;

    private int mLeadRowIndex = -1;

    private int mLeadColIndex = -1;

    private int mFirstAdjustedRowIndex = MAX;

    private int mFirstAdjustedColIndex = MAX;

    private int mLastAdjustedRowIndex = -1;

    private int mLastAdjustedColIndex = -1;

    private boolean mIsAdjusting;

    private int mFirstChangedRowIndex = MAX;

    private int mFirstChangedColIndex = MAX;

    private int mLastChangedRowIndex = -1;

    private int mLastChangedColIndex = -1;

    private Vector<BitSet> columns = new Vector<BitSet>();

    protected EventListenerList mListenerList =
        new EventListenerList();

    protected boolean mLeadAnchorNotificationEnabled = true;

    public DefaultGridSelectionModel() {
    }

    /**
     * @return Returns the minimal row index which is selected at all,
     *         or -1 if the selection is empty.
     */
    public int getMinSelectionRowIndex() {
        return isSelectionEmpty() ? -1 : mMinRowIndex;
    }

    /**
     * @return Returns the minimal row index which is selected in the given column,
     *         or -1 if the selection is empty or the column has no selected row.
     * @param col is the index of the column
     */
    public int getMinSelectionRowIndex(int col) {
        // nextSetBit returns -1 for a column with no selected row, which matches the documented
        // result.
        return isSelectionEmpty() ? -1 : getColumn(col).nextSetBit(0);
    }

    /**
     * @return Returns the minimal column index which is selected at all,
     *         or -1 if the selection is empty.
     */
    public int getMinSelectionColIndex() {
        return isSelectionEmpty() ? -1 : mMinColIndex;
    }

    /**
     * @return Returns the minimal column index which is selected in the given row,
     *         or -1 if there is none.
     * @param row is the index of the row
     */
    public int getMinSelectionColIndex(int row) {
        if (!isSelectionEmpty()) {
            int l = columns.size();
            for (int i = 0; i < l; i++) {
                BitSet bs = columns.get(i);
                if ((bs != null) && bs.get(row)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * @return Returns the maximal row index which is selected at all, or -1 if none.
     */
    public int getMaxSelectionRowIndex() {
        return mMaxRowIndex;

    }

    /**
     * @return Returns the maximal row index which is selected in the given column, or -1 if none.
     * @param column is the index of the column
     */
    public int getMaxSelectionRowIndex(int column) {
        // An empty column has length 0, which gives -1.
        return getColumn(column).length() - 1;

    }

    /**
     * @return Returns the maximal column index which is selected at all, or -1 if none.
     */
    public int getMaxSelectionColIndex() {
        return mMaxColIndex;
    }

    /**
     * @return Returns the maximal column index which is selected in the given row, or -1 if none.
     * @param row is the index of the row
     */
    public int getMaxSelectionColIndex(int row) {
        int maxIdx = -1;
        int l = columns.size();
        for (int i = 0; i < l; i++) {
            BitSet bs = columns.get(i);
            if ((bs != null) && bs.get(row)) {
                maxIdx = i;
            }
        }
        return maxIdx;
    }

    /**
     * @return flag if we are in the middle of a changesituation for example 
     *         during a selection or dragging situation.
     */
    public boolean getValueIsAdjusting() {
        return mIsAdjusting;
    }

    /**
     * Determines whether the grid cell specified by the given coordinates is selected.
     * 
     * @param rowIndex is the index of the row for the cell in question
     * @param columnIndex is the index of the column for the cell in question 
     * @return true if the cell specified by the row and column indices is selected, otherwise false
     */
    public boolean isSelectedIndex(int rowIndex, int columnIndex) {
        // The bounds check returns early for cells outside the selected box before the column is
        // created by getColumn.
        if (isSelectionEmpty()
                || rowIndex < mMinRowIndex || rowIndex > mMaxRowIndex
                || columnIndex < mMinColIndex || columnIndex > mMaxColIndex) {
            return false;
        }
        return getColumn(columnIndex).get(rowIndex);        
    }

    public void addGridSelecitonListener(GridSelectionListener l) {
        mListenerList.add(GridSelectionListener.class, l);
    }

    public void removeGridSelectionListener(GridSelectionListener l) {
        mListenerList.remove(GridSelectionListener.class, l);
    }

    /**
     * Delivers the range collected in the changed fields while adjusting was on. It resets that
     * range before notifying, so the listener sees one event covering every cell touched during
     * the adjusting phase, and a second call with nothing collected fires nothing.
     */
    protected void fireValueChanged(boolean isAdjusting) {
        if (mLastChangedRowIndex == -1 && mLastChangedColIndex == -1) {
            return;
        }
        int oldFirstChangedRowIndex = mFirstChangedRowIndex;
        int oldFirstChangedColIndex = mFirstChangedColIndex;
        int oldLastChangedRowIndex = mLastChangedRowIndex;
        int oldLastChangedColIndex = mLastChangedColIndex;
        mFirstChangedRowIndex = MAX;
        mFirstChangedColIndex = MAX;
        mLastChangedRowIndex = -1;
        mLastChangedColIndex = -1;
        fireValueChanged(oldFirstChangedRowIndex,
                         oldFirstChangedColIndex,
                         oldLastChangedRowIndex,
                         oldLastChangedColIndex,
                         isAdjusting);
    }

    protected void fireValueChanged(int firstRowIndex,
                                    int firstColIndex,
                                    int lastRowIndex,
                                    int lastColIndex) {
        fireValueChanged(firstRowIndex,
                         firstColIndex,
                         lastRowIndex,
                         lastColIndex,
                         getValueIsAdjusting());
    }

    protected void fireValueChanged(int firstRowIndex,
                                    int firstColIndex,
                                    int lastRowIndex,
                                    int lastColIndex,
                                    boolean isAdjusting) {
        Object[] listeners = mListenerList.getListenerList();
        GridSelectionEvent mce = null;
        // The listener list holds pairs of class and listener, so the loop steps by two and runs
        // backwards. The event is built only once, and only when at least one grid listener is
        // registered.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == GridSelectionListener.class) {
                if (mce == null) {
                    mce = new GridSelectionEvent(this,
                                                 firstRowIndex,
                                                 firstColIndex,
                                                 lastRowIndex,
                                                 lastColIndex,
                                                 isAdjusting);
                }
                ((GridSelectionListener) listeners[i + 1]).valueChanged(mce);
            }
        }
    }

    /**
     * Fires the cells marked by markAsDirty since the last event and resets the adjusted range to
     * empty. While adjusting, the same range is also merged into the changed range, so
     * setValueIsAdjusting(false) can later report the whole span at once.
     */
    private void fireValueChanged() {
        // Nothing was marked, because the last index still holds its reset value of -1.
        if (mLastAdjustedRowIndex == -1 && mLastAdjustedColIndex == -1) {
            return;
        }
        if (getValueIsAdjusting()) {
            mFirstChangedRowIndex = Math.min(mFirstChangedRowIndex, mFirstAdjustedRowIndex);
            mFirstChangedColIndex = Math.min(mFirstChangedColIndex, mFirstAdjustedColIndex);
            mLastChangedRowIndex = Math.max(mLastChangedRowIndex, mLastAdjustedRowIndex);
            mLastChangedColIndex = Math.max(mLastChangedColIndex, mLastAdjustedColIndex);
        }
        int oldFirstAdjustedRowIndex = mFirstAdjustedRowIndex;
        int oldFirstAdjustedColIndex = mFirstAdjustedColIndex;
        int oldLastAdjustedRowIndex = mLastAdjustedRowIndex;
        int oldLastAdjustedColIndex = mLastAdjustedColIndex;
        mFirstAdjustedRowIndex = MAX;
        mFirstAdjustedColIndex = MAX;
        mLastAdjustedRowIndex = -1;
        mLastAdjustedColIndex = -1;
        fireValueChanged(oldFirstAdjustedRowIndex,
                         oldFirstAdjustedColIndex,
                         oldLastAdjustedRowIndex,
                         oldLastAdjustedColIndex);
    }

    /**
     * Extends the range of cells to be reported in the next change event.
     */
    private void markAsDirty(int row, int col) {
        mFirstAdjustedRowIndex = Math.min(mFirstAdjustedRowIndex, row);
        mFirstAdjustedColIndex = Math.min(mFirstAdjustedColIndex, col);
        mLastAdjustedRowIndex = Math.max(mLastAdjustedRowIndex, row);
        mLastAdjustedColIndex = Math.max(mLastAdjustedColIndex, col);
    }

    /**
     * Setting an already selected cell is a no-op, so it neither widens the bounds nor adds to the
     * event range.
     */
    private void set(int row, int col) {
        BitSet value = getColumn(col);
        if (value.get(row)) {
            return;
        }
        value.set(row);
        markAsDirty(row, col);
        mMinRowIndex = Math.min(mMinRowIndex, row);
        mMinColIndex = Math.min(mMinColIndex, col);
        mMaxRowIndex = Math.max(mMaxRowIndex, row);
        mMaxColIndex = Math.max(mMaxColIndex, col);
    }

    public boolean isRowEmpty(int row) {
        return isRowEmpty(row, 0);
    }

    public boolean isRowEmpty(int row, int startIndex) {
        int l = columns.size();
        for (int i = startIndex; i < l; i++) {
         BitSet bs = columns.get(i);
            if ((bs != null) && bs.get(row)) {
                return false;
            }
        }
        return true;
    }

    public boolean isColumnEmpty(int col) {
        return getColumn(col).isEmpty();
    }
    
    public boolean isColumnEmpty(int col, int startIndex) {
        return getColumn(col).nextSetBit(startIndex) == -1;
    }
    
    public boolean isSelectionEmpty() {
        // Emptiness is defined only by the row bounds crossing. Every path that empties the
        // selection must therefore restore MIN and MAX, as clear does.
        return mMinRowIndex > mMaxRowIndex;
    }

    /**
     * Deselects the cell and shrinks the selection bounds if needed.
     */
    private void clear(int row, int col) {
        // Clearing a cell that is not selected is a no-op.
        BitSet value = getColumn(col);
        if (!value.get(row)) {
            return;
        }
        value.clear(row);
        markAsDirty(row, col);
        // Each of the following loops moves a bound only while the row or column at that bound has
        // no selected cell. The postfix ++ or -- in the condition stops the loop once the bound
        // has passed the opposite bound. For example, if row 4 was the only selected row and is
        // cleared, min moves past max, which makes the selection empty.
        if (row == mMinRowIndex) {
            while (isRowEmpty(mMinRowIndex) && mMinRowIndex++ <= mMaxRowIndex) {
                // move the lower row bound up to the next selected row
            }
        }
        if (col == mMinColIndex) {
            while (getColumn(mMinColIndex).isEmpty() && mMinColIndex++ <= mMaxColIndex) {
                // move the lower column bound up to the next selected column
            }
        }
        if (row == mMaxRowIndex) {
            while (isRowEmpty(mMaxRowIndex) && mMaxRowIndex-- >= mMinRowIndex) {
                // move the upper row bound down to the previous selected row
            }
        }
        if (col == mMaxColIndex) {
            while (getColumn(mMaxColIndex).isEmpty() && mMaxColIndex-- >= mMinColIndex) {
                // move the upper column bound down to the previous selected column
            }
        }
        // After the selection becomes empty, the bounds may have stopped at arbitrary crossed
        // values. They are reset to the sentinels so that the next set starts from MAX and MIN
        // again.
        if (isSelectionEmpty()) {
            mMinRowIndex = MAX;
            mMinColIndex = MAX;
            mMaxRowIndex = MIN;
            mMaxColIndex = MIN;
        }
    }

    /**
     * Turns on/off marking of Lead & Anchor status changes as changed cells.
     */
    public void setLeadAnchorNotificationEnabled(boolean flag) {
        mLeadAnchorNotificationEnabled = flag;
    }

    /**
     * Returns true if Lead & Anchor status changes are marked as changed cells,
     * false otherwise.
     * @return flag if notification is enabled
     */
    public boolean isLeadAnchorNotificationEnabled() {
        return mLeadAnchorNotificationEnabled;
    }

    /**
     * Updates the lead & anchor value. With this method all Lead & Anchor status changes 
     * can be driven over one internal central point to mark the selection as dirty if 
     * anything will change.
     */
    private void updateLeadAnchorIndices(int anchorRowIndex,
                                         int anchorColIndex,
                                         int leadRowIndex,
                                         int leadColIndex) {
        // With notification disabled the indices are still stored, but neither the old nor the new
        // lead or anchor cell is added to the next event range.
        if (mLeadAnchorNotificationEnabled) {
            if ((mAnchorRowIndex != anchorRowIndex) || (mAnchorColIndex != anchorColIndex)) {
                // The old anchor is marked only if one existed (row not -1), so that the event
                // does not stretch down to row -1.
                if (mAnchorRowIndex != -1) {
                    markAsDirty(mAnchorRowIndex, mAnchorColIndex);
                }
                markAsDirty(anchorRowIndex, anchorColIndex);
            }
            if ((mLeadRowIndex != leadRowIndex) || (mLeadColIndex != leadColIndex)) {
                if (mLeadRowIndex != -1) {
                    markAsDirty(mLeadRowIndex, mLeadColIndex);
                }
                markAsDirty(leadRowIndex, leadColIndex);
            }
        }
        mAnchorRowIndex = anchorRowIndex;
        mAnchorColIndex = anchorColIndex;
        mLeadRowIndex = leadRowIndex;
        mLeadColIndex = leadColIndex;
    }

    private boolean contains(int rowMin, int colMin, int rowMax, int colMax, int row, int col) {
        return row >= rowMin && row <= rowMax && col >= colMin && col <= colMax;
    }

    /**
     * Clears the cells of the clear range and selects the cells of the set range.
     * Where both ranges overlap, clearFirst decides that the cell ends up selected.
     */
    private void changeSelection(int clearRowMin, 
                                 int clearColMin,
                                 int clearRowMax,
                                 int clearColMax, 
                                 int setRowMin, 
                                 int setColMin, 
                                 int setRowMax, 
                                 int setColMax, 
                                 boolean clearFirst) {
        // Scans the bounding box of both ranges cell by cell. An empty range given as
        // MAX,MAX,MIN,MIN never matches contains, so only the other range takes effect.
        int colMin = Math.min(setColMin, clearColMin);
        int colMax = Math.max(setColMax, clearColMax);
        int rowMin = Math.min(setRowMin, clearRowMin);
        int rowMax = Math.max(setRowMax, clearRowMax);
        for (int k = colMin; k <= colMax; k++) {
            for (int i = rowMin; i <= rowMax; i++) {
                boolean shouldClear =
                    contains(clearRowMin, clearColMin, clearRowMax, clearColMax, i, k);
                boolean shouldSet = contains(setRowMin, setColMin, setRowMax, setColMax, i, k);
                // A cell inside both ranges is changed only once. With clearFirst true it stays
                // selected, which lets an old range be replaced by an overlapping new one without
                // those cells flickering in the event range.
                if (shouldSet && shouldClear) {
                    if (clearFirst) {
                        shouldClear = false;
                    }
                    else {
                        shouldSet = false;
                    }
                }
                if (shouldSet) {
                    set(i, k);
                }
                if (shouldClear) {
                    clear(i, k);
                }
            }
        }
        // A single event covers every cell that actually changed in this call. set and clear mark
        // only real state changes.
        fireValueChanged();
    }

    private void changeSelection(int clearRowMin, 
                                  int clearColMin,
                                  int clearRowMax,
                                  int clearColMax, 
                                  int setRowMin, 
                                  int setColMin, 
                                  int setRowMax, 
                                  int setColMax) {
        changeSelection(clearRowMin, 
                         clearColMin, 
                         clearRowMax, 
                         clearColMax, 
                         setRowMin, 
                         setColMin, 
                         setRowMax, 
                         setColMax, 
                         true);
    }

    /**
     * Changes the selection to be the empty selection.
     */
    public void clearSelection() {
        // With an empty selection, the bounds are MAX and MIN. Neither is -1, so this call still
        // goes through changeSelection over an empty box and fires nothing.
        removeSelectionInterval(mMinRowIndex, mMinColIndex, mMaxRowIndex, mMaxColIndex);
    }

    /** 
     * Sets the selection to be the set of grid cells specified by the start cell
     * (startRowIndex,startColIds) and the end cell (endRowIndex,endColIds), inclusive. 
     * Does nothing if any index is -1. If the row (column) selection mode is 
     * single selection then only the end row (column) is used.
     * The start cell becomes the anchor, the end cell the lead.
     * @param startRowIndex is the index of the first row
     * @param startColIds is the index of the first column
     * @param endRowIndex the last row which should be selected
     * @param endColIds the last column which should be selected
     */
    public void setSelectionInterval(int startRowIndex, 
                                      int startColIds, 
                                      int endRowIndex,
                                      int endColIds) {
        if (startRowIndex == -1 || startColIds == -1 || endRowIndex == -1 || endColIds == -1) {
            return;
        }
        // In single selection mode the start collapses onto the end, so only one row or column
        // remains.
        if (getRowSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {
            startRowIndex = endRowIndex;
        }
        if (getColumnSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {
            startColIds = endColIds;
        }
        updateLeadAnchorIndices(startRowIndex, startColIds, endRowIndex, endColIds);
        // Clears the entire current bounding box and selects the new rectangle. Cells in the
        // overlap stay selected because changeSelection is called with clearFirst set to true.
        int clearRowMin = mMinRowIndex;
        int clearColMin = mMinColIndex;
        int clearRowMax = mMaxRowIndex;
        int clearColMax = mMaxColIndex;
        int setRowMin = Math.min(startRowIndex, endRowIndex);
        int setColMin = Math.min(startColIds, endColIds);
        int setRowMax = Math.max(startRowIndex, endRowIndex);
        int setColMax = Math.max(startColIds, endColIds);
        changeSelection(clearRowMin, 
                         clearColMin, 
                         clearRowMax, 
                         clearColMax, 
                         setRowMin, 
                         setColMin, 
                         setRowMax, 
                         setColMax);
    }

    /** 
     * Adds the set of grid cells specified by the start cell
     * (startRowIndex,startColIds) and the end cell (endRowIndex,endColIds), inclusive. 
     * Does nothing if any index is -1. In single selection mode, unless the range is
     * the anchor itself, and in single interval selection mode, if the range doesn't
     * touch the current selection, the selection is replaced as by
     * {@link #setSelectionInterval(int, int, int, int)}. Otherwise the range is 
     * added to the current selection.
     * @param startRowIndex is the index of the first row
     * @param startColIds is the index of the first column
     * @param endRowIndex the last row which should be selected
     * @param endColIds the last column which should be selected
     */
    public void addSelectionInterval(int startRowIndex, 
                                      int startColIds, 
                                      int endRowIndex,
                                      int endColIds) {
        if (startRowIndex == -1 || startColIds == -1 || endRowIndex == -1 || endColIds == -1) {
            return;
        }
        // In single selection mode any range other than the anchor itself replaces the selection
        // instead of adding to it.
        if ((getRowSelectionMode() == ListSelectionModel.SINGLE_SELECTION
                && (mAnchorRowIndex != startRowIndex || mAnchorRowIndex != endRowIndex))
                || (getColumnSelectionMode() == ListSelectionModel.SINGLE_SELECTION
                    && (mAnchorColIndex != startColIds || mAnchorColIndex != endColIds))) {
            setSelectionInterval(startRowIndex, startColIds, endRowIndex, endColIds);
        }
        else {
            updateLeadAnchorIndices(startRowIndex, startColIds, endRowIndex, endColIds);
            // The clear range is the empty sentinel range, so changeSelection only adds cells.
            int clearRowMin = MAX;
            int clearColMin = MAX;
            int clearRowMax = MIN;
            int clearColMax = MIN;
            int setRowMin = Math.min(startRowIndex, endRowIndex);
            int setColMin = Math.min(startColIds, endColIds);
            int setRowMax = Math.max(startRowIndex, endRowIndex);
            int setColMax = Math.max(startColIds, endColIds);
            // In single interval mode a range that neither overlaps nor touches the current bounds
            // replaces the selection. For example, with rows 3..5 selected, adding 6..8 is merged
            // (6 is not greater than 5 + 1), while adding 7..8 replaces.
            if (((getRowSelectionMode() == ListSelectionModel.SINGLE_INTERVAL_SELECTION
                    && (setRowMax < mMinRowIndex - 1 || setRowMin > mMaxRowIndex + 1))
                    || (getColumnSelectionMode() == ListSelectionModel.SINGLE_INTERVAL_SELECTION
                        && (setColMax < mMinColIndex - 1 || setColMin > mMaxColIndex + 1)))) {
                setSelectionInterval(startRowIndex, startColIds, endRowIndex, endColIds);
            }
            else {
                changeSelection(clearRowMin, 
                                 clearColMin, 
                                 clearRowMax, 
                                 clearColMax, 
                                 setRowMin, 
                                 setColMin, 
                                 setRowMax, 
                                 setColMax);
            }
        }
    }

    /**
     * Removes the given range from the selection. In the interval modes a removal
     * inside the selection also clears everything up to its upper bound.
     * @see #addSelectionInterval(int, int, int, int) 
     */
    public void removeSelectionInterval(int startRowIndex, 
                                        int startColIds, 
                                        int endRowIndex,
                                        int endColIds) {
        if (startRowIndex == -1 || startColIds == -1 || endRowIndex == -1 || endColIds == -1) {
            return;
        }
        updateLeadAnchorIndices(startRowIndex, startColIds, endRowIndex, endColIds);
        int clearRowMin = Math.min(startRowIndex, endRowIndex);
        int clearColMin = Math.min(startColIds, endColIds);
        int clearRowMax = Math.max(startRowIndex, endRowIndex);
        int clearColMax = Math.max(startColIds, endColIds);
        int setRowMin = MAX;
        int setColMin = MAX;
        int setRowMax = MIN;
        int setColMax = MIN;
        // In the interval modes, removing a range that lies strictly inside the selection would
        // split it. The clear range is therefore extended to the upper bound: with rows 2..9
        // selected, removing 4..5 clears 4..9.
        if (getRowSelectionMode() != ListSelectionModel.MULTIPLE_INTERVAL_SELECTION) {
            if (clearRowMin > mMinRowIndex && clearRowMax < mMaxRowIndex) {
                clearRowMax = mMaxRowIndex;
            }
        }
        if (getColumnSelectionMode() != ListSelectionModel.MULTIPLE_INTERVAL_SELECTION) {
            if (clearColMin > mMinColIndex && clearColMax < mMaxColIndex) {
                clearColMax = mMaxColIndex;
            }
        }
        changeSelection(clearRowMin, 
                         clearColMin, 
                         clearRowMax, 
                         clearColMax, 
                         setRowMin, 
                         setColMin, 
                         setRowMax, 
                         setColMax);
    }

    private void setState(int row, int col, boolean state) {
        if (state) {
            set(row, col);
        } else {
            clear(row, col);
        }
    }

    /**
     * @see javax.swing.ListSelectionModel#removeIndexInterval(int, int)
     * @param index0
     * @param index1
     */
    public void removeColIndexInterval(int index0, int index1) {
        int rmMinIndex = Math.min(index0, index1);
        int rmMaxIndex = Math.max(index0, index1);

        // Columns to the right of the removed range move left by gapLength. Removing 2..3 gives a
        // gap of 2, so column 4 is copied into 2, column 5 into 3, and so on. The scan runs left
        // to right, so each source is read before it is overwritten.
        int gapLength = rmMaxIndex - rmMinIndex + 1;
        BitSet value;
        for (int i = rmMinIndex; i <= mMaxColIndex; i++) {
            value = getColumn(i + gapLength);
            for (int k = mMinRowIndex; k <= mMaxRowIndex; k++) {
                setState(k, i, value.get(k));
            }
        }
        int leadColIndex = mLeadColIndex;
        // A lead in column 0 is left unchanged when the removal starts at 0. Otherwise a lead
        // beyond the range shifts left, and one inside the range moves to the column just before
        // it. For example, removing 2..3 moves a lead at 5 to 3 and a lead at 2 to 1.
        if (leadColIndex != 0 || rmMinIndex != 0) {
            if (leadColIndex > rmMaxIndex) {
                leadColIndex -= gapLength;
            }
            else if (leadColIndex >= rmMinIndex) {
                leadColIndex = rmMinIndex - 1;
            }
        }
        int anchorColIndex = mAnchorColIndex;
        if (anchorColIndex != 0 || rmMinIndex != 0) {
            if (anchorColIndex > rmMaxIndex) {
                anchorColIndex -= gapLength;
            }
            else if (anchorColIndex >= rmMinIndex) {
                anchorColIndex = rmMinIndex - 1;
            }
        }
        if (leadColIndex != mLeadColIndex || anchorColIndex != mAnchorColIndex) {
            updateLeadAnchorIndices(mAnchorRowIndex, anchorColIndex, mLeadRowIndex, leadColIndex);
        }
        fireValueChanged();
    }

    /**
     * @see javax.swing.ListSelectionModel#insertIndexInterval(int, int, boolean)
     * @param index
     * @param length
     */
    public void insertColIndexInterval(int index, int length) {
        int insMaxIndex = index + length - 1;

        BitSet value;
        // The shift runs from right to left so that no column is overwritten before it has been
        // copied to i + length.
        for (int i = mMaxColIndex; i >= index; i--) {
            value = getColumn(i);
            for (int k = mMinRowIndex; k <= mMaxRowIndex; k++) {
                setState(k, i + length, value.get(k));
            }
        }
        // The inserted columns take the row states that the column at index had before the insert.
        // In single selection mode they are cleared instead.
        value = getColumn(index);
        for (int i = index; i <= insMaxIndex; i++) {
            for (int k = mMinRowIndex; k <= mMaxRowIndex; k++) {
                boolean setInsertedValues = (getColumnSelectionMode() == ListSelectionModel.SINGLE_SELECTION)
                    ? false
                    : value.get(k);
                setState(k, i, setInsertedValues);
            }
        }
        int leadColIndex = mLeadColIndex;
        // A lead or anchor at or after the insert point moves right by length. For example,
        // inserting 2 columns at 3 moves a lead at 4 to 6.
        if (leadColIndex >= index) {
            leadColIndex = mLeadColIndex + length;
        }
        int anchorColIndex = mAnchorColIndex;
        if (anchorColIndex >= index) {
            anchorColIndex = mAnchorColIndex + length;
        }
        if (leadColIndex != mLeadColIndex || anchorColIndex != mAnchorColIndex) {
            updateLeadAnchorIndices(mAnchorRowIndex, anchorColIndex, mLeadRowIndex, leadColIndex);
        }
        fireValueChanged();
    }

    /**
     * @see javax.swing.ListSelectionModel#insertIndexInterval(int, int, boolean)
     * @param index
     * @param length
     */
    public void insertRowIndexInterval(int index, int length) {
        int insMaxIndex = index + length - 1;
        BitSet value;
        Enumeration<BitSet> e = columns.elements();
        int k = -1;
        while (e.hasMoreElements()) {
            value = e.nextElement();
            k++;
            if (value != null) {
                // Rows are shifted down from the bottom up, so each source row is read before the
                // row at i + length is written.
                for (int i = mMaxRowIndex; i >= index; i--) {
                    setState(i + length, k, value.get(i));
                }
            }
        }

        e = columns.elements();
        k = -1;
        while (e.hasMoreElements()) {
            value = e.nextElement();
            k++;
            if (value != null) {
                // Each inserted row takes the state of row index in its column, read after the
                // shift. In single selection mode it is deselected.
                boolean setInsertedValues = (getRowSelectionMode() == ListSelectionModel.SINGLE_SELECTION)
                    ? false
                    : value.get(index);
                for (int i = index; i <= insMaxIndex; i++) {
                    setState(i, k, setInsertedValues);
                }
            }
        }
        int leadRowIndex = mLeadRowIndex;
        if (leadRowIndex >= index) {
            leadRowIndex = mLeadRowIndex + length;
        }
        int anchorRowIndex = mAnchorRowIndex;
        if (anchorRowIndex >= index) {
            anchorRowIndex = mAnchorRowIndex + length;
        }
        if (leadRowIndex != mLeadRowIndex || anchorRowIndex != mAnchorRowIndex) {
            updateLeadAnchorIndices(anchorRowIndex, mAnchorColIndex, leadRowIndex, mLeadColIndex);
        }
        fireValueChanged();
    }

    /**
     * @see javax.swing.ListSelectionModel#removeIndexInterval(int, int)
     * @param index0
     * @param index1
     */
    public void removeRowIndexInterval(int index0, int index1) {
        int rmMinIndex = Math.min(index0, index1);
        int rmMaxIndex = Math.max(index0, index1);

        int gapLength = rmMaxIndex - rmMinIndex + 1;

        BitSet value;
        Enumeration<BitSet> e = columns.elements();
        int k = -1;
        while (e.hasMoreElements()) {
            value = e.nextElement();
            k++;
            if (value != null) {
                // Row i takes the state of row i + gapLength, which pulls the rows below the
                // removed range up. Rows past the old maximum read as unset, so the bottom is
                // cleared.
                for (int i = rmMinIndex; i <= mMaxRowIndex; i++) {
                    setState(i, k, value.get(i + gapLength));
                }
            }
        }
        int leadRowIndex = mLeadRowIndex;
        // The same adjustment as for columns applies here: a lead beyond the range shifts up by
        // gapLength, and a lead inside the range moves to the row just before it, unless both the
        // lead and the removal start are 0.
        if (leadRowIndex != 0 || rmMinIndex != 0) {
            if (leadRowIndex > rmMaxIndex) {
                leadRowIndex -= gapLength;
            }
            else if (leadRowIndex >= rmMinIndex) {
                leadRowIndex = rmMinIndex - 1;
            }
        }
        int anchorRowIndex = mAnchorRowIndex;
        if (anchorRowIndex != 0 || rmMinIndex != 0) {
            if (anchorRowIndex > rmMaxIndex) {
                anchorRowIndex -= gapLength;
            }
            else if (anchorRowIndex >= rmMinIndex) {
                anchorRowIndex = rmMinIndex - 1;
            }
        }
        if (leadRowIndex != mLeadRowIndex || anchorRowIndex != mAnchorRowIndex) {
            updateLeadAnchorIndices(anchorRowIndex, mAnchorColIndex, leadRowIndex, mLeadColIndex);
        }
        fireValueChanged();

        fireValueChanged();
    }

    public void setValueIsAdjusting(boolean isAdjusting) {
        // Only a real toggle fires. Switching adjusting off sends the collected changed range with
        // isAdjusting false.
        if (isAdjusting != mIsAdjusting) {
            mIsAdjusting = isAdjusting;
            fireValueChanged(isAdjusting);
        }
    }

    /**
     * @param col is the index of the column
     * @return the indices of the selected rows in the column, in ascending order
     */
    public int[] getSelectedRowsInColumn(int col) {
        BitSet column = getColumn(col);
        // BitSet.length() is the highest set bit plus one. That is an upper bound on the count of
        // selected rows, so the array is trimmed afterwards.
        int[] rows = new int[column.length()];
        if (rows.length != 0) {
            int k = 0;
            for (int i = column.nextSetBit(0); i >= 0; i = column.nextSetBit(i + 1)) {
                rows[k++] = i;
            }
            // Shrink to the number of selected rows
            int[] newRows = new int[k];
            System.arraycopy(rows, 0, newRows, 0, k);
            rows = newRows;
        }
        return rows;
    }

    /**
     * always a cell (row index, column index), no multiple a columns or rows exist.
     * Returns -1 if no selection or nothing exists
     * @return row index of anchor selection
     */
    public int getAnchorSelectionRowIndex() {
        return mAnchorRowIndex;
    }
    
    /**
     * always a cell (row index, column index), no multiple a columns or rows exist.
     * Returns -1 if no selection or nothing exists
     * @return column index of anchor selection
     */
    public int getAnchorSelecitonColIndex() {
        return mAnchorColIndex;
    }

    /**
     * always a cell (row index, column index), no multiple a columns or rows exist.
     * Returns -1 if no selection or nothing exists
     * @return row index of lead selection
     */
    public int getLeadSelectionRowIndex() {
        return mLeadRowIndex;
    }
    
    /**
     * always a cell (row index, column index), no multiple a columns or rows exist.
     * Returns -1 if no selection or nothing exists
     * @return column index of lead selection
     */
    public int getLeadSelectionColIndex() {
        return mLeadColIndex;
    }

    public void setAnchorSelectionIndex(int anchorRowIndex, int anchorColIndex) {        
        // updateLeadAnchorIndices has already stored the anchor. The event then reports the old
        // and new anchor cells when notification is enabled.
        updateLeadAnchorIndices(anchorRowIndex, anchorColIndex, mLeadRowIndex, mLeadColIndex);
        mAnchorRowIndex = anchorRowIndex;
        mAnchorColIndex = anchorColIndex;
        fireValueChanged();
    }       

    /*
     *  Ensure that the index is in the Vector; return the BitSet
     */
    private BitSet getColumn(int idx) {
        if (columns.size() <= idx) {
            columns.setSize(idx + 1);
        }
        BitSet set = columns.get(idx);
        if (set == null) {
            set = new BitSet();
            columns.setElementAt(set, idx);
        }
        return set;
    }

    /**
     * Moves the lead to the given cell. If an anchor exists, the range between the old
     * anchor and lead is cleared and the range between the anchor and the new lead is selected.
     * If both the lead and the anchor are -1, the lead is just taken over.
     * @param leadRowIndex the row index of the new lead
     * @param leadColIndex the column index of the new lead
     */
    public void setLeadSelectionIndex(int leadRowIndex, int leadColIndex) {
        int anchorIndexRow = mAnchorRowIndex;
        int anchorIndexCol = mAnchorColIndex;
        // A lead of -1 is taken over only when there is no anchor. With an anchor present, the
        // call does nothing.
        if (leadColIndex == -1 || leadRowIndex == -1) {
            if (anchorIndexRow == -1 || anchorIndexCol == -1) {
                // We don't have an anchor at all, so just update the lead.
                updateLeadAnchorIndices(anchorIndexRow, anchorIndexCol, leadRowIndex, leadColIndex);
                fireValueChanged();
            }
        }
        else if (anchorIndexRow != -1 && anchorIndexCol != -1) {
            // Okay we have an anchor to change the state of the selection from.
            if (mLeadRowIndex == -1 || mLeadColIndex == -1) {
                // No lead yet, so the old range starts at the new lead
                mLeadRowIndex = leadRowIndex;
                mLeadColIndex = leadColIndex;
            }
            // In single selection mode the anchor follows the lead, so the new range is a single
            // row or column.
            if (getRowSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {
                anchorIndexRow = leadRowIndex;
            }
            if (getColumnSelectionMode() == ListSelectionModel.SINGLE_SELECTION) {
                anchorIndexCol = leadColIndex;
            }

            // The old anchor-to-lead rectangle is cleared and the anchor-to-new-lead rectangle is
            // selected. Cells in both rectangles stay selected. Other selected cells outside the
            // old rectangle are left untouched.
            int oldRowMin = Math.min(mAnchorRowIndex, mLeadRowIndex);
            int oldMinCol = Math.min(mAnchorColIndex, mLeadColIndex);
            int oldMaxRow = Math.max(mAnchorRowIndex, mLeadRowIndex);
            int oldMaxCol = Math.max(mAnchorColIndex, mLeadColIndex);

            int newMinRow = Math.min(anchorIndexRow, leadRowIndex);
            int newMinCol = Math.min(anchorIndexCol, leadColIndex);
            int newMaxRow = Math.max(anchorIndexRow, leadRowIndex);
            int newMaxCol = Math.max(anchorIndexCol, leadColIndex);

            updateLeadAnchorIndices(anchorIndexRow, anchorIndexCol, leadRowIndex, leadColIndex);
            changeSelection(oldRowMin,
                             oldMinCol,
                             oldMaxRow,
                             oldMaxCol,
                             newMinRow,
                             newMinCol,
                             newMaxRow,
                             newMaxCol);
        }
    }

    /**
     * Sets the anchor & lead to the same index as given by the parameters
     * @param rowIndex is the row index of the anchor and the lead
     * @param colIndex is the column index of the anchor and the lead
     */
    public void setLeadAnchorIndex(int rowIndex, int colIndex) {
        // Both lead and anchor point to the same cell. The selection itself is not changed, but
        // the old and new cells may be reported as dirty.
        updateLeadAnchorIndices(rowIndex, colIndex, rowIndex, colIndex);
        fireValueChanged();
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();
        int maxSize = 0;
        Enumeration<BitSet> e = columns.elements();
        while (e.hasMoreElements()) {
            BitSet set = e.nextElement();
            if (set != null) {
                maxSize = Math.max(maxSize, set.length());
            }
        }
        BitSet set;
        // Each line of output is one row and each character pair one column, with X for selected
        // and O otherwise. The number of rows is the longest column's length, and null columns
        // print as O.
        for (int i = 0; i < maxSize; i++) {
            for (int k = 0; k < columns.size(); k++) {
                set = columns.elementAt(k);
                buffer.append((set != null) && set.get(i) ? " X" : " O");
            }
            buffer.append('\n');
        }

        return buffer.toString();
    }

    /**
     * Only modes 0, 1 and 2 are accepted. Changing the mode does not trim an existing selection.
     */
    public void setColumnSelectionMode(int selectionMode) {
        switch (selectionMode) {
            case ListSelectionModel.SINGLE_SELECTION:
            case ListSelectionModel.SINGLE_INTERVAL_SELECTION:
            case ListSelectionModel.MULTIPLE_INTERVAL_SELECTION:
                mColumnSelectionMode = selectionMode;
                return;
            default:
                throw new IllegalArgumentException("invalid selectionMode");
        }
    }

    public void setRowSelectionMode(int selectionMode) {
        switch (selectionMode) {
            case ListSelectionModel.SINGLE_SELECTION:
            case ListSelectionModel.SINGLE_INTERVAL_SELECTION:
            case ListSelectionModel.MULTIPLE_INTERVAL_SELECTION:
                mRowSelectionMode = selectionMode;
                return;
            default:
                throw new IllegalArgumentException("invalid selectionMode");
        }
    }

    public int getColumnSelectionMode() {
        return mColumnSelectionMode;
    }

    public int getRowSelectionMode() {
        return mRowSelectionMode;
    }
}
