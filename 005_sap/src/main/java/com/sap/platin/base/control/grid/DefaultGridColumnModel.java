package com.sap.platin.base.control.grid;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.EventListenerList;

/**
 * The default implementation of the GridColumnModel.
 * This implementation is in most cases the right implementation to be used with
 * the TableView.
 */
public class DefaultGridColumnModel implements GridColumnModel, PropertyChangeListener
{

    /**
     * The list of grid columns
     */
    protected ArrayList<GridColumn> gridColumns;

    /**
     * List of Listeners
     */
    protected EventListenerList listenerList = new EventListenerList();

    /**
     * Class constructor.
     */
    public DefaultGridColumnModel()
    {
        // Create a list which holds the Columns.
        gridColumns = new ArrayList<GridColumn>();
    }

    /**
     * Adds a new column to the table.
     *
     * @param   gridColumn  column to added to the model
     * @exception IllegalArgumentException if gridColumn is null
     */
    public void addColumn(GridColumn gridColumn)
    {
        // Null is rejected before anything is changed, so neither the list nor the listeners see a
        // partial add.
        if (gridColumn == null)
        {
            throw new IllegalArgumentException("Object is null");
        }

        // Add the column to the list
        gridColumns.add(gridColumn);

        // The model listens to its columns so that width and visibility changes are passed on as
        // column model events.
        gridColumn.addPropertyChangeListener(this);
        
        // Notify all interested parties.
        fireColumnAdded(getColumnCount() - 1);
    }

