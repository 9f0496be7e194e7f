package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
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
import com.sap.guiservices.dataprovider.GuiRowSetOnDemand;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiGenericPropertiesI;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.control.grid.GridCellListener;
import com.sap.platin.base.control.grid.GridCellStyle;
import com.sap.platin.base.control.grid.GridColumnListener;
import com.sap.platin.base.control.grid.GridStyleFilter;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class SapGrid extends JPanel
  implements DPDataAsyncListener,
             GuiServiceUserI,
             GuiCtxMenuServiceI,
             SapToolBarListener,
             GuiScriptServiceUserI,
             SapContextMenuListener,
             GuiGenericPropertiesI,
             ActionListener,
             AdjustmentListener, GridCellListener, GridColumnListener,
             GridStyleFilter, GuiDumpStateI, GuiAmbiPropsChangeListener,
             GuiPersonasBeanContainerI, GuiPersonasDelegateI,
             PersonasStyleI, GuiPersonasUserI, GuiHostComponentServiceConsumerI, PersonasScriptCallbackI {

  boolean m_bSendSelectedCols;
  boolean m_bSendSelectedRows;


  private boolean mProcessOptCol;
  private HashMap<Integer, Boolean> m_mapOptimizeCol = new HashMap<Integer, Boolean>();

  private DPDataI m_pR3DataTableOnDemand;

  private DNDGrid                         mTable;
  int m_nCurTopRow;

  private SapToolBar mToolBar;


  /**
   * Trigger data request from the server
   */
  private void requestData(int startIdx, int endIdx) {
	if (m_pR3DataTableOnDemand == null)
	  return;
	try {
	  GuiRowSetOnDemand rowSet = m_pR3DataTableOnDemand.getDataAsRowSetOnDemand();
	  // Only ranges the row set does not already hold are requested from the server. Failures are
	  // printed and otherwise ignored.
	  if (! rowSet.isAvailable(startIdx, endIdx) ) {
		if (isTraceOn())
		  traceOutput("SapGrid["+mID+"].requestData("+startIdx+","+endIdx+")");
		rowSet.requestData(startIdx, endIdx);
	  }
	} catch (Exception e) {
	  // Ignore, data could not be requested
	  e.printStackTrace();
	}    
  }

  /**
   * Loads indexes 1 through (frozen rows + 1) * column count. For example, 2 frozen rows and 4
   * columns request 1..12.
   */
  void requestFixedRowData() {
    if (mTable.getFrozenRows() > 0 && m_pR3DataTableOnDemand != null) {
      requestData(1, (mTable.getFrozenRows() + 1) * mTable.getColumnCount());
    }
  }

  private boolean gridHasLargeNumberOfColumns() {
    return (mTable.getColumnCount() > 29);
  }
  
  int[] getRequestDataParams() {
    int nDataStart = getRequestDataStart();
    return new int[] {nDataStart, getRequestDataCount(nDataStart)};
  }

  /**
   * Each row occupies column count + 1 data slots (the row number plus its cells), and data
   * indexes are 1-based. For example, with 5 columns and top row 3 the start is 2*6+1 = 13. A top
   * row of 0 or 1 clamps to 1.
   */
  int getRequestDataStart() {
    int nStartRow = m_nCurTopRow;
    int nDataCountPerRow = mTable.getColumnCount() + 1; // to get row number, add 1
    return Math.max(((nStartRow-1)*nDataCountPerRow + 1), 1); // data indexes are 1-based
  }
  
  /**
   * Returns 0 when there is no on-demand provider, or when reading the row set fails before the
   * count is computed.
   */
  int getRequestDataCount(int nDataStart) {
    int nDataCount = 0;
    if (m_pR3DataTableOnDemand != null) {
      try {
        GuiRowSet rowSet = m_pR3DataTableOnDemand.getDataAsRowSetOnDemand();
        // for large numbers of columns, only request *one* segment/page
        int nNumberOfSegmentsToLoad = gridHasLargeNumberOfColumns() ? 1 : 2;
        int nVisibleRows = getVisibleRowCount();
        int nDataCountPerRow = mTable.getColumnCount() + 1; // to get row number, add 1
        int nDataCountPerSegment = nDataCountPerRow * nVisibleRows;
        int nTableLineCount = rowSet.getRowCount();
        nDataCount = nDataCountPerSegment * nNumberOfSegmentsToLoad;
        // limit the data count to the end of the table
        if (nDataStart + nDataCount - 1 > nTableLineCount) {
          nDataCount = nTableLineCount - nDataStart + 1; // add 1 because nDataStart is already the 1st
        }
      } catch (Exception e) {
        // Ignore, data could not be requested
        e.printStackTrace();
      }
    }
    return nDataCount;
  }  
  
  public void optimizeColID(String strColID, final boolean bIncludeHeader) {
    if (isTraceOn())
      traceOutput("SapGrid["+mID+"].optimizeColID() colID=" + strColID + ", includeheader=" + bIncludeHeader);

    final int colIndex = getColPosFromID(strColID.trim());
    optimizeCol(colIndex, bIncludeHeader);
  }
  
  public void optimizeCol(final int colIndex, final boolean isIncludeHeader) {
	  safeRunLater(new Runnable(){
		public void run() {
		if (isTraceOn())
		  traceOutput(methodTrace("optimizeCol", colIndex, isIncludeHeader));
		resizeColWidthToFit(colIndex, isIncludeHeader);
	  }
	});
  }

void resizeColWidthToFit(int col, boolean isIncludeHeader) {
	// The second argument is true only when the table has no rows.
	int prefColWidth = mTable.getPreferredColWidth(col, (mTable.getRowCount() == 0));

	final GridCellStyle cellStyle = mTable.lookupStyleRowCol(0, col);
	final int minHeaderWidth = cellStyle.getIntUserAttribute((byte) 29);
	// The header minimum width, attribute 29, only counts when the header is included and the
	// width is positive.
	if (isIncludeHeader && minHeaderWidth > 0) {
	  prefColWidth = Math.max(minHeaderWidth, prefColWidth);
	}
	
	mTable.getColumn(col).setPreferredWidth(prefColWidth + 1);
  // Remember the column and its header flag so processOptimizeCol can apply the fit again later. A
  // repeat for the same column overwrites the earlier flag.
  m_mapOptimizeCol.put(col,isIncludeHeader);
}

public void optimizeSelectedCols(final boolean isIncludeHeader) {
	  if (isTraceOn())
	      traceOutput(methodTrace("optimizeSelectedCols", isIncludeHeader));
	  safeRunLater(new Runnable(){
		public void run() {
      // One undo transaction, so all resized columns are undone together.
      mTable.startUndoTransaction();
      for (int column : mTable.getSelectedColumns()) {
        resizeColWidthToFit(column, isIncludeHeader);
      }
      mTable.commitUndoTransaction();
		}});
	}

void processOptimizeCol(){
	
	// mProcessOptCol is true only while the remembered fits are being reapplied.
	mProcessOptCol = true;
	if(m_mapOptimizeCol.size() > 0){
		for(int key : m_mapOptimizeCol.keySet())
			resizeColWidthToFit(key,m_mapOptimizeCol.get(key));
	  }
	mProcessOptCol = false;
	}

public void clearSelection() {
    safeRunWait(new Runnable(){
      public void run() {
        if (isTraceOn())
          traceOutput(methodTrace("clearSelection"));
        // The send flags are set before the selection changes programmatically.
        m_bSendSelectedCols = true;
        m_bSendSelectedRows = true;
        mTable.clearSelection();
      }});
  }

  public void beforeGenericProperties() {
	safeRunWait(new Runnable() {
	  public void run() {
	  updateModifiedDPonDemand();
	  // -1, -1 clears any drop target row and column.
	  mTable.setDropRowColumn(-1, -1);
	}});
  }

  public Hashtable<String, String> checkForGenericProperties() {
    // The capacity of 3 matches the three keys added below.
    Hashtable<String, String> theRes = new Hashtable<String, String>(3);

    theRes.put("FVRID", String.valueOf(getFirstVisibleRowIDNumeric()));
    theRes.put("FVRIDS", String.valueOf(getFirstVisibleRowIDSubNumeric()));
    theRes.put("FVCID", String.valueOf(getFirstVisibleColIDNumeric()));

    return theRes;
  }

  public void ScrollToBottom() {
		try {
			// invokeAndWait throws an Error when called on the event dispatch thread, so callers
			// must use another thread.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					mTable.setTopRow(mTable.getRowCount()-1);
				}
			});


		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

  private void checkRowPos(int nRow) {
    if (nRow >= 1 && nRow <= mTable.getRowCount()) {
      return;
    }
    throw new IllegalArgumentException("Invalid Argument: row: " + nRow);
  }

  private int checkColID(String strColID) {
    // getColPosFromID returns 0 for an unknown ID, and that is treated as invalid.
    int nCol = getColPosFromID(strColID);
    if (nCol == 0) {
      throw new IllegalArgumentException("Invalid Argument: column id: " + strColID);
    }
    return nCol;
  }

  public String getCurrentCellColumn() {
      return getCurrentCellColID();
  }

  public void setCurrentCellColumn(final String newValue) {
    // An empty string is accepted and passed through unchecked.
    if (newValue.length() > 0 &&
        getColPosFromID(newValue) == 0) {
      throw new IllegalArgumentException("Invalid Argument: column: " + newValue);
    }
    setCurrentCellColID(newValue);
  }

  public int getCurrentCellRowS() {
    // Scripting rows are 0-based, while the table's rows are 1-based.
    return getCurrentCellRow() - 1;
  }

  public void setCurrentCellRow(final int currentCellRow) {
    safeRunWait(new Runnable(){
      public void run() {
        // Nothing happens while the current row is -1.
        if (getCurrentCellRow() !=-1) {
          mTable.setCurrentCellRow(currentCellRow);
          killEventTimers();
          if(isTraceOn())
              traceOutput(methodTrace("setCurrentCellRow", currentCellRow));
        }       
      }});
  }

  public void setCurrentCellRowS(final int curCellRow) {
    setCurrentCellRow(curCellRow+1);
  }

  public GuiCollectionI getSelectedColumnsS() {
    return getSelectedColsColl();
  }

  public void setSelectedColumnsS(final GuiCollectionI selectedColumns) {
      setSelectedColsColl(selectedColumns);
  }

  public GuiCollectionI getSelectedColsColl() {
	  final GuiCollection coll = new GuiCollection();
	  safeRunWait(new Runnable(){
		public void run() {
      int[] cols = mTable.getSelectedColumns();
      for (int i = 0; i < cols.length; i++)
        if(cols[i] != 0)
                coll.add(getColID(cols[i]));
	  }});
    if (isTraceOn())
      traceOutput(methodTrace("getSelectedColsColl") + "=" + coll);
    return coll;
  }

  public void setSelectedColsColl(final GuiCollectionI newValue) {
    safeRunWait(new Runnable(){
      public void run() {
        if (isTraceOn())
          traceOutput(methodTrace("setSelectedColsColl", newValue));
        m_bSendSelectedCols = true;
        // The previous column selection is dropped first. An unknown ID then throws with only the
        // earlier IDs selected.
        mTable.removeColumnSelectionInterval(0, mTable.getColumnCount());
        int size = newValue.getLength();
        for (int i = 0; i < size; i++) {
          String strColID = (String) newValue.elementAt(i);
          int nCol = checkColID(strColID);
          mTable.addColumnSelectionInterval(nCol, nCol);
        }
	  }});
  }


  public String getSelectedRowsS() {
    return getSelectedRowsColl();
  }

  public String getSelectedRowsColl() {
    final StringBuffer coll = new StringBuffer();

	safeRunWait(new Runnable(){
		public void run() {
      int[] rows = mTable.getSelectedRows();
      int rowCount = rows.length;
      long nStart = 0;
      long nCount = 0;
      // The loop advances by the block size, so getSelectionBlockSize must return at least 1 or
      // the loop never ends.
      for (int i = 0; i < rowCount; i+=nCount) {
        nStart = rows[i];
        nCount = getSelectionBlockSize(i, rows);
        // A block of nCount rows starting at 1-based row nStart is written 0-based. For example,
        // nStart 3 and nCount 3 give "2-4", and a single row 8 gives "7".
        String newVal = (nCount == 1) ? String.format("%d", nStart-1) : String.format("%d-%d", nStart-1, nStart+nCount-2);
        if (i == 0)
          coll.append(newVal);
        else
          coll.append(",").append(newVal);
      }
	  }});
    if (isTraceOn())
      traceOutput(methodTrace("getSelectedRowColl") + "=" + coll);
    return coll.toString();
  }

  public void setSelectedRowsColl(final String newValue) {
      // An empty table is rejected here, before any work reaches the event thread.
      if (getRowCount() <= 0) {
    	  throw new IllegalArgumentException("Row count less than or equal 0");
      }
	safeRunWait(new Runnable() {
		public void run() {
      if (isTraceOn())
        traceOutput(methodTrace("setSelectedRowsColl", newValue));
      // The list is read in pairs, each an inclusive 0-based range. An odd number of entries fails
      // on the missing second value.
      List<Integer> list = collToList(newValue, ",");
      // The old selection is cleared first, so an invalid pair leaves the earlier pairs selected
      // and the rest unselected.
      mTable.removeRowSelectionInterval(1, mTable.getRowCount());
      int size = list.size();
      for (int i = 0; i < size; i += 2) {
    	  int row1 = list.get(i).intValue() + 1; // change to 1-based from 0-based
    	  int row2 = list.get(i+1).intValue() + 1; // change to 1-based from 0-based
    	  checkRowPos(row1);
    	  checkRowPos(row2);
          mTable.addRowSelectionInterval(row1, row2);

      }
	  }});

  }

  public void setSelectedCellsColl(final GuiCollectionI newValue) {
    safeRunWait(new Runnable(){
      public void run() {
    	if(isTraceOn())
    		traceOutput(methodTrace("setSelectedCellsColl", newValue));
        mTable.removeSelectionInterval(1, 1, mTable.getRowCount(), mTable.getColumnCount());
        int size = newValue.getLength();
        for (int i = 0; i < size; i++) {
          String strItem = (String) newValue.elementAt(i);
          if (strItem.length() > 0) {
            // Items have the form "row,columnID" with a 0-based row. Empty items and items without
            // a comma, or with a leading comma, are skipped. A non-numeric row throws
            // NumberFormatException.
            int nPosComma = strItem.indexOf(',');
            if (nPosComma > 0) {
              String strRow = strItem.substring(0, nPosComma);
              String strCol = strItem.substring(nPosComma + 1);
              int nRow = Integer.valueOf(strRow).intValue() + 1;
              int nCol = checkColID(strCol);
              checkRowPos(nRow);
              mTable.addSelectionInterval(nRow, nCol, nRow, nCol);
            }
          }
        }

        killEventTimers();
    }});
   }

  public GuiCollectionI getSelectedCellsColl() {
    final GuiCollectionI coll = new GuiCollection();
    safeRunWait(new Runnable(){
      public void run() {
	      int[][] selCells = mTable.getSelectedCells();
	      for (int[] cell : selCells) {
	    	  String strItem = String.format("%d,%s", cell[0]-1, getColID(cell[1]) );
	    	  coll.add(strItem);
	      }
      }
    });
    if (isTraceOn())
	  traceOutput(methodTrace("getSelectedCellsColl") + " " + coll);
    return coll;
 }

  public void setSelectedRowsS(String selectedRows) {
      setSelectedRowsColl(selectedRows);
  }

  public String getFirstVisibleColumn() {
      return getFirstVisibleColID();
  }


  public void setFirstVisibleColumn(String firstVisibleColumn) {
    setFirstVisibleColID(firstVisibleColumn);
  }

  public GuiCollectionI getSelectedCellsS() {
      return getSelectedCellsColl();
  }

  public void setSelectedCellsS(GuiCollectionI coll) {
      setSelectedCellsColl(coll);
  }

  public GuiCollectionI getColumnOrder() {
    final GuiCollection coll = new GuiCollection();
    safeRunWait(new Runnable(){
	  public void run() {
      int colCount = mTable.getColumnCount();
      for (int i = 1; i <= colCount; i++)
        coll.add(getColID(i));
    }});
    if (isTraceOn())
      traceOutput(methodTrace("getColumnOrder") + " " + coll);
    return coll;
  }

  public void setColumnOrder(final GuiCollectionI coll) {
	safeRunWait(new Runnable() {
	  public void run() {
      if (isTraceOn())
        traceOutput(methodTrace("setColumnOrder", coll));
      int collLength = coll.getLength();
      ArrayList<String> setCols = new ArrayList<String>(collLength);
      for (int i = 0; i < collLength; i++) {
        // Duplicates are rejected before any column is moved, so a bad list leaves the order
        // unchanged.
        String strItem = coll.elementAt(i).toString();
        if (setCols.indexOf(strItem) != -1)
          throw new IllegalArgumentException("Illegal argument: duplicated columns found");
        setCols.add(strItem);
      }

      // Columns are placed one by one into slot i+1 in list order. A column already in its slot is
      // not moved.
      for (int i = 0; i < collLength; i++) {
        String strItem = setCols.get(i);
        int nPos = checkColID(strItem);
        if (nPos != i+1) {
          mTable.moveColumns(nPos, nPos, i+1);
        }
       }
	}});
  }

  public int getToolbarButtonCount() {
      // A one-element array carries the value out of the Runnable, since captured locals must be
      // final.
      final int [] result = new int[1];
      safeRunWait(new Runnable(){
        public void run() {
          result[0] = mToolBar.getButtonCount();
        }
      });
      if (isTraceOn())
       traceOutput(methodTrace("getToolbarButtonCount") + "=" + result[0]);
      return result[0];
  }

  /**
   * The frozen count equals the number of leading columns whose header style attribute 6 has 0x800
   * set. If every column has it, all columns are frozen.
   */
  void rearrangeFrozenCols() {
    GridCellStyle style = new GridCellStyle();
    int nColStyle = 0;
    int nCol = 1;
    int colCount = mTable.getColumnCount();
    for (nCol = 1; nCol <= colCount; nCol++) {
      mTable.getStyleRowCol(0, nCol, style);
      nColStyle = style.getIntUserAttribute((byte) 6);
      // the leading columns with flag 0x800 set are frozen
      if ((nColStyle & 0x800) == 0) break;
    }

    final int nLeftColOld = mTable.getLeftCol();
    final int nFrozenColsOld = mTable.getFrozenCols();
    final int nFrozenColsNew = nCol - 1;

    if (nFrozenColsNew != nFrozenColsOld) {
      mTable.setFrozenCols(nFrozenColsNew);
      // Shift the left column by the change in frozen columns. For example, going from 1 to 3
      // frozen moves the left column from 5 to 7.
      mTable.setLeftCol(nLeftColOld + (nFrozenColsNew - nFrozenColsOld));
    }
  }

  public int getRowCount() {
      final int [] result = new int[1];
      safeRunWait(new Runnable(){
        public void run() {
          result[0] = mTable.getRowCount();
        }
      });
      if (isTraceOn())
       traceOutput(methodTrace("getRowCount") + "=" + result[0]);
      return result[0];
  }

  public int getColCount() {
      final int [] result = new int[1];
      safeRunWait(new Runnable(){
        public void run() {
          result[0] = mTable.getColumnCount();
        }
      });
      if (isTraceOn())
          traceOutput(methodTrace("getColCount") + "=" + result[0]);
      return result[0];
  }

  public int getColumnCount() {
      return getColCount();
  }

  public int getFrozenColumnCount() {
      return getFixedCols();
  }

  public String getSelectionModeS() {
	  int mSelMode = getSelectionMode();
	  if (mSelMode == 2) return "ListboxMultiple";
	  if (mSelMode == 1) return "ListboxSingle";
	  if (mSelMode == 0) return "RowsAndColumns";
	  // Any mode other than 0, 1 or 2 is reported as "Free".
	  return "Free";
  }

  public void setCurrentCell(int row, String column){
      // A row of -1 is allowed and becomes 0. An empty or null column skips the ID check.
      if ( (row < -1 || row > mTable.getRowCount()) ||
      		(column != null && column.length() > 0 &&
          		getColPosFromID(column) == 0)) {
           throw new RuntimeException("Invalid Arguments");
      }
      setCurrentCellRowPosColID(row+1, column);
  }

  public GuiCollectionI getColTitles(final String colID){
      final GuiCollection coll = new GuiCollection();
      safeRunWait(new Runnable(){
        public void run() {
		  // Title attributes 21 to 24 are read in order, and null ones are skipped, so the result
		  // holds 0 to 4 titles.
		  GridCellStyle style = mTable.lookupStyleRowCol(0, checkColID(colID));	
		  String strColTitle = style.getStringUserAttribute((byte) 21);
		  if(strColTitle != null)
			coll.add(strColTitle);
		  strColTitle = style.getStringUserAttribute((byte) 22);
		  if(strColTitle != null)
			coll.add(strColTitle);
		  strColTitle = style.getStringUserAttribute((byte) 23);
		  if(strColTitle != null)
			coll.add(strColTitle);
		  strColTitle = style.getStringUserAttribute((byte) 24);
		  if(strColTitle != null)
			coll.add(strColTitle);	
        }
      });
      if(isTraceOn())
       traceOutput(methodTrace("getColTitles", colID) + "=" + coll);	  
	  return coll;
  }

  /**
   * Each instance takes the next value of the shared counter. This number tags its trace output.
   */
  private int mID = ++mIDUnique;
}
