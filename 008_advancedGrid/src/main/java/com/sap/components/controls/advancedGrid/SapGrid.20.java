package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.components.controls.advancedGrid.data.CellData;
import com.sap.components.controls.advancedGrid.data.ColID;
import com.sap.components.controls.advancedGrid.data.RowID;
import com.sap.components.controls.toolBar.SapToolBarListener;
import com.sap.guiservices.GuiCtxMenuServiceI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiPersonasBeanContainerI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiPersonasUserI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataAsyncListener;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiGenericPropertiesI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.control.grid.AbstractGridCell;
import com.sap.platin.base.control.grid.Grid;
import com.sap.platin.base.control.grid.GridCellListener;
import com.sap.platin.base.control.grid.GridCellStyle;
import com.sap.platin.base.control.grid.GridColumnListener;
import com.sap.platin.base.control.grid.GridModel;
import com.sap.platin.base.control.grid.GridModelEvent;
import com.sap.platin.base.control.grid.GridModelListener;
import com.sap.platin.base.control.grid.GridSelectionEvent;
import com.sap.platin.base.control.grid.GridSelectionListener;
import com.sap.platin.base.control.grid.GridStyleFilter;
import com.sap.platin.base.control.grid.SapGridTableCurrentCellListener;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.personas.api.PersonasGuiGridViewI;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;

