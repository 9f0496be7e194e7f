package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.components.controls.advancedGrid.data.Cell;
import com.sap.components.controls.advancedGrid.data.CellData;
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
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.control.grid.GridCellListener;
import com.sap.platin.base.control.grid.GridCellStyle;
import com.sap.platin.base.control.grid.GridColumnListener;
import com.sap.platin.base.control.grid.GridStyleFilter;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.personas.api.exception.PersonasRowIndexOutOfRange;
import com.sap.platin.r3.personas.api.exception.PersonasWrongColumnName;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TreeMap;
import javax.swing.JPanel;

public class SapGrid extends JPanel implements DPDataAsyncListener, GuiServiceUserI, GuiCtxMenuServiceI, SapToolBarListener, GuiScriptServiceUserI, SapContextMenuListener, GuiGenericPropertiesI, ActionListener, AdjustmentListener, GridCellListener, GridColumnListener, GridStyleFilter, GuiDumpStateI, GuiAmbiPropsChangeListener, GuiPersonasBeanContainerI, GuiPersonasDelegateI, PersonasStyleI, GuiPersonasUserI, GuiHostComponentServiceConsumerI, PersonasScriptCallbackI {

    private int mID = ++mIDUnique;

    boolean m_bSendModifiedCells;
    private DNDGrid mTable;

    boolean m_bFireInsertDelete = true;
    boolean m_bFireMove = true;

    private TreeMap<Cell, CellData> m_ModifiedCells = new TreeMap<Cell, CellData>();

    enum EnSingleClickAction {
        SingleClickActionNone, SingleClickActionClick, SingleClickActionURL, SingleClickActionTotalClick
    }

    int m_nColMergeStart;

    private SapToolBar mToolBar;

    public void modifyCell(int nRow, String strColID, final String strNewValue) {

        safeRunWait(new Runnable() {

            public void run() {

                if (isTraceOn()) {
                    traceOutput("SapGrid[" + mID + "].modifyCell(" + nRow + "," + strColID + "," + strNewValue + ")");
                }

                int nStyle = 0;
                final int nCol = getColPosFromID(strColID);
                GridCellStyle style = new GridCellStyle();
                mTable.composeStyleRowCol(nRow, nCol, style);

                // This throws Error rather than an Exception, so callers that catch only Exception
                // do not stop it. The read-only state comes from the style composed for this exact
                // row and column.
                if (style.isReadOnly()) {
                    throw new Error("Grid is in read only mode");
                }
                // checkbox control: "X" checks it, an empty value unchecks it
                if (style.getControl() == 18) {
                    if ((strNewValue == null) || strNewValue.length() == 0) {
                        // An empty value sets bit 0x20000 (unchecked). A value starting with 'X'
                        // sets bit 0x40000 (checked). Any other text sets neither bit, and nStyle
                        // stays 0.
                        nStyle |= 0x20000;
                    } else if (strNewValue.charAt(0) == 'X') {
                        nStyle |= 0x40000;
                    }
                }

                // Do not handle the col merge case
                m_nColMergeStart = 0;

                internalSetCellData(nRow, nCol, nStyle, 0, strNewValue, null, 0, 0, 0, 0, 0, 0, 0);

                // Keep the alv store modified
                modifyCellInDataTable(nRow, nCol, strNewValue.trim());

                // Keep modified cells to send to back at the end
                Cell oCell = new Cell(getRowIDNumericFromPos(nRow), getColIDNumericFromPos(nCol));
                // The map is keyed by Cell, so a second edit of the same cell replaces the earlier
                // entry and only the latest value is sent.
                m_ModifiedCells.put(oCell, new CellData(strNewValue, nStyle, 0, 0, 0));
                // This marks that m_ModifiedCells holds edits still to be sent.
                m_bSendModifiedCells = true;

                fireModifyCell(nRow, strColID, strNewValue);
            }
        });
    }

