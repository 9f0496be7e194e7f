package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.components.controls.advancedGrid.data.CellData;
import com.sap.components.controls.toolBar.SapToolBar;
import com.sap.components.controls.toolBar.SapToolBarListener;
import com.sap.guiservices.GuiCtxMenuServiceI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiPersonasBeanContainerI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiPersonasUserI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataAsyncListener;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiGenericPropertiesI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.control.grid.GridCellListener;
import com.sap.platin.base.control.grid.GridCellStyle;
import com.sap.platin.base.control.grid.GridColumnListener;
import com.sap.platin.base.control.grid.GridStyleFilter;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.StringTokenizer;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class SapGrid extends JPanel implements DPDataAsyncListener, GuiServiceUserI, GuiCtxMenuServiceI, SapToolBarListener,
        GuiScriptServiceUserI, SapContextMenuListener, GuiGenericPropertiesI, ActionListener, AdjustmentListener,
        GridCellListener, GridColumnListener, GridStyleFilter, GuiDumpStateI, GuiAmbiPropsChangeListener,
        GuiPersonasBeanContainerI, GuiPersonasDelegateI, PersonasStyleI, GuiPersonasUserI, GuiHostComponentServiceConsumerI,
        PersonasScriptCallbackI {
    
    boolean m_bFireInsertDelete = true; // flag indicating, if fireInsertDelete event should be fired
    boolean m_bRowInsertActive; // flag for support of row insertion. Events generated internally during insert are blocked.
    boolean m_bModifiedEventPending; // flag indicating if a modified event is pending

    /**
     * Data type code per column ID, read by getColDataType.
     */
    private HashMap<String, Character> m_ColumnDatatype = new HashMap<String, Character>();

    private HashMap<Integer, String> m_ColorInfos = new HashMap<Integer, String>();

    private HashMap<String, String> mSymbolInfos = new HashMap<String, String>();

    private DNDGrid mTable;

    private GuiServiceI mGuiService;

    private SapToolBar mToolBar;

    /**
     * Result of the single-click check. SingleClickActionNone means the cell is not a hotspot.
     */
    enum EnSingleClickAction {
        SingleClickActionNone,
        SingleClickActionClick,
        SingleClickActionURL,
        SingleClickActionTotalClick
    }

    /**
     * Inserts a block of new rows above each contiguous run of selected rows, processing runs top
     * to bottom; returns the total rows inserted, 0 when nothing is selected. Each insert pushes
     * later selected rows down, so every later run is offset by the rows already inserted.
     */
    private int insertRowsBeforeSelectedRows(boolean bCopyValues) {
        int nNumberOfCopiedLines = 0;
        int[] selectedRows = mTable.getSelectedRows();
        int nCount = 0;
        int nRowStart = 0;
        int nRowEnd = 0;
        int l = selectedRows.length;
        // nStart advances by the block size, so the block size must be at least 1 or the loop
        // never ends.
        for (int nStart = 0; nStart < l; nStart += nCount) {
            nCount = getSelectionBlockSize(nStart, selectedRows);
            // Example: selected rows 3,4,7 give run [3,4] at 3..4, then run [7] shifted by 2 to
            // row 9.
            nRowStart = selectedRows[nStart] + nNumberOfCopiedLines;
            nRowEnd = selectedRows[nStart + nCount - 1] + nNumberOfCopiedLines;

            // when copying, suppress the insert/delete event; the copy event is fired explicitly instead
            if (bCopyValues) {
                m_bFireInsertDelete = false;
            }

            insertGridRow(nRowStart, nCount, false);

            if (bCopyValues) {
                // Restored right after the insert so the explicit copy event is the only
                // notification for this block.
                m_bFireInsertDelete = true;

                // fire explicit copy event
                String strRows;
                if (nCount == 1) {
                    // The event uses zero-based rows: a two-row block inserted at 3 reports "2-3",
                    // a single row at 3 reports "2".
                    strRows = String.format("%d", nRowStart - 1);
                } else {
                    strRows = String.format("%d-%d", nRowStart - 1, nRowStart + nCount - 1 - 1);
                }
                fireCopyRows(strRows);
            }

            if (bCopyValues) {
                // After the insert the source rows sit directly below the new block. For run
                // [3,4], rows 5..6 are copied into 3..4.
                copyGridRowValues(nRowEnd + 1, nRowEnd + nCount, nRowStart);
            }

            nNumberOfCopiedLines += nCount;

        }
        // Set even when no rows were selected and nothing was inserted.
        m_bModifiedEventPending = true;
        return nNumberOfCopiedLines;
    }

    /**
     * Everything runs in one undo transaction, which is committed in the finally block even after
     * an exception. Exceptions are printed, not rethrown. Selected rows are deleted; with no row
     * selection, selected columns are cleared first, then the current cell.
     */
    void handleDelete() {
        int[] rows = mTable.getSelectedRows();
        try {
            mTable.startUndoTransaction();
            if (rows.length > 0) {
                deleteSelectedRows();
            } else {
                int[] cols = mTable.getSelectedColumns();
                if (cols.length > 0) {
                    clearColumns(cols);
                }
                int curRow = mTable.getCurrentCellRow();
                int curCol = mTable.getCurrentCellCol();
                // The && chain short-circuits: finishEditing and canClear are called only for a
                // valid current cell, and canClear only if editing finished.
                if (curRow >= 0 && curCol >= 0 && mTable.finishEditing() && canClear()
                        && !(mTable.lookupStyleRowCol(curRow, curCol).isReadOnly())) {
                    clear(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            mTable.commitUndoTransaction();
        }
    }

    /**
     * Paste clipboard to grid control
     */
    public boolean handlePaste(Reader textReader) throws IOException {
        BufferedReader br = new BufferedReader(textReader);
        // Pasting starts at the top-left of the selection, or at the current cell if nothing is
        // selected. Both indices are clamped to at least 1, the first position this grid writes
        // data to.
        int nRow = mTable.getSapGridSelectionModel().getMinSelectionRowIndex();
        int nCol = mTable.getSapGridSelectionModel().getMinSelectionColIndex();
        if (nRow < 0) {
            nRow = mTable.getCurrentCellRow();
        }
        nRow = Math.max(1, nRow);
        if (nCol < 0) {
            nCol = mTable.getCurrentCellCol();
        }
        nCol = Math.max(1, nCol);
        String rowString = null;

        int col = nCol;
        mTable.startUndoTransaction();
        GridCellStyle style = new GridCellStyle();
        boolean pasteAllData = true;
        while ((rowString = br.readLine()) != null) {
            // Rows past the end are appended one at a time, so a paste can grow the grid.
            if (nRow > mTable.getRowCount()) {
                insertGridRow((mTable.getRowCount() + 1), 1, false);
            }
            // Tabs are returned as tokens so consecutive tabs still advance the column. For
            // example, "a\t\tb" puts a in the start column and b two columns to the right.
            StringTokenizer st = new StringTokenizer(rowString, "\t", true); // split cells
            while (st.hasMoreTokens()) {
                String cellText = st.nextToken();
                if (cellText.equals("\t")) {
                    col++;
                    continue;
                }
                // Columns past the grid's width are dropped. An empty cell leaves the existing
                // value untouched rather than clearing it.
                if (col > mTable.getColumnCount() || cellText.length() <= 0) {
                    continue;
                }
                // A cell whose style cannot be read is skipped and triggers the partial-paste
                // warning below.
                if (mTable.getStyleRowCol(nRow, col, style)) {
                    pasteTextRowCol(nRow, col, cellText);
                } else {
                    pasteAllData = false;
                }
            }
            col = nCol; // reset column
            nRow++; // advance row
        }
        mTable.commitUndoTransaction();
        if (pasteAllData == false) {
            Notify.warning("ALV Grid", SwingUtilities.getWindowAncestor(this), //$NON-NLS-1$
                    mGuiService.getString("msg_alv_grid_failpaste", "Not all data has been pasted from the clipboard"), null, //$NON-NLS-1$ //$NON-NLS-2$
                    null);
        }
        // just in case flush the modified event
        flushModifiedEvent(false);
        // Returns true even when some cells were skipped; the warning is the only sign of that.
        return true;
    }

    /**
     * Writes pasted text only when both the grid and the cell are editable.
     */
    void pasteTextRowCol(int nRow, int nCol, String text) {
        GridCellStyle style = new GridCellStyle();
        mTable.composeStyleRowCol(nRow, nCol, style);
        if (!isGridReadOnly() && !(style.isReadOnly())) {
            // control type 18 is a checkbox
            if (style.getControl() == 18) {
                // Checkbox text is normalised to "X" when it starts with 'X' or '1', and to " "
                // otherwise, including empty input.
                if (text.length() > 0) {
                    if ((text.charAt(0) != 'X') && (text.charAt(0) != '1')) {
                        text = " "; //$NON-NLS-1$
                    } else {
                        text = "X"; //$NON-NLS-1$
                    }
                } else {
                    text = " "; //$NON-NLS-1$
                }
            } else {
                int maxLength = style.getMaxLength();
                // A max length of 0 or less means no truncation.
                if (maxLength > 0) {
                    if (text.length() > maxLength) {
                        text = text.substring(0, maxLength);
                    }
                }
            }
            setControlTextRowCol(nRow, nCol, text);
            // For a checkbox the text is already "X" or " " here, so charAt(0) is safe. The stored
            // int value becomes 1 for "X" and 0 otherwise.
            if (style.getControl() == 18) {
                style.setValue((text.charAt(0) == 'X') || (text.charAt(0) == '1') ? 1 : 0);
                mTable.setStyle(nRow, nCol, style);
            }
        }
    }

    /**
     * With no selection, only the current cell is cleared, and only when it lies beyond the header
     * rows and header columns.
     */
    public void clear(boolean styleOrValue) {
        int[][] selectedCells = mTable.getSelectedCells();
        if (selectedCells.length == 0) {
            int curCellRow = mTable.getCurrentCellRow();
            int curCellCol = mTable.getCurrentCellCol();
            if (curCellRow > mTable.getColumnHeaderRows() && curCellCol > mTable.getRowHeaderColumns()) {
                selectedCells = new int[][] { { curCellRow, curCellCol } };
            }
        }
        clearSelectedCells(selectedCells, styleOrValue);
    }

    public void clearSelectedCells(int[][] cells, boolean styleOrValue) {
        int l = cells.length;
        GridCellStyle style = new GridCellStyle();
        for (int i = 0; i < l; i++) {
            int row = cells[i][0];
            int col = cells[i][1];
            // true resets each cell's style from a fresh GridCellStyle; false clears only the cell
            // text.
            if (styleOrValue) {
                mTable.setStyleRange(row, col, row, col, style, 4);
            } else {
                mTable.composeStyleRowCol(row, col, style);
                String value = style.getValue();
                // Cells that are already empty are not written.
                if (value != null && value.length() > 0) {
                    setControlTextRowCol(row, col, "");
                }
            }
        }
    }

    boolean canClear() {
        if (mTable.isReadOnly()) {
            return false;
        }
        return !mTable.isSelectionEmpty() || mTable.isCurrentCell();
    }

    /**
     * Copies style and text for source rows nFromRowSrc..nToRowSrc inclusive, over columns
     * 1..column count, into consecutive rows starting at nStartRowDest.
     */
    void copyGridRowValues(int nFromRowSrc, int nToRowSrc, int nStartRowDest) {
        int nRowSrc = nFromRowSrc;
        int nRowDest = nStartRowDest;
        int nCol = 0;
        int nColCount = mTable.getColumnCount();
        GridCellStyle style = new GridCellStyle();

        // Set while copying so modification events raised by the grid itself are blocked; cleared
        // at the end.
        m_bRowInsertActive = true; // invalidate all events generated by the grid internally

        while (nRowSrc <= nToRowSrc) {
            for (nCol = 1; nCol <= nColCount; nCol++) {
                // A style is copied only when it can be read; the text is always written.
                if (mTable.getStyleRowCol(nRowSrc, nCol, style)) {
                    // apply style of cell
                    mTable.setStyle(nRowDest, nCol, style);
                }
                String strText = getCellText(nRowSrc, nCol);
                processModifiedCell(nRowDest, nCol, new CellData(strText));
            }
            nRowSrc++;
            nRowDest++;
        }
        m_bRowInsertActive = false; // enable events for processing
    }

    /**
     * Returns the text of a cell
     * 
     * @param nRow
     *          The row of the cell
     * @param nCol
     *          The column of the cell
     * @return The value of the cell as String
     */
    public String getCellText(final int nRow, final int nCol) {
        // One-element array so the anonymous Runnable can write a result that is read after
        // safeRunWait returns.
        final String result[] = { "" }; //$NON-NLS-1$
        Runnable r = new Runnable() {
            public void run() {
                GridCellStyle oStyle = new GridCellStyle();
                mTable.composeStyleRowCol(nRow, nCol, oStyle);
                result[0] = oStyle.getValue();

                switch (oStyle.getControl()) {
                case 18: // checkbox
                    if (oStyle.getIntValue() == 1) {
                        result[0] = "X"; //$NON-NLS-1$
                    } else {
                        result[0] = " "; //$NON-NLS-1$
                    }
                    break;

                // Int value -1 maps to " "; any other value maps to "X".
                case 33:
                    if (oStyle.getIntValue() == -1) {
                        result[0] = " "; //$NON-NLS-1$
                    } else {
                        result[0] = "X"; //$NON-NLS-1$
                    }
                    break;

                default:
                    // value already was read, do not replace it!
                    break;
                }
            }
        };
        safeRunWait(r);
        return result[0];
    }

    public int getCellColor(final int row, final String colID) {
        final int[] result = new int[1];
        Runnable r = new Runnable() {
            public void run() {
                result[0] = mTable.lookupStyleRowCol(row, getColPosFromID(colID)).getIntUserAttribute((byte) 41);
            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("getCellColor", Integer.valueOf(row), colID) + "=" + result[0]); //$NON-NLS-1$//$NON-NLS-2$
        }
        return result[0];
    }

    public int getCellMaxLength(final int row, final String colID) {
        final int[] result = new int[1];
        Runnable r = new Runnable() {
            public void run() {
                result[0] = mTable.lookupStyleRowCol(row, getColPosFromID(colID)).getIntUserAttribute((byte) 51);
            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("getCellMaxLength", Integer.valueOf(row), colID) + "=" + result[0]); //$NON-NLS-1$//$NON-NLS-2$
        }
        return result[0];
    }

    /**
     * "Toolbar" gives the toolbar bounds. "Cell(row,colID)" with a zero-based row gives the cell
     * rectangle in this panel's coordinates. Anything else, including a cell string without a
     * comma, gives the whole component at 0,0. The result has the form "x,y,width,height".
     */
    public String getInnerObjectRect(final String strInnerObject) {
        StringBuffer strResult = new StringBuffer();
        final String strObj = strInnerObject;
        safeRunWait(new Runnable() {
            public void run() {
                Dimension dim = getSize();
                Rectangle rect = new Rectangle(0, 0, dim.width, dim.height);
                if (strObj.equals("Toolbar")) { //$NON-NLS-1$
                    dim = mToolBar.getSize();
                    Point p = mToolBar.getLocation();
                    rect = new Rectangle(p.x, p.y, dim.width, dim.height);
                } else if (strObj.startsWith("Cell(") && strObj.endsWith(")")) { // cell object //$NON-NLS-1$ //$NON-NLS-2$
                    int nCommaPos = strObj.indexOf(',');
                    if (nCommaPos >= 0) {
                        // For example, "Cell(0,COL)" addresses internal row 1.
                        int nRow = Integer.parseInt(strObj.substring(5, nCommaPos).trim()) + 1; // input is zero-based
                        String strColID = strObj.substring(nCommaPos + 1);
                        strColID = strColID.substring(0, strColID.length() - 1).trim();
                        int nCol = getColPosFromID(strColID);
                        rect = mTable.getCellRect(nRow, nCol, true);
                        rect = SwingUtilities.convertRectangle(mTable, rect, SapGrid.this);
                    }
                }
                strResult.append(rect.x + "," + rect.y + "," + rect.width + "," + rect.height); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
        });
        return strResult.toString();
    }

    // parses "x,y,width,height" as produced by getInnerObjectRect
    private Rectangle stringToRectangle(String params) {
        StringTokenizer st = new StringTokenizer(params, ","); //$NON-NLS-1$
        return new Rectangle(Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken()),
                Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken()));
    }

    public String getCellIcon(final int nRow, final String strColID) {
        final StringBuffer result = new StringBuffer();
        Runnable r = new Runnable() {
            public void run() {
                String value = mTable.getValueAt(nRow, getColPosFromID(strColID));
                // Returns the first three characters plus a closing '@'; for example, "@ABCD@"
                // gives "@AB@". Values that do not match give an empty string.
                if (value.length() > 0 && value.charAt(0) == '@' && value.indexOf('@', 1) > 0) {
                    // icon values have the form @..@
                    result.append(value.substring(0, 3) + '@');
                }
            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("getCellIcon", Integer.valueOf(nRow), strColID) + "=" + result); //$NON-NLS-1$//$NON-NLS-2$
        }
        return result.toString();
    }

    public String getCellState(final int nRow, final String strColID) {
        final StringBuffer result = new StringBuffer();
        Runnable r = new Runnable() {
            public void run() {
                // Error types 0, 1 and 2 map to Error, Warning and Info. A negative or other type
                // stays Normal.
                String strResult = "Normal"; //$NON-NLS-1$
                int nType = getErrorCellType(nRow, getColPosFromID(strColID));
                if (nType >= 0) {
                    switch (nType) {
                    case 0:
                        strResult = "Error"; //$NON-NLS-1$
                        break;
                    case 1:
                        strResult = "Warning"; //$NON-NLS-1$
                        break;
                    case 2:
                        strResult = "Info"; //$NON-NLS-1$
                        break;
                    default:
                        break;
                    }
                }
                result.append(strResult);
            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("getCellState", Integer.valueOf(nRow), strColID) + "=" + result); //$NON-NLS-1$//$NON-NLS-2$
        }
        return result.toString();

    }

    /**
     * The ...S variants take zero-based rows and add 1 for the internal row numbering.
     */
    public String getCellIconS(int nRow, String strColID) {
        return getCellIcon(nRow + 1, strColID);
    }

    public int getCellColorS(int row, String colID) {
        return getCellColor(row + 1, colID);
    }

    /**
     * These four pass row unchanged into "Cell(row,colID)", which treats it as zero-based.
     * getCellColor and getCellMaxLength take the internal row instead.
     */
    public int getCellHeight(int row, String strColID) {
        String dim = getInnerObjectRect("Cell(" + row + "," + strColID + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        Rectangle rec = stringToRectangle(dim);
        return rec.height;
    }

    public int getCellLeft(int row, String strColID) {
        String dim = getInnerObjectRect("Cell(" + row + "," + strColID + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        Rectangle rec = stringToRectangle(dim);
        return rec.x;
    }

    public int getCellTop(int row, String strColID) {
        String dim = getInnerObjectRect("Cell(" + row + "," + strColID + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        Rectangle rec = stringToRectangle(dim);
        return rec.y;
    }

    public int getCellWidth(int row, String strColID) {
        String dim = getInnerObjectRect("Cell(" + row + "," + strColID + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        Rectangle rec = stringToRectangle(dim);
        return rec.width;
    }

    public String getColorInfo(int colorStyle) {
        // Returns null for a colour style with no entry.
        String res = m_ColorInfos.get(colorStyle);
        if (isTraceOn()) {
            traceOutput(methodTrace("getColorInfo", Integer.valueOf(colorStyle)) + "=" + res); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return res;
    }

    public String getColDataType(final String strColID) {
        final StringBuffer result = new StringBuffer();
        Runnable r = new Runnable() {
            public void run() {
                // Type codes are matched case-insensitively. A code not listed leaves the result
                // empty.
                switch (m_ColumnDatatype.get(strColID)) {
                case 'C':
                case 'c':
                case 'G':
                case 'g':
                    result.append("string"); //$NON-NLS-1$
                    break;

                case 'B':
                case 'b':
                    result.append("byte"); //$NON-NLS-1$
                    break;

                case 'I':
                case 'i':
                    result.append("int"); //$NON-NLS-1$
                    break;

                case 'N':
                case 'n':
                    result.append("nonNegativeInteger"); //$NON-NLS-1$
                    break;

                case 'S':
                case 's':
                    result.append("short"); //$NON-NLS-1$
                    break;

                case 'F':
                case 'f':
                    result.append("double"); //$NON-NLS-1$
                    break;

                case 'P':
                case 'p':
                    result.append("decimal"); //$NON-NLS-1$
                    break;

                case 'D':
                case 'd':
                    result.append("date"); //$NON-NLS-1$
                    break;

                case 'T':
                case 't':
                    result.append("time"); //$NON-NLS-1$
                    break;

                case 'X':
                case 'x':
                    result.append("hexBinary"); //$NON-NLS-1$
                    break;
                }
            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("getColDataType", strColID) + "=" + result); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return result.toString();
    }

    public String getColumnDataType(String strColID) {
        return getColDataType(strColID);
    }

    public int getColumnPosition(String strColID) {
        return getColPosFromID(strColID) - 1; // convert to 0-based
    }

    public int getColStyle(final String strColID) {
        final int[] result = new int[1];
        Runnable r = new Runnable() {
            public void run() {
                GridCellStyle style = new GridCellStyle();
                // Column flags are read from the style of row 0, not from a data row.
                mTable.getStyleRowCol(0, getColPosFromID(strColID), style);
                result[0] = style.getIntUserAttribute((byte) 6);

            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("getColStyle", strColID) + "=" + result[0]); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return result[0];
    }

    public boolean hasCellF4Help(final int row, final String colID) {
        final boolean[] result = new boolean[1];
        Runnable r = new Runnable() {
            public void run() {
                GridCellStyle style = new GridCellStyle();
                mTable.composeStyleRowCol(row, getColPosFromID(colID), style);
                result[0] = (style.getIntUserAttribute((byte) 37) > 0);
            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("hasCellF4Help", Integer.valueOf(row), colID) + "=" + result[0]); //$NON-NLS-1$//$NON-NLS-2$
        }
        return result[0];
    }

    public boolean hasCellF4HelpS(int row, String colID) {
        // && binds tighter than ||. Rows -1..row count are accepted. A null or empty colID passes;
        // a non-empty colID must resolve to a column position other than 0.
        if (row < -1 || row > mTable.getRowCount() || (colID != null && colID.length() > 0) && getColPosFromID(colID) == 0) {
            throw new RuntimeException("Invalid Arguments"); //$NON-NLS-1$
        }
        return hasCellF4Help(row + 1, colID);
    }

    public boolean isCellHotspot(final int row, final String colID) {
        final boolean[] result = new boolean[1];
        Runnable r = new Runnable() {
            public void run() {
                checkRowPos(row);
                int nCol = checkColID(colID);
                // A cell counts as a hotspot when the single-click check returns any action other
                // than SingleClickActionNone.
                result[0] = executeSingleClick(null, row, nCol, true) != EnSingleClickAction.SingleClickActionNone;
            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("isCellHotspot", Integer.valueOf(row), colID) + "=" + result[0]); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return result[0];
    }

    public boolean isCellHotspotS(int row, String colID) {
        return isCellHotspot(row + 1, colID);
    }

    public String getColumnSortType(String strColID) {
        String strSortType = "None"; //$NON-NLS-1$
        int nStyle = getColStyle(strColID);
        // If both sort bits are set, Descending wins because it is checked last.
        if ((nStyle & 1) > 0) {
            strSortType = "Ascending"; //$NON-NLS-1$
        }
        if ((nStyle & 2) > 0) {
            strSortType = "Descending"; //$NON-NLS-1$
        }
        return strSortType;
    }

    public String getColumnTotalType(String strColID) {
        String strSortType = "None"; //$NON-NLS-1$
        int nStyle = getColStyle(strColID);
        if ((nStyle & 8) > 0) {
            strSortType = "Total"; //$NON-NLS-1$
        }
        // If both bits are set, Subtotal wins because it is checked last.
        if ((nStyle & 0x10) > 0) {
            strSortType = "Subtotal"; //$NON-NLS-1$
        }
        return strSortType;
    }

    public int getRowTotalLevel(final int row) {
        final int[] result = new int[1];
        Runnable r = new Runnable() {
            public void run() {
                // The row position is converted to a row ID before the total-line lookup.
                result[0] = getTotalLineInfo(getRowIDFromPos(row)).nTotalSigns;
            }
        };
        safeRunWait(r);
        if (isTraceOn()) {
            traceOutput(methodTrace("getRowTotalLevel", Integer.valueOf(row)) + "=" + result[0]); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return result[0];
    }

    public int getRowTotalLevelS(int row) {
        return getRowTotalLevel(row + 1);
    }

    public String getSymbolInfo(String symbol) {
        // Returns null for an unknown symbol.
        String result = mSymbolInfos.get(symbol);
        if (isTraceOn()) {
            traceOutput(methodTrace("getSymbolInfo", symbol) + "=" + result); //$NON-NLS-1$//$NON-NLS-2$
        }
        return result;
    }

}