public class SapGrid extends JPanel implements
        DPDataAsyncListener,
        GuiServiceUserI,
        GuiCtxMenuServiceI,
        SapToolBarListener,
        GuiScriptServiceUserI,
        SapContextMenuListener,
        GuiGenericPropertiesI, ActionListener, AdjustmentListener,
        GridCellListener, GridColumnListener, GridStyleFilter,
        GuiDumpStateI,
        GuiAmbiPropsChangeListener,
        GuiPersonasBeanContainerI,
        GuiPersonasDelegateI,
        PersonasStyleI,
        GuiPersonasUserI,
        GuiHostComponentServiceConsumerI,
        PersonasScriptCallbackI {
    private int m_nDelayTimeMovedCurrentCellEvent = 1500;
    private int m_nDelayTimeChangedSelectionEvent = 1500;
    private int m_nEnterKeyMode;
    boolean m_bSendColPosID;
    boolean m_bSendSelectedCols;
    boolean m_bSendSelectedRows;
    boolean m_bModifiedEventPending;
    boolean m_bUndoActive;
    boolean mGridChanged;
    boolean m_bTokenAtServer;
    boolean m_bInteractiveColResizeSinceLastCallToSetInfoTable;
    boolean m_bGUISelectionModeActive;
    boolean m_bOptimizeColsOnDblClickHeader = true;
    boolean m_bLocalDragEnabled = true;
    /**
     * These IDs must stay distinct, since actionPerformed dispatches on them.
     */
    private static int ID_TIMER_MOVED_CURRENT_CELL = 1;
    private static int ID_TIMER_CHANGED_SELECTION = 2;
    private static int ID_TIMER_FIRE_MODIFIED = 3;
    private static int ID_TIMER_UPDATE_MERGE = 4;
    private static int ID_TIMER_REQUEST_DATA = 5;
    private static int ID_TIMER_SET_FOCUS = 6;
    private DNDGrid mTable;
    private HashMap<String, String> m_listAction;
    /**
     * The string constants are action map keys. cellButtonClicked looks up F4Action by this key,
     * so the value must match the key it was registered under.
     */
    public static final String F4Action = "f4Action";
    public static final String F2Action = "f2Action";
    public static final String F1Action = "f1Action";
    public static final String EnterAction = "enterAction";
    public static final String GuiSelectionAction = "guiSelectAction";
    public static final String DeleteAction = "sapGridDeleteAction";
    public static final String UndoAction = "sapGridUndoAction";
    public static final String RedoAction = "sapGridRedoAction";
    public static final String HeaderFocusAction = "sapGridHeaderFocusAction";
    /**
     * In table coordinates, set when the context menu event goes to the client.
     */
    Point mPendingCtxMenuLocation;
    private int m_nSelectionMode;
    private PersonasGuiGridViewI mPersonasDelegate;
    /**
     * While true, selection changes use the delayed event instead of Personas onSelect.
     */
    boolean mPersonasOnSelectSurpress;

    enum EnSingleClickAction {
        SingleClickActionNone,
        SingleClickActionClick,
        SingleClickActionURL,
        SingleClickActionTotalClick
    }

    /**
     * Reacts on changes of the grid model.
     */
    class SapGridTableModelListener implements GridModelListener {
        /*
         * (non-Javadoc)
         *
         * @see
         * com.sap.platin.base.control.grid.GridModelListener#gridChanged(com
         * .sap.platin.base.control.grid.GridModelEvent)
         */
        public void gridChanged(GridModelEvent e) {
            // Row 0 and column 0 are headers, so an event that starts there is ignored entirely:
            // no relayout, and mGridChanged stays untouched.
            int startRow = e.getStartRow();
            int startCol = e.getStartCol();
            int type = e.getType();
            int endRow;

            // Skip changes that start in the header row or header column
            if (startRow == 0 || startCol == 0) {
                return;
            }

            // Row-wide insert or column-wide events need a new layout
            if (startCol == -1 && (type == 1 || type == -1)) {
                arrangeWindows();
            }

            // This is set for every non-header change, before the undo check, so it is recorded
            // even when no modification is tracked.
            mGridChanged = true;

            // Modifications are only recorded while undo is active
            if (!m_bUndoActive) {
                return;
            }

            // Type 0 is a single-cell update. Its value goes through processModifiedCell, and a
            // modified event is sent later.
            if (type == 0) {
                // Get the modified cell and pass it on as modified data
                GridCellStyle style = ((GridModel) e.getSource()).getStyleAt(startRow, startCol);
                if (style != null) {
                    // processModifiedCell takes view column positions, which the other callers
                    // pass, but the model event carries a model column index. The row is passed on
                    // unconverted.
                    processModifiedCell(startRow, mTable.convertColumnIndexToView(startCol), new CellData(style
                            .getValue()));
                } else {
                    // A cell without a style counts as modified to an empty text.
                    processModifiedCell(startRow, mTable.convertColumnIndexToView(startCol), new CellData(""));
                }
                // Set the flag to create a modified event later
                m_bModifiedEventPending = true;
            } else if (type == 1 && startCol == -1) {
                // Rows were inserted into the model
                int count = e.getEndRow() - startRow + 1;
                // no undo recording while syncing the rows
                mTable.setUndoEnabled(false);
                insertGridRow(startRow, count, true);
                mTable.setUndoEnabled(true);
            } else if (type == 2 && startCol == -1) {
                // Rows were removed from the model
                endRow = e.getEndRow();
                // no undo recording while syncing the rows
                mTable.setUndoEnabled(false);
                removeGridRow(startRow, endRow, true);
                mTable.setUndoEnabled(true);
            }
        }
    }
//--------------------------------------------------------------------------
//-------------GridColumnListener implementation
//--------------------------------------------------------------------------

    /**
     * The user starts dragging a column margin.
     *
     * @param source
     * @param column
     */
    public void columnMarginMoveStart(Object source, int column) {
        // This flag is only set here and by an optimizing header double click; nothing in this
        // listener clears it.
        m_bInteractiveColResizeSinceLastCallToSetInfoTable = true;
    }

    /**
     * The user finished dragging a column margin; the new width is sent to the client.
     *
     * @param source
     * @param column
     */
    public void columnMarginMoveEnd(Object source, int column) {
        // Inform client
        m_bSendColPosID = true;

        Grid grid = (Grid) source;
        String colID = getColID(column);
        // The client gets the width in characters, not pixels, so the dragged pixel width is
        // converted with this grid's metrics.
        int colWidthInChar = SapGridStyles.widthPixelToChar(grid, grid.getColumn(column).getPrefWidth());

        fireSetColWidth(colID, colWidthInChar);
        chooseColInfoText(column);
    }

    /**
     * Double click on a column separator: either optimize the column width(s)
     * or notify the client.
     *
     * @see GridColumnListener#columnMarginDblClick(Object, int)
     */
    public void columnMarginDblClick(Object source, int column) {
        // With optimizing off, the client gets the separator double click with both the string and
        // the numeric column ID.
        if (!m_bOptimizeColsOnDblClickHeader) {
            String colID = getColID(column);
            ColID oColID = getColIDNumericFromPos(column);
            fireDoubleClickColSeparator(colID, oColID.m_nColID);
        } else // m_bOptimizeColsOnDblClickHeader
        {
            // when we optimize the columns, we include the header
            m_bInteractiveColResizeSinceLastCallToSetInfoTable = true;

            // A double click on a selected column optimizes every selected column, not just this
            // one.
            if (((Grid) mTable).isColumnSelected(column)) // when the column is
            // selected
            {
                optimizeSelectedCols(true);
            } else // when the column is not selected
            {
                optimizeCol(column, true);
            }
        }

    }

    class SapGridMouseFilter implements Grid.GridMouseFilter {
        public void mouseClicked(MouseEvent e) {
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        /**
         * A press can start a local drag only if it is a single press on an already selected or
         * current cell, outside both headers, not a single-click cell and not a button cell. There
         * must also be a drag source handle above 0. m_bLocalDragEnabled is recomputed on every
         * press.
         */
        public void mousePressed(MouseEvent e) {
            Point p = e.getPoint();
            int row = mTable.rowAtPoint(p);
            int col = mTable.columnAtPoint(p);
            boolean selected = mTable.isCellSelected(row, col);
            boolean isDraggable = true;
            // 40 is the button cell control
            if ((e.getClickCount() <= 1) && (selected || mTable.isCurrentCell(row, col))
                    && (row != 0) && (col != 0) && !isSingleClickCell(p)
                    && (mTable.lookupStyleRowCol(row, col).getControl() != 40)) {

                int handle = getDragDropSourceHandle(p);
                if (handle > 0) {
                    setCurrentCell(row, col);
                    m_bLocalDragEnabled = true;
                    // Consuming the press keeps the grid from changing the selection that is about
                    // to be dragged.
                    e.consume();
                } else {
                    isDraggable = false;
                }
            } else {
                isDraggable = false;
            }
            m_bLocalDragEnabled = isDraggable;
        }

        public void mouseDragged(MouseEvent e) {
            if (m_bLocalDragEnabled) {
                // While a local drag is possible, drag events are consumed so the grid does not
                // extend the selection.
                e.consume();
            }

        }

        public void mouseMoved(MouseEvent e) {
        }

        public void mouseReleased(MouseEvent e) {
            // After a release the flag is back to its initial true until the next press decides
            // again.
            m_bLocalDragEnabled = true;
            if (e.getButton() == MouseEvent.BUTTON1) {
                // The temporary GUI selection mode set by GuiSelectionAction ends with the left
                // button release. The configured mode is then restored.
                if (m_bGUISelectionModeActive) {
                    m_bGUISelectionModeActive = false;
                    internalSetSelectionMode(m_nSelectionMode);
                }
            }
        }
    }

    class TableSelectionListener implements GridSelectionListener, SapGridTableCurrentCellListener {
        public void valueChanged(GridSelectionEvent e) {
            // Events are only scheduled once the selection has settled and the token is not at the
            // server. Each change kills and re-sets the timer, so a burst of changes produces one
            // event.
            if (!e.getValueIsAdjusting() && !m_bTokenAtServer) {
                killTimer(ID_TIMER_CHANGED_SELECTION);

                // Personas onSelect fires at once, instead of the delayed event, for a non-empty
                // selection starting at column 0 and reaching past row 0. This only happens unless
                // it is suppressed.
                if (!mPersonasOnSelectSurpress && isPersonasAvailable()
                        && mPersonasDelegate.getOnSelect() != null && e.getFirstColumnIndex() == 0
                        && e.getLastRowIndex() > 0 && !mTable.isSelectionEmpty()) {
                    firePersonasOnSelect();
                } else {
                    setTimer(ID_TIMER_CHANGED_SELECTION, m_nDelayTimeChangedSelectionEvent);
                }
            }

            // These are set for every selection change, including adjusting ones and those while
            // the token is at the server.
            m_bSendSelectedCols = true;
            m_bSendSelectedRows = true;
        }

        public void currentCellMoved(int row, int col) {
            // The timer is always stopped, but it is restarted only without the token at the
            // server. Pending modifications are flushed in either case.
            killTimer(ID_TIMER_MOVED_CURRENT_CELL);
            if (!m_bTokenAtServer) {
                // the event is sent delayed
                setTimer(ID_TIMER_MOVED_CURRENT_CELL, m_nDelayTimeMovedCurrentCellEvent);
            }
            flushModifiedEvent(true);
        }

    }

    /**
     * F2 key: fires the same event as a double click on the current cell.
     */
    class F2Action extends AbstractAction {
        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
         * )
         */
        public void actionPerformed(ActionEvent e) {
            int curCol = mTable.getCurrentCellCol();
            int curRow = mTable.getCurrentCellRow();

            // A negative row or column means there is no current cell.
            if ((curCol < 0) || (curRow < 0)) {
                return;
            }

            // Personas rows are counted without the header row: grid row 1 is Personas row 0.
            if (((curRow > 0) && isPersonasAvailable()) && (mPersonasDelegate.getOnCellDoubleClick() != null)) {
                firePersonasOnCellDoubleClick(curRow - 1, getColID(curCol), getCellText(curRow, curCol));
            } else {
                RowID oRowID = getRowIDNumericFromPos(curRow);
                fireDoubleClickRowCol(getRowID(curRow), getColID(curCol), oRowID.m_nRowID, getColIDNumericFromPos(curCol).m_nColID,
                        oRowID.m_nRowIDSub);
            }
        }
    }

    /**
     * F4 key.
     */
    class F4Action extends AbstractAction {
        public F4Action() {
            putValue(Action.SMALL_ICON, SapGridStyles.getIcon(361));
        }

        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
         * )
         */
        public void actionPerformed(ActionEvent e) {
            GridCellStyle oStyle = new GridCellStyle();

            mTable.composeStyleRowCol(mTable.getCurrentCellRow(), mTable.getCurrentCellCol(), oStyle);

            // No f4 action on cell types without F4
            if (oStyle.getIntUserAttribute((byte) 37) > 0) {
                fireF4();
            }
        }
    }

    /**
     */
    class F1Action extends AbstractAction {
        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
         * )
         */
        public void actionPerformed(ActionEvent e) {
            fireF1();
        }
    }

    /**
     * Delete key.
     */
    class DeleteAction extends AbstractAction {
        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
         * )
         */
        public void actionPerformed(ActionEvent e) {
            handleDelete();
        }
    }


    class SpaceAction extends AbstractAction {
        private boolean mCtl;
        private boolean mSft;

        public SpaceAction(boolean ctl, boolean shift) {
            mCtl = ctl;
            mSft = shift;
        }


        public void actionPerformed(ActionEvent e) {
            // Shift+Space toggles the current row unless the selection mode is 1. Rows up to
            // getColumnHeaderRows() are left alone. If Shift and Ctrl are both down, Shift wins,
            // except in mode 1, where the column is toggled.
            if (mSft && (m_nSelectionMode != 1)) {
                int curRow = mTable.getCurrentCellRow();
                if (curRow <= mTable.getColumnHeaderRows()) {
                    return;
                }
                if (mTable.isRowSelected(curRow)) {
                    mTable.removeRowSelectionInterval(curRow, curRow);
                } else {
                    mTable.addRowSelectionInterval(curRow, curRow);
                }
            } else if (mCtl) {
                // Ctrl+Space toggles the current column; columns up to getRowHeaderColumns() are
                // left alone.
                int curCol = mTable.getCurrentCellCol();
                if (curCol <= mTable.getRowHeaderColumns()) {
                    return;
                }
                if (mTable.isColumnSelected(curCol)) {
                    mTable.removeColumnSelectionInterval(curCol, curCol);
                } else {
                    mTable.addColumnSelectionInterval(curCol, curCol);
                }
            }
        }
    }

    /**
     * Undo
     */
    class UndoAction extends AbstractAction {
        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
         * )
         */
        public void actionPerformed(ActionEvent e) {
            undo();
        }
    }

    /**
     * Redo
     */
    class RedoAction extends AbstractAction {
        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
         * )
         */
        public void actionPerformed(ActionEvent e) {
        }
    }

    /**
     * Header Focus
     */
    class HeaderFocusAction extends AbstractAction {
        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
         * )
         */
        public void actionPerformed(ActionEvent e) {
            // Editing is finished first so the edited value is committed before the current cell
            // moves to header row 0.
            mTable.finishEditing();
            int nCol = mTable.getCurrentCellCol();
            mTable.setCurrentCell(0, nCol);
        }
    }

    class EnterAction extends AbstractAction {

        private boolean ctrlDown;

        public EnterAction(boolean ctrlDown) {
            this.ctrlDown = ctrlDown;
        }

        /**
         * Enter key, with Ctrl a new row is inserted below the current one.
         *
         * @param e
         */
        public void actionPerformed(ActionEvent e) {
            // Ensure editing is completed
            mTable.finishEditing();

            int nRow = mTable.getCurrentCellRow();
            int nCol = mTable.getCurrentCellCol();
            // Ctrl+Enter inserts one row below the current one, and only in an editable grid. It
            // never fires the enter event.
            if (ctrlDown && !mTable.isReadOnly()) {
                insertGridRow(nRow + 1, 1, false);
            }

            // Enter is only fired when no single click action was executed
            if (!ctrlDown) {
                boolean singleClick = executeSingleClick(null, nRow, nCol, false)
                        != EnSingleClickAction.SingleClickActionNone;
                if (!singleClick) {
                    fireEnter();
                }
            }

            // Mode 1 moves right, mode 2 moves down, and any other mode keeps the current cell.
            switch (m_nEnterKeyMode) {
                case 1:
                    // Move current cell to the right on enter
                    mTable.setCurrentCell(nRow, Math.min(mTable.getColumnCount(), nCol + 1));
                    break;
                case 2:
                    // Move current cell down on enter
                    mTable.setCurrentCell(Math.min(mTable.getRowCount(), nRow + 1), nCol);
                    break;
                default:
                    break;
            }

            // This flush runs after any enter event and after the move.
            flushModifiedEvent(false);
        }
    }

    /**
     */
    class GuiSelectionAction extends AbstractAction {
        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
         * )
         */
        public void actionPerformed(ActionEvent e) {
            m_bGUISelectionModeActive = true;
            // Mode 3 holds only until the next left button release, which restores
            // m_nSelectionMode.
            internalSetSelectionMode(3);
            clearSelection();
        }
    }

    class SapGridTableComponentListener extends ComponentAdapter {
        /*
         * (non-Javadoc)
         *
         * @see
         * java.awt.event.ComponentAdapter#componentResized(java.awt.event.ComponentEvent
         * )
         */
        public void componentResized(ComponentEvent e) {
            arrangeWindows();
            Insets ins = mTable.getInsets();

            // The table width minus its insets is the space a single auto-sized column may fill.
            // For example, a width of 500 with insets 2 and 2 gives 496.
            doSingleColAutoResize(mTable.getWidth() - ins.left - ins.right);
            m_bSendColPosID = true;
        }
    }

    /**
     * The ID lets the one actionPerformed of the grid tell apart the timers that all report to it.
     */
    class SapGridTimer extends Timer {
        private int id;

        public SapGridTimer(int id, int delay, ActionListener listener) {
            super(delay, listener);
            this.id = id;
        }

        public int getID() {
            return id;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
     * )
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source instanceof SapGridTimer) {
            int id = ((SapGridTimer) source).getID();
            if (id == ID_TIMER_CHANGED_SELECTION) {
                fireDelayedChangedSelection();
            } else if (id == ID_TIMER_MOVED_CURRENT_CELL) {
                int nRow = mTable.getCurrentCellRow();
                int nCol = mTable.getCurrentCellCol();
                // The moved-current-cell event is only sent when the current cell lies outside
                // both headers.
                if ((nRow > 0) && (nCol > 0)) {
                    fireDelayedMovedCurrentCell();
                }
            } else if (id == ID_TIMER_UPDATE_MERGE) {
                updateMerge();
            } else if (id == ID_TIMER_REQUEST_DATA) {
                // Fixed row data is requested before the remaining data.
                requestFixedRowData();
                requestData();
            } else if (id == ID_TIMER_FIRE_MODIFIED) {
                fireModified();
            } else if (id == ID_TIMER_SET_FOCUS) {
                mTable.requestGridFocus();
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.sap.platin.base.control.grid.GridCellListener#cellButtonClicked(int,
     * int, java.awt.event.ActionEvent)
     */
    public void cellButtonClicked(int nRow, int nCol, ActionEvent e) {
        GridCellStyle style = new GridCellStyle();
        mTable.composeStyleRowCol(nRow, nCol, style);

        // A cell with attribute 37 above 0 acts as F4 even when it is a button or checkbox. It
        // goes through the action registered under the F4Action key.
        if (style.getIntUserAttribute((byte) 37) > 0) {
            mTable.getActionMap().get(F4Action).actionPerformed(e);
        } else if (style.getControl() == 40) {
            // Button
            RowID oRowID = getRowIDNumericFromPos(nRow);
            ColID oColID = getColIDNumericFromPos(nCol);
            fireButtonClickRowCol(getRowID(nRow), getColID(nCol), oRowID.m_nRowID, oColID.m_nColID, oRowID.m_nRowIDSub);
        } else // Checkbox
        {
            // Every other cell reaching this branch is treated as a checkbox, so its event source
            // must be a JCheckBox.
            JCheckBox checkBox = (JCheckBox) e.getSource();

            if (checkBox.isSelected()) {
                // Checked is stored as "X" and unchecked as an empty text. The modified event is
                // flushed at once instead of waiting.
                processModifiedCell(nRow, nCol, new CellData("X", 262144, 0, 0, 0));
            } else {
                processModifiedCell(nRow, nCol, new CellData("", 131072, 0, 0, 0));
            }

            m_bModifiedEventPending = true;
            flushModifiedEvent(false);
        }
    }

    /**
     * Single click.
     *
     * @see com.sap.platin.base.control.grid.GridCellListener#cellClicked(int,
     * int, java.awt.event.MouseEvent)
     */
    public void cellClicked(int nRow, int nCol, MouseEvent e) {
        // Only a plain click on a column header cell fires the header click. A click with Ctrl,
        // Shift or Meta, or on the corner cell, is handled as a single click.
        if ((nRow == 0) && (nCol != 0) && !e.isControlDown() && !e.isShiftDown() && !e.isMetaDown()) {
            fireClickColHeader(getColID(nCol), getColIDNumericFromPos(nCol).m_nColID);
        } else {
            executeSingleClick(e.getPoint(), nRow, nCol, false);
        }
    }


    /**
     * Shows the local action popup menu if actions are set, otherwise the
     * context menu event is sent to the client.
     *
     * @see com.sap.platin.base.control.grid.GridCellListener#cellContextMenu(int,
     * int, java.awt.event.MouseEvent)
     */
    public void cellContextMenu(int row, int col, MouseEvent e) {
        // select the clicked cell
        if (mTable.isCellSelected(row, col)) {
            mTable.setCurrentCell(row, col);
        } else {
            mTable.changeSelection(row, col, false, false);
        }
        if ((m_listAction == null) || (m_listAction.size() == 0)) {
            // The location is stored in table coordinates for showing the context menu once it
            // arrives.
            this.mPendingCtxMenuLocation = SwingUtilities.convertMouseEvent(e.getComponent(), e, mTable)
                    .getPoint();
            fireContextMenu();
        } else {
            showActionPopupMenu(e);
        }
    }

    private void showActionPopupMenu(MouseEvent e) {
        JPopupMenu popup = new JPopupMenu();
        // Each entry shows the map value as its label and sends its key back. The order follows
        // HashMap iteration, not insertion.
        for (String key : m_listAction.keySet()) {
            final String param = key;
            Action a = new AbstractAction(m_listAction.get(key)) {

                public void actionPerformed(ActionEvent e) {
                    fireAction(param);
                }
            };
            popup.add(a);
        }
        popup.show(e.getComponent(), e.getX(), e.getY());
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.sap.platin.base.control.grid.GridCellListener#cellDblClicked(int,
     * int, java.awt.event.MouseEvent)
     */
    public void cellDblClicked(int nRow, int nCol, MouseEvent e) {
        // This mirrors F2Action so that the key and the mouse fire the same event.
        if ((nRow > 0) && isPersonasAvailable() && (mPersonasDelegate.getOnCellDoubleClick() != null)) {
            firePersonasOnCellDoubleClick(nRow - 1, getColID(nCol), getCellText(nRow, nCol));
        } else {
            RowID oRowID = getRowIDNumericFromPos(nRow);
            fireDoubleClickRowCol(getRowID(nRow), getColID(nCol), oRowID.m_nRowID, getColIDNumericFromPos(nCol).m_nColID,
                    oRowID.m_nRowIDSub);
        }

    }

    /**
     * A cell was edited; the new value is passed on as modified data.
     *
     * @see com.sap.platin.base.control.grid.GridCellListener#cellModified(int,
     * int, javax.swing.event.ChangeEvent)
     */
    public void cellModified(int row, int col, ChangeEvent e) {
        // The pending flag is set even for a negative row or column, where no cell data is passed
        // on.
        m_bModifiedEventPending = true;


        if ((row < 0) || (col < 0)) {
            return;
        }
        processModifiedCell(row, col, new CellData(((AbstractGridCell) e.getSource()).getCellEditorValue()
                .toString()));
    }
}