    public void copyRows(final String strRows) {
        safeRunWait(new Runnable() {

            public void run() {

                if (isTraceOn()) {
                    traceOutput(methodTrace("copyRows", strRows));
                }

                List<Integer> aDeleteRows = collToList(strRows, ",");

                // disable inserts events
                m_bFireInsertDelete = false;

                // process in reverse order so the row indexes stay correct
                int nStartRow, nEndRow;
                int nCount = 0;
                if (aDeleteRows != null) {
                    for (int i = aDeleteRows.size() - 2; i >= 0; i -= 2) {
                        // The caller's rows are 0-based and grid positions are 1-based. For
                        // example, "2-3" gives positions 3..4 and nCount 2.
                        nStartRow = aDeleteRows.get(i).intValue() + 1;
                        nEndRow = aDeleteRows.get(i + 1).intValue() + 1;
                        checkRowPos(nStartRow);
                        checkRowPos(nEndRow);

                        nCount = nEndRow - nStartRow + 1;
                        // Inserting nCount rows at nStartRow pushes the originals down by nCount,
                        // to nEndRow+1..nEndRow+nCount. Those rows are then copied into the new
                        // rows starting at nStartRow. For "2-3", rows 5..6 are copied into 3..4.
                        insertGridRow(nStartRow, nCount, false);
                        copyGridRowValues(nEndRow + 1, nEndRow + nCount, nStartRow);
                    }
                } else {
                    throw new IllegalArgumentException("Illegal arguments: deleteRows " + strRows);
                }

                // enable inserts events
                m_bFireInsertDelete = true;

                killEventTimers();
            }
        });
    }
    
    public void modifyCheckBox(int row, String colId, boolean checked) {
        // The row is 0-based here, but modifyCell takes a 1-based row. The values "X" and "" match
        // the checkbox rule in modifyCell.
        modifyCell(row + 1, colId, checked ? "X" : "");
    }

    public void insertRows(final String rowSet) {
        safeRunWait(new Runnable() {

            public void run() {

                if (isTraceOn()) {
                    traceOutput(methodTrace("insertRows", rowSet));
                }

                // disable inserts events
                m_bFireInsertDelete = false;

                List<Integer> list = collToList(rowSet, ",");
                int nRowsInserted = 0;

                int nCount = 0;
                int nStartRow = 0, nEndRow = 0;
                // Ranges are taken in ascending order, so each insert must be shifted by the rows
                // already added above it. The list always holds pairs, so i + 1 stays in range.
                for (int i = 0; i < list.size(); i += 2) {
                    nStartRow = list.get(i).intValue() + 1;
                    nEndRow = list.get(i + 1).intValue() + 1;
                    nCount = nEndRow - nStartRow + 1;
                    // A start of getRowCount() + 1 is allowed and appends after the last row. The
                    // row count already includes rows inserted by earlier ranges.
                    if (nCount < 1 || nStartRow < 1 || nStartRow > mTable.getRowCount() + 1) {
                        throw new IllegalArgumentException(methodTrace("nsertRows", rowSet));
                    }
                    // Example: "1,4-5" inserts 1 row at position 2, then 2 rows at 5 + 1 = 6.
                    insertGridRow(nStartRow + nRowsInserted, nCount, false);
                    nRowsInserted += nCount;
                }

                killEventTimers();
                // enable inserts events
                m_bFireInsertDelete = true;

            }
        });
    }

