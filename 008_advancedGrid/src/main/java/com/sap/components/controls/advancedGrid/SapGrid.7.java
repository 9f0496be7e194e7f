package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.components.controls.advancedGrid.data.Cell;
import com.sap.components.controls.advancedGrid.data.CellData;
import com.sap.components.controls.advancedGrid.data.CellTableLine;
import com.sap.components.controls.advancedGrid.data.CellTableLine2;
import com.sap.components.controls.advancedGrid.data.ColID;
import com.sap.components.controls.advancedGrid.data.ColIDToPosTableLine2;
import com.sap.components.controls.advancedGrid.data.DataTableLine;
import com.sap.components.controls.advancedGrid.data.ErrorCell;
import com.sap.components.controls.advancedGrid.data.ModifiedCellsLine;
import com.sap.components.controls.advancedGrid.data.RowColID;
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
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.dataprovider.GuiRowSetOnDemand;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiGenericPropertiesI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.control.grid.GridCellListener;
import com.sap.platin.base.control.grid.GridCellStyle;
import com.sap.platin.base.control.grid.GridColumnListener;
import com.sap.platin.base.control.grid.GridStyleFilter;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.TreeMap;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class SapGrid extends JPanel implements 
	DPDataAsyncListener,GuiServiceUserI,GuiCtxMenuServiceI,SapToolBarListener, 
	GuiScriptServiceUserI, SapContextMenuListener, GuiGenericPropertiesI,ActionListener,AdjustmentListener,GridCellListener, 
	GridColumnListener, GridStyleFilter,GuiDumpStateI,GuiAmbiPropsChangeListener,
	GuiPersonasBeanContainerI,GuiPersonasDelegateI,PersonasStyleI,GuiPersonasUserI,
	GuiHostComponentServiceConsumerI,PersonasScriptCallbackI
{
	/**
	 * Each instance takes the next counter value, which tells instances apart in the trace output.
	 */
	private int mID = ++mIDUnique;

	private boolean m_bTotalLinesAbove; // Config: Total lines above data lines
	
	boolean m_bSendModifiedCells;
	
	boolean m_bTotalExpanders = true; // Config: Show total expander symbols (V,>)
	boolean m_bSingleColAutoResize = true;
	
	boolean m_bRowInsertAllowed = true;

	boolean m_bRowsMoved;
	
	private DPDataI                     m_pR3DataTableOnDemand;

	private DNDGrid                     mTable;

	/**
	 * The TreeMap keeps modified cells in Cell order. Every change to it also sets
	 * m_bSendModifiedCells.
	 */
	private TreeMap<Cell, CellData>     m_ModifiedCells = new TreeMap<>();
	private HashMap<Cell, Integer>      m_ErrorCells = new HashMap<>();

	int m_nCurTopRow;
	int m_nColMergeStart;

	
	public void setRowInsertAllowed(boolean rowInsertAllowed)
	{
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].setRowInsertAllowed(" + rowInsertAllowed + ")");
		m_bRowInsertAllowed = rowInsertAllowed;
	}

	//	Support for SinglColAutoResize
	public boolean isSingleColAutoResize()
	{
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].getSingleColAutoResize() = " + m_bSingleColAutoResize);
		return m_bSingleColAutoResize;
	}

	public void setSingleColAutoResize(boolean singleColAutoResize)
	{
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].setSingleColAutoResize(" + singleColAutoResize + ")");
		m_bSingleColAutoResize = singleColAutoResize;
	}

    void doSingleColAutoResize(int nWidth)
    {
		if (isTraceOn()) traceOutput(methodTrace("doSingleColAutoResize", nWidth));
    	if (m_bSingleColAutoResize && getColCount() == 1)
    	{
    		// Auto-resize width of 1 column
			int nWidthCol0 = mTable.getColumn(0).getWidth();
			// Position 0 is not the single data column; its width and any visible vertical
			// scrollbar are taken off. E.g. nWidth 500, column 0 at 40 and a 16-pixel scrollbar
			// give column 1 a width of 444.
			mTable.getColumn(1).setPreferredWidth(nWidth - nWidthCol0 - (mTable.getVerticalScrollBar().isVisible() ? mTable.getVerticalScrollBar().getWidth() : 0));
    	}
    }

	// Support for TotalArrows
	public boolean isTotalArrows()
	{
		// This always reports false, and the setter below ignores its argument.
		return false;
	}

	public void setTotalArrows(boolean totalArrows)
	{
	}

	// Support for TotalExpanders
	public boolean isTotalExpanders()
	{
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].isTotalExpanders() = " + m_bTotalExpanders);
		return m_bTotalExpanders;
	}

	public void setTotalExpanders(boolean totalExpanders)
	{
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].setTotalExpanders(" + totalExpanders + ")");
		m_bTotalExpanders = totalExpanders;
	}

	private void setSubTotalExpander(GridCellStyle style, boolean bExpanded, int nAlign)
	{
		// The expander symbol is set only when expanders are enabled and the table is read-only.
		// Editable grids get no symbol.
		if (m_bTotalExpanders && mTable.isReadOnly())
		{
			// Show expander symbol (V = expanded, > = collapsed)
			style.setUserAttribute((byte) 19, nAlign);
			if (bExpanded)
			{
				// The symbol differs depending on whether total lines sit above or below their
				// data lines.
				if (m_bTotalLinesAbove)
					style.setUserAttribute((byte) 16, 352);    //collapse
				else
					style.setUserAttribute((byte) 16, 350);    //collapse
			}
			else
			{
				if (m_bTotalLinesAbove)
					style.setUserAttribute((byte) 16, 353);    //expand
				else
					style.setUserAttribute((byte) 16, 351);    //expand
			}
		}
	}

	// Row/ColID Accessors
	public int getCurrentCellRowIDNumeric()
	{
		// A one-element array carries the result out, because the anonymous Runnable can only
		// capture final locals.
		final int[] result = new int[1];
		safeRunWait(new Runnable()
		{
			public void run()
			{
				int nRow = mTable.getCurrentCellRow();
				int res = 0;
				// Row positions start at 1, so 0 means no current row and the result stays 0.
				if (nRow > 0)
				{
					res = getRowIDNumericFromPos(nRow).m_nRowID;
				}
				result[0] = res;
			}
		});
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].getCurrentCellRowIDNumeric() = " + result[0]);
		return result[0];
	}

	public int getCurrentCellColIDNumeric()
	{
		final int[] result = new int[1];
		safeRunWait(new Runnable()
		{
			public void run()
			{
				int res = 0;
				int nCol = mTable.getCurrentCellCol();
				// Only -1 means no current column; position 0 is still looked up.
				if (nCol != -1)
				{
					res = getColIDNumericFromPos(nCol).m_nColID;
				}
				result[0] = res;
			}
		});
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].getCurrentCellColIDNumeric()=" + result[0]);
		return result[0];
	}

	public int getCurrentCellRowIDSubNumeric()
	{
		final int[] result = new int[1];
		safeRunWait(new Runnable()
		{
			public void run()
			{
				int res = 0;
				int nRow = mTable.getCurrentCellRow();
				if (nRow > 0)
				{
					res = getRowIDNumericFromPos(nRow).m_nRowIDSub;
				}
				result[0] = res;
			}
		});
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].getCurrentCellRowIDSubNumeric() = " + result[0]);
		return result[0];
	}

	public int getFirstVisibleRowIDNumeric()
	{
		final int[] result = new int[1];
		safeRunWait(new Runnable()
		{
			public void run()
			{
				int res = 0;
				if (mTable.getRowCount() > 0)
				{
					// An empty table reports 0 instead of looking up a row ID.
					res = getRowIDNumericFromPos(m_nCurTopRow).m_nRowID;
				}
				result[0] = res;
			}
		});
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].getFirstVisibleRowIDNumeric() = '" + result[0] + "'");
		return result[0];
	}

	public int getFirstVisibleRowIDSubNumeric()
	{
		final int[] result = new int[1];
		safeRunWait(new Runnable()
		{
			public void run()
			{
				result[0] = getRowIDNumericFromPos(m_nCurTopRow).m_nRowIDSub;
			}
		});
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].getFirstVisibleRowIDSubNumeric() = '" + result[0] + "'");
		return result[0];
	}

	public void setCurrentCellIDNumeric(final int inRowIDNumeric, final int inColIDNumeric, final int inRowIDSubNumeric)
	{
		if (isTraceOn()) traceOutput("SapGrid["+mID+"].setCurrentCellIDNumeric(" + inRowIDNumeric +", " + inColIDNumeric +", " +inRowIDSubNumeric + ")");
		try
		{
			// invokeAndWait blocks until the cell is set. It throws an Error when called on the
			// event dispatch thread. Interruption or a failure inside run is only printed.
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
					int nRow = getRowPosFromIDNumeric(new RowID(inRowIDNumeric, inRowIDSubNumeric));
					int nCol = getColPosFromIDNumeric(new ColID(inColIDNumeric));
					setCurrentCellInternal(nRow, nCol);
				}
			});
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}

	void setCurrentCellInternal(int nRow, int nCol)
	{
		if (isTraceOn()) traceOutput("SapGrid["+mID+"].setCurrentCellInternal(" + nRow + ", " + nCol +")");
		// With more than one column, position 0 is moved to 1. Positions are 1-based, so row 0 and
		// anything past the row or column count are ignored.
		if (nCol == 0 && getColumnCount() > 1)
          	nCol = 1;
		if (nRow > 0 && nCol > 0 && nRow <= mTable.getRowCount() && nCol <= mTable.getColumnCount())
		{
			mTable.setCurrentCell(nRow, nCol);
			// Bring focus to grid
			mTable.requestGridFocus();
		}
	}

	public boolean isRowsMoved()
	{
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].isRowsMoved()=" + m_bRowsMoved);
		return m_bRowsMoved;
	}
	
	public void setRowsMoved(boolean rowsMoved)
	{
		if (isTraceOn()) traceOutput("SapGrid["+mID+"].setRowsMoved(" + rowsMoved +")");
		m_bRowsMoved = rowsMoved;
	}

	public void set3DBorder(boolean is3DBorders)
	{
		// Only traced; the border is not changed here.
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].set3DBorder(" + is3DBorders + ")");
	}


	// Hyperlinks/Errorcells
	public void setErrorCells(DPDataI inErrorCellsDP)
	{
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].setHyperLinks() Handle ID=" + (inErrorCellsDP != null ? inErrorCellsDP.getHandle() : null));

		try
		{
			// An empty grid or a null provider returns before the clear, so the previous error
			// cells stay in place.
			if (mTable.getColumnCount() == 0 || inErrorCellsDP == null)
				return;
			GuiRowSet rowSet = inErrorCellsDP.getDataAsRowSet();

			m_ErrorCells.clear();

			int nLineCount = rowSet.getRowCount();
			
			ErrorCell pErrorCell = new ErrorCell();
			int nType = 0;

			// Rows are read 1-based. Lines that getDPLine rejects are skipped, and a later line
			// for the same cell replaces the earlier type.
			for (int i = 1; i <= nLineCount; i++)
			{
				if (getDPLine(i, rowSet, pErrorCell))
				{
					nType = pErrorCell.m_nType;
					m_ErrorCells.put(new Cell(pErrorCell.m_oRowColID.m_oRowID, pErrorCell.m_oRowColID.m_oColID), nType);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public int getColWidth(final int nCol)
	{
		final int[] result = new int[1];
		Runnable r = new Runnable()
		{
			public void run()
			{
			  	result[0] = SapGridStyles.widthPixelToChar(mTable, mTable.getColumn(nCol).getPrefWidth()); 
  			}
		};
		safeRunWait(r);
		if (isTraceOn()) traceOutput(methodTrace("getColWidthID", Integer.valueOf(nCol)) + "=" + result[0]);
		return result[0];
	}

	public int getColWidthID(final String strColID)
	{
		final int[] result = new int[1];
		Runnable r = new Runnable()
		{
			public void run()
			{
			  	// The column ID is resolved to a grid position before the width is read, then
			  	// converted from pixels to characters.
			  	result[0] = SapGridStyles.widthPixelToChar(mTable, mTable.getColumn(getColPosFromID(strColID)).getPrefWidth()); 
  			}
		};
		safeRunWait(r);
		if (isTraceOn()) traceOutput(methodTrace("getColWidthID", strColID) + "=" + result[0]);
		return result[0];
	}


	public int getErrorCellType(int nRow, int nCol)
	{
		// With no error cells, the ID lookup is skipped. -1 means the cell has no error type.
		if (m_ErrorCells.size() == 0)
			return -1;
		
		RowID oRowID = getRowIDNumericFromPos(nRow);
		ColID oColID = getColIDNumericFromPos(nCol);
		Cell key = new Cell(oRowID, oColID);
		Integer oType = m_ErrorCells.get(key);

		return (oType == null) ? -1 : oType.intValue();
	}



	void internalSetDeltaTable(DPDataI inDP, boolean isModified)
	{

		try
		{
			if (mTable.getColumnCount() == 0)
				return;
			// Undo stays off while the delta is applied and is turned back on in the finally
			// block, including after the early returns.
			mTable.setUndoEnabled(false); 

			GuiRowSet rowSet = inDP.getDataAsRowSet();
			if (rowSet == null)
				return;
			GridCellStyle style = new GridCellStyle();

			int nRow = 0;
			int nCol = 0;
			int nLineCount = rowSet.getRowCount();
			if (nLineCount <= 0)
				return;

			ModifiedCellsLine pModifiedCellsLine = new ModifiedCellsLine();
			String strCellText = "";

			for (int i = 1; i <= nLineCount; i++)
			{
				getDPLine(i, rowSet, pModifiedCellsLine);
				// Lines with a ColID of 0 or less skip the display update, but the modified-cells
				// bookkeeping below still runs for them.
				if (pModifiedCellsLine.m_oRowColID.m_oColID.m_nColID > 0)
				{
					// normal line
					strCellText = new String(pModifiedCellsLine.m_strValue);
					
					nRow = getRowPosFromIDNumeric(pModifiedCellsLine.m_oRowColID.m_oRowID);
					nCol = getColPosFromIDNumeric(pModifiedCellsLine.m_oRowColID.m_oColID);
					// Cells not shown in the grid are skipped entirely
					if (nRow == 0 || nCol == 0)
						continue;

					// Check with the composed style whether the cell is a checkbox
					mTable.composeStyleRowCol(nRow, nCol, style);
					// Only checkbox cells whose two state bits are both clear get a derived state:
					// empty text sets 0x20000, a leading 'X' sets 0x40000, and any other text
					// leaves both clear.
					if ((style.getControl() == 18) && ((pModifiedCellsLine.m_nStyle & 0x60000) == 0))
					{
						// Derive the checkbox state flag from the cell text
						if (strCellText.length() == 0)
						{
							pModifiedCellsLine.m_nStyle |= 0x20000;
						}
						else if (strCellText.charAt(0) == 'X')
							pModifiedCellsLine.m_nStyle |= 0x40000;
					}


					m_nColMergeStart = 0;   //reset to avoid endless increasing
					internalSetCellData(nRow, nCol, pModifiedCellsLine.m_nStyle, pModifiedCellsLine.m_nStyle2, strCellText, null, 0, pModifiedCellsLine.m_nMaxLength, 0, 0, 0, 0, pModifiedCellsLine.m_nStyle4 );
					
					// The data table gets the trimmed text, while the cell display above keeps the
					// untrimmed text.
					modifyCellInDataTable(nRow, nCol,strCellText.trim());
				}
				// A modified delta records the cell with its text; an unmodified one drops a
				// recorded cell. Either change sets the send flag, and dropping an absent cell
				// changes nothing.
				if (isModified)
				{
					m_ModifiedCells.put(new Cell(pModifiedCellsLine.m_oRowColID.m_oRowID, pModifiedCellsLine.m_oRowColID.m_oColID), new CellData(strCellText, 0, 0, 0, 0));
					m_bSendModifiedCells = true;
					
				}
				else
				{
					Cell cell = new Cell(pModifiedCellsLine.m_oRowColID.m_oRowID, pModifiedCellsLine.m_oRowColID.m_oColID);
					if (m_ModifiedCells.containsKey(cell))
					{
						m_ModifiedCells.remove(cell);
						m_bSendModifiedCells = true;
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			mTable.setUndoEnabled(true); 
		}
	}
	
	private void modifyCellInDataTable(int nRow,int nCol,String strText)
	{
		if (isTraceOn()) traceOutput("SapGrid[" + mID + "].modifyCellInDataTable("+nRow + "," + nCol +","+strText);
		try
		{
			if (m_pR3DataTableOnDemand != null)
			{
				// The data table stores one more column per row than the grid shows, row-major
				// with 1-based indexes; e.g. 4 grid columns and nRow 3 give (2 * 5) + 1 = 11, plus
				// an m_nCol of 2 gives 13.
				int nColCountDataTable = mTable.getColumnCount() + 1;    /*frozen*/

				int nIndexStart = ((nRow - 1) * nColCountDataTable) + 1;
				GuiRowSetOnDemand pItab = m_pR3DataTableOnDemand.getDataAsRowSetOnDemand();
				
				GridCellStyle style = new GridCellStyle();
								
				mTable.composeStyleRowCol(0, nCol, style);
				
				DataTableLine oDataTableLine = new DataTableLine();
				
				//modify cell
				oDataTableLine.m_nCol = style.getIntUserAttribute((byte) 35);
				int nLength = strText.length();
				// Text is cut to 128 characters. With shorter text, the rest of m_strValue keeps
				// whatever it already held.
				if (nLength > 128)
					nLength = 128;
				System.arraycopy(strText.toCharArray(), 0, oDataTableLine.m_strValue, 0, nLength);	//copy cell value
				
				nIndexStart += oDataTableLine.m_nCol;
				writeDPLine(nIndexStart, pItab, oDataTableLine);			
				
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	void writeDPLine(int index, GuiRowSet rowSet, DataTableLine dataLine)
	{
		// Positions the row set first, so the write overwrites the row at index.
		rowSet.setIndex(index);
		writeDPLine(rowSet, dataLine);
	}

	private void insertDPLine(int index, GuiRowSet rowSet, DataTableLine oDataTableLine)
	{
		try
		{
			// The lock is released in the finally block even when the write fails.
			setLocalOperationLock(true);
			rowSet.setIndex(index);
			// The row is created at the positioned index before its values are written.
			rowSet.newRow();
			writeDPLine(rowSet, oDataTableLine);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			setLocalOperationLock(false);
		}
	}

	void writeDPLine(GuiRowSet rowSet, CellTableLine dataLine)
	{
		try
		{
			setLocalOperationLock(true);

			// Column
			rowSet.setColumnValue(1, dataLine.mStrCol.substring(0, 30));
			rowSet.setColumnValue(2, dataLine.mStrCol.substring(30));

			// Row
			rowSet.setColumnValue(3, dataLine.mStrRow.substring(0, 23));
			rowSet.setColumnValue(4, dataLine.mStrRow.substring(23));

			// Cell value
			rowSet.setColumnValue(5, new String(dataLine.mStrValue));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			setLocalOperationLock(false);
		}
	}

	void writeDPLine(GuiRowSet rowSet, CellTableLine2 dataLine)
	{
		try
		{
			setLocalOperationLock(true);
			rowSet.setColumnValue(1, dataLine.m_nRowFrom);
			rowSet.setColumnValue(2, dataLine.m_nRowTo);
			rowSet.setColumnValue(3, new String(dataLine.m_strCol));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			setLocalOperationLock(false);
		}
	}

	void writeDPLine(GuiRowSet rowSet, DataTableLine dataLine)
	{
		try
		{
			setLocalOperationLock(true);


			// The values are positional and must stay in the row set's column order.
			rowSet.setColumnValues(new Object[] {
					dataLine.m_nCol, //ColPos
					dataLine.m_nRow, //RowPos
					dataLine.m_nStyle,	//ColFormat
					new String(dataLine.m_strValue), //DisplayedString
					dataLine.m_hDragDrop,
					dataLine.m_nStyle2, //DecimalFormat,FontStyle,FontSize,FontColor,Alignment
					dataLine.m_nStyle3, //BackgroundColor,ImageID,StyleID(lower byte),CheckBoxValue
					dataLine.m_nMergeHoriz, //MergeHoriz, RowIDInterval
					dataLine.m_nMergeVert, //MergeVert, BorderIDInterval
					"" + dataLine.m_chType, //ColumnType,EditMask
					dataLine.m_nMaxLength, //MaxTextLength
					dataLine.m_nStyle4, //UserIDF1, UserIDF2, LinesFollowing, ResultLine
					dataLine.m_oRowColID.m_oRowID.m_nRowID, //RowID
					dataLine.m_oRowColID.m_oRowID.m_nRowIDSub, //RowIDSub
					dataLine.m_oRowColID.m_oColID.m_nColID, //ColID
					dataLine.m_nHandleURL, //hLink
                    dataLine.m_nHDropDown
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			setLocalOperationLock(false);
		}
	}


	void appendDPLine(GuiRowSet rowSet, ColIDToPosTableLine2 oColIDToPosTableLine2)
	{
		try
		{
			setLocalOperationLock(true);
			// The row is appended first, so the values go into the new last row.
			rowSet.appendRow();
			rowSet.setColumnValue(1, oColIDToPosTableLine2.m_oColID.m_nColID);
			rowSet.setColumnValue(2, oColIDToPosTableLine2.m_nOutputLength);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			setLocalOperationLock(false);
		}
	}

	void appendDPLine(GuiRowSet rowSet, RowColID dataLine)
	{
		try
		{
			setLocalOperationLock(true);
			rowSet.appendRow();
			rowSet.setColumnValue(1, dataLine.m_oRowID.m_nRowID);
			rowSet.setColumnValue(2, dataLine.m_oRowID.m_nRowIDSub);
			rowSet.setColumnValue(3, dataLine.m_oColID.m_nColID);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			setLocalOperationLock(false);
		}
	}
	}
