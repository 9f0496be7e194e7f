package com.sap.platin.r3.control;

import com.sap.plaf.common.FontInfo;
import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.api.GuiTableControlProxyI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.event.GuiLocalPopupTriggerEvent;
import com.sap.platin.r3.control.sapawt.SAPTable;
import com.sap.platin.r3.control.sapawt.SAPTableContainer;
import com.sap.platin.r3.control.sapawt.SAPTableHeader;
import com.sap.platin.trace.T;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * This class implements the GUI class for the sap tablecontrol.<br>
 * It creates the components for the table (a table for the fixed columns and one for
 * the scrollable columns) and implements the table functionality on top of them.
 * 
 */
public class GuiTableControl extends GuiGenericContainer implements TableModel, // for handling of all data
        GuiTableControlI, ActionListener, GuiTableControlProxyI {

    /** The total number of columns in our model */
    private int mNumberOfColumns = -1;

    /**
     * The number of columns in in the Panel on the left side of the TableControl. This
     * Panel is in front of the scrollpane and displays the fixed columns.
     */
    private int mNumberOfFixedColumns = -1;

    /** The number of "normal" columns in the scrollpane. */
    private int mNumberOfVarColumns = -1;

    /** the table which displays the variable / scrollable columns */
    private SAPTable mVarColumns = null;

    /** the table which displays the fixed columns */
    private SAPTable mFixedColumns = null;

    /** The container for the two subtables */
    private SAPTableContainer mTableContainer = null;

    /** Row of the active cell in the table */
    private int mActiveRow = -1;

    /** see active Row description */
    private int mActiveCol = -1;

    /** The SAPListSelectionModel for the columns */
    private SAPListSelectionModel mColSelectionModel = null;

    /**
     * The permutation of the columns (model indices) in the gui. The gui column at index 5
     * contains the column with model index 13 -> Index 5 (gui) -> Index 13 (model)
     */
    private int[] mPermutationArray = null;

    private int mVerticalScrollExtent = 0;

    /**
     * Temp component to be used for font metrics info only
     */
    private static final JComponent COMPONENT = new JComponent() {
        // make it non-abstract anonymous subclass of JComponent
    };

    // the registered table model listeners
    private EventListenerList mTableModelListeners = new EventListenerList();

    /**
     * Collects the changed values of this table control, including the values from its
     * subcomponents.
     */
    protected void getValueChanges(List<GuiValueChangeEvent> eventList) {
        // While a cell is being edited, its value exists only in the editor component. Copy it
        // back into the cell's component first, so the changes collected below and in super
        // include the edit still in progress.
        if (isEditing()) {
            GuiVComponent ec = (GuiVComponent)getValueAt(mActiveRow, mActiveCol);
            ec.setupFromEditor(getActiveTable().getEditorComponent());
        }

        // The table's own changes are collected in a fixed order (column selection, row selection,
        // column widths, permutation) before the changes of the subcomponents that super collects.
        getColSelectionChange(eventList);
        getRowSelectionChange(eventList);
        getColumnWidthChange(eventList);
        getPermutationChange(eventList);

        super.getValueChanges(eventList);
    }

    public void fireTableDataChanged() {
        if (T.race("GTBL"))
            T.race("GTBL", this.getClass().getName() + ".fireTableDataChanged()");

        //this may happen too early, before any tables were setup
        if (mVarColumns != null || mFixedColumns != null)
            fireTableChanged(new TableModelEvent(this));
    }

    public void fireTableStructureChanged() {
        if (T.race("GTBL"))
            T.race("GTBL", this.getClass().getName() + ".fireTableStructureChanged()");
        //this may happen too early, before any tables were setup
        if (mVarColumns != null || mFixedColumns != null)
            fireTableChanged(new TableModelEvent(this,
                TableModelEvent.HEADER_ROW));
    }

    public void fireTableRowsInserted(int firstRow, int lastRow) {
        if (T.race("GTBL"))
            T.race("GTBL", this.getClass().getName() + ".fireTableRowsInserted()");

        //this may happen too early, before any tables were setup
        if (mVarColumns != null || mFixedColumns != null)
            fireTableChanged(new TableModelEvent(this, firstRow, lastRow,
                TableModelEvent.ALL_COLUMNS,
                TableModelEvent.INSERT));
    }

    public void fireTableRowsUpdated(int firstRow, int lastRow) {
        if (T.race("GTBL"))
            T.race("GTBL", this.getClass().getName() + ".fireTableRowsUpdated()");

        //this may happen too early, before any tables were setup
        if (mVarColumns != null || mFixedColumns != null)
            fireTableChanged(new TableModelEvent(this, firstRow, lastRow,
                TableModelEvent.ALL_COLUMNS));
    }

    public void fireTableRowsDeleted(int firstRow, int lastRow) {
        if (T.race("GTBL"))
            T.race("GTBL", this.getClass().getName() + ".fireTableRowsDeleted()");

        //this may happen too early, before any tables were setup
        if (mVarColumns != null || mFixedColumns != null)
            fireTableChanged(new TableModelEvent(this, firstRow, lastRow,
                TableModelEvent.ALL_COLUMNS,
                TableModelEvent.DELETE));
    }

    public void fireTableCellUpdated(int row, int column) {
        if (T.race("GTBL"))
            T.race("GTBL", this.getClass().getName() + ".fireTableCellUpdated()");

        //this may happen too early, before any tables were setup
        if (mVarColumns != null || mFixedColumns != null)
            fireTableChanged(new TableModelEvent(this, row, row, column));
    }

    /**
     * Notifies all registered table model listeners of the given change.
     * 
     */
    public void fireTableChanged(TableModelEvent e) {
        if (T.race("GTBL"))
            T.race("GTBL", this.getClass().getName() + ".fireTableChanged()");

        // Guaranteed to return a non-null array
        Object[] listeners = mTableModelListeners.getListenerList();
        TableModelListener listener = null;

        //this may happen too early, before any tables were setup
        if (mVarColumns != null || mFixedColumns != null) {
            // Process the listeners last to first, notifying
            // those that are interested in this event
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == TableModelListener.class) {
                    listener = (TableModelListener)listeners[i + 1];
                    listener.tableChanged(e);
                }
            }
        }
    }

    /**
     * The srcComponent argument is never used; it is reassigned to this at once and then derived
     * from the event source. subComponentindex encodes the popup target: -1 is the control itself,
     * 0 is a cell component, 100 + model column is a column header (model column 3 gives 103), and
     * -100 - index is a row selector (index 2 gives -102).
     */
    protected void evaluatePopUp(GuiVComponent srcComponent, MouseEvent evt) {

        int subComponentindex = -1;

        srcComponent = this;
        Point mouseClickPoint = new Point(evt.getPoint());

        Object eSource = evt.getSource();
        if (eSource == mTableContainer) {
            subComponentindex = -1;
            srcComponent = this;
        } else if (eSource == mVarColumns || eSource == mFixedColumns) { //clicks onto
            // table cells are fired at the clicked cell component
            //we have to recalc always the clicked column, since there is no sync with
            // cursor position
            SAPTable table = (SAPTable)eSource;
            int col = table.columnAtPoint(mouseClickPoint);
            int row = table.rowAtPoint(mouseClickPoint);
            // The view column must become a model column, because getValueAt is addressed by model
            // index. The two subtables may show a different column order than the model.
            col = v2mColumn(table, col);

            srcComponent = (GuiVComponent)getValueAt(row, col);
            subComponentindex = 0;
        } else if (mFixedColumns != null && eSource == mFixedColumns.getTableHeader())
        { //clicks onto the column headers of the fixed table
            //column header has to be converted to a model col index
            srcComponent = this; //always fire at the GuiTableControl level
            int col = mFixedColumns.columnAtPoint(mouseClickPoint);
            col = v2mColumn(mFixedColumns, col);
            subComponentindex = 100 + col; //column is the subComp
        } else if (mVarColumns != null && eSource == mVarColumns.getTableHeader()) { //clicks
            // onto the column headers of the scrollable table
            //column header has to be converted to a model col index
            srcComponent = this; //always fire at the GuiTableControl level
            int col = mVarColumns.columnAtPoint(mouseClickPoint);
            col = v2mColumn(mVarColumns, col);
            subComponentindex = 100 + col; //column is the subComp
        } else if (eSource instanceof SAPSelectionButton) { //popups onto the row
            // selection buttons
            SAPSelectionButton selButton = (SAPSelectionButton)eSource;
            // Popups on selection buttons that are not row selectors keep the defaults: index -1
            // at the control itself.
            if (selButton.isRowSelector()) {
                // always relative to the GuiTableControl
                subComponentindex = -100 - selButton.getIndex();
                srcComponent = this;
            }
        }

        evaluatePopUp(srcComponent, evt, subComponentindex);
    }

    /**
     * Propagates the GuiEvents up to the parent. Local popup trigger events are marked
     * when this component has a context menu.
     * 
     * @param event
     */
    public void guiEventOccurred(GuiEventI event) {
        if (T.race("GTBL"))
            T.race("GTBL", "    GuiVContainer.guiEventOccurred in " + this);

        // Only events that reach a control with a context menu are marked. All events are still
        // passed to the parent, if there is one.
        if (event instanceof GuiLocalPopupTriggerEvent && isContextMenu()) {
            ((GuiLocalPopupTriggerEvent)event).setSourceHasContextMenu(isContextMenu());
        }

        if (mParent != null) {
            mParent.guiEventOccurred(event);
        }
    }

    /**
     * Converts the width from the given metric using the session metric.
     * 
     */
    public int scaleWidth(int width, int metric) {
        int result = getSessionMetric().convertWidth(width, metric, 3);
        return result;
    }

    /**
     * Converts width to pixels
     * 
     */
    private int convertWidthToPixel(int fontIndex, ColumnWidth width) {

        return convertWidth(true, fontIndex, width);
    }

    /**
     * Converts width from pixels
     * 
     */
    private int convertWidthFromPixel(int fontIndex, ColumnWidth width) {
        return convertWidth(false, fontIndex, width);
    }

    /**
     * Converts width to or from pixels
     * 
     */
    private int convertWidth(boolean convertToPixel, int fontIndex, ColumnWidth width) {
        // A width is counted in character cells, each as wide as the digit '0' in the given font,
        // plus one pixel. With cellWidth 7, a width of 10 becomes 10 * 7 + 1 = 71 pixels, and 71
        // pixels turn back into round(70 / 7) = 10. Widths of zero or below always give 0 in both
        // directions.
        int result = 0;

        Font font = FontInfo.getFont(fontIndex);
        FontMetrics fm = COMPONENT.getFontMetrics(font);
        int cellWidth = fm.charWidth('0');

        if (convertToPixel) {
            int w = width.getWidth();
            result = w > 0 ? (w * cellWidth) + (1) : 0;
        } else {
            int w = width.getWidth();
            // The division is done in float so that Math.round rounds to the nearest cell instead
            // of truncating. For example, 75 pixels give round(74 / 7) = 11.
            result = w > 0 ? Math.round(((w - 1) * 1.0f) / (cellWidth)) : 0;
        }
        return result;
    }

    /*
     * ***********************************************************************************************************************
     * Debugging helpers
     **************************************************************************************************************************/
    public void dumpColumns() {
        for (int i = 0; i < mNumberOfColumns; i++) {
            TableColumn tc = getColumnByPos(i);
            System.err.println("Column " + i + " -> " + tc.getModelIndex());
        }
    }

    public void dumpSelection() {
        int[] selectedColumns = null;
        int[] selectedRows = null;

        if (mFixedColumns != null) {
            selectedColumns = mFixedColumns.getSelectedColumns();
            selectedRows = mFixedColumns.getSelectedRows();
            System.err.println("mFixedColumns:");
            System.err.println("Number of selected columns: " + selectedColumns.length);
            System.err.println("Number of selected rows   : " + selectedRows.length);

            System.err.println("Column state:");
            for (int i = 0; i < mNumberOfFixedColumns; i++) {
                System.err.println("Column " + i
                        + " selected: "
                        + mFixedColumns.getColumnModel()
                                .getSelectionModel()
                                .isSelectedIndex(i));
            }
            System.err.println("Row state:");
            // mVerticalScrollExtent is used as the number of rows to print for each subtable.
            for (int i = 0; i < mVerticalScrollExtent; i++) {
                System.err.println("Row "
                        + i
                        + " selected: "
                        + mFixedColumns.getSelectionModel().isSelectedIndex(i));
            }

        }

        if (mVarColumns != null) {
            selectedColumns = mVarColumns.getSelectedColumns();
            selectedRows = mVarColumns.getSelectedRows();
            System.err.println("mVarColumns:");
            System.err.println("Number of selected columns: " + selectedColumns.length);
            System.err.println("Number of selected rows   : " + selectedRows.length);
            System.err.println("Column state:");
            for (int i = 0; i < mNumberOfVarColumns; i++) {
                System.err.println("Column " + i
                        + " selected: "
                        + mVarColumns.getColumnModel()
                                .getSelectionModel()
                                .isSelectedIndex(i));
            }
            System.err.println("Row state:");
            for (int i = 0; i < mVerticalScrollExtent; i++) {
                System.err.println("Row "
                        + i
                        + " selected: "
                        + mVarColumns.getSelectionModel().isSelectedIndex(i));
            }
        }
    }

    /**
     * This class represents the collection of a TableControl's rows or columns.
     * 
     */
    public class GuiRowColumnCollection extends GuiCollection {

        private GuiTableControl mTableControl;

        private boolean mColumns;

        /**
         * Constructor - creates a GuiRowColumnCollection object for table control's rows
         * or columns collection
         * 
         * @param tableControl
         *            the GuiTableControl
         * @param columns
         *            type of collection - if true: returns a columns
         *            collection otherwise returns a rows collection
         */
        public GuiRowColumnCollection(GuiTableControl tableControl, boolean columns) {
            super();
            mTableControl = tableControl;
            mColumns = columns;
        }

        /**
         * Implementation of the getLength method.
         * 
         * @return number of elements in the collection
         * @see GuiCollection#getLength()
         */
        public int getLength() {
            // A columns collection counts all columns. A rows collection counts only the visible
            // rows.
            int retVal =
                    (mColumns
                                    ? mTableControl.getColumnCount()
                                    : mTableControl.getVisibleRowCount());
            return retVal;
        }

        public Object elementAt(int idx) {
            // Indices at or past the length give null instead of an exception. Negative indices
            // are not checked here.
            if (idx >= getLength()) {
                return null;
            } else {
                // For columns, idx is a position in the gui and is mapped to the model index with
                // p2mColumn. For rows, idx is used as it is.
                return (mColumns
                                ? GuiTableColumn.getTableColumn(mTableControl,
                                    p2mColumn(idx))
                                : new GuiTableRow(mTableControl, idx));
            }
        }

        // reports the name of the superclass as scripting class name
        public String getScriptingClassName() {
            // Scripting sees this object under the superclass name, not under the name of this
            // inner class.
            return this.getClass().getSuperclass().getName();
        }

    }

    /* ************************************************************************** */
    /**
     * Holds a column width together with its metric.
     */
    protected class ColumnWidth {
        //w for width
        private int w;

        //m for metric
        private int m;

        public ColumnWidth(int aWidth, int aMetric) {
            w = aWidth;
            m = aMetric;
        }

        public String toString() {
            return String.valueOf(getWidth());
        }

        public int getWidth() {
            return w;
        }

        public int getMetric() {
            return m;
        }
    }

    /* ************************************************************************** */

    protected class GenericTableMouseInputHandler implements MouseInputListener {

        public void mouseClicked(MouseEvent e) {
        }

        /**
         * Popups are checked on both press and release, because AWT reports the popup trigger on
         * press on some platforms and on release on others.
         */
        public void mousePressed(MouseEvent e) {
            evaluatePopUp(null, e);
        }

        public void mouseReleased(MouseEvent e) {
            evaluatePopUp(null, e);
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        public void mouseDragged(MouseEvent e) {
        }

        public void mouseMoved(MouseEvent e) {
        }
    }

    /**
     * Handles popups and column selection on the column header.
     */
    protected class ColumnHeaderMouseInputHandler extends MouseInputAdapter {

        protected JTableHeader tableHeader = null;

        public ColumnHeaderMouseInputHandler(JTableHeader th) {
            tableHeader = th;
        }

        @Override
        public void mousePressed(MouseEvent e) {
            // The popup check runs before the default handling so that a popup can consume the
            // event first.
            evaluatePopUp(null, e);
            super.mousePressed(e);

        }

        @Override
        public void mouseReleased(MouseEvent e) {
            evaluatePopUp(null, e);
            super.mouseReleased(e);
        }



        /**
         * Implementation of the Header selection
         * 
         * @param e
         *            mouse event
         */
        public void mouseClicked(MouseEvent e) {
            int modifiers = e.getModifiers();
            Point point = e.getPoint(); //get the actual location

            // maybe start a popup and mark it as used :
            evaluatePopUp(null, e);

            // Only a plain left click, with no Shift, Ctrl, Alt or AltGr and not already consumed
            // by the popup check, toggles the column selection.
            if (!e.isConsumed()
                    && SwingUtilities.isLeftMouseButton(e)
                    && (modifiers & (MouseEvent.SHIFT_MASK
                                            | MouseEvent.CTRL_MASK | MouseEvent.ALT_MASK
                                            | MouseEvent.ALT_GRAPH_MASK)) == 0
                    && tableHeader != null) {
                JTable table = tableHeader.getTable();
                int column = tableHeader.columnAtPoint(point);
                if (column >= 0) {
                    SAPListSelectionModel lsm = mColSelectionModel;
                    // The column selection model is indexed by model column, not by view position.
                    int modcol = v2mColumn((SAPTable)table, column);
                    boolean select = !lsm.isSelectedIndex(modcol);
                    // stop editing the last cell value
                    stopEditCell();
                    setColSelectedState(modcol, select, false /* no induced action */);
                    editCellAt(0, modcol);
                    e.consume();
                }
            }

        }

    }



    public void setContextMenu(boolean contextMenu) {
        super.setContextMenu(contextMenu);
    }


    /**
     * Renders the column headers as selection buttons.
     */
    protected class SAPHeaderRenderer extends SAPSelectionButton implements
            TableCellRenderer {

        public SAPHeaderRenderer() {
            super();
        }

        /**
         * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
         *      java.lang.Object, boolean, boolean, int, int)
         */
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {

            //notice the modelIndex here
            int col = GuiTableControl.this.v2mColumn((SAPTable)table, column);

            //get header label and icon
            String header = ((String)value).trim();
            Icon icon = GuiTableControl.this.getColumnIconAt(col);

            SAPListSelectionModel lsm =
                    (SAPListSelectionModel)table.getColumnModel().getSelectionModel();

            setupButton(lsm, col, header, icon, false);
            setFont(FontInfo.getFont(0));
            //setting rollover
            boolean hasRollover = false;
            JTableHeader jth = table.getTableHeader();
            if (jth instanceof SAPTableHeader) {
                int rollOverCol = ((SAPTableHeader)jth).getRolloverColumn();
                // A rollover column below 0 means no header is under the mouse.
                if (rollOverCol >= 0) {
                    rollOverCol = GuiTableControl.this.v2mColumn((SAPTable)table, rollOverCol);
                    hasRollover = col == rollOverCol;
                }
            }
            // One renderer instance paints every header cell, so the rollover state is set on
            // every call. Otherwise the state of the previously painted column would carry over.
            getModel().setRollover(hasRollover);

            return this;
        }

        /**
         * Overriding of super class
         * 
         * @see javax.swing.JComponent#getAccessibleContext()
         */
        public AccessibleContext getAccessibleContext() {
            if (accessibleContext == null) {
                accessibleContext = new AccessibleSAPHeaderRenderer();
            }
            return accessibleContext;
        }

        protected class AccessibleSAPHeaderRenderer
                extends
                    JToggleButton.AccessibleJToggleButton {

            protected AccessibleSAPHeaderRenderer() {
                super();
            }

            // removes the listener first so that it is never registered twice
            public void addPropertyChangeListener(PropertyChangeListener listener) {
                removePropertyChangeListener(listener);
                super.addPropertyChangeListener(listener);
            }

        }
    }

    /**
     * The customized columnmodel which places the columns according to the permutation.
     * 
     */

    public abstract class SAPColumnModel extends DefaultTableColumnModel {


        /** Number of fixed columns starting from 0 index */
        protected int fixedColumns = 0;

        /** Number of columns in model and gui */
        protected int numberOfColumns = 0;

        /** Index of the first visual column */
        protected int firstVisualColumn = 0;

        /** Index of the last visual column */
        protected int lastVisualColumn = 0;

        /** The table control hosting this column model */
        protected GuiTableControl hostTable = null;

        /** The column widths */
        protected ColumnWidth[] columnWidths = null;

        // permutation index of the first visual column, -1 until the columns are set up
        private int permutation = -1;

        /**
         * Constructor for SAPColumnModel
         */
        public SAPColumnModel(GuiTableControl host) {
            super();

            if (T.race("GTBL")) {
                T.race("GTBL", "new " + this.getClass().getName());
            }

            // The counts are copied when the model is created. Later changes to the control's
            // column counts do not reach this model.
            fixedColumns = mNumberOfFixedColumns;
            numberOfColumns = mNumberOfColumns;
            hostTable = host;
        }

        /**
         * After a reset, the next addColumn builds a new, empty column vector and drops the
         * columns added before.
         */
        public void reset() {
            permutation = -1;
        }

        public int[] getInitialPermutationArray() {
            // This is the control's own array, not a copy, so changing it changes the control's
            // permutation.
            return mPermutationArray;
        }

        /**
         * Puts <code>aColumn</code> into the tableColumn array at the position given by
         * the permutation. <code>aColumn</code> must not be null.
         * 
         */
        public void addColumn(TableColumn aColumn) {
            if (aColumn == null) {
                throw new IllegalArgumentException("Object is null");
            }

            // The first add after construction or reset sizes the vector to the visual range and
            // fills it with null slots. Columns can then arrive in any order and be placed
            // directly.
            if (permutation < 0) {
                permutation = firstVisualColumn;
                tableColumns = new Vector<>(lastVisualColumn - firstVisualColumn + 1);
                tableColumns.setSize(lastVisualColumn - firstVisualColumn + 1);
            }

            // The slot is the column's gui position relative to the first visual column. With
            // visual columns 3 to 7, the vector has 5 slots, and a column at gui position 5 goes
            // into slot 2. A position outside that range makes setElementAt throw.
            int pos = hostTable.getPermutationAt(aColumn.getModelIndex());

            // move to correct positon
            tableColumns.setElementAt(aColumn, pos - permutation);

            aColumn.addPropertyChangeListener(this);
            recalcWidthCache();
            // The event covers the whole range because the column may have been placed anywhere,
            // not only at the end.
            fireColumnAdded(new TableColumnModelEvent(this, 0, getColumnCount() - 1));
        }

        /**
         * Recalculate the cached <I>totalColumnWidth</I>. Empty column slots are
         * skipped.
         */
        protected void recalcWidthCache() {
            Enumeration<TableColumn> enumeration = getColumns();
            totalColumnWidth = 0;
            while (enumeration.hasMoreElements()) {
                TableColumn nextColumn = (TableColumn)enumeration.nextElement();
                // Slots not yet filled by addColumn are still null and add no width.
                if (nextColumn != null) {
                    totalColumnWidth += (nextColumn.getWidth() + columnMargin);
                }
            }
        }

        /**
         * Traces the change and delegates to the default handling.
         */
        public void propertyChange(PropertyChangeEvent evt) {

            if (T.race("GTBL")) {
                T.race("GTBL", this.getClass().getName() + ".propertyChange()");
            }

            super.propertyChange(evt);

        }

        public int getFirstColumn() {
            return firstVisualColumn;
        }

        public int getLastColumn() {
            return lastVisualColumn;
        }

        protected void setupColumn(TableColumn column) {

            // use the meta data from the table
            // control
            int modelIndex = column.getModelIndex();
            String columnName = hostTable.getColumnName(modelIndex);

            // The identifier is the model index, so a column can be found by its model column
            // whatever its position.
            column.setIdentifier(new Integer(modelIndex));
            column.setHeaderValue(columnName);

            // allow the column to be shrunk down to zero width
            column.setMinWidth(0);
        }

        /**
         * Moves the column at <code>columnIndex</code> to <code>newIndex</code>.
         * 
         * @param columnIndex
         *            the index of the column to be moved
         * @param newIndex
         *            move the column before this index
         * @exception IllegalArgumentException
         *                if <code>newIndex</code> or <code>columnIndex</code> are out
         *                of bounds
         */
        public void moveColumn(int columnIndex, int newIndex) {
            // Both indices must lie within the current columns; newIndex equal to the column count
            // is rejected.
            if (columnIndex < 0 || columnIndex >= getColumnCount() || newIndex < 0
                    || newIndex >= getColumnCount()) {
                throw new IllegalArgumentException(
                        "moveColumn() - Index out of range");
            }

            if (columnIndex == newIndex) {
                // we still have to fire the
                // columnMoved event so JTable can update its state.
                fireColumnMoved(new TableColumnModelEvent(this, columnIndex,
                    newIndex));
                return;
            }

            TableColumn aColumn = (TableColumn)tableColumns.elementAt(columnIndex);
            tableColumns.removeElementAt(columnIndex);
            tableColumns.insertElementAt(aColumn, newIndex);
            fireColumnMoved(new TableColumnModelEvent(this, columnIndex, newIndex));

            // move the editorcomponent of the activecell with the cell
            if (isEditing()) {
                JTable jt = getActiveTable();
                Component editorComp = jt.getEditorComponent();
                editorComp.setBounds(jt.getCellRect(getActiveRow(), newIndex, false));
            }
        }

        /**
         * Returns the index of the column that lies on the horizontal point
         * <code>xPosition</code>, or -1 if it lies outside the any of the column's
         * bounds.
         */
        public int getColumnIndexAtX(int xPosition) {
            // The point and the one-row rectangle only test x. Zero-width columns get no margin
            // and so never match. With widths 50, 0 and 40 and a margin of 1, x from 0 to 50 gives
            // 0, x from 51 to 91 gives 2, and any other x gives -1.
            int index = 0;
            Point aPoint = new Point(xPosition, 1);
            Rectangle columnRect = new Rectangle(0, 0, 0, 3);
            Enumeration<TableColumn> enumeration = getColumns();
            int result = -1;
            while (enumeration.hasMoreElements()) {
                TableColumn aColumn = (TableColumn)enumeration.nextElement();
                int w = aColumn.getWidth();
                columnRect.width = w + (w > 0 ? getColumnMargin() : 0); // margin only
                // for visible columns
                if (columnRect.contains(aPoint)) {
                    result = index;
                    break;
                }

                columnRect.x += columnRect.width;
                index++;
            }

            return result;
        }

    }

}
