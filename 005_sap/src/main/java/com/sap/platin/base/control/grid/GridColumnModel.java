package com.sap.platin.base.control.grid;

import java.util.Iterator;

/**
 * Like the <code>TableColumnModel</code> in JTable this interface represents the
 * model for the column width information of the grid.
 * 
 */
public interface GridColumnModel {

    /**
     * Inserts a <code>gridColumn</code> at the end of the list of columns.
     * @param gridColumn The <code>GridColumn</code> to insert.
     */
    void addColumn(GridColumn gridColumn);

    /**
     * Inserts the <code>gridColumn</code> to the columns list starting with <code>startIndex</code>.
     * @param startIndex The start index of the column.
     * @param gridColumn The column to add to the specified position.
     */
    void addColumn(int startIndex, GridColumn gridColumn);

    /**
     * Removes the <code>gridColumn</code> from the column list.
     * @param gridColumn The <code>GridColumn</code> to remove from the column list;
     */
    public void removeColumn(GridColumn gridColumn);

    /**
     * Removes the <code>GridColumn</code> in position.
     * @param columnIndex The index of the column to remove from the column list.
     * @return The removed <code>GridColumn</code> from the column list.
     */
    public GridColumn removeColumn(int columnIndex);

    /**
     * Adds a <code>GridColumnModelListener</code> to this <code>GridColumnModel</code>.
     * @param columnModelListener The <code>GridColumnModelListener</code> to add to this <code>GridColumnModel</code>.
     */
    void addColumnModelListener(GridColumnModelListener columnModelListener);

    /**
     * Removes a <code>GridColumnModelListener</code> to this <code>GridColumnModel</code>.
     * @param columnModelListener The <code>GridColumnModelListener</code> to remove
     * from the list of <code>GridColumnModelListener</code>s for this <code>GridColumnModel</code>.
     */
    void removeColumnModelListener(GridColumnModelListener columnModelListener);

    /**
     * Returns a <code>GridColumn</code> at the specified position.
     * @param columnPostion The position of the <code>GridColumn</code> in the column list.
     * @return The <code>GridColumn</code> at the specified position.
     */
    GridColumn getColumn(int columnPostion);

    /**
     * Returns an <code>Iterator</code> from all added columns.
     * @return an <code>Iterator</code> from all added columns.
     */
    Iterator<GridColumn> getColumns();

    /**
     * Returns the size of the column list.
     * @return The size of the column list.
     */
    int getColumnCount();

    /**
     * Returns the <code>GridColumn</code> position for the specified
     * <code>ModelColumnIndex</code>.
     * @param modelIndex The index of the <code>GridColumn</code> in the <code>GridDataModel</code>.
     * @return The position of the <code>GridColumn</code> in the column list.
     */
    int getColumnPosition(int modelIndex);

    /**
     * Returns the index of the specified <code>GridColumn</code> in the given
     * column list.
     * @param columnIndex The index of the specified <code>GridColumn</code> in the given column list.
     * @return The position of the specified <code>GridColumn</code> in the given column list.
     */
    int getColumnIndex(int columnIndex);

    /**
     * Moves the columns in the specified range to a target position.
     * @param position The position of the first column.
     * @param dx The number indices to move the column by.
     * @param rangeSize The size of the range.
     */
    void moveColumns(int position, int dx, int rangeSize);
}
