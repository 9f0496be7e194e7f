package com.sap.platin.base.control.grid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The default grid model, responsible for managing the cells within a grid.
 *
 */
public class DefaultGridModel extends AbstractGridModel {

    /**
     * Cell styles, stored row by row: with 3 columns the cell at row 2, column 1 is entry 2 * 3 +
     * 1 = 7.
     */
    protected RangeArrayList<GridCellStyle> maData;

    protected GridCellStyle mBaseStyle;

    // The row header data
    protected RangeArrayList<GridCellStyle> mBaseRowStyle;
    protected RangeArrayList<GridCellStyle> mBaseColumnStyle;

    /** Constructor.
    */
    public DefaultGridModel()
    {
        this(0, 0);
    }

    /** Constructor.
     * @param rows initial number of rows
     * @param cols initial number of columns
    */
    public DefaultGridModel(int rows, int cols)
    {
        super();
        // Init members
        maData = new RangeArrayList<GridCellStyle>();
        mBaseRowStyle = new RangeArrayList<GridCellStyle>();
        mBaseColumnStyle = new RangeArrayList<GridCellStyle>();

        // The grid is sized only if both dimensions are positive; otherwise rows and columns both
        // stay at zero, so the row and column counts always agree with maData.
        if (rows > 0 && cols > 0 ) {
            mBaseRowStyle.addAll(Arrays.asList(new GridCellStyle[rows]));
            mBaseColumnStyle.addAll(Arrays.asList(new GridCellStyle[cols]));
            maData.addAll(Arrays.asList(new GridCellStyle[rows * cols]));
        }
    }

    /**
     * Returns the number of columns in the model.
     *
     * @return  the number of columns in the model
     * @see     getRowCount
     */
    public int getColumnCount() {
        return mBaseColumnStyle.size();
    }

    /**
     * Returns the number of rows the model contains.
     *
     * @return  the number of rows in the model
     * @see     getColumnCount
     */
    public int getRowCount() {
        return mBaseRowStyle.size();
    }


    /**
     * Returns the grid cell style which defines content and attributes of the cell.
     * Documentation from the base interface {@link com.sap.platin.base.control.grid.GridModel}
     *
     * @param   rowIndex    determines the position of the row
     * @param   colIndex    determines the position of the column
     * @return  the style of the cell at the position determined the rowIndex and colIndex
     */
    public GridCellStyle getStyleAt(int rowIndex, int colIndex)
    {
        if (rowIndex < 0 || rowIndex >= getRowCount()
                || colIndex < 0 || colIndex >= getColumnCount()) {
            throw new IllegalArgumentException("Row/Column index out of bounds: "
                    + getRowCount() + "x" + getColumnCount() + " with row: " + rowIndex + " col: " + colIndex);
        }

        // Row-major index; the bounds check above makes sure the computed index falls inside the
        // given row.
        return maData.get(rowIndex * getColumnCount() + colIndex);
    }


    /**
     * Sets the grid cell style which defines content and attributes of the cell.
     * Documentation from the base interface {@link com.sap.platin.base.control.grid.GridModel}
     *
     * @param   style    The style
     * @param   rowIndex    determines the position of the row
     * @param   colIndex    determines the position of the column
     */
    public void setStyleAt(
            GridCellStyle style, int rowIndex, int colIndex) {
        maData.set(rowIndex * getColumnCount() + colIndex, style);
        fireCellUpdated(rowIndex, colIndex);
    }

    /**
     * Inserts empty rows into the model before position row.
     *
     * @param row           position of the cell row
     * @param count         number of rows to insert
     */
    public void insertRows(int row, int count) {
        // Empty rows have null styles: one per row header and one per cell in each new row.
        insertRows(row, new GridCellStyle[count], new GridCellStyle[count * getColumnCount()]);
    }
    
    /**
     * cellData is expected to hold baseRowData.length times the column count entries, in row-major
     * order; row may equal the row count to append.
     */
    public void insertRows(int row, GridCellStyle[] baseRowData, GridCellStyle[] cellData) {

        // Check if the row is valid
        if (row > getRowCount()) {
                throw new IllegalArgumentException("Wrong insert " + row);
        }

        int numInserted = baseRowData.length;
        // Number of columns
        int colCount = getColumnCount();

        // Add the cell data
        if (colCount > 0) {
            // With no columns there are no cells to insert, but the row headers are still added.
            maData.addAll(row * colCount, Arrays.asList(cellData));
        }
        
        mBaseRowStyle.addAll(row, Arrays.asList(baseRowData));

        // Rows were inserted.
        fireRowsInserted(row, row + numInserted - 1);
    }
    

    /**
     * Removes rows from the model.
     *
     * @param row           the row to removeRows
     * @param count         the number of row to remove (starting with row).
     */
    public void removeRows(int row, int count) {
        if(row < 0 || row + count > getRowCount()) {
            throw new IllegalArgumentException("Wrong remove " + (row + count));
        }
        // The notice goes out while the rows still exist; the removed event follows after the data
        // is gone.
        fireRowsWillRemove(row, row + count - 1);
        // Number of columns
        int colCount = getColumnCount();

        // Remove the cell data
        if (colCount > 0) {
            maData.remove(row * colCount, count * colCount);
        }

        // Remove row base data
        mBaseRowStyle.remove(row, count);

        // Number of rows were removed.
        fireRowsRemoved(row, row + count - 1);
    }

