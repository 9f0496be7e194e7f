package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.components.controls.advancedGrid.data.ColID;
import com.sap.components.controls.advancedGrid.data.RowID;
import com.sap.components.controls.toolBar.SapToolBar;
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
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.control.grid.GridCellListener;
import com.sap.platin.base.control.grid.GridCellStyle;
import com.sap.platin.base.control.grid.GridColumnListener;
import com.sap.platin.base.control.grid.GridStyleFilter;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.util.GuiUtilities;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.util.HashMap;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Swing panel holding the toolbar and the DNDGrid, and serving as the scripting entry point. Table
 * row 0 is the column header, so data rows start at 1. Public methods that take a 0-based row add
 * 1 before calling the internal helpers.
 */
public class SapGrid extends JPanel implements DPDataAsyncListener, GuiServiceUserI, GuiCtxMenuServiceI,
        SapToolBarListener, GuiScriptServiceUserI, SapContextMenuListener, GuiGenericPropertiesI, ActionListener,
        AdjustmentListener, GridCellListener, GridColumnListener, GridStyleFilter, GuiDumpStateI,
        GuiAmbiPropsChangeListener, GuiPersonasBeanContainerI, GuiPersonasDelegateI, PersonasStyleI, GuiPersonasUserI,
        GuiHostComponentServiceConsumerI, PersonasScriptCallbackI {

    /**
     * Caches from column and row IDs to positions. removeRows clears both, so no position cached
     * before a removal is reused.
     */
    private HashMap<ColID, Integer> m_mapColIDToPos = new HashMap<>();
    private HashMap<RowID, Integer> m_mapRowIDToPos = new HashMap<>();
    /**
     * While false, a column move is made without firing a move event. Only moveCols sets it to
     * false, and it sets it back to true once the move is done.
     */
    boolean mFireMove = true;
    private DNDGrid mTable;
    /**
     * Set by contextMenu to the current cell's top-left corner, in table coordinates, just before
     * fireContextMenu runs.
     */
    Point mPendingCtxMenuLocation;
    int m_nColMergeStart;
    private SapToolBar mToolBar;

    /**
     * Alias that differs only in the case of "Toolbar".
     */
    public void pressToolbarButton(String id) {
        pressToolBarButton(id);
    }

    public void pressToolbarContextButton(String id) {
        pressToolBarContextButton(id);
    }

    public void selectToolbarMenuItem(String id) {
        resetPressedToolBarMenuButton();

        safeRunWait(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("selectToolbarMenuItem", id));
                }
                mToolBar.selectMenuItem(id);
            }

        });
    }

    public String getHitRect(int xScreen, int yScreen) {
        // The runnable cannot assign a local variable, so the result is carried out in this buffer
        // and read after safeRunWait returns.
        final StringBuffer sBuffer = new StringBuffer();

        safeRunWait(new Runnable() {
            @Override
            public void run() {
                // the default result is the entire component
                Rectangle rec = new Rectangle(getLocationOnScreen(), getSize());

                Point scrPoint = new Point(xScreen, yScreen);
                Point relGridPoint = new Point(scrPoint);
                SwingUtilities.convertPointFromScreen(relGridPoint, SapGrid.this);

                // The toolbar is tested first and in screen coordinates. The table test below uses
                // coordinates relative to this panel.
                Rectangle tbRec = new Rectangle(mToolBar.getLocationOnScreen(), mToolBar.getSize());
                if (tbRec.contains(scrPoint)) {
                    rec = tbRec;
                } else if (mTable.getBounds().contains(relGridPoint)) {

                    // convert relative grid coordinates to cell coordinates
                    SwingUtilities.convertPoint(SapGrid.this, relGridPoint, mTable);

                    int row = mTable.rowAtPoint(relGridPoint);
                    int col = mTable.columnAtPoint(relGridPoint);
                    // A point inside the table but outside any cell keeps the default rectangle of
                    // the whole component.
                    if (row >= 0 && col >= 0) {
                        Rectangle cellRect = mTable.getCellRect(row, col, true);
                        Point loc = cellRect.getLocation();
                        // The cell rectangle is in table coordinates and is moved back to screen
                        // coordinates for the result.
                        SwingUtilities.convertPointToScreen(loc, mTable);
                        rec = new Rectangle(loc, cellRect.getSize());
                    }
                }
                // Result format is "x,y,width,height", for example "10,20,100,18".
                sBuffer.append(String.format("%d,%d,%d,%d", rec.x, rec.y, rec.width, rec.height));
            }

        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getHitRect", xScreen, yScreen) + '=' + sBuffer.toString());
        }

        return sBuffer.toString();
    }

    /**
     * Returns "Toolbar", "Cell(row,colId)" or an empty string when the point hits neither the
     * toolbar nor a cell. For example, table row 3 in column "A" gives "Cell(2,A)".
     */
    public String hitTest(int xScreen, int yScreen) {
        final StringBuffer sBuffer = new StringBuffer();

        safeRunWait(new Runnable() {
            @Override
            public void run() {
                Point scrPoint = new Point(xScreen, yScreen);
                Point relGridPoint = new Point(scrPoint);

                SwingUtilities.convertPointFromScreen(relGridPoint, SapGrid.this);

                Rectangle tbRec = new Rectangle(mToolBar.getLocationOnScreen(), mToolBar.getSize());
                if (tbRec.contains(scrPoint)) {
                    sBuffer.append("Toolbar");
                } else if (mTable.getBounds().contains(relGridPoint)) {

                    // convert relative grid coordinates to cell coordinates
                    SwingUtilities.convertPoint(SapGrid.this, relGridPoint, mTable);

                    int row = mTable.rowAtPoint(relGridPoint);
                    int col = mTable.columnAtPoint(relGridPoint);
                    if (row >= 0 && col >= 0) {
                        String colId = getColID(col);

                        // row - 1 is true for data cells.
                        // Row 0 is the column header, which is
                        // delivered as -1
                        sBuffer.append(String.format("%s%d,%s%s", "Cell(", row - 1, colId, ")"));
                    }
                }
            }

        });

        if (isTraceOn()) {
            traceOutput(methodTrace("hitTest", xScreen, yScreen) + '=' + sBuffer.toString());
        }

        return sBuffer.toString();
    }

    public GuiCollectionI getColumnTitles(String columnId) {
        return getColTitles(columnId);
    }

    public String getDisplayedColumnTitle(String columnId) {
        return getDisplayedColTitle(columnId);
    }

    public String getColumnTooltip(String columnId) {
        return getColTooltip(columnId);
    }

    private HashMap<String, String> m_listAction;

    public void click(int nRow, final String strColID) {
    	// Converts the 0-based data row to a table row, so nRow 0 becomes table row 1, skipping
    	// the header.
    	final int row = nRow + 1;
        safeRunWait(new Runnable() {
            @Override
            public void run() {
                checkRowPos(row);
                int nCol = checkColID(strColID);

                // The click is refused unless the cell's style has a nonzero user attribute 8.
                if (mTable.lookupStyleRowCol(row, nCol).getIntUserAttribute((byte) 8) == 0) {
                    throw new IllegalArgumentException("Illegal method call: click " + row + "," + strColID);
                }

                RowID oRowID = getRowIDNumericFromPos(row);
                fireClickRowCol(getRowID(row), strColID, oRowID.m_nRowID, getColIDNumericFromPos(nCol).m_nColID,
                        oRowID.m_nRowIDSub);
            }
        });
    }

    public void clickCurrentCell() {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                // click adds 1 itself, so the row passed here is treated as a 0-based data row.
                click(getCurrentCellRowS(), getCurrentCellColID());
            }
        });
    }

    /**
     * Double-clicks a cell.
     *
     * @param nRow
     *            0-base row to be clicked
     * @param strColID
     *            column ID of the cell to be clicked
     */
    public void doubleClick(int nRow, String strColID) {
        // Adds 1 to turn the 0-based row into a table row.
        doubleClickCell(nRow + 1, strColID);
    }

    /**
     * Double-clicks the current cell.
     */
    public void doubleClickCurrentCell() {
        safeRunWait(new Runnable() {
            @Override
            public void run() {
                // The current cell row is already a table row, so no offset is added, unlike in
                // doubleClick.
                doubleClickCell(getCurrentCellRow(), getCurrentCellColID());
            }
        });
    }

    /**
     * Presses the button in a cell.
     *
     * @param nRow
     *            0-base row to be clicked
     * @param strColID
     *            column ID of the cell to be clicked
     */
    public void pressButton(int nRow, String strColID) {
        buttonClickCell(nRow + 1, strColID);
    }

    /**
     * Presses the button in the current cell.
     */
    public void pressButtonCurrentCell() {
        // Current cell row is passed without an offset, as in doubleClickCurrentCell.
        buttonClickCell(getCurrentCellRow(), getCurrentCellColID());
    }

    /**
     * Presses a column header.
     *
     * @param columnId
     *            column Id
     */
    public void pressColumnHeader(String columnId) {
        clickColHeader(columnId);
    }

    /**
     * Presses a cell in a total row.
     *
     * @param row
     *            0-based row to be pressed
     * @param columnId
     *            column Id
     */
    public void pressTotalRow(int row, String columnId) {
        // Adds 1 to turn the 0-based row into a table row.
        totalClickCell(row + 1, columnId);
    }

    /**
     * Presses the current cell as a total row cell.
     */
    public void pressTotalRowCurrentCell() {
        totalClickCell(getCurrentCellRow(), getCurrentCellColID());
    }

    public void contextMenu() {
        safeRunWait(new Runnable() {
            @Override
            public void run() {
                int curRow = mTable.getCurrentCellRow();
                int curCol = mTable.getCurrentCellCol();
                // Without a current cell, no location is stored and no context menu is fired.
                if (curRow >= 0 && curCol >= 0) {
                    mPendingCtxMenuLocation = mTable.getCellRect(curRow, curCol, true).getLocation();
                    fireContextMenu();
                }

            }

        });
    }

    public void pressToolBarButton(final String id) {
        safeRunWait(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("pressToolBarButton", id));
                }
                mToolBar.pressButton(id);
            }

        });
    }

    public void moveCols(final int fromCol, final int toCol, final int destCol) {
        // move without firing a move event
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("moveCols", fromCol, toCol, destCol));
                }
                // Suppresses the move event for this programmatic move. The flag is restored right
                // after.
                mFireMove = false;
                mTable.moveColumns(fromCol, toCol, destCol);
                mFireMove = true;
            }

        });
    }


    public void resetPressedToolBarMenuButton() {
        if (isTraceOn()) {
            traceOutput(methodTrace("resetPressedToolBarMenuButton"));
        }

        safeRunWait(new Runnable() {
            @Override
            public void run() {
                mToolBar.resetPressedToolBarMenuButton();
            }

        });
    }

    /**
     * Changes the column ID of the column at the given position.
     **/
    public void changeColIDByPos(final int col, final String strNewColID) {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("changeColIDByPos", col, strNewColID));
                }
                // The column ID is stored as user attribute 2 of the header cell, which is row 0
                // of the given column.
                mTable.setStyle(0, col, new GridCellStyle().setUserAttribute((byte) 2, strNewColID));
            }

        });
    }

    /**
     * Changes a column ID to a new one.
     **/
    public void changeColIDByColID(String strOldColID, String strNewColID) {
        if (isTraceOn()) {
            traceOutput(methodTrace("changeColIDByColID", strOldColID, strNewColID));
        }
        // An unknown old ID resolves to position 0.
        changeColIDByPos(getColPosFromID(strOldColID), strNewColID);
    }

    public int getRowPosFromID(final String strRowID) {

        // A one-element array lets the runnable write the result. It stays 0 when no row matches.
        final int[] result = { 0 };

        Runnable r = new Runnable() {
            @Override
            public void run() {
                int nRows = mTable.getRowCount();
                // Scans positions 1 through getRowCount(). There is no break, so a duplicated ID
                // resolves to its last position.
                for (int nRow = 1; nRow <= nRows; nRow++) {
                    if (getRowID(nRow).equals(strRowID)) {
                        result[0] = nRow;
                    }
                }
            }
        };

        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("gerRowPosFromID", strRowID) + '=' + result[0]);
        }

        return result[0];
    }

    public int getColPosFromID(final String strColID) {
        final int[] result = { 0 };
        // The ID is trimmed and also translated from a Personas field name to an ABAP name. A
        // column matches either form.
        final String strId = strColID.trim();
    	final String abapStrId = GuiUtilities.translateToAbapFieldNameFromPersonasFieldName(strId, getAbapColumnNames());
        Runnable r = new Runnable() {
            @Override
            public void run() {
                int nCols = mTable.getColumnCount();
                // The scan does not stop at the first hit, so the last matching position wins. No
                // match leaves 0.
                for (int nCol = 1; nCol <= nCols; nCol++) {
                    if (getColID(nCol).equals(strId) || getColID(nCol).equals(abapStrId)) {
                        result[0] = nCol;
                    }
                }
            }
        };

        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("gerColPosFromID", strColID) + '=' + result[0]);
        }

        return result[0];
    }

    public String getColIDFromPos(final int colPos) {
        final String[] result = new String[1];

        Runnable r = new Runnable() {
            @Override
            public void run() {
                result[0] = getColID(colPos);
            }
        };

        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("gerColIDFromPos", colPos) + '=' + result[0]);
        }

        return result[0];
    }

    public void setSelectedCol(final int col) {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("setSelectedCol", col));
                }
                mTable.setColumnSelectionInterval(col, col);
            }

        });
    }

    public void removeCols(final int from, final int to) {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("removeCols", from, to));
                }
                // The bounds may come in either order. For example, removeCols(5, 3) removes 3
                // columns starting at 3.
                mTable.removeColumns(Math.min(from, to), Math.abs(from - to) + 1);
            }

        });
    }

    public void setFocusToGrid() {
        if (isTraceOn()) {
            traceOutput(methodTrace("setFocusToGrid"));
        }
        mTable.requestGridFocus();
    }

    public void addToolBarButton2(final String strFCode, final String strIcon, final String strQuickInfo,
            final int nButtonType, final boolean bEnabled, final String strText, final boolean bChecked) {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("addToolBarButton2", strFCode, strIcon, strQuickInfo, nButtonType, bEnabled,
                            strText, bChecked));
                }
                // the toolbar sits in a parent panel, which has to be made visible for the user.
                // Only do this if the toolbar itself is visible; the toolbar is never made visible here.
                if (mToolBar.isVisible() && !mToolBar.getParent().isVisible()) {
                    mToolBar.getParent().setVisible(true);
                }
                mToolBar.addButton(strFCode, strIcon, bEnabled, nButtonType, strText, strQuickInfo, bChecked);
            }

        });
    }

    public void addToolBarButton(String strFCode, String strIcon, String strQuickInfo, int nButtonType,
            boolean bEnabled) {
        if (isTraceOn()) {
            traceOutput(methodTrace("addToolBarButton", strFCode, strIcon, strQuickInfo, nButtonType, bEnabled));
        }
        // Plain buttons have no text and start unchecked.
        addToolBarButton2(strFCode, strIcon, strQuickInfo, nButtonType, bEnabled, null, false);
    }

    public void setColWidth(final int nCol, final int nWidth) {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("setColWidth", nCol, nWidth));
                }
                mTable.getColumn(nCol).setPreferredWidth(nWidth);
            }

        });
    }

    public void removeRows(final int nRowFrom, final int nRowTo) {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("removeRows", nRowFrom, nRowTo));
                }
                m_mapColIDToPos.clear();
                m_mapRowIDToPos.clear();
                // The bounds may come in either order. For example, removeRows(2, 4) removes 3
                // rows starting at 2.
                mTable.removeRows(Math.min(nRowFrom, nRowTo), Math.abs(nRowTo - nRowFrom) + 1);
            }

        });
    }

    public void setColInfo(final int nCol, final String strID, final String strText, final int nWidth,
            final boolean bMerge, final int nStyle, final int nType, final String strTooltip, final int nColID,
            final int nLevel) {
        safeRunWait(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("setColInfo", nCol, strID, strText, nWidth, bMerge, nStyle, nType,
                            strTooltip,
                            nColID, nLevel));
                }
                // The merge flag reaches internalSetColInfo only as bit 0x400 of the type.
                int type = nType;
                if (bMerge) {
                    type |= 0x400;
                }
                // Grows the column count to at least nCol. For example, with 3 columns and nCol 5,
                // the count becomes 5. A value of -1 skips the growth.
                if (nCol != -1 && mTable.getColumnCount() < nCol) {
                    mTable.setColCount(nCol);
                }
                String strEmpty = "";
                // nCol is converted to its view position before the column info is written.
                internalSetColInfo(mTable.convertColumnIndexToView(nCol), strID, strText, nWidth, nStyle, type,
                        strTooltip, nColID, nLevel, strEmpty, strEmpty, strEmpty, 0, 0, 0, 0, 0, 0, 0, 0, '\0', null);

            }

        });
    }

    public void setCellData(final int nRow, final int nCol, final int nStyle, final int nStyle2, final String strText) {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("setCellInfo", nRow, nCol, nStyle, nStyle2, strText));
                }
                // Reset for every cell written.
                m_nColMergeStart = 0;
                // Grows rows and columns so the target cell exists. A value of -1 leaves that
                // dimension unchanged.
                if (nRow != -1 && mTable.getRowCount() < nRow) {
                    mTable.setRowCount(nRow);
                }
                if (nCol != -1 && mTable.getColumnCount() < nCol) {
                    mTable.setColCount(nCol);
                }
                internalSetCellData(nRow, mTable.convertColumnIndexToView(nCol), nStyle, nStyle2, strText, null, 0,
                        0, 0, 0, 0, 0, 0);
            }

        });
    }

    public void setColHeaderStyle(final int style) {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("setColHeaderStyle", style));
                }
                // Undo is off during the header style change so the change is not recorded. It is
                // switched back on afterwards.
                mTable.setUndoEnabled(false);

                GridCellStyle oStyle = new GridCellStyle();
                getGridStyle(style, 0, oStyle, null, 0, 0);

                mTable.changeColHeaderStyle(oStyle);
                mTable.setUndoEnabled(true);
            }

        });
    }

    public void setAction(String strKey, String strText) {
        if (isTraceOn()) {
            traceOutput(methodTrace("setAction", strKey, strText));
        }
        // Created on first use. deleteAllActions tolerates the map never having been created.
        if (m_listAction == null) {
            m_listAction = new HashMap<String, String>();
        }
        m_listAction.put(strKey, strText);
    }

    public void deleteAllActions() {
        if (isTraceOn()) {
            traceOutput(methodTrace("deleteAllActions"));
        }
        if (m_listAction != null) {
            m_listAction.clear();
        }
    }

    @Override
    public boolean hasFocus() {
        // Reports the grid's focus rather than the panel's own focus.
        return mTable.hasGridFocus();
    }

    public void modifyCellS(int nRow, final String strColID, String strNewValue) {
        // Adds 1 to turn the 0-based row into a table row.
        modifyCell(nRow + 1, strColID, strNewValue);
    }

    public void pressEnter() {
        safeRunWait(new Runnable() {
            @Override
            public void run() {
                fireEnter();
            }

        });
    }

    public void pressF1() {
        safeRunWait(new Runnable() {
            @Override
            public void run() {
                fireF1();
            }
        });
    }

    public void pressF4() {
        safeRunWait(new Runnable() {
            @Override
            public void run() {
                fireF4();
            }

        });
    }

    public void triggerModified() {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                fireModified();
            }

        });
    }

    public void currentCellMoved() {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                fireDelayedMovedCurrentCell();
            }

        });
    }

    public void selectionChanged() {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
                fireDelayedChangedSelection();
            }

        });
    }

    public void modified() {
    	// intentionally empty
    }

    /**
     * Get enabled property.
     * 
     * @param nRow
     *            row for which enabled property is requested
     * @param strColID
     *            column for which enabled property is requested
     * @return true if cell is enabled, else false
     */
    public boolean getCellEnabled(final int nRow, final String strColID) {
        final boolean[] result = new boolean[1];

        Runnable r = new Runnable() {
            @Override
            public void run() {
                // nRow is used as a table row without the +1 offset. An unknown column ID resolves
                // to position 0.
                result[0] = mTable.lookupStyleRowCol(nRow, getColPosFromID(strColID)).isEnabled();
            }
        };

        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("getCellEnabled", nRow, strColID) + '=' + result[0]);
        }

        return result[0];
    }

}