    /**
     * Fires an event that a grid column was added or insert.
     *
     * @param columnIndex   column was inserted or added at the position columnIndex
     */
    protected void fireColumnAdded(int columnIndex)
    {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i >= 0; i -= 2) {
            if(listeners[i] == GridColumnModelListener.class) {
                ((GridColumnModelListener)listeners[i+1]).columnAdded(columnIndex);
            }
        }
    }

    /**
     * Fires an event that grid columns was moved.
     *
     * @param fromIndex    Grid columns index from
     * @param toIndex      Grid columns index to
     * @param offset       destination index
     */
    protected void fireColumnsMoved(int fromIndex, int toIndex, int offset)
    {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i >= 0; i -= 2) {
            if(listeners[i] == GridColumnModelListener.class) {
                ((GridColumnModelListener)listeners[i+1]).columnsMoved(fromIndex, toIndex, offset);
            }
        }    
    }

    /**
     * Fires an event that a grid column was removed.
     *
     * @param column Grid column index which was removed.
     */
    protected void fireColumnRemoved(int column)
    {    
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i >= 0; i -= 2) {
            if(listeners[i] == GridColumnModelListener.class) {
                ((GridColumnModelListener)listeners[i+1]).columnRemoved(column);
            }
        }
    }

    /**
     * Fires an event that a grid column's margin was updated.
     * 
     * @param columnIndex   position of the column
     * @param oldW          old width
     * @param newW          new width
     */
    protected void fireColumnMarginChanged(int columnIndex, int oldW, int newW)
    {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i >= 0; i -= 2) {
            if(listeners[i] == GridColumnModelListener.class) {
                ((GridColumnModelListener)listeners[i+1]).columnMarginChanged(columnIndex, oldW, newW);
            }
        }
    }
    
    /**
     * Fires an event that a grid column's visibility was updated.
     * 
     * @param col   Position of column
     */
    protected void fireColumnVisibilityChanged(int col)
    {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i >= 0; i -= 2) {
            if(listeners[i] == GridColumnModelListener.class) {
                ((GridColumnModelListener)listeners[i+1]).columnVisibilityChanged(col);
            }
        }
    }

    /**
     * Adds an event listener.
     *
     * @param listener the listener for column model events
     */
    public void addColumnModelListener(GridColumnModelListener listener)
    {
        listenerList.add(GridColumnModelListener.class, listener);
    }

    /**
     * Returns the grid column add on position index.
     *
     * @param   index   index of grid column
     * @return  grid column of the grid table on position given by index.
     * @exception IndexOutOfBoundsException if index is out of index.
     */
    public GridColumn getColumn(int index)
    {
        return gridColumns.get(index);
    }

    /**
     * Returns the number of columns in the model.
     *
     * @return  number of columns
     */
    public int getColumnCount()
    {
        return gridColumns.size();
    }

    /**
     * Returns the index of column containing the x value
     * <tt>x</tt> within its range.
     *
     * @param   x the horizontal location of interest, in pixels
     * @return  the index of the column or -1 if no column is found
     * @see     getColumnPosition
     */
    public int getColumnIndex(int x)
    {
        // Negative positions lie left of the first column.
        if (x < 0) {
            return -1;
        }

        int cc = getColumnCount();
        for (int column = 0; column < cc; column++) {
            x -= getColumn(column).getWidth();
            if (x < 0) {
                return column;
            }
        }
        return -1;
    }


    /**
     * Retuns the column position of the column at the index.
     *
     * @param    index   index of column in table model.
     * @return   x position of the column.
     * @see      getColumnIndex
     */
    public int getColumnPosition(int index)
    {
        int pos = 0;

        for(int i = 0; i < index; i++)  {
            pos += getColumn(i).getWidth();
        }

        return pos;
    }

    /**
     * Returns an <code>Iterator</code> of all the columns.
     *
     * @return an <code>Iterator</code> of all the columns
     */
    public Iterator<GridColumn> getColumns()
    {
        return gridColumns.iterator();
    }

    /**
     * Removes the column from the model.  This method will do
     * nothing if the column is not in the table's column list.
     *
     * @param gridColumn grid column to be removed
     * @see #addColumn
     */
    public void removeColumn(GridColumn gridColumn) {
        // Get the index of the column
        int columnIndex = gridColumns.indexOf(gridColumn);
        // Remove the column if it was found
        if (columnIndex != -1) {
            // remove the listener from the column
            gridColumn.removePropertyChangeListener(this);   
            gridColumns.remove(columnIndex);
            // Notify all interested parties.
            fireColumnRemoved(columnIndex);
        }
    }

    /**
     * Removes an event listener.
     *
     * @param listener removes the column model event listener from the column
     */
    public void removeColumnModelListener(GridColumnModelListener listener)
    {
        listenerList.remove(GridColumnModelListener.class, listener);
    }

    /**
     * Fired when a column width or visibility property was changed.
     *
     * @param evt property change event
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        String propertyName = evt.getPropertyName();
        // colIdx is -1 if the source column is not in this model.
        int colIdx = gridColumns.indexOf(evt.getSource());
        
        // Property names are compared by reference, so the sending column has to use these same
        // string literals.
        if(propertyName == "columnWith"
                || propertyName == "prefWidth") {
            fireColumnMarginChanged(colIdx, (Integer)evt.getOldValue(), (Integer)evt.getNewValue());
        } else if(propertyName == "columnVisible") {
            fireColumnVisibilityChanged(colIdx);
        }
    }

    /**
     * columnPos may equal the column count to append; a larger value throws from ArrayList.add
     * before the listener is attached.
     */
    public void addColumn(int columnPos, GridColumn gridColumn) {
        if (gridColumn == null)
        {
            throw new IllegalArgumentException("Object is null");
        }

        // Add the column to the list
        gridColumns.add(columnPos, gridColumn);

        // listen for property changes of the column
        gridColumn.addPropertyChangeListener(this);
        
        // Notify all interested parties.
        fireColumnAdded(columnPos);
    }

    public GridColumn removeColumn(int col) {
        // Throws IndexOutOfBoundsException for an invalid index, before any listener is touched.
        GridColumn column = gridColumns.remove(col);
        column.removePropertyChangeListener(this);
        // Notify all interested parties.
        fireColumnRemoved(col);
        return column;
    }

    
    /**
     * Moves the inclusive block from..to so that it starts at distance, counted in the list with
     * the block taken out. Forward, with A..F, moving 1..2 to 4 gives A,D,E,F,B,C; backward,
     * moving 3..4 to 0 gives D,E,A,B,C,F.
     */
    public void moveColumns(int from, int to, int distance) {
        if(from == distance) return;
        
        int count = to - from + 1;
        boolean forward = distance > from;
        for(int i = 0; i < count; i++) {
            // Forward, the front element of the block is taken each time and appended after the
            // ones already moved; backward, each element is placed right after the previous one.
            gridColumns.add(forward ? distance + count - 1 : distance + i, gridColumns.remove(forward ? from : from + i));
           
        }
        
        // Notify all interested parties.
        fireColumnsMoved(from, to, distance);
        
    }

} // EOC
