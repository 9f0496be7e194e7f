package com.sap.platin.base.control.grid;

/**
 * Analogue to the column model this interface represents a model for the rows in the grid control.
 */
public interface GridRowModel {
    
    /**
     * @return The row index for the specified position.
     */
    int getRowIndex(int position);

    /**
     * Returns the model index of a specified row index.
     * @return The model index of a specified row index.
     */
    int getRowPosition(int row);

    /**
     * Sets the size of a particular row.
     * @param row The row whoose size is to be set.
     * @param size The size to assign to the row.
     */
    void setRowSize(int row, int size);
    
    /**
     * Visibility is set separately from the row size, so a row can be hidden without losing the
     * size set through setRowSize.
     */
    void setRowVisible(int row, boolean isVisible);

    /**
     * Returns the size of a particular row.
     * @param row The row whoose size is to be returned.
     */
    int getRowSize(int row);

    /**
     * Removes a range of rows starting from <code>begin</code>
     * up to <code>end</code>.
     * @param begin The index of the first row to remove.
     * @param end The last row of the range to remove.
     */
    void removeRows(int begin, int end);

    /**
     * Inserts a range of rows starting from <code>position</code>
     * with a lenght of <code>rangeSize</code>.
     * @param position The index of the first row to insert.
     * @param rangeSize The number of rows to insert.
     */
    void insertRows(int position, int rangeSize);

    /**
     * Moves rows in the specified range to a target position.
     * @param position The position of the first row.
     * @param dx The number indices to move the row by.
     * @param rangeSize The size of the range.
     */
    void moveRows(int position, int dx, int rangeSize);

    /**
     * Sets the default row size for new rows.
     * @param defaultRowSize The default row size for new rows.
     */
    void setDefaultRowSize(int defaultRowSize);

    /**
     * Gets the default row size for new rows.
     * @return The default row size for new rows.
     */
    int getDefaultRowSize();
    
    /**
     * The flag selects whether cell size is counted in the returned size. The one-argument
     * getRowSize does not say which of the two it reports.
     */
    int getRowSize(int row, boolean includeCellSize);
    
    /**
     * This is the read side of setRowVisible and is queried per row index.
     */
    boolean isRowVisible(int row);
}