    /**
     * Moves the rows from - to to the row dest.
     *
     * @param from          index of the first row
     * @param to            index last row
     * @param dest          destination row
     */
    public void moveRows(int from, int to, int dest) {
        // Moves the inclusive rows from..to so that they start at dest, counted after the block
        // has been taken out.
        if(from == dest) return;
        
        int colCount = getColumnCount();
        // move the cell data
        List<GridCellStyle> dList = clear(maData, from * colCount, (to + 1) * colCount);
        List<GridCellStyle> sList = clear(mBaseRowStyle, from, to + 1);
        // Number of rows were removed.
        fireRowsRemoved(from, to);
        maData.addAll(dest * colCount, dList);
        mBaseRowStyle.addAll(dest, sList);
        // Number of rows were inserted.
        fireRowsInserted(dest, dest + to - from);
    }
    
    /**
     * Copies the range, then clears it through the subList view, which removes it from the backing
     * list.
     */
    private List<GridCellStyle> clear(List<GridCellStyle> list, int from, int to) {
        List<GridCellStyle> moveRange = list.subList(from, to);
        List<GridCellStyle> moveList = new ArrayList<GridCellStyle>(moveRange);
        moveRange.clear();
        return moveList;
    }

    /**
     * Inserts empty columns into the model before position col.
     *
     * @param col       the position where to insert the column
     * @param count     the number of columns to insert
     */
    public void insertColumns(int col, int count) {
        // number of columns
        int colCount = getColumnCount();

        // Check if the column is valid
        if (col > colCount) {
            throw new IllegalArgumentException("Wrong insert " + col);
        }

        // Init the data
        List<GridCellStyle> addition = Arrays.asList(new GridCellStyle[count]);
        // Rows are visited from the last one to the first, so inserting into a later row does not
        // shift the start of the rows still to be processed. With 2 rows, 3 columns and col 1,
        // inserts go at 4 and then at 1.
        if(getRowCount() > 0) {
            // Each step goes back one row, from the end of one row to the end of the row before it.
            for (int r = getRowCount(); r > 0; r--) {
                maData.addAll((r - 1) * colCount + col, addition);
            }
        }

        // Reserve space for the base column header data
        mBaseColumnStyle.addAll(col, addition);

        // Notify all interested parties.
        fireColumnsInserted(col, col + count - 1);
}

    /**
     * Removes columns from the grid model.
     * @param col       the column to remove
     * @param count     the columns to removed (beginning from the position determined by col)
     */
    public void removeColumns(int col, int count) {
        // number of columns
        int colCount = getColumnCount();

        if (col < 0 || col + count > colCount) {
            throw new IllegalArgumentException("Wrong remove " + (col + count));
        }

        // Remove the cell data
        if(getRowCount() > 0) {
            for (int i = maData.size(); i > 0; i-=colCount) {
                maData.remove(i - colCount + col, count);
            }
        }

        // Remove base data
        mBaseColumnStyle.remove(col, count);

        // Fire remove Columns
        fireColumnsRemoved(col, col + count - 1);
    }

    /**
     * Gets the base line style for a column.
     *
     * @param   column determines the column position of the cell.
     * @return  the column header style of the cell at position column or null
     * @see     com.sap.platin.base.control.grid.DefaultGridModel#setBaseColumnStyle
     */
    public GridCellStyle getBaseColumnStyle(int column) {
        if (column < 0 || column >= getColumnCount()) {
            throw new IllegalArgumentException("Column index out of bounds " + column + ">=" + getColumnCount());
        }
        return mBaseColumnStyle.get(column);
    }

    /**
     * Gets the base line style for a row.
     *
     * @param   row determine the row position of the cell.
     * @return  the row header style of the cell at position row or null
     * @see     com.sap.platin.base.control.grid.DefaultGridModel#setBaseRowStyle
     */
    public GridCellStyle getBaseRowStyle(int row) {
        if (row < 0 || row >= getRowCount()) {
            throw new IllegalArgumentException("Row index out of bounds " + row + ">=" + getRowCount());
        }
        return mBaseRowStyle.get(row);
    }

    /**
     * Sets the base line style for a column.
     *
     * @param style the base line style for cells of a column
     * @param column    determines the column position of the cell column
     * @see  com.sap.platin.base.control.grid.DefaultGridModel#getBaseColumnStyle
     */
    public void setBaseColumnStyle(GridCellStyle style, int column) {
        if (column < 0 || column >= getColumnCount()) {
            throw new IllegalArgumentException("Column index out of bounds " + column + ">=" + getColumnCount());
        }

        // Update the array
        mBaseColumnStyle.set(column, style);

        fireColumnUpdated(column);
    }

    /**
     * Sets the base line style for a row.
     *
     * @param   style   The cell style
     * @param rowIndex    The row position of the model
     * @see  com.sap.platin.base.control.grid.DefaultGridModel#getBaseRowStyle
     */
    public void setBaseRowStyle(GridCellStyle style, int rowIndex) {
        if (rowIndex < 0 || rowIndex >= getRowCount()) {
            throw new IllegalArgumentException("Row index out of bounds " + rowIndex + ">=" + getRowCount());
        }

        // Update the array
        mBaseRowStyle.set(rowIndex, style);
        // Update the row
        fireRowUpdated(rowIndex);
    }

    /**
     * Gets the grid's base style.
     * @return GridCellStyle
     */
    public GridCellStyle getBaseStyle() {
        return mBaseStyle;
    }

    /**
     * Sets the base line style.
     * <p>
     * The base line style defines the default style for all
     * cells in the table.
     *
     * @param style the base style of the table (default style)
     */
    public void setBaseStyle(GridCellStyle style) {
        mBaseStyle = style;
        // Update the full grid
        fireGridUpdated();
    }

} // EOC
