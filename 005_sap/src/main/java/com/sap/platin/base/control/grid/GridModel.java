package com.sap.platin.base.control.grid;

/**
 * The <code>GridModel</code> interface describes the style model of the grid.
 *
 *
 */
public interface GridModel {
   /**
     * Adds a <code>GridModelListener</code> to the model.
     * A <code>GridModelListener</code> can be added only once.
     * @param listener The listener instance added to this <code>GridModel</code>.
     */
    void addGridModelListener(GridModelListener listener);

    /** Removes a new <code>ModelListener</code>.
     * @param listener The listener instance to remove from this <code>GridModel</code>.
     */
    void removeGridModelListener(GridModelListener listener);

    /** Gets the style at the given location.
     * @param row The specified row.
     * @param col The specified column.
     * @return The style of the GridCellStyle at the given location.
     */
    GridCellStyle getStyleAt(int row, int col);

    /** Sets the style used for rendering a particular cell.
     * @param style The style used for rendering the cell.
     * @param row The row for which the style is to be applied.
     * @param col The column for which the style is to be applied.
     */
    void setStyleAt(GridCellStyle style, int row, int col);

    /** Sets the row style for a row.
     * @param rowStyle The style for the row.
     * @param row The row for which the row style is to be applied.
     */
    void setBaseRowStyle(GridCellStyle rowStyle, int row);

    /** Applies the given column style to the specified column.
     * @param columnStyle The style for the column.
     * @param column The column for which the style is to be applied.
     */
    void setBaseColumnStyle(GridCellStyle columnStyle, int column);

    /** Sets the base style for the complete grid.
     * @param gridBaseStyle The style for the whole grid.
     */
    void setBaseStyle(GridCellStyle gridBaseStyle);

    /** Returns the row style for the specified row.
     * @param row The specified row for which to return the row style.
     * @return The style for the given row.
     */
    GridCellStyle getBaseRowStyle(int row);

    /** Returns the col style for the specifed column.
     * @param column The specifed column for which to return the column style.
     * @return The style for the given column.
     */
    GridCellStyle getBaseColumnStyle(int column);

    /** Returns the base style of the grid.
     * @return The base style of the grid.
     */
    GridCellStyle getBaseStyle();

    /** Insert row and update indices accordingly.
     * @param startRow The index of the first row to insert.
     * @param rowStyles The new row styles.
     * @param cellStyles The new cell style.
     */
    void insertRows(int startRow, GridCellStyle[] rowStyles, GridCellStyle[] cellStyles);

    /** Removes a range of rows starting from <code>startRow</code>
     * and going to <code>endRow</code>.
     * @param startRow The index of the first row to remove.
     * @param endRow The last row for removal.
     */
    void removeRows(int startRow, int endRow);

    /** Moves rows in the model.
     * @param position The position of the first row to move.
     * @param dx The number of indices to move the specified rows by.
     * @param rangeSize The size of the range to move the rows in.
     */
    void moveRows(int position, int dx, int rangeSize);
    
    /**
     * Inserts a range of columns starting from <code>startColumn</code>.
     * @param startColumn The index of the first column to insert.
     * @param numberOfColumns The number of columns to insert at the specified position.
     */
    void insertColumns(int startColumn, int numberOfColumns);

    /** Removes a range of columns starting from <code>startColumn</code>
     * goind up to <code>endColumn</code>.
     * @param startColumn Start of the range to remove.
     * @param endColumn End of the range to remove.
     */
    void removeColumns(int startColumn, int endColumn);
    
    /** Returns the number of columns in this grid model.
     * @return the total count of columns
     */
    int getColumnCount();

    /** Returns the number of rows in this grid model.
     * @return the total count of rows
     */
    int getRowCount();
}
