package com.sap.platin.base.control.grid;

import java.util.EventListener;

/**
 * The listener interface for grid column events.
 * 
 */
public interface GridColumnListener extends EventListener {

    /**
     * Notifies that margin resizing of a column is about to begin.
     * @param source The source column model object which originates the event.
     * @param columnIndex The index of the column.
     */
    void columnMarginMoveStart(Object source, int columnIndex);

    /**
     * Notifies that margin resizing of a column finished.
     * @param source The source column model object which originates the event.
     * @param columnIndex The index of the column that has changed width.
     */
    void columnMarginMoveEnd(Object source, int columnIndex);

    /**
     * Notifies that a double click on the column's margin was performed.
     * @param source The source column model object which originates the event.
     * @param columnIndex The index of the column than ffor which the double click notification is sent.
     */
    void columnMarginDblClick(Object source, int columnIndex);

    /**
     * Notifies that column indices were moved from one position to another by a given dx.
     * @param source The source column model object which originates the event.
     * @param columnIndex The index of the first column which to move.
     * @param dx The number of indices (including 0) with which to move the columns.
     * @param rangeSize The number of columns starting from begin to move.
     */
    void columnsMoved(Object source, int columnIndex, int dx, int rangeSize);

    /**
     * Notifies that a notification was received for a change in a column's with.
     * @param source The source column model object which originates the event.
     * @param columnIndex The index that has changed width.
     * @param newWidth The column's new width in pixels.
     * @param includeHeader A boolean value indicating whether or not this event was sent for a column header location.
     */
    void columnWidthChanged(Object source, int columnIndex, int newWidth, int scapedWidth, boolean includeHeader);
}
