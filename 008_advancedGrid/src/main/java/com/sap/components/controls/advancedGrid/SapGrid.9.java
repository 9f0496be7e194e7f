package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.components.controls.advancedGrid.data.Cell;
import com.sap.components.controls.advancedGrid.data.CellData;
import com.sap.components.controls.advancedGrid.data.ColID;
import com.sap.components.controls.advancedGrid.data.ColIDToPosTableLine2;
import com.sap.components.controls.advancedGrid.data.HyperLink2;
import com.sap.components.controls.advancedGrid.data.ModifiedCellsLine;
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
import com.sap.platin.base.control.grid.Utils;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import javax.swing.JPanel;

public class SapGrid extends JPanel implements DPDataAsyncListener,
		GuiServiceUserI, GuiCtxMenuServiceI, SapToolBarListener,
		GuiScriptServiceUserI, SapContextMenuListener, GuiGenericPropertiesI,
		ActionListener, AdjustmentListener, GridCellListener, GridColumnListener,
		GridStyleFilter, GuiDumpStateI, GuiAmbiPropsChangeListener,
		GuiPersonasBeanContainerI, GuiPersonasDelegateI, PersonasStyleI,
		GuiPersonasUserI, GuiHostComponentServiceConsumerI, PersonasScriptCallbackI
{
	private int mID = ++mIDUnique;
	
	// Highest row ID received so far
	private int m_nHighestRowID;
	
	// The following maps are used to rapidly find the row position
	// for a specific row ID. The HashTable is filled dynamically when 
	// a row is looked for using ID, i.e. the ID per position is 
	// stored in row style cell.
	// m_nRowLastFound: 
	// - ensures that when looking for consecutive rows nearby 
	//   the search does not start at the beginning. 
	// - Also the map entries are continuously created
	//   rather than building them up with all entries at once.
	private int m_nRowLastFound;
	private HashMap<RowID, Integer> m_mapRowIDToPos = new HashMap<RowID, Integer>();
	private HashMap<ColID, Integer> m_mapColIDToPos = new HashMap<ColID, Integer>();
	
	/***************************************************************************
	 * Data-Provider-Output
	 **************************************************************************/
	// Flag that column input has changed
	boolean m_bSendColPosID;
	// Flags that selection has changed
	boolean m_bSendSelectedCols;
	boolean m_bSendSelectedRows;
	// Flag that modified cells have to be sent
	boolean m_bSendModifiedCells;
	// Flag that rows have been moved
	boolean m_bRowsMoved;

	// On demand attributes 
	private DPDataI m_dpColPosIDOnDemand;
	private DPDataI m_dpSelectedRowsOnDemand;
	private DPDataI m_pSelectedColsOnDemand;
	private DPDataI mModifiedCellsOnDemand;
	
	/**
	 * Column offset: when non-zero, merging of total lines
	 * starts one column later.
	 */
	int m_nColException;

	/***************************************************************************
	 * Data-Provider-Input
	 **************************************************************************/
	/**
	 * Keeps the IDs of the columns not to trim spaces on the left
	 */
	private List <String> mColNoTrimSpacesList;

	private DNDGrid mTable;
	
	private SapToolBar mToolBar;
	
	// The TreeMap used to 're-sort' the modified cells 
	// so that they appear in correct columns order after row moved
	private TreeMap<Cell, CellData> m_ModifiedCells = new TreeMap<Cell, CellData>();

	/**
	 * Copies pending grid state into each on-demand output provider. A block runs only when its
	 * provider is set and its send flag is raised. Errors are printed and swallowed, and the local
	 * operation lock is always released in the finally block.
	 */
	void updateModifiedDPonDemand()
	{
		Throwable tr = null;
		try
		{
			setLocalOperationLock(true);
			if (m_dpColPosIDOnDemand != null && m_bSendColPosID)
			{
				// The flag is cleared before the buffer is built, so a failure part-way through is
				// not retried until something raises the flag again.
				m_bSendColPosID = false;
				// Get Buffer of Output Data Provider
				GuiRowSet rowSet = m_dpColPosIDOnDemand.getDataAsRowSetOnDemand();
				//Clear the Column Map (i.e. Column Position to Column-ID)
				rowSet.clear();
				ColIDToPosTableLine2 oColIDToPosTableLine2 = new ColIDToPosTableLine2();
				int theColumnCount = mTable.getColumnCount();
				// Position 0 is the row header, so only data columns 1..count are reported. The
				// output length is the preferred pixel width converted to characters.
				for (int nCol = 1; nCol <= theColumnCount; nCol++)
				{
					oColIDToPosTableLine2.m_oColID = getColIDNumericFromPos(nCol);
					oColIDToPosTableLine2.m_nOutputLength = SapGridStyles.widthPixelToChar(mTable,
							mTable.getColumn(nCol).getPrefWidth());
					appendDPLine(rowSet, oColIDToPosTableLine2);
				}
			}
			if (m_pSelectedColsOnDemand != null && m_bSendSelectedCols)
			{
				m_bSendSelectedCols = false;
				// Get Buffer of Output Data Provider
				// Clear the buffer of Output Data Provider
				GuiRowSet rowSet = m_pSelectedColsOnDemand.getDataAsRowSetOnDemand();
				rowSet.clear();
				// Get Selected Columns of Grid
				int[] nCols = mTable.getSelectedColumns();
				ColID oColID;
				for (int i : nCols)
				{
					// Skip the row header column
					if (i != 0)
					{
						oColID = getColIDNumericFromPos(i);
						appendDPLine(rowSet, oColID);
					}
				}
			}
			if (m_dpSelectedRowsOnDemand != null && m_bSendSelectedRows)
			{
				m_bSendSelectedRows = false;
				// Get Buffer of Output Data Provider
				// Clear the buffer of Output Data Provider
				GuiRowSet rowSet = m_dpSelectedRowsOnDemand.getDataAsRowSetOnDemand();
				rowSet.clear();
				// Get Selected Rows of Grid
				int[] nRows = mTable.getSelectedRows();
				// Up to 500 selected rows are listed one by one. Beyond that, a single RowID(-1,
				// -1) line replaces the whole list.
				if (nRows.length <= 500)
				{
					RowID oRowID;
					for (int nRow : nRows)
					{
						oRowID = getRowIDNumericFromPos(nRow);
						appendDPLine(rowSet, oRowID);
					}
				} else {
					// Set the special indicator for ALV to read all the rows!
					RowID oRowID = new RowID(-1, -1);
					appendDPLine(rowSet, oRowID);
				}
			}
			if (mModifiedCellsOnDemand != null && m_bSendModifiedCells)
			{
				m_bSendModifiedCells = false;
				GuiRowSet theGuiRowSet = 
					mModifiedCellsOnDemand.getDataAsRowSetOnDemand();
				if (theGuiRowSet != null)
				{
					// Up to 100 modified cells are listed. Beyond that, one line with row and
					// column ID -1 and a blank value is sent instead.
					if (m_ModifiedCells.size() <= 100)
					{
						internalGetModifiedCells(theGuiRowSet);
					} else {
						ModifiedCellsLine oModifiedCellsLine = 
							new ModifiedCellsLine();
						
						// Clear buffer, otherwise old content is appended
						// Set the special indicator that means 
						// ALV should read all the cells !!
						theGuiRowSet.clear();
						oModifiedCellsLine.m_oRowColID.
							m_oRowID.m_nRowID = -1;
						oModifiedCellsLine.m_oRowColID.
							m_oColID.m_nColID = -1;
						Arrays.fill(oModifiedCellsLine.m_strValue, ' ');
						appendDPLine(theGuiRowSet, oModifiedCellsLine);
					}
				}
			}
		}
		catch (Throwable tTemp)
		{
			tr = tTemp;
			tr.printStackTrace();
		}
		finally
		{
			setLocalOperationLock(false);
		}
	}

	/**
	 * Rebuilds the buffer from scratch in the TreeMap order of the cells. Values longer than 128
	 * characters are cut: a 200-character text sends its first 128, and a 5-character text sends 5
	 * characters followed by blanks.
	 */
	void internalGetModifiedCells(GuiRowSet rowSet) throws Exception
	{
		if (rowSet == null)
		{
			return;
		}
		ModifiedCellsLine oModifiedCellsLine = new ModifiedCellsLine();
		rowSet.clear();
		for (Cell cell : m_ModifiedCells.keySet())
		{
			CellData cellData = m_ModifiedCells.get(cell);
			oModifiedCellsLine.m_oRowColID.m_oRowID = cell.m_oRowID;
			oModifiedCellsLine.m_oRowColID.m_oColID = cell.m_oColID;
			String strCellText = cellData.m_strValue;
			Arrays.fill(oModifiedCellsLine.m_strValue, ' ');
			// The value buffer holds at most 128 characters
			int nLength = strCellText.length();
			if (nLength > 128)
			{
				nLength = 128;
			}
			System.arraycopy(strCellText.toCharArray(), 0, oModifiedCellsLine.m_strValue, 0, nLength);
			oModifiedCellsLine.m_nStyle = cellData.m_nStyle;
			oModifiedCellsLine.m_nStyle2 = cellData.m_nStyle2;
			oModifiedCellsLine.m_nStyle3 = cellData.m_nStyle3;
			oModifiedCellsLine.m_nStyle4 = cellData.m_nStyle4;
			appendDPLine(rowSet, oModifiedCellsLine);
		}
	}

	public boolean isGridModified()
	{
		// Pending cell edits or moved rows both count as modified.
		boolean res = m_ModifiedCells.size() > 0 || m_bRowsMoved;
		if (SapGrid.isTraceOn())
		{
			SapGrid.traceOutput("SapGrid["+mID+"].isGridModified() = " + res);
		}
		return res;
	}

	/*---------------------------------------------------------------------------
	 * HyperLink Data-Provider
	---------------------------------------------------------------------------*/
	private HashMap<Integer, String> m_HyperLinks = new HashMap<Integer, String>();
	/**
	 * Adds or overwrites one URL per handle. Entries from earlier calls are kept, and lines that
	 * cannot be read are skipped.
	 */
	public void setHyperLinks(DPDataI newValue)
	{
		if (SapGrid.isTraceOn())
		{
			SapGrid.traceOutput("SapGrid["+mID+"].setHyperLinks() Handle ID="
					+ (newValue == null ? null : newValue.getHandle()));
		}
		if (newValue == null)
			return;
	
		try
		{
			GuiRowSet rowSet = newValue.getDataAsRowSet();
			HyperLink2 pHyperLink2 = new HyperLink2();
			String strUrl;
			int nLineCount = rowSet.getRowCount();
			if (nLineCount <= 0)
				return;
			for (int i = 1; i <= nLineCount; i++)
			{
				if (getDPLine(i, rowSet, pHyperLink2))
				{
					// The string takes every character of the buffer, including any trailing
					// filler.
					strUrl = new String(pHyperLink2.m_strURL);
					m_HyperLinks.put(pHyperLink2.m_nHandle, strUrl);
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Deferred through safeRunLater. All resizes form one undo transaction, and a grid with a
	 * single column is left unchanged.
	 */
	public void optimizeAllCols(final boolean isIncludeHeader)
	{
		Runnable r = new Runnable() {
			public void run() {
				if (SapGrid.isTraceOn())
				{
					SapGrid.traceOutput(methodTrace("optimizeAllCols", isIncludeHeader));
				}
				mTable.startUndoTransaction();
				int nCols = mTable.getColumnCount();
				if (nCols > 1)
				{
					for (int i = 1; i <= nCols; i++)
					{
						resizeColWidthToFit(i, isIncludeHeader);
					}
				}
				mTable.commitUndoTransaction();
			}
		};
		safeRunLater(r);
	}
	
	/**
	 * Assigns new row IDs by position: provider line n goes to grid row n, stopping at whichever
	 * count is smaller. Undo is switched off so these header writes cannot be undone. An empty row
	 * set changes nothing, not even the caches.
	 */
	void internalSetRowIDNumeric(GuiRowSet rowSet)
	{
		mTable.setUndoEnabled(false);
		
		int nLineCount = rowSet.getRowCount();
		if (nLineCount > 0)
		{
			RowID oRowID = new RowID(0, 0);
			// Position in Grids table is set at first line
			int nLine = 1;
			RowID oRowIDOld;
			Cell cOld;
			// To shortcut update modified cells, we'll copy
			// them from m_ModifiedCells to this array
			// and update their rows
			TreeMap<Cell, CellData> oModifiedCells = new TreeMap<Cell, CellData>();
			int nRowCount = mTable.getRowCount();
			while ((nLine <= nLineCount) && (nLine <= nRowCount))
			{
				if (getDPLine(nLine, rowSet, oRowID))
				{
					if (oRowID.m_nRowID > m_nHighestRowID)
					{
						m_nHighestRowID = oRowID.m_nRowID;
					}
					// Store old ID:
					oRowIDOld = getRowIDNumericFromPos(nLine);
					// Update the modified cells:
					for (Cell cell: m_ModifiedCells.keySet())
					{
						if (cell.m_oRowID.equals(oRowIDOld))
						{
							cOld = new Cell(oRowID,cell.m_oColID);
							// Only edits whose row received a new ID are carried over. Edits on
							// rows past either count, or on unreadable lines, are dropped when the
							// map is replaced.
							oModifiedCells.put(cOld, m_ModifiedCells.get(cell));
						}
					}
					GridCellStyle style = new GridCellStyle();
					// Attributes 20 and 34 in column 0 hold the row ID and sub-ID. The row lookups
					// below read the same keys.
					style.setUserAttribute((byte) 20, oRowID.m_nRowID);
					style.setUserAttribute((byte) 34, oRowID.m_nRowIDSub);
					// Set the row ID as user attribute into 'special' cell
					mTable.setStyle(nLine, 0, style);
				}
				nLine++;
			}
			// Replace all ModifiedCells with fixed ones
			m_ModifiedCells = oModifiedCells;
			// doesn't change data yet so indicate it
			m_bSendModifiedCells = true;
			// Reset the caches:
			m_nRowLastFound = 0;
			// Cached positions refer to the old IDs and must not survive the renumbering.
			m_mapRowIDToPos.clear();
		}
	
		mTable.setUndoEnabled(true);
	}
	
	/** 
	 * Used to get the column ID stored in the column header cell.
	 */
	ColID getColIDNumericFromPos(int nCol)
	{
		GridCellStyle style = new GridCellStyle();
		mTable.getStyleRowCol(0, nCol, style);
		return new ColID(
				style.getIntUserAttribute((byte) 32));
	}
	
	/**
	 * Used to get the current row ID from a position.
	 * Note that the row ID can change.
	 */
	RowID getRowIDNumericFromPos(int nRow)
	{
		GridCellStyle style = new GridCellStyle();
		mTable.getStyleRowCol(nRow, 0, style);
		return new RowID(
				style.getIntUserAttribute((byte) 20), 
				style.getIntUserAttribute((byte) 34));
	}
	
	/**
	 * Used to look up the position of a row in the grid. For speed purposes
	 * the search starts after the row found last and then continues
	 * from the beginning.
	 * 
	 * @param rRowID - the row ID to look for
	 * @return position of row or zero if not found
	 */
	int getRowPosFromIDNumeric(RowID rRowID)
	{
		// First check the hashtable:
		if(m_mapRowIDToPos.containsKey(rRowID))
		{
			return m_mapRowIDToPos.get(rRowID).intValue();
		}
		
		int nRows = mTable.getRowCount();
		int nRowIDCurrent = 0;
		int nRowIDSubCurrent = 0;
		GridCellStyle styleRow = new GridCellStyle();
		// Look from the row looked for last (+1 to exclude it) 
		// If no match, look in the first row until m_nRowLastFound.
		int nRow = 0;
		// Example with 10 rows and the last hit at row 6: rows 7..10 are scanned, then rows 1..5.
		// Row 6 itself was cached when it was found.
		for (nRow = m_nRowLastFound+1; nRow <= nRows; nRow++)
		{
			mTable.getStyleRowCol(nRow, 0, styleRow);
			nRowIDCurrent = styleRow.getIntUserAttribute(
					(byte) 20);
			nRowIDSubCurrent = styleRow.getIntUserAttribute(
					(byte) 34);
			if (nRowIDCurrent == rRowID.m_nRowID && nRowIDSubCurrent ==  rRowID.m_nRowIDSub)
			{
				m_nRowLastFound = nRow;
				// Add to the table for future lookups
				m_mapRowIDToPos.put(new RowID(rRowID.m_nRowID, rRowID.m_nRowIDSub), nRow);
				return nRow;
			}
		}
		for (nRow = 1; nRow < m_nRowLastFound; nRow++)
		{
			mTable.getStyleRowCol(nRow, 0, styleRow);
			nRowIDCurrent = styleRow.getIntUserAttribute((byte) 20);
			nRowIDSubCurrent = styleRow.getIntUserAttribute((byte) 34);
			if (nRowIDCurrent == rRowID.m_nRowID &&
				nRowIDSubCurrent ==  rRowID.m_nRowIDSub)
			{
				m_nRowLastFound = nRow;
				// Add to the table for future lookups
				m_mapRowIDToPos.put(new RowID(rRowID.m_nRowID, rRowID.m_nRowIDSub), nRow);
				return nRow;
			}
		}
		// Not found
		return 0;
	}
	
	/**
	 * Used to look up the position of a column in the grid.
	 * 
	 * @param rColID - the column ID to look for
	 * @return position of col or zero if not found
	 */
	private int getColPosFromIDNumeric(ColID rColID)
	{
		// First check the hashtable:
		if(m_mapColIDToPos.containsKey(rColID))
		{
			return m_mapColIDToPos.get(rColID).intValue();
		}
		
		int nCols = mTable.getColumnCount();
		int nColIDCurrent = 0;
		GridCellStyle styleCol = new GridCellStyle();
		for (int nCol = 1; nCol <= nCols; nCol++)
		{
			mTable.getStyleRowCol(0, nCol, styleCol);
			nColIDCurrent = styleCol.getIntUserAttribute(
					(byte) 32);
			if (nColIDCurrent == rColID.m_nColID)
			{
				// Add to the table for future lookups
				m_mapColIDToPos.put(rColID, nCol);
				return nCol;
			}
		}
		// Not found
		return 0;
	}
	
	/**
	 * nCol == -1 sets the row header and the base style of the whole row, then returns. A merge
	 * covers rows nRow..nRow+nMergeVert and columns nCol..nCol+nMergeHoriz; for example,
	 * nMergeHoriz 2 at column 3 covers columns 3 to 5.
	 */
	void internalSetCellData(
			int		nRow,		/* first grid table position = 1 */
			int		nCol, 		/* first grid table position = 1 */
			int		nStyle, 	
			int		nStyle2,
			String  strText,
			String	pstrRowID,
			int		hDragDrop,
			int		nMaxLength,
			int		nMergeHoriz,
			int		nMergeVert,
			int		nHandleURL,
			int		nHDropDown,
			int		nStyle4)
	{
		if ((nMergeHoriz > 0) || (nMergeVert > 0))
		{
			mTable.setCoveredCellsRowCol(nRow,nCol,
					nRow+nMergeVert,nCol+nMergeHoriz);
		}
			
		// Data cells are always trimmed on the right. The left side is trimmed unless the column
		// ID is listed. Row header text is not trimmed here.
		if (nCol != -1)
		{
			strText = trimRight(strText);
			if(mColNoTrimSpacesList == null || (!mColNoTrimSpacesList.contains(getColID(nCol))))
			{
				strText = trimLeft(strText);
			}
		}

		GridCellStyle oStyle = new GridCellStyle();
		getGridStyle(nStyle, nStyle2, oStyle, strText, nHandleURL, nHDropDown);
		if (nMaxLength > 0)
		{
			oStyle.setMaxLength(nMaxLength);
		}
		// Without a caller-supplied ID, the ID stored for the row is used, so total-line detection
		// still works.
		if (pstrRowID == null)
		{
			pstrRowID = getRowID(nRow);
		}
		
		int totalType = 0;
		
		if (nCol == -1)
		/* Set new row header */
		{
			GridCellStyle oStyleRowHeader = new GridCellStyle();
			pstrRowID = Utils.trimRight(strText);
			totalType = getTotalLineType(pstrRowID);
			if (((totalType & 1) != 0) || ((totalType & 4) != 0) || ((totalType & 8) != 0))
			{
				oStyle.setBackgroundColor(7);
				oStyle.setTextColor(6);
				oStyle.setFontBold(true);
				oStyle.setEnabled(false);
				oStyle.setReadOnly(true);
				oStyle.setUserAttribute((byte) 37, 0);
				oStyle.setControl((byte) 10);
			}
			if ((totalType & 2) != 0)
			{
				oStyle.setBackgroundColor(23);
				oStyle.setTextColor(22);
				oStyle.setFontBold(true);
				oStyle.setEnabled(false);
				oStyle.setReadOnly(true);
				oStyle.setUserAttribute((byte) 37, 0);
				oStyle.setControl((byte) 10);
			}

			// Bit 0x10000000 of nStyle selects value 1 or 2 for attribute 44 of the header cell.
			if ((nStyle & 0x10000000) != 0)
			{
				oStyleRowHeader.setUserAttribute(
						(byte) 44,1);
			} else {
				oStyleRowHeader.setUserAttribute(
						(byte) 44,2);
			}

			if ((nStyle4 & 1) != 0)
			{
				oStyle.setUserAttribute((byte) 43,1);
			}
			
			oStyleRowHeader.setUserAttribute(
					(byte) 5,
					pstrRowID);
			mTable.setStyle(nRow, 0, oStyleRowHeader);
			// Set the entire row with the new style
			mTable.setBaseRowStyle(oStyle, nRow);
			setRowDragDropID(nRow, hDragDrop);
			return;
		}

		if ((nStyle4 & 4) != 0)
		{
			oStyle.setUserAttribute((byte) 45,1);
		}
		if ((nStyle4 & 8) != 0)
		{
			oStyle.setUserAttribute((byte) 45,0);
		}
		if ((nStyle4 & 2) != 0)
		{
			oStyle.setUserAttribute((byte) 50,1);
		}
		
		// Total Line?
		if (pstrRowID != null)
		{
			totalType = getTotalLineType(pstrRowID);
		}
		
		if (totalType != 0)
		// Sum Total Line
		{
			// m_nColMergeStart carries over between calls, so cells of a total row must arrive
			// column by column from left to right. With m_nColException 0 and column 4 of type 8,
			// column 2 covers 1..2, column 3 covers 1..3, and column 4 stops the merge.
			if (((totalType & 4) != 0) || ((totalType & 8) != 0))
			{	
				if (m_nColException == 0)
				{
					if (nCol == 2)
					{
						m_nColMergeStart = 1;
					}
				} else
				{
					if (nCol == 3)
					{
						m_nColMergeStart = 2;
					}
				}
				if (m_nColMergeStart > 0)
				{
					if ((getColType(nCol) & 8) == 0)
					{
						GridCellStyle cellStyle = new GridCellStyle();
						cellStyle.setBackgroundColor(7);
						cellStyle.setTextColor(6);
						cellStyle.setFontBold(true);
						cellStyle.setEnabled(false);
						cellStyle.setReadOnly(true);
						cellStyle.setUserAttribute((byte) 37, 0);
						cellStyle.setHorizontalAlignment(2);
						mTable.setCoveredCellsRowCol(nRow, m_nColMergeStart, nRow, nCol);
						mTable.setStyle(nRow, m_nColMergeStart, cellStyle);
					} else
					{
						m_nColMergeStart = 0;
					}
				}
				// Reset at the last column so the next row starts without an open merge.
				if (nCol == mTable.getColumnCount())
				{
					m_nColMergeStart = 0;
				}
			}
			if ((totalType & 16) != 0)
			{
				// The two characters after the type letters are parsed as a count, so "SX05xyz"
				// gives 5. Non-digits there throw NumberFormatException out of this method.
				if (pstrRowID.length() > 3)
				{
					if (((getColType(nCol) & 8) != 0) && isGridReadOnly())
					{
						int totalSignCount = Integer.parseInt(pstrRowID.substring(2, 4));
						oStyle.setUserAttribute((byte) 11, totalSignCount);
					}
				}
			} else
			{
			// remove the bottom border of the previous row
				GridCellStyle oRowStyle = new GridCellStyle();
				oRowStyle.setBorderVisible(3, false);
				mTable.setBaseRowStyle(oRowStyle, nRow - 1);
			}
		}
		if (hDragDrop > 0)
		{
			oStyle.setUserAttribute((byte) 13,hDragDrop);
		}
		
		mTable.setStyle(nRow, nCol, oStyle);
	}

	/**
	 * Returns column type from the column header cell (row 0) in mTable.
	 * 
	 * @return column type as int
	 */
	public int getColType(final int nCol)
	{
		// safeRunWait returns only after the runnable has filled the array, so result[0] is set
		// when read. The one-element array lets the anonymous class write a result back.
		final int[] result = new int[1];
		Runnable r = new Runnable() 
		{
			public void run() {
				GridCellStyle oStyle = new GridCellStyle();
				mTable.getStyleRowCol(0, nCol, oStyle);
				result[0] = oStyle.getIntUserAttribute((byte) 6);
			}
		};
		safeRunWait(r);
		if (SapGrid.isTraceOn())
		{
			SapGrid.traceOutput(methodTrace("getColType", nCol) + "=" + result[0]);
		}
		
		return result[0];
	}

	/**
	 * Returns column text from the column header cell (row 0) in mTable.
	 * 
	 * @return column text
	 */
	public String getColText(final int nCol)
	{
		final String[] result = new String[1];
		Runnable r = new Runnable() 
		{
			public void run() {
				GridCellStyle oStyle = new GridCellStyle();
				mTable.getStyleRowCol(0, nCol, oStyle);
				// Get the value for the cell style
				result[0] = oStyle.getValue();
			}
		};
		
		safeRunWait(r);
		if (SapGrid.isTraceOn())
		{
			SapGrid.traceOutput(methodTrace("getColText", nCol) + "=" + result[0]);
		}
		
		return result[0];
	}

	public void removeAllToolBarButtons()
	{
		Runnable r = new Runnable() {
			public void run() {
				if (SapGrid.isTraceOn())
				{
					SapGrid.traceOutput(methodTrace("removeAllToolBarButtons"));
				}
				mToolBar.deleteAllButtons();
				// The toolbar's container is hidden as well, not just emptied.
				mToolBar.getParent().setVisible(false);
			}
		};
		safeRunLater(r);
	}

	public void setSelectedRow(final int row)
	{
		Runnable r = new Runnable() {
			public void run() {
				if (SapGrid.isTraceOn())
				{
					SapGrid.traceOutput(methodTrace("setSelectedRow", row));
				}
				mTable.setRowSelectionInterval(row, row);
			}
		};
		safeRunLater(r);
	}

	int m_nColMergeStart;
	/**
	 * IDs shorter than 7 characters give 0. The first character selects S=0x01, T=0x02, A=0x04 or
	 * G=0x08; any other letter gives 0. A second character 'F' then adds 0x20, anything else adds
	 * 0x10. For example, "SF12345" gives 0x21 and "AX12345" gives 0x14.
	 */
	private int getTotalLineType(String strRowID)
	{
		int ret = 0;

		if (strRowID.length() < 7)
		{
			return ret;
		}

		switch (strRowID.charAt(0))
		{
		case 'A': ret = 0x04;
					break;
		case 'S': ret = 0x01;
					break;
		case 'T': ret = 0x02;
					break;
		case 'G': ret = 0x08;
					break;
		}
		if (ret != 0)
		{
			if (strRowID.charAt(1) == 'F')
			{
				ret = ret | 0x20;
			} else
			{
				ret = ret | 0x10;
			}
		}
		return ret;
	}
}
