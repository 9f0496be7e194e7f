package com.sap.platin.base.control.grid;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

/**
 * Abstract class for grid cell editors and cell renderers. The sub class
 * must implement at least at the following methods:
 * <ul>
 * <li>getGridCellRendererComponent</li>
 * <li>getTableCellRendererComponent</li>
 * <li>getGridCellEditorComponent</li>
 * </ul>
 * <p>
 * The CellRenderer is repsonsible for drawing a cell in a grid.
 *
 */
public abstract class AbstractGridCell extends AbstractCellEditor implements
        GridCell {

    /**
     * Fixed serial version, so serialized editors keep matching this class.
     */
    private static final long serialVersionUID = -1977913484889626741L;

    /**
     * A mouse listener set up on sub component.
     */
    private EditorMouseListener editorListener = new EditorMouseListener();

    public AbstractGridCell() {}

    /**
     * Adds a cell editor listener.
     *
     * @param listener
     *            the listener to add
     */
    public void addGridCellEditorListener(GridCellEditorListener listener) {
        // listenerList is inherited from AbstractCellEditor, so these listeners share one list
        // with the standard CellEditorListeners and are told apart by their class key.
        listenerList.add(GridCellEditorListener.class, listener);
    }

    /**
     * Removes a cell editor listener.
     *
     * @param  l  the listener to remove
     */
    public void removeGridCellEditorListener(GridCellEditorListener l) {
        listenerList.remove(GridCellEditorListener.class, l);
    }

    /**
    * Notification to fire a cellContentModified() notification on all registered
    * GridCellEditorListeners
    */
    protected void fireCellContentModified() {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == GridCellEditorListener.class) {
                ((GridCellEditorListener)listeners[i + 1]).cellContentModified(
                        new ChangeEvent(this));
            }
        }
    }

    /**
     * Notification to fire cellButtonClicked() on all registered
     * GridCellEditorListeners
     *
     * @param e
     *            see {@link ActionEvent}
     */
    protected void fireCellButtonClicked(ActionEvent  e) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == GridCellEditorListener.class) {
                ( (GridCellEditorListener)listeners[i + 1]).cellButtonClicked(e);
            }
        }
    }

    /**
     * Notification of a double click to the cell editor component.
     * 
     * @param e The <code>MouseEvent</code> instance that caused the event
     */
    protected void fireCellEditorDblClicked(MouseEvent e) {
    
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == GridCellEditorListener.class) {
                ( (GridCellEditorListener)listeners[i + 1]).cellEditorDblClicked(e);
            }
        }
    }
    
    /**
     * Notification to show content menu for cell editor component.
     * 
     * @param e The <code>MouseEvent</code> instance that caused the event
     */
    protected void fireCellEditorContextMenu(MouseEvent e) {
    
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == GridCellEditorListener.class) {
                ( (GridCellEditorListener)listeners[i + 1]).cellEditorContextMenu(e);
            }
        }
    }
    
    /**
     * Add a default listener for this cell editor. Call this from the implementor of this method
     * to a sub component. The listener monitors the editor while activated (in edit) to react on
     * popup trigger
     *
     * @param   c  the sub component to add the listener
     */
    public void setupEditorMouseListener(Component c) {
        c.addMouseListener(editorListener);
    }


    /**
     * The table asks the editor if its content can be edited.
     * Only if this method returns true the cell can be edited by the table.
     *
     * @param   e  EventObject. It describes the event fires by
     * GUI component associated with this cell.
     */
    public boolean isCellEditable(EventObject e) {
        if(e == null) return true;
        
        // We get the source of the event, to decide how we will reack
        Object source = e.getSource();
        if (!(source instanceof GridTableView)) {
            return false;
        }
        // Get the grid and the table
        GridTableView tableView = (GridTableView)source;
        Grid grid = tableView.getParentGrid();
        // A key event.
        if (e instanceof KeyEvent) {
            return isCellEditable(grid, (KeyEvent)e);
        }
        else if (e instanceof MouseEvent) {
            MouseEvent me = (MouseEvent)e;
            Point p = me.getPoint();
            // find the cell at the following point
            int row = tableView.rowAtPoint(p);
            int col = tableView.columnAtPoint(p);
            // The event occured outside the cell
            if (col == -1 || row == -1)
                return false;
            // Calculate the index of the cell including the offset.
            col += tableView.getColumnOffset();
            row += tableView.getRowOffset();
            // Convert the mouse event to the grid mouse event
            me = SwingUtilities.convertMouseEvent(tableView, me, grid);
            // Get the style
            GridCellStyle style = grid.lookupStyleRowCol(row, col);
            // Return if the cell is editable
            return isCellEditable(grid, style, row, col, me);
        }
        // Any other event type, such as an action event, allows editing.
        return true;
    }

    /**
     * Returns the renderer component for the cell. This method
     * calls {@link #getGridCellRendererComponent} for the actual job.
     *
     * @param   table      Grid table view the cell is used in
     * @param   value      The current value (the GridCellStyle instance)
     * @param   isSelected Flag indicating that the cell is selected
     * @param   row        Row index of the cell in the table
     * @param   column     Column index of the cell in the table
     * @return  The component for rendering the cell
     */
    public Component getTableCellRendererComponent(
            JTable  table,
            Object  value,
            boolean isSelected,
            boolean hasFocus,
            int     row,
            int     column) {

        GridTableView tableView = (GridTableView)table;
        Grid grid = tableView.getParentGrid();
        GridCellStyle cellStyle = (GridCellStyle)value;

        // The cell is the current selected cell.
        boolean isCurrent = hasFocus || (
                grid.getCurrentCellCol() == column + tableView.getColumnOffset() &&
                grid.getCurrentCellRow() == row + tableView.getRowOffset());
        // Both the row and the column are shifted by the view's offsets here.
        return getGridCellRendererComponent(
                grid,
                cellStyle,
                isSelected,
                hasFocus,
                isCurrent,
                row + tableView.getRowOffset(),
                column + tableView.getColumnOffset());
    }

    /**
     * Sets up the editor component for the cell. For this the method
     * {@link #getGridCellEditorComponent} is called.
     *
     * @param   table      Grid table view the cell is in
     * @param   value      The current value (the GridCellStyle instance)
     * @param   isSelected Flag indicating tha the cell is selected
     * @param   row        Row index of the current cell
     * @param   column     Column index of the current cell
     * @return  Editor component
     */
    public Component getTableCellEditorComponent(
        JTable  table,
        Object  value,
        boolean isSelected,
        int     row,
        int     column) {

        GridTableView tableView = (GridTableView)table;
        Grid grid = tableView.getParentGrid();
        GridCellStyle cellStyle = (GridCellStyle)value;
        // As with rendering, the row and column passed to the grid editor include the view's
        // row and column offsets.
        Component c = getGridCellEditorComponent(
                    grid,
                    cellStyle,
                    isSelected,
                    row + tableView.getRowOffset(),
                    column + tableView.getColumnOffset());
        return c;
    }

    /**
     * Returns the content rectangle of the cell.
     *
     * @param   table      Grid table view the cell is in
     * @param   cellStyle   The cell style
     * @param   isSelected  Indicates if the cellStyle is selected
     * @param   row         The rows index
     * @param   column      The columns index
     * @param   allocRec    The cell allocation rectangle
     * @return  the allocation rectangle
     */
    public Rectangle getTableCellContentRectangle(
        Grid            table,
        GridCellStyle  cellStyle,
        boolean     isSelected,
        boolean     hasFocus,
        int         row,
        int         column,
        Rectangle   allocRec) {
        // Default implementation returns the allocation rectangle
        return allocRec;
    }

    /**
     * Gets value of the cell. The default implementation does nothing.
     * @return Object, _null_.
     */
    public Object getCellEditorValue() {
        return null;
    }

    /**
     * This component is responsible for handling mouse events regarding
     * the editor. On a popup trigger a cell context menu event is fired.
     */

    private class EditorMouseListener extends MouseAdapter {

        /**
         * Handler for mouse press event.
         *
         * @param e mouse event
         */
        public void mousePressed(MouseEvent e) {
            if (e.isPopupTrigger()) {
                // Fire cell popup.
                fireCellEditorContextMenu(e);
            }
            else if(e.getClickCount() == 2) {
                fireCellEditorDblClicked(e);
            }
        }

        /**
         * Handler for mouse release event.
         *
         * @param e mouse event
         */
        public void mouseReleased(MouseEvent e) {
            if(e.isPopupTrigger()) {
                // Fire cell popup.
                fireCellEditorContextMenu(e);
            }
        }
    }
    
    /**
     * By default the typed text is the value, unchanged.
     */
    public String convertTextToValue(String text, int row, int col, GridCellStyle oldStyle) {
        return text;
    }
    
    public Component getCellTipComponent(Grid grid, GridCellStyle style, int row, int col) {
        return null;
    }
} // EOC
