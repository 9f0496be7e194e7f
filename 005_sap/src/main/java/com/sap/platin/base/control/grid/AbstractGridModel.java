package com.sap.platin.base.control.grid;

import javax.swing.event.EventListenerList;

/**
 * The Grid model is responsible for managing the data of the grid.
 * The class AbstractGridModel is the base abstract implementation of
 * such model. It manages the listeners and fires the model events.
 *
 */
public abstract class AbstractGridModel implements GridModel {
    // The listeners list. The list is shared by all derived classes.
    protected EventListenerList listenerList = new EventListenerList();

    /** Constructor.
     */
    public AbstractGridModel()
    {
    }

    
    /**
     * Adds grid model listener.
     *
     * @param l Grid model listener.
     */
    public void addGridModelListener(GridModelListener l) {
            listenerList.add(GridModelListener.class, l);
    }
    
    
    
    /**
     * Removes grid model listener.
     *
     * @param l Grid model listener, this listener is removed.
     */
    public void removeGridModelListener(GridModelListener l) {
        listenerList.remove(GridModelListener.class, l);
    }
    
    
    /**
     * Rows were inserted.
     *
     * @param firstRow  Inserted row range - first row
     * @param lastrow   Inserted row range - last row
     */
    public void fireRowsInserted(int firstRow, int lastrow) {
        fireTableChanged(new GridModelEvent(this, firstRow, -1, lastrow, -1, 1));
    }

    /**
     * Rows were removed.
     *
     * @param firstRow  Removed rows range - first row
     * @param lastrow   Removed rows range - last row
     */
    public void fireRowsRemoved(int firstRow, int lastrow) {
        fireTableChanged(new GridModelEvent(this, firstRow, -1, lastrow, -1, -1));
    }
    
    /**
     * Rows will remove.
     *
     * @param firstRow  Removing rows range - first row
     * @param lastrow   Removing rows range - last row
     */
    public void fireRowsWillRemove(int firstRow, int lastrow) {
        fireTableChanged(new GridModelEvent(this, firstRow, -1, lastrow, -1, 2));
    }
    
    /**
     * Columns were inserted.
     *
     * @param firstColumn  Inserted column range - first column
     * @param lastColumn   Inserted column range - last column
     */
    public void fireColumnsInserted(int firstColumn, int lastColumn) {
        fireTableChanged(new GridModelEvent(this, -1, firstColumn, -1, lastColumn, 1));
    }
    
    /**
     * Columns were removed.
     *
     * @param firstColumn  Removed column range - first column
     * @param lastColumn   Removed column range - last column
     */
    public void fireColumnsRemoved(int firstColumn, int lastColumn) {
        fireTableChanged(new GridModelEvent(this, -1, firstColumn, -1, lastColumn, -1));
    }

    /**
     * The content of the cell was updated.
     *
     * @param row       The row position of the cell.
     * @param column    The column position of the cell.
     */
    public void fireCellUpdated(int row, int column) {
        fireTableChanged(new GridModelEvent(this, row, column, row, column, 0));
    }
    
    /**
     * The row was updated.
     *
     * @param row       The row position of the row.
     */
    public void fireRowUpdated(int row) {
        fireTableChanged(new GridModelEvent(this, row, -1, row, -1, 0));
    }    
    
    /**
     * The column was updated.
     *
     * @param column  The column position of the column. 
     */
    public void fireColumnUpdated(int column) {
        fireTableChanged(new GridModelEvent(this, -1, column, -1, column, 0));
    }
    
    /**
     * The Grid content was updated - all cells (the row and column counts and content were possibly updated).
     */
    public void fireGridUpdated() {
        fireTableChanged(new GridModelEvent(this, -1, -1, -1, -1, 0));
    }

    /**
     * Fires an update event.
     *
     * @param gme The update event.
     */
    public void fireTableChanged(GridModelEvent gme) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==GridModelListener.class) {
                ((GridModelListener)listeners[i+1]).gridChanged(gme);
            }
        }
    }
} // EOC
