package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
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
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class SapGrid extends JPanel implements
	DPDataAsyncListener,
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

	/**
	 * Each instance takes the next number, so trace lines written as SapGrid[n] can be told apart
	 * when several grids are active.
	 */
	private int mID = ++mIDUnique;
	private boolean m_bAutoRedraw = false;
	private int m_nDelayTimeMovedCurrentCellEvent = 1500;
	private int m_nDelayTimeChangedSelectionEvent = 1500;
	/**
	 * This is a counter, not a flag, so nested programmatic scrolls stay balanced. It is nonzero
	 * while setFirstVisibleCol moves the table, and volatile so other threads see the change.
	 */
	private volatile int m_bIgnoreScrollEvents = 0;

	boolean m_bRowDeleteAllowed = true;
	boolean m_bRowInsertAllowed = true;
	
	boolean m_bUndoAvailable = true;
	
	private static int ID_TIMER_SET_FOCUS = 6;

	private DNDGrid mTable; // Platin grid instance
	
	//Set individually in various methods. Current top ROW.
	int m_nCurTopRow;

	private int m_nSelectionMode; // Selection mode as set

	/** 
	 * Determines for the given row position 'nRow' and column position 'nCol'
	 * If it is an expand/collapse Cell or not
	 *  
	 * @param point will check optionally if the click is on the correct position
	 *        within that cell For this the x position in that cell is used
	 * @return true if the user clicked on expand/collapse character
	 */
	boolean isExpandCollapseClickCell(
		Point point,
		int nRow,
		int nCol)
	{
		int nGroupExpanderID;
		GridCellStyle style;
		if (nCol != 1 // Code expander only in column 1
		|| (nRow == 0 && nCol == 0 // Not for column header
		&& point == null))
		{
			return false;
		}
		String strRowID = getRowID(nRow); // Needed for group expanders
		// Group Expander only at level lines
		if ((getTotalLineType(strRowID) & 8) == 0)
		{
			return (false); // Not expanded/collapsed
		}
		style = mTable.lookupStyleRowCol(nRow, nCol);
		// User attribute 17 holds the group expander ID; a value above zero means the cell has an
		// expander.
		nGroupExpanderID = style.getIntUserAttribute((byte) 17);
		if (nGroupExpanderID > 0)
		{
			if (point != null)
			{
				Rectangle rcCell = mTable.getCellRect(nRow, nCol, false);
				Icon arrowIcon = 
					SapGridStyles.getIcon(96); 
				int nWidthArrow = arrowIcon.getIconWidth();
				// The hit area is a strip as wide as the arrow, just left of the cell rectangle.
				// For example, cell x=100 with a 16-pixel arrow gives x=84, width 16, covering
				// pixels 84..99.
				rcCell.x -= nWidthArrow; // Arrow is on left side of cell
				rcCell.width = nWidthArrow;
				return (rcCell.contains(point));
			}
			else
			{
				// Without a point, any cell that has an expander counts as a hit.
				return true;
			}
		}
		return (false); // Not an expander
	}

	/**
	 * Gets the Current Cell Row of the *displayed* table.
	 * @return Current cell row - 0..#rows
	 */
	public int getCurrentCellRow()
	{
		// A Runnable cannot assign a local variable, so a one-element array carries the result out
		// of safeRunWait.
		final int[] result = new int[]{-1};
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				int row = mTable.getCurrentCellRow();
				// A missing current cell (negative) and the header row are both reported as 0.
				row = row > 0 ? row : 0;
				result[0] = row;
			}
		});
		
		if (isTraceOn())
		{
			traceOutput("SapGrid[" + mID + "].getCurrentCellRow()=" + result[0]);
		}			
		return result[0];
	}	

	public String getCurrentCellText() {
		final StringBuffer strResult = new StringBuffer();
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				GridCellStyle style;
				int nRow = mTable.getCurrentCellRow();
				int nCol = mTable.getCurrentCellCol();
				// Only data cells give text; a header cell or no current cell returns an empty
				// string.
				if (nRow > 0 && nCol > 0) {
					style = new GridCellStyle();
					mTable.getStyleRowCol(nRow, nCol, style);
					strResult.append(style.getValue());
				}
			}
		});
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].getCurrentCellText()='"
					+ strResult + "'");
		}
		return (strResult.toString());
	}

	public void setCurrentCellText(final String currentCellText) {
		// The value is written later, so this method returns before the cell changes.
		safeRunLater(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn())
		        {
		            traceOutput("SapGrid[" + mID + "].setCurrentCellText(" + currentCellText + ")" );
		        }
		
		        int nRow = mTable.getCurrentCellRow();
		        int nCol = mTable.getCurrentCellCol();
		        // Any non-negative position is accepted here, including row 0 and column 0.
		        if (nRow >= 0 && nCol >= 0)
		        {
		            mTable.setValueRange(nRow, nCol, currentCellText);
		        }			
			}
		});
	}	
	
	public boolean isAutoRedraw() {
		return m_bAutoRedraw;
	}

	public void setAutoRedraw(boolean autoRedraw) {
        if(isTraceOn())
        {
        	traceOutput("SapGrid[" + mID + "].setAutoRedraw(" + autoRedraw + ")");
        }
        m_bAutoRedraw = autoRedraw;
			mTable.setGridAutoscrolls(m_bAutoRedraw);
	}

	public int getFirstVisibleCol() {
		final int[] result = new int[1];
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				result[0] = mTable.getLeftCol();
			}
		});

		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].getFirstVisibleCol() = "
					+ result[0]);
		}
		return result[0];
	}

	public void setFirstVisibleCol(final int firstVisibleCol) {
		safeRunLater(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn()) {
			        traceOutput("SapGrid[" + mID + "].setFirstVisibleCol(" + firstVisibleCol + ")" );
			    }
			    // Only columns right of the frozen ones can become the left column. With 2 frozen
			    // columns, a value of 2 is ignored and 3 is applied.
			    if (firstVisibleCol > mTable.getFrozenCols())
			    {
			    	// Raise the counter before setLeftCol and lower it after, so scroll events
			    	// caused by this call are ignored. Keep the two steps paired.
			    	m_bIgnoreScrollEvents++;
			        mTable.setLeftCol(firstVisibleCol);
			        m_bIgnoreScrollEvents--;
			    }				
			}
		});
	}

	public String getFirstVisibleColID() {
		final StringBuffer result = new StringBuffer();
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				result.append(getColID(mTable.getLeftCol()));
			}
		});
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].getFirstVisibleColID='" + result
					+ "'");
		}
		return result.toString(); // First visible column
	}

	public int getFirstVisibleColIDNumeric() {
		int result = getColIDNumericFromPos(mTable.getLeftCol()).m_nColID;
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID + "].getFirstVisibleColIDNumeric='"
					+ result + "'");
		}
		return result;
	}

	public void setFirstVisibleColID(final String firstVisibleColID) {
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn()) {
					traceOutput("SapGrid[" + mID + "].setFirstVisibleColID("
							+ firstVisibleColID + ")");
				}
				int nCol = getColPosFromID(firstVisibleColID);
				if (nCol > mTable.getFrozenCols()) {
					mTable.setLeftCol(nCol);
				}				
			}
		});
	}

	/**
	 * The S variant is one lower than the table row, because table row 0 is the column header. A
	 * first visible row of 5 is returned as 4.
	 */
	public int getFirstVisibleRowS() {
		return getFirstVisibleRow() - 1;
	}

	public void setFirstVisibleRowS(int fvRow) {
        // Valid range is 0..getRowCount()-1 before the +1 shift. Values outside it throw instead
        // of being clamped.
        if (fvRow >= 0 &&
            fvRow < mTable.getRowCount())
        {
            setFirstVisibleRow(fvRow + 1);
        }
        else
        {
            throw new IllegalArgumentException(
                    "Invalid Argument: row: " + fvRow);
        }
	}

	public int getFirstVisibleRow() {
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].getFirstVisibleRow() = " + m_nCurTopRow);
        }
		return m_nCurTopRow;
	}

	public void setFirstVisibleRow(final int nNewValue) {
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn())
			    {
			        traceOutput("SapGrid[" + mID + "].setFirstVisibleRow(" + nNewValue + ")");
			    }
			        mTable.setTopRow(nNewValue);
			}

		});
	}

	public String getFirstVisibleRowID() {
		final StringBuffer result = new StringBuffer();
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				result.append(getRowID(m_nCurTopRow));				
			}
		});	
		if (isTraceOn()) 
		{
			traceOutput("SapGrid[" + mID + "].getFirstVisibleRowID='" + result + "'");
		}
		return result.toString();
	}

	public void setFirstVisibleRowID(final String firstVisibleRowID) {
		safeRunLater(new Runnable() {
			@Override
			public void run() {
				int nRow;

				if (isTraceOn())
				{
					traceOutput("SapGrid[" + mID + "].setFirstVisibleRowID(" + firstVisibleRowID
									+ ")");
				}
				nRow = getRowPosFromID(firstVisibleRowID);
				// A position of 0 or below is skipped, so the header row never becomes the top row
				// this way.
				if (nRow > 0)
				{
					mTable.setTopRow(nRow);
				}
			}
		});
		
	}

	public String getCurrentCellColID() {
		final StringBuffer strResult = new StringBuffer();
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				int nCol = mTable.getCurrentCellCol();
				if (nCol > 0)
				{
					strResult.append(getColID(nCol));
				}
			}
		});
		
		if (isTraceOn())
		{
			traceOutput("SapGrid[" + mID + "].getCurrentCellColID() = " + strResult);
		}
		return strResult.toString();
	}	

	public void setCurrentCellColID(final String currentCellColID) {
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn())
				{
					traceOutput("SapGrid[" + mID + "].setCurrentCellColID(" + currentCellColID
									+ ")");
				}
				// Only moves the column when a current row exists.
				if (mTable.getCurrentCellRow() >= 0)
				{
					int nCol = SapGrid.this.getColPosFromID(currentCellColID);
					mTable.setCurrentCellCol(nCol);
					// Pending event timers are cancelled after the programmatic move.
					killEventTimers();
				}
			}
		});
	}	
	
    public void setColWidthID(final String colId, final int width)
    {
        safeRunWait(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn())
		        {
		            traceOutput(methodTrace("setColWidthID", colId, width));
		        }
		        int nCol = getColPosFromID(colId);
		        
		        // Column position 0 is the row header, and its width is never set here.
		        if (nCol != 0)
		        {
		            // width is given in characters and converted to pixels
		            mTable.getColumn(nCol).setPreferredWidth(SapGridStyles.widthCharToPixel(mTable, width));
		        }       
			}
		});


    }
	
    public void setCurrentCellID(final String strRowID, final String strColID) {
        safeRunLater(new Runnable() {
            @Override
            public void run() {
		        if (isTraceOn())
		        {
		            traceOutput(methodTrace("setCurrentCellID", strRowID, strColID));
		        }
		        int row = SapGrid.this.getRowPosFromID(strRowID);
		        int col = SapGrid.this.getColPosFromID(strColID);
		        setCurrentCell(row, col);
	        }
        });
    }	
	
    public void setFocusToControl() {
		if (isTraceOn()) {
	        traceOutput(methodTrace("setFocusToControl"));
	    }
	    // Focus is not set at once; timer ID_TIMER_SET_FOCUS fires after 500 ms.
	    setTimer(ID_TIMER_SET_FOCUS, 500);
	}

	public String getCurrentCellRowID() {
		
		final StringBuffer strResult = new StringBuffer();
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				int nRow = SapGrid.this.getCurrentCellRow();
				// getCurrentCellRow reports both a header row and no current cell as 0, and either
				// gives an empty ID.
				if (nRow > 0)
				{
					strResult.append(getRowID(nRow));
				}				
			}
		});
		
		if (isTraceOn())
		{
			traceOutput("SapGrid[" + mID + "].getCurrentCellRowID() = " + strResult);
		}
		return strResult.toString();
	}

	public void setCurrentCellRowID(final String currentCellRowID) {
		safeRunLater(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn())
				{
					traceOutput("SapGrid[" + mID + "].setCurrentCellRowID(" + currentCellRowID
									+ ")");
				}
				int nCol = SapGrid.this.getCurrentCellCol();
				// The row is changed only while a current column exists.
				if (nCol >= 0)
				{
					int nRow = SapGrid.this.getRowPosFromID(currentCellRowID);
					mTable.setCurrentCell(nRow, nCol);
					killEventTimers();
				}				
			}
		});
	}	
	
	public int getDelayTimeChangedSelectionEvent() {
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].getDelayTimeChangedSelectionEvent() = "
                            + m_nDelayTimeChangedSelectionEvent);
        }
		return m_nDelayTimeChangedSelectionEvent;
	}

	public void setDelayTimeChangedSelectionEvent(int delayTimeChangedSelectionEvent) {
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setDelayTimeChangedSelectionEvent("
                            + delayTimeChangedSelectionEvent + ")");
        }
        m_nDelayTimeChangedSelectionEvent = delayTimeChangedSelectionEvent;
	}

	public int getDelayTimeMovedCurrentCellEvent() {
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID
					+ "].getDelayTimeMovedCurrentCellEvent() = "
					+ m_nDelayTimeMovedCurrentCellEvent);
		}
		return (m_nDelayTimeMovedCurrentCellEvent);
	}

	public void setDelayTimeMovedCurrentCellEvent(
			int delayTimeMovedCurrentCellEvent) {
		if (isTraceOn()) {
			traceOutput("SapGrid[" + mID
					+ "].setDelayTimeMovedCurrentCellEvent("
					+ delayTimeMovedCurrentCellEvent + ")");
		}
		m_nDelayTimeMovedCurrentCellEvent = delayTimeMovedCurrentCellEvent;
	}

	public final boolean isHorizontalGridLines() {
		boolean res = mTable.getDisplayHorzLines();
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].getHorizontalGridLines() = "
                            + res);
        }
		return res;
	}

	public void setHorizontalGridLines(boolean horizontalGridLines) {
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setHorizontalGridLines(" + horizontalGridLines
                            + ")");
        }
        mTable.setDisplayHorzLines(horizontalGridLines);
	}

	public int getSelectionMode() {
		// The value returned is the field, which setSelectionMode assigns inside its queued
		// runnable, not at call time.
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn()) {
					traceOutput("SapGrid[" + mID + "].getR3SelectionMode() = "
							+ m_nSelectionMode);
				}				
			}
		});
		return m_nSelectionMode;
	}

	public void setSelectionMode(final int nNewValue) {
		if (isTraceOn()) {
	        traceOutput("SapGrid[" + mID + "].setSelectionMode(" + nNewValue + ")" );
		}
	    safeRunLater(new Runnable() {
			@Override
			public void run() {
				m_nSelectionMode = nNewValue;
				// Undo is off while header visibility and selection are reset, so these steps are
				// not recorded as user edits. It must be switched back on at the end.
				mTable.setUndoEnabled(false);
				// Modes 0 and 3 show the row header; modes 1 and 2 hide it.
				switch (m_nSelectionMode)
				{
					case 0 :
						//Enable ROW HEADER visibibility.
						SapGrid.this.setRowHeaderVisible(true);
						break;
					case 1 :
						SapGrid.this.setRowHeaderVisible(false);
						break;
					case 2 :
						SapGrid.this.setRowHeaderVisible(false);
						break;
					case 3 :
						//Enable ROW HEADER visibibility.
						SapGrid.this.setRowHeaderVisible(true);
						break;
					// An unknown mode is still stored and still clears the selection, but leaves
					// the header and the selection settings unchanged.
					default :
						break;
				}
		
		        // Clear the old selection before the new selection model is applied.
		        mTable.clearSelection();
				SapGrid.this.internalSetSelectionMode(nNewValue);
				mTable.setUndoEnabled(true);
				
			}
		});
	}	

	/**
	 * Applies the selection settings for a mode without touching the header or undo.
	 */
	void internalSetSelectionMode(int nNewValue)
	{
		if (isTraceOn()) {
	        traceOutput("SapGrid[" + mID + "].internalSetSelectionMode(" + nNewValue + ")" );
		}
        switch (nNewValue)
        {
        case 0 :
            // Mode 0: whole rows and columns, multiple intervals, no cell or box selection.
            mTable.setCellSelectionEnabled(false);
            mTable.setColumnSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            mTable.setRowSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            mTable.setBoxSelectionEnabled(false);
            break;
        case 1 :
            // Mode 1: a single row at a time, with box selection enabled.
            mTable.setRowSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            mTable.setColumnSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            mTable.setCellSelectionEnabled(false);
            mTable.setBoxSelectionEnabled(true);
            break;
        case 2 :
            // Mode 2: multiple rows, with box selection enabled.
            mTable.setRowSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            mTable.setColumnSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            mTable.setCellSelectionEnabled(false);
            mTable.setBoxSelectionEnabled(true);
			break;
		case 3 :
			mTable.setRowSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			mTable.setColumnSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			// Mode 3: individual cells can be selected; box selection is off.
			mTable.setCellSelectionEnabled(true);
            mTable.setBoxSelectionEnabled(false);
			break;
		default :
			break;
        }
	}
	
	public boolean isVerticalGridLines() {
		boolean res = mTable.getDisplayVertLines();
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].getVerticalGridLines() = "
                            + res);
        }
		return res;
	}

	public void setVerticalGridLines(boolean verticalGridLines) {
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setVerticalGridLines(" + verticalGridLines
                            + ")");
        }
        mTable.setDisplayVertLines(verticalGridLines);
	}

	public void setUndoAvailable(boolean value) {
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setUndoAvailable(" + value + ")");
        }
		m_bUndoAvailable = value;
	}

	public boolean isUndoAvailable() {
		return (m_bUndoAvailable);
	}	
    /**
     * Last row header state applied by setRowHeaderVisible. It starts false, whatever column 0
     * actually shows.
     */
    boolean mRowHeaderVisible;

	public boolean isRowHeaderVisible() {
		final boolean[] result = new boolean[1];
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				result[0] = mTable.isColumnVisible(0);				
			}
		});
		
		if (isTraceOn())
		{
			traceOutput("SapGrid[" + mID + "].getRowHeaderVisible() = " + result[0]);
		}
		return (result[0]);
	}

	public void setRowHeaderVisible(final boolean rowHeaderVisible) {
		safeRunLater(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn()) {
					traceOutput("SapGrid[" + mID + "].setRowHeaderVisible("
							+ rowHeaderVisible + ")");
				}
				// Returns when the request equals the stored state. A first call with false
				// therefore does nothing, even if column 0 is visible.
				if (!(rowHeaderVisible ^ mRowHeaderVisible)) {
					return; // No change
				}

				mTable.setUndoEnabled(false);
				// Column 0 is the row header.
				mTable.setColumnVisible(0, rowHeaderVisible);

				updateTitleToolbarBorder();

				mTable.setUndoEnabled(true);
				// The state is stored only after the table change has been applied.
				mRowHeaderVisible = rowHeaderVisible;
			}
		});

	}

	public boolean isColHeaderVisible() {
		final boolean[] result = new boolean[1];
		safeRunWait(new Runnable() {
			@Override
			public void run() {
				// Row 0 is the column header.
				result[0] = mTable.isRowVisible(0);
			}
		});
		
		if (isTraceOn())
		{
			traceOutput("SapGrid[" + mID + "].isColHeaderVisible() = " + result[0]);
		}
		return result[0];
	}

	public void setColHeaderVisible(final boolean colHeaderVisible) {
		safeRunLater(new Runnable() {
			@Override
			public void run() {
				if (isTraceOn()) {
					traceOutput("SapGrid[" + mID + "].setColHeaderVisible("
							+ colHeaderVisible + ")");
				}
				// Undo is off so hiding or showing the header row is not recorded as an edit.
				mTable.setUndoEnabled(false);
				mTable.setRowVisible(0,
						colHeaderVisible);
				mTable.setUndoEnabled(true);
			}
		});
	}

	public boolean isRowDeleteAllowed() {
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].getRowDeleteAllowed() = "
                            + m_bRowDeleteAllowed);
        }
		return m_bRowDeleteAllowed;
	}

	public void setRowDeleteAllowed(boolean rowDeleteAllowed) {
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].setRowDeleteAllowed(" + rowDeleteAllowed
                            + ")");
        }
		m_bRowDeleteAllowed = rowDeleteAllowed;
	}

	public boolean isRowInsertAllowed() {
		if (isTraceOn())
        {
            traceOutput("SapGrid[" + mID + "].isRowInsertAllowed() = "
                            + m_bRowInsertAllowed);
        }
		return m_bRowInsertAllowed;
	}
}
