package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.components.controls.advancedGrid.data.Cell;
import com.sap.components.controls.advancedGrid.data.CellData;
import com.sap.components.controls.advancedGrid.data.ColID;
import com.sap.components.controls.advancedGrid.data.DataTableLine;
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
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiGenericPropertiesI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.control.grid.GridCellListener;
import com.sap.platin.base.control.grid.GridCellStyle;
import com.sap.platin.base.control.grid.GridColumnListener;
import com.sap.platin.base.control.grid.GridStyleFilter;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;
import javax.swing.JPanel;
import javax.swing.undo.UndoManager;

public class SapGrid extends JPanel
	implements DPDataAsyncListener, GuiServiceUserI, GuiCtxMenuServiceI, SapToolBarListener, GuiScriptServiceUserI, SapContextMenuListener,
		GuiGenericPropertiesI, ActionListener, AdjustmentListener, GridCellListener,
		GridColumnListener, GridStyleFilter,
		GuiDumpStateI, GuiAmbiPropsChangeListener, GuiPersonasBeanContainerI, GuiPersonasDelegateI, PersonasStyleI, GuiPersonasUserI,
		GuiHostComponentServiceConsumerI, PersonasScriptCallbackI {

	/**
	 * Both position caches are cleared whenever rows are inserted or removed, because every
	 * position after the change shifts.
	 */
	private HashMap<ColID, Integer>			m_mapColIDToPos	= new HashMap<ColID, Integer>();
	private HashMap<RowID, Integer>			m_mapRowIDToPos	= new HashMap<RowID, Integer>();
	private int								m_nRowLastFound;


	boolean									m_bSendModifiedCells;
	boolean									m_bFireInsertDelete = true;
	boolean									m_bRowInsertActive	= false;
	boolean									m_bRowDeleteAllowed = true;
	boolean									m_bRowInsertAllowed = true;
	boolean									m_bModifiedEventPending	= false;
	boolean									m_bUndoActive	= false;
	boolean									m_bUndoAvailable = true;
	boolean									m_bRowsMoved	= false;
	private int								m_nHighestRowID;
	private int								m_nHighestRowIDLastSet;

	private static int						ID_TIMER_FIRE_MODIFIED = 3;
	
	private DPDataI							m_pRowIDNumericOnDemand;
	private DPDataI							m_pR3DataTableOnDemand;

	private DNDGrid								mTable;
	private TreeMap<Cell, CellData>				m_ModifiedCells		= new TreeMap<Cell, CellData>();
	UndoManager								mUndoManager;
	private SapToolBar						mToolBar;
	
	void executeLocalCommand(String strCommand) {

		// Any edit in progress is committed first, so the command sees the typed value.
		mTable.finishEditing();
		Cursor oldCursor = this.getCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		
		strCommand = strCommand.trim();
		if (strCommand.equals("&LOCAL&CUT"))
			mTable.cut();
		else
			if (strCommand.equals("&LOCAL&COPY"))
				mTable.copy();
			else
				if (strCommand.equals("&LOCAL&PASTE"))
					mTable.paste();
				else
					if (strCommand.equals("&LOCAL&UNDO"))
						undo();
					else
						if (strCommand.equals("&LOCAL&PASTE_NEW_ROW")) {
                            int nRow = mTable.getCurrentCellRow();
                            int nCol = mTable.getCurrentCellCol();
                            // A grid without a current cell reports -1, and position 1,1 is used
                            // instead.
                            if (nRow == -1)
                                nRow = 1;
                            if (nCol == -1)
                                nCol = 1;
                            mTable.startUndoTransaction();
                            // As many rows are inserted as the clipboard holds, and the paste then
                            // lands on them. Both steps form one undo transaction, so a single
                            // undo reverts them together.
                            insertGridRow(nRow, getRowsInClipboard(), false);
                            clearSelection();
                            mTable.setCurrentCell(nRow, nCol);
						    mTable.paste();
                            mTable.commitUndoTransaction();
                        }
						else
							if (strCommand.equals("&LOCAL&INSERT_ROW")) {
								// If no rows are selected, one row is inserted before the current
								// cell's row.
								if (insertRowsBeforeSelectedRows(false) == 0)
                                    insertGridRow(mTable.getCurrentCellRow(), 1, false);
                            }
							else
								if (strCommand.equals("&LOCAL&DELETE_ROW")) {
								    if (!isGridReadOnly()) {
                                        if (deleteSelectedRows() == 0) {

                                            int nRow = mTable.getCurrentCellRow();
								            int nCol = getCurrentCellCol();
                                            removeGridRow(nRow, nRow, false);
								            int nRowCount = mTable.getRowCount();
								            if (nRowCount > nRow)
									            mTable.setCurrentCell(nRow, nCol);
								            else
									            if (nRowCount > 0)
									                mTable.setCurrentCell(nRowCount, nCol);
                                        }
                                    }
								}
								else
									if (strCommand.equals("&LOCAL&COPY_ROW")) {
										if (mTable.getRowCount() > 0 && insertRowsBeforeSelectedRows(true) == 0) {
                                            // The new empty row is inserted at the current
                                            // position without an insert event. The source row
                                            // moves down to nRowCur+1 and its values are copied
                                            // up. For current row 5 the copy event carries "4".
                                            int nRowCur = mTable.getCurrentCellRow();
                                            if (nRowCur >= 1) {
                                                mTable.startUndoTransaction();
                                                m_bFireInsertDelete = false;
                                                insertGridRow(nRowCur, 1, false);
                                                m_bFireInsertDelete = true;
                                                String strRows = String.format("%d", Integer.valueOf(nRowCur - 1));
                                                fireCopyRows(strRows);
                                                copyGridRowValues(nRowCur + 1, nRowCur + 1, nRowCur);
                                                mTable.commitUndoTransaction();
                                            }
                                        }
                                    }
									else
										if (strCommand.equals("&LOCAL&APPEND")) {
                                            // The append goes after the last non-total row, so
                                            // total lines stay at the bottom.
                                            int nRow = getLastDataRow() + 1;
                                            insertGridRow(nRow, 1, false);
                                        }



		// Any modified event left pending by the command is fired now rather than through the
		// timer.
		flushModifiedEvent(false);
		setCursor(oldCursor);

	}

	public void undo() {

		if (m_bUndoAvailable) {
			mTable.finishEditing();
			m_bUndoActive = true;
			// Table undo recording is off while the undo replays changes, so those changes are not
			// recorded as new undo steps.
			mTable.setUndoEnabled(false);
			if (mUndoManager.canUndo())
				mUndoManager.undo();
            mTable.setUndoEnabled(true);
            m_bUndoActive = false;
		}
	}

	void checkUndoTbButton() {

		if (m_bUndoAvailable)
			mToolBar.setButtonState("&LOCAL&UNDO", mUndoManager.canUndo(), false);
	}

	void flushModifiedEvent(boolean bViaTimer)
	{

		if (m_bModifiedEventPending) {
			// The flag is cleared first, so only one event goes out. Firing directly also kills
			// any queued timer, which would otherwise fire a second time.
			m_bModifiedEventPending = false;
			if (bViaTimer)
				setTimer(ID_TIMER_FIRE_MODIFIED, 100);
			else {
				killTimer(ID_TIMER_FIRE_MODIFIED);
				fireModified();
			}
		}
	}

	private int getLastDataRow()
	{

		int nRow = mTable.getRowCount();
		// Trailing total lines are skipped. The result is 0 when the grid is empty or holds only
		// total lines.
		while (nRow > 0 && isTotalLine(nRow))
				nRow--;

		return nRow;

	}

	private boolean isTotalLine(int nRow)
	{

		if (getTotalLineType(getRowID(nRow)) == 0) 
			return false;
		
		return true;

	}

	private void clearColumns(int[] columns)
	{
		GridCellStyle style;
		int l = columns.length, i, k, col, row_count, number_col_row;
		String value;
		style = new GridCellStyle();
		row_count = mTable.getRowCount();
		for (i = 0; i < l; i++) {
			col = columns[i];
			k = mTable.getColumnHeaderRows() + 1;
			number_col_row = row_count;
			// Header rows are skipped. Only cells that are not empty are cleared, so empty cells
			// produce no modified events.
			for (int j = k; j <= number_col_row; j++) {

				mTable.composeStyleRowCol(j, col, style);
				value = style.getValue();
				if (value != null && value.length() > 0)
					setControlTextRowCol(j, col, "");
			}
		}
	}

	int deleteSelectedRows() {

		if (isGridReadOnly())
			return 0;
		mTable.startUndoTransaction();
		int nNumberOfDeletedLines = 0;
		int[] selectedRows = mTable.getSelectedRows();
		int nDPEntryCount = selectedRows.length;
		int nStart = 0;
		int nCount = 0;
		int nRowStart = 0;
		int nRowEnd = 0;
		int nRowFirstDeleted = 0;
		while (nStart < nDPEntryCount) {
			nCount = getSelectionBlockSize(nStart, selectedRows);
			if (nRowFirstDeleted == 0)
				nRowFirstDeleted = selectedRows[nStart];
			// Earlier blocks have already shifted later rows up by the number of lines removed.
			// With rows 2, 3 and 7 selected, the block 2-3 removes two lines, so row 7 is then
			// removed at position 5.
			nRowStart = selectedRows[nStart] - nNumberOfDeletedLines;
			nRowEnd = selectedRows[nStart + nCount - 1] - nNumberOfDeletedLines;
			nStart += nCount;
			nNumberOfDeletedLines += removeGridRow(nRowStart, nRowEnd, false);
		}

		// The cursor goes to the first deleted position, or to the last row if that position no
		// longer exists, or to 0,0 when the grid is empty.
		if (nNumberOfDeletedLines > 0) {
			m_bModifiedEventPending = true;
			int nRowCount = mTable.getRowCount();
			if (nRowCount > nRowFirstDeleted)
				mTable.setCurrentCell(nRowFirstDeleted, 1);
			else
				if (nRowCount > 0)
					mTable.setCurrentCell(nRowCount, 1);
				else
					if (nRowCount == 0)
						mTable.setCurrentCell(0, 0);
		}
		mTable.clearSelection();
		mTable.commitUndoTransaction();
		return nNumberOfDeletedLines;
	}

	int removeGridRow(int nFromRow, int nToRow, boolean bDataAlreadyInGrid)
	{
		if (!m_bRowDeleteAllowed)
			return 0;
		if (nFromRow == 0)
			nFromRow = 1;
		if (m_bFireInsertDelete) {
			String strRows;
			// Events use 0-based rows. Grid rows 3 to 5 are sent as "2-4".
			if (nFromRow == nToRow)
				strRows = String.format("%d", Integer.valueOf(nFromRow - 1));
			else
				strRows = String.format("%d-%d", Integer.valueOf(nFromRow - 1), Integer.valueOf(nToRow - 1));
			fireDeleteRows(strRows);
		}

		m_bRowsMoved = true;
		m_nRowLastFound = 0;
		m_mapRowIDToPos.clear();
		m_mapColIDToPos.clear();
		int nRemovedRows = 0;
		GridCellStyle style = new GridCellStyle();
		// Rows are walked bottom-up so that removing one does not shift the rows still to be
		// visited.
		for (int nRow = nToRow; nRow >= nFromRow; nRow--) {
			mTable.composeStyleRowCol(nRow, 0, style);

			// Only rows with attribute 44 above 1 are removed, which insertGridRow sets to 2.
			// Total lines and rows without a positive numeric ID are never removed.
			if (style.getIntUserAttribute((byte) 44) > 1 && !isTotalLine(nRow)) {
				if (getRowIDNumericFromPos(nRow).m_nRowID > 0) {

					// Column -1 marks the whole row as deleted. It has to be processed while the
					// row is still in the table, because processModifiedCell reads the row's ID
					// from its header style.
					processModifiedCell(nRow, -1, new CellData(""));
					if (! bDataAlreadyInGrid)
				        mTable.removeRows(nRow, 1);
					nRemovedRows++;
				}
			}
		}
		m_bModifiedEventPending = true;
		return nRemovedRows;
	}

    void insertGridRow(int nRow, int nCount, boolean bDataAlreadyInGrid) {

        if (!m_bRowInsertAllowed)
            return;
        mTable.startUndoTransaction();

        if (nRow < 1)
            nRow = 1;

        m_bRowInsertActive = true;
        if (m_bFireInsertDelete) {
            String strRows;
            if (nCount == 1)
                strRows = String.format("%d", Integer.valueOf(nRow - 1));
            else
                strRows = String.format("%d-%d", Integer.valueOf(nRow - 1), Integer.valueOf(nRow - 1 + nCount - 1));
            fireInsertRows(strRows);
        }
        mTable.finishEditing();
        if (! bDataAlreadyInGrid)
            mTable.insertRows(nRow, nCount);
        m_bRowsMoved = true;
        m_nRowLastFound = 0;
        m_mapRowIDToPos.clear();
        m_mapColIDToPos.clear();

        int nRowEnd = nRow + nCount - 1;
        // Undo recording is off for the per-cell style and value updates. The undo transaction
        // therefore holds the row insertion itself.
        mTable.setUndoEnabled(false);

        for (int nRowCur = nRow; nRowCur <= nRowEnd; nRowCur++) {
            // Each new row gets the next ID above all IDs handed out so far. Rows above
            // m_nHighestRowIDLastSet count as created since the last send.
            m_nHighestRowID++;
            mTable.setStyle(nRowCur, 0, new GridCellStyle().setUserAttribute((byte) 20, m_nHighestRowID));
            mTable.setStyle(nRowCur, 0, new GridCellStyle().setUserAttribute((byte) 44, 2));
            insertRowIntoDataTable(nRowCur);
            if (! bDataAlreadyInGrid)
                mTable.setValueRange(nRowCur, 1, nRowCur, mTable.getColumnCount(), "");
            int nColStyle = 0;
            String strCellText = "";
            GridCellStyle style = new GridCellStyle();
            for (int nCol = 1; nCol <= mTable.getColumnCount(); nCol++) {
                if (bDataAlreadyInGrid) {

                    mTable.composeStyleRowCol(nRowCur, nCol, style);
                    strCellText = style.getValue();
                    fireModifyCell(nRowCur, getColID(nCol), strCellText);
                    if (style.getControl() == 18) {
                        if (style.getIntValue() == 1)
                            processModifiedCell(nRowCur, nCol, new CellData("X", 262144, 0, 0, 0));
                        else
                            processModifiedCell(nRowCur, nCol, new CellData("", 131072, 0, 0, 0));
                    }
                    else
                        processModifiedCell(nRowCur, nCol, new CellData(strCellText));
                }
                else {
                    strCellText = "";
                    nColStyle = getColType(nCol);
                    // Columns with bit 0x1000 copy the value of the row above, but only when that
                    // row's ID is empty or starts with a blank.
                    if ((nColStyle & 0x1000) > 0) {
                        if (nRowCur > 1) {
                            mTable.composeStyleRowCol(nRowCur - 1, nCol, style);
                            String strRowID = getRowID(nRowCur - 1);
                            if (strRowID.length() == 0 || strRowID.charAt(0) == ' ')
                                strCellText = style.getValue();
                        }
                    }
                    mTable.setValueRange(nRowCur, nCol, strCellText);
                    processModifiedCell(nRowCur, nCol, new CellData(strCellText));
                }
            }
        }
        clearSelection();
        if (mTable.getColumnCount() > 0) {
            int[] rowCol = new int[]{nRow, 1};
            // If column 1 is read-only, the cursor moves to the next enabled cell, but only within
            // the new row. Otherwise it stays on column 1.
            if (mTable.lookupStyleRowCol(nRow, 1).isReadOnly()) {
                if (getNextCell(nRow, 1, rowCol)) {
                    if (rowCol[0] != nRow) {
                        rowCol[0] = nRow;
                        rowCol[1] = 1;
                    }
                }
                else {
                    rowCol[0] = nRow;
                    rowCol[1] = 1;
                }
            }
            mTable.setCurrentCell(rowCol[0], rowCol[1]);
            // A cursor in a frozen column would leave the scrollable area parked, so that area is
            // scrolled to the first unfrozen column.
            if (rowCol[1] <= mTable.getFrozenCols())
                mTable.setLeftCol(mTable.getFrozenCols() + 1);
        }
        mTable.setUndoEnabled(true);
        mTable.commitUndoTransaction();
        m_bModifiedEventPending = true;
        m_bRowInsertActive = false;
    }

	private boolean getNextCell(int nRow, int nCol, int[] rowCol) 
	{

		rowCol[0] = nRow;
		// The search starts right of the given cell and wraps to column 1 of the following row. In
		// a read-only grid the first candidate is accepted.
		rowCol[1] = nCol+1;
		while (rowCol[0] <= mTable.getRowCount()) {
			while (rowCol[1] <= mTable.getColumnCount()) {

				if (isGridReadOnly() || mTable.lookupStyleRowCol(rowCol[0], rowCol[1]).isEnabled())
					return true;
				rowCol[1]++;
			}
			rowCol[1] = 1; 
			rowCol[0]++;
		}
		return false;
	}

	/*
	 * Set a new text in a cell. Checkboxes are indicated by special marks in
	 * the modified cells TreeMap.
	 */
	protected void setControlTextRowCol(int nRow, int nCol, String str)
	{

		GridCellStyle style = new GridCellStyle();
		mTable.composeStyleRowCol(nRow, nCol, style);
		mTable.setControlTextRowCol(nRow, nCol, str, style);
		if (style.getControl() == 18) {
			if (!"X".equals(str))
				processModifiedCell(nRow, nCol, new CellData(" ", 131072, 0, 0, 0));
			else
				processModifiedCell(nRow, nCol, new CellData("X", 262144, 0, 0, 0));
		}
		else {
		    String cellText = getCellText(nRow, nCol);
			processModifiedCell(nRow, nCol, new CellData(cellText));
		}
		m_bModifiedEventPending = true;

	}

	protected void processModifiedCell(int nRow, int nCol, CellData rCellData) {
	    if (nCol == 0)
	        return;

        GridCellStyle styleRow = new GridCellStyle();
        GridCellStyle styleCol = new GridCellStyle();

        if (nRow >= 0)
            mTable.getStyleRowCol(nRow, 0, styleRow);
        if (nCol >= 0)
            mTable.getStyleRowCol(0, nCol, styleCol);

        int nRowID = styleRow.getIntUserAttribute((byte) 20);
        int nRowIDSub = styleRow.getIntUserAttribute((byte) 34);
	    int nColID = styleCol.getIntUserAttribute((byte) 32);
		
		// Rows or columns without a stored ID fall back to their grid position.
		if (nRowID == 0)
			nRowID = nRow;
		if (nColID == 0)
			nColID = nCol;
		
		RowID oRowID = new RowID(nRowID, nRowIDSub);
		ColID oColID = new ColID(nColID);

		if (nColID == -1) {
			removeRowFromDataTable(nRow);
			ArrayList<Cell> modifiedCellsToRemove = new ArrayList<Cell>();
			Iterator<Cell> iter = m_ModifiedCells.keySet().iterator();
			
			while (iter.hasNext()) {
				Cell cell = iter.next();
				if (cell.m_oRowID.equals(oRowID)) {
					modifiedCellsToRemove.add(cell);
					m_bSendModifiedCells = true;
				}
				
			}
				
			if (modifiedCellsToRemove.size() > 0) {
				iter = modifiedCellsToRemove.iterator();
				while (iter.hasNext()) {
					Cell aCell = iter.next();
					m_ModifiedCells.remove(aCell);
				}
			}
			
			// A row created since the last send is unknown to the receiver. Only its pending cells
			// are dropped, and no deletion record is stored for it.
			if (nRowID > m_nHighestRowIDLastSet) // Row created since the last send
				return;

		} else {
			// While insertGridRow is running, per-cell events are suppressed and only the data
			// table and the modified-cell map are updated.
			if (! m_bRowInsertActive) {
				// Bit 0x40000 (262144) and bit 0x20000 (131072) are the checked and unchecked
				// marks set by the control 18 branches.
				if ((rCellData.m_nStyle & 0x40000) > 0) {
					fireModifyCheckBox(nRow, getColID(nCol), true);
				}
				else if ((rCellData.m_nStyle & 0x20000) > 0) {
					fireModifyCheckBox(nRow, getColID(nCol), false);
				}
				else {
					fireModifyCell(nRow, getColID(nCol), rCellData.m_strValue);
				}
			}
			modifyCellInDataTable(nRow, nCol, rCellData.m_strValue);
		}

		m_ModifiedCells.put(new Cell(oRowID, oColID), rCellData);
		m_bSendModifiedCells = true;
		
	}

	private void removeRowFromDataTable(int nRow) {
		try {
			if (m_pR3DataTableOnDemand != null) {
				// Remove all lines of the row
				int nColCountDataTable = mTable.getColumnCount() + 1;
				// The local data table stores each grid row as column count plus one lines,
				// numbered from 1, so row n starts at (n-1)*(cols+1)+1. With 4 columns a row has 5
				// lines, and row 3 covers lines 11 to 15.
				int nIndexStart = (nRow - 1) * nColCountDataTable + 1;
				int nIndexEnd = nIndexStart + nColCountDataTable;
				GuiRowSet rowSet = m_pR3DataTableOnDemand.getDataAsRowSetOnDemand();
				for (int i = nIndexStart; i < nIndexEnd; i++) {
					// The index stays at the start line because each deletion shifts the following
					// lines up. Moving it forward would skip every other line.
					rowSet.setIndex(nIndexStart);
					rowSet.deleteRow();
				}
			}
			if (m_pRowIDNumericOnDemand != null) {
				// Remove one line with the numeric rowID for the row
				GuiRowSet rowSet = m_pRowIDNumericOnDemand.getDataAsRowSetOnDemand();
				rowSet.setIndex(nRow);
				rowSet.deleteRow();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	String getColID(int nCol) {

		GridCellStyle style = null;
		// Beyond the column count, or without a header style, the column number itself is used as
		// the ID.
		if (nCol <= mTable.getColumnCount() && (style = mTable.getStyleRowColDirect(0, nCol)) != null)
			return style.getStringUserAttribute((byte) 2);
		else
			return "" + nCol;
	}

	private void insertRowIntoDataTable(int nRow) {
		try {
			if (m_pR3DataTableOnDemand != null) { // We have a local data table

				int nColCountDataTable = mTable.getColumnCount() + 1; // The real
																		// columns
																		// plus
																		// one
																		// extra
																		// column
				int nIndexStart = (nRow - 1) * nColCountDataTable + 1;
				int nIndexEnd = nIndexStart + nColCountDataTable;

				GuiRowSet rowSet = m_pR3DataTableOnDemand.getDataAsRowSetOnDemand();
				DataTableLine oDataTableLine = new DataTableLine();
				// The first line of a row carries column -1 as the row marker. The column lines
				// are then each inserted at nIndexStart+1, so they end up directly after the
				// marker.
				oDataTableLine.m_nCol = -1;
				insertDPLine(nIndexStart, rowSet, oDataTableLine);
				oDataTableLine.m_nCol = 0;
				for (int i = nIndexStart + 1; i < nIndexEnd; i++)
					insertDPLine(nIndexStart + 1, rowSet, oDataTableLine);
			}
			if (m_pRowIDNumericOnDemand != null) { // We have a local rowID
													// table
				GuiRowSet rowSet = m_pRowIDNumericOnDemand.getDataAsRowSetOnDemand();
				// This reads the numeric row ID from the row header style, so insertGridRow must
				// set that style before calling here.
				RowID oRowID = getRowIDNumericFromPos(nRow);
				insertDPLine(nRow, rowSet, oRowID);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}



}
