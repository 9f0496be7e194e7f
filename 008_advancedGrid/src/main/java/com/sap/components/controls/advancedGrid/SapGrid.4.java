package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.components.controls.advancedGrid.data.Cell;
import com.sap.components.controls.advancedGrid.data.CellData;
import com.sap.components.controls.advancedGrid.data.CellTableLine;
import com.sap.components.controls.advancedGrid.data.ColID;
import com.sap.components.controls.advancedGrid.data.DataTableLine;
import com.sap.components.controls.advancedGrid.data.InfoTableLine;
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
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiGenericPropertiesI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.control.grid.GridCellListener;
import com.sap.platin.base.control.grid.GridCellStyle;
import com.sap.platin.base.control.grid.GridColumnListener;
import com.sap.platin.base.control.grid.GridStyleFilter;
import com.sap.platin.base.control.grid.Utils;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import javax.swing.JPanel;

public class SapGrid extends JPanel implements DPDataAsyncListener, GuiServiceUserI, GuiCtxMenuServiceI,
        SapToolBarListener, GuiScriptServiceUserI, SapContextMenuListener, GuiGenericPropertiesI, ActionListener,
        AdjustmentListener, GridCellListener, GridColumnListener, GridStyleFilter, GuiDumpStateI,
        GuiAmbiPropsChangeListener, GuiPersonasBeanContainerI, GuiPersonasDelegateI, PersonasStyleI, GuiPersonasUserI,
        GuiHostComponentServiceConsumerI, PersonasScriptCallbackI {

    /*===========================================================================*
     MEMBERS
     *===========================================================================*/

    private int mID = ++mIDUnique;

    /**
     * Column number of the exception column, 0 if there is none.
     */
    int m_nColException;

    /** the highest column level found in the info table */
    private int m_nMaxColLevel;

    /**
     * The column ids which should not be trimmed of trailing spaces.
     */
    private List<String> mColNoTrimSpacesList;

    /** the mapping between the column IDs and the column positions */
    private HashMap<ColID, Integer> m_mapColIDToPos = new HashMap<>();

    /**
     * Filled while cells are set, and cleared on each setDataTable.
     */
    private HashMap<RowID, Integer> m_mapRowIDToPos = new HashMap<>();

    /**
     * Reset to 0 on each setDataTable.
     */
    private int m_nRowLastFound;

    /** send modified cells back to the server */
    boolean m_bSendModifiedCells;

    /** are some columns with relative width active? */
    boolean m_bRelativeColWidthsActive;

    /** only used if relative column width active: */
    boolean m_bInteractiveColResizeSinceLastCallToSetInfoTable;

    /**
     * Cleared on each setInfoTable.
     */
    private HashMap<Integer, Boolean> m_mapOptimizeCol = new HashMap<>();
    /**
     * Maps the right-trimmed column ID to its type character, filled in internalSetColInfo.
     */
    private HashMap<String, Character> m_ColumnDatatype = new HashMap<>();

    /**
     * Personas columns, a map from column IDs to column data; may be null.
     */
    private HashMap<String, SapGridColumn> mPersonasColumns;

    /**
     * The last selection table handle passed to setSelectedCells or setSelectedCellsType.
     */
    private DPDataI m_pSelectedCells;

    private DNDGrid mTable;

    /**
     * The modified cells; cleared on each setDataTable.
     */
    private TreeMap<Cell, CellData> m_ModifiedCells = new TreeMap<>();

    /**
     * Reset to 0 on each setDataTable.
     */
    int m_nColMergeStart;

    /**
     * Always returns null.
     */
    public DPDataI getDataTable() {
        if (isTraceOn()) {
            traceOutput("SapGrid[" + mID + "].getDataTable()");
        }
        return null;
    }

    public void setDataTable(final DPDataI inDPDataI) {
        if (isTraceOn()) {
            traceOutput(methodTrace("setDataTable", inDPDataI)
                    + (inDPDataI == null ? "" : " handle=" + inDPDataI.getHandle()));
        }
        if (inDPDataI == null) {
            return;
        }

        safeRunWait(new Runnable() {
            @Override
            public void run() {
                // Data is ignored until an info table has defined columns. In that case the
                // modified cells are not cleared either.
                if (mTable.getColumnCount() == 0) {
                    return;
                }

                // Modified cells are cleared before the row set is read, so they are lost even if
                // reading fails.
                m_ModifiedCells.clear();
                m_bSendModifiedCells = true;

                // getting the data information
                GuiRowSet rowSet;
                try {
                    rowSet = inDPDataI.getDataAsRowSet();
                } catch (GuiDataProviderException e) {
                    e.printStackTrace();
                    return;
                }

                int nLineCount = rowSet.getRowCount();
                // An empty row set leaves the previous row count and ID maps untouched.
                if (nLineCount <= 0) {
                    return;
                }

                DataTableLine oDataTableLine = new DataTableLine();
                // Stays null for every cell set in this loop.
                String strRowID = null;
                m_nColMergeStart = 0;
                int nMergeHoriz = 0;
                int nMergeVert = 0;
                int nHandleURL = 0;
                int nHDropDown = 0;
                int nStyle2 = 0;
                int nStyle4 = 0;
                int nMaxLength = 0;
                m_nRowLastFound = 0;
                m_mapRowIDToPos.clear();
                m_mapColIDToPos.clear();

                // One grid row is counted for every column count plus one data lines, with integer
                // division. For example, 4 columns and 25 lines give 5 rows, and the leftover line
                // adds no row.
                int nGridRows = nLineCount / (mTable.getColumnCount() + 1);
                mTable.setRowCount(nGridRows);

                int rowSetColCount = rowSet.getColumnCount();
                for (int i = 1; i <= nLineCount; i++) {
                    if (!getDPLine(i, rowSet, oDataTableLine)) {
                        // Reading stops at the first line that cannot be read, and later lines are
                        // dropped.
                        break;
                    }

                    String strCellText = new String(oDataTableLine.m_strValue);

                    // if it contains the newer fields, we read them, otherwise use defaults
                    if (rowSetColCount >= 17) {
                        nStyle2 = oDataTableLine.m_nStyle2;
                        nStyle4 = oDataTableLine.m_nStyle4;
                        nMergeHoriz = oDataTableLine.m_nMergeHoriz;
                        nMergeVert = oDataTableLine.m_nMergeVert;
                        nHandleURL = oDataTableLine.m_nHandleURL;
                        nHDropDown = oDataTableLine.m_nHDropDown;
                        nMaxLength = oDataTableLine.m_nMaxLength;
                    }
                    internalSetCellData(oDataTableLine.m_nRow, oDataTableLine.m_nCol, oDataTableLine.m_nStyle,
                            nStyle2, strCellText, strRowID, oDataTableLine.m_hDragDrop, nMaxLength, nMergeHoriz,
                            nMergeVert, nHandleURL, nHDropDown, nStyle4);
                }
                if (nGridRows > 0) {
                    // Cell coordinates are 1-based here.
                    mTable.setCurrentCell(1, 1);
                }
            }
        });
    }

    /**
     * Always returns null.
     */
    public DPDataI getInfoTable() {
        if (isTraceOn()) {
            traceOutput("SapGrid[" + mID + "].getInfoTable()");
        }
        return null;
    }

    public void appendRows(int nRowCount) {
        if (isTraceOn()) {
            traceOutput("SapGrid[" + mID + "].appendRows(" + nRowCount + ")");
        }
        // New rows go directly after the last data row.
        insertGridRow(getLastDataRow() + 1, nRowCount, false);
    }

    public void setInfoTable(final DPDataI theInfoTable) {

        // These resets happen on the calling thread, before the row set is read, and stay in
        // effect even if reading fails.
        m_bRelativeColWidthsActive = false;
        m_mapOptimizeCol.clear();
        if (mPersonasColumns != null) {
            mPersonasColumns.clear();
        }
        m_bInteractiveColResizeSinceLastCallToSetInfoTable = false;
        GuiRowSet theInfoTableRS;
        try {
            theInfoTableRS = theInfoTable.getDataAsRowSet();
        } catch (GuiDataProviderException e) {
            e.printStackTrace();
            return;
        }

        safeRunWait(new Runnable() {
            @Override
            public void run() {
                // Undo is off while columns are rebuilt, so the setup steps are not recorded.
                mTable.setUndoEnabled(false);
                int infoTableColumnCount = theInfoTableRS.getColumnCount();
                int nLineCount = theInfoTableRS.getRowCount();
                m_nMaxColLevel = 0;
                m_nColException = 0;

                if (mColNoTrimSpacesList != null) {
                    mColNoTrimSpacesList.clear();
                }
                if (nLineCount > 0) {
                    InfoTableLine infoTableLine = new InfoTableLine();
                    String strCellText2 = "";
                    String strCellText3 = "";
                    String strCellText4 = "";
                    String strToolTipTextLong = "";

                    int nColID = 0;
                    int nStyleHeader = 0;
                    int nHandleURL = 0;
                    int nHDropDown = 0;
                    int nMergeHeaderHoriz = 0;
                    int nWidthRelative = 0;
                    int nMaxLength = 0;
                    // One column per info line. internalSetColInfo may still grow the count if a
                    // line names a higher column.
                    mTable.setColCount(nLineCount);
                    for (int i = 1; i <= nLineCount; i++) {
                        if (getDPLine(i, theInfoTableRS, infoTableLine)) {
                            String strCellText = new String(infoTableLine.m_strColText);
                            String strColID = new String(infoTableLine.mStrColID);
                            String strToolTipText = new String(infoTableLine.m_strToolTipText);

                            // Lines from narrower tables get header style 0.
                            nStyleHeader = 0;

                            if (infoTableLine.m_nLevel > m_nMaxColLevel) {
                                m_nMaxColLevel = infoTableLine.m_nLevel;
                            }
                            // newer info tables carry additional fields
                            if (infoTableColumnCount >= 23) {
                                strCellText2 = new String(infoTableLine.m_strColText2);
                                strCellText3 = new String(infoTableLine.m_strColText3);
                                strCellText4 = new String(infoTableLine.m_strColText4);
                                nColID = infoTableLine.m_nColID;
                                nStyleHeader = infoTableLine.m_nStyleHeader;
                                nHandleURL = infoTableLine.m_nHandleURL;
                                nHDropDown = infoTableLine.m_nHDropDown;
                                nMaxLength = infoTableLine.m_nMaxLength;
                                if (infoTableColumnCount >= 25) {
                                    nMergeHeaderHoriz = infoTableLine.m_nMergeHeaderHoriz;
                                    nWidthRelative = infoTableLine.m_nWidthRelative;
                                    if (infoTableColumnCount >= 26) {
                                        strToolTipTextLong = new String(infoTableLine.m_strToolTipTextLong);
                                    }
                                }
                            }

                            // mark merged columns in the column style
                            if (infoTableLine.m_nMerge == 'X' ||
                                    infoTableColumnCount >= 25 &&
                                    ((infoTableLine.m_nColStyle & 1) > 0 || (infoTableLine.m_nColStyle & 2) > 0) &&
                                    infoTableLine.m_nMerge != 'N' &&
                                    (infoTableLine.m_nColStyle & 0x20) > 0) {

                                infoTableLine.m_nColStyle |= 0x400;
                            }

                            internalSetColInfo(infoTableLine.m_nCol, strColID, strCellText.trim(),
                                    infoTableLine.m_nOutputLength, infoTableLine.m_nStyle, infoTableLine.m_nColStyle,
                                    strToolTipText, nColID, infoTableLine.m_nLevel, strCellText2.trim(),
                                    strCellText3.trim(), strCellText4.trim(),
                                    nMaxLength, nStyleHeader, infoTableLine.m_nStyle2, nHandleURL,
                                    nHDropDown, nMergeHeaderHoriz, nWidthRelative, infoTableLine.m_hDragDrop,
                                    infoTableLine.m_chType, strToolTipTextLong.trim());
                        }
                    }

                    // Relative widths are applied after the auto-resize, so they override it for
                    // columns that have them.
                    doSingleColAutoResize(mTable.getWidth());
                    adjustRelativeColWidths();
                    mTable.setUndoEnabled(true);
                }
            }
        });
    }

    /**
     * Sets preferred widths for columns that have a relative width in header attribute 49.
     */
    private void adjustRelativeColWidths() {
        // Adjust column widths with relative width settings (1=0.01%).
        if (!m_bRelativeColWidthsActive || m_bInteractiveColResizeSinceLastCallToSetInfoTable) {
            return;
        }
        Dimension rect = mTable.getViewport().getSize();
        Insets tabInsets = mTable.getInsets();
        int nWidthForRelativeColumns = rect.width - tabInsets.left - tabInsets.right;

        GridCellStyle oStyleCol = new GridCellStyle();
        int nWidthRelative;
        int nColsInGrid = mTable.getColumnCount();
        // columns without a relative width reduce the space left for the others
        for (int nCol = 1; nCol <= nColsInGrid; nCol++) {
            if (mTable.getStyleRowCol(0, nCol, oStyleCol)) {
                if (oStyleCol.getIntUserAttribute((byte) 49) == 0) {
                    nWidthForRelativeColumns -= mTable.getColumn(nCol).getWidth();
                }
            }
        }
        nWidthRelative = 0;
        for (int nCol = 1; nCol <= nColsInGrid; nCol++) {
            if (mTable.getStyleRowCol(0, nCol, oStyleCol)) {
                nWidthRelative = oStyleCol.getIntUserAttribute((byte) 49);
                if (nWidthRelative > 0) {
                    mTable.getColumn(nCol).setPreferredWidth(
                            nWidthForRelativeColumns * nWidthRelative / 10000
                    );
                }
            }
        }
    }

    void arrangeWindows() {
        startTimerRequestData();
        startTimerUpdateMerge();
        // Relative widths are recomputed on every arrange unless the user has resized a column.
        adjustRelativeColWidths();
    } // arrangeWindows

    /**
     * Stores one column's settings in its base style and its header style in row 0, then sets the
     * pixel width and the header text.
     */
    void internalSetColInfo(int nCol, String strID, String strText, int nWidth, int nStyle, int nType,
            String strToolTip, int nColID, int nLevel, String strText2, String strText3, String strText4,
            int nMaxLength, int nStyleHeader, int nStyle2, int nHandleURL, int nHDropDown, int nMergeHeaderHoriz,
            int nWidthRelative, int hDragDrop, char chType, String strToolTipTextLong) {
        // Any of bits 0x8000, 0x10000 or 0x20000 also sets bit 8 in the column type.
        if ((nType & 0x38000) > 0) {
            nType |= 8;
        }
        // If several columns carry bit 0x100, the last one processed becomes the exception column.
        if ((nType & 0x100) > 0) {
            m_nColException = nCol;
        }

        // The right-trimmed ID is the key for the no-trim list and the data type map.
        strID = Utils.trimRight(strID);

        if ((nType & 0x40000) > 0) {
            // remember columns whose values keep their spaces
            if (mColNoTrimSpacesList == null) {
                mColNoTrimSpacesList = new ArrayList<>();
            }
            mColNoTrimSpacesList.add(strID);
        }

        // The column count only grows here, never shrinks.
        if (mTable.getColumnCount() < nCol) {
            mTable.setColCount(nCol);
        }

        GridCellStyle oColStyle = new GridCellStyle();
        oColStyle.setHorizontalAlignment(2);
        getGridStyle(nStyle, nStyle2, oColStyle, null, nHandleURL, nHDropDown);
        if ((nType & 0x80) > 0) {
            oColStyle.setBackgroundColor(25);
            oColStyle.setTextColor(24);
        }
        if (nMaxLength > 0) {
            oColStyle.setMaxLength(nMaxLength);
        }
        if (nMergeHeaderHoriz > 0) {
            // This covers header cells nCol through nCol + nMergeHeaderHoriz - 1. For example,
            // column 3 with merge 2 covers columns 3 and 4.
            mTable.setCoveredCellsRowCol(0, nCol, 0, nCol + nMergeHeaderHoriz - 1);
        }
        if (hDragDrop > 0) {
            oColStyle.setUserAttribute((byte) 13, hDragDrop);
        }
        oColStyle.setUserAttribute((byte) 6, nType);
        oColStyle.setUserAttribute((byte) 12, nLevel);
        oColStyle.setUserAttribute((byte) 51, nWidth);

        mTable.setBaseColumnStyle(oColStyle, nCol);
        if (nWidthRelative > 0) {
            m_bRelativeColWidthsActive = true;
        }
        GridCellStyle styleHeader = new GridCellStyle();
        getGridStyle(nStyleHeader, 0, styleHeader, null, 0, 0);
        // header alignment sticks to column
        styleHeader.setHorizontalAlignment(oColStyle.getHorizontalAlignment())
                .setUserAttribute((byte) 2, strID)
                .setUserAttribute((byte) 6, nType)
                .setUserAttribute((byte) 12, nLevel)
                .setUserAttribute((byte) 32, nColID)
                .setUserAttribute((byte) 35, nCol)
                .setUserAttribute((byte) 49, nWidthRelative)
                .setUserAttribute((byte) 21, strText)
                .setUserAttribute((byte) 22, strText2)
                .setUserAttribute((byte) 23, strText3)
                .setUserAttribute((byte) 24, strText4);
        if (strToolTipTextLong != null && strToolTipTextLong.length() > 0) { // the long tooltip takes precedence
            styleHeader.setUserAttribute((byte) 30, strToolTipTextLong);
        } else {
            styleHeader.setUserAttribute((byte) 30, strToolTip);
        }
        calcColInfoTextWidth(styleHeader, strText, strText2, strText3, strText4);
        mTable.setStyle(0, nCol, styleHeader);
        // chooseColInfoText is called directly here only when the preferred pixel width stays the
        // same.
        int curWidth = mTable.getColumn(nCol).getPrefWidth();
        // nWidth is an output length in characters and is converted to pixels here.
        int newWidth = SapGridStyles.widthCharToPixel(mTable, nWidth);
        if (curWidth != newWidth) {
            mTable.getColumn(nCol).setPreferredWidth(newWidth);
        } else {
            chooseColInfoText(nCol);
        }

        m_ColumnDatatype.put(strID, chType);
    }

    // Stores the pixel widths of the four header texts and the narrowest non-empty one.
    private void calcColInfoTextWidth(GridCellStyle style, String strText1, String strText2, String strText3, String strText4) {
        // Empty texts, measured as width 0, never count as narrowest. With strict <, a tie keeps
        // the earlier text. For example, widths 120, 0, 60 and 60 make the third text the
        // narrowest.
        int nSmallestWidth = Integer.MAX_VALUE;
        int sizeText = SapGridStyles.getStringWidth(mTable, strText1);
        style.setUserAttribute((byte) 25, sizeText);
        if (sizeText != 0 && sizeText < nSmallestWidth) {
            nSmallestWidth = sizeText;
            style.setUserAttribute((byte) 29, sizeText);
            style.setUserAttribute((byte) 31, strText1);
        }

        sizeText = SapGridStyles.getStringWidth(mTable, strText2);
        style.setUserAttribute((byte) 26, sizeText);
        if (sizeText != 0 && sizeText < nSmallestWidth) {
            nSmallestWidth = sizeText;
            style.setUserAttribute((byte) 29, sizeText);
            style.setUserAttribute((byte) 31, strText2);
        }

        sizeText = SapGridStyles.getStringWidth(mTable, strText3);
        style.setUserAttribute((byte) 27, sizeText);
        if (sizeText != 0 && sizeText < nSmallestWidth) {
            nSmallestWidth = sizeText;
            style.setUserAttribute((byte) 29, sizeText);
            style.setUserAttribute((byte) 31, strText3);
        }

        sizeText = SapGridStyles.getStringWidth(mTable, strText4);
        style.setUserAttribute((byte) 28, sizeText);
        if (sizeText != 0 && sizeText < nSmallestWidth) {
            nSmallestWidth = sizeText;
            style.setUserAttribute((byte) 29, sizeText);
            style.setUserAttribute((byte) 31, strText4);
        }
    }

    /**
     * Sets header cell (0, nCol) to the Personas title if there is one, otherwise to the widest of
     * the four header texts that fits the column.
     */
    protected void chooseColInfoText(int nCol) {
        if (isTraceOn()) {
            traceOutput(methodTrace("chooseColInfoText", nCol));
        }
        // Column 0 and negative positions are ignored.
        if (nCol < 1) {
            return;
        }
        mTable.setUndoEnabled(false);
        GridCellStyle style = new GridCellStyle();
        mTable.getStyleRowCol(0, nCol, style);
        String strNewText = null;

        // first try personas
        if (isPersonasAvailable() && mPersonasColumns != null) {
            SapGridColumn persCol = mPersonasColumns.get(getColIDFromPos(nCol));
            if (persCol != null) {
                strNewText = persCol.getTitle();
            }
        }

        // otherwise choose by the available width
        if (strNewText == null) {
            // Only the width of the content rectangle is used. The height of 200 has no effect on
            // the result.
            int nCellWidth = mTable.getCellRendererContentRectangle(0, nCol,
                    new Rectangle(0, 0, mTable.getColumn(nCol).getPrefWidth(), 200)).width;
            // chooses the widest text that still fits into the cell
            int nCurrentWidth = 0;
            // Only a text wider than the best so far and no wider than the cell replaces it, so
            // equal widths keep the earlier text. For example, a 100 px cell with widths 120, 80,
            // 95 and 0 picks the third text.
            strNewText = "";
            int nWidth = 0;
            nWidth = style.getIntUserAttribute((byte) 25);
            if (nWidth > nCurrentWidth && nWidth <= nCellWidth) {
                nCurrentWidth = nWidth;
                strNewText = style.getStringUserAttribute((byte) 21);
            }
            nWidth = style.getIntUserAttribute((byte) 26);
            if (nWidth > nCurrentWidth && nWidth <= nCellWidth) {
                nCurrentWidth = nWidth;
                strNewText = style.getStringUserAttribute((byte) 22);
            }
            nWidth = style.getIntUserAttribute((byte) 27);
            if (nWidth > nCurrentWidth && nWidth <= nCellWidth) {
                nCurrentWidth = nWidth;
                strNewText = style.getStringUserAttribute((byte) 23);
            }
            nWidth = style.getIntUserAttribute((byte) 28);
            if (nWidth > nCurrentWidth && nWidth <= nCellWidth) {
                nCurrentWidth = nWidth;
                strNewText = style.getStringUserAttribute((byte) 24);
            }
            // if none fits, fall back to the narrowest text
            style.setValue(strNewText.length() > 0 ? strNewText : style.getStringUserAttribute((byte) 31));
        } else {
            // personas name found, just set it.
            style.setValue(strNewText);
        }

        mTable.setStyle(0, nCol, style);
        mTable.setUndoEnabled(true);
    }

    /**
     * Replaces the selection with the cells named by row and column IDs in the given table.
     */
    public void setSelectedCells(final DPDataI inDPDataI) {
        safeRunWait(new Runnable() {
            @Override
            public void run() {
                if (isTraceOn()) {
                    traceOutput("SapGrid[" + mID + "].setSelectedCells(DPDataI) Handle ID="
                            + (inDPDataI == null ? null : inDPDataI.getHandle()));
                }
                if (inDPDataI == null) {
                    return;
                }

                try {
                    CellTableLine cellTableLine = new CellTableLine();
                    GuiRowSet rowSet = inDPDataI.getDataAsRowSet();
                    // The handle is kept before lines are read. Selections added before an
                    // exception stay in place.
                    m_pSelectedCells = inDPDataI;

                    int nLineCount = rowSet.getRowCount();
                    // The old selection is cleared even when the new table has no lines.
                    clearSelection();
                    for (int i = 1; i <= nLineCount; i++) {
                        if (getDPLine(i, rowSet, cellTableLine)) {
                            String strRowID = new String(cellTableLine.mStrRow).trim();
                            String strColID = new String(cellTableLine.mStrCol).trim();

                            int row = getRowPosFromID(strRowID);
                            int col = getColPosFromID(strColID);
                            // Each line selects exactly one cell.
                            mTable.getSapGridSelectionModel().addSelectionInterval(row, col, row, col);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only the handle is stored, and no selection is applied.
     */
    public void setSelectedCellsType(DPDataI inDPDataI) {
        if (isTraceOn()) {
            traceOutput("SapGrid[" + mID + "].setSelectedCellsType(DPDataI) Handle ID=" + inDPDataI.getHandle());
        }
        m_pSelectedCells = inDPDataI;
    }

}
