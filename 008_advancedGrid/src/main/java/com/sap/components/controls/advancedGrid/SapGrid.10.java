package com.sap.components.controls.advancedGrid;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.components.controls.advancedGrid.data.Cell;
import com.sap.components.controls.advancedGrid.data.DataTableLine;
import com.sap.components.controls.advancedGrid.data.TotalLineInfo;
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
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentListener;
import java.util.HashMap;
import javax.swing.JPanel;
import javax.swing.undo.UndoManager;

public class SapGrid extends JPanel implements DPDataAsyncListener, GuiServiceUserI, GuiCtxMenuServiceI, 
                                               SapToolBarListener, GuiScriptServiceUserI, SapContextMenuListener, GuiGenericPropertiesI,
											   ActionListener, AdjustmentListener, GridCellListener, GridColumnListener, 
											   GridStyleFilter, GuiDumpStateI, GuiAmbiPropsChangeListener, GuiPersonasBeanContainerI, GuiPersonasDelegateI, PersonasStyleI,
											   GuiPersonasUserI, GuiHostComponentServiceConsumerI, PersonasScriptCallbackI  {
	/**
	 * Taken from mIDUnique after incrementing it. It tells grid instances apart in trace output.
	 */
	private int mID = ++mIDUnique;
	private boolean                     m_bTotalLinesAbove                       = false;
	int                                 m_nColException;
	/**
	 * Counted rather than a flag, so nested suppressions balance by increment and decrement.
	 */
	private volatile int				m_bIgnoreScrollEvents					 = 0;
	boolean                             m_bButtonsInGrid                         = false;
	private int 						m_nHighestRowID							 = 0;
	private int 						m_nHighestRowIDLastSet					 = 0;
	private HashMap<Integer,Boolean> 	m_mapOptimizeCol                       = new HashMap<Integer,Boolean>();
	private HashMap<String, Character> 	m_ColumnDatatype					   = new HashMap<String, Character>();
	private HashMap<String, SapGridColumn> mPersonasColumns;
	private DPDataI 					m_pRowIDNumericOnDemand                = null;
	private int                         m_nHandleDataTableOnDemand       = 0;
	private DPDataI 					m_pR3DataTableOnDemand                 = null;
	private int                         m_nHandleRowIDNumericOnDemand    = 0;
    private DNDGrid                     mTable;
    
    private HashMap<Cell, Integer>         m_ErrorCells              = new HashMap<Cell, Integer>();
    int                                 m_nCurTopRow              = 0;
    int                                 m_nColMergeStart          = 0;

    UndoManager mUndoManager;

   private String getRowID( int nRow )
    {
    	String strRowID = "";
    	// Row 0 has no style entry of its own, so it gets a fixed ID string.
    	if ( nRow == 0 )
    		strRowID = "                       0000000000";
    	else
    	{
    		GridCellStyle oStyleRow = new GridCellStyle();
    		
    		// Falls back to an empty ID when the row has no style. Callers treat "" as "not a
    		// total line".
    		if ( mTable.getStyleRowCol( nRow, 0, oStyleRow ) )
    			strRowID = oStyleRow.getStringUserAttribute((byte) 5);
    	}
    	
    	return strRowID;
    }
    
    /**
     * Inserts lines delivered by the data provider into the grid
     *
     * @param handle table handle
     * @param startIndex index of the first line
     * @param numLines number of lines
     */
    public void insertLines(final int handle, int startIndex, final int numLines ) 
    {
        if( isLocalOperationLock() ) {
            return;
        }

    	if ( isTraceOn() ) 
    		traceOutput("SapGrid[" + mID + "].insertLines() handle=" + handle
    				+ ", startIndex=" + startIndex
    				+ ", numLines=" + numLines);

        // Lines for any handle other than the two on-demand tables are ignored.
        if ( handle != m_nHandleDataTableOnDemand && handle != m_nHandleRowIDNumericOnDemand ) {
        	if ( isTraceOn() ) 
        		traceOutput("SapGrid[" + mID + "].insertLines() handle=" + handle
        				            + ": ERROR: Table handle mismatch ");
        	return;
        } 
        
		if (  mTable.getColumnCount() == 0 ) 
        {
        	if ( isTraceOn() ) 
        		traceOutput("SapGrid[" + mID + "].insertLines() handle=" + handle
        				            + ": ERROR: No columns in table ");

            return;
        }
        

        if ( handle == m_nHandleDataTableOnDemand )
        {
	        if ( m_pR3DataTableOnDemand == null ) 
	        {
	        	if ( isTraceOn() ) 
	        		traceOutput("SapGrid[" + mID + "].insertLines() handle=" + handle
	        				            + ": ERROR: Data object is NULL ");

	            return;
	        }        
	    	
	        final GuiRowSet rowSet;
	        try 
	        {
	            rowSet = m_pR3DataTableOnDemand.getDataAsRowSetOnDemand();
	        }
	        catch( Exception e ) 
	        {
                e.printStackTrace();
	        	if ( isTraceOn() ) 
	        		traceOutput("SapGrid[" + mID + "].insertLines() handle=" + handle
	        				+ ": ERROR: Access to table failed ");
	            return;
	        }

	        // run the entire table processing loop on the GUI thread
	        safeRunWait(new Runnable() {
		        public void run() 
		        {
		        	// Checked before undo is switched off, so returning here leaves nothing to
		        	// restore.
		        	if ( numLines <= 0 )
		        	{
			        	if ( isTraceOn() ) 
			        		traceOutput("SapGrid[" + mID + "].insertLines() handle=" + handle
			        				            + ": ERROR: Table contains no data ");
			        	return;				            
		        	}
		        	
		            // disable history logging while adding lines
		        	mTable.setUndoEnabled(false);
		        	
		        	// One slot more than the grid's columns, for the -1 slot that leads each row
		        	// in the provider data.
		        	int nColCountDataTable = mTable.getColumnCount() + 1;
		            int nColPos = 0;
		            int nRowPos = 0;
		            int nZeroBasedIndex = 0;
		    
		            DataTableLine pDataTableLine = new DataTableLine();
		            String strCellText = null;
		            String strRowID = null;
		            int nMergeHoriz = 0;
		            int nMergeVert = 0;
		            int nHandleURL = 0;
		            int nHDropDown = 0;
		            int nStyle2 = 0;
		            int nStyle4 = 0;
		            int nMaxLength = 0;
		            
		            int dataColCount = rowSet.getColumnCount();
			        
		            // The loop ends early at the first line getDPLine cannot deliver, so fewer
		            // than numLines cells may be set.
		            for( int i=1; i<=numLines && getDPLine(startIndex+i-1, rowSet, pDataTableLine); i++) 
		            {
		                // Compute row and column position
		                nZeroBasedIndex = i + startIndex - 2;
		                // Cells arrive as one provider line each, filling each row's columns plus
		                // a leading extra slot. With 3 columns (slot width 4), line 6 gives
		                // zero-based index 5, column 1, row 2. Lines 1 and 5 give column 0, which
		                // is turned into -1 just below.
		                nColPos = (nZeroBasedIndex % nColCountDataTable);
		    		                
		                if (nColPos == 0) {
		                    nColPos = -1;
		                }
		                // Rows are 1-based because row 0 holds column styles. With slot width 4,
		                // indices 0 to 3 are row 1 and indices 4 to 7 are row 2.
		                nRowPos = (nZeroBasedIndex / nColCountDataTable) + 1;
		                
		                // we are in the first column, and so we know the row id
		                if ( i == 1 && nColPos != -1 )
		                {
		                	// Only the first cell of a batch gets a row ID, and only when the
		                	// batch does not begin at the -1 slot. strRowID is cleared after that
		                	// first cell, so every later cell passes null.
		                	strRowID = getRowID(nRowPos);
		                	if ( "".equals(strRowID) == false )
		                	{
		                		
		                		int nType = getTotalLineType(strRowID);
		                		
		                		// Only group lines (bit 8) and hidden-column totals (bit 4) move
		                		// m_nColMergeStart. The start column depends on whether an
		                		// exception column is set.
		                		if ( ( nType & 8 ) == 0 && 
		    		            		 ( nType & 4 ) == 0 )
		                		{
		                			// ignore it
		                		}
		                		else
		                		{
		    		            	// EXC_COLUMN is set, we have now the proper column to consider in case we are in a group line
		                			// or hidden col
		                			if ( m_nColException == 0 )
		                			{
		                				if ( nColPos == 2 )
		                					m_nColMergeStart = 1;
		                			}
			    		            else
			    		            {
			    		            	if ( nColPos == 3 )
			    		            		m_nColMergeStart = 2;
			    		            }
		                		}
		                	}
		                }
		                
		                strCellText = new String(pDataTableLine.m_strValue);
		                // The extended attributes are read only when the row set has at least 17
		                // columns. Otherwise they stay 0 for the whole batch, because they are
		                // never assigned anywhere else.
		                if ( dataColCount >= 17 )
		                {
		                	nStyle2 = pDataTableLine.m_nStyle2;
		                	nStyle4 = pDataTableLine.m_nStyle4;
		    	            nMergeHoriz = pDataTableLine.m_nMergeHoriz;
		    	            nMergeVert = pDataTableLine.m_nMergeVert;
		    	            nHandleURL = pDataTableLine.m_nHandleURL;
		    	            nHDropDown = pDataTableLine.m_nHDropDown;
		    	            nMaxLength = pDataTableLine.m_nMaxLength;
		                }
		    	            
		            	if ( isTraceDataOn() && isTraceOn() )
		            		traceOutput ( "insertDataLines: CellData @ " + nRowPos + "_" + nColPos +
		            					  " = \"" + strCellText.trim() + "\"" );
		            	
		                // Model column positions are mapped to view positions, so data lands in
		                // the right cell after columns have been moved.
		                internalSetCellData(nRowPos, mTable.convertColumnIndexToView(nColPos), pDataTableLine.m_nStyle, 
		                					nStyle2, strCellText, strRowID, pDataTableLine.m_hDragDrop, nMaxLength,
		                					nMergeHoriz, nMergeVert, nHandleURL, nHDropDown, nStyle4 );
		                // Reset so that only the first cell of the batch carries the row ID.
		                strRowID = null;
		                
		            } // end for
		    
		            // clear out the history to avoid large memory consumption
		            mUndoManager.discardAllEdits();
		            checkUndoTbButton();
		            
		    		// we need to check now if we have to optimize certain columns                        
		            processOptimizeCol();
		            
		            // enable history logging again
		            mTable.setUndoEnabled(true);
		                    
		        } // end run()
		        
	        });
		    
        }
        else if ( handle == m_nHandleRowIDNumericOnDemand )
        {
	        if ( m_pRowIDNumericOnDemand == null ) 
	        {
	        	if ( isTraceOn() ) 
	        		traceOutput("SapGrid[" + mID + "].insertLines() handle=" + handle
	        				            + ": ERROR: Data object is NULL ");

	            return;
	        }        
	    	
	        final GuiRowSet rowSet;
	        try 
	        {
	            rowSet = m_pRowIDNumericOnDemand.getDataAsRowSetOnDemand();
	        }
	        catch( Exception e ) 
	        {
	            e.printStackTrace();
	        	if ( isTraceOn() ) 
	        		traceOutput("SapGrid[" + mID + "].insertLines() handle=" + handle
	        				+ ": ERROR: Access to table failed ");
	            return;
	        }

	        // the numeric row ids are only taken over when they cover all rows
	        if ( startIndex == 1 && numLines == mTable.getRowCount())
	        {
	        	// Numeric row IDs are applied in one pass and only when they cover every row
	        	// starting at line 1. Partial deliveries are dropped.
	        	safeRunWait(new Runnable() {
			        public void run() 
			        {
			        	internalSetRowIDNumeric ( rowSet );
			        }
			    });
	        }
        }
    }
    
    /**
     * Removing lines is not handled by the grid.
     *
     * @param handle table handle
     * @param startIndex index of first line to remove
     * @param numLines no of lines to remove
     */
    public void removeLines(final int handle, int startIndex, final int numLines) 
    {
    	
    }

    public void invalidateLines(int handle, int startIndex, int numLines) 
    {
    	
    }
    
    void updateMerge() 
    {
    	if ( isTraceOn() ) 
    		traceOutput("SapGrid[" + mID + "].updateMerge()");

		// check if there is any data in table
		if (mTable.getRowCount () == 0 || (mTable.getColumnCount()== 0) )
		    return;

		// Merge attributes are set with undo switched off and switched on again at the end, so
		// layout changes never enter the edit history.
		mTable.setUndoEnabled(false);
		
		Rectangle rect = mTable.getGridRect();
		int nRow;
		int nCol;
		String strCellText;
		String strCellTextPrevious = ""; //need for comparison; to avoid NULL pointer exception
		GridCellStyle styleCurrentGet = new GridCellStyle();
		GridCellStyle styleAboveGet = new GridCellStyle();
		GridCellStyle styleCurrent = new GridCellStyle();
		GridCellStyle styleAbove = new GridCellStyle();
		GridCellStyle styleCol = new GridCellStyle();
		int nColLevel = 0;
		int nColStyle = 0;
		int nItemAlign;
		int nTotalLineLevel = 0;
		boolean bTotalLineExpanded = false;
		boolean bFirstTotalLine = false;
		boolean bEndTotal = false;
		boolean bHiddenColTotal = false;
		boolean bFirstMergedItem = false;
		boolean bIsSubTotalExpander = false;
		boolean bGrouping = false;
		
		int nTotalSigns = 0;
		
		// only the rows around the visible area are updated
		int nVisibleRows = ( int ) rect.getHeight()/mTable.getRowHeight()+2;
		// Only rows near the visible area are reworked. With a 200 px view, 20 px rows and top row
		// 30, nVisibleRows is 12 and rows 18 to 54 are processed, clamped to 1 and getRowCount().
		int nStartRow = Math.max(m_nCurTopRow - nVisibleRows, 1);
		int nLastRow = Math.min(m_nCurTopRow + 2*nVisibleRows, mTable.getRowCount());
		String strRowID;
		TotalLineInfo oTotalLineInfo;
		
		// update the merge information for all columns
		for(nCol = 1; nCol <= mTable.getColumnCount(); nCol++) 
		{
		    // get the style of the column
	        if (mTable.getStyleRowCol(0, nCol, styleCol)) 
		    {
	        	nColStyle = styleCol.getIntUserAttribute((byte) 6);
	            nColLevel = styleCol.getIntUserAttribute((byte) 12);
		    } 
	        else 
	        {
		        return;
		    }
	        
	        // Columns with neither style bit 0x10 nor 0x400 are left alone, except the column
	        // after m_nColException, which may get the expander icon.
	        if ( (nColStyle & 0x10) <= 0 && (nColStyle & 0x400) <= 0 )	
	        {
	        	// only the exception column gets the expander icon
	        	if ( nCol == m_nColException + 1 )
	        	{
				    for(nRow = nStartRow; nRow <= nLastRow; nRow++) 
					{
					    strRowID = getRowID ( nRow );
					    
					    oTotalLineInfo = getTotalLineInfo ( strRowID );
					    
					    // we need them to determine if the expander icon should be done
		        		bTotalLineExpanded = oTotalLineInfo.bExpanded;
						bFirstTotalLine = oTotalLineInfo.bFirstLine;
						bEndTotal = oTotalLineInfo.bEndTotal;
						bHiddenColTotal = oTotalLineInfo.bHiddenColTotal;
						nTotalSigns = oTotalLineInfo.nTotalSigns;
						nTotalLineLevel = oTotalLineInfo.nLevel;
						bGrouping = oTotalLineInfo.bGroupLine;
						
						if ( bGrouping )
						{
				        	// Group lines always put their expand state on column 1 as user
				        	// attribute 17: 96 when expanded, 97 when collapsed.
				        	mTable.setStyle(nRow, 1, 
				                    mTable.getStyleRowColDirect(nRow, 1).setUserAttribute((byte) 17, bTotalLineExpanded ? 96 : 97 ));		
						}
		        		else if ( bEndTotal && bFirstTotalLine && nTotalSigns != 1 )
		        		{
				            mTable.composeStyleRowCol(nRow, nCol, styleCurrentGet);
					                	 
						    strCellText = styleCurrentGet.getValue();
						    
						    nItemAlign = 2; 
						    // The icon alignment switches from 2 to 4 only when the cell has text
						    // and the cell's horizontal alignment is 2.
						    if ( strCellText.length() != 0 && styleCurrentGet.getHorizontalAlignment() == 2 )
						    	nItemAlign = 4;
						    setSubTotalExpander ( styleCurrentGet, bTotalLineExpanded, nItemAlign );
		            		mTable.setStyle(nRow, nCol, styleCurrentGet);		
		        		}
					}
	        	}
	        }
	        else 
		    {
		        for(nRow = nStartRow; nRow <= nLastRow; nRow++) 
		        {   			        	
	    			strRowID = getRowID ( nRow );
	    			
	    			oTotalLineInfo = getTotalLineInfo ( strRowID );
					
					// we need them to determine if the expander icon should be done
	        		bTotalLineExpanded = oTotalLineInfo.bExpanded;
					bFirstTotalLine = oTotalLineInfo.bFirstLine;
					bEndTotal = oTotalLineInfo.bEndTotal;
					bHiddenColTotal = oTotalLineInfo.bHiddenColTotal;
					nTotalSigns = oTotalLineInfo.nTotalSigns;
					nTotalLineLevel = oTotalLineInfo.nLevel;
					bGrouping = oTotalLineInfo.bGroupLine;
			        
				    // we also need them to determine if the expander icon should be done and for group lines in all
					// columns
	    		    bIsSubTotalExpander = isSubTotalExpander ( strRowID, nColStyle, nColLevel );
					    
					// Each row is compared with the one above. Starting at row 1 keeps nRow - 1 at
					// 0 or above.
					if (mTable.getStyleRowCol(nRow, nCol, styleCurrentGet) && mTable.getStyleRowCol(nRow - 1 , nCol, styleAboveGet)) 
					{
        	            // compose styles
        	            mTable.composeStyleRowCol(nRow, nCol, styleCurrent);
                        mTable.composeStyleRowCol(nRow - 1 , nCol, styleAbove);
        	            
                        // get the current item style
	            	    strCellText = styleCurrentGet.getValue();
	                	    
	                        // for first level, total/grp lines and non-first columns, don't display first value
	                        // if it's the same as the previous
	                        if (nTotalLineLevel > 0 && (nColStyle & 0x10) != 0 && !bFirstTotalLine  &&
	                            	                    strCellTextPrevious.equals(strCellText))	 
        	                    styleCurrentGet.setUserAttribute((byte) 14, 1);
        	                
        	                if ( bGrouping )
        	                {
        	                	mTable.setStyle(nRow, 1, 
                            		mTable.getStyleRowColDirect(nRow, 1).setUserAttribute((byte) 17, bTotalLineExpanded ? 96 : 97 ));		            	                	
        	                }
        	                else if ( bHiddenColTotal && nCol == m_nColException + 1 )
        	                {
				                        // Hidden-column total cells take part in no text
				                        // comparison, so the previous text is emptied before the
				                        // expander icon is set.
				                        strCellTextPrevious = "";
				                        strCellText = "";
				                        
        					    // set icon 
	        	            	nItemAlign = 2; 
						    	if ( styleCurrent.getHorizontalAlignment() == 2 )
	        					    nItemAlign = 4;
					    	
			    	        	setSubTotalExpander ( styleCurrentGet, bTotalLineExpanded, nItemAlign );
	        	            	mTable.setStyle(nRow, nCol, styleCurrentGet);		        	                	 
	        	            	
        	                } 
							else
							{
								// for subtotal lines that are the first lines also set the expander
								if ( nCol == m_nColException + 1 && bEndTotal && bFirstTotalLine && nTotalSigns != 1 )
								{
        					    	// set icon 
	        	            	nItemAlign = 2; 
						    	if ( strCellText.length() != 0 &&  styleCurrent.getHorizontalAlignment() == 2 )
	        					    nItemAlign = 4;
	    			    	setSubTotalExpander ( styleCurrentGet, bTotalLineExpanded, nItemAlign );
	        	        }
			    		        
			    		        // if it's text sub total expander then display the icon
			            		if ( bIsSubTotalExpander )
			            		{
			            	    	// set icon 
	        	            	nItemAlign = 2; 
						    	if ( styleCurrent.getHorizontalAlignment() == 2 )
	        					    nItemAlign = 4;
		                	            
			    	        	setSubTotalExpander ( styleCurrentGet, bTotalLineExpanded, nItemAlign );
			            		}
			            		
			            		if ( (nColStyle & 0x10) > 0 && (nColStyle & 0x400) > 0)
			        	        {
			                    	if ( !bIsSubTotalExpander && !bEndTotal && nRow != 0 && isGridReadOnly() )
			                        { 
			                    		styleCurrentGet.setTextColor(0);
			                		}
	                				else
	                				{
	                    				styleCurrentGet.setTextColor(0);
	                				}
        	                	
				                        if ( !bEndTotal ) 
				                        {
				                                styleCurrentGet.setFontBold(false);
				                                
				                                // BG color from column if there was no user-defined BG color
											    if ((nColStyle & 0x80) == 0)
											    {
				                                	styleCurrentGet.setBackgroundColor(7);
											    }
										}
			        	        }
				            	                    
				                        // add shading to the closest item above outline level
				                        if ( strCellText.length() != 0 && (nColStyle & 0x10) > 0 && (nColStyle & 0x400) > 0 && 
				                        		 (nColStyle & 0x80) > 0 && nColLevel != nTotalLineLevel && !m_bTotalLinesAbove )
		            	                	styleCurrentGet.setUserAttribute((byte) 15, 1);
		            	                		
					            	    // do identical header-item merge within a column
					                    if ( (nColStyle & 0x400) > 0 && strCellText.length() != 0 && 
					               			  	   			strCellText.equals(strCellTextPrevious) && 
					               			  	   			styleCurrentGet.getIntUserAttribute((byte) 50) == 0 )
					                    {
				                    	    // The current cell gets attribute 46 and the cell
				                    	    // above gets 47. Both are set together, so the pair
				                    	    // links the two cells.
				                    	    if ( (nColStyle & 0x10) > 0 )
					            	                {
					        	                    // change item merge and merge line props in first level
					        	                    if ( nColLevel != nTotalLineLevel || !bFirstTotalLine ) 
					        	                    {
					                    	            if ( nColLevel < nTotalLineLevel || nTotalLineLevel == 0 )
					                    	            {
		                    	                            styleCurrentGet.setUserAttribute((byte) 46, 1);
		                        	                        styleAboveGet.setUserAttribute((byte) 47, 1);	
					                    	            } 
		            	
				                    	                // merge line
				                    	              	if ( (nColStyle & 0x80) > 0 )
			                    	                    {
				                    	              		// bFirstMergedItem marks the first cell of a run of
				                    	              		// equal texts. It is cleared on the first row that
				                    	              		// does not merge, so the next run starts again.
				                    	              		if ( !bFirstMergedItem ) 
				                    	              		{
				                    	              			bFirstMergedItem = true;
			                        	                        
												    	 // the above item gets a border only until the current level line
											    		 if ( !m_bTotalLinesAbove && !isTotalLine ( nRow - 1 ))
			        	                                    	styleAboveGet.setUserAttribute((byte) 15, 1);
				                    	              		}	
			        	                                            
										    	   	      // Attribute 15 is set to 2 only for cells on a level
										    	   	      // line deeper than the column level, or on non-total
										    	   	      // lines.
										    	   	      if ( nTotalLineLevel == 0 || ( nTotalLineLevel != 0 && nTotalLineLevel > nColLevel ))
		                                                    styleCurrentGet.setUserAttribute((byte) 15, 2);
								    			}	
											}
	        	                	    } 												
					        	        else
											{
					            	            // merge current line
		                            			styleAboveGet.setUserAttribute((byte) 47, 1);
		                                    	styleCurrentGet.setUserAttribute((byte) 46, 1);
		                            		}
					                    	
										    if ( nColLevel == nTotalLineLevel && !m_bTotalLinesAbove )
	                                        	styleAboveGet.setUserAttribute((byte) 47, 1);
							    	}
									else
										bFirstMergedItem = false;
        	                		
								   	// set final values
	                        	    mTable.setStyle(nRow, nCol, styleCurrentGet);
			                    	// Row 0 holds column styles, so the above-row attributes are
			                    	// written back only for data rows.
			                    	if (nRow  > 1) 
							    	{
    		                			mTable.setStyle(nRow - 1, nCol, styleAboveGet);
								    }
			                    	// save current text for next row comparison
        			                strCellTextPrevious = strCellText;
		                        
                        }
				    }
	   		     }
	        }
		} // end for(nCol = 1; nCol <= mTable.getColumnCount(); nCol++)
		
		applyPersonasConditionalFormat();		// apply personas conditional formatting here

    	mTable.setUndoEnabled(true);		
    }
    
    /**
     * Reads the fixed-position fields of a total-line row ID. A row ID with total type 0 yields a
     * TotalLineInfo with default values.
     */
    private TotalLineInfo getTotalLineInfo ( final String strRowID )
    {
    	TotalLineInfo totalInfo = new TotalLineInfo();
    	
    	String strLevel;
    	
    	int totalType = getTotalLineType(strRowID);
    	if ( totalType == 0 )
    		return totalInfo;
        // Characters 4 and 5 hold the level, and a blank at character 6 means expanded. parseInt
        // throws if these positions are not digits.
        strLevel = strRowID.substring (4, 6);
    	totalInfo.nLevel = Integer.parseInt(strLevel);
    	totalInfo.bExpanded = strRowID.charAt(6) == ' ';
    	
    	// Type bits: 0x10 first line, 2 end total, 4 hidden-column total, 8 group line.
    	totalInfo.bFirstLine = (totalType & 0x10) != 0;
    	totalInfo.bEndTotal = (totalType & 2) != 0;
    	totalInfo.bHiddenColTotal = (totalType & 4) != 0;
    	totalInfo.bGroupLine = (totalType & 8) != 0;
    	
        strLevel = strRowID.substring (2, 4);
    	// Characters 2 and 3 hold the number of total signs.
    	totalInfo.nTotalSigns = Integer.parseInt(strLevel);
    	
    	return totalInfo;
    }
    
    /**
     * True only for columns with style bit 0x10, on first lines (0x10) of type 1 or 2 whose level
     * equals the column level.
     */
    private boolean isSubTotalExpander ( final String strRowID, int nColStyle, int nColLevel )
    {            
        if ( (nColStyle & 0x10) != 0 )
        {
        	int nType = getTotalLineType(strRowID);
        	TotalLineInfo oTotalLineInfo = getTotalLineInfo ( strRowID );
        	
		    if ( (nType & 2) != 0 ||
		    	 (nType & 1) != 0    ) 
		    {
			    if ( (nType & 0x10) != 0 )
			    {
					if ( nColLevel == oTotalLineInfo.nLevel )
						return true;
			    }
		    }
		} 
		
		return false;
    }
    
	 /**
	 * Deletes all cells of grid
	 * Does not reset any column properties
	 */
	public void deleteAllCells() 
	{
    	if ( isTraceOn() ) 
    		traceOutput("SapGrid[" + mID + "].deleteAllCells()");
		
        // Runs on the GUI thread like the rest of the table changes. Column properties are kept,
        // as stated above.
        safeRunWait(new Runnable() 
        {
			public void run() 
			{ 
			    	// disable scrolling event logic
			    	m_bIgnoreScrollEvents++;
			    	
			    	// disable undo logging
			    	mTable.setUndoEnabled(false);
			    	
			    	// also initialize other internal structures
			    	// ------------------------------------------
					m_mapOptimizeCol.clear ( );
					if ( mPersonasColumns != null )
						mPersonasColumns.clear ( );
					m_ColumnDatatype.clear ( );
					m_ErrorCells.clear ( );
					m_nHighestRowID = 0;
		    	    m_nHighestRowIDLastSet = 0;
					// stop all timers
					killAllTimers();
					
					// reset the frozen rows and cols
					mTable.setFrozenRows(0);
					mTable.setFrozenCols(0);
					m_bButtonsInGrid = false;

					// Selection is cleared while rows and columns still exist, before they are
					// removed.
					clearSelection();					
			    	
					// clear all cells
					mTable.setRowCount(0);
					mTable.setColCount(0);

					mTable.setUndoEnabled(true);
					// Scroll suppression is a counter, so this decrement matches the increment
					// above and leaves any outer suppression in place.
					m_bIgnoreScrollEvents--;			    	
		  	} //run
		});
    }

	/**
	 * Error trace entries carry the "AdvancedSapGrid Error: " prefix.
	 */
	static final void raceError(String errorText) 
	{
	    com.sap.platin.trace.T.raceError("AdvancedSapGrid Error: " + errorText);
	}
	
	/**
	 * Normal trace output goes to the "GRD" channel.
	 */
	static final void traceOutput(String traceText) 
	{
	    com.sap.platin.trace.T.race("GRD", traceText);
	}
	
	/**
	 * Debug trace output goes to the "GRDDBG" channel, which isDebugTraceDataOn checks.
	 */
	static final void traceDEBUGOutput(String traceText) 
	{
	    com.sap.platin.trace.T.race("GRDDBG", traceText);
	}
	
	static final boolean isDebugTraceDataOn() 
	{
		return com.sap.platin.trace.T.race("GRDDBG");
	}

}
