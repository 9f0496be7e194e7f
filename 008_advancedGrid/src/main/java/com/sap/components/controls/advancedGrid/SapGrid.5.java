package com.sap.components.controls.advancedGrid;

import com.sap.componentServices.browser.BrowserUtils;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.components.controls.advancedGrid.data.ColID;
import com.sap.components.controls.advancedGrid.data.ColIDToPosTableLine;
import com.sap.components.controls.advancedGrid.data.RowColumnTableLine;
import com.sap.components.controls.advancedGrid.data.RowID;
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
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.security.ApplicationPermission;
import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.lang.reflect.InvocationTargetException;
import java.security.AccessControlException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Arrays;
import java.util.HashMap;

import javax.security.auth.Subject;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/************************************************************************************************************************************************
 *
 * Class      : SapGrid
 *
 * Superclass : JPanel
 *
 * Purpose    : Provides a grid table control.
 *
 *************************************************************************************************************************************************/
public class SapGrid
extends JPanel
implements DPDataAsyncListener
    , GuiServiceUserI, GuiCtxMenuServiceI, SapToolBarListener, GuiScriptServiceUserI, SapContextMenuListener
    , GuiGenericPropertiesI, ActionListener, AdjustmentListener, GridCellListener, GridColumnListener, GridStyleFilter, GuiDumpStateI
    , GuiAmbiPropsChangeListener, GuiPersonasBeanContainerI, GuiPersonasDelegateI, PersonasStyleI, GuiPersonasUserI, GuiHostComponentServiceConsumerI
    , PersonasScriptCallbackI
{
    /**
     * Gives each instance its own increasing number, which the trace output uses to tell grids
     * apart.
     */
    private int mID = ++mIDUnique;

    private boolean m_bDragDropRows;
    /**
     * By default columns and fixed columns can be dragged; rows and fixed rows cannot.
     */
    private boolean m_bDragDropCols = true;
    private boolean m_bDragDropFixedRows;
    private boolean m_bDragDropFixedCols = true;

    /** Indicates if a selection notification should be sent. */
    boolean m_bSendSelectedRows;

    // AdvancedTable properties
    private DPDataI m_pSelectedRows;
    private DPDataI m_pSelectedColumns;
    private DPDataI m_pColPosID;
    private DPDataI m_pColPosID2;

    private DNDGrid mTable;

    /**
     * Maps the hyperlink handle stored in style attribute 39 to the URL that a single click opens.
     */
    private HashMap<Integer, String> m_HyperLinks = new HashMap<Integer, String>();

    private GuiServiceI mGuiService;

    /**
     * Result of executeSingleClick, telling which kind of single-click handling applied to a cell.
     */
    enum EnSingleClickAction {
        SingleClickActionNone,
        SingleClickActionClick,
        SingleClickActionURL,
        SingleClickActionTotalClick,
    }

    /**************************************************************************************************************************************
     *
     *  Method:      getSelectedColumns
     *
     *  Info:        This method is invoked to get the current selection of columns in a DPDataI object.
     *
     *************************************************************************************************************************************/
    public DPDataI getSelectedColumns()
    {
        if (m_pSelectedColumns == null)
        {
            return null;
        }

        // perform column selection update on event thread
        safeRunWait(new Runnable(){

            public void run()
            {
                if (isTraceOn())
                {
                    traceOutput("SapGrid[" + mID + "].getSelectedColumns()");
                }

                try
                {
                    RowColumnTableLine tableLine = new RowColumnTableLine();

                    // Write the columns in the data line
                    GuiRowSet rowSet = m_pSelectedColumns.getDataAsRowSet();
                    rowSet.clear();

                    int[] selectedCols = mTable.getSelectedColumns();
                    for (int i = 0; i < selectedCols.length; i++)
                    {
                        final int col = selectedCols[i];

                        // Skip column 0
                        if (col != 0)
                        {
                            tableLine.mStrRowCol = padStringLeft( getColID( col), 33);
                            appendDPLine( rowSet, tableLine, false);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        return m_pSelectedColumns;
    }    // getSelectedColumns

    /**************************************************************************************************************************************
     *
     *  Method:      setSelectedColumns
     *
     *  Info:        This method is invoked when the column selection in a DPDataI object has changed.
     *
     *************************************************************************************************************************************/
    public void setSelectedColumns(final DPDataI inDPDataI)
    {
        safeRunWait(new Runnable(){

            public void run()
            {
                if (inDPDataI == null)
                {
                    return;
                }

                if (isTraceOn())
                {
                    traceOutput("SapGrid[" + mID + "].setSelectedColumns() Handle ID=" + inDPDataI.getHandle());
                }

                // The old selection is cleared and the new table stored before it is read. An
                // empty table therefore leaves no columns selected.
                clearSelection();
                m_pSelectedColumns = inDPDataI;

                try
                {
                    // Read the columns in the data line
                    GuiRowSet rowSet = m_pSelectedColumns.getDataAsRowSet();

                    int nLineCount = rowSet.getRowCount();
                    if (nLineCount == 0)
                    {
                        return;
                    }

                    RowColumnTableLine tableLine = new RowColumnTableLine();

                    for (int lineNo = 1; lineNo <= nLineCount; lineNo++)
                    {
                        if (getDPLine( lineNo, rowSet, tableLine, false))
                        {
                            // Column IDs come back padded to 33 characters by getSelectedColumns,
                            // so trailing blanks are trimmed before mapping the ID to a position.
                            int col = getColPosFromID( Utils.trimRight( tableLine.mStrRowCol));
                            mTable.addColumnSelectionInterval( col, col);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }    // setSelectedColumns

    /**************************************************************************************************************************************
     *
     *  Method:      getToolBarButtonsTable
     *
     *  Info:        Accessor for the toolbar buttons table. Always returns null.
     *
     *************************************************************************************************************************************/
    public DPDataI getToolBarButtonsTable()
    {
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].getToolBarButtonsTable()");
        }

        return null;
    }    // getToolBarButtonsTable

    /**************************************************************************************************************************************
     *
     *  Method:      setToolBarButtonsTable
     *
     *  Info:        This method is invoked when the toolbar buttons table in a DPDataI object has changed.
     *
     *************************************************************************************************************************************/
    public void setToolBarButtonsTable(final DPDataI inDPDataI)
    {
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setToolBarButtonsTable() Handle ID=" + inDPDataI.getHandle());
        }

        // check states of toolbar buttons
        checkUndoTbButton();
    }    // setToolBarButtonsTable

    /**************************************************************************************************************************************
     *
     *  Method:      getSelectedRows
     *
     *  Info:        Writes the rows currently selected in the table into the selected rows DP-table and returns it.
     *               Returns null if no such DP-table is set.
     *
     *************************************************************************************************************************************/
    public DPDataI getSelectedRows()
    {
        if (m_pSelectedRows == null)
        {
            return null;
        }

        safeRunWait(new Runnable(){

            public void run()
            {
                if (isTraceOn())
                {
                    traceOutput(methodTrace( "getSelectedRows") + " DP Handle: " + m_pSelectedRows.getHandle());
                }

                RowColumnTableLine oRowColumnTableLine = null;

                GuiRowSet rowSet = null;
                try
                {
                    rowSet = m_pSelectedRows.getDataAsRowSet();
                    rowSet.clear();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return;
                }

                // set selected rows
                oRowColumnTableLine = new RowColumnTableLine();

                int[] selectedRows = mTable.getSelectedRows();
                for (int row : selectedRows)
                {
                    oRowColumnTableLine.mStrRowCol = padStringLeft( getRowID( row), 33);
                    appendDPLine( rowSet, oRowColumnTableLine, true);
                }
            }
        });

        return m_pSelectedRows;
    }    // getSelectedRows

    /**************************************************************************************************************************************
     *
     *  Method:      setSelectedRows
     *
     *  Info:        Sets the selected lines represented by the DP-Table.
     *
     *************************************************************************************************************************************/
    public void setSelectedRows(final DPDataI inDPDataI)
    {
        safeRunWait(new Runnable(){

            public void run()
            {
                if (inDPDataI == null)
                {
                    return;
                }

                if (isTraceOn())
                {
                    traceOutput(methodTrace( "setSelectedRows", inDPDataI) + " DP Handle: " + inDPDataI.getHandle());
                }

                m_pSelectedRows = inDPDataI;

                // Read the rows in the data line
                GuiRowSet rowSet = null;

                try
                {
                    rowSet = m_pSelectedRows.getDataAsRowSet();
                }
                catch (GuiDataProviderException e)
                {
                    e.printStackTrace();
                    return;
                }

                RowColumnTableLine tableLine = new RowColumnTableLine();

                int nLineCount = rowSet.getRowCount();
                // The row set is fetched before the selection is cleared. A data-provider failure
                // therefore returns early and keeps the existing selection.
                clearSelection();

                if (nLineCount <= 0)
                {
                    return;
                }

                // Select each row listed in the data
                for (int lineNo = 1; lineNo <= nLineCount; lineNo++)
                {
                    // DP lines are numbered from 1. Row IDs are stored padded, so trailing blanks
                    // are trimmed before the lookup.
                    if (getDPLine( lineNo, rowSet, tableLine, true))
                    {
                        int row = getRowPosFromID( Utils.trimRight( tableLine.mStrRowCol));
                        mTable.addRowSelectionInterval( row, row); // select rows
                    }
                }

                // Marks that a selection notification is due. Pending event timers are stopped
                // afterwards so they do not fire for the selection just applied.
                m_bSendSelectedRows = true;

                killEventTimers();                                 // stop pending event timers
            }
        });
    }    // setSelectedRows

    /**************************************************************************************************************************************
     *
     *  Method:      setSelectedRowsType
     *
     *  Info:        This method is invoked when the type of selection in a DPDataI object has changed.
     *
     *************************************************************************************************************************************/
    public void setSelectedRowsType(DPDataI inDPDataI)
    {
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setSelectedRowsType() Handle ID=" + inDPDataI.getHandle());
        }

        // Only stores the table; the current selection is left unchanged until setSelectedRows or
        // getSelectedRows is called.
        m_pSelectedRows = inDPDataI;
    }    // setSelectedRowsType

    /**************************************************************************************************************************************
     *
     *  Method:      setSelectedColumnsType
     *
     *  Info:        This method is invoked when the type of selection of columns in a DPDataI object has changed.
     *
     *************************************************************************************************************************************/
    public void setSelectedColumnsType(DPDataI inDPDataI)
    {
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setSelectedColumnsType() Handle ID=" + inDPDataI.getHandle());
        }

        // Only stores the table; the current column selection is left unchanged.
        m_pSelectedColumns = inDPDataI;
    }    // setSelectedColumnsType

    /**************************************************************************************************************************************
     *
     *  Method:      getColPosID
     *
     *  Info:        Accessor. Gets the mapping of column position to column ID.
     *
     *************************************************************************************************************************************/
    public DPDataI getColPosID()
    {
        safeRunWait(new Runnable(){

            public void run()
            {
                if (isTraceOn())
                {
                    traceOutput("SapGrid[" + mID + "].getColPosID()");
                }

                try
                {
                    // Write the header in the data line
                    GuiRowSet rowSet = m_pColPosID.getDataAsRowSet();
                    rowSet.clear();

                    ColIDToPosTableLine oColIDToPosTableLine = new ColIDToPosTableLine();

                    // Writes one line per position from 1 through getColumnCount() inclusive. For
                    // example, 5 columns give positions 1 to 5, each paired with its ID and its
                    // preferred width in characters.
                    for (int nCol = 1; nCol <= mTable.getColumnCount(); nCol++)
                    {
                        oColIDToPosTableLine.m_nColPos = nCol;
                        // The line object is reused for every column, so the ID buffer is blanked
                        // first. Without this a shorter ID would keep trailing characters of the
                        // previous, longer one.
                        Arrays.fill( oColIDToPosTableLine.m_strColID, ' ');

                        String strColID = getColID( nCol);
                        strColID.getChars( 0, strColID.length(), oColIDToPosTableLine.m_strColID, 0);
                        oColIDToPosTableLine.m_nOutputLength = SapGridStyles.widthPixelToChar( mTable, mTable.getColumn( nCol).getPrefWidth());
                        appendDPLine( rowSet, oColIDToPosTableLine);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        return m_pColPosID;
    }

    /**************************************************************************************************************************************
     *
     *  Method:      setColPosID
     *
     *  Info:        This method is invoked when the column-position-to-column-ID mapping in a DPDataI object has changed.
     *
     *************************************************************************************************************************************/
    public void setColPosID(DPDataI inDPDataI)
    {
        // Only traces; the table used by getColPosID is the one stored by setColPosIDType.
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setColPosID() Handle ID=" + inDPDataI.getHandle());
        }
    }

    /**************************************************************************************************************************************
     *
     *  Method:      setColPosID2
     *
     *  Info:        Sets the DP-table receiving column IDs and output lengths.
     *
     *************************************************************************************************************************************/
    public void setColPosID2(DPDataI newValue)
    {
        if (isTraceOn())
        {
            traceOutput( methodTrace( "setColPosID2") + ((newValue != null) ? " handle ID: " + newValue.getHandle() : ""));
        }

        m_pColPosID2 = newValue;
    }

    /**************************************************************************************************************************************
     * Method: getColPosID2 Info: Fills the DP-table with the numeric column ID and output length of each column.
     *************************************************************************************************************************************/
    public DPDataI getColPosID2()
    {
        if (m_pColPosID2 == null)
        {
            return null;
        }

        safeRunWait(new Runnable()
        {
            public void run()
            {
                try
                {
                    // The lock is released in the finally block, so an exception while filling the
                    // table cannot leave it set.
                    setLocalOperationLock( true);

                    GuiRowSet rowSet = m_pColPosID2.getDataAsRowSet();

                    rowSet.clear();

                    int colCount = mTable.getColumnCount();
                    // Covers positions 1 to colCount - 1; position 0 is never written. Column 1 of
                    // each row receives the numeric column ID and column 2 the output length in
                    // characters.
                    for(int nCol=1; nCol<colCount; nCol++)
                    {
                        ColID colID = getColIDNumericFromPos( nCol);

                        int outputLength = SapGridStyles.widthPixelToChar( mTable, mTable.getColumn( nCol).getPrefWidth());

                        rowSet.appendRow();
                        rowSet.setColumnValue( 1, colID.m_nColID);
                        rowSet.setColumnValue( 2, outputLength);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    setLocalOperationLock( false);
                }
            }
        });

        // Traced after filling, so the handle is logged once the table holds the current columns.
        if (isTraceOn())
        {
            traceOutput( methodTrace( "getColPosID2") + " handle ID: " + m_pColPosID2.getHandle());
        }

        return m_pColPosID2;
    }

    /**************************************************************************************************************************************
     *
     *  Method:      setColPosIDType
     *
     *  Info:        This method is invoked when the column-position-to-column-ID mapping in a DPDataI object has changed.
     *
     *************************************************************************************************************************************/
    public void setColPosIDType(DPDataI inDPDataI)
    {
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setColPosIDType() Handle ID=" + inDPDataI.getHandle());
        }

        m_pColPosID = inDPDataI;
    }    // setColPosIDType

    /**************************************************************************************************************************************
     *
     *  Method:      getFixedCols
     *
     *  Info:        Accessor. Gets the number of columns frozen on the left side of the model.
     *
     *************************************************************************************************************************************/
    public int getFixedCols()
    {
        // A one-element array is used because the anonymous Runnable can only capture effectively
        // final locals. -1 stays if the runnable does not set a value.
        final int[] result = new int[] {
            -1
        };

        safeRunWait(new Runnable(){

            public void run()
            {
                result[0] = mTable.getFrozenCols();
            }
        });

        if (isTraceOn())
        {
            traceOutput(methodTrace( "getFixedCols") + " = " + result[0]);
        }

        return result[0];
    }    // getFixedCols

    /**************************************************************************************************************************************
     *
     *  Method:      setFixedCols
     *
     *  Info:        Accessor. Sets the number of columns frozen on the left side of the model.
     *
     *************************************************************************************************************************************/
    public void setFixedCols(final int nNewValue)
    {
        safeRunLater(new Runnable(){

            public void run()
            {
                if (isTraceOn())
                {
                    traceOutput("SapGrid[" + mID + "].setFixedCols(" + nNewValue + ")");
                }

                // A value not below the column count is ignored and leaves the frozen count
                // unchanged. The call is queued with safeRunLater, so it returns before the change
                // is applied.
                if (nNewValue < mTable.getColumnCount())
                {
                    // Undo is switched off for the frozen-count and header-style updates below and
                    // switched back on after the loop.
                    mTable.setUndoEnabled( false);

                    mTable.setFrozenCols( nNewValue);

                    GridCellStyle style = new GridCellStyle();

                    int nColStyle = 0;

                    // Row 0 holds the per-column style, and its 0x800 flag is kept in step with
                    // the frozen count. For example, nNewValue 2 with 5 columns sets the flag on
                    // columns 1 and 2 and clears it on columns 3 to 5.
                    for (int nCol = 1; nCol <= mTable.getColumnCount(); nCol++)
                    {
                        mTable.getStyleRowCol( 0, nCol, style);

                        nColStyle = style.getIntUserAttribute( (byte)6);

                        if (nCol <= nNewValue)
                        {
                            nColStyle |= 0x800;              // fixed column, set flag
                        }
                        else
                        {
                            nColStyle &= ~0x800;             // not fixed, clear flag
                        }

                        style.setUserAttribute( (byte)6, nColStyle);
                        mTable.setStyle( 0, nCol, style);
                    }

                    // With no frozen columns, the view is scrolled back so that column 1 is the
                    // left-most visible column.
                    if (nNewValue == 0)
                    {
                        mTable.setLeftCol( 1);
                    }

                    mTable.setUndoEnabled( true);
                }
            }
        });
    }

    /**************************************************************************************************************************************
     *
     *  Method:      isDragDropCols
     *
     *  Info:        Accessor. Returns whether columns can be dragged and dropped.
     *
     *************************************************************************************************************************************/
    public boolean isDragDropCols()
    {
        return m_bDragDropCols;
    }    // isDragDropCols

    /**************************************************************************************************************************************
     *
     *  Method:      setDragDropCols
     *
     *  Info:        Accessor. Sets whether columns can be dragged and dropped.
     *
     *************************************************************************************************************************************/
    public void setDragDropCols(boolean dragDropCols)
    {
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setDragDropCols(" + dragDropCols + ")");
        }

        m_bDragDropCols = dragDropCols;
    }    // setDragDropCols

    /**************************************************************************************************************************************
     *
     *  Method:      isDragDropRows
     *
     *  Info:        Accessor. Returns whether rows can be dragged and dropped.
     *
     *************************************************************************************************************************************/
    public boolean isDragDropRows()
    {
        return m_bDragDropRows;
    }    // isDragDropRows

    /**************************************************************************************************************************************
     *
     *  Method:      setDragDropRows
     *
     *  Info:        Accessor. Sets whether rows can be dragged and dropped.
     *
     *************************************************************************************************************************************/
    public void setDragDropRows(boolean dragDropRows)
    {
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setDragDropRows(" + dragDropRows + ")");
        }

        m_bDragDropRows = dragDropRows;
    }    // setDragDropRows

    /**************************************************************************************************************************************
     *
     *  Method:      isDragDropFixedCols
     *
     *  Info:        Accessor. Returns whether fixed columns can be dragged and dropped.
     *
     *************************************************************************************************************************************/
    public boolean isDragDropFixedCols()
    {
        return m_bDragDropFixedCols;
    }    // isDragDropFixedCols

    /**************************************************************************************************************************************
     *
     *  Method:      setDragDropFixedCols
     *
     *  Info:        Accessor. Sets whether fixed columns can be dragged and dropped.
     *
     *************************************************************************************************************************************/
    public void setDragDropFixedCols(boolean dragDropFixedCols)
    {
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setDragDropFixedCols(" + dragDropFixedCols + ")");
        }

        m_bDragDropFixedCols = dragDropFixedCols;
    }    // setDragDropFixedCols

    /**************************************************************************************************************************************
     *
     *  Method:      isDragDropFixedRows
     *
     *  Info:        Accessor. Returns whether fixed rows can be dragged and dropped.
     *
     *************************************************************************************************************************************/
    public boolean isDragDropFixedRows()
    {
        return m_bDragDropFixedRows;
    }    // isDragDropFixedRows

    /**************************************************************************************************************************************
     *
     *  Method:      setDragDropFixedRows
     *
     *  Info:        Accessor. Sets whether fixed rows can be dragged and dropped.
     *
     *************************************************************************************************************************************/
    public void setDragDropFixedRows(boolean dragDropFixedRows)
    {
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setDragDropFixedRows(" + dragDropFixedRows + ")");
        }

        m_bDragDropFixedRows = dragDropFixedRows;
    }    // setDragDropFixedRows

    /**************************************************************************************************************************************
     *
     *  Method:      getCurrentCellCol
     *
     *  Info:        This method returns the col of the current cell (0 if there is none).
     *
     *************************************************************************************************************************************/
    public int getCurrentCellCol()
    {
        final int[] result = new int[] {
            -1
        };

        safeRunWait(new Runnable(){

            public void run()
            {
                // The table reports -1 when there is no current cell; this is turned into 0 for
                // callers.
                result[0] = Math.max( 0, mTable.getCurrentCellCol());
            }
        });

        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].getCurrentCellCol()=" + result[0]);
        }

        return result[0];
    }

    /**************************************************************************************************************************************
     *
     *  Method:      setCurrentCellCol
     *
     *  Info:        This method sets the col of the current cell (doesn't affect the current row).
     *
     *************************************************************************************************************************************/
    public void setCurrentCellCol(final int currentCellCol)
    {
        safeRunLater(new Runnable()
        {
            public void run()
            {
                if (isTraceOn())
                {
                    traceOutput("SapGrid[" + mID + "].setCurrentCellCol(" + currentCellCol + ")");
                }

                // Ignored when the table has no current cell; only the column changes, the row
                // stays. The call runs later, so the caller returns before it takes effect.
                if (mTable.getCurrentCellCol() != -1)
                {
                    mTable.setCurrentCellCol( currentCellCol);

                    killEventTimers();
                }
            }
        }); // delayed execution
    }

    /**************************************************************************************************************************************
     *
     *  Method:      setCurrentCell
     *
     *  Info:        This method sets the indexed current cell, waiting for the event thread if necessary.
     *
     *************************************************************************************************************************************/
    public void setCurrentCell(final int inRow, final int inCol)
    {
        if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setCurrentCell(" + inRow + ", " + inCol + ")");
        }

        Runnable toRun = new Runnable()
        {
            public void run()
            {
                setCurrentCellInternal( inRow, inCol);
            }
        };

        // On the event thread the runnable is run directly, because SwingUtilities.invokeAndWait
        // throws an Error when called from that thread.
        if (SwingUtilities.isEventDispatchThread())
        {
            toRun.run();
        }
        else
        {
            try
            {
                SwingUtilities.invokeAndWait( toRun);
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
    }

    /**
     * Classifies a click at the given indexed cell and, unless bTestMode is set, fires the
     * matching event or opens the hyperlink. Only cells with row and column from 1 to the counts
     * are considered, so headers and out-of-range positions give SingleClickActionNone. In test
     * mode nothing is fired, and a hyperlink cell falls through to SingleClickActionNone.
     */
    EnSingleClickAction executeSingleClick(final Point point, final int nRow, final int nCol, boolean bTestMode)
    {
        // Clicked on cell ?
        if ((nRow > 0) && (nCol > 0) && (nRow <= mTable.getRowCount()) && (nCol <= mTable.getColumnCount())
            && (mTable.lookupStyleRowCol( nRow, nCol).getControl() != 40))
        {
            GridCellStyle oStyle;

            // show click from total sign ?
            if (isTotalClickCell( point, nRow, nCol) || isExpandCollapseClickCell( point, nRow, nCol))
            {
                if ( !bTestMode)
                {
                    RowID oRowID = getRowIDNumericFromPos( nRow);

                    // report clicked row and column
                    fireTotalClickRowCol( getRowID( nRow), getColID( nCol), nRow, nCol, oRowID.m_nRowID, getColIDNumericFromPos( nCol).m_nColID, oRowID.m_nRowIDSub);
                }

                return EnSingleClickAction.SingleClickActionTotalClick;
            }

            // get user attributes
            oStyle = mTable.lookupStyleRowCol( nRow, nCol);

            // Create event for single click configuration
            if (oStyle.getIntUserAttribute( (byte)8) > 0)
            {
                if ( !bTestMode)
                {
                    RowID oRowID = getRowIDNumericFromPos( nRow);

                    // report clicked row and column
                    fireClickRowCol( getRowID( nRow), getColID( nCol), oRowID.m_nRowID, getColIDNumericFromPos( nCol).m_nColID, oRowID.m_nRowIDSub);
                }

                return EnSingleClickAction.SingleClickActionClick;
            }

            // Hyperlink handle defined?
            int mHandleURL = oStyle.getIntUserAttribute( (byte)39);
            if (mHandleURL > 0)
            {
                if ( !bTestMode)
                {
                    // The style attribute holds only a handle. A handle with no entry in
                    // m_HyperLinks does nothing and falls through to SingleClickActionNone.
                    final String url = m_HyperLinks.get( (int)mHandleURL);
                    if (url != null)
                    {
                        final String secureMessage = "The grid control wants to open a URL: \"" + url + "\"";
                        Subject s = ((GuiCtlMgr)mGuiService).getSessionSubject( secureMessage);
                        // The URL is opened inside the session subject obtained from the control
                        // manager. With a null access control context, the permission check sees
                        // that subject's permissions rather than the caller's stack. A denied
                        // request is reported through Notify and yields SingleClickActionNone, not
                        // an exception.
                        return (EnSingleClickAction)Subject.doAsPrivileged( s, new PrivilegedAction<EnSingleClickAction>(){

                            @Override
                            public EnSingleClickAction run()
                            {
                                try
                                {
                                    AccessController.checkPermission( new ApplicationPermission( url, "openURL"));
                                    BrowserUtils.showDocument( url);
                                    return EnSingleClickAction.SingleClickActionURL;
                                }
                                catch (AccessControlException e)
                                {
                                    String errorMessage = "The request to open url \"" + url + "\" has been denied.";
                                    Notify.accessViolation( errorMessage, e);
                                    return EnSingleClickAction.SingleClickActionNone;
                                }
                            }
                        }, null);
                    }
                }
            }
        }

        return EnSingleClickAction.SingleClickActionNone;
    }

    /**
     * Tells whether a point lies on a cell that reacts to a single click. A null point is never
     * such a cell.
     */
    boolean isSingleClickCell(final Point point)
    {
        if (point == null)
        {
            return false;
        }

        // Indexed coordinates for click point
        int nRow = mTable.rowAtPoint( point);
        int nCol = mTable.columnAtPoint( point);

        // Clicked on cell ?
        if ((nRow >= 0) && (nCol >= 0))
        {
            GridCellStyle style = mTable.lookupStyleRowCol( nRow, nCol);

            // single click event or hyperlink defined for the cell
            if ((style.getIntUserAttribute( (byte)8) | style.getIntUserAttribute( (byte)39)) > 0)
            {
                return true;
            }

            // click on total sign or expand/collapse icon
            else if (isTotalClickCell( point, nRow, nCol) || isExpandCollapseClickCell( point, nRow, nCol))
            {
                return true;
            }
        }

        return false;
    }

    boolean isTotalClickCell(final Point point, final int nRow, final int nCol)
    {
        // The early exit needs all three conditions at once; a null point with any other cell
        // still goes on to the attribute checks. Returns true only for a read-only grid.
        if ((nRow == 0) && (nCol == 0) && (point == null))
        {
            return false;
        }

        final GridCellStyle style = mTable.lookupStyleRowCol(nRow, nCol);

        if (isGridReadOnly())
        {
            int nTotalSignCount;

            nTotalSignCount = style.getIntUserAttribute( (byte)11);

            if (nTotalSignCount > 0)
            {
                // a single total sign does not count on rows of total line type 2
                if ((nTotalSignCount == 1) && ((getTotalLineType( getRowID( nRow)) & 2) > 0))
                {
                    return false;
                }

                // A null point means the caller only asks whether the cell has a total sign at
                // all, so the position test is skipped.
                if (point != null)
                {
                    Rectangle rcCell = mTable.getCellRect( nRow, nCol, true);

                    if (SapGridStyles.getTotalSignRect(rcCell, nTotalSignCount, style.getHorizontalAlignment()).contains( point))
                        return (true);
                }
                else
                    return (true);
            }
            else
            {
                int nExpanderID = style.getIntUserAttribute( (byte)16);
              if (nExpanderID > 0)
              {
                if (point == null)
                  return (true);

                Rectangle rcCell = mTable.getCellRect( nRow, nCol, true);

                if (SapGridStyles.getExpandIconRect( rcCell, style).contains( point) == true)
                  return (true);
              }
            }
        }

        return (false);
    }
}
