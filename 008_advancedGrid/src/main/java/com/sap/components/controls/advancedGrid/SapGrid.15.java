package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.contextMenu.event.FunctionCodeEvent;
import com.sap.components.controls.advancedGrid.data.CState;
import com.sap.components.controls.advancedGrid.data.Cell;
import com.sap.components.controls.advancedGrid.data.RowID;
import com.sap.components.controls.contextMenu.SapContextMenu;
import com.sap.components.controls.toolBar.SapToolBar;
import com.sap.components.controls.toolBar.SapToolBarListener;
import com.sap.guiservices.GuiCtxMenuServiceI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiHostComponentServiceI;
import com.sap.guiservices.GuiPersonasBeanContainerI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiPersonasUserI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataAsyncListener;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiGenericPropertiesI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.control.grid.GridCellListener;
import com.sap.platin.base.control.grid.GridCellStyle;
import com.sap.platin.base.control.grid.GridColumnListener;
import com.sap.platin.base.control.grid.GridStyleFilter;
import com.sap.platin.r3.control.GuiContextMenu;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.trace.T;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.event.PopupMenuEvent;

public class SapGrid extends JPanel implements DPDataAsyncListener, GuiServiceUserI, GuiCtxMenuServiceI, SapToolBarListener, GuiScriptServiceUserI, SapContextMenuListener, GuiGenericPropertiesI, ActionListener,
		AdjustmentListener, GridCellListener, GridColumnListener, GridStyleFilter, GuiDumpStateI, GuiAmbiPropsChangeListener, GuiPersonasBeanContainerI,
	GuiPersonasDelegateI, PersonasStyleI, GuiPersonasUserI, GuiHostComponentServiceConsumerI, PersonasScriptCallbackI {

	/**
	 * The class-wide counter gives each instance its own number for trace output.
	 */
	private int mID = ++mIDUnique;
	private Vector<SapGridListener> mSapGridListeners = new Vector<SapGridListener>();
	/**
	 * Incremented and decremented in pairs around work whose scroll events are to be ignored.
	 */
	private volatile int m_bIgnoreScrollEvents;		// 0 indicates listening
	boolean m_bClipboardActive = true;
	boolean m_bButtonsInGrid;		// true if at least one row contains buttons
	boolean m_bColumnsMoved;

	private int m_nHighestRowID;
	private int m_nHighestRowIDLastSet;

	private int m_nSAPGUIImageHeight;
	private DPDataI m_pR3DataTableOnDemand;
	private DPDataI m_pRowIDNumeric;
	private DNDGrid mTable;

	/**
	 * Cleared together with all rows in deleteAllRows.
	 */
	private HashMap<Cell, Integer> m_ErrorCells = new HashMap();

	SapContextMenu mCtxMenu;
	Point mPendingCtxMenuLocation;
	/**
	 * -1 means not set; setContextMenu passes on only values of 0 or more.
	 */
	int mCtxMenuRecordMode = -1;
	// store the current and old status for delta processing
	private CState mStateOld;
	/**
	 * Compared against mStateOld in fireValueChanges to record only differences.
	 */
	private CState mState;
	private GuiScriptServiceI mGuiScriptService;
	private GuiScriptEventI mGuiScriptEvent;
	private GuiServiceI mGuiService; // interface to all services implemented on this object
	private SapToolBar mToolBar;

	// helper class
	class ModifyCheckBoxAction implements GridAction {
		private int mRow;
		private String mColId;
		private boolean mValue;

		public ModifyCheckBoxAction(int row, String colId, boolean value) {
			mRow = row;
			mColId = colId;
			mValue = value;
		}

		@Override
		public void onRecordChanges(GuiScriptEventI scriptEvent) {
			// guiScriptService::createScriptEntry(entryType, event)
			GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1, "modifyCheckbox");
			// assign parameters. the sequence they are added determines index of parameter when
			// recorded script is played back
			entry.addParameter(mRow);
			// Row, column, value: this order gives the parameter indexes on playback.
			entry.addParameter(mColId);
			entry.addParameter(mValue);
			scriptEvent.addScriptEntry(entry);
		}

		// this check for redundant entries. equals is defined in Object
		public boolean equals(Object obj) {
			// Only row and column are compared, not the value. Two checkbox changes of the same
			// cell compare equal.
			if (obj instanceof ModifyCheckBoxAction) {
				ModifyCheckBoxAction action = (ModifyCheckBoxAction) obj;
				if (mRow == action.mRow && mColId.equals(action.mColId)) {
					return true;
				}
			}

			return false;
		}
	}

	// helper class
	class InsertRowsAction implements GridAction {
		/**
		 * The row string is recorded as given; it is not parsed here.
		 */
		private String mStrRows;

		public InsertRowsAction(String strRows) {
			mStrRows = strRows;
		}

		@Override
		public void onRecordChanges(GuiScriptEventI scriptEvent) {
			// guiScriptService::createScriptEntry(entryType, event)
			GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1, "insertRows");
			// assign parameters. the sequence they are added determines index of parameter when
			// recorded script is played back
			entry.addParameter(mStrRows);
			scriptEvent.addScriptEntry(entry);
		}
	}

	// helper class
	class DeleteRowsAction implements GridAction {
		private String mStrRows;

		public DeleteRowsAction(String strRows) {
			mStrRows = strRows;
		}

		public void onRecordChanges(GuiScriptEventI scriptEvent) {
			// guiScriptService::createScriptEntry(entryType, event)
			GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1, "deleteRows");
			// assign parameters. the sequence they are added determines index of parameter when
			// recorded script is played back
			entry.addParameter(mStrRows);
			scriptEvent.addScriptEntry(entry);
		}
	}

	// helper class
	class DuplicateRowsAction implements GridAction {
		private String mStrRows;

		public DuplicateRowsAction(String strRows) {
			mStrRows = strRows;
		}

		@Override
		public void onRecordChanges(GuiScriptEventI scriptEvent) {
			// guiScriptService::createScriptEntry(entryType, event)
			GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1, "duplicateRows");
			// assign parameters. the sequence they are added determines index of parameter when
			// recorded script is played back
			entry.addParameter(mStrRows);
			scriptEvent.addScriptEntry(entry);
		}
	}

	public void fireDeleteRows(String strRows) {
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].fireDeleteRows()");
		}

		// add script event
		insertGridAction(new DeleteRowsAction(strRows));

		// The action is queued for recording before listeners are notified. The event carries no
		// script entry, unlike fireClickColHeader.
		SapGridEvent sge = new SapGridEvent(this, new Object[] { strRows }, null);

		for (SapGridListener l : mSapGridListeners)
			l.handleDeleteRows(sge);
	}

	public void fireInsertRows(String strRows) {
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].fireInsertRows()");
		}

		// add script event
		insertGridAction(new InsertRowsAction(strRows));

		SapGridEvent sge = new SapGridEvent(this, new Object[] { strRows }, null);

		for (SapGridListener l : mSapGridListeners)
			l.handleInsertRows(sge);
	}

	public void fireOnDrop() {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].fireOnDrop()");

		// Each listener gets its own event object.
		for (int i = 0; i < mSapGridListeners.size(); i++) {
			SapGridEvent sge = new SapGridEvent(this, new Object[] {}, null);
			mSapGridListeners.elementAt(i).handleOnDrop(sge);
		}
	}

	public void fireCopyRows(String strRows) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].fireCopyRows()");

		// add script event
		insertGridAction(new DuplicateRowsAction(strRows));

		for (int i = 0; i < mSapGridListeners.size(); i++) {
			SapGridEvent sge = new SapGridEvent(this, new Object[] { strRows }, null);
			mSapGridListeners.elementAt(i).handleCopyRows(sge);
		}
	}

	public void fireModifyCheckBox(int row, String colID, boolean b) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].fireModifyCheckBox");

		// add script event
		insertGridAction(new ModifyCheckBoxAction(row, colID, b));

		SapGridEvent sge = new SapGridEvent(this, new Object[] { row, colID, b }, null);

		for (SapGridListener l : mSapGridListeners)
			l.handleModifyCheckBox(sge);
	}

	public void fireClickColHeader(String colHeader, int colHeaderID) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].fireClickColHeader(" + colHeader + "," + colHeaderID + ")");

		// guiScriptService::createScriptEntry(entryType, event)
		GuiScriptEntryI entry = createScriptEntry("pressColumnHeader");
		// assign parameters. the sequence they are added determines index of parameter when
		// recorded script is played back
		entry.addParameter(colHeader);
		entry.addParameter(colHeaderID);

		// The script entry travels with the event to the listeners instead of being queued as a
		// grid action.
		SapGridEvent sge = new SapGridEvent(this, new Object[] {colHeader, colHeaderID}, entry);


		for (SapGridListener l : mSapGridListeners)
			l.handleClickColHeader(sge);
	}

	/**********************************************************************************************************************************************************
	 * Creates a script entry of type 1 for the given event method. <br />
	 * Parameters are appended to it with <code>entry.addParameter()</code>. <br />
	 * <b>The sequence in which you add parameters is relevant</b>. <br />
	 * Returns null if no script service is set.
	 **********************************************************************************************************************************************************/
	protected GuiScriptEntryI createScriptEntry(String eventMethod) {
		// fireClickColHeader calls addParameter on the result, so it requires the script service
		// to be set.
		if (mGuiScriptService != null) {
			if (T.race("SCRIPT"))
				T.race("SCRIPT", "scriptService.createScriptEntry (1 ," + eventMethod + ")");

			return mGuiScriptService.createScriptEntry(1, eventMethod);
		}
		return null;
	}

	public void setGuiScriptService(GuiScriptServiceI guiScriptService) {
		mGuiScriptService = guiScriptService;
		mToolBar.setGuiScriptService(guiScriptService);
		// guiScriptService must be non-null, since a script event is created from it here.
		// mToolBar must already exist.
		mGuiScriptEvent = guiScriptService.createScriptEvent();
	}

	public GuiScriptServiceI getGuiScriptService() {
		return (mGuiScriptService);
	}

	public GuiServiceI getGuiService() {
		return mGuiService;
	}

	/**********************************************************************************************
	 * Adds the recorded grid actions and the entries for all state changes (old state against <br />
	 * the current one) to the pending script event, starts a new script event and returns <br />
	 * the pending one. <br />
	 **********************************************************************************************/
	public GuiScriptEventI fireValueChanges() {
		// The pending event is taken before any entry is added, and the fresh event is only
		// created at the end. So every entry below lands in the returned event, not in the next
		// one.
		GuiScriptEventI scriptEvent = mGuiScriptEvent;

		// store in state any current changes
		this.getState(mState);

		// check if the columns moved
		if (m_bColumnsMoved) {
			m_bColumnsMoved = false;

			GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(2, "columnOrder");
			entry.addParameter(this.getColumnOrder());
			scriptEvent.addScriptEntry(entry);
		}

		// add recorded grid actions
		onRecordChanges(scriptEvent);

		// setCurrentCell is recorded only when both the row and the column differ from the old
		// state. If just one of them changed, that one alone is recorded as a type 2 entry.
		if (mState.mCurrentCellRow != mStateOld.mCurrentCellRow && !mState.mCurrentCellColId.equals(mStateOld.mCurrentCellColId)) {
			GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(1, "setCurrentCell");
			// State rows count from 1 and recorded rows count from 0, so state row 5 is recorded
			// as 4.
			entry.addParameter(mState.mCurrentCellRow - 1);
			entry.addParameter(mState.mCurrentCellColId);
			scriptEvent.addScriptEntry(entry);
		} else {
			if (mState.mCurrentCellRow != mStateOld.mCurrentCellRow) {
				GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(2, "currentCellRow");
				entry.addParameter(mState.mCurrentCellRow - 1);
				scriptEvent.addScriptEntry(entry);
			}

			if (!mState.mCurrentCellColId.equals(mStateOld.mCurrentCellColId)) {
				GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(2, "currentCellColumn");
				entry.addParameter(mState.mCurrentCellColId);
				scriptEvent.addScriptEntry(entry);
			}
		}

		if (mState.mFirstVisibleRow != mStateOld.mFirstVisibleRow) {
			GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(2, "firstVisibleRow");
			// Same offset as the current row: first visible row 1 is recorded as 0.
			entry.addParameter(mState.mFirstVisibleRow - 1);
			scriptEvent.addScriptEntry(entry);
		}

		if (!mState.mFirstVisibleColId.equals(mStateOld.mFirstVisibleColId)) {
			GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(2, "firstVisibleColumn");
			entry.addParameter(mState.mFirstVisibleColId);
			scriptEvent.addScriptEntry(entry);
		}

		// Select-all takes precedence over any other selection change. If it was already set,
		// nothing is recorded.
		if (mState.mbAllSelected) {
			if (!mStateOld.mbAllSelected) {
				GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(1, "selectAll");
				scriptEvent.addScriptEntry(entry);
			}
		} else if (mState.isSelectionClear() && !mStateOld.isSelectionClear()) {
			GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(1, "clearSelection");
			scriptEvent.addScriptEntry(entry);
		} else {
			boolean clearSelectionRecorded = false;

			if (!mState.mCollSelectedCols.equals(mStateOld.mCollSelectedCols)) {
				if (mState.mCollSelectedCols.getLength() == 0) {
					clearSelectionRecorded = true;

					GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(1, "clearSelection");
					scriptEvent.addScriptEntry(entry);
				} else {
					// Column diff: each new column gives selectColumn, and each column left in the
					// old list gives deselectColumn. Example: old {A,B} and new {B,C} give
					// selectColumn C, then deselectColumn A.
					int count = mStateOld.mCollSelectedCols.getLength();
					ArrayList<String> setOldSelection = new ArrayList<String>();

					for (int i = 0; i < count; i++) {
						String strCol = (String) mStateOld.mCollSelectedCols.elementAt(i);
						setOldSelection.add(strCol);
					}

					count = mState.mCollSelectedCols.getLength();

					for (int i = 0; i < count; i++) {
						String strCol = (String) mState.mCollSelectedCols.elementAt(i);

						if (!setOldSelection.contains(strCol)) {
							GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(1,
									"selectColumn");
							entry.addParameter(strCol);
							scriptEvent.addScriptEntry(entry);
						} else {
							// remove(Object) drops one occurrence only. With old {A,A} and new
							// {A}, one A is left and is recorded as deselected.
							setOldSelection.remove(strCol);
						}
					}

					Iterator iter = setOldSelection.iterator();

					while (iter.hasNext()) {
						String col = (String) iter.next();
						GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(1, "deselectColumn");
						entry.addParameter(col);
						scriptEvent.addScriptEntry(entry);
					}
				}
			}

			// after a recorded clearSelection only a remaining selection of rows or cells is recorded
			if (clearSelectionRecorded) {
				// After a recorded clearSelection, rows and cells are recorded whenever they are
				// non-empty, even if they equal the old state.
				if (mState.mSelectedRows.length() > 0) {
					GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(2, "selectedRows");
					entry.addParameter(mState.mSelectedRows);
					scriptEvent.addScriptEntry(entry);
				}
				if (mState.mCollSelectedCells.getLength() > 0) {
					GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(2, "selectedCells");
					entry.addParameter(mState.mCollSelectedCells);
					scriptEvent.addScriptEntry(entry);
				}
			} else {
				if (!mState.mSelectedRows.equals(mStateOld.mSelectedRows)) {
					GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(2, "selectedRows");
					entry.addParameter(mState.mSelectedRows);
					scriptEvent.addScriptEntry(entry);
				}

				if (!mState.mCollSelectedCells.equals(mStateOld.mCollSelectedCells)) {
					GuiScriptEntryI entry = this.getGuiScriptService().createScriptEntry(2, "selectedCells");
					entry.addParameter(mState.mCollSelectedCells);
					scriptEvent.addScriptEntry(entry);
				}
			}
		}

		// The next call starts with an empty event. This requires the script service to be set.
		mGuiScriptEvent = mGuiScriptService.createScriptEvent();
		return scriptEvent;
	}

	public void selectTextInCurrentCell(final int from, final int to) {
		if (isTraceOn())
			traceOutput("SapGrid[" + mID + "].selectTextInCurrentCell(" + from + ", " + to + ")");
	}

	@Override
	public void handleContextMenuSelected(FunctionCodeEvent e) {
		String fCode = e.getFunctionCode();
		// Function codes starting with "&LOCAL&" are handled inside the control and never reach
		// fireContextMenuSelected. The menu is released in both cases.
		if (fCode.startsWith("&LOCAL&")) {
			// handle local command
			executeLocalCommand(fCode);
		} else {
			fireContextMenuSelected(e.getFunctionCode());
		}
		cleanCtxMenu();
	}

	// ==========================================================================================
	// Need interface implementation from PopupMenuListener
	// ==========================================================================================
	// part of the PopupMenuListener interface
	// is not used in the grid control
	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	// part of the PopupMenuListener interface
	// is not used in the grid control
	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	// part of the PopupMenuListener interface
	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
		cleanCtxMenu();
	}

	void cleanCtxMenu() {
		// mCtxMenu must be non-null here. This runs after a selection and after a cancel.
		mCtxMenu.removeSapContextMenuListener(this);
		mCtxMenu = null;
		mPendingCtxMenuLocation = null;
	}

	void showCtxMenu() {
		// The fields are read when the runnable runs, not when it is scheduled.
		safeRunLater(new Runnable() {
			@Override
			public void run() {
				mCtxMenu.setInvoker(mTable);
				mCtxMenu.setLocation(mPendingCtxMenuLocation);
				mCtxMenu.show();
			}
		});
	}

	public void setContextMenu(DPDataI inDPDataI) {

		GuiHostComponentServiceI hostComponent = getGuiHostComponentService();
		GuiContextMenu guiContextMenu = hostComponent.buildAndSetContextMenu(inDPDataI, getGuiService());
		mCtxMenu = (SapContextMenu) guiContextMenu.getSAPContextMenu();
		// The host may return no menu; then no listener is registered.
		if (mCtxMenu != null) {
			// -1 means no record mode was set; only values of 0 or more are passed on.
			if (mCtxMenuRecordMode >= 0)
				mCtxMenu.setContextMenuRecordMode(mCtxMenuRecordMode);

			mCtxMenu.addSapContextMenuListener(this);
		}
	}

	// ****************************************************************************************************
	// * M E T H O D
	// ****************************************************************************************************
	// * Adjusts the row height depending on the font size, the icon size
	// * and the checkbox size.
	// ****************************************************************************************************
	private void adjustRowHeight() {
		int oldRowHeight = mTable.getRowHeight();
		int fontHeight = mTable.getFontMetrics(SapGridStyles.getPropFont()).getHeight() + 3;
		JCheckBox box = new JCheckBox();
		box.setBorder(null);
		int checkboxHeight = box.getPreferredSize().height + 3;
		// The height never shrinks, because the old height is part of the maximum. Example: old
		// 20, font 13+3=16, checkbox 18+3=21, image 16+4=20 gives 21.
		int rowHeight = Math.max(oldRowHeight, Math.max(m_nSAPGUIImageHeight + 4, Math.max(checkboxHeight, fontHeight)));

		// adjust row height only if this is different from before
		if (oldRowHeight != rowHeight) {
			mTable.setDefaultRowHeight(rowHeight);
		}

		// row 0 gets a slightly larger height
		mTable.setRowHeight(0, rowHeight + 2);
	}

	public DPDataI getRowIDNumeric() {
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].getRowIDNumeric() Handle ID=" + (m_pRowIDNumeric != null ? m_pRowIDNumeric.getHandle() : "null"));
		}

		// Without a handle nothing is read from the table.
		if (m_pRowIDNumeric == null)
			return (null);

		// The row set is refilled inside safeRunWait before the handle is returned.
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				try {
					GridCellStyle style = new GridCellStyle();
					GuiRowSet rowSet;
					RowID oRowID;

					rowSet = m_pRowIDNumeric.getDataAsRowSet();

					// One RowID object is reused for every appended line.
					oRowID = new RowID(0, 0);
					// Old lines are dropped, then one line per index is appended starting at 1. An
					// exception is printed, and the handle is still returned.
					rowSet.clear();

					for (int nLines = 1; nLines <= mTable.getColumnCount(); nLines++) {
						mTable.getStyleRowCol(nLines, 0, style);

						// The row ID and its sub ID come from two integer user attributes of the
						// cell style.
						oRowID.m_nRowID = style.getIntUserAttribute((byte) 20);
						oRowID.m_nRowIDSub = style.getIntUserAttribute((byte) 34);
						appendDPLine(rowSet, oRowID);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		return (m_pRowIDNumeric);

	}

	public void setRowIDNumericType(DPDataI rowIDNumeric) {
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].setRowIDNumericType() Handle ID=" + rowIDNumeric.getHandle());
		}

		// The handle is only stored; no row set is read, unlike setRowIDNumeric.
		m_pRowIDNumeric = rowIDNumeric;
	}

	public void setRowIDNumeric(final DPDataI rowIDNumeric) {
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].setRowIDNumeric() Handle ID=" + (rowIDNumeric != null ? rowIDNumeric.getHandle() : "null"));
		}

		// Null is ignored and the previous handle stays.
		if (rowIDNumeric != null) {
			m_pRowIDNumeric = rowIDNumeric;

			safeRunWait(new Runnable() {
				@Override
				public void run() {
					try {
						GuiRowSet theGuiRowSet = rowIDNumeric.getDataAsRowSet();
						internalSetRowIDNumeric(theGuiRowSet);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	public boolean isClipboardActive() {
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].getClipboardActive()= " + m_bClipboardActive);
		}

		return m_bClipboardActive;
	}

	public void setClipboardActive(boolean clipboardActive) {
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].setClipboardActive(" + clipboardActive + ") ");
		}

		m_bClipboardActive = clipboardActive;
	}

	public void deleteAllRows() {
		safeRunLater(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn()) {
					traceOutput(methodTrace("deleteAllRows"));
				}

				// ignore scroll events while the rows are removed
				m_bIgnoreScrollEvents++;

				// Undo stays off while the rows are removed and is switched back on afterwards.
				mTable.setUndoEnabled(false);
				clearSelection();
				mTable.setRowCount(0);
				killAllTimers();
				m_bButtonsInGrid = false;
				// Row ID tracking restarts from 0 for the next rows.
				m_nHighestRowID = 0;
				m_nHighestRowIDLastSet = 0;
				// Error markings belong to cells, so they go together with the rows.
				m_ErrorCells.clear();
				mTable.setUndoEnabled(true);
				m_bIgnoreScrollEvents--;
			}
		});
	}

	public void requestData() {
		int nDataStart;
		int nDataCount;

		if (m_pR3DataTableOnDemand == null)
			return;

		nDataStart = getRequestDataStart();
		nDataCount = getRequestDataCount(nDataStart);

		// The end index is inclusive: start 40 with count 20 requests 40 to 59. Nothing is
		// requested for a count of 0 or less, or when no on-demand table is set.
		if (nDataCount > 0)
			requestData(nDataStart, nDataStart + nDataCount - 1);
	}

}
