package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.components.controls.advancedGrid.data.CState;
import com.sap.components.controls.advancedGrid.data.ColID;
import com.sap.components.controls.advancedGrid.data.RowColID;
import com.sap.components.controls.advancedGrid.data.RowID;
import com.sap.components.controls.contextMenu.SapContextMenu;
import com.sap.components.controls.toolBar.SapToolBar;
import com.sap.components.controls.toolBar.SapToolBarListener;
import com.sap.components.util.WrapperInfo;
import com.sap.guiservices.GuiCtxMenuServiceI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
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
import com.sap.guiservices.misc.GuiPersonasI;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.control.grid.GridCellListener;
import com.sap.platin.base.control.grid.GridColumnListener;
import com.sap.platin.base.control.grid.GridSelectionModel;
import com.sap.platin.base.control.grid.GridStyleFilter;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.personas.api.PersonasGuiGridViewI;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JPanel;

/**
 * Panel holding the grid table, its toolbar and title, and the listener and service roles they
 * need.
 */
public class SapGrid extends    JPanel
                     implements DPDataAsyncListener,
                                GuiServiceUserI,
                                GuiCtxMenuServiceI,
                                SapToolBarListener,
                                GuiScriptServiceUserI,
                                SapContextMenuListener,
                                GuiGenericPropertiesI,
                                ActionListener,
                                AdjustmentListener,
                                GridCellListener,
                                GridColumnListener,
                                GridStyleFilter,
                                GuiDumpStateI,
                                GuiAmbiPropsChangeListener,
                                GuiPersonasBeanContainerI,
                                GuiPersonasDelegateI,
                                PersonasStyleI,
                                GuiPersonasUserI,
                                GuiHostComponentServiceConsumerI,
                                PersonasScriptCallbackI
{
    
    /** Instance number used in trace output. */
    private int mID = ++mIDUnique;

    
    static final void traceOutputData(String traceText)
    {
        com.sap.platin.trace.T.race("GRDD", traceText); 
    }

    
    static final void traceOutputDataStyles(String traceText)
    {
        com.sap.platin.trace.T.race("GRDDS", traceText);
    }

    
    static final boolean isTraceDataStylesOn()
    {
        return com.sap.platin.trace.T.race("GRDDS");
    }

    
    static final boolean isTraceDataOn()
    {
        return com.sap.platin.trace.T.race("GRDD");
    }

    
    static final boolean isTraceOn()
    {
        return com.sap.platin.trace.T.race("GRD");
    }

  
    /**
     * Builds the trace prefix, e.g. with mID 3, methodTrace("dropAcceptFiles", true) gives
     * "SapGrid[3].dropAcceptFiles[true]". With no params the suffix is "[]".
     */
    final String methodTrace(String name, Object... params)
    {
        return "SapGrid[" + mID + "]." + name + Arrays.toString(params);
    }

    
    @Override
    public void setGuiService(GuiServiceI gs)
    {
        // gs must not be null; the toolbar gets the same service, and this grid is registered for
        // drag and drop.
        mGuiService = gs;
        mToolBar.setGuiService(gs);
        gs.registerForDragDropService(this);
    }

    
    public void lockEvents()
    {
        // Timers and editing are ended before the token flag is set; the toolbar is locked last.
        killEventTimers();                  // make sure no event record is active (inside grid)

        mTable.finishEditing();             // make sure the grid is not in edit mode

        m_bTokenAtServer = true;
        mToolBar.lockEvents();
    }

    
    public void unlockEvents()
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].unlockEvents()");

        m_bTokenAtServer = false;

        // getState writes into the object it is given, so mStateOld must already be set when
        // events are unlocked; the snapshot is taken each time the token comes back from the
        // server.
        getState(mStateOld);
        
        // A pending context menu is shown only while the grid is on screen.
        if (this.isShowing())
        {
            if (mCtxMenu != null)
                showCtxMenu();
        }
        
        mToolBar.unlockEvents();
    }

    
    /** Current top row. */
    int m_nCurTopRow;

    /** Flag that the selected rows are to be sent. */
    boolean m_bSendSelectedRows;

    boolean m_bModifiedEventPending;

    boolean mGridChanged;

    boolean m_bTokenAtServer;
    
    private CState mStateOld;
    
    
    public void getState(CState state)
    {         
        state.mCurrentCellRow = getCurrentCellRow();
        state.mCurrentCellColId = getCurrentCellColID();
        state.mFirstVisibleRow = getFirstVisibleRow();
        state.mFirstVisibleColId = getFirstVisibleColID();
        state.mSelectedRows = getSelectedRowsColl();
        state.mCollSelectedCols = getSelectedColsColl();
        state.mCollSelectedCells = getSelectedCellsColl();
        // Data rows and columns are addressed from position 1 in this class, so cell (0,0) is the
        // corner cell, and its selection is read as "all selected".
        state.mbAllSelected = mTable.isCellSelected(0, 0);
    }
    
        
    public void requestBeanFocus()
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].requestBeanFocus()"); 

        mTable.requestGridFocus();
    }
    
    
    @Override
    public String getBeanSubtype()
    {
        return WrapperInfo.getBeanSubtype(this.getClass());
    }

    
    public void destroy()
    {        
    }

    
    /**
     * The value is kept as a client property of this panel and passed on to the toolbar.
     */
    public void setSystem(String system)
    {
        putClientProperty("system", system);
        mToolBar.setSystem(system);  
    }

    
    /**
     * The value is kept as a client property of this panel and passed on to the toolbar.
     */
    public void setClient(String client)
    {       
        putClientProperty("client", client);
        mToolBar.setClient(client);
    }

    
    /**
     * The value is kept as a client property of this panel and passed on to the toolbar.
     */
    public void setTheme(String theme)
    {       
        putClientProperty("theme", theme);
        mToolBar.setTheme(theme);
    }

    
    /** Applies the Personas settings (column order, conditional formatting, maximum rows) and rearranges the windows. */
    public void endComponentUpdate() {
        
        // Persona settings are applied only while personas are active; the windows are rearranged
        // in either case.
        if (mPersonasService.isPersonasActive()) {

            int maxRows = 0;
            String cfScriptId = null;
            ArrayList<String> columnOrder = null;
            
            if (mPersonasDelegate != null) {
                // set PersonasMaxRows with values from screen persona
                maxRows = mPersonasDelegate.getMaxRows() == null ? 0 : mPersonasDelegate.getMaxRows().intValue();
                cfScriptId = mPersonasDelegate.getOnConditionalFormat();
                columnOrder = mPersonasDelegate.getColumnOrder();
            }

            try {
                // set column order with values from screen persona
                if(columnOrder != null) {
                    // This flag is true only while the persona order is being applied.
                    mPersonasColOrderSet = true;
                    
                    // The column order in place before any persona order is saved only once, so
                    // repeated persona updates never overwrite it; it is restored and dropped once
                    // the persona no longer supplies an order.
                    if (mOriginalColumnOrder == null)
                        mOriginalColumnOrder = getColumnOrder();
                    
                    GuiCollection colCollection = new GuiCollection();
                    for (String column : columnOrder) {
                        colCollection.add(column);
                    }
                    
                    setColumnOrder(colCollection);

                    // The delegate's order is cleared after use, so the same persona order is
                    // applied only once.
                    mPersonasDelegate.setColumnOrder(null);
                    
                    mPersonasColOrderSet = false;
                }
                else if (mOriginalColumnOrder != null) {
                    setColumnOrder(mOriginalColumnOrder);
                    mOriginalColumnOrder = null;
                }
                
                // Conditional formatting is reset when the script id is absent or has changed, or
                // when the grid changed; the shown rows set is cleared with it.
                if (cfScriptId == null ||  !cfScriptId.equals(mCurCFScriptId) || mGridChanged) {
                    cleanPersonasConditionalFormat();
                
                    if (mShownRowsBitSet != null)
                        mShownRowsBitSet.clear();
                
                    mGridChanged = false;
                }
                
                mCurCFScriptId = cfScriptId;

                // The shown rows set is created only when a conditional format script is active.
                if(mCurCFScriptId != null && mShownRowsBitSet == null)
                    mShownRowsBitSet = new BitSet();
                
                setPersonasMaxRows(maxRows);
                
            } catch (PersonasInvalidArgument e) {
                e.printStackTrace();
            }
        }
            
        arrangeWindows();
    }
    

    /** Check if screen personas are set, and if so, update the component with
     *  the persona style map. */
    public void setupComponentImpl() {
        
        // Without active personas nothing here runs, so title text and tooltip keep their current
        // values.
        if (!mPersonasService.isPersonasActive())
            return;
        
        mToolBar.setupComponentImpl();
        mToolBar.getInternalToolbar().updateUI();
        
        if (mPersonasColumns != null)
            for (SapGridColumn column : mPersonasColumns.values())
                column.setupComponentImpl();
        
        // Falls back to the plain title when there is no delegate or the delegate gives no text.
        String persText =
            (mPersonasDelegate == null) ? mTitleString : mPersonasDelegate.getText();

        mTitle.setText ((persText != null) ? persText : mTitleString);
        
        String persTooltip =
            (mPersonasDelegate == null) ? null : mPersonasDelegate.getTooltip();
        
        // A null tooltip removes any tooltip set before.
        mTitle.setToolTipText(persTooltip);

        final Integer pfvRow;
        if (mPersonasDelegate != null &&
            (pfvRow = mPersonasDelegate.getFirstVisibleRow()) != null) {
            mPersonasDelegate.setFirstVisibleRow(null); // avoid handling the old value
            // The persona value is shifted up by one before use, so a persona first visible row of
            // 0 becomes row 1 here.
            this.setFirstVisibleRow(pfvRow.intValue() + 1);
        }
        
        final String selectedRowsStr;
        if (mPersonasDelegate != null &&
            ((selectedRowsStr = mPersonasDelegate.getSelectedRowsAbsolute()) != null)) {
            // set selected rows
            mPersonasDelegate.setSelectedRowsAbsolute(null); // avoid handling the old value
            setPersonasSelectedRowsAbsolute(selectedRowsStr);
        }
        
        final HashMap<Integer, Map<Integer,String>> psm =
            (mPersonasDelegate == null) ? null : mPersonasDelegate.getStyleMap();
        
        mTitle.setPersonasStyles(psm);
        
        updateTitleToolbarBorder();

        mTitle.updateUI();
        
        // Clears the change flag after setup, so the next endComponentUpdate does not reset
        // conditional formatting for this change.
        mGridChanged = false;
    }
    
    
    /**
     * Get highest Row-ID actually loaded in the grid.
     * @return Highest Row-ID.
     */
    public int getHighestRowID()
    {
        traceOutput("SapGrid[" + mID + "].getHighestRowID() = " + m_nHighestRowID);

        return m_nHighestRowID;
    }


    /**
     * Set highest Row-ID actually loaded in the grid.
     * @param highestRowID highest Row-ID.
     */
    public void setHighestRowID(int highestRowID)
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].setHighestRowID(" + highestRowID + ")");

        m_nHighestRowID = highestRowID;
        // Both fields get the value here; m_nHighestRowIDLastSet keeps it even if m_nHighestRowID
        // changes later.
        m_nHighestRowIDLastSet = highestRowID;
    }


    public DPDataI getSelectedRows3()
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].getSelectedRows3()");

        // Returns null until a selected rows object has been set through setSelectedRowsType3 or
        // setSelectedRows3.
        if (m_pSelectedRows3 == null)
            return null;

        safeRunWait(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    GuiRowSet rowSet = m_pSelectedRows3.getDataAsRowSet();
                    // The rowset is cleared and refilled from the current table selection, and the
                    // same data object is returned.
                    rowSet.clear();
                    int[] rows = mTable.getSelectedRows();
                    for (int row : rows)
                    {
                        RowID oRowID = getRowIDNumericFromPos(row);
                        appendDPLine(rowSet, oRowID);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        return m_pSelectedRows3;
    }


    public void setSelectedRows3(final DPDataI selectedRows3)
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].setSelectedRows3() Handle ID=" + selectedRows3.getHandle());

        safeRunWait(new Runnable()
        {
            @Override
            public void run()
            {
                internalSetSelectedRows(selectedRows3, false);
            }
        });
    }


    public void setSelectedRowsKeepOthers(final DPDataI newValue)
    {
        safeRunWait(new Runnable()
        {
            @Override
            public void run()
            {
                internalSetSelectedRows(newValue, true);
            }
        });
    }


    void internalSetSelectedRows(DPDataI newValue, boolean keepOthers)
    {
        // A null value is ignored and the previously set object is kept.
        if (newValue == null)
            return;

        try
        {
            m_pSelectedRows3 = newValue;
            GuiRowSet rowSet = m_pSelectedRows3.getDataAsRowSet();
            int nLineCount = rowSet.getRowCount();
            RowID pRowID = new RowID(0, 0);

            // Only the row selection in positions 1 to the row count is dropped here; without
            // keepOthers, clearSelection is used instead.
            if (keepOthers)
                mTable.removeRowSelectionInterval(1, mTable.getRowCount());
            else
                clearSelection();

            int nRowCurrent = 0;
            int nRowFirst = 0;

            GridSelectionModel selModel = mTable.getSapGridSelectionModel();
            int oldMode = selModel.getRowSelectionMode();
            // The row selection mode is switched only for the loop below and restored right after
            // it.
            selModel.setRowSelectionMode(2);

            // Data provider lines are numbered from 1; a line that getDPLine cannot read is
            // skipped.
            for (int i = 1; i <= nLineCount; i++)
            {
                if (getDPLine(i, rowSet, pRowID))
                {
                    nRowCurrent = getRowPosFromIDNumeric(pRowID);
                    // nRowFirst is the first row found in data order, not the smallest position; 0
                    // means no row was found, so the current cell is left where it is.
                    if (nRowFirst == 0)
                        nRowFirst = nRowCurrent;
                    mTable.addRowSelectionInterval(nRowCurrent, nRowCurrent);
                }
            }

            selModel.setRowSelectionMode(oldMode);

            // move the current cell to the first selected row
            if (nRowFirst != 0)
                mTable.setCurrentCell(nRowFirst, 1);

            // Marks the selected rows to be sent and stops any running event timers.
            m_bSendSelectedRows = true;
            killEventTimers();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public void dropAcceptFiles(boolean accept)
    {
        if (isTraceOn())
            traceOutput(methodTrace("dropAcceptFiles", accept));

        m_bDropAcceptFiles = accept;
    }


    public String getDroppedFiles()
    {
        if (isTraceOn())
            traceOutput(methodTrace("getDroppedFiles()=") + m_strDroppedFiles);

        return m_strDroppedFiles;
    }


    /**
     * Always returns -1, whatever was dropped.
     */
    public int getDroppedFilesRow()
    {
        return -1;
    }


    /**
     * Always returns -1, whatever was dropped.
     */
    public int getDroppedFilesColumn()
    {
        return -1;
    }


    public void setSelectedColsKeepOthers(final DPDataI newValue)
    {
        safeRunWait(new Runnable()
        {
            @Override
            public void run()
            {
                internalSetSelectedCols(newValue, true);
            }
        });
    }


    void internalSetSelectedCols(DPDataI newValue, boolean keepOthers)
    {
        // Nothing is done, and the previous columns object is kept, when the data is null or the
        // grid has no columns.
        if (newValue != null && mTable.getColumnCount() != 0)
        {
            try
            {
                m_pSelectedCols2 = newValue;
                GuiRowSet rowSet = m_pSelectedCols2.getDataAsRowSet();
                int nLineCount = rowSet.getRowCount();
                ColID colID = new ColID(0);

                // With keepOthers only column positions 1 to the column count are deselected;
                // otherwise all selection is cleared.
                if (keepOthers)
                    mTable.removeColumnSelectionInterval(1, mTable.getColumnCount());
                else
                    clearSelection();

                GridSelectionModel selModel = mTable.getSapGridSelectionModel();
                int oldMode = selModel.getColumnSelectionMode();
                selModel.setColumnSelectionMode(2);

                for (int i = 1; i <= nLineCount; i++)
                {
                    if (getDPLine(i, rowSet, colID))
                    {
                        int colPos = getColPosFromIDNumeric(colID);
                        mTable.addColumnSelectionInterval(colPos, colPos);
                    }
                }

                selModel.setColumnSelectionMode(oldMode);
                killEventTimers();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    public void setSelectedRowsType3(DPDataI inDPDataI)
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].setSelectedRowsType3() Handle ID=" + inDPDataI.getHandle());

        m_pSelectedRows3 = inDPDataI;
    }


    public void setRowIDNumericOnDemand(DPDataI inDPDataI)
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].setRowIDNumericOnDemand() Handle ID="
                        + (inDPDataI == null ? null : inDPDataI.getHandle()));

        // A null value is ignored and the previous object and handle are kept.
        if (inDPDataI == null)
            return;

        m_pRowIDNumericOnDemand = inDPDataI;
        // The handle is stored separately from the object.
        m_nHandleRowIDNumericOnDemand = inDPDataI.getHandle();
    }


    public void setFirstVisibleRowIDNumeric(final int inRowIDNumeric, final int inRowIDSubNumeric)
    {
        safeRunWait(new Runnable()
        {
            @Override
            public void run()
            {
                if (isTraceOn())
                    traceOutput("SapGrid[" + mID + "].setFirstVisibleRowIDNumeric("
                                + inRowIDNumeric + ", " + inRowIDSubNumeric + ")");

                int nRow = getRowPosFromIDNumeric(new RowID(inRowIDNumeric, inRowIDSubNumeric));
                // A position of 0 or less leaves the top row unchanged.
                if (nRow > 0)
                    mTable.setTopRow(nRow);
            }
        });
    }


    public void setDeltaTable(final DPDataI inDPDataI)
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].setDeltaTable() Handle ID=" + inDPDataI.getHandle());

        safeRunWait(new Runnable()
        {
            @Override
            public void run()
            {
                internalSetDeltaTable(inDPDataI, false);
            }
        });
    }


    public void setToolBarMenuStatic(String inStr, DPDataI inDPDataI)
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].setToolBarMenuStatic(" + inStr + ", " + inDPDataI + ")");

        mToolBar.setStaticCtxMenu(inStr, inDPDataI);
    }


    public void setSelectedCellsType3(DPDataI inDPDataI)
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].setSelectedCellsType3() Handle ID=" + inDPDataI.getHandle());

        m_pSelectedCells3 = inDPDataI;
    }


    public DPDataI getModifiedCells()
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].getModifiedCells()");

        if (m_pModifiedCells == null)
            return null;

        safeRunWait(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Reading the modified cells clears the pending modified event flag.
                    m_bModifiedEventPending = false;
                    GuiRowSet rowSet = m_pModifiedCells.getDataAsRowSet();
                    internalGetModifiedCells(rowSet);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        return m_pModifiedCells;
    }


    public void setModifiedCells(DPDataI inDPDataI)
    {
    }


    public void setModifiedCellsType(DPDataI modifiedCellsType)
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].setModifiedCellsType() Handle ID=" + modifiedCellsType.getHandle());

        m_pModifiedCells = modifiedCellsType;
    }


    public void setSelectedCells3(final DPDataI inDPDataI)
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].setSelectedCellsType3() Handle ID=" + inDPDataI.getHandle());

        safeRunWait(new Runnable()
        {
            @Override
            public void run()
            {
                internalSetSelectedCells(inDPDataI, false);
            }
        });
    }


    void internalSetSelectedCells(DPDataI newValue, boolean bKeepOthers)
    {
        if (newValue == null)
            return;

        try
        {
            RowColID pRowColID = new RowColID(new RowID(0, 0), new ColID(0));
            m_pSelectedCells3 = newValue;
            GuiRowSet rowSet = m_pSelectedCells3.getDataAsRowSet();
            int nLineCount = rowSet.getRowCount();

            // Cells are added one at a time as single-cell intervals; with bKeepOthers the current
            // selection is kept and extended.
            if (!bKeepOthers)
                clearSelection();

            for (int i = 1; i <= nLineCount; i++)
            {
                if (getDPLine(i, rowSet, pRowColID))
                {
                    int nRow = getRowPosFromIDNumeric(pRowColID.m_oRowID);
                    int nCol = getColPosFromIDNumeric(pRowColID.m_oColID);
                    mTable.getSapGridSelectionModel().addSelectionInterval(nRow, nCol, nRow, nCol);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public DPDataI getSelectedCells3()
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].getSelectedCells3");

        if (m_pSelectedCells3 == null)
            return null;

        safeRunWait(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    GuiRowSet rowSet = m_pSelectedCells3.getDataAsRowSet();
                    // The rowset is cleared first so no cells from an earlier call remain in it.
                    rowSet.clear();
                    RowColID oRowColID = new RowColID(new RowID(0, 0), new ColID(0));
                    int[][] cells = mTable.getSelectedCells();

                    if (cells.length == 0)
                    {
                        // no selection: report the current cell instead
                        int curCellRow = mTable.getCurrentCellRow();
                        int curCellCol = mTable.getCurrentCellCol();
                        // Positions must be above 0; with no current cell the rowset is left
                        // empty.
                        if (curCellRow > 0 && curCellCol > 0)
                        {
                            oRowColID.m_oRowID = getRowIDNumericFromPos(curCellRow);
                            oRowColID.m_oColID = getColIDNumericFromPos(curCellCol);
                            appendDPLine(rowSet, oRowColID);
                        }
                    }
                    else
                    {
                        for (int[] cell : cells)
                        {
                            oRowColID.m_oRowID = getRowIDNumericFromPos(cell[0]);
                            oRowColID.m_oColID = getColIDNumericFromPos(cell[1]);
                            appendDPLine(rowSet, oRowColID);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        return m_pSelectedCells3;
    }


    public void SelectAllRows()
    {
        if (isTraceOn())
            traceOutput("SapGrid[" + mID + "].selectAllRows()");

        mTable.selectAllRows();
    }

    
    /** Highest row ID actually loaded in the grid. */
    private int m_nHighestRowID;

    /** Highest row ID at last setting. */
    private int m_nHighestRowIDLastSet;

    /** Selected rows Row-IDs. */
    private DPDataI m_pSelectedRows3;

    /** Selected columns. */
    private DPDataI m_pSelectedCols2;

    /** Selected cells. */
    private DPDataI m_pSelectedCells3;

    private DPDataI m_pModifiedCells;
    

    /** Drop status accepts files. */
    boolean m_bDropAcceptFiles;

    /** String row of dropped files. */
    String m_strDroppedFiles;

    /** Row ID Key (on demand). */
    private DPDataI m_pRowIDNumericOnDemand;

    /** Handle of Row ID Key (on demand). */
    private int m_nHandleRowIDNumericOnDemand;
    
    private HashMap<String,SapGridColumn> mPersonasColumns;

    private DNDGrid mTable;
    
    SapContextMenu mCtxMenu;

    private GuiServiceI mGuiService;
    private PersonasGuiGridViewI mPersonasDelegate;
    private GuiPersonasI mPersonasService;
    private String mCurCFScriptId;
    private BitSet mShownRowsBitSet;
    boolean mPersonasColOrderSet;
    GuiCollectionI mOriginalColumnOrder;

    private SapToolBar mToolBar;
    private TitleLabel mTitle;
    private String mTitleString;
}
