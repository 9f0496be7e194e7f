package com.sap.platin.base.control.grid;

/**
 * Restricted gui facade to the cell styles.
 *
 */
public interface GridStyleFilter {
    
    /**
     * Sets a style (e.g. font, color, background, bounds, etc.) for a cell.
     * @param row Describes the given cell's row in the grid.
     * @param col Describes the given cell's column position in the grid.
     * @param style The <code>GridCellStyle</code> to use for rendering the given cell value.
     * @see GridCellStyle
     */
    void prepareGridStyle(int row, int col, GridCellStyle style);
}
