package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.dragdrop.SapDragDropComponentI;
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
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiDataProviderException;
import com.sap.guiservices.dataprovider.GuiRowSetOnDemand;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiGenericPropertiesI;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.control.grid.Grid;
import com.sap.platin.base.control.grid.GridCellListener;
import com.sap.platin.base.control.grid.GridCellStyle;
import com.sap.platin.base.control.grid.GridColumnListener;
import com.sap.platin.base.control.grid.GridSelectionModel;
import com.sap.platin.base.control.grid.GridStyleFilter;
import com.sap.platin.base.control.grid.GridTableView;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.personas.PersonasThemeUtil;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DragGestureEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class SapGrid extends JPanel implements DPDataAsyncListener, GuiServiceUserI, GuiCtxMenuServiceI,
        SapToolBarListener, GuiScriptServiceUserI, SapContextMenuListener, GuiGenericPropertiesI,
        ActionListener, AdjustmentListener, GridCellListener, GridColumnListener, GridStyleFilter, GuiDumpStateI,
        GuiAmbiPropsChangeListener, GuiPersonasBeanContainerI, GuiPersonasDelegateI, PersonasStyleI,
        GuiPersonasUserI, GuiHostComponentServiceConsumerI, PersonasScriptCallbackI {

    // Controls if drag and drop of rows/columns is enabled.
    private boolean m_bDragDropRows = false;
    private boolean m_bDragDropCols = true;
    private boolean m_bDragDropFixedCols = true;

    // Drag and drop extensions (mDragDropID, mDragDropIDCells, m_nColException)
    private int mDragDropID;
    private int mDragDropIDCells;
    int m_nColException;
    private List<String> mColNoTrimSpacesList;
    private HashMap<ColID, Integer> m_mapColIDToPos = new HashMap<>();
    // A position mapping to the current column IDs has to be send after a move of
    // columns has occurred
    boolean m_bSendColPosID = false;
    boolean m_bFireMove = true;
    boolean mFireMove = true;
    boolean m_bRowsMoved = false;
    // Local drag and drop
    boolean m_bLocalDragEnabled = true;
    boolean m_bColumnsMoved = false;
    private boolean mProcessOptCol;
    private HashMap<Integer, Boolean> m_mapOptimizeCol = new HashMap<>();

    // Auxiliary DP's for automatic synchronized row moves
    private DPDataI m_pRowIDNumericOnDemand;
    private DPDataI m_pR3DataTableOnDemand;

    // The grid instance
    private DNDGrid mTable;

    // current conditional formatting script id
    private String mCurCFScriptId;

    private BitSet mShownRowsBitSet;
    boolean mPersonasColOrderSet;
    GuiCollectionI mOriginalColumnOrder;

    enum EnSingleClickAction {
        SingleClickActionNone,
        SingleClickActionClick,
        SingleClickActionURL,
        SingleClickActionTotalClick
    };

    public void columnsMoved(Object source, int fromCol, int toCol, int dest) {
        // A recorded original column order is discarded on a move, unless a Personas column order
        // is in effect.
        if (!mPersonasColOrderSet) {
            mOriginalColumnOrder = null;
        }
        m_bSendColPosID = true;
        // Column positions change with every move, so the cached ID-to-position map is dropped and
        // the positions must be sent again.
        m_mapColIDToPos.clear();
        rearrangeFrozenCols();
        m_bColumnsMoved = true;
        // mFireMove gates column move events only; row moves use m_bFireMove.
        if (mFireMove) {
            fireMoveCols(fromCol, toCol, dest);
        }
    }

    public void columnWidthChanged(Object source, int column, int oldWidth, int newWidth, boolean isAdjusting) {
        m_bSendColPosID = true;
        // m_bSendColPosID is set during the drag as well. The info text and the optimize
        // bookkeeping wait until the resize is finished.
        if (!isAdjusting) {
            // Send the column info text
            chooseColInfoText(column);

            // In case the column size is adjusted manually we do not have to
            // remember it for optimize column width
            if (!mProcessOptCol && m_mapOptimizeCol.containsKey(column)) {
                // While mProcessOptCol is set, the width change does not remove the column from
                // the optimize map.
                m_mapOptimizeCol.remove(column);
            }
        }
    }

    // Auxiliary method used by drag and drop handling.
    public int getDragDropSourceHandle(Point p) {
        // 0 means no drag source, and all other paths also return 0 in that case.
        if (!m_bLocalDragEnabled) {
            return 0;
        }

        int row = mTable.rowAtPoint(p);
        int col = mTable.columnAtPoint(p);
        int hDD = 0;
        // A negative row or column means the point lies outside the cells, and the grid-wide
        // handle applies. Headers in row 0 or column 0 are never drag sources.
        if (row >= 0 && col >= 0) {
            if (row == 0 || col == 0) {
                return 0;
            }
            // A per-cell handle in user attribute 13 overrides mDragDropIDCells.
            GridCellStyle style = mTable.lookupStyleRowCol(row, col);
            hDD = style.getIntUserAttribute((byte) 13);
            if (hDD == 0)
                hDD = mDragDropIDCells;
            // The position check applies only to the current cell and only when user attribute 37
            // is positive. Dragging from outside the cell rectangle then returns 0.
            if (hDD > 0 && mTable.isCurrentCell(row, col) &&
                    style.getIntUserAttribute((byte) 37) > 0) {
                // => check if the drag procedure is initiated at a valid position in the cell
                Rectangle cellContentRec = mTable.getCellRect(row, col, false);
                if (!cellContentRec.contains(p)) {
                    hDD = 0;
                }
            }
        }
        else {
            hDD = mDragDropID;
        }
        return hDD;
    }

    /**
     * Run the task on the event dispatch thread without waiting
     */
    private void safeRunLater(Runnable r) {
        // On the event dispatch thread, the task runs at once and synchronously.
        if (SwingUtilities.isEventDispatchThread()) r.run();
        else SwingUtilities.invokeLater(r);
    }

    /**
     * Run the task and wait until it's finished
     */
    private void safeRunWait(Runnable r) {
        // Calling invokeAndWait from the event dispatch thread is not allowed, so the task runs
        // directly there. Its exceptions then reach the caller, while off that thread they are
        // only printed.
        if (SwingUtilities.isEventDispatchThread())
            r.run();
        else {
            try {
                SwingUtilities.invokeAndWait(r);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    // Grid subclass that adds drag and drop support, a hand cursor for single click
    // cells, custom colors and the grid's own key and selection handling.
    class DNDGrid extends Grid implements SapDragDropComponentI {
        Cursor mHandCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
        boolean mCellSelectionEnabled = true;
        boolean mBoxSelectionEnabled = false;
        private Color[] mColorArray;
        private Map<String, Color> mCFColorMap; // Map to convert Personas RGB strings to Color
        private List<Color> mCFColorArray; // Support for custom array

        public void dragDropEnd(boolean dropSuccess, boolean move) { }

        // Applies column permissions.
        public boolean isColumnMovable(int column) {
            // Header column 0 and all columns up to m_nColException can never be moved. Frozen
            // columns can be moved only if m_bDragDropFixedCols is set.
            if (!m_bDragDropCols ||
                    (!m_bDragDropFixedCols && column <= getFrozenCols())
                    || (column <= m_nColException)
                    || (column == 0))
                return false;
            return true;
        }

        // Applies row permissions.
        public boolean isRowMovable(int row) {
            // Frozen rows are governed by the same m_bDragDropFixedCols flag as frozen columns.
            if (!m_bDragDropRows || (!m_bDragDropFixedCols && row <= getFrozenRows()) ||
                    row == 0)
                return false;
            return true;
        }

        @Override
        public Color getStyleColor(int colorCode) {
            if (colorCode < 0)
                return null;
            // Color codes form one index space: the color table first, then the custom colors.
            // With a table of 16 colors, code 16 is the first custom color.
            if (colorCode < mColorArray.length) {
                return mColorArray[colorCode];
            }
            return mCFColorArray != null ? mCFColorArray.get(colorCode - mColorArray.length) : null;
        }

        public int getCustomColorIndex(String personasColor) {
            if (mCFColorMap == null) {
                mCFColorMap = new HashMap<String, Color>();
                mCFColorArray = new ArrayList<Color>();
            }
            Color color = mCFColorMap.get(personasColor);

            if (color == null) {
                color = PersonasThemeUtil.convertPersonasColorString(personasColor);
                mCFColorMap.put(personasColor, color);
            }
            // Colors are compared with equals, so different strings that convert to the same color
            // share one index.
            int idx = mCFColorArray.indexOf(color);
            if (idx < 0) {
                mCFColorArray.add(color);
                idx = mCFColorArray.size() - 1;
            }
            // The returned index is offset by the current table length. If setColorTable later
            // installs a table of another length, the indices handed out earlier point elsewhere.
            return mColorArray.length + idx;
        }

        /**
         * Must be called before getStyleColor or getCustomColorIndex, because both read
         * mColorArray.length.
         */
        void setColorTable(Color[] colorArray) {
            mColorArray = colorArray;
        }

        /**
         * Map to the Grid's boolean that controls cell selection.
         *
         * @param value true to enable cell selection
         */
        void setCellSelectionEnabled(boolean value) {
            mCellSelectionEnabled = value;
        }

        /**
         * Map to the Grid's boolean that controls box selection.
         *
         * @param value true to enable box selection
         */
        void setBoxSelectionEnabled(boolean value) {
            mBoxSelectionEnabled = value;
        }

        protected GridTableView createGridTableView(Grid parentView,
                                                    int rowOffset,
                                                    int colOffset,
                                                    int rowSpan,
                                                    int colSpan) {
            return new DNDTableView(parentView,
                    rowOffset,
                    colOffset,
                    rowSpan,
                    colSpan);
        }

        @Override
        public void moveRows(int nFromRow, int nToRow, int nDestRow) {
            if (SapGrid.isTraceOn()) SapGrid.traceOutput(SapGrid.this.methodTrace("moveRows", nFromRow, nToRow, nDestRow));
            // The view is rearranged before the event fires and before the data providers are
            // updated, so listeners already see the new row order.
            super.moveRows(nFromRow, nToRow, nDestRow);
            m_bRowsMoved = true;
            if (m_bFireMove) {
                SapGrid.this.fireMoveRows(nFromRow, nToRow, nDestRow);
            }

            // The grid rows have already moved and the event has been fired by this point. A data
            // provider failure is only printed, so the grid and the data providers can then
            // disagree.
            try {
                // Move the rows in the data table
                if (m_pR3DataTableOnDemand != null) {
                    // The data table stores each row as the grid's column count plus one entries
                    // and is addressed from 1. With 3 columns the stride is 4, so rows 2..3 start
                    // at index (2-1)*4+1 = 5 and span 2*4 = 8 entries.
                    int nColCountDataTable = mTable.getColumnCount() + 1; // column count plus one
                    int nIndexFrom = (nFromRow - 1) * nColCountDataTable + 1;
                    int nCount = ((nToRow - nFromRow + 1) * nColCountDataTable);
                    int nIndexTo;
                    // Moving down adds nCount because the target index is taken before the moved
                    // block is removed. For rows 2..3 moving to row 5 with stride 4, this gives
                    // (5-1)*4+1+8 = 25. Moving up to row 1 gives index 1.
                    if (nDestRow > nFromRow) {
                        // below
                        nIndexTo = ((nDestRow - 1) * nColCountDataTable) + 1 + nCount;
                    } else {
                        // above
                        nIndexTo = ((nDestRow - 1) * nColCountDataTable) + 1;
                    }

                    GuiRowSetOnDemand rowSet =
                            m_pR3DataTableOnDemand.getDataAsRowSetOnDemand();
                    int nDataStart = 0;
                    int nDataCount = 0;

                    // The data table move covers only the window that getRequestDataParams
                    // returns: [0] is the start and [1] is the count. The numeric row ID move
                    // below always uses rows 1..getRowCount().
                    int[] dataReqParams = SapGrid.this.getRequestDataParams();
                    nDataStart = dataReqParams[0];
                    nDataCount = dataReqParams[1];

                    rowSet.moveQueued(nIndexFrom, nIndexTo, nCount, nDataStart, nDataCount);
                }

                if (m_pRowIDNumericOnDemand != null) {
                    // Here the rows are indexed one-to-one, without a stride. For rows 2..3 moving
                    // to row 5, the count is 2 and the target is 5+2 = 7. Moving up targets the
                    // destination row itself.
                    int nIndexFrom = nFromRow;
                    int nCount = nToRow - nFromRow + 1; // total rows
                    int nIndexTo;
                    if (nDestRow > nFromRow) {
                        // below
                        nIndexTo = (nDestRow + nCount);
                    } else {
                        // above
                        nIndexTo = nDestRow;
                    }
                    GuiRowSetOnDemand rowSet =
                            m_pRowIDNumericOnDemand.getDataAsRowSetOnDemand();
                    rowSet.moveQueued(nIndexFrom, nIndexTo, nCount, 1, mTable.getRowCount());
                }

                // Only one row set is flushed per move, and the data table takes precedence when
                // both exist. Both moves are queued first, so this flush comes last.
                if (m_pR3DataTableOnDemand != null) {
                    m_pR3DataTableOnDemand.getDataAsRowSetOnDemand().flush();
                } else if (m_pRowIDNumericOnDemand != null) {
                    m_pRowIDNumericOnDemand.getDataAsRowSetOnDemand().flush();
                }
            } catch (GuiDataProviderException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Sets a trimmed cell value and re-applies the conditional formatting
        // if the value changed.
        public void setValueAt(String value, int row, int column) {
            GridCellStyle style = new GridCellStyle();
            String oldValue = this.getValueAt(row, column);
            // The right side is always trimmed. The left side is trimmed unless the column ID is
            // listed in mColNoTrimSpacesList.
            String sValue = SapGrid.trimRight(value);

            // There is a list of columns there we skip the trimLeft
            if (mColNoTrimSpacesList == null || !mColNoTrimSpacesList.contains(SapGrid.this.getColID(column))) {
                sValue = SapGrid.trimLeft(sValue);
            }


            // The comparison happens after trimming, so changes in leading or trailing blanks
            // alone do not trigger reformatting.
            boolean valueChanged = !sValue.equals(oldValue);

            style.setValue(sValue);
            super.setStyle(row, column, style);

            // Personas Conditional Formatting: clean the row and apply again
            if (valueChanged && mCurCFScriptId != null) {
                SapGrid.this.cleanPersonasConditionalFormat(row, row);
                // the row is evaluated again
                if (mShownRowsBitSet != null) {
                    // Clearing the row's bit before applyPersonasConditionalFormat makes that row
                    // be evaluated again.
                    mShownRowsBitSet.clear(row);
                }
                SapGrid.this.applyPersonasConditionalFormat();
            }
        }

        @Override
        protected boolean processKeyPress(KeyEvent e) {
            // if the space key is pressed an click action should be triggered
            int c = e.getKeyCode();
            if (c == KeyEvent.VK_SPACE && e.getModifiersEx() == 0) {
                // for detecting click on links the row and the column are used
                int curRow = mTable.getCurrentCellRow();
                int curCol = mTable.getCurrentCellCol();
                int control = mTable.lookupStyleRowCol(curRow, curCol).getControl();
                // executeSingleClick runs only for control codes 18 and 33. Only a result of
                // SingleClickActionClick fires enter; everything else clears the selection.
                if ((control == 18 ||
                        control == 33) &&
                        SapGrid.this.executeSingleClick(null, curRow, curCol, false) == EnSingleClickAction.SingleClickActionClick) {
                    // Action should be triggered
                    SapGrid.this.fireEnter();
                } else {
                    // deselect all
                    mTable.clearSelection();
                }
            }
            // The key is always passed on to the base grid, even after a click was fired.
            return super.processKeyPress(e);
        }

        public void navigate(int direction, boolean extend, boolean limit, boolean paging,
                             boolean tab) {
            // Rows and columns are addressed from 1 here, because index 0 is the header. All
            // clamping therefore stops at 1, not 0.
            int rowCount = getRowCount();
            int colCount = getColumnCount();
            if (colCount == 0)
                return;
            int curLeadRow = getCurrentCellRow(false);
            int curLeadCol = getCurrentCellCol(false);
            // Direction codes: 1 up, 5 down, 7 left, 3 right. Any other value leaves the lead cell
            // unchanged but still updates selection and the current cell.
            switch (direction) {
                case 1: // up
                    // Inside a spanned cell, movement starts from the span's edge. If the span
                    // already touches the grid edge, the method returns without changing anything.
                    if (mTable.hasSpans()) {
                        CellInterval interval = getCoveredCellsRowCol(curLeadRow, curLeadCol);
                        if (interval != null) {
                            // Don't scroll if a row with span showing at the top
                            // (we don't check if it is the same interval here)
                            if (interval.getStartRow() == 1)
                                return;
                            else
                                curLeadRow = interval.getStartRow();
                        }
                    }

                    // A page is the number of visible rows. With rows 10..29 visible and the lead
                    // at 50, paging up moves the lead to 30.
                    if (paging) {
                        curLeadRow = Math.max(1,
                                curLeadRow - (getLastVisibleRow() - getFirstVisibleRow() + 1));
                    } else {
                        curLeadRow = limit ? 1 : Math.max(curLeadRow - 1, 1);
                    }
                    break;

                case 5: // down
                    if (mTable.hasSpans()) {
                        CellInterval interval = getCoveredCellsRowCol(curLeadRow, curLeadCol);
                        if (interval != null) {
                            // Don't scroll if a row with span showing at the bottom
                            // (we don't check if it is the same interval here)
                            if (interval.getEndRow() == rowCount)
                                return;
                            else
                                curLeadRow = interval.getEndRow();
                        }
                    }

                    if (paging) {
                        curLeadRow = Math.min(rowCount,
                                curLeadRow + getLastVisibleRow() - getFirstVisibleRow() + 1);
                    } else {
                        curLeadRow = limit ? rowCount : Math.min(curLeadRow + 1, rowCount);
                    }
                    break;

                case 7: // left
                    if (mTable.hasSpans()) {
                        CellInterval interval = getCoveredCellsRowCol(curLeadRow, curLeadCol);
                        if (interval != null) {
                            // Don't scroll if a column with span showing at the left
                            // (we don't check if it is the same interval here)
                            if (interval.getStartColumn() == 1 && !tab)
                                return;
                            else
                                curLeadCol = interval.getStartColumn();
                        }
                    }

                    // Tab wraps to the last column of the previous row. At row 1, column 1 it
                    // stays put.
                    if (tab && curLeadCol == 1 && curLeadRow > 1) {
                        curLeadCol = colCount;
                        curLeadRow--;
                    } else {
                        curLeadCol = limit ? 1 : Math.max(curLeadCol - 1, 1);
                    }

                    break;

                case 3: // right
                    if (mTable.hasSpans()) {
                        CellInterval interval = getCoveredCellsRowCol(curLeadRow, curLeadCol);
                        if (interval != null) {
                            // Don't scroll if a column with span showing at the right
                            // (we don't check if it is the same interval here)
                            if (interval.getEndColumn() == colCount && !tab)
                                return;
                            else
                                curLeadCol = interval.getEndColumn();
                        }
                    }
                    // Tab wraps to column 1 of the next row. At the last row and last column it
                    // stays put.
                    if (tab && curLeadCol == colCount && curLeadRow < rowCount) {
                        curLeadCol = 1;
                        curLeadRow++;
                    } else {
                        curLeadCol = limit ? getColumnCount() : Math.min(curLeadCol + 1, getColumnCount());
                    }
                    break;
            }

            // The top row scrolls by the same page size as the lead, so the lead keeps its place
            // on screen.
            if (paging) {
                if (direction == 1) {
                    setTopRow(Math.max(1, getTopRow() -
                            getLastVisibleRow() +
                            getFirstVisibleRow() - 1));
                } else if (direction == 5) {
                    setTopRow(Math.min(rowCount, getTopRow() +
                            getLastVisibleRow() -
                            getFirstVisibleRow() + 1));
                }
            }

            // Unless extending or in box selection, only the lead and anchor move; the selection
            // itself is not changed.
            if (!extend && !mBoxSelectionEnabled)
                getSelectionModel().setLeadAnchorIndex(curLeadRow, curLeadCol);
            else
                changeSelection(curLeadRow, curLeadCol, false, extend);

            setCurrentCell(curLeadRow, curLeadCol);
        }

        public void dragExit() {
        }

        public Image getDragImage(DragGestureEvent event) {
            return null;
        }

        /**
         * Fires the drop event when the row drop position is reset.
         *
         * @param dropRow the new drop row, negative to reset
         */
        @Override
        public void setRowDropPosition(int dropRow) {
            // Fires only on the change from a set drop row to a reset one. It runs before super,
            // so getRowDropPosition still returns the drop row while fireOnDrop runs.
            if (dropRow < 0 && getRowDropPosition() >= 0) {
                SapGrid.this.fireOnDrop();
            }
            super.setRowDropPosition(dropRow);
        }

        /**
         * Fires the drop event when the column drop position is reset.
         *
         * @param colPosition the new drop column, negative to reset
         */
        @Override
        public void setColumnDropPosition(int colPosition) {
            // Same ordering as for rows: the drop column is still readable while fireOnDrop runs.
            if (colPosition < 0 && getColumnDropPostion() >= 0) {
                SapGrid.this.fireOnDrop();
            }
            super.setColumnDropPosition(colPosition);
        }

        /**
         * Overwrite default handling of clicks.
         *
         * @param rowIndex    The row where the click occurred
         * @param columnIndex The column where the click occurred
         * @param toggle      If the selection should be toggled
         * @param extend      If the selection should be expanded to this cell
         */
        public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
            GridSelectionModel sm = getSelectionModel();
            int row = rowIndex, col = columnIndex;
            int anchorRow = sm.getAnchorSelectionRowIndex();
            int anchorCol = sm.getAnchorSelecitonColIndex();

            // If there is no anchor yet, the current cell serves as the anchor.
            anchorRow = anchorRow < 0 ? getCurrentCellRow() : anchorRow;
            anchorCol = anchorCol < 0 ? getCurrentCellCol() : anchorCol;

            // When cell selection is off and the anchor is a body cell, ctrl and shift clicks act
            // as plain clicks.
            if (!mCellSelectionEnabled && anchorRow > 0 && anchorCol > 0) {
                toggle = false;
                extend = false;
            }
            boolean selected = isCellSelected(row, col);

            // Row 0 and column 0 are headers, and a 0 in a selection index stands for the whole
            // row or column.
            if (extend) {
                if (toggle) {
                    sm.setLeadAnchorIndex(row, col);
                } else {
                    // anchorCol and/or anchorRow - only extend row or column if one of them has an anchor
                    if (anchorCol > 0)
                        col = col == 0 ? 1 : col;
                    else
                        col = 0;

                    // Extending from a row header keeps whole rows. From a body cell, a header
                    // target is clamped to row or column 1. In box selection the extension always
                    // covers whole rows.
                    if (anchorRow > 0) {
                        // but for a Box selection don't extend columns
                        if (mBoxSelectionEnabled)
                            col = 0;

                        row = row == 0 ? 1 : row;
                    } else
                        row = 0;
                    sm.setLeadSelectionIndex(row, col);
                }
            } else {
                // For Box selection, we always forget columns
                if (mBoxSelectionEnabled && row > 0)
                    col = 0;

                // The corner cell (0,0) toggles between select all and nothing.
                if (row == 0 && col == 0) {
                    clearSelection();
                    // Toggle selection all if already selected
                    if (!selected)
                        SapGrid.this.selectAll();
                } else if (toggle) {
                    // Before a single cell can be toggled, a header-based selection (all, a row or
                    // a column) is replaced by the equivalent body-only interval. Otherwise
                    // removing one cell from it would not work.
                    if (isCellSelected(0, 0)) {
                        sm.setSelectionInterval(1, 1, getRowCount(), getColumnCount());
                    }

                    if (isRowSelected(row)) {
                        sm.removeSelectionInterval(row, 0, row, getColumnCount());
                        sm.addSelectionInterval(row, 1, row, getColumnCount());
                    }

                    if (isColumnSelected(col)) {
                        sm.removeSelectionInterval(0, col, getRowCount(), col);
                        sm.addSelectionInterval(1, col, getRowCount(), col);
                    }

                    // Deselecting a header clears its whole row or column up to the last index.
                    if (selected) {
                        sm.removeSelectionInterval(row, col,
                                row == 0 ? getRowCount() : row,
                                col == 0 ? getColumnCount() : col);
                    } else {
                        // On a toggle into an empty selection, the anchor cell is added first, so
                        // it stays selected together with the new cell.
                        if (isSelectionEmpty()) {
                            sm.addSelectionInterval(anchorRow, anchorCol, anchorRow, anchorCol);
                        }

                        sm.addSelectionInterval(row, col, row, col);

                    }
                } else if (col > 0 && row > 0) {
                    // A plain click on a body cell clears the selection and moves only the lead
                    // and anchor. A plain click on a header selects that header's interval.
                    sm.clearSelection();
                    sm.setLeadAnchorIndex(row, col);
                } else {
                    sm.setSelectionInterval(row, col, row, col);
                }
            }
            // Set current cell unless the selection is extended
            if (!extend) {
                // Uses the indices as passed in, not the adjusted row and col. So clicking a
                // header in box selection still sets the clicked cell as current.
                setCurrentCell(rowIndex, columnIndex);
            }

            scrollToCell(rowIndex, columnIndex);
        }

        public Hashtable<String, String> getDragSourcePropertyBag(Point position) {
            Hashtable<String, String> map = new Hashtable<String, String>();

            int row = mTable.rowAtPoint(position);
            int col = mTable.columnAtPoint(position);

            // The ID strings are taken before the -1 substitution below. Outside the grid they
            // stay a fixed placeholder row ID and an empty column ID, while the numeric IDs and
            // positions refer to the row and column count.
            String strRowID = (row < 0 ? "                       0000000000" : SapGrid.this.getRowID(row));
            String strColID = (col < 0 ? "" : SapGrid.this.getColID(col));

            // Only -1 is replaced by the count. The position properties then report one past the
            // last column or row.
            if (col == -1)
                col = mTable.getColumnCount();
            if (row == -1)
                row = mTable.getRowCount();

            map.put("RowID", strRowID);
            map.put("ColumnID", strColID);

            RowID rowID = SapGrid.this.getRowIDNumericFromPos(row);
            map.put("RowIDNum", "" + rowID.m_nRowID);
            map.put("RowIDNumSub", "" + rowID.m_nRowIDSub);
            map.put("ColumnIDNum", "" + SapGrid.this.getColIDNumericFromPos(col));
            map.put("RowPos", "" + row);
            map.put("ColumnPos", "" + col);

            return map;
        }

        public Hashtable<String, String> getDropTargetPropertyBag(Point position) {
            return getDragSourcePropertyBag(position);
        }

        // auxiliary method
        public int getHandle(Point position) {
            return SapGrid.this.getDragDropSourceHandle(position);
        }

        public void acceptDrop(Point p) {
            if (p != null) {
                // set dropRow/dropCol
                int row = mTable.rowAtPoint(p);
                int col = mTable.columnAtPoint(p);
                mTable.setDropRowColumn(row, col);
            } else {
                // A null point resets both drop indices to -1.
                mTable.setDropRowColumn(-1, -1);
            }
        }

        /**
         * Use hand cursor for single click cells
         *
         * @param e the mouse event
         * @return the cursor to show
         */
        @Override
        public Cursor getCursor(MouseEvent e) {
            if (SapGrid.this.isSingleClickCell(e.getPoint()))
                return mHandCursor;
            return super.getCursor(e);
        }
    }
}
