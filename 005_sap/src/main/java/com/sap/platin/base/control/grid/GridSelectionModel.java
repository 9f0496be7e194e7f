package com.sap.platin.base.control.grid;

/**
 * GridSelectionModel specifies a selection model for the grid.
 *
 */
public interface GridSelectionModel {

    /**
     * @return Returns the min index over the rows.
     */
    int getMinSelectionRowIndex();

    /**
     * @return Returns the min row index for the given argument.
     */
    int getMinSelectionRowIndex(int row);

    /**
     * @return Returns the min index over the columns.
     */
    int getMinSelectionColIndex();

    /**
     * @return Returns the min column index over the columns for the row row.
     */
    int getMinSelectionColIndex(int row);

    /**
     * @return Returns the mas index over the rows.
     */
    int getMaxSelectionRowIndex();

    /**
     * @return Returns the max row index for the column col.
     */
    int getMaxSelectionRowIndex(int col);

    /**
     * @return Returns the mas index over the columns.
     */
    int getMaxSelectionColIndex();

    /**
     * @return Returns the max column index over the columns for the row row.
     */
    int getMaxSelectionColIndex(int row);

    /**
     * @return Returns whether the value is being adjusted.
     */
    boolean getValueIsAdjusting();

    /**
     * @return Returns the row selection mode to use.
     */
    int getRowSelectionMode();

    /**
     * @return Returns the column selection mode to use.
     */
    int getColumnSelectionMode();

    /**
     * Sets the selection mode to use on rows.
     * @param selectionMode One of the modes in javax.swing.ListSelectionModel.
     */
    void setRowSelectionMode(int selectionMode);

    /**
     * Sets the selection mode to use on columns.
     * @param selectionMode One of the modes in javax.swing.ListSelectionModel.
     */
    void setColumnSelectionMode(int selectionMode);

    /**
     * @return Returns true is the row row,col pair is selected otherwise false.
     */
    boolean isSelectedIndex(int row, int col);

    /**
     * @param listener The grid selection listener to add to this model.
     */
    void addGridSelecitonListener(GridSelectionListener listener);

    /**
     * @param listener The grid selection listener to remove to this model.
     */
    void removeGridSelectionListener(GridSelectionListener listener);

    /**
     * @param index The index to check.
     * @return Returns true is the row at index index is empty otherwise false.
     */
    boolean isRowEmpty(int index);

    /**
     * @param index The index to check.
     * @return Returns true is the column at index index is empty otherwise false.
     */
    boolean isColumnEmpty(int index);

    /**
     * @return Returns true if the client does not hold any selection otherwise false.
     */
    boolean isSelectionEmpty();

    /**
     * Sets whether or not leads anchor notification is enabled.
     * @param on Turns it on or off.
     */
    void setLeadAnchorNotificationEnabled(boolean on);

    /**
     * @return Returns true if lead anchor notification is enabled otherwise false.
     */
    boolean isLeadAnchorNotificationEnabled();

    /**
     * Clears the selection.
     */
    void clearSelection();

    /**
     * Clears the selection and then adds the interval from row fromRow
     * and col fromCol and ending on the range toRow and col toCol to the selection.
     * @param fromRow The first row to select.
     * @param fromCol The first col to select.
     * @param toRow The last row to select.
     * @param toCol The last col to select.
     * @see GridSelectionModel#clearSelection().
     */
    void setSelectionInterval(int fromRow, int fromCol, int toRow, int toCol);

    /**
     * Selects the initial index, stored as the 'anchor'
     * row, and starts drawing the selection for further row, col's, by
     * replacing the the values in fromRow, fromCol,
     * toRow and toCol with the anchor rows, and anchor cols
     * if fromRow,fromCol,toRow and toCol were set explicitly.
     * E.g. (model and view showing, traversing down in the view):
     * <br>
     * fromRow = 1; fromCol = 1
     * <br>
     * toRow = 1; toCol = 1
     * <br>
     * selectionModel.addSelected(fromRow, fromCol, toRow, toCol);
     * <br>
     * // add arrow to toRow:
     * <br>
     * selectionModel.addSelected(fromRow, fromCol, toRow + 1, toCol);
     * <br>
     * // add new anchor: asume activation on row 7 and column 0 and arrow down
     * <br>
     * selectionModel.addSelected(fromRow +, fromCol, toRow + 1, toCol);
     * <br>
     * the selection should work only on the toRow index, and the selection
     * on row 1 should be kept.
     * <br>
     * Fires an GridSelectionEvent with from.... to..., the anchor and lead values.<br>
     * after adding toRow might be equal fromRow!
     * GridSelectionEvent is set to true.
     * @param fromRow The row index from which to start selection.
     * @param fromCol The column index from which to start selection.
     * @param toRow The row index up to which to add selection.
     * @param toCol The column index up to which to add selection.
     * @see GridSelectionModel#clearSelection().
     */
    void addSelectionInterval(int fromRow, int fromCol, int toRow, int toCol);

