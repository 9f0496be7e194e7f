package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.components.controls.advancedGrid.data.RowID;
import com.sap.components.controls.toolBar.DropDownClickedEvent;
import com.sap.components.controls.toolBar.FunctionSelectedEvent;
import com.sap.components.controls.toolBar.SapToolBarListener;
import com.sap.guiservices.GuiCtxMenuServiceI;
import com.sap.guiservices.GuiDumpStateI;
import com.sap.guiservices.GuiHostComponentServiceConsumerI;
import com.sap.guiservices.GuiPersonasBeanContainerI;
import com.sap.guiservices.GuiPersonasDelegateI;
import com.sap.guiservices.GuiPersonasUserI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.dataprovider.DPDataAsyncListener;
import com.sap.guiservices.events.GuiEncEvent;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.misc.GuiGenericPropertiesI;
import com.sap.guiservices.misc.GuiPersonasI;
import com.sap.guiservices.scripting.base.GuiScriptEntryI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.control.grid.GridCellListener;
import com.sap.platin.base.control.grid.GridColumnListener;
import com.sap.platin.base.control.grid.GridStyleFilter;
import com.sap.platin.r3.personas.PersonasScriptCallbackI;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.personas.api.PersonasGuiGridViewI;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnCellDoubleClickEvent;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnConditionalFormatEvent;
import com.sap.platin.r3.personas.event.GuiLocalPersonasOnSelectEvent;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.Vector;
import javax.swing.JPanel;

/**
 * Swing panel that wraps the DNDGrid table. It passes grid, toolbar and context-menu input on to
 * SapGridListeners and Personas scripts, and records script actions.
 */
