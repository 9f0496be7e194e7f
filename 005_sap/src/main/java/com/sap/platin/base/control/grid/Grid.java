package com.sap.platin.base.control.grid;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragSource;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;

import javax.swing.CellEditor;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.TransferHandler;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;
import javax.swing.undo.UndoableEditSupport;

/**
 * The grid control.
 * It is built from four {@link com.sap.platin.base.control.grid.GridTableView}s: an UpperLeft-View,
 * a ColumnHeader-View, a RowHeader-View and a Content-View. The first three hold the frozen
 * rows and columns, the content view holds the scrollable rest of the grid.
 * The column layout is kept in a {@link com.sap.platin.base.control.grid.GridColumnModel},
 * the row layout in a {@link com.sap.platin.base.control.grid.GridRowModel}.
 *
 * <p>
 * <code>Grid</code> extends {@link javax.swing.JScrollPane}.
 */
public class Grid
    extends JScrollPane
    implements GridColumnModelListener,
    GridSelectionListener,
    GridCellEditorListener,
    GridModelListener {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -3973997358919204012L;
    /** Default cursor to display over the resize area between two columns */
    protected static Cursor mResizeCursor =
        Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
    /** Default move cursor */
    protected static Cursor mMoveCursor =
        Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);


    protected GridTableView mRowHeaderTable; // left-side view
    GridTableView mContentTable; // content
    protected GridTableView mUpperLeftTable; // left-upper corner
    protected GridTableView mColumnHeaderTable; // upper view
    // the cell under the mouse pointer, -1 if there is none
    private int mHoverRow = -1;
    private int mHoverCol = -1;

    /**
     * -1 marks "not set yet", so the constructor's setFrozenCols(0) is not skipped as unchanged.
     */
    int m_nFrozenCols = -1;
    int m_nFrozenRows = -1;

    /** number of columns that serve as SAP-like 'RowHeader'. Default==0 ('firstColumn==1'). */
    protected int mRowHeaderCols = 0;
    /** number of rows that serve as SAP-like 'ColumnHeader'. Default==0 ('firstRow==1'). */
    protected int mColHeaderRows = 0;

    private DNDSelectionFilter mDNDSelectionFilter;

    /** Table row selection data model */
    protected GridSelectionModel mSelectionModel;
    /** Table row data model */
    protected GridRowModel mRowModel;
    /** Table columns data model */
    protected GridColumnModel mColumnModel;
    // the currently resized column
    private GridColumn mResizingColumn;
    /**
     * Width of the column when the resize began, -1 when no resize is in progress.
     */
    private int mResColInitWidth = -1; // mResizingColumn init width
    // dragged column position; -1 means that no column is dragged
    private int mColumnDragPosition = -1;
    // drop column position; -1 means undefined
    private int mColumnDropPosition = -1;
    // dragged row; -1 means no row in dragging state
    private int mRowDragPosition = -1;
    // drop row; -1 means no row has been dropped
    private int mRowDropPosition = -1;
    // flags: specify is columns, rows dragging and dropping allowed
    private boolean mIsColReorderAllowed = true;
    private boolean mIsRowReorderAllowed = true;
    /** event filter */
    GridMouseFilter mGridMouseFilter;
    // the underlying grid  model
    protected GridModel mDataModel;
    // adjusting state of the last selection event
    private boolean rowSelectionAdjusting;
    // the style filter - allows dynamic style overriding for each cell at runtime
    private GridStyleFilter mStyleFilter;
    // maps control ids to cell controls
    protected java.util.HashMap<Integer, AbstractGridCell> mIdCellControlMap;
    // holds the values for the current displayed cell-style during editing
    private GridCellStyle mEditorStyle = new GridCellStyle();
    // holds the values for the current rendered cell
    private GridCellStyle mRendererStyle = new GridCellStyle();
    // the column & row header corresponding styles
    protected GridCellStyle mColHeaderStyle = new GridCellStyle();
    protected GridCellStyle mRowHeaderStyle = new GridCellStyle();
    // the standard style of all cells
    protected GridCellStyle mStandardStyle = new GridCellStyle();
    // the covered cells interval list
    ArrayList<CellInterval> mCoveredCellsList;

    private boolean mAutoCreateColumnsFromModel = true;
    /** read-only flag; non-editable mode means the cells might be still modified programmatically */
    private boolean mIsReadonly;
    private Color mFocusBackground;
    private int mCurrentCellRowIdx = -1;
    private int mCurrentCellColIdx = -1;
    private Cursor mDefaultCursor;
    private boolean mMouseOverColumnHeaderMargin;
    /* The following data is related to the {@code ScrollToCell} mechanism. While the control is not displayable
     * only the row/col indices are cached. The scrolling is replayed once the control has a valid size.
     */
    /** caches the row idx for a single pending ScrollToCell action */
    int mPendingScrollRow;
    /** caches the col idx for a single pending ScrollToCell action. -1 indicates that no pending scroll action is expected. */
    int mPendingScrollCol;
    /** indicates that column width setting should be one-to-one */
    boolean mAlignColumns;
    /** indicates whether the control dimensions are valid (width and height are > 0) */
    boolean mViewIsValid;
    // the grid mouse handler
    GridMouseHandler mMouseHandler;
    /**
     * -1 marks no drop target.
     */
    int mDropRow = -1;
    int mDropCol = -1;
    // counts current undo disable requests
    private int mUndoDisabled;
    // undo support
    protected UndoableEditSupport mUndoSupport;

    /**
     * Constructor
     */
    public Grid() {
        super();
        setCorner(LOWER_LEADING_CORNER, createCorner(LOWER_LEADING_CORNER));
        setCorner(LOWER_TRAILING_CORNER, createCorner(LOWER_TRAILING_CORNER));
        setCorner(UPPER_TRAILING_CORNER, createCorner(UPPER_TRAILING_CORNER));
        // The offsets and spans given here are only initial values; setFrozenCols(0) and
        // setFrozenRows(0) below reposition all four views.
        mContentTable = createGridTableView(this, 0, 0, -1, -1); // content always fill up the rest
        mRowHeaderTable = createGridTableView(this, 0, 0, -1, 0);
        mUpperLeftTable = createGridTableView(this, 0, 0, 0, 0);
        mColumnHeaderTable = createGridTableView(this, 0, 0, 0, -1);

        setColumnModel(createDefaultColumnModel());
        setRowModel(createDefaultRowModel());
        setSelectionModel(createDefaultSelectionModel());
        setModel(createDefaultModel(1, 1));
        mIdCellControlMap = new HashMap<Integer, AbstractGridCell>();

        mMouseHandler = new GridMouseHandler();
        mContentTable.addMouseListener(mMouseHandler);
        mRowHeaderTable.addMouseListener(mMouseHandler);
        mContentTable.addMouseMotionListener(mMouseHandler);
        mRowHeaderTable.addMouseMotionListener(mMouseHandler);
        mUpperLeftTable.addMouseListener(mMouseHandler);
        mUpperLeftTable.addMouseMotionListener(mMouseHandler);
        mColumnHeaderTable.addMouseListener(mMouseHandler);
        mColumnHeaderTable.addMouseMotionListener(mMouseHandler);

        GridTableViewTransferHandler transferHandler = new GridTableViewTransferHandler(this);
        mContentTable.setTransferHandler(transferHandler);
        mRowHeaderTable.setTransferHandler(transferHandler);
        mColumnHeaderTable.setTransferHandler(transferHandler);
        mUpperLeftTable.setTransferHandler(transferHandler);

        setViewportView(mContentTable);
        setRowHeaderView(mRowHeaderTable);
        setColumnHeaderView(mColumnHeaderTable);
        setCorner(UPPER_LEFT_CORNER, mUpperLeftTable);
        // add the header listener
        GridHeaderChangeListener hcl = new GridHeaderChangeListener();
        getRowHeader().addChangeListener(hcl);
        getColumnHeader().addChangeListener(hcl);

        // These calls must follow the view creation, because they set the offsets and spans of all
        // four views; m_nFrozenCols starts at -1 so the value 0 differs and is applied.
        setFrozenCols(0);
        setFrozenRows(0);
        setDisplayHorzLines(true);
        setDisplayVertLines(true);
        setDefaultRowHeight(16);
        setDefaultCursor(getCursor());
        addComponentListener(new GridComponentListener());
        addAncestorListener(new GridAncestorListener());
        // -1 marks that no scroll request is pending; viewInitialized replays a request only for a
        // row greater than 0.
        mPendingScrollCol = -1;
        mPendingScrollRow = -1;
        // add the scrollbar listeners
        getVerticalScrollBar().getModel().addChangeListener(new GridScrollBarChangeListener(1));
        getHorizontalScrollBar().getModel().addChangeListener(new GridScrollBarChangeListener(0));
        updateUI();

        mUndoSupport = new UndoableEditSupport(this);

        try {
            // The platform may not supply this cursor; the standard move cursor is then kept.
            mMoveCursor = Cursor.getSystemCustomCursor("MoveDrop.32x32");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an opaque corner panel without an own background color.
     * 
     * @param location
     *             the location of the requested corner component; either {@link #LOWER_LEADING_CORNER}, 
     *             {@link #LOWER_TRAILING_CORNER} or {@link #UPPER_TRAILING_CORNER}
     * @return a {@link JPanel} instance with a {@code null} background
     */
    protected JComponent createCorner(String location) {
        JPanel corner = new JPanel();
        corner.setOpaque(true);
        corner.setBackground(null);
        return corner;
    }

    public void addUndoableEditListener(UndoableEditListener l) {
        mUndoSupport.addUndoableEditListener(l);
    }

    public void removeUndoableEditListener(UndoableEditListener l) {
        mUndoSupport.removeUndoableEditListener(l);
    }

    /**
     * Creates a grid view with the given characteristics.
     * 
     * @param parentView
     *          the parent view of this {@code Grid}
     *          
     * @param rowOffset
     *          grid row offset                 
     * @param colOffset
     *          grid col offset
     * @param rowSpan
     *            the row span of a view: '-1' means 'fill up all the rest'                 
     * @param colSpan
     *            the col span of a view: '-1' means 'fill up all the rest'
     *            
     * @return the created GridTableView instance
     */
    protected GridTableView createGridTableView(
        Grid parentView,
        int rowOffset,
        int colOffset,
        int rowSpan,
        int colSpan) {
        return new GridTableView(parentView, rowOffset, colOffset, rowSpan, colSpan);
    }

    /**
     * Creates the default columns model. Could be overwritten by the sub-class
     */
    protected GridColumnModel createDefaultColumnModel() {
        return new DefaultGridColumnModel();
    }

    /**
     * Creates the default row-header model. Could be overwritten by the sub-class
     * 
     */
    protected GridRowModel createDefaultRowModel() {
        return new DefaultGridRowModel();
    }

    //---------------------------------------------------------------+

    /**
     * Creates the default model. Could be overwritten by the sub-class
     * 
     * @param initRowCount
     *             the initial row count
     * @param initColCount
     *             the initial column count
     */
    protected GridModel createDefaultModel(int initRowCount, int initColCount) {
        return new DefaultGridModel(initRowCount, initColCount);
    }

    //---------------------------------------------------------------+

    /**
     * Creates the default grid selection model. Could be overwritten by the sub-class
     */
    protected GridSelectionModel createDefaultSelectionModel() {
        return new DefaultGridSelectionModel();
    }

    /**
     * @return the currently used selection model
     */
    public GridSelectionModel getSelectionModel() {
        return mSelectionModel;
    }

    /**
     * Sets the selection model for the grid to use
     * when it maintains the selection state.
     */
    public void setSelectionModel(GridSelectionModel selectionModel) {
        if (selectionModel == null) {
            throw new IllegalArgumentException("Cannot set a null SelectionModel");
        }

        GridSelectionModel oldModel = mSelectionModel;
        if (selectionModel != oldModel) {
            if (oldModel != null) {
                oldModel.removeGridSelectionListener(this);
            }

            mSelectionModel = selectionModel;
            mSelectionModel.addGridSelecitonListener(this);

            firePropertyChange("selectionModel", oldModel, selectionModel);
            repaint();
        }
    }

    /**
     * @return the model, the grid is bound to
     */
    public GridModel getModel() {
        return mDataModel;
    }

    /**
     * Sets the grid data model for the grid to <code>dataModel</code>.
     * Notifies all listeners that the model has changed.
     * 
     * @param dataModel - the grid model
     */
    public void setModel(GridModel dataModel) {
        if (dataModel == null) {
            throw new IllegalArgumentException("Cannot set a null TableModel");
        }

        if (mDataModel != dataModel) {
            GridModel old = mDataModel;
            if (old != null) {
                old.removeGridModelListener(this);
                // the old data model is going to be reset
                gridChanged(new GridModelEvent(dataModel, -1, -1, -1, -1, -1));
            }

            mDataModel = dataModel;
            dataModel.addGridModelListener(this);
            // This insert event sizes all views and builds the columns for the new model.
            gridChanged(new GridModelEvent(dataModel, -1, -1, -1, -1, 1));
            firePropertyChange("model", old, dataModel);
        }
    }

    /**
     * @return the undelying column model
     */
    public GridColumnModel getColumnModel() {
        return mColumnModel;
    }

    /**
     * Sets the column model for this grid to <code>newModel</code> and registers
     * with for listener notifications from the new column model.
     */
    public void setColumnModel(GridColumnModel columnModel) {
        if (columnModel == null) {
            throw new IllegalArgumentException("Cannot set a null ColumnModel");
        }
        GridColumnModel old = mColumnModel;
        if (columnModel != old) {
            if (old != null) {
                old.removeColumnModelListener(this);
            }
            mColumnModel = columnModel;
            columnModel.addColumnModelListener(this);
            resizeAndRepaint();
        }
    }

    //---------------------------------------------------------------+

    /**
     * Sets the resizing column. When set to <code>null</code> after a resize,
     * the width changes are posted as one undo transaction.
     * 
     * @param resizingColumn = the reference to the resizing column
     */
    public void setResizingColumn(GridColumn resizingColumn) {
        // undo - resizing stopped
        if (resizingColumn == null 
            && mResizingColumn != null 
            && mResizingColumn.getPrefWidth() != mResColInitWidth) {
            // Every startUndoTransaction needs a matching commitUndoTransaction, or the later
            // edits stay buffered in the open compound edit.
            startUndoTransaction();
            GridColumnModel cm = getColumnModel();
            GridColumn column;
            int targetWidth = mResizingColumn.getPrefWidth();
            // The view index is needed because the selection model works in view columns, while
            // the GridColumn only holds its model index.
            int resColIdx = convertColumnIndexToView(mResizingColumn.getModelIndex());

            postUndoEdit(
                new ColumnWidthUndoableEdit(mResizingColumn, mResColInitWidth, targetWidth));
            // resize the selected columns as well
            if (isColumnSelected(resColIdx)) {
                for (int selCol : getSelectedColumns()) {
                    if ((column = cm.getColumn(selCol)).isResizable()
                        && selCol != resColIdx) {
                        postUndoEdit(
                            new ColumnWidthUndoableEdit(
                                column,
                                column.getPrefWidth(),
                                targetWidth));
                        cm.getColumn(selCol).setPreferredWidth(targetWidth);
                    }
                }
            }
            commitUndoTransaction();
            mResColInitWidth = -1;
        }
        
        if(resizingColumn != null) {
            // The start width is taken from the actual width, so that on release it can be
            // compared with the preferred width that the drag produced.
            mResColInitWidth = resizingColumn.getWidth();
        }
        mResizingColumn = resizingColumn;
    }

    /**
     * @return the currently resized column
     */
    public GridColumn getResizingColumn() {
        return mResizingColumn;
    }

    /**
     * Sets column dragging position
     * 
     * @param draggedColumn
     */
    public void setColumnDragPosition(int draggedColumn) {
        mColumnDragPosition = draggedColumn;
    }

    /**
     * @return the current column dragging position
     */
    public int getColumnDragPosition() {
        return mColumnDragPosition;
    }

    //---------------------------------------------------------------+

    /**
     * Sets row dragging position
     * 
     * @param draggedRow
     */
    public void setRowDragPosition(int draggedRow) {
        mRowDragPosition = draggedRow;
    }

    /**
     * @return the current row dragging position
     */
    public int getRowDragPosition() {
        return mRowDragPosition;
    }

    //---------------------------------------------------------------+

    /**
     * Sets row drop position
     * 
     * @param dropRow
     */
    public void setRowDropPosition(int dropRow) {
        if (mRowDropPosition != dropRow) {
            int oldPos = mRowDropPosition;
            mRowDropPosition = dropRow;
            if (dropRow >= 0) {
                scrollToCell(dropRow, 0);
                repaintRow(dropRow);
            }
            if (oldPos >= 0) {
                repaintRow(oldPos);
            }
        }
    }

    /**
     * @return the current row drop position
     */
    public int getRowDropPosition() {
        return mRowDropPosition;
    }

    /**
     * Sets drop-row and drop-col indices
     * 
     * @param row the drop row
     * @param col the drop col
     */
    public void setDropRowColumn(int row, int col) {
        mDropRow = row;
        mDropCol = col;
        GridTableView view = getView(row, col);
        if (view != null) {
            view.setDropRowColumn(
                row - view.getRowOffset(),
                col - view.getColumnOffset());
        } else {
            mContentTable.setDropRowColumn(-1, -1);
            mColumnHeaderTable.setDropRowColumn(-1, -1);
            mRowHeaderTable.setDropRowColumn(-1, -1);
            mUpperLeftTable.setDropRowColumn(-1, -1);
        }
    }

    /**
     * @return the drop row
     */
    public int getDropRow() {
        return mDropRow;
    }

    /**
     * @return the drop column
     */
    public int getDropColumn() {
        return mDropCol;
    }

    //---------------------------------------------------------------+

    /**
     * Sets whether columns reordering is allowed or not
     * @param value 
     */
    public void setColumnReorderingAllowed(boolean value) {
        mIsColReorderAllowed = value;
    }

    /**
     * Sets whether grid on column addition triggers creation of the proper number of GridColumns
     * @param value 
     */
    public void setAutoCreateColumnsFromModel(boolean value) {
        mAutoCreateColumnsFromModel = value;
    }

    /**
     * @return whether grid on column addition triggers creation of the proper number of GridColumns
     */
    public boolean getAutoCreateColumnsFromModel() {
        return mAutoCreateColumnsFromModel;
    }

    //---------------------------------------------------------------+

    /**
     * Sets column drop position
     * 
     * @param colPosition the new value
     */
    public void setColumnDropPosition(int colPosition) {
        // Position 0 is the row-header column and is not checked here; a position above 0 is
        // ignored when that column may not be moved.
        if (colPosition > 0 && !isColumnMovable(colPosition)) {
            return;
        }
        if (mColumnDropPosition != colPosition) {
            int oldPos = mColumnDropPosition;
            mColumnDropPosition = colPosition;
            // The column index is capped at getColumnCount() because a drop position of
            // getColumnCount() + 1 means "behind the last column", which has no cell of its own to
            // scroll to.
            if (colPosition >= 0) {
                scrollToCell(0, Math.min(getColumnCount(), colPosition));
                repaintColumn(colPosition);
            }
            if (oldPos >= 0) {
                repaintColumn(oldPos);
            }
        }
    }

    /**
     * Repaints a 1-pixel wide strip at the left border of this column 
     * 
     * @param colIdx
     */
    private void repaintColumn(int colIdx) {
        // A position of getColumnCount() + 1 lies behind the last column, so the strip is drawn at
        // the right border of the last column instead of a left border.
        boolean endCol = colIdx == getColumnCount() + 1;
        Rectangle rec1 = getCellRect(0, endCol ? colIdx - 1 : colIdx, true);
        Rectangle rec2 = getViewport().getBounds();
        if(!endCol) {
            rec2.x = rec1.x;
        } else {
            // behind the last column: use its right border
            rec2.x = rec1.x = rec1.x + rec1.width - 1;
        }
        rec2.width = 1;
        rec1.width = 1;
        // The union reaches from the cell down or across the whole viewport, so the entire drop
        // line is repainted and not just its part inside one cell.
        repaint(rec1.union(rec2));
    }

    /**
     * Repaints a 1-pixel high strip at the top border of this row 
     * 
     * @param rowIdx
     */
    private void repaintRow(int rowIdx) {
        // A position of getRowCount() + 1 lies behind the last row, so the strip uses the bottom
        // border of the last row.
        boolean endRow = rowIdx == getRowCount() + 1;
        Rectangle rec1 = getCellRect(endRow ? rowIdx - 1 : rowIdx, 0, true);
        Rectangle rec2 = getViewport().getBounds();
        if(!endRow){
            rec2.y = rec1.y;
        } else {
            // behind the last row: use its bottom border
            rec2.y = rec1.y = rec1.y + rec1.height - 1;
        }
        rec2.height = 1;
        rec1.height = 1;
        repaint(rec1.union(rec2));
    }

    /**
     * @return the column drop position
     */
    public int getColumnDropPostion() {
        return mColumnDropPosition;
    }

    /**
     * @return <code>true</code> if the reordering of the columns is allowed, else <code>false</code>.
     */
    public boolean isColumnReorderingAllowed() {
        return mIsColReorderAllowed;
    }

    /**
     * @return whether rows reordering is allowed or not
     */
    public boolean isRowReorderingAllowed() {
        return mIsRowReorderAllowed;
    }

    /**
     * Sets whether rows reordering is allowed or not
     * 
     * @param value 
     */
    public void setRowReorderingAllowed(boolean value) {
        mIsRowReorderAllowed = value;
    }

    //---------------------------------------------------------------+

    /**
     * Sets the row model for the grid to <code>rowModel</code>.
     * Resizes the components and repaints.
     * 
     * @see #getRowModel
     * @see #setModel
     */
    public void setRowModel(GridRowModel rowModel) {
        if (rowModel == null) {
            throw new IllegalArgumentException("Cannot set a null RowModel");
        }

        // A new model is assigned without moving the row listener, and the views are resized in
        // any case.
        if (rowModel != mRowModel) {
            mRowModel = rowModel;
        }
        resizeAndRepaint();
    }

    /**
     * @return the current row model
     */
    public GridRowModel getRowModel() {
        return mRowModel;
    }

    //---------------------------------------------------------------+

    /**
     * Adds a {@code SapGridTableCurrentCellListener}.
     */
    public void addSapGridTableCurrentCellListener(SapGridTableCurrentCellListener l) {
        listenerList.add(SapGridTableCurrentCellListener.class, l);
    }

    /**
     * Adds a {@code GridCurrentCellListener}, told the old and the new current cell.
     */
    public void addGridCurrentCellListener(GridCurrentCellListener l) {
        listenerList.add(GridCurrentCellListener.class, l);
    }

    //---------------------------------------------------------------+

    /**
     * Removes a {@code SapGridTableCurrentCellListener}.
     */
    public void removeSapGridTableCurrentCellListener(SapGridTableCurrentCellListener l) {
        listenerList.remove(SapGridTableCurrentCellListener.class, l);
    }

    /**
     * Removes a grid mouse listener.
     * 
     * @param l
     */
    public void removeGridMouseListener(MouseListener l) {
        mContentTable.removeMouseListener(l);
        mRowHeaderTable.removeMouseListener(l);
    }

    /**
     * Enables/disables Drag'n'Drop operations on the content and row header views.
     * 
     * @param value - drag enable
     */
    public void setDragEnabled(boolean value) {
        mContentTable.setDragEnabled(value);
        mRowHeaderTable.setDragEnabled(value);
    }

    /**
     * @return whether Drag'n'Drop is enabled
     */
    public boolean isDragEnabled() {
        return mContentTable.getDragEnabled();
    }

    /**
     * Notifies the current cell listeners that the current cell was moved
     * 
     * @param row the new current cell row index
     * @param col the new current cell column index
     */
    public void fireCurrentCellMoved(int row, int col) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == SapGridTableCurrentCellListener.class) {
                ((SapGridTableCurrentCellListener) listeners[i + 1]).currentCellMoved(
                    row,
                    col);
            }
        }
    }

    //---------------------------------------------------------------+

    /**
     * @return the selection model
     */
    public GridSelectionModel getSapGridSelectionModel() {
        return mSelectionModel;
    }

    /**
     * @return first visible row index
     */
    public int getFirstVisibleRow() {
        return mContentTable.getFirstVisibleRow() + mContentTable.getRowOffset();
    }

    /**
     * @return last visible row index
     */
    public int getLastVisibleRow() {
        return mContentTable.getLastVisibleRow() + mContentTable.getRowOffset();
    }

    /**
     * Shows or hides the row header view (the frozen columns at the left).
     */
    public void setRowHeaderVisible(boolean visible) {
        getRowHeader().setVisible(visible);
        revalidate();
    }

    /**
     * Shows or hides the column header view (the frozen rows at the top).
     */
    public void setColumnHeaderVisible(boolean visible) {
        getColumnHeader().setVisible(visible);
        revalidate();
    }

    /**
     * @return true if the mouse pointer is over the cell
     */
    public boolean isHoverCell(int row, int col) {
        return row == mHoverRow && col == mHoverCol;
    }

    /**
     * Sets the cell under the mouse pointer (-1, -1 for none) and repaints the
     * old and the new cell.
     */
    private void setHoverCell(int row, int col) {
        if (row == mHoverRow && col == mHoverCol) {
            return;
        }
        int oldRow = mHoverRow;
        int oldCol = mHoverCol;
        mHoverRow = row;
        mHoverCol = col;
        if (oldRow >= 0 && oldCol >= 0 && oldRow <= getRowCount() && oldCol <= getColumnCount()) {
            repaint(getCellRect(oldRow, oldCol, true));
        }
        if (row >= 0 && col >= 0) {
            repaint(getCellRect(row, col, true));
        }
    }

    /**
     * @return first visible column index
     */
    public int getFirstVisibleCol() {
        return mContentTable.getFirstVisibleColumn()
            + mContentTable.getColumnOffset();
    }

    /**
     * @return last visible column index
     */
    public int getLastVisibleCol() {
        return mContentTable.getLastVisibleColumn()
            + mContentTable.getColumnOffset();
    }

    /**
     * Visible rectangle of grid.
     *
     * @return Rectangle of visible rectangle of grid
     */
    public Rectangle getGridRect() {
        return mRowHeaderTable.getVisibleRect().union(mContentTable.getVisibleRect());
    }

    /**
     * @return Height of the grid.
     * @see #getGridRect
     */
    public int getGridHeight() {
        return mRowHeaderTable.getHeight();
    }

    //---------------------------------------------------------------+

    /**
     * @param cells
     *             array of cell-coordinates
     */
    public void setSelectedCells(int[][] cells) {
        clearSelectedCells();
        addSelectedCells(cells);
    }

    //---------------------------------------------------------------+

    /**
     * @param cells
     *             array of cell-coordinates
     */
    public void addSelectedCells(int[][] cells) {
        for (int[] cell : cells) {
            mSelectionModel.addSelectionInterval(cell[0], cell[1], cell[0], cell[1]);
        }
    }

    //---------------------------------------------------------------+

    /**
     * @return the selected cells
     */
    public int[][] getSelectedCells() {
        // Row and column 0 hold whole-row and whole-column selections, so they are left out of the
        // cell list.
        int iMinCol = Math.max(1, mSelectionModel.getMinSelectionColIndex());
        int iMaxCol = mSelectionModel.getMaxSelectionColIndex();
        int iMinRow = Math.max(1, mSelectionModel.getMinSelectionRowIndex());
        int iMaxRow = mSelectionModel.getMaxSelectionRowIndex();

        if (iMinCol > iMaxCol || iMinRow > iMaxRow) {
            return new int[0][0];
        }

        // The array is sized by counting first, so it has exactly one entry per selected cell.
        int sCellCount = getSelectedCellsCount();
        int[][] cells = new int[sCellCount][2];
        int count = 0;

        for (int i = iMinRow; i <= iMaxRow; i++) {
            for (int k = iMinCol; k <= iMaxCol; k++) {
                if (mSelectionModel.isSelectedIndex(i, k)) {
                    cells[count++] = new int[] { i, k };
                }
            }
        }

        return cells;
    }

    //---------------------------------------------------------------+

    /**
     * Deselects cells.
     */
    public void clearSelectedCells() {
        int rowCount = getRowCount();
        int colCount = getColumnCount();
        if (rowCount > 0 && colCount > 0) {
            mSelectionModel.removeSelectionInterval(1, 1, rowCount, colCount);
        }
    }

    //---------------------------------------------------------------+

    /**
     * @return the current number of selected cells
     */
    public int getSelectedCellsCount() {
        int minCol = Math.max(1, mSelectionModel.getMinSelectionColIndex());
        int maxCol = mSelectionModel.getMaxSelectionColIndex();
        int minRow = Math.max(1, mSelectionModel.getMinSelectionRowIndex());
        int maxRow = mSelectionModel.getMaxSelectionRowIndex();

        if (minCol > maxCol || minRow > maxRow) {
            return 0;
        }
        int count = 0;
        for (int i = minCol; i <= maxCol; i++) {
            for (int k = minRow; k <= maxRow; k++) {
                if (mSelectionModel.isSelectedIndex(k, i)) {
                    count++;
                }
            }
        }
        return count;
    }

    //---------------------------------------------------------------+

    /**
     * Sets current cell row index
     * 
     * @param currentCellRow
     *             -1 indicates "no-row-current-cell" state 
     */
    public void setCurrentCellRow(int currentCellRow) {
        // Clearing the row also clears the column, so the pair is never half set.
        setCurrentCell(
            currentCellRow,
            currentCellRow < 0 ? -1 : getCurrentCellCol());
    }

    /**
     * Sets current cell column index
     * 
     * @param currentCellCol
     *             -1 indicates "no-column-current-cell" state 
     */
    public void setCurrentCellCol(int currentCellCol) {
        setCurrentCell(
            currentCellCol < 0 ? -1 : getCurrentCellRow(),
            currentCellCol);
    }

    //---------------------------------------------------------------+

    /**
     * Selects all rows of the table. 
     */
    public void selectAllRows() {
        finishEditing();
        if (getRowCount() > 0) {
            setRowSelectionInterval(1, getRowCount());
        }
    }

    //---------------------------------------------------------------+

    /**
     * Selects all rows and columns of the table.
     */
    public void selectAllRowsColumns() {
        finishEditing();
        if (getRowCount() > 0 && getColumnCount() > 0) {
            // The adjusting flag is set only when it was not set before, so an outer adjusting
            // sequence is not ended here.
            boolean setAdjusting = false;
            if (mSelectionModel.getValueIsAdjusting() == false) {
                mSelectionModel.setValueIsAdjusting(true);
                setAdjusting = true;
            }
            addRowSelectionInterval(1, getRowCount());
            // Columns start at 0 here while rows start at 1; row 0 of the selection model stands
            // for column selections, so rows from 1 up are the data rows.
            addColumnSelectionInterval(0, getColumnCount());
            //this operation must follow the others, because some of them update the value
            if (setAdjusting) {
                mSelectionModel.setValueIsAdjusting(false);
            }
        }
    }

    //---------------------------------------------------------------+

    /**
     * Shortcut for {@code getCurrentCellRow(true)}
     * 
     * @return the current cell row 
     */
    public int getCurrentCellRow() {
        return getCurrentCellRow(true);
    }

    //---------------------------------------------------------------+

    /**
     * Returns the index of the row that contains the 'current cell'.
     * 
     * @param spanAdjust
     *             if true and current cell is inside a span, the top row of this span is returned
     *  
     * @return the index of the row the current cell has focus or -1
     */
    protected int getCurrentCellRow(boolean spanAdjust) {
        // A current cell inside a span reports the span origin, so all cells of a merged area act
        // as one cell.
        if (spanAdjust && hasSpans()) {
            CellInterval interval = getCoveredCellsRowCol(
                mCurrentCellRowIdx,
                mCurrentCellColIdx);
            if (interval != null) {
                return interval.getStartRow();
            }
        }
        return mCurrentCellRowIdx;
    }

    //---------------------------------------------------------------+

    /**
     * Shortcut for {@code getCurrentCellCol(true)}
     * 
     * @return the current cell column
     */
    public int getCurrentCellCol() {
        return getCurrentCellCol(true);
    }

    //---------------------------------------------------------------+

    /**
     * Returns the index of the column of Grid that contains the 'current cell'.
     * 
     * @param spanAdjust
     *             if true and current cell is inside a column-span, the left column of this span is returned
     *  
     * @return the index of the column the current cell has focus
     */
    protected int getCurrentCellCol(boolean spanAdjust) {
        if (spanAdjust && hasSpans()) {
            CellInterval interval = getCoveredCellsRowCol(
                mCurrentCellRowIdx,
                mCurrentCellColIdx);
            if (interval != null) {
                return interval.getStartColumn();
            }
        }
        return mCurrentCellColIdx;
    }

    //---------------------------------------------------------------+

    /**
     * Sets the focused cell.
     * 
     * @param row
     * @param col
     */
    public void setCurrentCell(int row, int col) {
        setCurrentCell(row, col, true);
    }

    /**
     * Sets the focused cell.
     * 
     * @param row
     * @param col
     * @param fireEvents false moves the cell without telling the current cell listeners
     */
    public void setCurrentCell(int row, int col, boolean fireEvents) {
        int rowCount = getRowCount();
        int colCount = getColumnCount();
        // Indices equal to the count are valid because rows and columns start at 1; negative
        // values are allowed and mean "no current cell".
        if (row > rowCount) {
            throw new IllegalArgumentException("Row index out of bounds "
                + row + ">" + rowCount);
        }
        if (col > colCount) {
            throw new IllegalArgumentException(
                "Column index out of bounds " + col + ">=" + colCount);
        }

        if (mCurrentCellColIdx != col || mCurrentCellRowIdx != row) {
            int oldFocusRow = mCurrentCellRowIdx;
            int oldFocusCol = mCurrentCellColIdx;

            mCurrentCellColIdx = col;
            mCurrentCellRowIdx = row;

            // repaint old focused cell
            if (oldFocusCol <= colCount
                && oldFocusCol >= 0
                && oldFocusRow <= rowCount
                && oldFocusRow >= 0) {
                repaint(getCellRect(oldFocusRow, oldFocusCol, true));
            }

            if (mCurrentCellColIdx >= 0 && mCurrentCellRowIdx >= 0) {
                repaint(getCellRect(mCurrentCellRowIdx, mCurrentCellColIdx, true));

                GridTableView view = getView(mCurrentCellRowIdx, mCurrentCellColIdx);
                GridTableView oldView = getView(oldFocusRow, oldFocusCol);
                // Focus moves to the view with the new cell only when the cell changed views and
                // no editor is active, so an editor does not lose focus.
                if (view != oldView && !view.isFocusOwner() && !isEditing()) {
                    // move the focus to the view holding the new current cell
                    view.requestFocusInWindow();
                }
            }

            if (fireEvents) {
                fireCurrentCellMoved(row, col);
                Object[] listeners = listenerList.getListenerList();
                for (int i = listeners.length - 2; i >= 0; i -= 2) {
                    if (listeners[i] == GridCurrentCellListener.class) {
                        ((GridCurrentCellListener) listeners[i + 1]).currentCellMoved(oldFocusRow, oldFocusCol, row, col);
                    }
                }
            }
        }

        // Scrolling happens even when the cell did not change, so calling setCurrentCell again
        // brings a scrolled-out current cell back into view.
        if (getGridAutoscrolls() && (mCurrentCellColIdx >= 0 && mCurrentCellRowIdx >= 0)) {
            scrollToCell(mCurrentCellRowIdx, mCurrentCellColIdx);
        }
    }

    //---------------------------------------------------------------+

    /**
     * Keyboard navigation hook; does nothing in this class.
     */
    public void navigate(
        int direction,
        boolean extend,
        boolean limit,
        boolean paging,
        boolean tab) {
    }

    //---------------------------------------------------------------+

    public void clearSelection() {
        mSelectionModel.clearSelection();
    }

    //---------------------------------------------------------------+

    public void setColumnSelectionInterval(int col1, int col2) {
        // Column selections are kept in row 0 and row selections in column 0 of the selection
        // model.
        mSelectionModel.setSelectionInterval(0, col1, 0, col2);
    }

    //---------------------------------------------------------------+

    public void addColumnSelectionInterval(int col1, int col2) {
        mSelectionModel.addSelectionInterval(0, col1, 0, col2);
    }

    //---------------------------------------------------------------+

    public void removeColumnSelectionInterval(int col1, int col2) {
        mSelectionModel.removeSelectionInterval(0, col1, 0, col2);
    }

    //---------------------------------------------------------------+

    public boolean isColumnSelected(int column) {
        return mSelectionModel.isSelectedIndex(0, column);
    }

    //---------------------------------------------------------------+

    public boolean isRowSelected(int row) {
        return mSelectionModel.isSelectedIndex(row, 0);
    }

    //---------------------------------------------------------------+

    public void setRowSelectionInterval(int startRow, int endRow) {
        mSelectionModel.setSelectionInterval(startRow, 0, endRow, 0);
    }

    //---------------------------------------------------------------+

    public void addRowSelectionInterval(int startRow, int endRow) {
        mSelectionModel.addSelectionInterval(startRow, 0, endRow, 0);
    }

    //---------------------------------------------------------------+

    public void removeRowSelectionInterval(int row1, int row2) {
        mSelectionModel.removeSelectionInterval(row1, 0, row2, 0);
    }

    //---------------------------------------------------------------+

    public boolean isSelectionEmpty() {
        return mSelectionModel.isSelectionEmpty();
    }

    //---------------------------------------------------------------+

    public void addSelectionInterval(int row1, int col1, int row2, int col2) {
        mSelectionModel.addSelectionInterval(row1, col1, row2, col2);
    }

    //---------------------------------------------------------------+

    public void setSelectionInterval(int row1, int col1, int row2, int col2) {
        mSelectionModel.setSelectionInterval(row1, col1, row2, col2);
    }

    //---------------------------------------------------------------+

    public void removeSelectionInterval(int row1, int col1, int row2, int col2) {
        mSelectionModel.removeSelectionInterval(row1, col1, row2, col2);
    }

    //---------------------------------------------------------------+

    /**
     * Returns the preferred width required for the selected column.
     *  
     * @param column column index
     * @param includeHeader core-header flag
     *
     * @return the column header preferred width
     */
    public int getPreferredColWidth(int column, boolean includeHeader) {
        int res = 0;
        int cvrCellWidth = 0;
        int rowCount = getRowCount();
        boolean intOrigin = false; // indicates that a covered cell is processed
        if (column > getColumnCount()) {
            return res;
        }

        // Without headers, the loop starts below the column header rows.
        for (int i = includeHeader ? 0 : getColumnHeaderRows() + 1; i <= rowCount; i++) {
            if (getStyleRowColDirect(i, column) == null) {
                continue;
            }
            CellInterval interval = getCoveredCellsRowCol(i, column);
            // Covered cells other than the origin are skipped; the origin's width is counted
            // separately because it fills several columns.
            if (interval != null && !((intOrigin = interval.isOrigin(i, column)))) {
                continue;
            }
            GridTableView tableView = getView(i, column);
            prepareRendererStyle(i, column, mRendererStyle);
            Component c = getCellControl(i, column).getTableCellRendererComponent(
                tableView,
                mRendererStyle,
                false,
                true,
                i - tableView.getRowOffset(),
                column - tableView.getColumnOffset());
            if (intOrigin) {
                cvrCellWidth = Math.max(c.getPreferredSize().width, cvrCellWidth);
            } else {
                res = Math.max(c.getPreferredSize().width, res);
            }
            intOrigin = false;
        }
        // The widest uncovered cell wins; only when there is none is the widest span origin used.
        return res == 0 ? cvrCellWidth : res;
    }

    //---------------------------------------------------------------+

    /**
     * Prepares the cell for the renderer to create a dimension holder.
     * 
     * @param row int
     * @param col int
     *
     * @return Dimension
     */
    public Dimension getPreferredCellSize(int row, int col) {
        GridTableView tableView = getView(row, col);
        prepareRendererStyle(row, col, mRendererStyle);
        Component c = getCellControl(row, col).getTableCellRendererComponent(
            tableView,
            mRendererStyle,
            false,
            true,
            row - tableView.getRowOffset(),
            col - tableView.getColumnOffset());
        return c != null ? c.getPreferredSize() : null;
    }

    //---------------------------------------------------------------+

    /**
     * Checks whether this cell has the focus
     * 
     * @param row int
     * @param column int
     *
     * @return boolean
     */
    public boolean isCurrentCell(int row, int column) {
        int curRow = getCurrentCellRow();
        int curCol = getCurrentCellCol();
        // Inside a span every covered cell counts as current, so the whole merged area is painted
        // with the focus.
        CellInterval interval = getCoveredCellsRowCol(curRow, curCol);
        return interval != null 
            ? interval.contains(row, column) 
            : curRow == row && curCol == column;
    }

    public boolean isCurrentCell() {
        return getCurrentCellCol() >= 0 && getCurrentCellRow() >= 0;
    }

    //---------------------------------------------------------------+

    /** Performs finishEditing() before the assignment
     * @param value 
     */
    public void setReadOnly(boolean value) {
        finishEditing();
        mIsReadonly = value;
        repaint();
    }

    //---------------------------------------------------------------+

    /**
     * @return whether the grid is read-only
     */
    public boolean isReadOnly() {
        return mIsReadonly;
    }

    //---------------------------------------------------------------+

    /**
     * Returns the column at the left side of the view rectangle.
     *
     * @return column index
     */
    public int getLeftCol() {
        return Math.max(
            0,
            mContentTable.columnAtPoint(mContentTable.getVisibleRect().getLocation()))
            + mContentTable.getColumnOffset();
    }

    //---------------------------------------------------------------+

    /**
     * Returns the top row in the view rectangle of the grid.
     * 
     * @return the index of the first visible row
     */
    public int getTopRow() {
        return getFirstVisibleRow();
    }

    //---------------------------------------------------------------+

    /**
     * Scrolls model to the given row.
     *
     * @param row int
     */
    public void setTopRow(int row) {
        int rOffset = mContentTable.getRowOffset();
        if (row >= rOffset) {
            mContentTable.setTopRow(row - rOffset);
        }
    }

    //---------------------------------------------------------------+

    /**
     * Access the GridStyle of a given position
     * 
     * @param row = the row to access
     * @param col = the column to access
     * @param style the style to receive the style data
     * 
     * @return <code>true</code> if a style is found, else <code>false</code> 
     */
    public boolean getStyleRowCol(int row, int col, GridCellStyle style) {
        return getStyleRowCol(row, col, style, 4);
    }

    //----------------------------------------+

    /**
     * Provides a direct access to the underlying CellStyle, if present. 
     * 
     * @param row
     * @param col
     * 
     * @return the reference to the style or <code>null</code>
     */
    public GridCellStyle getStyleRowColDirect(int row, int col) {
        // Styles are stored by model column, so the view column is converted first.
        return mDataModel.getStyleAt(row, convertColumnIndexToModel(col));
    }

    //----------------------------------------+

    /**
     * Access the GridStyle of a given position
     * 
     * @param row the row to access
     * @param col the column to access
     * @param style the style to receive the style data
     * @param modType the mask for the attributes to receive
     * 
     * @return <code>true</code> if a style is found, else <code>false</code> 
     */
    public boolean getStyleRowCol(int row, int col, GridCellStyle style, int modType) {
        if (row > getRowCount() || col > getColumnCount()) {
            return false;
        }
        boolean colIdxConversion = true;
        // For a covered cell the style of the span origin is used, so every part of a merged cell
        // shows the same content.
        if (hasSpans()) {
            CellInterval interval = getCoveredCellsRowCol(row, col);
            if (interval != null) {
                // use the origin of the span
                row = interval.getStartRow();
                col = interval.getStartColumn();
                // the span origin is used without column index conversion
                colIdxConversion = false;
            }
        }

        GridCellStyle bStyle = mDataModel.getStyleAt(
            row,
            colIdxConversion ? convertColumnIndexToModel(col) : col);
        // Apply style
        if (bStyle != null) {
            style.changeStyle(bStyle, modType);
            return true;
        }
        return false;
    }

    //----------------------------------------+

    /**
     * Transforms the view index to a model index.
     * Negative indices are returned unchanged.
     * 
     * @param col the view column index
     * @return the model column
     */
    public int convertColumnIndexToModel(int col) {
        // Negative indices, such as -1 for "no column", pass through unchanged.
        if (col < 0) {
            return col;
        }
        return getColumnModel().getColumn(col).getModelIndex();
    }

    //----------------------------------------+

    /**
     * @return the actual visible column span
     */
    public int getColumnCount() {
        // Column index 0 is the row-header column, so the visible count is one less than the
        // column model size; a model with 6 columns reports 5, and valid view indices run 0..5.
        return mColumnModel.getColumnCount() - 1;
    }

    //----------------------------------------+

    /**
     * @return the actual row span
     */
    public int getRowCount() {
        // Row 0 is the header row, so data rows are numbered 1..getRowCount(); a model with 11
        // rows reports 10 and row 10 is still a valid index.
        return mDataModel.getRowCount() - 1;
    }

    //----------------------------------------+

    /**
     * Sets the base style for row
     * 
     * @param cellStyle the new style
     * @param row the row to affect
     */
    public void setBaseRowStyle(GridCellStyle cellStyle, int row) {
        setBaseRowStyle(cellStyle, row, 1);
    }

    //----------------------------------------+

    /**
     * Sets the base style for row
     * 
     * @param cellStyle the new style
     * @param row the row to affect
     * @param mode the attribute mask
     */
    public void setBaseRowStyle(GridCellStyle cellStyle, int row, int mode) {
        GridCellStyle bStyle = mDataModel.getBaseRowStyle(row);
        if (bStyle != null) {
            bStyle.changeStyle(cellStyle, mode);
        } else {
            bStyle = new GridCellStyle().changeStyle(cellStyle, mode);
        }
        mDataModel.setBaseRowStyle(bStyle, row);
    }

    //----------------------------------------+

    /**
     * Gets the base style for row
     * 
     * @param style the style to receive the attributes
     * @param row the row to query
     * @param mode the attribute mask
     * 
     * @return <code>true</code> if a base style was found, else <code>false</code>
     */
    public boolean getBaseRowStyle(GridCellStyle style, int row, int mode) {
        GridCellStyle bStyle = mDataModel.getBaseRowStyle(row);
        if (bStyle != null) {
            style.changeStyle(bStyle, mode);
            return true;
        }
        return false;
    }

    //----------------------------------------+

    /**
     * Sets the base style for column
     * 
     * @param cellStyle the new style
     * @param column the column to affect
     */
    public void setBaseColumnStyle(GridCellStyle cellStyle, int column) {
        setBaseColumnStyle(cellStyle, column, 1);
    }

    //----------------------------------------+

    /**
     * Sets the base style for column
     * 
     * @param cellStyle the new style
     * @param column the column to affect
     * @param mode the attribute mask
     */
    public void setBaseColumnStyle(GridCellStyle cellStyle, int column, int mode) {
        int mColumn = convertColumnIndexToModel(column);
        GridCellStyle bStyle = mDataModel.getBaseColumnStyle(mColumn);
        if (bStyle != null) {
            bStyle.changeStyle(cellStyle, mode);
        } else {
            bStyle = new GridCellStyle().changeStyle(cellStyle, mode);
        }
        mDataModel.setBaseColumnStyle(bStyle, mColumn);
    }

    //----------------------------------------+

    /**
     * Gets the base style for column
     * 
     * @param style the style to receive the attributes
     * @param column the column to affect
     * @param mode the attribute mask
     * 
     * @return <code>true</code> if a base style was found, else <code>false</code>
     */
    public boolean getBaseColumnStyle(GridCellStyle style, int column, int mode) {
        int mColumn = convertColumnIndexToModel(column);
        GridCellStyle bStyle = mDataModel.getBaseColumnStyle(mColumn);
        if (bStyle != null) {
            style.changeStyle(bStyle, mode);
            return true;
        }
        return false;
    }

    //----------------------------------------+

    /**
     * Sets the content - the text of a cell.
     * Converts the text to a value using the cell control of the cell.  
     * 
     * @param row the row index
     * @param col the column index
     * @param str  the new text
     * @param oldStyle the now overwritten style
     */
    public void setControlTextRowCol(int row, int col, String str, GridCellStyle oldStyle) {
        GridCell control = getCellControl(row, col);
        str = control.convertTextToValue(str, row, col, oldStyle);
        setValueRange(row, col, str);
    }

    //----------------------------------------+

    /**
     * Set a range of cells with one value.
     *
     * @param row - the row 
     * @param col - the column
     * @param value - Value copied to r1, c1, r2, c2
     */
    public void setValueRange(int row, int col, String value) {
        setValueRange(row, col, row, col, value);
    }

    //----------------------------------------+

    /**
     * Set a range of cells with one value.
     * 
     * @param row1 - Position of the left upper corner
     * @param col1
     * @param row2 - Position of the right lower corner
     * @param col2
     * @param newVal - Value copied to r1, c1, r2, c2
     */
    public void setValueRange(int row1, int col1, int row2, int col2, String newVal) {
        GridCellStyle tmpStyle = new GridCellStyle().setValue(newVal);
        setStyleRange(row1, col1, row2, col2, tmpStyle, 1);
    }

    //----------------------------------------+

    /**
     * Sets the given style modifier for the selected cell.
     * 
     * @param row the row index
     * @param col the column index
     * @param style the style
     */
    public void setStyle(int row, int col, GridCellStyle style) {
        setStyleRange(row, col, row, col, style, 1);
    }

    //----------------------------------------+

    /**
     * Set a range of cells with one style.
     * 
     * @param row1 - Position of the left upper corner
     * @param col1
     * @param row2 - Position of the right lower corner
     * @param col2
     * @param cellStyle - style applied to the range
     * @param modType - the style mask
     */
    public void setStyleRange(
        int row1,
        int col1,
        int row2,
        int col2,
        GridCellStyle cellStyle,
        int modType) {
        GridCellStyle oldStyle = null;
        for (int i = row1; i <= row2; i++) {
            for (int k = col1; k <= col2; k++) {
                // Styles are stored by model column, so view columns are converted first; after a
                // column move, view column 2 may be model column 5.
                int mCol = convertColumnIndexToModel(k);
                GridCellStyle style = mDataModel.getStyleAt(i, mCol);
                // The old style is copied before it is changed, because the same style object is
                // modified in place and then stored again.
                if (isUndoEnabled()) {
                    // save old style
                    oldStyle = new GridCellStyle().changeStyle(
                        style,
                        4);
                }
                if (style == null) {
                    style = new GridCellStyle();
                }
                style.changeStyle(cellStyle, modType);
                mDataModel.setStyleAt(style, i, mCol);
                // The edit refers to the live style object, so a later change to the same cell
                // also changes what redo restores.
                postUndoEdit(new CellStyleUndoableEdit(i, mCol, style, oldStyle));
            }
        }
    }

    //----------------------------------------+

    /**
     * Sets a covered range of cells with the origin (row1, col1).
     * A single-cell range removes the covering of this origin.
     * 
     * @param row1 - the first row
     * @param col1 - the first column
     * @param row2 - the last row
     * @param col2 - the last column
     */
    public void setCoveredCellsRowCol(int row1, int col1, int row2, int col2) {
        if (mCoveredCellsList == null) {
            mCoveredCellsList = new ArrayList<CellInterval>();
        }

        // remove old cell 
        for (CellInterval interval : mCoveredCellsList) {
            if (interval.isOrigin(row1, col1)) {
                mCoveredCellsList.remove(interval);
                break;
            }
        }

        // add new cell
        if (row1 != row2 || col1 != col2) {
            mCoveredCellsList.add(
                new CellInterval(
                    row1,
                    col1,
                    Math.min(getRowCount(), row2),
                    Math.min(getColumnCount(), col2)));
        }
        repaint();
    }

    //----------------------------------------+

    /**
     * @return the current covered cells
     */
    public List<CellInterval> getCoveredCellsRowCol() {
        return mCoveredCellsList;
    }

    //----------------------------------------+

    /**
     * Returns the cell interval of a (covered) cell at the position (row, col).
     * Returns null if the cell is not covered.
     *
     * @param row = the row of the cell
     * @param col = the col of the cell
     * 
     * @return the CellInterval or null
     */
    public CellInterval getCoveredCellsRowCol(int row, int col) {
        if (hasSpans()) {
            for (CellInterval interval : mCoveredCellsList) {
                if (interval.contains(row, col)) {
                    return interval;
                }
            }
        }
        return null;
    }

    //----------------------------------------+

    /**
     * Gets the row of the top left corner of the spanned cell 
     * occupying position row/column
     * If the cell row/column is not spanned, the 
     * method returns the parameter {@code row}
     * unmodified.
     * 
     * @param row row-index
     * @param col col-index
     * @return the row of the top left corner of the spanned cell occupying position row/column
     */
    int getOriginRow(int row, int col) {
        if (hasSpans()) {
            CellInterval interval = getCoveredCellsRowCol(row, col);
            if (interval != null) {
                return interval.getStartRow();
            }
        }
        return row;
    }

    //----------------------------------------+

    /**
     * Gets the column of the top left corner of the spanned cell 
     * occupying position row/column
     * If the cell row/column is not spanned, the 
     * method returns the parameter {@code column}
     * unmodified.
     * 
     * @param row row-index
     * @param col col-index
     * 
     * @return the column of the top left corner of the spanned cell occupying position row/column
     */
    int getOriginColumn(int row, int col) {
        if (hasSpans()) {
            CellInterval interval = getCoveredCellsRowCol(row, col);
            if (interval != null) {
                return interval.getStartColumn();
            }
        }
        return col;
    }

    //----------------------------------------+

    /**
     * @return has current grid column or row spans
     */
    public boolean hasSpans() {
        // A null or empty list means no spans; all span lookups first check this so a list is
        // never created just for reading.
        return mCoveredCellsList != null && mCoveredCellsList.size() > 0;
    }

    //----------------------------------------+

    /**
     * Sets whether or not horizontal lines between the cells are drawn.
     * @param value 
     */
    public void setDisplayHorzLines(boolean value) {
        mStandardStyle.setBorderVisible(3, value);
        repaint();
    }

    //----------------------------------------+

    /**
     * @return whether the horizontal lines should be drawn
     */
    public boolean getDisplayHorzLines() {
        return mStandardStyle.isBorderVisible(3);
    }

    //----------------------------------------+

    /**
     * Sets whether or not vertical lines between the cells are drawn.
     * @param value 
     */
    public void setDisplayVertLines(boolean value) {
        mStandardStyle.setBorderVisible(4, value);
        repaint();
    }

    //----------------------------------------+

    /**
     * @return whether the vertical lines should be drawn
     */
    public boolean getDisplayVertLines() {
        return mStandardStyle.isBorderVisible(4);
    }

    //----------------------------------------+

    /**
     * Modifies the style of the column header
     */
    public void changeColHeaderStyle(GridCellStyle style) {
        changeColHeaderStyle(style, 1);
    }

    //----------------------------------------+

    /**
     * Modifies the style of the column header
     * 
     * @param style   the Style to set
     * @param modType
     *                mask for attributes which should be set
     */
    public void changeColHeaderStyle(GridCellStyle style, int modType) {
        mColHeaderStyle.changeStyle(style, modType);
    }

    //----------------------------------------+

    /**
     * Modifies the style of the row header
     */
    public void changeRowHeaderStyle(GridCellStyle style) {
        changeRowHeaderStyle(style, 1);
    }

    //----------------------------------------+

    /**
     * Modifies the style of the row header.
     * 
     * @param style   the Style to set
     * @param modType
     *                mask for attributes which should be set
     */
    public void changeRowHeaderStyle(GridCellStyle style, int modType) {
        mRowHeaderStyle.changeStyle(style, modType);
    }

    //----------------------------------------+

    /**
     * Modifies the style of the standard cells
     */
    public void changeStandardStyle(GridCellStyle style) {
        changeStandardStyle(style, 1);
    }

    //----------------------------------------+

    /**
     * Modifies the style of the standard cells
     * 
     * @param style   the Style to set
     * @param modType
     *                mask for attributes which should be set
     */
    public void changeStandardStyle(GridCellStyle style, int modType) {
        mStandardStyle.changeStyle(style, modType);
    }

    //----------------------------------------+

    /**
     * @return the row-header style 
     */
    public GridCellStyle getRowHeaderStyle() {
        return mRowHeaderStyle;
    }

    //----------------------------------------+

    /**
     * @return the column header style
     */
    public GridCellStyle getColHeaderStyle() {
        return mColHeaderStyle;
    }

    //----------------------------------------+

    /**
     * @return the standard style
     */
    public GridCellStyle getStandardStyle() {
        return mStandardStyle;
    }

    //----------------------------------------+

    /**
     * Get GridStyle for a given location, falling back to the Header-Styles
     * and to the Standard-style.
     * 
     * @param row
     * @param col
     * @return the composed style for the given location
     */
    public GridCellStyle lookupStyleRowCol(int row, int col) {
        GridCellStyle style = new GridCellStyle();
        composeStyleRowCol(row, col, style);
        return style;
    }

    //----------------------------------------+

    /**
     * Complete the style for a given position. Use fallback to BaseStyle/Header/Standard. 
     * 
     * @param row
     * @param col
     * @param style
     */
    public void composeStyleRowCol(int row, int col, GridCellStyle style) {
        // First try the style of the cell itself, otherwise start with an empty value
        if (!getStyleRowCol(row, col, style, 4)) {
            // With no cell style the style keeps its own values under mode 3 and gets an empty
            // value, so text from a previous cell does not remain.
            style.changeStyle(style, 3);
            style.setValue("");
        }

        // Fallback 1: if in content-area - check base style in row
        if (col > 0) {
            getBaseRowStyle(style, row, 2);
        }

        // Fallback 2: if in content-area - check base style in column
        if (row > 0) {
            getBaseColumnStyle(style, col, 2);
        }

        // Fallback 3: if in Column Header
        if (row <= mColHeaderRows) {
            style.changeStyle(getColHeaderStyle(), 2);
        }

        // Fallback 4: if in Row Header
        if (col <= mRowHeaderCols) {
            style.changeStyle(getRowHeaderStyle(), 2);
        }

        // Fallback 5: Standard Style
        style.changeStyle(getStandardStyle(), 2);
    }

    //----------------------------------------+

    /**
     * Maps a color code to a swing color. Returns <code>null</code> in this class.
     * 
     * @param colorCode
     * 
     * @return the color or null is not found
     */
    public Color getStyleColor(int colorCode) {
        return null;
    }

    //----------------------------------------+

    public GridColumn getColumn(int columnIndex) {
        return getColumnModel().getColumn(columnIndex);
    }

    //----------------------------------------+

    /**
     * Checks whether the column can be moved.
     * 
     * @param column the column index
     * 
     * @return true if the column can be dragged and dropped
     */
    public boolean isColumnMovable(int column) {
        return isColumnReorderingAllowed();
    }

    //----------------------------------------+

    /**
     * Checks whether a row can be moved. 
     * 
     * @param row the row index
     * 
     * @return boolean
     */
    public boolean isRowMovable(int row) {
        return isRowReorderingAllowed();
    }

    //----------------------------------------+

    //--- cut ---

    /**
     * Cuts the cell to clipboard.
     */
    public void cut() {
        int curRow = getCurrentCellRow();
        int curCol = getCurrentCellCol();
        // Clipboard actions need a current cell, whose view is the source of the action.
        if (curRow >= 0 && curCol >= 0) {
            TransferHandler.getCutAction().actionPerformed(
                new ActionEvent(getView(curRow, curCol), 0, ""));
        }
    }

    //----------------------------------------+
    //--- copy ---

    /**
     * Copies the cell value to clipboard.
     */
    public void copy() {
        int curRow = getCurrentCellRow();
        int curCol = getCurrentCellCol();
        if (curRow >= 0 && curCol >= 0) {
            TransferHandler.getCopyAction().actionPerformed(
                new ActionEvent(getView(curRow, curCol), 0, ""));
        }
    }

    //----------------------------------------+

    /**
     * Pastes value from clipboard to the cell.
     */
    public void paste() {
        int curRow = getCurrentCellRow();
        int curCol = getCurrentCellCol();
        if (curRow >= 0 && curCol >= 0) {
            TransferHandler.getPasteAction().actionPerformed(
                new ActionEvent(getView(curRow, curCol), 0, ""));
        }
    }

    //----------------------------------------+

    /**
     * Indicates that undo is enabled - each grid is initially undo-enabled
     *  
     * @param isEnabled - enable undo
     */
    public void setUndoEnabled(boolean isEnabled) {
        // Disable requests are counted, so two disables need two enables; the counter never goes
        // below 0, so an extra enable has no effect.
        mUndoDisabled = Math.max(0, mUndoDisabled + (isEnabled ? -1 : 1));
    }

    //----------------------------------------+

    /**
     * Returns an indication of whether undo is currently enabled.
     */
    public boolean isUndoEnabled() {
        return mUndoDisabled == 0;
    }

    //----------------------------------------+

    /**
     * Starts new undo transaction
     */
    public void startUndoTransaction() {
        if (!isReadOnly() && isUndoEnabled()) {
            mUndoSupport.beginUpdate();
        }
    }

    //----------------------------------------+

    /**
     * Posts an undo edit
     * 
     * @param edit the edit to post
     */
    public void postUndoEdit(UndoableEdit edit) {
        // In read-only mode or while undo is disabled, edits are discarded and not queued.
        if (!isReadOnly() && isUndoEnabled()) {
            mUndoSupport.postEdit(edit);
        }
    }

    //----------------------------------------+

    /**
     * Ends the undo transaction
     */
    public void commitUndoTransaction() {
        // The update level is checked so that a commit without an open transaction does not call
        // endUpdate; the undo-enabled flag is not checked here so that a transaction opened
        // earlier can always be closed.
        if (!isReadOnly() && mUndoSupport.getUpdateLevel() > 0) {
            mUndoSupport.endUpdate();
        }
    }

    //----------------------------------------+

    /**
     * Inserts empty <code>count</code> rows starting from position <code>row</code>.
     * 
     * @param row -int
     * @param count - int
     */
    public void insertRows(int row, int count) {
        // The data model takes the row base styles and the cell styles as arrays; for 3 rows and 4
        // model columns they hold 3 and 12 entries, all null, so the new rows are empty.
        mDataModel.insertRows(
            row,
            // only the count is relevant
            new GridCellStyle[count],
            new GridCellStyle[count * mDataModel.getColumnCount()]);
        postUndoEdit(new InsertRowsUndoableEdit(row, count));
    }

    //----------------------------------------+

    /**
     * Remove <<count>> rows beginning from <<row>>
     * 
     * @param row int
     * @param count int
     */
    public void removeRows(int row, int count) {
        //Saving the deleted cells and baseRowStyles
        GridCellStyle[] cellData = null;
        GridCellStyle[] baseRowData = null;
        // Without undo the arrays stay null and the edit posted below is thrown away by
        // postUndoEdit anyway.
        if (isUndoEnabled()) {
            int colCount = mDataModel.getColumnCount();
            cellData = new GridCellStyle[count * colCount];
            baseRowData = new GridCellStyle[count];

            // l runs over all removed cells row by row, so for 2 rows and 4 columns the cell array
            // is filled as row, row, col 0..3, then the next row.
            for (int i = row, l = 0; i < row + count; i++) {
                baseRowData[i - row] = mDataModel.getBaseRowStyle(i);
                for (int k = 0; k < colCount; k++) {
                    cellData[l++] = mDataModel.getStyleAt(i, k);
                }
            }
        }
        mDataModel.removeRows(row, count);

        postUndoEdit(new RemoveRowsUndoableEdit(row, baseRowData, cellData));
    }

    //----------------------------------------+

    public void removeColumns(int column, int count) {
        mDataModel.removeColumns(column, count);
    }

    //----------------------------------------+

    public void insertColumns(int column, int count) {
        mDataModel.insertColumns(column, count);
    }

    //----------------------------------------+

    /**
     * Equivalent to the method {@code setValueRange(row, col, value)}.
     * A <code>null</code> value is ignored.
     * 
     * @param value - the text
     * @param row -the row index
     * @param column - the view column index
     */
    public void setValueAt(String value, int row, int column) {
        if (value != null) {
            setValueRange(row, column, value);
        }
    }

    //----------------------------------------+

    /**
     * Returns the value of the selected cell.
     * 
     * @param row - the row
     * @param column - the view column
     * 
     * @return Returns the value of the selected cell 
     */
    public String getValueAt(int row, int column) {
        GridCellStyle style = getModel().getStyleAt(row, convertColumnIndexToModel(column));
        return style == null ? null : style.getValue();
    }

    //----------------------------------------+

    /**
     * Sets the column aligning method to be identical or dependent.
     * 
     * @param value - <code>true</code> the align method 
     */
    public void setAlignColumns(boolean value) {
        mAlignColumns = value;
    }

    //----------------------------------------+

    /**
     * Indicates the currently active align method.
     * @return whether the current align mode is 'align columns'
     */
    public boolean isAlignColumns() {
        return mAlignColumns;
    }

    //----------------------------------------+

    public int getFrozenCols() {
        return m_nFrozenCols;
    }

    //-----------------------------------------+

    public int getFrozenRows() {
        return m_nFrozenRows;
    }

    //----------------------------------------+

    public void setFrozenCols(int newValue) {
        if (newValue != m_nFrozenCols && newValue >= 0) {
            // reindex spans - first adjust the 4 subviews
            adjustSpanIntervals(mUpperLeftTable, mColumnHeaderTable, newValue + 1);
            adjustSpanIntervals(mRowHeaderTable, mContentTable, newValue + 1);
            // /reset column spans
            mRowHeaderTable.setColumnSpan(newValue + 1);
            mContentTable.setColumnOffset(newValue + 1);
            mColumnHeaderTable.setColumnOffset(newValue + 1);
            mUpperLeftTable.setColumnSpan(newValue + 1);
            m_nFrozenCols = newValue;
            mRowHeaderTable.revalidate();
            mContentTable.revalidate();
            mColumnHeaderTable.revalidate();
            mUpperLeftTable.revalidate();
        }
    }

    //----------------------------------------+

    /**
     * Re-indexes spans crossing the split between two views; currently does nothing.
     * 
     * @param left
     * @param right
     * @param split
     */
    private void adjustSpanIntervals(GridTableView left, GridTableView right, int split) {
    }

    //----------------------------------------+

    public void setFrozenRows(int newValue) {
        if (newValue != m_nFrozenRows && newValue >= 0) {
            // /reset row spans
            mUpperLeftTable.setRowSpan(newValue + 1);
            mColumnHeaderTable.setRowSpan(newValue + 1);
            mContentTable.setRowOffset(newValue + 1);
            mRowHeaderTable.setRowOffset(newValue + 1);
            m_nFrozenRows = newValue;
            mRowHeaderTable.revalidate();
            mContentTable.revalidate();
            mColumnHeaderTable.revalidate();
            mUpperLeftTable.revalidate();
        }
    }

    //----------------------------------------+

    /**
     * Sets the number of columns that serve as SAP-like 'RowHeader'. This methods should be called before 
     * any data appear in the model, the default is zero ('firstColumn==1').
     *
     * @param cols int (0,1 ...)
     */
    public void setRowHeaderColumns(int cols) {
        mRowHeaderCols = cols;
        resizeAndRepaint();
    }

    //----------------------------------------+

    /**
     * @return the amount of columns serving as SAP-like 'RowHeader'
     */
    public int getRowHeaderColumns() {
        return mRowHeaderCols;
    }

    //----------------------------------------+

    /**
     * Sets the number of rows that serve as SAP-like 'ColumnHeader'. This methods should be called before 
     * any data appear in the model, the default is zero ('firstRow==1').
     * 
     * @param rows int (0,1 ...)
     */
    public void setColumnHeaderRows(int rows) {
        mColHeaderRows = rows;
        resizeAndRepaint();
    }

    //----------------------------------------+

    /**
     * @return the amount of rows serving as SAP-like 'ColumnHeader'
     */
    public int getColumnHeaderRows() {
        return mColHeaderRows;
    }

    //----------------------------------------+

    /**
     * Sets the left visible column
     * 
     * @param i the column index
     */
    public void setLeftCol(int i) {
        int colOffset = mContentTable.getColumnOffset();
        if (i >= colOffset) {
            mContentTable.setLeftCol(i - colOffset);
        }
    }

    //----------------------------------------+

    public void setColCount(int count) {
        // The model's column count includes column 0; with a count of 6 the grid has columns 1..5,
        // so new columns are inserted after index 5.
        int oldColCount = mDataModel.getColumnCount() - 1;
        if (count < oldColCount) {
            removeColumns(count + 1, oldColCount - count);
        } else if (count > oldColCount) {
            insertColumns(oldColCount + 1, count - oldColCount);
        }
    }

    //----------------------------------------+

    public void setRowCount(int count) {
        int oldRowCount = getRowCount();
        if (count < oldRowCount) {
            // Rows above count are removed; shrinking from 10 to 7 removes 3 rows starting at row
            // 8.
            removeRows(count + 1, oldRowCount - count);
        } else if (count > oldRowCount) {
            insertRows(oldRowCount + 1, count - oldRowCount);
        }
    }

    //----------------------------------------+

    protected GridTableView getView(int row, int col) {
        if (row < 0 || col < 0) {
            return null;
        }
        // Frozen columns occupy indices 0..m_nFrozenCols, so with 2 frozen columns, column 2 still
        // maps to a left-side view and column 3 is the first one in the scrolling area.
        if (col <= m_nFrozenCols) {
            return row <= m_nFrozenRows ? mUpperLeftTable : mRowHeaderTable;
        }
        return row <= m_nFrozenRows ? mColumnHeaderTable : mContentTable;
    }

    //----------------------------------------+

    protected GridTableView getViewAtPoint(java.awt.Point p) {
        // The viewport's top-left corner splits the grid into its four views.
        Point cPoint = getViewport().getLocation();
        if (p.y >= cPoint.y) {
            return p.x >= cPoint.x ? mContentTable : mRowHeaderTable;
        }
        return p.x >= cPoint.x ? mColumnHeaderTable : mUpperLeftTable;
    }

    //----------------------------------------+

    /**
     * Checks whether the current selection is not a single rectangle
     * @return boolean, true if a cell inside the bounds of the selection 
     * is not selected
     */
    public boolean hasMultiAreaSelection() {
        int minRowIdx = mSelectionModel.getMinSelectionRowIndex();
        int minColIdx = mSelectionModel.getMinSelectionColIndex();
        int maxRowIdx = mSelectionModel.getMaxSelectionRowIndex();
        int maxColIdx = mSelectionModel.getMaxSelectionColIndex();
        // Any negative bound means an empty selection, which counts as a single area.
        if (minRowIdx < 0 || minColIdx < 0 || maxRowIdx < 0 || maxColIdx < 0) {
            return false;
        }
        for (int i = minRowIdx; i <= maxRowIdx; i++) {
            for (int k = minColIdx; k <= maxColIdx; k++) {
                if (!mSelectionModel.isSelectedIndex(i, k)) {
                    return true;
                }
            }
        }
        return false;
    }

    //----------------------------------------+

    /**
     * @return the selected view columns indices
     */
    public int[] getSelectedColumns() {
        int minIndex = mSelectionModel.getMinSelectionColIndex(0);
        int maxIndex = mSelectionModel.getMaxSelectionColIndex(0);
        if (minIndex == -1 || maxIndex == -1) {
            return new int[0];
        }
        // The buffer covers the whole min..max range and is trimmed afterwards to the selected
        // entries.
        int[] columns = new int[1 + (maxIndex - minIndex)];
        int n = 0;
        for (int i = minIndex; i <= maxIndex; i++) {
            if (mSelectionModel.isSelectedIndex(0, i)) {
                columns[n++] = i;
            }
        }
        int[] result = new int[n];
        System.arraycopy(columns, 0, result, 0, n);
        return result;
    }

    //----------------------------------------+

    /**
     * Returns an array of all the row indices that are included in the
     * current row selection. Column header rows are skipped.
     * 
     * @return  all row-indices included in the current selection
     */
    public int[] getSelectedRows() {
        int iMin = mSelectionModel.getMinSelectionRowIndex(0);
        int iMax = mSelectionModel.getMaxSelectionRowIndex(0);

        if (iMin == -1 || iMax == -1) {
            return new int[0];
        } else {
            int[] rvTmp = new int[1 + (iMax - iMin)];
            int n = 0;
            for (int i = iMin; i <= iMax; i++) {
                // Rows up to mColHeaderRows are header rows and are not reported as selected rows.
                if (mSelectionModel.isSelectedIndex(i, 0) && i > mColHeaderRows) {
                    rvTmp[n++] = i;
                }
            }

            int[] rv = new int[n];

            System.arraycopy(rvTmp, 0, rv, 0, n);

            return rv;
        }
    }

    //----------------------------------------+

    /** Completes the output of an editor to the cell model. 
     * 
     * @return true if editing was stopped or no editor is active; false if the editor refused to stop
     */
    public boolean finishEditing() {
        // An editor that refuses to stop stays active and false is returned, so callers can keep
        // the invalid input.
        TableCellEditor t = getCellEditor();
        if (t != null) {
            if (t.stopCellEditing()) {
                removeEditor();
                return true;
            }
            return false;
        }
        return true;
    }

    //----------------------------------------+

    public void removeEditor() {
        // The editor is removed from the view that holds it; when no other view matches, the
        // content view is used.
        AbstractGridCell editor = (AbstractGridCell) getCellEditor();
        if (editor != null) {
            if (editor == mRowHeaderTable.getCellEditor()) {
                mRowHeaderTable.removeEditor();
            } else if (editor == mUpperLeftTable.getCellEditor()) {
                mUpperLeftTable.removeEditor();
            } else if (editor == mColumnHeaderTable.getCellEditor()) {
                mColumnHeaderTable.removeEditor();
            } else {
                mContentTable.removeEditor();
            }
        }
    }

    //----------------------------------------+

    /**
     * Starts editing the given cell in the view that holds it.
     * 
     * @param row the grid row
     * @param column the grid column
     * @param e
     * @return the result of the view's {@code editCellAt}
     */
    public boolean editCellAt(int row, int column, java.util.EventObject e) {
        GridTableView tableView = getView(row, column);
        return tableView.editCellAt(
            row - tableView.getRowOffset(),
            column - tableView.getColumnOffset(),
            e);
    }

    //----------------------------------------+

    public java.awt.Component getEditorComponent() {
        Component c = mRowHeaderTable.getEditorComponent();
        if (c == null) {
            c = mContentTable.getEditorComponent();
        }
        if (c == null) {
            c = mColumnHeaderTable.getEditorComponent();
        }
        if (c == null) {
            c = mUpperLeftTable.getEditorComponent();
        }
        return c;
    }

    //----------------------------------------+

    /**
     * @return Returns the grid row being edited
     */
    public int getEditingRow() {
        int editingRow;
        GridTableView tableView;

        // Views are checked in a fixed order; when none is editing, the header view's -1 plus its
        // offset is returned, which is not always negative.
        if ((editingRow = mRowHeaderTable.getEditingRow()) >= 0) {
            tableView = mRowHeaderTable;
        } else if ((editingRow = mContentTable.getEditingRow()) >= 0) {
            tableView = mContentTable;
        } else if ((editingRow = mUpperLeftTable.getEditingRow()) >= 0) {
            tableView = mUpperLeftTable;
        } else {
            tableView = mColumnHeaderTable;
            editingRow = mColumnHeaderTable.getEditingRow();
        }
        return editingRow + tableView.getRowOffset();
    }

    //----------------------------------------+

    /**
     * @return  the grid column being edited
     */
    public int getEditingColumn() {
        int editingCol;
        GridTableView tableView;

        if ((editingCol = mRowHeaderTable.getEditingColumn()) >= 0) {
            tableView = mRowHeaderTable;
        } else if ((editingCol = mContentTable.getEditingColumn()) >= 0) {
            tableView = mContentTable;
        } else if ((editingCol = mUpperLeftTable.getEditingColumn()) >= 0) {
            tableView = mUpperLeftTable;
        } else {
            tableView = mColumnHeaderTable;
            editingCol = mColumnHeaderTable.getEditingColumn();
        }
        return editingCol + tableView.getColumnOffset();
    }

    //----------------------------------------+

    /**
     * @return the current pixel height of the rows
     */
    public int getRowHeight() {
        return mRowModel.getDefaultRowSize();
    }

    //----------------------------------------+

    /**
     * If this control is not displayable yet the action is deferred till the control is initialized.
     * Then the action simply replays with cached row index/column index.  
     * 
     * @param row
     *            the row indedx
     * @param col
     *            the view col index
     */
    public void scrollToCell(int row, int col) {
        // Before the component is displayable its views have no size, so only the last request is
        // kept and a newer request overwrites an older one.
        if (isDisplayable() == false) {
            // the scroll action is cached and replayed later 
            mPendingScrollCol = col;
            mPendingScrollRow = row;
        } else {
            GridTableView tableView = getView(row, col);
            // might be possible that the subviews are no more valid
            if (!tableView.isValid()) {
                validate();
            }
            tableView.scrollToCell(
                row - tableView.getRowOffset(),
                col - tableView.getColumnOffset());
            // reset the pending action
            mPendingScrollCol = mPendingScrollRow = -1;
        }
    }

    //----------------------------------------+

    /**
     * Marks the view as valid and replays a pending scroll action. Called once the control has a positive size.
     */
    protected void viewInitialized() {
        mViewIsValid = true;
        // Only rows greater than 0 are replayed, so a pending scroll to header row 0 is dropped;
        // -1 also means nothing is pending.
        if (mPendingScrollRow > 0) {
            scrollToCell(mPendingScrollRow, mPendingScrollCol);
        }
    }

    //----------------------------------------+

    public boolean isViewValid() {
        return mViewIsValid;
    }

    //----------------------------------------+

    /**
     * Sets the height for all cells
     * @param i height value
     */
    public void setDefaultRowHeight(int i) {
        mRowModel.setDefaultRowSize(i);
    }

    //----------------------------------------+

    /**
     * Sets the height for a row
     *
     * @param row the row
     * @param height the height
     */
    public void setRowHeight(int row, int height) {
        mRowModel.setRowSize(row, height);
    }

    //----------------------------------------+

    /**
     * @param column the column to check
     * @return whether the column is visible
     */
    public boolean isColumnVisible(int column) {
        return mColumnModel.getColumn(column).isVisible();
    }

    //----------------------------------------+

    /**
     * @param row the row to check
     * @return whether the row is visible
     */
    public boolean isRowVisible(int row) {
        return mRowModel.isRowVisible(row);
    }

    //----------------------------------------+

    /**
     * Sets the row visibility
     * @param row the row
     * @param isVisible the flag
     */
    public void setRowVisible(int row, boolean isVisible) {
        mRowModel.setRowVisible(row, isVisible);
    }

    //----------------------------------------+

    /**
     * Sets the column visibility
     * @param col the column 
     * @param isVisible the flag
     */
    public void setColumnVisible(int col, boolean isVisible) {
        mColumnModel.getColumn(col).setVisible(isVisible);
    }

    //----------------------------------------+

    /**
     * Move the area beginning from <<startColumn>> to <<endColumn>> to the column position destination.
     * 
     * @param startColumn - the area-start column 
     * @param endColumn - the area-end column
     * @param destination - the destination position (viewIndex)
     */
    public void moveColumns(int startColumn, int endColumn, int destination) {
        int start = Math.min(startColumn, endColumn);
        int end = Math.max(startColumn, endColumn);
        mColumnModel.moveColumns(start, end, destination);
        postUndoEdit(new MoveColumnsUndoableEdit(start, end, destination));
    }

    //----------------------------------------+

    /**
     * Move rows beginning from <<startRow>> to <<endRow>> to the new row position <<destRow>>.
     * 
     * @param startRow  the first row of the area
     * @param endRow    the last row of the area
     * @param destRow   the destination row
     */
    public void moveRows(int startRow, int endRow, int destRow) {
        int start = Math.min(startRow, endRow);
        int end = Math.max(startRow, endRow);
        int curRow = getCurrentCellRow();
        // Data and row sizes are moved together so that each row keeps its height.
        mDataModel.moveRows(start, end, destRow);
        mRowModel.moveRows(start, end, destRow);
        // adjust cur cell position
        if (curRow >= startRow && curRow <= endRow) {
            // With rows 4..6 moved to 10 and the current cell on row 5, the current cell ends up
            // on row 11.
            setCurrentCellRow(curRow - startRow + destRow);
        }
    }

    //---------------------------------------------------------------+

    /**
     * Returns the index of the row that point lies in, or -1 if there is none.
     *
     * @param point <code>Point</code> in grid coordinates
     */
    public int rowAtPoint(Point point) {
        GridTableView tableView = getViewAtPoint(point);
        int row = tableView.rowAtPoint(
            SwingUtilities.convertPoint(this, point, tableView));
        // The view row is turned back into a grid row by adding the view offset; -1 stays -1.
        return row < 0 ? -1 : (row + tableView.getRowOffset());
    }

    //---------------------------------------------------------------+

    /**
     * Returns the index of the column that point lies in, or -1 if there is none.
     * 
     * @param point <code>Point</code> in grid coordinates
     * 
     * @return the index of the column that point lies in, or -1
     */
    public int columnAtPoint(Point point) {
        GridTableView tableView = getViewAtPoint(point);
        int col = tableView.columnAtPoint(
            SwingUtilities.convertPoint(this, point, tableView));
        return col < 0 ? -1 : (col + tableView.getColumnOffset());
    }

    //---------------------------------------------------------------+

    public boolean isEditing() {
        return mContentTable.isEditing() | mRowHeaderTable.isEditing()
            | mUpperLeftTable.isEditing() | mColumnHeaderTable.isEditing();
    }

    //---------------------------------------------------------------+

    public TableCellEditor getCellEditor() {
        TableCellEditor editor = mContentTable.getCellEditor();
        if (editor == null) {
            editor = mUpperLeftTable.getCellEditor();
        }
        if (editor == null) {
            editor = mColumnHeaderTable.getCellEditor();
        }
        return editor == null ? mRowHeaderTable.getCellEditor() : editor;
    }

    //---------------------------------------------------------------+

    /**
     * Transforms the model index to a view index, if no
     * such view index exists, return -1. Negative indices are returned unchanged.
     * 
     * @param modelColumnIndex the column index
     */
    public int convertColumnIndexToView(int modelColumnIndex) {
        // Negative indices pass through; an index not found in the view gives -1.
        if (modelColumnIndex < 0) {
            return modelColumnIndex;
        }
        GridColumnModel cm = getColumnModel();
        int colCount = cm.getColumnCount();
        // The lookup is linear over all view columns.
        for (int column = 0; column < colCount; column++) {
            if (cm.getColumn(column).getModelIndex() == modelColumnIndex) {
                return column;
            }
        }
        return -1;
    }

    //---------------------------------------------------------------+

    /**
     * Returns the rectangle of a cell; covered cells return the rectangle of the whole span.
     *
     * @param row the row
     * @param col the column
     * @param includeSpacing if false, only the renderer content area is returned
     * 
     * @return the rectangle for this grid cell in Control coordinates
     */
    public Rectangle getCellRect(int row, int col, boolean includeSpacing) {
        CellInterval interval = getCoveredCellsRowCol(row, col);
        Rectangle resultRec;

        // A span is measured from its first to its last cell, which can lie in two different
        // views.
        if (interval != null) {
            Rectangle startRec = getLogicCellRect(interval.mStartRow, interval.mStartCol);
            Rectangle endRec = getLogicCellRect(interval.mEndRow, interval.mEndCol);
            GridTableView endView = getView(interval.mEndRow, interval.mEndCol);
            // correction in case the span crosses two views 
            if (getView(interval.mStartRow, interval.mStartCol) != endView) {
                // the left part might be invisible (scrolled out), so adjust endRec accordingly 
                Rectangle endVisRec = SwingUtilities.convertRectangle(
                    endView,
                    endView.getVisibleRect(),
                    this);
                // When the left part of a span is scrolled behind the frozen columns, its right
                // piece is cut to the visible area of its view; at most the visible piece of the
                // end cell is kept, never a negative width.
                endRec.width = Math.max(
                    0,
                    Math.min(endRec.width, (endRec.x + endRec.width - endVisRec.x)));
                endRec.x = Math.max(endVisRec.x, endRec.x);
            }

            resultRec = startRec.union(endRec);
        } else {
            // no covered cells detected
            resultRec = getLogicCellRect(row, col);
        }
        if (!includeSpacing) {
            resultRec = getCellRendererContentRectangle(row, col, resultRec);
        }
        return resultRec;
    }

    //---------------------------------------------------------------+

    /**
     * The same as <code>getCellRect</code> but the rectangle is translated
     * to the grid coordinates. 
     * That uniforms the translation logic, because the cells are separated 
     * in different components.
     * 
     * @param row row
     * @param col col
     * 
     * @return the logic rectangle for this cell
     */
    private Rectangle getLogicCellRect(int row, int col) {
        GridTableView view = getView(row, col);
        // The rectangle is moved from view to grid coordinates, so results from all four views can
        // be joined.
        Rectangle resRec = SwingUtilities.convertRectangle(
            view,
            view.getCellRect(row - view.getRowOffset(), col - view.getColumnOffset(), false),
            this);
        return resRec;
    }

    //---------------------------------------------------------------+

    /**
     * Sets row selection mode.
     *
     * @param selectionMode the selection mode
     */
    public void setRowSelectionMode(int selectionMode) {
        mSelectionModel.setRowSelectionMode(selectionMode);
    }

    //---------------------------------------------------------------+

    /**
     * Get row selection mode.
     *
     * @return int selection mode
     */
    public int getRowSelectionMode() {
        return mSelectionModel.getRowSelectionMode();
    }

    //---------------------------------------------------------------+

    /**
     * Get column selection mode.
     *
     * @return int column selection mode
     */
    public int getColumnSelectionMode() {
        return mSelectionModel.getColumnSelectionMode();
    }

    //---------------------------------------------------------------+

    /**
     * Sets column selection mode.
     *
     * @param selectionMode the selection mode
     */
    public void setColumnSelectionMode(int selectionMode) {
        mSelectionModel.setColumnSelectionMode(selectionMode);
    }

    //---------------------------------------------------------------+

    /**
     * Returns the color used to draw the cell selection.
     *
     * @return Color the default color of table cell selection
     */
    public Color getSelectionBackground() {
        return mContentTable.getSelectionBackground();
    }

    //---------------------------------------------------------------+

    /**
     * Returns the color used to draw the text of selected cells.
     *
     * @return Color the foreground color of table cell selection
     */
    public Color getSelectionForeground() {
        return mContentTable.getSelectionForeground();
    }

    /**
     * Sets the color used to draw the text of the selected cells to color.
     *
     * @param color the color
     */
    public void setSelectionForeground(Color color) {
        mRowHeaderTable.setSelectionForeground(color);
        mContentTable.setSelectionForeground(color);
        mColumnHeaderTable.setSelectionForeground(color);
        mUpperLeftTable.setSelectionForeground(color);
    }

    //---------------------------------------------------------------+

    /**
     * Sets the color used to draw the selected cells to color.
     *
     * @param color the color
     */
    public void setSelectionBackground(Color color) {
        mRowHeaderTable.setSelectionBackground(color);
        mContentTable.setSelectionBackground(color);
        mColumnHeaderTable.setSelectionBackground(color);
        mUpperLeftTable.setSelectionBackground(color);
    }

    //---------------------------------------------------------------+

    /**
     * Returns the area that is used by the cell renderer component at row
     * idx column idx, if the renderer component was rendered in the rectangle
     * given by rect.
     * 
     * @param row the row
     * @param col the column
     * @param rectangle the starting rectangle
     * 
     * @return Rectangle
     */
    public Rectangle getCellRendererContentRectangle(
        int row,
        int col,
        Rectangle rectangle) {
        // get the AbstractGridCell (the renderer)
        AbstractGridCell cell = getCellControl(row, col);
        boolean rowIsFocused = getCurrentCellRow() == row;
        boolean colIsFocused = getCurrentCellCol() == col;
        // selected, or current cell while the grid is not focused
        boolean isSelected = isCellSelected(row, col) 
            || (rowIsFocused && colIsFocused && !hasFocus());
        boolean hasFocus = rowIsFocused && colIsFocused && hasFocus();
        // prepare style values
        prepareRendererStyle(row, col, mRendererStyle);
        return cell.getTableCellContentRectangle(
            this,
            mRendererStyle,
            isSelected,
            hasFocus,
            row,
            col,
            rectangle);
    }

    //---------------------------------------------------------------+

    /**
     * Check whether cell is selected
     * @param row the row index 
     * @param col the column index
     * @return true if cell is selected
     */
    public boolean isCellSelected(int row, int col) {
        return isRowSelected(row)
            || isColumnSelected(col)
            || mSelectionModel.isSelectedIndex(row, col);
    }

    //---------------------------------------------------------------+

    /**
     * Check whether cell is editable
     * 
     * @param row the row index 
     * @param col the column index
     * 
     * @return true if editable
     */
    public boolean isCellEditable(int row, int col) {
        return true;
    }

    //---------------------------------------------------------------+

    /**
     * Get row height
     * 
     * @param row the row
     * 
     * @return the row height in pixel
     */
    public int getRowHeight(int row) {
        return mRowModel.getRowSize(row);
    }

    //---------------------------------------------------------------+

    /**
     * Get row position
     * 
     * @param row the row
     * 
     * @return the row position from border of grid in pixel
     */
    public int getRowPosition(int row) {
        return mRowModel.getRowPosition(row);
    }

    //---------------------------------------------------------------+

    /**
     * Registers the cell control to the internal cache.
     *
     * @param ctrlID the control id
     * @param ctrlObj the control
     */
    public void registerCellControl(int ctrlID, AbstractGridCell ctrlObj) {
        mIdCellControlMap.put(ctrlID, ctrlObj);
    }

    //---------------------------------------------------------------+

    /**
     * Sets the color of the grid.
     *
     * @param color the new color
     */
    public void setGridColor(Color color) {
        mRowHeaderTable.setGridColor(color);
        mContentTable.setGridColor(color);
        mUpperLeftTable.setGridColor(color);
        mColumnHeaderTable.setGridColor(color);
    }

    //---------------------------------------------------------------+

    /**
     * @return the current grid line color
     */
    public Color getGridColor() {
        return mContentTable.getGridColor();
    }

    //---------------------------------------------------------------+

    /**
     * @return the focus background color
     */
    public Color getFocusBackground() {
        return mFocusBackground == null
            ? mRowHeaderTable.getSelectionBackground()
            : mFocusBackground;
    }

    //---------------------------------------------------------------+

    /**
     * Set the focus background color
     * 
     * @param color the new selection focus color
     */
    public void setFocusBackground(Color color) {
        mFocusBackground = color;
    }

    //---------------------------------------------------------------+

    /**
     * Requests focus on the grid.
     */
    public void requestGridFocus() {
        // With no current cell, getView gives null and the content view takes the focus.
        GridTableView view = getView(getCurrentCellRow(), getCurrentCellCol());
        (view != null ? view : mContentTable).requestFocus();
    }

    //---------------------------------------------------------------+

    //--- implementation of GridCellEditorListener ---
    /**
     * Forwards this event to the {@code GridCellListener}s.
     * Invoked when a button in a cell editor was clicked.
     * 
     * @param e the triggering event
     */
    public void cellButtonClicked(ActionEvent e) {
        int row = getEditingRow();
        int col = getEditingColumn();
        if (col >= 0 && row >= 0) {
            fireCellButtonClicked(row, col, e);
        }
    }

    //----------------------------------------+

    /**
     * Forwards this event to the {@code GridCellListener}s.
     * Invoked when a cell editor model was modified.
     * 
     * @param e the triggering event
     */
    public void cellContentModified(ChangeEvent e) {
        int row = getEditingRow();
        int col = getEditingColumn();
        fireCellModified(row, col, e);
    }

    //----------------------------------------+

    /**
     * Forwards this event to the {@code GridCellListener}s.
     * Invoked when a context menu event has occurred in a cell editor component.
     * The event is converted to the grid coordinates.
     * 
     * @param e the triggering event
     */    
    public void cellEditorContextMenu(MouseEvent e) {
        int row = getEditingRow();
        int col = getEditingColumn();
        MouseEvent e1 = SwingUtilities.convertMouseEvent((Component) e.getSource(), e, this);
        fireCellContextMenu(row, col, e1);
    }

    //----------------------------------------+

    /**
     * Forwards this event to the {@code GridCellListener}s.
     * Invoked when a cell editor got a double-click.
     * 
     * @param e the triggering event
     */    
    public void cellEditorDblClicked(MouseEvent e) {
        int row = getEditingRow();
        int col = getEditingColumn();
        MouseEvent e1 = SwingUtilities.convertMouseEvent((Component) e.getSource(), e, this);
        fireCellDblClicked(row, col, e1);
    }

    //----------------------------------------+

    /**
     * Sets a filter that may override the style of every cell before painting and editing
     * @param filter
     */
    public void setGridStyleFilter(GridStyleFilter filter) {
        mStyleFilter = filter;
    }

    //----------------------------------------+

    public void setDNDSelectionFilter(DNDSelectionFilter filter) {
        mDNDSelectionFilter = filter;
    }

    /**
     * Set mouse event filter for the Grid
     * @param mouseFilter
     */
    public void setGridMouseFilter(GridMouseFilter mouseFilter) {
        mGridMouseFilter = mouseFilter;
    }

    public void addGridCellListener(GridCellListener l) {
        listenerList.add(GridCellListener.class, l);
    }

    //---------------------------------------------------------------+

    public void removeGridCellMouseListener(GridCellListener l) {
        listenerList.remove(GridCellListener.class, l);
    }

    protected void fireCellClicked(int row, int col, MouseEvent e) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == GridCellListener.class) {
                ((GridCellListener) listeners[i + 1]).cellClicked(row, col, e);
            }
        }
    }

    //---------------------------------------------------------------+

    protected void fireCellDblClicked(int row, int col, MouseEvent e) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == GridCellListener.class) {
                ((GridCellListener) listeners[i + 1]).cellDblClicked(row, col, e);
            }
        }
    }

    //---------------------------------------------------------------+

    protected void fireCellContextMenu(int row, int col, MouseEvent e) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == GridCellListener.class) {
                ((GridCellListener) listeners[i + 1]).cellContextMenu(row, col, e);
            }
        }
    }

    //---------------------------------------------------------------+

    protected void fireCellModified(int row, int col, ChangeEvent e) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == GridCellListener.class) {
                ((GridCellListener) listeners[i + 1]).cellModified(row, col, e);
            }
        }
    }

    //---------------------------------------------------------------+

    protected void fireCellButtonClicked(int row, int col, ActionEvent e) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == GridCellListener.class) {
                ((GridCellListener) listeners[i + 1]).cellButtonClicked(row, col, e);
            }
        }
    }

    //---------------------------------------------------------------+

    /**
     * Notifies listeners that column margin moving was started.
     */
    protected void fireColumnMarginMoveStart(int column) {
        Object[] list = listenerList.getListenerList();
        for (int i = 0; i <= list.length - 2; i += 2) {
            if (list[i] == GridColumnListener.class) {
                ((GridColumnListener) list[i + 1]).columnMarginMoveStart(this, column);
            }
        }
    }

    //---------------------------------------------------------------+

    /**
     * Notifies listeners that column margin moving was stopped.
     */
    protected void fireColumnMarginMoveEnd(int column) {
        Object[] list = listenerList.getListenerList();
        for (int i = 0; i <= list.length - 2; i += 2) {
            if (list[i] == GridColumnListener.class) {
                ((GridColumnListener) list[i + 1]).columnMarginMoveEnd(this, column);
            }
        }
    }

    //---------------------------------------------------------------+

    /**
     * Notifies listeners that column margin double click was received.
     */
    protected void fireColumnMarginDblClick(int column) {
        Object[] list = listenerList.getListenerList();
        for (int i = 0; i <= list.length - 2; i += 2) {
            if (list[i] == GridColumnListener.class) {
                ((GridColumnListener) list[i + 1]).columnMarginDblClick(this, column);
            }
        }
    }

    //---------------------------------------------------------------+

    /**
     * Notifies listeners that column/columns was moved
     */
    protected void fireColumnMoved(int fromCol, int toCol, int dest) {
        Object[] list = listenerList.getListenerList();
        for (int i = 0; i <= list.length - 2; i += 2) {
            if (list[i] == GridColumnListener.class) {
                ((GridColumnListener) list[i + 1]).columnsMoved(
                    this,
                    fromCol,
                    toCol,
                    dest);
            }
        }
    }
    //-------------------------------------------------------------------------

    public void addGridColumnListener(GridColumnListener l) {
        listenerList.add(GridColumnListener.class, l);
    }

    //---------------------------------------------------------------+

    public void removeGridColumnListener(GridColumnListener l) {
        listenerList.remove(GridColumnListener.class, l);
    }

    //---------------------------------------------------------------+

    /**
     * Notifies listeners that width of column was changed.
     * @param column (= the view column being resized)
     * @param oldWidth (= the previous column width)
     * @param newWidth (= the new column width)
     * @param isAdjusting (whether a column is still being resized)
     */
    public void fireColumnWidthChanged(
        int column,
        int oldWidth,
        int newWidth,
        boolean isAdjusting) {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == GridColumnListener.class) {
                ((GridColumnListener) listeners[i + 1]).columnWidthChanged(
                    this,
                    column,
                    oldWidth,
                    newWidth,
                    isAdjusting);
            }
        }
    }

    //---------------------------------------------------------------+

    /**
     * @return whether grid autoscrolls on cell focus change or not 
     */
    public boolean getGridAutoscrolls() {
        return mRowHeaderTable.getAutoscrolls();
    }

    //---------------------------------------------------------------+

    /**
     * Sets whether the Grid is auto-scrolling itself if updated
     * 
     * @param value
     */
    public void setGridAutoscrolls(boolean value) {
        mRowHeaderTable.setAutoscrolls(value);
    }

    //---------------------------------------------------------------+

    /**
     * Checks whether all underlying views are valid
     * @return boolean
     */
    public boolean isGridValid() {
        return mRowHeaderTable.isValid()
            & mContentTable.isValid()
            & mUpperLeftTable.isValid()
            & mColumnHeaderTable.isValid();
    }

    //---------------------------------------------------------------+

    /**
     * Changes the underlying selection model. The Grid might receive a
     * {@code MouseEvent} event for a previous model, hence the current selection
     * data must be passed.
     * 
     * @param rowIndex the row index
     * @param columnIndex the cxolumn index
     * @param toggle toggle flag
     * @param extend extend flag
     */
    public void changeSelection(
        int rowIndex,
        int columnIndex,
        boolean toggle,
        boolean extend) {
        // The state is read before the model changes because a toggle needs the previous value.
        boolean selected = isCellSelected(rowIndex, columnIndex);
        changeSelectionModel(
            getSelectionModel(),
            rowIndex,
            columnIndex,
            toggle,
            extend,
            selected);
        // handle the auto-scrolling of the focused cell 
        if (mRowHeaderTable.getAutoscrolls()) {
            scrollToCell(rowIndex, columnIndex);
        }
    }

    //---------------------------------------------------------------+

    /**
     * Changes the underlying selection model for this table and toggles the selection status.
     * 
     * @param sm the selection model
     * @param row the row index
     * @param col the column index
     * @param toggle toggle flag
     * @param extend extend flag
     * @param selected
     *             The selection state for rowIndex.
     */    
    private void changeSelectionModel(
        GridSelectionModel sm,
        int row,
        int col,
        boolean toggle,
        boolean extend,
        boolean selected) {
        // Shift extends the selection from the anchor; Ctrl toggles a single cell; a plain click
        // replaces the selection.
        if (extend) {
            if (toggle) {
                sm.setLeadAnchorIndex(row, col);
            } else {
                sm.setLeadSelectionIndex(row, col);
            }
        } else {
            if (toggle) {
                if (selected) {
                    sm.removeSelectionInterval(row, col, row, col);
                } else {
                    sm.addSelectionInterval(row, col, row, col);
                }
            } else {
                sm.setSelectionInterval(row, col, row, col);
            }
        }
    }

    //---------------------------------------------------------------+

    //--- implementation of GridSelectionListener ---
    /**
     * @see com.sap.platin.base.control.grid.GridSelectionListener#valueChanged(com.sap.platin.base.control.grid.GridSelectionEvent)
     */
    public void valueChanged(GridSelectionEvent e) {
        boolean isAdjusting = e.getValueIsAdjusting();
        // The first non-adjusting event after an adjusting sequence only ends the sequence; the
        // rows were already repainted while it was adjusting.
        if (rowSelectionAdjusting && !isAdjusting) {
            // end of an adjusting sequence - nothing to repaint
            rowSelectionAdjusting = false;
            return;
        }
        rowSelectionAdjusting = isAdjusting;
        if (getRowCount() == 0 || getColumnCount() == 0) {
            //table view is empty - no need to deal with the selection
            return;
        }
        selectionChanged(
            e.getFirstRowInedx(),
            e.getFirstColumnIndex(),
            e.getLastRowIndex(),
            e.getLastColumnIndex());
    }

    //---------------------------------------------------------------+

    protected void selectionChanged(int row1, int col1, int row2, int col2) {
        int firstRowIndex = limit(row1, 0, getRowCount());
        int firstColIndex = limit(col1, 0, getColumnCount());
        // A start in the header rows selects whole columns, so the repaint goes to the last row;
        // the same holds for header columns and the last column.
        int lastRowIndex = row1 <= mColHeaderRows 
            ? getRowCount()
            : limit(row2, 0, getRowCount());
        int lastColIndex = col1 <= mRowHeaderCols 
            ? getColumnCount()
            : limit(col2, 0, getColumnCount());
        // /get repaint area
        Rectangle firstRowRect = getCellRect(firstRowIndex, firstColIndex, true);
        Rectangle lastRowRect = getCellRect(lastRowIndex, lastColIndex, true);
        Rectangle dirtyRegion = firstRowRect.union(lastRowRect);
        repaint(dirtyRegion);
    }

    //---------------------------------------------------------------+

    /**
     * Limits <code>i</code> to fall into the borders <code>a</code> and <code>b</code>.
     * 
     * @param i the value to limit 
     * @param a lower boundary
     * @param b upper boundary
     * 
     * @return <code>i</code> clamped to the range [a, b]
     */
    protected int limit(int i, int a, int b) {
        // With a range of 0..10, -3 becomes 0 and 12 becomes 10.
        return Math.min(b, Math.max(i, a));
    }

    /********************************************************************************
     * Inner listener and event class
     *******************************************************************************/

    /**
     * The grid mouse handler class
     */
    class GridMouseHandler
        implements MouseListener, MouseMotionListener, AWTEventListener {
        // the currently dragged cells' coordinates
        private int mCurRow;
        private int mCurCol;
        // the initially pressed cellCoordinates
        private int mPressedRow;
        private int mPressedCol;
        // store the column beeing resized, -1 if not resizing
        private int trackingColumn = -1;
        private MouseEvent dndArmedEvent;
        private boolean mPopupArmed;
        // the popup factory
        private PopupFactory mPopFactory;
        private boolean mCellTipActive;
        /** Flag indicates that the CellTip is currently visible */
        private boolean mCellTipVisible;
        /** the cell tip popup */
        private javax.swing.Popup mCellTipPopup;
        // timer: displays cell tip popup
        private Timer mCellTipTimer;
        // timer: re-displays cell tip popup with a shorter delay
        private Timer mCellTipReshowTimer;
        /** CellTip mouse listener */
        private MouseAdapter mCellTipMouseAdapter = new CellTipMouseAdapter();
        private Window mCellTipWindow;
        /** Default toolkit. */
        private Toolkit mToolkit = Toolkit.getDefaultToolkit();

        public GridMouseHandler() {
            super();
            // fetch the popup factory 
            mPopFactory = PopupFactory.getSharedInstance();
            int ctInitDelay = ToolTipManager.sharedInstance().getInitialDelay();
            // The reshow delay is a third of the tooltip delay; with a 750 ms initial delay it is
            // 250 ms.
            int ctReshowDelay = ctInitDelay / 3;
            // the task is the same for both timers
            java.awt.event.ActionListener showCellTipAction =
                new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
                        showCellTip();
                    }
                };
            mCellTipTimer = new Timer(ctInitDelay, showCellTipAction);
            mCellTipTimer.setInitialDelay(ctInitDelay);
            mCellTipTimer.setRepeats(false);
            //
            mCellTipReshowTimer = new Timer(ctReshowDelay, showCellTipAction);
            mCellTipReshowTimer.setInitialDelay(ctReshowDelay);
            mCellTipReshowTimer.setRepeats(false);
        }

        //--- implementation of MouseListener ---
        /**
         * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
         */
        public void mouseClicked(MouseEvent e) {
        }

        //----------------------------------------+

        /**
         * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
         */
        public void mouseEntered(MouseEvent e) {
        }

        //----------------------------------------+

        /**
         * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
         */
        public void mouseExited(java.awt.event.MouseEvent e) {
            setHoverCell(-1, -1);
        }

        //----------------------------------------+

        /**
         * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
         */
        public void mousePressed(java.awt.event.MouseEvent e) {
            if (mCellTipTimer.isRunning()) {
                mCellTipTimer.stop();
            }
            if (e.isConsumed()) {
                return;
            }
            dndArmedEvent = null;
            // Everything below works in grid coordinates because each view numbers its own cells
            // from 0.
            MouseEvent e1 = Utils.convertMouseEvent(e.getComponent(), e, Grid.this);
            if (mGridMouseFilter != null) {
                mGridMouseFilter.mousePressed(e1);
            }
            if (e1.isConsumed()) {
                return;
            }
            GridTableView tableView = (GridTableView) e.getSource();
            // When a drag can start, the press is saved and the selection is left alone, so
            // dragging moves the current selection.
            if (isDragIsPossible(e1) && mapDragOperationFromModifiers(e1) != 0) {
                dndArmedEvent = e1;
                return;
            } else {
                if (!tableView.hasFocus() && tableView.isRequestFocusEnabled()) {
                    tableView.requestFocus();
                }
            }
            Point p = e.getPoint();
            int row = tableView.rowAtPoint(p);
            int col = tableView.columnAtPoint(p);
            // correct row and col if they point to a covered cell
            int gridRow = getOriginRow(
                row + tableView.getRowOffset(),
                col + tableView.getColumnOffset());
            int gridCol = getOriginColumn(
                row + tableView.getRowOffset(),
                col + tableView.getColumnOffset());
            boolean isCtrlDown = (e.getModifiersEx() & MouseEvent.CTRL_DOWN_MASK) != 0;
            boolean isShiftDown =
                (e.getModifiersEx() & MouseEvent.SHIFT_DOWN_MASK) != 0;
            boolean isMetaDown =
                (e.getModifiersEx() & MouseEvent.META_DOWN_MASK) != 0;
            boolean isButton3 = e.getButton() == MouseEvent.BUTTON3;
            // Row 0 and rows at or above it are treated as the header here, where column margins
            // can be grabbed.
            boolean isHeader = gridRow <= 0;

            // this detects the column position near the borders in header area
            if (isHeader) {
                Rectangle r = tableView.getCellRect(0, col, true);
                // Pressing within 3 pixels of either column border starts a margin action instead
                // of a selection.
                r.grow(-3, 0);
                if (!r.contains(p)) {
                    // On the left border the margin belongs to the previous column; with the press
                    // near the left edge of column 4, column 3 is resized.
                    trackingColumn = (p.x - r.x) < (r.x + r.width - p.x)
                        ? gridCol - 1
                        : gridCol;
                    if (e.getClickCount() == 1) {
                        fireColumnMarginMoveStart(trackingColumn);
                    } else if (e.getClickCount() == 2) {                        
                        setResizingColumn(null);
                        fireColumnMarginDblClick(trackingColumn);
                        trackingColumn = -1;
                    }
                    return;
                }
            }
            // check if the editor accepts the click
            CellEditor editor = getCellEditor();
            if (!e.isPopupTrigger() &&
                (editor == null || editor.shouldSelectCell(e1))) {
                mPressedCol = gridCol;
                mPressedRow = gridRow;
                // A right-click on a selected cell keeps the selection, so a context menu can act
                // on all of it.
                if (isCellSelected(gridRow, gridCol) && isButton3) {
                    // click on an already selected cell with right button:
                    // just keep selection and change the current cell
                    setCurrentCell(gridRow, gridCol);
                } else {
                    // click outside the selection or press button1
                    mSelectionModel.setValueIsAdjusting(true);
                    changeSelection(gridRow, gridCol, isCtrlDown | isMetaDown, isShiftDown);
                }
            } 
            if (e.isPopupTrigger()) {
                triggerPopup(gridRow, gridCol, e1);
            } else if (e.getClickCount() == 2) {
                fireCellDblClicked(gridRow, gridCol, e1);
            }
        }

        //----------------------------------------+

        private void triggerPopup(int row, int col, MouseEvent e) {
            mPopupArmed = true;
            fireCellContextMenu(row, col, e);
        }

        //----------------------------------------+

        private boolean isSingleSelectionMode(){
            return mSelectionModel.getRowSelectionMode() == ListSelectionModel.SINGLE_SELECTION
            || mSelectionModel.getColumnSelectionMode() == ListSelectionModel.SINGLE_SELECTION;
        }

        //----------------------------------------+

        private boolean isDragIsPossible(MouseEvent e) {
            // the event source is the grid
            Grid grid = (Grid) e.getSource();
            if (grid.getTransferHandler() == null) {
                return false;
            }
            return mDNDSelectionFilter != null ? mDNDSelectionFilter.isDNDPossible(e) : false;
        }

        //----------------------------------------+

        private int mapDragOperationFromModifiers(MouseEvent e) {
            int mods = e.getModifiersEx();
            // A drag is only mapped for button 1; any other button gives NONE.
            if ((mods & InputEvent.BUTTON1_DOWN_MASK) != InputEvent.BUTTON1_DOWN_MASK) {
                return TransferHandler.NONE;
            }
            TransferHandler th = getTransferHandler();
            if (th != null) {
                int j = th.getSourceActions((JComponent) e.getSource());
                int k = TransferHandler.NONE;
                // Shift asks for MOVE, Ctrl for COPY, both together for nothing; with no modifier
                // MOVE is preferred when the handler supports it, then COPY.
                switch (mods & (InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK)) {
                    case InputEvent.SHIFT_DOWN_MASK:
                        k = TransferHandler.MOVE;
                        break;
                    case InputEvent.CTRL_DOWN_MASK:
                        k = TransferHandler.COPY;
                        break;
                    case InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK:
                        k = TransferHandler.NONE;
                        break;
                    default:
                        if ((j & TransferHandler.MOVE) != 0) {
                            k = TransferHandler.MOVE;
                            break;
                        }
                        if ((j & TransferHandler.COPY) != 0) {
                            k = TransferHandler.COPY;
                        }
                        break;
                }
                return k;
            }
            return TransferHandler.NONE;
        }

        //----------------------------------------+

        /**
         * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
         */
        public void mouseReleased(java.awt.event.MouseEvent e) {
            // clear drag state
            dndArmedEvent = null;
            // respect possible consumption in popup handler
            if (e.isConsumed()) {
                // The margin state is reset even for a consumed event, so a later drag is not
                // taken as a resize.
                trackingColumn = -1;
                return;
            }
            // convert event
            MouseEvent e2 = SwingUtilities.convertMouseEvent(
                (java.awt.Component) e.getSource(),
                e,
                Grid.this);
            if(mGridMouseFilter != null) {
                mGridMouseFilter.mouseReleased(e2);
            }
            if (e2.isConsumed()) {
                return;
            }
            int row = rowAtPoint(e2.getPoint());
            int col = columnAtPoint(e2.getPoint());
            // A release outside any cell ends the gesture without click events; only in single
            // selection mode does the current cell follow the last dragged cell.
            if ((trackingColumn <= 0) && (row == -1 || col == -1)) {
                if(isSingleSelectionMode()){
                    // adjust current cell
                    Grid.this.setCurrentCell(mCurRow, mCurCol);
                }
                // switch off adjusting if set to true in mousePressed()
                getSapGridSelectionModel().setValueIsAdjusting(false);
                return;
            }
            if (e2.isPopupTrigger()) {
                this.triggerPopup(row, col, e2);
            } else {
                // Column 0 never counts as a tracked margin here, so a margin press on the header
                // column falls through to the normal click handling.
                if (trackingColumn > 0) {
                    // notify 
                    if(e.getClickCount() < 2) { 
                        fireColumnMarginMoveEnd(trackingColumn);
                    }
                    trackingColumn = -1;
                    return;
                } else if (isSingleSelectionMode()) {
                    // adjust current cell
                    Grid.this.setCurrentCell(row, col);
                }
                // A click event is sent only when anchor and lead match, so a drag that extended
                // the selection does not count as a click.
                if (mSelectionModel.getAnchorSelecitonColIndex() 
                    == mSelectionModel.getLeadSelectionColIndex()
                    && mSelectionModel.getAnchorSelectionRowIndex() 
                    == mSelectionModel.getLeadSelectionRowIndex()) {
                    // no multi-range selection occured
                    fireCellClicked(row, col, e2);

                }
            }
            // clear popup trigger
            mPopupArmed = false;
            // switch off adjusting if set to true in mousePressed()
            getSapGridSelectionModel().setValueIsAdjusting(false);
        }

        //---------------------------------------------------------------+

        //--- implementation of java.awt.event.MouseMotionListener ---
        /**
         * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
         */
        public void mouseDragged(java.awt.event.MouseEvent e) {
            boolean isShiftPressed = (e.getModifiersEx() & MouseEvent.SHIFT_DOWN_MASK ) != 0;
            // A drag is ignored while a popup is open, a column is being dragged, Shift is pressed
            // or an editor is active.
            if(mPopupArmed == true || getColumnDragPosition() >= 0 
                || isShiftPressed || isEditing()) {
                return;
            }
            if(mGridMouseFilter != null) {
                MouseEvent e1 = Utils.convertMouseEvent(e.getComponent(), e, Grid.this);
                mGridMouseFilter.mouseDragged(e1);
                if(e1.isConsumed()) {
                    return;
                }
            }

            if (dndArmedEvent != null) {
                e.consume();
                int action = mapDragOperationFromModifiers(e);
                // Don't start drag if there's no action
                if (action == TransferHandler.NONE) {
                    return;
                }
                // Check to see if we have started a drag gesture
                int dx = Math.abs(e.getX() - dndArmedEvent.getX());
                int dy = Math.abs(e.getY() - dndArmedEvent.getY());
                // The drag starts only after the pointer moves beyond the system drag threshold
                // from the press point, so small movements during a click do not start one.
                if (dx > DragSource.getDragThreshold() 
                    || dy > DragSource.getDragThreshold()) {
                    JComponent c = (JComponent) dndArmedEvent.getSource();
                    TransferHandler th = c.getTransferHandler();
                    th.exportAsDrag(c, dndArmedEvent, action);
                    dndArmedEvent = null;
                }
                return;
            } else {
                if (trackingColumn > 0) {
                    // do not select lines while resizing column
                    return;
                }
                GridTableView tableView = (GridTableView) e.getSource();
                Point p = e.getPoint();
                int col = tableView.columnAtPoint(p);
                int row = tableView.rowAtPoint(p);

                if (row >= 0 && col >= 0) {
                    col += tableView.getColumnOffset();
                    row += tableView.getRowOffset();
                } else {
                    // the mouse left the view - resolve the cell in grid coordinates
                    Point gridPoint = SwingUtilities.convertPoint((Component) e.getSource(), e.getPoint(), Grid.this);
                    // Outside the view, the cell is looked up in grid coordinates; if there is
                    // none either, the last dragged cell is kept so the selection does not jump.
                    row = row < 0 ? rowAtPoint(gridPoint) : row + tableView.getRowOffset();
                    col = col < 0 ? columnAtPoint(gridPoint) : col + tableView.getColumnOffset();
                    row = row < 0 ? mCurRow : row;
                    col = col < 0 ? mCurCol : col;
                }
                // do not extend into the headers if the press was in the content
                col = mPressedCol > 0 ? Math.max(1, col) : col;
                row = mPressedRow > 0 ? Math.max(1, row) : row;
                if (row != mCurRow || col != mCurCol) {
                    changeSelection(row, col, false, true);
                    mCurRow = row;
                    mCurCol = col;
                }
            }
        }

        //----------------------------------------+

        /**
         * Fires CellTip popup
         */
        public void mouseMoved(java.awt.event.MouseEvent e) {
            java.awt.Point p = e.getPoint();
            GridTableView tableView = (GridTableView)e.getSource();
            int row = tableView.rowAtPoint(p) + tableView.getRowOffset();
            int col = tableView.columnAtPoint(p) + tableView.getColumnOffset();
            boolean overCell = tableView.rowAtPoint(p) >= 0 && tableView.columnAtPoint(p) >= 0;
            setHoverCell(overCell ? row : -1, overCell ? col : -1);
            // Display CellTip popup on cell content, not headers
            if (col < 0 || row <= 0) {
                return;
            }
            // mouse moved to another cell
            if (row != mCurRow || col != mCurCol) {
                mCurRow = row;
                mCurCol = col;
                GridCell renderer = getCellControl(row, col);
                // prepare style for tip component creation
                prepareRendererStyle(row, col, mRendererStyle);
                Component cellTipComp = renderer.getCellTipComponent(Grid.this, mRendererStyle, row, col);
                // no cell tip component for this cell
                if (cellTipComp == null) {
                    return;
                }
                Component c = renderer.getGridCellRendererComponent(Grid.this, mRendererStyle, false, false, false, row, col);
                int colWidth = 0;
                // Cell possibly spans multiple columns
                CellInterval interval = getCoveredCellsRowCol(row, col);
                if(interval != null){
                    for(int i = interval.mStartCol; i <= interval.mEndCol; i++){
                        colWidth += getColumn(i).getWidth();
                    }
                } else {
                    colWidth = getColumn(col).getWidth();
                }
                Dimension prefSize = c.getPreferredSize();
                int prefWidth = prefSize.width;                
                // The tip is only needed when the content is wider than the cell, or than all
                // columns of a span together.
                if (prefWidth > colWidth) {
                    java.awt.Point loc = getLocationOnScreen();
                    Rectangle cBounds = getCellRect(row, col, true);
                    // Overwrite height
                    prefSize.height = cBounds.height;
                    cellTipComp.setPreferredSize(prefSize);
                    mCellTipPopup =
                        mPopFactory.getPopup(
                            null,
                            cellTipComp,
                            cBounds.x + loc.x,
                            cBounds.y + loc.y);
                    mCellTipWindow = SwingUtilities.windowForComponent(cellTipComp);
                    // Popup should appear at the end of the initial delay
                    if (mCellTipTimer.isRunning()) {
                        mCellTipTimer.restart();
                    } else if (!mCellTipActive) {
                        mCellTipTimer.start();
                    } else {
                        // a tip was shown recently - use the shorter reshow delay
                        mCellTipReshowTimer.start();
                    }
                } else {
                    // content fits into the cell -> stop all Timers and deactivate the Tip
                    mCellTipTimer.stop();
                    mCellTipReshowTimer.stop();
                    mCellTipActive = false;
                }
            }
        }

        //---------------------------------------------------------------+

        /** MouseAdapter for cell tip component */
        class CellTipMouseAdapter extends MouseAdapter {
            /**
             * Hide tip window and redispatch the mouse event.
             */
            public void mousePressed(MouseEvent e) {
                mCellTipWindow.setVisible(false);
                dispatchUnder(e);
            }

            /**
             * Redispatch the mouse event.
             */
            public void mouseDragged(MouseEvent e) {
                dispatchUnder(e);
            }

            /**
             * Hide tip and redispatch the mouse event.
             */
            public void mouseReleased(MouseEvent e) {
                mCellTipActive = false;
                hideCellTip();
                dispatchUnder(e);
            }

            /**
             * The tip lies over the cell, so its mouse events are passed on to the view below with
             * a fresh event in grid coordinates, keeping clicks on the cell working.
             */
            void dispatchUnder(MouseEvent e) {
                java.awt.Point p = e.getLocationOnScreen();
                SwingUtilities.convertPointFromScreen(p, Grid.this);

                GridTableView tableView = getViewAtPoint(p);
                // Redispatch the mouse event to the grid view under the pointer
                // to make cell selection working
                MouseEvent me = new MouseEvent(
                    Grid.this,
                    e.getID(),
                    e.getWhen(),
                    e.getModifiers(),
                    p.x,
                    p.y,
                    e.getClickCount(),
                    e.isPopupTrigger());
                tableView.dispatchEvent(Utils.convertMouseEvent(Grid.this, me, tableView));
            }
        }

        //---------------------------------------------------------------+

        /**
         * Hide the cell tip component by removing all listeners
         * and hiding the popup.
         */
        void hideCellTip() {
            // The listeners are removed only if they were added, so calling this twice does
            // nothing the second time.
            if (mCellTipVisible) {
                mCellTipWindow.removeMouseMotionListener(mCellTipMouseAdapter);
                mCellTipWindow.removeMouseListener(mCellTipMouseAdapter);
                mToolkit.removeAWTEventListener(this);
                mCellTipPopup.hide();
                mCellTipVisible = false;
            }
        }

        //---------------------------------------------------------------+

        /**
         * Show a cell tip popup; add all listeners.
         */
        void showCellTip() {
            mCellTipWindow.addMouseListener(mCellTipMouseAdapter);
            mCellTipWindow.addMouseMotionListener(mCellTipMouseAdapter);
            // A global mouse-motion listener is needed because the pointer can leave the tip
            // without any event reaching the tip window.
            mToolkit.addAWTEventListener(this, AWTEvent.MOUSE_MOTION_EVENT_MASK);
            mCellTipPopup.show();
            mCellTipActive = true;
            mCellTipVisible = true;
        }

        //---------------------------------------------------------------+

        /**
         * Implementation of AWTEventListener. Hides the CellTip
         * once the mouse is moved outside of its window.
         * @param event AWTEvent
         */
        public void eventDispatched(AWTEvent event) {
            MouseEvent me = (MouseEvent) event;
            if (me.getID() == MouseEvent.MOUSE_MOVED) {
                // Only MOUSE_MOVED is checked; the tip hides as soon as the pointer leaves its
                // screen bounds.
                if (!mCellTipWindow.getBounds().contains(me.getLocationOnScreen())) {
                    hideCellTip();
                }
            }
        }
    }

    //---------------------------------------------------------------+

    /**
     * Searches in mIdCellControlMap for a control which is stored with the current control-id.
     * 
     * @param row the row index
     * @param column the column index
     * @return the table cell renderer
     */
    public AbstractGridCell getCellControl(int row, int column) {
        GridCellStyle style = new GridCellStyle();
        composeStyleRowCol(row, column, style);
        // The cell's composed style names the control id used to render and edit it.
        int id = style.getControl();
        return mIdCellControlMap.get(id);
    }

    //---------------------------------------------------------------+

    /**
     * Prepares the editor for the cell
     * 
     * @param editor the table cell editor
     * @param row the row index
     * @param column the column index
     * 
     * @return Component
     */
    public java.awt.Component prepareEditor(TableCellEditor editor, int row, int column) {
        boolean isSelected = isCellSelected(row, column);
        prepareEditorStyle(row, column, mEditorStyle);
        GridCell cell = (GridCell) editor;
        Component comp = cell.getGridCellEditorComponent(
            this,
            mEditorStyle,
            isSelected,
            row,
            column);
        return comp;
    }

    //---------------------------------------------------------------+

    /**
     * Prepares the style for the cell editor.
     * 
     * @param row the row index
     * @param column the column index
     * @param style the style to receive the complete editor style
     */
    protected void prepareEditorStyle(int row, int column, GridCellStyle style) {
        composeStyleRowCol(row, column, style);
        if (mStyleFilter != null) {
            mStyleFilter.prepareGridStyle(row, column, style);
        }
    }

    //---------------------------------------------------------------+

    /**
     * Prepares the renderer for the cell
     * 
     * @param renderer the table cell renderer
     * @param row the row index
     * @param column the column index
     * 
     * @return Component
     */
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        boolean isSelected = isCellSelected(row, column);
        boolean  isCurrent = isCurrentCell(row, column);
        // The focus ring is shown only when one of the four views owns the focus.
        boolean hasFocus = isCurrent && hasGridFocus();
        prepareRendererStyle(row, column, mRendererStyle);
        // prepare curr cell renderer component 
        return ((GridCell) renderer).getGridCellRendererComponent(
            this,
            mRendererStyle,
            isSelected,
            hasFocus,
            isCurrent,
            row,
            column);
    }

    //---------------------------------------------------------------+

    public boolean hasGridFocus() {
        return mRowHeaderTable.isFocusOwner()
            || mContentTable.isFocusOwner()
            || mUpperLeftTable.isFocusOwner()
            || mColumnHeaderTable.isFocusOwner();
    }

    //---------------------------------------------------------------+

    /**
     * Prepares the style for the cell renderer.
     * 
     * @param row the row index
     * @param column the column index
     * @param style the style to receive the complete renderer style
     */
    protected void prepareRendererStyle(int row, int column, GridCellStyle style) {
        composeStyleRowCol(row, column, style);
        if (mStyleFilter != null) {
            mStyleFilter.prepareGridStyle(row, column, style);
        }
    }

    //---------------------------------------------------------------+

    //--- implementation of GridModelListener ---
    /**
     * Propagates model events to the underlying components
     */
    public void gridChanged(GridModelEvent e) {
        // Type 1 means insertion, -1 deletion and 0 a data change; a start row of -1 means whole
        // columns, a start column of -1 means whole rows.
        int type = e.getType();
        // resize the view
        if (type == 1) {
            // insertion
            if (e.getStartRow() == -1) {
                tableColumnsInserted(e);
            }
            if (e.getStartCol() == -1) {
                tableRowsInserted(e);
            }
        } else if (type == -1) {
            // deletion
            if (e.getStartRow() == -1) {
                tableColumnsDeleted(e);
            }
            if (e.getStartCol() == -1) {
                tableRowsDeleted(e);
            }
        } else if (type == 0) {
            // some data changed in the model - perform repainting
            int startRow = e.getStartRow();
            int endRow = e.getEndRow();
            int startCol = e.getStartCol();
            int endCol = e.getEndCol();
            // -1 on any bound means the full extent in that direction.
            if (startRow == -1) {
                startRow = 0;
            }
            if (endRow == -1) {
                endRow = getRowCount();
            }
            if (startCol == -1) {
                startCol = 0;
            }
            if (endCol == -1) {
                endCol = mDataModel.getColumnCount() - 1;
            }

            Rectangle rect = getCellRect(startRow, convertColumnIndexToView(startCol), true);
            // The rectangle is built column by column because a model column range does not have
            // to be contiguous in the view after columns were moved.
            for (int i = startCol + 1; i <= endCol; i++) {
                rect = rect.union(getCellRect(startRow, convertColumnIndexToView(i), true));
            }
            rect = rect.union(getCellRect(endRow, startCol, true));
            repaint(rect);
        }
    }

    //---------------------------------------------------------------+

    private void tableColumnsInserted(GridModelEvent e) {
        int start = e.getStartCol();
        int end = e.getEndCol();
        if (start < 0) {
            start = 0;
        }
        if (end < 0) {
            end = mDataModel.getColumnCount() - 1;
        }

        // adjust selection - length = insert-area
        int length = end - start + 1;
        mSelectionModel.insertColIndexInterval(start, length);
        // shift the model indices of the following columns
        int colCount = mColumnModel.getColumnCount();
        for (int i = 0; i < colCount; i++) {
            GridColumn column = mColumnModel.getColumn(i);
            int modelIndex = column.getModelIndex();
            // Existing columns at or after the insert point get higher model indices before the
            // new columns are added, so no two columns share a model index.
            if (modelIndex >= start) {
                column.setModelIndex(modelIndex + length);
            }
        }

        // add the columns to the view - one by one
        for (int i = 0; i < length; i++) {
            // A new column's model index equals its view position here, which holds only while the
            // view order still matches the model order at that point.
            mColumnModel.addColumn(start + i, new GridColumn(start + i));
        }

        // The current column is shifted directly without a repaint or a listener event.
        if (mCurrentCellColIdx >= 0 && mCurrentCellColIdx >= start) {
            mCurrentCellColIdx += length;
        }

        if (hasSpans()) {
            updateColInsertIntervals(start, length);
        }

        resizeAndRepaint();
    }

    //---------------------------------------------------------------+

    private void tableColumnsDeleted(GridModelEvent e) {
        int start = e.getStartCol();
        int end = e.getEndCol();
        int curCol = getCurrentCellCol();

        if (start < 0) {
            start = 0;
        }
        if (end < 0) {
            end = getColumnCount();
        }

        // remove columns from view
        int deletedCount = end - start + 1;

        // Each model column is looked up in the view again because removing one column shifts the
        // view positions of the later ones.
        for (int i = start; i <= end; i++) {
            int idx = convertColumnIndexToView(i);
            mColumnModel.removeColumn(idx);
        }
        // shift the model indices of the following columns
        int colCount = mColumnModel.getColumnCount();
        for (int i = 0; i < colCount; i++) {
            GridColumn column = mColumnModel.getColumn(i);
            int modelIndex = column.getModelIndex();
            if (modelIndex > end) {
                column.setModelIndex(modelIndex - deletedCount);
            }
        }

        // adjust selection model
        mSelectionModel.removeColIndexInterval(start, end);

        // correct the cursor position once the cursor was located in the deleted range
        if (curCol > end) {
            setCurrentCellCol(curCol - deletedCount);
        } else if (curCol >= start) {
            setCurrentCellCol(start - 1);
        }

        if (hasSpans()) {
            updateColumnRemoveIntervals(start, end);
        }
        resizeAndRepaint();
    }

    //---------------------------------------------------------------+

    private void tableRowsInserted(GridModelEvent e) {
        int start = e.getStartRow();
        int end = e.getEndRow();
        if (start < 0) {
            start = 0;
        }
        if (end < 0) {
            end = getRowCount();
        }
        int length = end - start + 1;
        mSelectionModel.insertRowIndexInterval(start, length);
        mRowModel.insertRows(start, length);
        if (mCurrentCellRowIdx >= 0 && mCurrentCellRowIdx >= start) {
            // The shifted current row is capped at the new row count.
            setCurrentCellRow(Math.min(getRowCount(), mCurrentCellRowIdx + length));
        }

        if (hasSpans()) {
            updateRowInsertIntervals(start, length);
        }

        resizeAndRepaint();
    }

    //---------------------------------------------------------------+

    private void updateRowRemoveIntervals(int start, int end) {
        ArrayList<CellInterval> toRemove = new ArrayList<CellInterval>();
        for (CellInterval interval : mCoveredCellsList) {
            if (start > interval.mEndRow) {
                // not affected
                continue;
            }
            if (end < interval.mStartRow) {
                // after del-area
                interval.mStartRow -= (end - start + 1);
                interval.mEndRow -= (end - start + 1);
            } else if (start > interval.mStartRow) {
                // deleted area starts inside the span
                interval.mEndRow = end < interval.mEndRow 
                    ? (interval.mEndRow - end) + start - 1
                    : start - 1;
            } else {
                // deleted area starts before or at the span start
                interval.mStartRow = start;
                // shift back all
                interval.mEndRow -= (end - start + 1);
            }
            // A span reduced to one cell is no longer a merge and is removed after the loop, so
            // the list is not changed while it is being iterated.
            if (interval.getRowCount() == 1 && interval.getColCount() == 1) {
                toRemove.add(interval);
            }
        }
        // remove pseudo-spans (1x1)
        if (toRemove.size() > 0) {
            mCoveredCellsList.removeAll(toRemove);
        }
    }

    //---------------------------------------------------------------+

    private void updateColumnRemoveIntervals(int start, int end) {
        ArrayList<CellInterval> toRemove = new ArrayList<CellInterval>();
        for (CellInterval interval : mCoveredCellsList) {
            if (start > interval.mEndCol) {
                // not affected
                continue;
            }
            if (end < interval.mStartCol) {
                // after del-area
                interval.mStartCol -= (end - start + 1);
                interval.mEndCol -= (end - start + 1);
            } else if (start > interval.mStartCol) {
                // deleted area starts inside the span
                interval.mEndCol = end < interval.mEndCol 
                    ? (interval.mEndCol - end) + start - 1 
                    : start - 1;
            } else {
                // deleted area starts before or at the span start
                interval.mStartCol = start;
                // shift back all
                interval.mEndCol -= (end - start + 1);
            }
            if (interval.getRowCount() == 1 && interval.getColCount() == 1) {
                toRemove.add(interval);
            }
        }
        // remove pseudo-spans (1x1)
        if (toRemove.size() > 0) {
            mCoveredCellsList.removeAll(toRemove);
        }
    }

    //---------------------------------------------------------------+

    private void updateRowInsertIntervals(int start, int length) {
        for (CellInterval interval : mCoveredCellsList) {
            // Rows inserted at or before the span start shift the whole span; rows inserted inside
            // it make it taller; rows after its end leave it as it is.
            if (start <= interval.mStartRow) {
                interval.mStartRow += length;
                interval.mEndRow += length;
            } else if (start <= interval.mEndRow) {
                interval.mEndRow += length;
            }
        }
    }

    //---------------------------------------------------------------+

    private void updateColInsertIntervals(int start, int length) {
        for (CellInterval interval : mCoveredCellsList) {
            if (start <= interval.mStartCol) {
                interval.mStartCol += length;
                interval.mEndCol += length;
            } else if (start <= interval.mEndCol) {
                interval.mEndCol += length;
            }
        }
    }

    //---------------------------------------------------------------+

    private void tableRowsDeleted(GridModelEvent e) {
        int start = e.getStartRow();
        int end = e.getEndRow();
        int curRow = getCurrentCellRow();
        if (start < 0) {
            start = 0;
        }
        if (end < 0) {
            end = getRowCount();
        }
        // remove rows from view
        int deletedCount = end - start + 1;
        mSelectionModel.removeRowIndexInterval(start, end);
        mRowModel.removeRows(start, deletedCount);

        if (curRow > end) {
            setCurrentCellRow(curRow - deletedCount);
        } else if (curRow >= start) {
            int rowCount = getRowCount();
            // A current row inside the deleted range moves to the first row after it, or to the
            // last row if none follows; in an empty grid it becomes -1.
            setCurrentCellRow(
                rowCount == 0 
                    ? -1 
                    : start > rowCount 
                        ? rowCount 
                        : start);
        }

        if (hasSpans()) {
            updateRowRemoveIntervals(start, end);
        }
        resizeAndRepaint();
    }

    //---------------------------------------------------------------+

    /**
     * Processes key presses; does nothing in this class.
     * 
     * @param e key event
     *
     * @return false
     */
    protected boolean processKeyPress(KeyEvent e) {
        return false;
    }

    /******************************************************************************
     * Inner listener class
     *******************************************************************************/
    /**
     * The listener class that keeps the header views scrolled in sync with
     * the content view.
     */
    class GridHeaderChangeListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            JViewport viewport = Grid.this.getViewport();
            JViewport rowHead = Grid.this.getRowHeader();
            JViewport colHead = Grid.this.getColumnHeader();
            // Scrolling a header moves the content along the same axis, keeping all views aligned.
            if (rowHead == e.getSource()) {
                Point p = viewport.getViewPosition();
                p.y = rowHead.getViewPosition().y;
                viewport.setViewPosition(p);
            } else if (colHead == e.getSource()) {
                Point p = viewport.getViewPosition();
                p.x = colHead.getViewPosition().x;
                viewport.setViewPosition(p);
            }
        }
    }

    /**
     * Handles D'n'D functionality of sub-views
     * 
     */
    class GridTableViewTransferHandler extends TransferHandler {

        /**
         * serialVersionUID
         */
        private static final long serialVersionUID = 6954819879593172338L;

        private Grid mGrid;

        public GridTableViewTransferHandler(Grid grid) {
            mGrid = grid;
        }

        @Override
        public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
            // we pass the handling to the default grid transfer handler
            TransferHandler gridTH = mGrid.getTransferHandler();
            if (gridTH != null) {
                return gridTH.canImport(mGrid, transferFlavors);
            }
            return false;
        }

        @Override
        public void exportAsDrag(JComponent comp, InputEvent e, int action) {
            // we pass the handling to the default grid transfer handler
            TransferHandler gridTH = mGrid.getTransferHandler();
            if (gridTH != null) {
                if (e instanceof MouseEvent) {
                    // The event is moved to grid coordinates because the grid handler works with
                    // grid cells.
                    e = SwingUtilities.convertMouseEvent(comp, (MouseEvent) e, mGrid);
                }
                gridTH.exportAsDrag(mGrid, e, action);
            }
        }

        @Override
        public void exportToClipboard(JComponent comp, Clipboard clip, int action)
            throws IllegalStateException {
            // we pass the handling to the default grid transfer handler
            TransferHandler gridTH = mGrid.getTransferHandler();
            if (gridTH != null) {
                gridTH.exportToClipboard(mGrid, clip, action);
            }
        }

        @Override
        public int getSourceActions(JComponent c) {
            // we pass the handling to the default grid transfer handler
            TransferHandler gridTH = mGrid.getTransferHandler();
            if (gridTH != null) {
                return gridTH.getSourceActions(mGrid);
            }
            return 0;
        }

        @Override
        public Icon getVisualRepresentation(Transferable t) {
            // we pass the handling to the default grid transfer handler
            TransferHandler gridTH = mGrid.getTransferHandler();
            if (gridTH != null) {
                return gridTH.getVisualRepresentation(t);
            }
            return null;
        }

        @Override
        public boolean importData(JComponent comp, Transferable t) {
            // we pass the handling to the default grid transfer handler
            TransferHandler gridTH = mGrid.getTransferHandler();
            if (gridTH != null) {
                return gridTH.importData(mGrid, t);
            }
            return false;
        }
    }

    /**
     * Creates a viewport that aligns the view position to the cell borders.
     */
    @Override
    protected JViewport createViewport() {
        return new GridViewport();
    }

    class GridViewport extends JViewport {
        /**
         * serialVersionUID
         */
        private static final long serialVersionUID = 8201302922404076871L;

        // the 'x' value of the current viewPos
        private int mOldAdjCol;

        @Override
        public void setViewPosition(Point p) {
            // Only the main viewport snaps; the header viewports follow it through their own
            // scroll position.
            if (this == Grid.this.getViewport()) {
                // adjust column position
                int col = mContentTable.columnAtPoint(p);
                // Column positions are measured from the first unfrozen column; with one frozen
                // column (indices 0 and 1) the content starts at column 2, so x = position(col +
                // 2) - position(2).
                int adjCol = mColumnModel
                        .getColumnPosition(col + m_nFrozenCols + 1) 
                    - mColumnModel.getColumnPosition(m_nFrozenCols + 1);
                // A column at least as wide as the viewport is not snapped, so it can still be
                // scrolled through in pixels.
                if ((mColumnModel.getColumn(col + m_nFrozenCols + 1)).getWidth() 
                    < getVisibleRect().width) {
                    p.x = adjCol;
                }
                // adjust row position
                int row = mContentTable.rowAtPoint(p);
                int adjRow = 
                    mRowModel.getRowPosition(row + m_nFrozenRows + 1) 
                    - mRowModel.getRowPosition(m_nFrozenRows + 1);
                // Rows are always snapped to their top border.
                p.y = adjRow;
                // A span across the frozen border is drawn partly in two views, so it is repainted
                // after a horizontal scroll.
                if (m_nFrozenCols > 0 
                    // the horizontal position has changed
                    && adjCol != mOldAdjCol 
                    && Grid.this.hasSpans()) {
                    // repaint visible spans crossing the frozen columns border
                    int startRow = getFirstVisibleRow();
                    int endRow = getLastVisibleRow();
                    for (CellInterval interval : mCoveredCellsList) {
                        if (interval.getStartColumn() <= m_nFrozenCols 
                            && interval.getEndColumn() > m_nFrozenCols
                            // only paint visible cells
                            && interval.getEndRow() > startRow
                            && interval.getStartRow() < endRow) {
                            repaint(getCellRect(
                                interval.getStartRow(),
                                interval.getStartColumn(),
                                true));
                        }
                    }
                }
                mOldAdjCol = adjCol;
            }
            super.setViewPosition(p);
        }
    }

    /**
     *  Aligns the scrollbar values to the cell borders once the adjustment is finished.
     */
    class GridScrollBarChangeListener implements ChangeListener {
        private boolean mIsHorizontal;

        /**
         * orientation follows JScrollBar: 0 is horizontal, 1 is vertical.
         */
        public GridScrollBarChangeListener(int orientation) {
            mIsHorizontal = orientation == JScrollBar.HORIZONTAL;
        }

        public void stateChanged(ChangeEvent e) {
            JScrollBar sb = mIsHorizontal ? getHorizontalScrollBar() : getVerticalScrollBar();
            // adjust scrolling position
            int value = sb.getValue();
            // Snapping waits until the user lets go of the scrollbar, so the thumb does not jump
            // while being dragged.
            if(sb.getValueIsAdjusting()) {
                return;
            }
            
            if(!mIsHorizontal) {
                int row = mContentTable.rowAtPoint(new Point(0, value));
                sb.setValue(
                    mRowModel.getRowPosition(row + m_nFrozenRows + 1)
                        - mRowModel.getRowPosition(m_nFrozenRows + 1));
                
            } else {
                int column = mContentTable.columnAtPoint(new Point(value, 0));
                // As in the viewport, a column wider than the visible area keeps its pixel
                // position.
                if((mColumnModel.getColumn(column + m_nFrozenCols + 1)).getWidth() 
                    < mContentTable.getVisibleRect().width) {
                        sb.setValue(
                            mColumnModel.getColumnPosition(column + m_nFrozenCols + 1) 
                                - mColumnModel.getColumnPosition(m_nFrozenCols + 1));    
                }
            }
        }
    }

    protected void resizeAndRepaint() {
        mUpperLeftTable.revalidate();
        mColumnHeaderTable.revalidate();
        mRowHeaderTable.revalidate();
        mContentTable.revalidate();
        mUpperLeftTable.repaint();
        mColumnHeaderTable.repaint();
        mRowHeaderTable.repaint();
        mContentTable.repaint();
    }

    //------ ColumnModelListener-Implementation
    /**
     * @see com.sap.platin.base.control.grid.GridColumnModelListener#columnAdded(int)
     */
    public void columnAdded(int columnIndex) {
        // terminate edit mode
        if (isEditing()) {
            removeEditor();
        }
    }

    //---------------------------------------------------------------+

    /**
     * Posts an undo edit for programmatic width changes and notifies the
     * {@link GridColumnListener}s about the width change.
     * 
     * @see com.sap.platin.base.control.grid.GridColumnModelListener#columnMarginChanged(int, int, int)
     */
    public void columnMarginChanged(int columnIndex, int oldWidth, int newWidth) {
        GridColumn resizingColumn = getResizingColumn();
        // Necessary when a column's width is changed with the mouse from the end user.
        if (resizingColumn != null) {
            resizingColumn.setPreferredWidth(resizingColumn.getWidth());
        } else {
            postUndoEdit(new ColumnWidthUndoableEdit(getColumn(columnIndex), oldWidth, newWidth));
        }
        // isAdjusting is true while the mouse still holds a column, so listeners can tell
        // intermediate widths from the final one.
        fireColumnWidthChanged(columnIndex, oldWidth, newWidth, getResizingColumn() != null);
        resizeAndRepaint();
    }

    //---------------------------------------------------------------+

    /**
     * Moves the column selection with the moved columns.
     * 
     * @see com.sap.platin.base.control.grid.GridColumnModelListener#columnsMoved(int, int, int)
     */
    public void columnsMoved(int from, int to, int dest) {
        if (isEditing()) {
            removeEditor();
        }
        // store selection
        int length = to - from + 1;
        // The selected rows of each moved column are saved first, because removing and inserting
        // the column indices below throws that selection away.
        int[][] mSel = new int[length][];
        for (int i = from; i <= to; i++) {
            // collect selected indices of column to move
            mSel[i - from] = mSelectionModel.getSelectedRowsInColumn(i);
        }
        // The adjusting flag groups the remove, insert and restore steps, so listeners see one
        // final change.
        mSelectionModel.setValueIsAdjusting(true);
        // remove those columns first
        mSelectionModel.removeColIndexInterval(from, to);
        // add the columns at their new location
        mSelectionModel.insertColIndexInterval(dest, length);
        // The inserted columns are cleared first so that only the saved selection is restored into
        // them.
        mSelectionModel.removeSelectionInterval(
            mSelectionModel.getMinSelectionRowIndex(),
            dest,
            mSelectionModel.getMaxSelectionRowIndex(),
            dest + length - 1);
        // restore selection at new location
        for (int i = 0; i < length; i++) {
            for (int k : mSel[i]) {
                mSelectionModel.addSelectionInterval(k, dest + i, k, dest + i);
            }
        }
        mSelectionModel.setValueIsAdjusting(false);
        // correction of current cursor position 
        int curCol = getCurrentCellCol();
        if (from <= curCol && curCol <= to) {
            // A current column inside the moved block keeps its offset in it: moving 3..5 to 8
            // takes current column 4 to column 9.
            setCurrentCellCol(dest + curCol - from);
        }
        fireColumnMoved(from, to, dest);
        resizeAndRepaint();
    }

    //---------------------------------------------------------------+

    /**
     * @see com.sap.platin.base.control.grid.GridColumnModelListener#columnVisibilityChanged(int)
     */
    public void columnVisibilityChanged(int columnIndex) {
        resizeAndRepaint();
    }

    //---------------------------------------------------------------+

    /**
     * Sets the initial cursor
     * 
     * @param cursor java.awt.Cursor
     */
    public void setDefaultCursor(Cursor cursor) {
        mDefaultCursor = cursor;
    }

    //---------------------------------------------------------------+

    /**
     * @return java.awt.Cursor
     */
    public Cursor getDefaultCursor() {
        return mDefaultCursor;
    }

    //---------------------------------------------------------------+

    /**
     * Returns the mouse cursor for the current resize/drag state
     * @param e the mouse event
     * @return Cursor
     */
    public Cursor getCursor(MouseEvent e) {
        Cursor c;
        if (!isMouseOverColumnHeaderMargin() && getResizingColumn() == null) {
            int colDragPos = getColumnDragPosition();
            int rowDragPos = getRowDragPosition();
            if (colDragPos < 0 && rowDragPos < 0) {
                c = mDefaultCursor;
            } else {
                c = mMoveCursor;
            }
        } else {
            c = mResizeCursor;
        }
        return c;
    }

    //---------------------------------------------------------------+

    /**
     * Terminates editing and repaints.
     * 
     * @see com.sap.platin.base.control.grid.GridColumnModelListener#columnRemoved(int)
     */
    public void columnRemoved(int columnIndex) {
        if (isEditing()) {
            removeEditor();
        }
        resizeAndRepaint();
    }

    //---------------------------------------------------------------+

    /**
     * @param value sets whether current mouse position is over column header margin
     */
    public void setMouseOverColumnHeaderMargin(boolean value) {
        mMouseOverColumnHeaderMargin = value;
    }

    //---------------------------------------------------------------+

    /**
     * @return whether current mouse position is over column header margin
     */
    public boolean isMouseOverColumnHeaderMargin() {
        return mMouseOverColumnHeaderMargin;
    }

    //---------------------------------------------------------------+

    /**
     * @see java.awt.Container#doLayout()
     */
    @Override
    public void doLayout() {
        layoutGrid();
        // Column widths are set before the scroll pane lays out its views, so the views see the
        // final widths.
        super.doLayout();
    }

    //---------------------------------------------------------------+

    /**
     * Performs the grid layout: sets each column width to its preferred width,
     * or to zero for invisible columns. Skipped while a column is resized.
     */
    public void layoutGrid() {
        // During a mouse resize the layout is skipped, so the dragged width is not reset to the
        // preferred width before the user releases the button.
        if (getResizingColumn() != null) {
            return;
        }
        // Width changes made by the layout are not user edits, so undo is suspended; otherwise
        // columnMarginChanged would post an undo edit for every column on every layout.
        setUndoEnabled(false);
        int cc = getColumnCount();
        // The loop includes index cc because getColumnCount() excludes the header column 0.
        for (int i = 0; i <= cc; i++) {
            GridColumn col = mColumnModel.getColumn(i);
            col.setWidth(
                col.isVisible()
                    // use the preferred width
                    ? col.getPrefWidth()
                    // or set view-width to zero
                    : 0);
        }
        setUndoEnabled(true);
    }

    //---------------------------------------------------------------+

    public interface DNDSelectionFilter {
        boolean isDNDPossible(MouseEvent e);
    }

    //---------------------------------------------------------------+

    class GridComponentListener extends ComponentAdapter {
        public void componentResized(ComponentEvent e) {
            int width = e.getComponent().getWidth();
            int height = e.getComponent().getHeight();
            // A resize to a positive size means the views can be laid out, so a pending scroll
            // request is replayed.
            if (width > 0 && height > 0) {
                viewInitialized();
            }
        }
    }

    //---------------------------------------------------------------+

    class GridAncestorListener implements AncestorListener {
        public void ancestorAdded(AncestorEvent event) {
        }

        public void ancestorMoved(AncestorEvent event) {
        }

        public void ancestorRemoved(AncestorEvent event) {
            // The popup is hidden when the grid leaves its window so that it does not stay on
            // screen.
            mMouseHandler.hideCellTip();
        }
    }

    // ---------------------------------------------------------------+
    
    class CellStyleUndoableEdit extends AbstractUndoableEdit {
        /**
         * SerialVersionUID
         */
        private static final long serialVersionUID = 6475389675989710429L;
        
        private GridCellStyle mOldStyle;
        private GridCellStyle mNewStyle;
        private int mRow;
        private int mCol;
        
        public CellStyleUndoableEdit(int row, int col, GridCellStyle newStyle, GridCellStyle oldStyle) {
            super();
            mOldStyle = oldStyle;
            mNewStyle = newStyle;
            mRow = row;
            mCol = col;
        }
        
        public void undo() throws CannotUndoException {
            super.undo();
            mDataModel.setStyleAt(mOldStyle, mRow, mCol);
        }

        public void redo() throws CannotRedoException {
            super.redo();
            mDataModel.setStyleAt(mNewStyle, mRow, mCol);
        }
    }

    // ---------------------------------------------------------------+

    class ColumnWidthUndoableEdit extends AbstractUndoableEdit {
        /**
         * SerialVersionUID
         */
        private static final long serialVersionUID = 3646897503481890494L;
        
        private GridColumn mCol;
        private int mOldWidth;
        private int mNewWidth;
        
        public ColumnWidthUndoableEdit(GridColumn col, int oldWidth, int newWidth) {
            super();
            mCol = col;
            mOldWidth = oldWidth;
            mNewWidth = newWidth;
        }
        
        public void undo() throws CannotUndoException {
            super.undo();
            mCol.setPreferredWidth(mOldWidth);
        }

        public void redo() throws CannotRedoException {
            super.redo();
            mCol.setPreferredWidth(mNewWidth);
        }
    }
    
    // ---------------------------------------------------------------+

    class InsertRowsUndoableEdit extends AbstractUndoableEdit {
        /**
         * SerialVersionUID
         */
        private static final long serialVersionUID = -8866471296306703417L;

        private int mRow;
        private int mCount;

        public InsertRowsUndoableEdit(int row, int count) {
            super();
            mRow = row;
            mCount = count;
        }

        public void undo() throws CannotUndoException {
            super.undo();
            mDataModel.removeRows(mRow, mCount);
        }

        public void redo() throws CannotRedoException {
            super.redo();
            mDataModel.insertRows(
                mRow, 
                new GridCellStyle[mCount],
                new GridCellStyle[mCount * mDataModel.getColumnCount()]);
        }
    }

    // ---------------------------------------------------------------+

    class RemoveRowsUndoableEdit extends AbstractUndoableEdit {
        /**
         * SerialVersionUID
         */
        private static final long serialVersionUID = 1576553348524358762L;

        private int mRow;
        private int mCount;
        private GridCellStyle[] mCellData;
        private GridCellStyle[] mBaseRowData;

        public RemoveRowsUndoableEdit(int row, GridCellStyle[] baseRowData, GridCellStyle[] cellData) {
            super();
            mCellData = cellData;
            mRow = row;
            mBaseRowData = baseRowData;
            // one base row style slot per removed row
            mCount = baseRowData == null ? 0 : baseRowData.length;
        }

        public void undo() throws CannotUndoException {
            super.undo();
            mDataModel.insertRows(
                mRow,
                mBaseRowData,
                mCellData);
        }

        public void redo() throws CannotRedoException {
            super.redo();
            mDataModel.removeRows(mRow, mCount);
        }
    }

    // ---------------------------------------------------------------+

    class MoveColumnsUndoableEdit extends AbstractUndoableEdit {
        /**
         * SerialVersionUID
         */
        private static final long serialVersionUID = 8470018192039324779L;
        
        private int mFrom;
        private int mTo;
        private int mDestination;

        public MoveColumnsUndoableEdit(int from, int to, int destination) {
            super();
            mFrom = from;
            mTo = to;
            mDestination = destination;
        }
        
        public void undo() throws CannotUndoException {
            super.undo();
            // Undo moves the block back from where redo placed it: a move of 2..4 to 7 is undone
            // by moving 7..9 to 2.
            mColumnModel.moveColumns(mDestination, mDestination + mTo - mFrom, mFrom);
        }

        public void redo() throws CannotRedoException {
            super.redo();
            mColumnModel.moveColumns(mFrom, mTo, mDestination);
        }
    }
    
    //---------------------------------------------------------------+
     
    /**
     * Records the top left and the bottom right cell of covered (cellspan / rowspan) regions.
     */
    public static class CellInterval {

        int mStartRow;
        int mEndRow;
        int mStartCol;
        int mEndCol;

        public CellInterval(int row1, int col1, int row2, int col2) {
            // The corners are ordered, so start is never after end regardless of the argument
            // order.
            mStartRow = Math.min(row1, row2);
            mStartCol = Math.min(col1, col2);
            mEndRow = Math.max(row1, row2);
            mEndCol = Math.max(col1, col2);
        }

        public int getStartRow() {
            return mStartRow;
        }

        public int getStartColumn() {
            return mStartCol;
        }

        public int getEndRow() {
            return mEndRow;
        }

        public int getEndColumn() {
            return mEndCol;
        }

        //---------------------------------------------------------------+

        public boolean contains(int row, int col) {
            // Both bounds are inclusive, so a span 2..4 contains rows 2, 3 and 4.
            return mStartRow <= row 
                && mEndRow >= row 
                && mStartCol <= col 
                && mEndCol >= col;
        }

        //---------------------------------------------------------------+

        public boolean isOrigin(int row, int col) {
            return mStartRow == row && mStartCol == col;
        }

        //---------------------------------------------------------------+

        public int getColCount() {
            // Both ends are inclusive, so columns 3..5 give 3.
            return mEndCol - mStartCol + 1;
        }

        //---------------------------------------------------------------+

        public int getRowCount() {
            return mEndRow - mStartRow + 1;
        }

        //---------------------------------------------------------------+

        public boolean intersects(int startRow, int startCol, int endRow, int endCol) {
            return mEndRow >= startRow
                && mStartRow <= endRow
                && mEndCol >= startCol 
                && mStartCol <= endCol;
        }
    }

    /**
     * Combines the {@code MouseListener} and {@code MouseMotionListener} interfaces.
     *
     */
    public interface GridMouseFilter extends MouseListener, MouseMotionListener {
    }
}
