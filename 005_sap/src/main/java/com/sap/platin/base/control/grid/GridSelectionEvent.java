package com.sap.platin.base.control.grid;

import java.util.EventObject;

/**
 * Carries a rectangular range given by first and last row and first and last column, plus the
 * adjusting flag of the selection model that sent it.
 */
public class GridSelectionEvent extends EventObject {
    private int firstRowIdx, lastRowIdx;
    private int firstColIdx, lastColIdx;
    private boolean isAdjusting;

    /**
     * Constructs a grid selecoion event.
     * @param source The source of the event.
     * @param firstRowIdx The first row index related to the event.
     * @param firstColIdx The first column index related to the event.
     * @param lastRowIdx The last row index related t othe event.
     * @param lastColIdx The last column index related to the event.
     * @param isAdjusting Indicates whether or not this event triggered
     * by an adjusting action.
     */
    public GridSelectionEvent(Object source, int firstRowIdx, int firstColIdx,
        int lastRowIdx, int lastColIdx, boolean isAdjusting) {
        // The arguments arrive as row, column, row, column and are stored without any ordering
        // check, so the first index may be greater than the last.
        super(source);
        this.firstRowIdx = firstRowIdx;
        this.firstColIdx = firstColIdx;
        this.lastColIdx = lastColIdx;
        this.lastRowIdx = lastRowIdx;
        this.isAdjusting = isAdjusting;
    }

    /**
     * @return Returns the firstRowIdx.
     */
    public int getFirstRowInedx() {
        return firstRowIdx;
    }

    /**
     * Returned exactly as passed. It is not guaranteed to be at least the first row index.
     */
    public int getLastRowIndex() {
        return lastRowIdx;
    }

    public int getFirstColumnIndex() {
        return firstColIdx;
    }

    public int getLastColumnIndex() {
        return lastColIdx;
    }

    public boolean getValueIsAdjusting() {
        return isAdjusting;
    }
}
