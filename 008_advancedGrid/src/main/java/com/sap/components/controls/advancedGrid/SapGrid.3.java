package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.components.controls.advancedGrid.data.Cell;
import com.sap.components.controls.advancedGrid.data.CellData;
import com.sap.components.controls.advancedGrid.data.CellTableLine;
import com.sap.components.controls.advancedGrid.data.CellTableLine2;
import com.sap.components.controls.advancedGrid.data.ColID;
import com.sap.components.controls.advancedGrid.data.DropDownItem;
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
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class SapGrid extends JPanel implements DPDataAsyncListener, GuiServiceUserI, GuiCtxMenuServiceI, SapToolBarListener, GuiScriptServiceUserI, SapContextMenuListener, GuiGenericPropertiesI, ActionListener, AdjustmentListener, GridCellListener, GridColumnListener, GridStyleFilter, GuiDumpStateI, GuiAmbiPropsChangeListener, GuiPersonasBeanContainerI, GuiPersonasDelegateI, PersonasStyleI, GuiPersonasUserI, GuiHostComponentServiceConsumerI, PersonasScriptCallbackI {

	/**
	 * Numbers each instance so trace lines from several grids can be told apart.
	 */
	private int mID = ++mIDUnique;

	public void setDragDropIDCells(int dragDropIDCells) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setDragDropIDCells(" + dragDropIDCells + ")");

		mDragDropIDCells = dragDropIDCells;
	}

	public void enableLocalDragDrop(boolean value)
	{
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].enableLocalDragDrop(" + value + ")");

		m_bLocalDragDrop = value;
	}

	private void setRowDragDropID(int nRow, int hDragDrop)
	{
		// A handle of zero or less means the row has no drag and drop handle, and its style is
		// left unchanged.
		if (hDragDrop <= 0)
			return;

		// user attribute 13 carries the drag and drop handle of the row
		mTable.setBaseRowStyle(new GridCellStyle().setUserAttribute((byte) 13, hDragDrop), nRow);
	}

	public int getEnterKeyMode() {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].getEnterKeyMode()=" + m_nEnterKeyMode);

		return m_nEnterKeyMode;
	}

	public void setEnterKeyMode(int enterKeyMode) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setEnterKeyMode(" + enterKeyMode + ")");

		m_nEnterKeyMode = enterKeyMode;
	}

	public boolean isGridReadOnly() {
		return mTable.isReadOnly();
	}

	public void setGridReadOnly(boolean value) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setGridReadOnly(" + value + ")");

		mTable.setReadOnly(value);
		
		// Ends any open cell editor so the new read-only state applies to it as well.
		mTable.finishEditing();

		startTimerUpdateMerge();
	}

	public boolean isHScrollBar() {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].isHScrollBar()");

		return m_bHScrollBar;
	}

	public void setHScrollBar(boolean scrollBar) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setHScrollBar(" + scrollBar + ")");

		m_bHScrollBar = scrollBar;
		// True lets the scroll bar appear only when needed, never permanently.
		mTable.setHorizontalScrollBarPolicy(scrollBar ? ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED : ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	}

	public int getListBoxMode() {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].getListBoxMode()");

		// List box mode is the grid's selection mode under another name.
		return getSelectionMode();
	}

	public void setListBoxMode(int listBoxMode) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setListBoxMode(" + listBoxMode + ")");

		setSelectionMode(listBoxMode);
	}

	public boolean isRowResize() {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].isRowResize()");

		return m_bRowResize;
	}

	public void setRowResize(boolean rowResize) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setRowResize(" + rowResize + ")");

		m_bRowResize = rowResize;
	}

	public void setOptimizeColsOnDblClickHeader(boolean value) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setOptimizeColsOnDblClickHeader(" + value + ")");

		m_bOptimizeColsOnDblClickHeader = value;
	}

	public boolean isTotalLinesAbove() {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].isTotalLinesAbove()");

		return m_bTotalLinesAbove;
	}

	public void setTotalLinesAbove(boolean totalLinesAbove) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setTotalLinesAbove(" + totalLinesAbove + ")");

		m_bTotalLinesAbove = totalLinesAbove;
	}

	public boolean isVScrollBar() {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].isVScrollBar()");

		return m_bVScrollBar;
	}

	public void setVScrollBar(boolean scrollBar) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setVScrollBar(" + scrollBar + ")");

		m_bVScrollBar = scrollBar;
		// True shows the scroll bar only when needed. False hides it always.
		mTable.setVerticalScrollBarPolicy(scrollBar ? ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED : ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
	}

	public int getFixedRows() {
		// Stays -1 if the runnable never assigns a result.
		final int[] result = new int[] {-1};

		// Blocks until the runnable has run, so result[0] is filled before it is read below.
		safeRunWait(new Runnable() {

			public void run() {
				
				result[0] = mTable.getFrozenRows();
			}
		});
		
		if (isTraceOn())
			traceOutput(methodTrace("getFixedRows") + " = " + result[0]);
		
		return result[0];
	}

	public void setFixedRows(final int fixedRows) {

		// Runs later, so a getFixedRows call made right after this may still see the old value.
		safeRunLater(new Runnable() {

			public void run() {
				
				if (isTraceOn())
					traceOutput("SapGrid[" + mID + "].setFixedRows(" + fixedRows + ")");
				
				// Values larger than the current row count are ignored. Undo is switched off
				// around the change so freezing rows is not recorded as an undoable edit.
				if (fixedRows <= mTable.getRowCount()) {
					
					mTable.setUndoEnabled(false);
					mTable.setFrozenRows(fixedRows);
					mTable.setUndoEnabled(true);
				}
			}
		});
	}

	public void addSapGridListener(SapGridListener inSapGridListeners) {

		// Duplicates are allowed. Removal drops only the first matching entry.
		mSapGridListeners.addElement(inSapGridListeners);
	}

	public void removeSapGridListener(SapGridListener pSapGridListeners) {

		mSapGridListeners.removeElement(pSapGridListeners);
	}

	public DPDataI getToolBarButtonsTable2() {

		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].getToolBarButtonsTable2()");

		// This always returns null.
		return null;
	}

	// --------- INPUT -------------------//

	public void setColPosIDOnDemand(DPDataI inDPDataI) {

		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setColPosIDOnDemand(DPDataI) Handle ID=" + inDPDataI.getHandle());

		// If there are no columns created yet,
		// the data entity is not stored.
		if (mTable.getColumnCount() == 0)
			return;


		m_dpColPosIDOnDemand = inDPDataI;


	}


	private DPDataI m_dpSelectedRowsOnDemand;
	private DPDataI m_dpColPosIDOnDemand;

	public void setSelectedRowsOnDemand(DPDataI inDPDataI) {

		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setSelectedRowsOnDemand(DPDataI) Handle ID=" + inDPDataI.getHandle());

		if (mTable.getColumnCount() == 0)
			return;

		m_dpSelectedRowsOnDemand = inDPDataI;

	}

	public DefaultComboBoxModel<String> getDropDownModel(int inHanldeID) {
		if (mDropDownItems != null) {
			// The lookup is by handle value and returns null for a handle that was never loaded.
			return (DefaultComboBoxModel<String>) mDropDownItems.get(new Integer(inHanldeID));
		}
		return null;
	}

	private Hashtable<Integer, ComboBoxModel<String>> mDropDownItems;

	public void setDropDownItems(final DPDataI newValue) {

		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setDropDownItemsData Handle ID=" + (newValue == null ? "null" : String.valueOf(newValue.getHandle())));

		// A null provider leaves the existing drop down models unchanged.
		if (newValue == null)
			return;

		if (mDropDownItems == null)
			mDropDownItems = new Hashtable<>();
		try {
			GuiRowSet rowSet = newValue.getDataAsRowSet();
			int nLineCount = rowSet.getRowCount();
			int nHandle = 0;

			if (nLineCount == 0)
				return;

			DropDownItem dropDownItem = new DropDownItem();
			DefaultComboBoxModel<String> cbModel = new DefaultComboBoxModel<>();

			// Provider lines are numbered from 1. Consecutive lines with the same handle fill one
			// combo model. When the handle changes, the finished model is stored, so a handle that
			// reappears later replaces its earlier model.
			for (int i = 1; i <= nLineCount; i++) {
				if (getDPLine(i, rowSet, dropDownItem)) {
					if (dropDownItem.m_nHandle != nHandle) {
						// The starting handle of 0 never gets its own entry when the first group
						// ends, so no empty model is stored ahead of the first real handle.
						if (nHandle > 0) {
							mDropDownItems.put(nHandle, cbModel);
							cbModel = new DefaultComboBoxModel<>();
						}

						nHandle = dropDownItem.m_nHandle;
					}

					String strItem = dropDownItem.m_strText.trim();
					// Text that is blank after trimming is stored as one space instead of an empty
					// string.
					strItem = ("".equals(strItem)) ? " " : strItem;
					cbModel.addElement(strItem);
				}
			}

			// Stores the last group, which the loop never flushes because no further handle change
			// follows it.
			mDropDownItems.put(nHandle, cbModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void setModifiedCellsOnDemand(DPDataI inDPDataI) {

		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setModifiedCellsOnDemand(DPDataI) Handle ID=" + inDPDataI.getHandle());

		mModifiedCellsOnDemand = inDPDataI;

	}

	public void setDataTableOnDemand(final DPDataI inDPDataI) {

		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setDataTableOnDemand(DPDataI) Handle ID=" + (inDPDataI == null ? "null" : String.valueOf(inDPDataI.getHandle())));

		// Without columns no row count can be derived, so the data and its handle are not stored.
		if (mTable.getColumnCount() == 0)
			return;

		if (inDPDataI == null)
			return;

		m_pR3DataTableOnDemand = inDPDataI;
		// The handle is kept separately from the provider object.
		m_nHandleDataTableOnDemand = m_pR3DataTableOnDemand.getHandle();

		// Update the grid
		safeRunWait(new Runnable() {


			public void run() {

				mTable.setUndoEnabled(false);
				int nTableLineCount = 0;
				try {
					nTableLineCount = inDPDataI.getDataAsRowSetOnDemand().getRowCount();
				} catch (GuiDataProviderException e) {
					e.printStackTrace();
				}
				// New table data makes the stored modified cells and the cached row and column
				// positions stale, so all of them are reset before rows are rebuilt.
				m_ModifiedCells.clear();
				// In case something has changed within the table
				m_bSendModifiedCells = true;
				m_nRowLastFound = 0;
				m_mapRowIDToPos.clear();
				m_mapColIDToPos.clear();

				// A failed row count read also leaves the count at zero and ends here.
				if (nTableLineCount <= 0) {
					// Remove the selection
					mTable.setCurrentCell(0, 0);
					return;
				}

				// Derive the number of grid rows from the number of data lines
				int nGridRows = nTableLineCount / (mTable.getColumnCount() + 1);
				// Integer division, where each grid row takes one data line per column plus one
				// more. With 5 columns, 30 lines give 30 / 6 = 5 rows, 32 lines also give 5, and
				// fewer than 6 lines give 0 rows.
				mTable.setRowCount(nGridRows);

				// The cursor is placed on the first cell only when at least one row exists.
				if (nGridRows > 0) {
					mTable.setCurrentCell(1,1);

					killEventTimers();
				}

				mTable.setUndoEnabled(true);
			}				

		});

	}

	private DPDataI m_pR3DataTableOnDemand;
	private int m_nHandleDataTableOnDemand;
	private DPDataI mModifiedCellsOnDemand;

	private DPDataI m_pSelectedCols2;

	public void setSelectedColsOnDemand(DPDataI inDPDataI) {

		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].setSelectedColsOnDemand(DPDataI) Handle ID=" + inDPDataI.getHandle());

		m_pSelectedColsOnDemand = inDPDataI;
	}


	private DPDataI m_pSelectedColsOnDemand;


	private DPDataI m_pSelectedCells2;
	private DPDataI m_pSelectedCells;

	public void setSelectedCells2(final DPDataI newValue) {

		if (isTraceOn())
			traceOutput(methodTrace("setSelectedCells2", newValue));
		

		

		if (newValue == null)
			return;

		m_pSelectedCells2 = newValue;
		GuiRowSet rowSet;
		try {
			rowSet = m_pSelectedCells2.getDataAsRowSet();
		} catch (GuiDataProviderException e) {
			e.printStackTrace();
			return;
		}
		final int nLineCount = rowSet.getRowCount();

		// The existing selection is cleared even when the new data has no lines. Only a null value
		// or a failed read leaves it untouched.
		clearSelection();

		if (nLineCount <= 0)
			return;
		safeRunWait(new Runnable() {


			public void run() {


				CellTableLine2 pCellTableLine2 = new CellTableLine2();
				String strColID;
				int nCol;

				for (int i = 1; i <= nLineCount; i++) {
					if (!getDPLine(i, rowSet, pCellTableLine2)) {
					}
					// Only the first 33 characters hold the column id. This is the same width
					// getSelectedCells pads column ids to.
					strColID = new String(pCellTableLine2.m_strCol, 0, 33).trim();
					nCol = getColPosFromID(strColID);
					// A zero end row marks a single-row range.
					if (pCellTableLine2.m_nRowTo == 0)
						pCellTableLine2.m_nRowTo = pCellTableLine2.m_nRowFrom;

					mTable.addSelectionInterval(pCellTableLine2.m_nRowFrom,
							nCol,
							pCellTableLine2.m_nRowTo,
							nCol);
				}
			}				

		});

	}

	public DPDataI getSelectedCells2() {
		if (m_pSelectedCells2 == null)
			return null;

		GuiRowSet rowSet;
		try {
			rowSet = m_pSelectedCells2.getDataAsRowSet();
		} catch (GuiDataProviderException e) {
			e.printStackTrace();
			return null;
		}

		safeRunWait(new Runnable() {


			public void run() {

				CellTableLine2 oCellTableLine2 = new CellTableLine2();

				int[][] selCells = mTable.getSelectedCells();

				for (int[] cell : selCells) {
					try {
						// Rows are appended after whatever the row set already holds, because it
						// is not cleared here.
						rowSet.appendRow();
					} catch (IOException e) {
						e.printStackTrace();
						return;
					}

					oCellTableLine2.m_nRowFrom = cell[0];
					oCellTableLine2.m_nRowTo = cell[0];
					oCellTableLine2.m_strCol = getColID(cell[1]).toCharArray();
					writeDPLine(rowSet, oCellTableLine2);
				}
			}				

		});


		if (isTraceOn())
			traceOutput(methodTrace("getSelectedCells2") + " handle: " + m_pSelectedCells2.getHandle());

		return m_pSelectedCells2;

	}

	// keeps the existing selection and don't clear the selected cells on grid before adding new ones
	public void setSelectedCellsKeepOthers(final DPDataI newValue) {

		safeRunWait(new Runnable() {


			public void run() {

				if (isTraceOn())
					traceOutput(methodTrace("setSelectedCellsKeepOthers", newValue));

				// True keeps the cells already selected.
				internalSetSelectedCells(newValue, true);
			}				

		});

	}


	public void setSelectedCols2(final DPDataI newValue) {
		
		safeRunLater(new Runnable() {


			public void run() {

				if (isTraceOn())
					traceOutput(methodTrace("setSelectedCols2", newValue));

				// False replaces the current column selection. The call returns before this has
				// run.
				internalSetSelectedCols(newValue, false);
			}				

		});





	}

	// get the selected columns of the grid showing the column number of the dataproviderID
	public DPDataI getSelectedCols2() {

		// Returns null until a provider has been set through setSelectedColsType2.
		if (m_pSelectedCols2 == null) {
			return null;
		}
		safeRunWait(new Runnable() {


			public void run() {

				try {

					GuiRowSet rowSet = m_pSelectedCols2.getDataAsRowSet();
					ColID oColID;
					// The lock stays held while the row set is cleared and refilled. The finally
					// block releases it even when reading or appending throws.
					setLocalOperationLock(true);
					// The row set is emptied first, so the returned provider holds only the
					// current selection, one numeric column id per row.
					rowSet.clear();
					int[] selCols = mTable.getSelectedColumns();

					setLocalOperationLock(true);

					// go through selected columns array to get the id's
					for (int col : selCols) {
						oColID = getColIDNumericFromPos(col);
						rowSet.appendRow();
						rowSet.setColumnValue(1, oColID.m_nColID);
					}


				} catch (Exception e) {
					e.printStackTrace();
					return;
				} finally {
					setLocalOperationLock(false);
				}
			}				

		});



		if (isTraceOn())
			traceOutput(methodTrace("getSelectedCols2") + " " + m_pSelectedCols2);

		return m_pSelectedCols2;
	}


	// Only stores the data provider object; its data is not read here
	public void setSelectedColsType2(DPDataI newValue) {

		if (isTraceOn())
			traceOutput(methodTrace("setSelectedColsType2", newValue));

		m_pSelectedCols2 = newValue;
	}

	public void setSelectedCellsType2(DPDataI newValue) {

		if (isTraceOn())
			traceOutput(methodTrace("getSelectedCells2", newValue));

		m_pSelectedCells2 = newValue;
	}




	// --------- OUTPUT ------------------//

	public DPDataI getSelectedCells() {

		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].getSelectedCells()");

		// Returns null until a provider for selected cells has been assigned.
		if (m_pSelectedCells == null)
			return null;

		safeRunWait(new Runnable() {


			public void run() {

				try {

					GuiRowSet rowSet = m_pSelectedCells.getDataAsRowSet();
					CellTableLine cellTableLine = new CellTableLine();
					int[][] cells;
					int nRow;
					int nCol;
					rowSet.clear();
					cells = mTable.getSelectedCells();
					if (cells.length > 0) {
						for (int[] cell : cells) {
							rowSet.appendRow();
							// The selection row is reduced by one before the row id and cell value
							// are looked up. The column is used as given.
							nRow = cell[0] - 1;
							nCol = cell[1];

							// Row and column ids are padded to 33 characters and the value to 128
							// before the line is written.
							cellTableLine.mStrRow = padStringLeft(getRowID(nRow), 33);
							cellTableLine.mStrCol = padStringLeft(getColID(nCol), 33);
							cellTableLine.mStrValue = padStringLeft(mTable.getValueAt(nRow, nCol), 128);

							writeDPLine(rowSet, cellTableLine);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}				

		});

		return m_pSelectedCells;
	}

	private Vector<SapGridListener> mSapGridListeners = new Vector();
	private boolean m_bRowResize;
	private boolean m_bHScrollBar;
	private boolean m_bVScrollBar;
	private boolean m_bTotalLinesAbove;
	private int mDragDropIDCells;
	private HashMap<ColID, Integer> m_mapColIDToPos = new HashMap<ColID, Integer>();
	private HashMap<RowID, Integer> m_mapRowIDToPos = new HashMap<RowID, Integer>();

	private int m_nRowLastFound;
	private int m_nEnterKeyMode;

	boolean m_bSendModifiedCells;
	boolean m_bLocalDragDrop;

	boolean m_bOptimizeColsOnDblClickHeader = true;

	private DNDGrid mTable;
	private TreeMap<Cell, CellData> m_ModifiedCells = new TreeMap();
}