public class SapGrid extends JPanel implements DPDataAsyncListener,GuiServiceUserI,GuiCtxMenuServiceI,
		SapToolBarListener, GuiScriptServiceUserI,SapContextMenuListener,GuiGenericPropertiesI,
		ActionListener,AdjustmentListener,GridCellListener,GridColumnListener,
		GridStyleFilter,GuiDumpStateI,GuiAmbiPropsChangeListener,GuiPersonasBeanContainerI,GuiPersonasDelegateI,
		PersonasStyleI,GuiPersonasUserI,GuiHostComponentServiceConsumerI,PersonasScriptCallbackI {
	
    /**
     * Each instance takes the next value of the shared static counter, so trace lines of several
     * grids can be told apart.
     */
    private int mID = ++SapGrid.mIDUnique;
    private Vector<SapGridListener> mSapGridListeners = new Vector<>();
    /**
     * Delay passed with ID_TIMER_CHANGED_SELECTION to setTimer when the onSelect script callback
     * returns.
     */
    private int m_nDelayTimeChangedSelectionEvent = 1500;
    String m_strDroppedFiles;
    /**
     * Timer id used only for the delayed changed-selection event.
     */
    private static int ID_TIMER_CHANGED_SELECTION = 2;
    private DNDGrid mTable;
    private PersonasGuiGridViewI mPersonasDelegate;
    private GuiPersonasI mPersonasService;
    private String mCurCFScriptId;
	
	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//			Script Handling - Record
	//
	////////////////////////////////////////////////////////////////////////////////////////////////
	
	class MoveRowsAction implements GridAction {
		
		private int mFromRow;
		private int mToRow;
		private int mDestRow;
		
		public MoveRowsAction(int fromRow,int toRow,int destRow) {
			
			mFromRow = fromRow;
			mToRow = toRow;
			mDestRow = destRow;
		}
		
		public void onRecordChanges(GuiScriptEventI scriptEvent) {
			// Parameters are added in the order from, to, destination. Replaying the entry depends
			// on that order.
			GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1,"moveRows"); 
			entry.addParameter(mFromRow);
			entry.addParameter(mToRow);
			entry.addParameter(mDestRow);
			scriptEvent.addScriptEntry(entry);
		}
			
	}
	
	class ModifyCellAction implements GridAction {
		
		private int mRow;
		private String mColumnId;
		private String mStrValue;
		
		public ModifyCellAction(int row,String colId,String value) {
			mRow = row;
			mColumnId = colId;
			mStrValue = value;
		}

		public void onRecordChanges(GuiScriptEventI scriptEvent) {
			GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1,"modifyCell"); 
		
			entry.addParameter(mRow);
			entry.addParameter(mColumnId);
			entry.addParameter(mStrValue);
			scriptEvent.addScriptEntry(entry);
		}

		public boolean equals(Object obj) {
			
			if (obj instanceof ModifyCellAction ) {
				ModifyCellAction action = (ModifyCellAction)obj;
				
				// Equality looks only at row and column, never at the new text, so two edits of
				// one cell compare equal whatever their values. A null column id here throws.
				return ((mRow==action.mRow) && (mColumnId.equals(action.mColumnId)));
			}
			else 
				return false;
		}
		

		
	}
	
	
	class SetColWidthAction implements GridAction {
		
		private String mColId;
		private int mWidth;
	
		
		public SetColWidthAction(String colId,int width) {
			mColId = colId;
			mWidth = width;
		}
		public void onRecordChanges(GuiScriptEventI scriptEvent) {
			GuiScriptEntryI entry = getGuiScriptService().createScriptEntry(1,"setColumnWidth"); 
			entry.addParameter(mColId);
			entry.addParameter(mWidth);
			scriptEvent.addScriptEntry(entry);
			
		}

		public boolean equals(Object obj) {
			
			if (obj instanceof SetColWidthAction) {
				// Equality looks only at the column id, so two width changes for one column
				// compare equal whatever their widths.
				return ((mColId.equals(((SetColWidthAction)obj).mColId)));
			}
			else
				return false;
		}

	}
	

    /*! 
     * Returns internal row id for row at current position. 
     * @param row    Current position
     */
    public String getRowIDFromPos(int row) {
    	// A one-element array lets the anonymous Runnable hand back its value. result[0] is read
    	// only after safeRunWait returns, so this relies on r having run by then.
    	final String[] result = new String[1];
    	Runnable r = new Runnable() {
        	public void run() {
        		result[0] = getRowID(row);
        	}
        };
        safeRunWait(r);        
        
        if(SapGrid.isTraceOn()) {
            SapGrid.traceOutput(methodTrace("getRowIDFromPos", row) + "=" + result[0]);
        }

        return result[0];
    }

    public int getCellMaxLengthS(int row,String strColID) {
    	// Adds one to the row before delegating, so row 0 here queries row 1 of getCellMaxLength.
    	return getCellMaxLength(row+1,strColID);
    }
    
	/**
	 * Counts the run of adjacent indexes starting at startIdx. A run goes on while each value
	 * exceeds the one before by at most one. For example {2,3,4,7} from index 0 gives 3. The
	 * result is at least 1 even when startIdx is the last index.
	 */
	private int getSelectionBlockSize(int startIdx,int[] selectedIndexes) {
		
		
		int size = 1;
		int i = startIdx + 1;
	    while ( (i < selectedIndexes.length)) {
	    	if ((selectedIndexes[i] - selectedIndexes[i-1] > 1)) 
	    		break;
	    	i++;
	    	size++;
	    }
		
		
		return size;
	}
    
   	/**
   	 * Counts the lines of the best plain text flavor on the system clipboard. Gives 0 when no such
   	 * flavor exists. On a read error it keeps the lines counted so far. A final line terminator
   	 * adds no line, so "a\nb\n" counts 2.
   	 */
   	private int getRowsInClipboard() {
		
		int rowCount = 0;
	    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard(); 

		   
	    DataFlavor[] flavors = clipboard.getAvailableDataFlavors();
	    DataFlavor df = GridTransferHandler.selectBestPlainTextFlavor(flavors);
	    if (df!=null) {
	    	try { 
	    				    		
		       	java.io.Reader tr = df.getReaderForText(clipboard.getContents(mTable));
		    	BufferedReader br = new BufferedReader(tr);
		    	  do {
		    		  
		    		  if(br.readLine()== null) {
		    			  break;
		    		  }
		    		  else
		    			  rowCount++;
		    	  } while(true);
		    	
		      }
		    catch (java.awt.datatransfer.UnsupportedFlavorException e1) {
		    	e1.printStackTrace();
		           
		    }	
			catch (IOException e2) {
				e2.printStackTrace();
			} 
		       
	    }

	    return rowCount;
	}

    
    public void functionSelected(FunctionSelectedEvent fs) {
        
        String theFCode = fs.getFCode();
        
        if(SapGrid.isTraceOn()) {
            SapGrid.traceOutput("SapGrid[" + mID + "].functionSelected - '" + theFCode + "'");
        }
        
        // Function codes with the "&LOCAL&" prefix run here and never reach the listeners.
        if(theFCode.startsWith("&LOCAL&")) {
        	executeLocalCommand(theFCode);
        }
        else {
        	// fire for current java listeners
        	int functionSelectedEventTrigger = fs.getTrigger();
            // Trigger 1 means a toolbar button click. Any other value is handled as a menu
            // selection.
            if(functionSelectedEventTrigger == 1) {
                fireToolBarButtonClicked(fs);
            }
            else {
                fireToolBarMenuSelected(fs);
            }
        }
    }
    
    
    /**
     * The first listener that returns a non-null event wins. Gives null when there are no
     * listeners or none answers.
     */
    public GuiEncEvent getEventFunctionSelected(FunctionSelectedEvent e) {
    	GuiEncEvent guiEncEvent = null;
    	int i=0;
    	while(guiEncEvent == null && i < mSapGridListeners.size()) {
        	guiEncEvent = ((SapGridListener)mSapGridListeners.elementAt(i)).getToolBarButtonClicked(e);
        	i++;
        }
    	return guiEncEvent;
    }
    
    public void dropDownClicked(DropDownClickedEvent e) {
    	fireToolBarMenuButtonClicked(e);
    }
    
    /**
     * As in getEventFunctionSelected, the first non-null answer wins, and the result is null if
     * none answers.
     */
    public GuiEncEvent getEventDropDownClicked(DropDownClickedEvent e) {
    	GuiEncEvent guiEncEvent = null;
    	int i=0;
    	while(guiEncEvent == null && i < mSapGridListeners.size()) {
        	guiEncEvent = ((SapGridListener)mSapGridListeners.elementAt(i)).getToolBarMenuButtonClicked(e);
        	i++;
        }
    	return guiEncEvent;
    }
    
    public void fireToolBarMenuButtonClicked(DropDownClickedEvent inEvent) {
        for(int i=0; i< mSapGridListeners.size(); i++) {
            ((SapGridListener)mSapGridListeners.elementAt(i)).handleToolBarMenuButtonClicked(inEvent);
        }               
    } 
        
   
    public void fireToolBarButtonClicked(FunctionSelectedEvent fse) {
        for(int i=0; i< mSapGridListeners.size(); i++) {
            ((SapGridListener)mSapGridListeners.elementAt(i)).handleToolBarButtonClicked(fse);
        }
       
    }
    
    
    public void fireToolBarMenuSelected(FunctionSelectedEvent fse) {
        for(int i=0; i< mSapGridListeners.size(); i++) {
            ((SapGridListener)mSapGridListeners.elementAt(i)).handleToolBarMenuSelected(fse);
        }        
    }

    public void fireTotalClickRowCol(String strRow,String strCol,int nRow,int nCol,int nRowID,int nColID,int nRowIDSub) {
        if (SapGrid.isTraceOn()) 
        	SapGrid.traceOutput(this.methodTrace("fireTotalClickRowCol",strRow,strCol,nRow,nCol,nRowID,nColID) );

        GuiScriptEntryI entry = createScriptEntry("pressTotalRowCurrentCell");
        // The payload order is row, column, their numeric positions, the numeric row and column
        // ids, then the sub row id.
        SapGridEvent sge = new SapGridEvent(this, new Object[] {strRow,strCol,nRow,nCol,nRowID,nColID,nRowIDSub},entry);
        
        // The for-each loops over the Vector fail fast, so a listener must not add or remove grid
        // listeners while it is being notified.
        for(SapGridListener l : mSapGridListeners) {
        	l.handleTotalClickRowCol(sge);
		}
    }

    public void scriptCallback(Object context,String result) {
    	// The context is the Object[] built in firePersonasOnSelect or
    	// firePersonasOnCellDoubleClick, and element 0 names the event. Boolean.valueOf gives
    	// false for anything but "true" in any case, including null, so such a result never
    	// consumes.
    	boolean consume = (Boolean.valueOf(result)).booleanValue();
    	String contextStr = ((Object[]) context)[0].toString();
    	
    	if (contextStr.equals("onSelect")){
			// For onSelect the consume flag is ignored, and the changed-selection timer is always
			// started.
			setTimer(ID_TIMER_CHANGED_SELECTION, m_nDelayTimeChangedSelectionEvent);
    	}
    	else if (contextStr.equals("onCellDoubleClick")){
    		if (!consume ){
    			// Adds one to the row from the context array before the position lookups, e.g. a
    			// Personas row of 0 looks up position 1.
    			int nRow = ((Integer)((Object[]) context)[1]).intValue() + 1;
    			String colId = ((Object[]) context)[2].toString();
    			RowID oRowID = getRowIDNumericFromPos(nRow);
    			// The column id is turned into its position before the numeric column id is taken
    			// from that position.
    			fireDoubleClickRowCol(getRowID(nRow), colId, oRowID.m_nRowID, getColIDNumericFromPos(getColPosFromID(colId)).m_nColID, oRowID.m_nRowIDSub);
     		}
    	}
    }
    
    /*
     * **************************************************************************
     * * Functions for Personas events
     * **************************************************************************
     */
	public void firePersonasOnConditionalFormat(){
        if (SapGrid.isTraceOn()){
    		traceOutput("SapGrid[" + mID + "].firePersonasOnConditionalFormat()");
    	}

		// Uses whatever conditional-format script id is current in mCurCFScriptId when this fires.
		GuiLocalPersonasOnConditionalFormatEvent event = new GuiLocalPersonasOnConditionalFormatEvent(mPersonasService.getBeanParentContainer(), mCurCFScriptId);
		mPersonasService.firePersonasEvent(event); 		
	}
 
	public void firePersonasOnSelect() {
        if (SapGrid.isTraceOn()){
    		traceOutput("SapGrid[" + mID + "].firePersonasOnSelect()");
    	}
            
	    // The context {"onSelect"} is what scriptCallback matches when the script answers.
	    GuiLocalPersonasOnSelectEvent event = new GuiLocalPersonasOnSelectEvent(mPersonasService.getBeanParentContainer(), mPersonasDelegate.getOnSelect(), null, mPersonasService.getPersonasId(), new Object[]{"onSelect"});
	    mPersonasService.firePersonasEvent(event); 		
	}
	
	public void firePersonasOnCellDoubleClick(int row, String colName,String cellValue){
		// The context array must keep this order because scriptCallback reads the row at index 1
		// as an Integer and the column name at index 2.
		GuiLocalPersonasOnCellDoubleClickEvent event = new GuiLocalPersonasOnCellDoubleClickEvent(mPersonasService.getBeanParentContainer(), mPersonasDelegate.getOnCellDoubleClick(), mPersonasService.getPersonasId(), row, colName, cellValue, new Object[]{"onCellDoubleClick", row, colName });
		mPersonasService.firePersonasEvent(event); 
	}

    public void fireDropFiles() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput(this.methodTrace("fireDropFiles", m_strDroppedFiles));

        // The payload is m_strDroppedFiles, which must be set before this call. It has no script
        // entry.
        SapGridEvent sge = new SapGridEvent(this, new Object[] {m_strDroppedFiles}, null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleDropFiles(sge);
        }
    }

    public void fireF4() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireF4");

        GuiScriptEntryI entry = createScriptEntry("pressF4");
        SapGridEvent sge = new SapGridEvent(this, new Object[0], entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleF4(sge);
        }
    }

    public void fireAction(String key) {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput(this.methodTrace("fireAction", key));

        SapGridEvent sge = new SapGridEvent(this, new Object[] {key}, null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleAction(sge);
        }
    }

    public void fireF1() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireF1");

        GuiScriptEntryI entry = createScriptEntry("pressF1");
        SapGridEvent sge = new SapGridEvent(this, new Object[0], entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleF1(sge);
        }
    }

    public void fireEnter() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireEnter");

        GuiScriptEntryI entry = createScriptEntry("pressEnter");
        SapGridEvent sge = new SapGridEvent(this, new Object[0], entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleEnter(sge);
        }
    }

    public void fireHScroll() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput(this.methodTrace("fireHScroll"));

        SapGridEvent sge = new SapGridEvent(this, new Object[0], null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleHScroll(sge);
        }
    }

    public void fireVScroll() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput(this.methodTrace("fireVScroll"));

        SapGridEvent sge = new SapGridEvent(this, new Object[0], null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleVScroll(sge);
        }
    }

    public void fireSOS() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput(this.methodTrace("fireSOS"));

        SapGridEvent sge = new SapGridEvent(this, new Object[0], null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleSOS(sge);
        }
    }

    public void fireCopyClipboardFailed() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput(this.methodTrace("fireCopyClipboardFailed"));

        SapGridEvent sge = new SapGridEvent(this, new Object[0], null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleCopyClipboardFailed(sge);
        }
    }

    public void fireMoveRows(int nFromRow, int nToRow, int nDestRow) {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput(this.methodTrace("fireMoveRows"));

        // The move is stored as a GridAction before the listeners are notified. The event itself
        // carries no script entry.
        insertGridAction(new MoveRowsAction(nFromRow, nToRow, nDestRow));
        SapGridEvent sge = new SapGridEvent(this, new Object[] {nFromRow, nToRow, nDestRow}, null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleMoveRows(sge);
        }
    }

    public void fireModified() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireModified");

        GuiScriptEntryI entry = createScriptEntry("triggerModified");
        SapGridEvent sge = new SapGridEvent(this, new Object[0], entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleModified(sge);
        }
    }

    public void fireMoveCols(int fromCol, int toCol, int destCol) {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput(this.methodTrace("fireMoveCols", fromCol, toCol, destCol));

        SapGridEvent sge = new SapGridEvent(this, new Object[] {fromCol, toCol, destCol}, null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleMoveCols(sge);
        }
    }

    public void fireContextMenu() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput(this.methodTrace("fireContextMenu"));

        GuiScriptEntryI entry = createScriptEntry("contextMenu");
        SapGridEvent sge = new SapGridEvent(this, new Object[0], entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleContextMenu(sge);
        }
    }

    public void fireContextMenuSelected(String functionCode) {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireContextMenuSelected(functionCode=" + functionCode + ")");

        GuiScriptEntryI entry = createScriptEntry("selectContextMenuItem");
        // The function code goes into the script entry as well as into the event payload.
        entry.addParameter(functionCode);
        SapGridEvent e = new SapGridEvent(this, new Object[] {functionCode}, entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleContextMenuSelected(e);
        }
    }

    public void fireDelayedChangedSelection() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput(this.methodTrace("fireDelayedChangedSelection"));

        GuiScriptEntryI entry = createScriptEntry("selectionChanged");
        SapGridEvent e = new SapGridEvent(this, new Object[0], entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleDelayedChangedSelection(e);
        }
    }

    public void fireDelayedMovedCurrentCell() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireDelayedMovedCurrentCell");

        GuiScriptEntryI entry = createScriptEntry("currentCellMoved");
        SapGridEvent e = new SapGridEvent(this, new Object[0], entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleDelayedMovedCurrentCell(e);
        }
    }

    /**
     * Sends the same notification as fireDelayedMovedCurrentCell but without a script entry.
     */
    public void handleDelayedMovedCurrentCell() {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].handleDelayedMovedCurrentCell()");

        SapGridEvent e = new SapGridEvent(this, new Object[0], null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleDelayedMovedCurrentCell(e);
        }
    }

    public void fireDoubleClickRowCol(String strRow, String strCol, int nRowID, int nColID, int nRowIDSub) {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireDoubleClickRowCol(" + strRow + "," + strCol + "," + nRowID + ","
        			+ nColID + "," + nRowIDSub);

        GuiScriptEntryI entry = createScriptEntry("doubleClickCurrentCell");
        SapGridEvent sge = new SapGridEvent(this, new Object[] {strRow, strCol, nRowID, nColID, nRowIDSub}, entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleDoubleClickRowCol(sge);
        }
    }

    public void fireDoubleClickColSeparator(String strColId, int nColID) {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireDoubleClickColSeparator(" + strColId + "," + nColID);

        for(SapGridListener l : mSapGridListeners) {
        	// Unlike the other fire methods, each listener gets its own event instance.
        	l.handleDoubleClickColSeparator(new SapGridEvent(this, new Object[] {strColId, nColID}, null));
        }
    }

    public void fireClickRowCol(String strRow, String strCol, int nRowID, int nColID, int nRowIDSub) {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireClickRowCol");

        GuiScriptEntryI entry = createScriptEntry("clickCurrentCell");
        SapGridEvent sge = new SapGridEvent(this, new Object[] {strRow, strCol, nRowID, nColID, nRowIDSub}, entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleClickRowCol(sge);
        }
    }

    public void fireButtonClickRowCol(String strRowID, String strColID, int nRowID, int nColID, int nRowIDSub) {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireButtonClickRowCol");

        GuiScriptEntryI entry = createScriptEntry("pressButtonCurrentCell");
        SapGridEvent sge = new SapGridEvent(this, new Object[] {strRowID, strColID, nRowID, nColID, nRowIDSub}, entry);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleButtonClickRowCol(sge);
        }
    }

    public void fireSetColWidth(String strColID, int nWidth) {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireSetColWidth");

        // Recorded as a GridAction, so the event passes no script entry of its own.
        insertGridAction(new SetColWidthAction(strColID, nWidth));
        SapGridEvent sge = new SapGridEvent(this, new Object[] {strColID, nWidth}, null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleSetColWidth(sge);
        }
    }

    public void fireModifyCell(int nRow, String strColID, String cellText) {
        if (SapGrid.isTraceOn())
        	SapGrid.traceOutput("SapGrid[" + mID + "].fireModifyCell");

        // Recorded as a GridAction before listeners run, and the event carries no script entry.
        insertGridAction(new ModifyCellAction(nRow, strColID, cellText));
        SapGridEvent sge = new SapGridEvent(this, new Object[] {nRow, strColID, cellText}, null);
        for(SapGridListener l : mSapGridListeners) {
        	l.handleModifyCell(sge);
        }
    }

}