    /**
     * Removes the range from selection row index fromRow
     * and col index fromCol and ending on the range toRow and col index toCol)
     * from the selection.
     * @param fromRow The first row to remove from the selection.
     * @param fromCol The first col to remove from the selection.
     * @param toRow The last row to remove from the selection.
     * @param toCol The last col to remove from the selection.
     * @see GridSelectionModel#clearSelection().
     */
    void removeSelectionInterval(int fromRow, int fromCol, int toRow, int toCol);

    /**
     * Insert logical length length after the range beginnin at col index col.
     * Typically used by views to set the <i>model indices</i> that correspond
     * to the <i>view indices</i> that are about to be inserted.
     * @param col The col to start inserting from.
     * @param length The length of the range to insert.
     * @see #removeColIndexInterval(int, int)
     */
    void insertColIndexInterval(int col, int length);

    /**
     * Remove locical length length from the range starting at col index col.
     * Typically used by views to set the <i>model indices</i> that correspond
     * to the <i>view indices</i> that are about to be deleted.
     * @param col The col to start removing from.
     * @param length The length of the range to remove.
     * @see #insertColIndexInterval(int, int)
     */
    void removeColIndexInterval(int col, int length);

    /**
     * The row counterpart of insertColIndexInterval. It inserts a length of row indices at the
     * given row so the stored selection follows the inserted rows.
     */
    void insertRowIndexInterval(int row, int length);

    /**
     * The row counterpart of removeColIndexInterval. It removes a length of row indices starting
     * at the given row so the stored selection follows the removal.
     */
    void removeRowIndexInterval(int row, int length);

    /**
     * @param isAdjusting Sets the adjustment state for the selectionModel.
     * By default this value should be false.
     */
    void setValueIsAdjusting(boolean isAdjusting);

    /**
     * Returns all selected rows regardless wheter start row or end row is bigger by row compuation.
     * Do not expect the values to be sorted for performance reasons.
     * @return All selected rows regardless wheter start row or end row is bigger by row compuation. 
     */
    int[] getSelectedRowsInColumn(int col);

    /**
     * @return The row index of the <i>anchor value</i>.
     * @see #setAnchorSelectionIndex(int, int)
     * @see #setLeadAnchorIndex(int, int)
     */
    int getAnchorSelectionRowIndex();

    /**
     * @return The col index of the <i>anchor value</i>.
     * @see #setAnchorSelectionIndex(int, int)
     * @see #setLeadAnchorIndex(int, int)
     */
    int getAnchorSelecitonColIndex();

    /**
     * @return The row index of the lead.
     * @see #setLeadSelectionIndex(int, int)
     * @see #setLeadAnchorIndex(int, int)
     */
    int getLeadSelectionRowIndex();

    /**
     * @return The col index of the lead.
     */
    int getLeadSelectionColIndex();

    /**
     * Notifies the selection model that the anchor selection index has been changed.
     * @param row The row to be set via the anchor.
     * @param col The col to be set via the anchor.
     */
    void setAnchorSelectionIndex(int row, int col);

    /**
     * Notifies the selection model that the lead selection index has been changed.
     * @param row The row to be set via the lead.
     * @param col The col to be set via the lead.
     */
    void setLeadSelectionIndex(int row, int col);

    /**
     * Sets the lead and the anchor of the selection to the same cell.
     * @param row The row index of the lead and the anchor.
     * @param col The column index of the lead and the anchor.
     */
    void setLeadAnchorIndex(int row, int col);
}
