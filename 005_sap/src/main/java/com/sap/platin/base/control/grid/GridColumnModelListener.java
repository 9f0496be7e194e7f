package com.sap.platin.base.control.grid;

import java.util.EventListener;

/**
 * This interface allows listeners notifications of changes in the
 * grid column model.
 * 
 */
public interface GridColumnModelListener extends EventListener {

    /**
     * Notifies wheter a column margin has changed.
     * @param columnIndex The index of the column whoose margin 
     * has changed.
     * @param oldMargin The old margin of the column denoted by the given
     * index.
     * @param newMargin The new margin of the column denoted by the given
     * index.
     */
    void columnMarginChanged(int columnIndex, int oldMargin, int newMargin);

    /**
     * Notifies that <code>GridColumn</code>s were moved from 
     * a given position to a target index.
     * @param position The index of the first column to be moved.
     * @param targetIndex The target index to move the columns.
     * @param rangeSize The number of columns that are to be moved.
     */
    void columnsMoved(int position, int targetIndex, int rangeSize);

    /**
     * Notifies that a <code>GridColumn</code> has been added at 
     * the specified position.
     * @param position The index at which the <code>GridColumn</code>
     * was added.
     */
    void columnAdded(int position);

    /**
     * Notifies that a <code>GridColumn</code> has been removed from the
     * specified position.
     * @param position The position of the removed <code>GridColumn</code>.
     */
    void columnRemoved(int position);
    
    /**
     * Called with the position of a column whose visibility changed. Only the position is passed,
     * so a listener reads the new state from the column itself.
     */
    void columnVisibilityChanged(int position);
}
