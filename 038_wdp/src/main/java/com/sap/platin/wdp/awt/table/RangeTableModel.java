package com.sap.platin.wdp.awt.table;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * RangeTableModel is a model which represents a part of another model.
 * It can be used to select a range of columns of the master table model.<br>
 *
 */
public class RangeTableModel extends AbstractTableModel implements TableModelListener {
    /**
     * Both bounds at -1 mean no range is set, and the master model's full column count is used.
     */
    private int             mFirstIndex = -1;
    private int             mLastIndex = -1;
    private TableModel      mTableModel = null;

    /**
     * Creates a RangeTableModel
     * @param model the model the ranged table model gets its data from.
     */
    public RangeTableModel(TableModel model) {
        setTableModel(model);
    }

    /**
     * Creates a RangeTableModel
     * @param firstIndex the first index of the range
     * @param lastIndex the last index of the range
     * @param model the model the ranged table model gets its data from.
     */
    public RangeTableModel(TableModel model, int firstIndex, int lastIndex) {
        this(model);
        setRange(firstIndex, lastIndex);
    }

    /**
     * sets the model the ranged table model gets its data from.
     */
    public void setTableModel(TableModel model) {
        // The listener is taken off the old master first so that its events no longer reach this
        // model.
        if (mTableModel != null) {
            mTableModel.removeTableModelListener(this);
        }
        model.addTableModelListener(this);
        mTableModel = model;
        // Columns may have changed completely with the new master, so listeners rebuild the
        // structure and not only the data.
        fireTableStructureChanged();
    }

    /**
     * sets the whole range for the columns.
     * @param firstIndex the first index of the range
     * @param lastIndex the last index of the range
     */
    public void setRange(int firstIndex, int lastIndex) {
        // The check compares the raw arguments, so passing the bounds reversed fires a structure
        // change even when the stored range stays the same.
        if ((firstIndex != mFirstIndex) || (lastIndex != mLastIndex)) {
            // The bounds are ordered here, so setRange(5, 2) and setRange(2, 5) store the same
            // range.
            mFirstIndex = Math.min(firstIndex, lastIndex);
            mLastIndex = Math.max(firstIndex, lastIndex);
            fireTableStructureChanged();
        }
    }

    /**
     * returns the number of columns
     * @return number of columns
     */
    public int getColumnCount() {
        // The range is half-open: first 2 and last 5 give 3 columns (2, 3, 4), so the column at
        // the last index is never shown.
        return (mLastIndex >= 0) && (mFirstIndex >= 0) ? mLastIndex - mFirstIndex : mTableModel.getColumnCount();
    }

    /**
     * returns the number of rows
     * @return number of rows
     */
    public int getRowCount() {
        return mTableModel.getRowCount();
    }

    /**
     *  returns the value at a specified position.
     * @param rowIndex rowIndex
     * @param columnIndex columnIndex
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        return mTableModel.getValueAt(rowIndex, convertToAbsoluteColumnIndex(columnIndex));
    }

    /**
     * converts a relative index of a column to an absolute index of a column
     * @param index the column index which should be converted
     * @return the converted column index
     */
    public int convertToAbsoluteColumnIndex(int index) {
        if ((mLastIndex < 0) || (mFirstIndex < 0)) {
            return index;
        }
        int retVal = -1;
        // An index outside 0 up to the range width gives -1, and that -1 is passed on unchanged to
        // the master model.
        if ((index >= 0) && (index < mLastIndex - mFirstIndex)) {
            retVal = mFirstIndex + index;
        }
        return retVal;
    }

    /**
     * converts an absolute index of a column to a relative index of a column
     * @param index the column index which should be converted
     * @return the converted column index
     */
    public int convertToRelativeColumnIndex(int index) {
        int retVal = -1;
        // This check includes the last index, so it accepts one more index than
        // convertToAbsoluteColumnIndex produces; with range 2..5, absolute 5 maps to relative 3.
        if ((index >= mFirstIndex) && (index <= mLastIndex)) {
            retVal = index - mFirstIndex;
        }
        return retVal;
    }


    public Class<?> getColumnClass(int columnIndex) {
        return mTableModel.getColumnClass(convertToAbsoluteColumnIndex(columnIndex));
    }

    public String getColumnName(int columnIndex) {
        return mTableModel.getColumnName(convertToAbsoluteColumnIndex(columnIndex));
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return mTableModel.isCellEditable(rowIndex, convertToAbsoluteColumnIndex(columnIndex));
    }

    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        mTableModel.setValueAt(value, rowIndex, convertToAbsoluteColumnIndex(columnIndex));
    }

    public void tableChanged(TableModelEvent e) {
        // Master events are forwarded as they are, without mapping their column indices into the
        // range.
        fireTableChanged(e);
    }

    /**
     * returns the first index of the range.
     */
    public int getFirstIndex() {
        return mFirstIndex;
    }

    /**
     * returns the last index of the range.
     */
    public int getLastIndex() {
       return mLastIndex;
    }

    /**
     * returns the masterModel
     */
    public TableModel getMasterModel() {
        return mTableModel;
    }
}