    public void deleteRows(final String rowSet) {
        safeRunWait(new Runnable() {

            public void run() {

                if (isTraceOn()) {
                    traceOutput(methodTrace("deleteRows", rowSet));
                }

                // disable inserts events
                m_bFireInsertDelete = false;

                List<Integer> aDeleteRows = collToList(rowSet, ",");

                if (aDeleteRows != null) {
                    // delete in reverse order so the row indexes stay correct
                    for (int i = aDeleteRows.size() - 2; i >= 0; i -= 2) {
                        // A failing range is printed and skipped, and the remaining ranges are
                        // still deleted.
                        try {
                            int nStartRow = aDeleteRows.get(i).intValue() + 1;
                            int nEndRow = aDeleteRows.get(i + 1).intValue() + 1;
                            checkRowPos(nStartRow);
                            checkRowPos(nEndRow);
                            removeGridRow(nStartRow, nEndRow, false);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    throw new IllegalArgumentException("Illegal arguments: deleteRows " + rowSet);
                }

                killEventTimers();

                // enable inserts events
                m_bFireInsertDelete = true;
            }
        });
    }

    public int getToolBarButtonCount() {
        // A one-element array carries the result out of the Runnable, because the anonymous class
        // cannot assign a local variable. It is read only after safeRunWait returns. The getters
        // below use the same pattern.
        final int[] result = new int[1];
        safeRunWait(new Runnable() {

            public void run() {
                result[0] = mToolBar.getButtonCount();
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getToolBarButtonCount") + "=" + result[0]);
        }
        return result[0];
    }

    public String getToolBarButtonId(final int pos) {
        final String[] result = new String[1];
        safeRunWait(new Runnable() {

            public void run() {
                result[0] = mToolBar.getButtonId(pos);
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getToolBarButtonId", pos) + "=" + result[0]);
        }
        return result[0];
    }

    public String getToolBarButtonIcon(final int pos) {
        final String[] result = new String[1];
        safeRunWait(new Runnable() {

            public void run() {
                result[0] = mToolBar.getButtonIcon(pos);
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getToolBarButtonIcon", pos) + "=" + result[0]);
        }
        return result[0];
    }

    public int getToolBarButtonType(final int pos) {
        final int[] result = new int[1];
        safeRunWait(new Runnable() {

            public void run() {
                result[0] = getToolbarButtonTypeAsInt(pos);
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getToolBarButtonType", pos) + "=" + result[0]);
        }
        return result[0];
    }

    public boolean getToolBarButtonEnabled(final int pos) {
        final boolean[] result = new boolean[1];
        safeRunWait(new Runnable() {

            public void run() {
                result[0] = mToolBar.getButtonEnabled(pos);
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getToolBarButtonEnabled", pos) + "=" + result[0]);
        }
        return result[0];
    }

    public boolean getToolBarButtonChecked(final int pos) {
        final boolean[] result = new boolean[1];
        safeRunWait(new Runnable() {

            public void run() {
                result[0] = mToolBar.getButtonChecked(pos);
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getToolBarButtonChecked", pos) + "=" + result[0]);
        }
        return result[0];
    }

    public String getToolBarButtonQuickInfo(final int pos) {
        final String[] result = new String[1];
        safeRunWait(new Runnable() {

            public void run() {
                result[0] = mToolBar.getButtonTooltip(pos);
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getToolBarQuickInfo", pos) + "=" + result[0]);
        }
        return result[0];
    }

    /**
     * Maps the type of the toolbar button at the given position to an int
     * code for scripting; -1 for an unknown type.
     */
    private int getToolbarButtonTypeAsInt(final int pos) {
        // The int codes are 0 Button, 1 ButtonAndMenu, 2 Menu, 3 Separator, 4 Group and 5
        // CheckBox. Any other string, including null, gives -1.
        String type = mToolBar.getButtonType(pos);
        if ("Button".equals(type)) {
            return 0;
        }
        if ("ButtonAndMenu".equals(type)) {
            return 1;
        }
        if ("Menu".equals(type)) {
            return 2;
        }
        if ("Separator".equals(type)) {
            return 3;
        }
        if ("Group".equals(type)) {
            return 4;
        }
        if ("CheckBox".equals(type)) {
            return 5;
        }
        return -1;
    }

    public String getToolBarButtonText(final int pos) {
        final String[] result = new String[1];
        safeRunWait(new Runnable() {

            public void run() {
                result[0] = mToolBar.getButtonText(pos);
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getToolBarButtonText", pos) + "=" + result[0]);
        }
        return result[0];
    }

    public int getToolBarFocusButton() {
        final int[] result = new int[1];
        safeRunWait(new Runnable() {

            public void run() {
                result[0] = mToolBar.getFocusedButton();
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getToolBarFocusButton") + "=" + result[0]);
        }
        return result[0];
    }

    /**
     * Split the input string into numerical ranges delimited by dash (inclusive
     * both ends). Numbers not delimited by dash are considered single element
     * ranges.
     * 
     * A range in the vector has even and odd subsequent elements beginning from
     * 0 which are start and end respectively. For example, rows -> 1,2,4-5 is
     * parsed to {1,1,2,2,4,5} i.e. 3 ranges.
     */
    List<Integer> collToList(String rangeString, String rangeDelim) {
        // Null or empty input gives an empty list, never null, so callers loop zero times.
        if ((rangeString == null) || "".equals(rangeString)) {
            return new ArrayList<Integer>(0);
        }
        ArrayList<Integer> ranges = new ArrayList<Integer>();
        StringTokenizer st = new StringTokenizer(rangeString, rangeDelim);
        int row;
        String token;
        int dash;
        while (st.hasMoreTokens()) {
            token = st.nextToken();
            dash = token.indexOf('-');
            // The test is dash > 0, so a leading dash is kept as a sign: "-3" becomes the single
            // range -3,-3. A token such as "4-5" adds 4 then 5. Start and end are not ordered, so
            // "5-4" adds 5,4.
            if (dash > 0) {
                ranges.add(Integer.valueOf(token.substring(0, dash)));
                ranges.add(Integer.valueOf(token.substring(dash + 1)));
            } else {
                // Tokens are not trimmed, so "1, 2" throws NumberFormatException on " 2". Every
                // branch adds two elements, so the list length is always even.
                row = Integer.valueOf(token);
                ranges.add(Integer.valueOf(row));
                ranges.add(Integer.valueOf(row));
            }
        }
        return ranges;
    }

    public void moveRows(final int fromRow, final int toRow, final int destRow) {
        safeRunWait(new Runnable() {

            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("moveRows", fromRow, toRow, destRow));
                }
                // Move events stay off only for the move itself and are turned back on right
                // after.
                m_bFireMove = false;

                mTable.moveRows(fromRow, toRow, destRow);

                m_bFireMove = true;

            }
        });
    }

    public void moveRowsS(int fromRow, int toRow, int destRow) {
        int rowCount = getRowCount();
        // All arguments are 0-based. The destination must leave room for the moved block: with 10
        // rows and rows 2..4 moved, the span is 2 and destRow must be below 8. Valid values are
        // shifted to 1-based positions for moveRows.
        if (fromRow >= 0 && fromRow < rowCount && toRow >= 0 && toRow < rowCount && destRow >= 0 && destRow < rowCount - (toRow - fromRow)) {
            moveRows(fromRow + 1, toRow + 1, destRow + 1);
        } else {
            throw new IllegalArgumentException(String.format("moveRows(%d,%d,%d): Invalid arguments", fromRow, toRow, destRow));
        }
    }

    public void duplicateRows(String rowSet) {
        copyRows(rowSet);
    }

    public void setColumnWidth(String colId, int width) {
        // if column does not exist
        if (getColPosFromID(colId) == 0) {
            throw new IllegalArgumentException("Illegal arguments: Column " + colId + ", Width " + width);
        }
        setColWidthID(colId, width);
    }

    public String getToolbarButtonId(int index) {
        return getToolBarButtonId(index);
    }

    public String getToolbarButtonIcon(int index) {
        return getToolBarButtonIcon(index);
    }

    /**
     * This returns the toolbar's raw type string and writes no trace, unlike getToolBarButtonType,
     * which returns the int code.
     */
    public String getToolbarButtonType(final int index) {
        final String[] result = new String[1];
        safeRunWait(new Runnable() {

            public void run() {
                result[0] = mToolBar.getButtonType(index);
            }
        });
        return result[0];
    }

    public boolean getToolbarButtonEnabled(int index) {
        return getToolBarButtonEnabled(index);
    }

    public String getToolbarButtonText(int index) {
        return getToolBarButtonText(index);
    }

    public boolean getToolbarButtonChecked(int index) {
        return getToolBarButtonChecked(index);
    }

    public String getToolbarButtonTooltip(int index) {
        return getToolBarButtonQuickInfo(index);
    }

    public String getCellValue(int row, String columnId) throws PersonasWrongColumnName, PersonasRowIndexOutOfRange {

        // The row is 0-based. -1 is accepted and maps to grid position 0. getColPosFromID
        // returning 0 is treated as an unknown column.
        if (row < -1 || row >= getRowCount()) {
            throw new PersonasRowIndexOutOfRange("Row index is out of range: " + row);
        }
        if ((columnId == null) || (columnId.length() == 0) || getColPosFromID(columnId) == 0) {
            throw new PersonasWrongColumnName("Wrong Column Name: " + columnId);
        }

        return getCellText(row + 1, getColPosFromID(columnId));
    }

    public int getToolbarFocusButton() {
        return getToolBarFocusButton();
    }

    public boolean getCellCheckBoxChecked(final int row, final String columnId) {
        if (row < -1 || row >= getRowCount() || columnId == null || columnId.length() == 0 || getColPosFromID(columnId) == 0) {
            throw new IllegalArgumentException("Invalid arguments: " + row + "," + columnId);
        }
        // getCellType takes a 1-based row, hence row + 1.
        String cellType = getCellType(row + 1, columnId);
        if (!"CheckBox".equals(cellType)) {
            throw new IllegalArgumentException("Cell is not a heckbox");
        }

        String cellText = getCellText(row + 1, getColPosFromID(columnId));
        // Only the exact text "X" counts as checked, the same value modifyCell writes for a
        // checked box.
        return "X".equals(cellText);
    }

    public boolean getCellChangeable(int row, String columnId) {
        if (row < -1 || row >= getRowCount() || columnId == null || columnId.length() == 0 || getColPosFromID(columnId) == 0) {
            throw new IllegalArgumentException("Invalid arguments: " + row + "," + columnId);
        }
        return getCellEnabled(row + 1, columnId);
    }

    public String getCellType(final int row, final String columnId) {

        if (isTraceOn()) {
            traceOutput(methodTrace("getCellType", row, columnId));
        }
        // "Normal" is the default for every control code other than 18, 33, 40 and 42. Code 18 is
        // the same checkbox code that modifyCell tests.
        final String[] strResult = new String[] { "Normal" };
        safeRunWait(new Runnable() {

            public void run() {
                GridCellStyle oStyle = mTable.lookupStyleRowCol(row, getColPosFromID(columnId));
                switch (oStyle.getControl()) {
                case 18:
                    strResult[0] = "CheckBox";
                    break;
                case 33:
                    strResult[0] = "RadioButton";
                    break;
                case 40:
                    strResult[0] = "Button";
                    break;
                case 42:
                    strResult[0] = "ValueList";
                    break;
                }
            }
        });
        return strResult[0];
    }

    public String getCellTooltip(final int row, final String columnId) {
        final String[] strResult = new String[1];
        safeRunWait(new Runnable() {

            public void run() {
                // The row is used as given, so callers pass the 1-based grid position.
                strResult[0] = SapGridStyles.getTooltip(mTable.lookupStyleRowCol(row, getColPosFromID(columnId)));
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("getCellTooltip", row, columnId) + "=" + strResult[0]);
        }
        return strResult[0];
    }

    public boolean isCellSymbol(final int row, final String columnId) {
        final boolean[] bResult = new boolean[] { false };
        safeRunWait(new Runnable() {

            public void run() {
                bResult[0] = mTable.lookupStyleRowCol(row, getColPosFromID(columnId)).isFontSymbol();
            }
        });
        if (isTraceOn()) {
            traceOutput(methodTrace("isCellSymbol", row, columnId) + "=" + bResult[0]);
        }
        return bResult[0];
    }

    public boolean isCellSymbolS(int row, String colID) {
        // This converts a 0-based row to the 1-based position isCellSymbol expects.
        return isCellSymbol(row + 1, colID);
    }

    /**
     * Whether a single click on the cell would be a total click.
     */
    public boolean isCellTotalExpander(final int row, final String colID) {
        final boolean[] result = new boolean[1];
        Runnable r = new Runnable() {

            public void run() {
                checkRowPos(row);
                int nCol = checkColID(colID);
                // The answer comes from asking executeSingleClick which action this cell maps to.
                result[0] = executeSingleClick(null, row, nCol, true) == EnSingleClickAction.SingleClickActionTotalClick;
            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("isCellTotalExpander", row, colID) + "=" + result[0]);
        }
        return result[0];
    }

    public boolean isCellTotalExpanderS(int row, String colID) {
        // This converts a 0-based row to the 1-based position.
        return isCellTotalExpander(row + 1, colID);
    }

    public boolean isColumnFiltered(String colID) {
        // Bit 4 of the column style marks a filtered column. Bit 0x80, tested below, marks a key
        // column.
        return (getColStyle(colID) & 4) > 0;
    }

    public boolean isColumnKey(String colID) {
        return (getColStyle(colID) & 0x80) > 0;
    }

    public boolean isTotalRowExpanded(final int row) {

        final boolean[] result = new boolean[1];
        Runnable r = new Runnable() {

            public void run() {
                String rowID = getRowIDFromPos(row);
                // The row is 1-based. isTotalRowExpandedS checks first that the row is a total
                // row.
                result[0] = getTotalLineInfo(rowID).bExpanded;
            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("isTotalRowExpanded", row) + "=" + result[0]);
        }
        return result[0];
    }

    /**
     * The parameter is a 0 based parameter so the row index itself has base 1.
     */
    public boolean isTotalRowExpandedS(int row) {
        // A total level below 1 means the row is not a total row, so it has no expanded state.
        if (getRowTotalLevel(row + 1) < 1) {
            throw new IllegalArgumentException("Illegal row argument");
        }
        return isTotalRowExpanded(row + 1);
    }

    public void totalClickCell(final int row, final String colID) {
        safeRunWait(new Runnable() {

            public void run() {
                if (isTraceOn()) {
                    traceOutput(methodTrace("totalClickCell", row, colID));
                }
                checkRowPos(row);
                int col = checkColID(colID);
                // The event fires only for cells whose single click maps to a total click. Any
                // other cell throws before anything is fired.
                if (executeSingleClick(null, row, col, true) != EnSingleClickAction.SingleClickActionTotalClick) {
                    throw new IllegalArgumentException("Invalid arguments: " + row + "," + colID);
                }
                RowID oRowID = getRowIDNumericFromPos(row);
                // Both the string IDs and the numeric row, sub-row and column IDs are passed with
                // the event.
                fireTotalClickRowCol(getRowID(row), colID, row, col, oRowID.m_nRowID, getColIDNumericFromPos(col).m_nColID, oRowID.m_nRowIDSub);
            }
        });
    }

    public void pressToolBarContextButton(final String strID) {
    	safeRunWait(new Runnable() {
			
			@Override
			public void run() {
				if (isTraceOn()) {
					traceOutput(methodTrace("pressToolBarContextButton", strID));
				}
				mToolBar.pressContextButton(strID);
			}
		});
    }

}
