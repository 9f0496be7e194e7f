package com.sap.platin.wdp.control.Standard;

import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.RowRepeaterBase;
import com.sap.platin.wdp.api.Standard.ScrollingMode;
import com.sap.platin.wdp.control.Core.Layout;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.xml.XMLNode;

/**
 * Platin specific implementation for <code>RowRepeater</code>.
 */

public class RowRepeater extends RowRepeaterBase {


	//////////////////////////////////////////////////
	// instance variables
	//////////////////////////////////////////////////

	/**
	 * Flag that indicates whether the ui components
	 * have already been set up.
	 */
	private boolean mInited = false;

	/**
	 * The number of columns given by the components
	 */
	private int mNumOfColumns = -1;

	/**
	 * The layout to be used by the parent
	 */
	private Layout mLayout = null;

	/**
	 * The number of rows to be used for each cell
	 */
	private int mRowSpan = 1;
    
	/**
	 * Marker for the column spans inside the grid
	 */
	private static final ColSpanMarker mColSpanMarker = new ColSpanMarker();
    
	/**
	 * Marker for the row spans inside the grid
	 */
	private static final RowSpanMarker mRowSpanMarker = new RowSpanMarker();



	//////////////////////////////////////////////////
	// constructors
	//////////////////////////////////////////////////


	/**
	 * Constructor for trivial WDP RowRepeater controls.
	 */
	public RowRepeater(){
		super();
		// layout cells
		mIsBlockElement = true;

		// don't cache this item
		setCacheDelegate(false);
	}




	//////////////////////////////////////////////////
	// get/set methods
	//////////////////////////////////////////////////

	/**
	 * Used by parent.
	 */
	public com.sap.platin.wdp.control.Core.Layout getWdpLayout() {
		return mLayout;
	}







	//////////////////////////////////////////////////
	// setup methods
	//////////////////////////////////////////////////

	/**
	 * XML loading needs modificationst
	 */
	public void setupFromXml(XMLNode xml){
		// reset the init marker
		mInited = false;
		mNumOfColumns = -1;
        
		// destroy all components
		BasicComponentI[] children = getComponents("RowElements");
		for (int i = 0; i < children.length; i++) {
			GuiAutomationDispatcher.destroyObject(children[i]);
		}
        
		// The XML is rewritten before super parses it, so the children are created with GridData
		// layout data and the flattened order.
		modifyXML(xml);
		super.setupFromXml(xml);
	}

	/**
	 * super is called first so the children are set up before this delegate is configured.
	 */
	protected void setupComponentImpl(Object delegate){
		// calling super will also call back setupComponetImpl
		// of all our children (which the TransparentContainer does)
		super.setupComponentImpl(delegate);
        
		if (delegate instanceof RowRepeaterViewI){
			RowRepeaterViewI rowRepeater = (RowRepeaterViewI)delegate;
            
			/* modify the number of visible rows if neccessary */
			if (mInited && rowRepeater.getVisibleRowCount() != getWdpVisibleRowCount()){
				// The first argument is the current row count on the view and the second is the
				// requested count. Components are added or destroyed to match.
				modifyVisibleRows(rowRepeater.getVisibleRowCount(), getWdpVisibleRowCount());
			}
            
			/* set the permanent binding information if the first visible row changes */
			if (mInited && rowRepeater.getFirstVisibleRow() != getWdpFirstVisibleRow()){
				setupPermanentBindingInfos(true);
				checkVisibility();
			}
            
			// setup delegate
			rowRepeater.setupLayout(mLayout);
			// The maximum row count is the number of elements in the data node, or 0 when that
			// node is not found.
			rowRepeater.setMaxNumberOfRows(computeNumOfRealNodes());
			rowRepeater.setNumberOfColumns(mNumOfColumns);
			rowRepeater.setRowSpan(mRowSpan);
			rowRepeater.setVisibleRowCount(getWdpVisibleRowCount());
			rowRepeater.setFirstVisibleRow(getWdpFirstVisibleRow());
			rowRepeater.setAccessibilityDescription(getWdpAccessibilityDescription());
			rowRepeater.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
			rowRepeater.setDesign(getWdpDesign());
			rowRepeater.setRowDescription(getWdpRowDescription());

			// notify the view delegate that the setup is finished
			rowRepeater.setupFinished();
		}
	}




	/**
	 * Cloning happens only on the first setup, or after setupFromXml has reset mInited. Otherwise
	 * the row elements would be duplicated again on every setup.
	 */
	protected void preSetup(){
		// ensure that the components are cloned
		if (mInited == false){
			// NOTE: the cloning process already sets up the component trees
			//       of all cloned components

			cloneComponents();
			// The false argument skips setting up each component, because cloning has already
			// built the component trees.
			setupPermanentBindingInfos(false);                
		}
        
		super.preSetup();
	}




	/**
	 * mInited is set only here, after visibility and paddings are done. From then on
	 * setupComponentImpl reacts to changes in the row count and the first row.
	 */
	protected void postSetup(){
		// check the visibility of the parsed elements
		checkVisibility();

		// adjust paddings
		adjustPaddings();

		// set the init marker
		mInited = true;
        
		super.postSetup();
	}





	//////////////////////////////////////////////////
	// event handling
	//////////////////////////////////////////////////


	/**
	 * WdpStateChangedEvents handling
	 *
	 * Notes: we modify firstVisibleRow here because we just get the view event
	 *        if there is an OpenEvent (otherwise Platin itself would modify firstVisibleRow)
	 */
	protected void processWdpStateChange(WdpStateChangedEvent evt){
		// avoid nested calls of this method
        // (this can happen 
		// 1. if the event processor is running the transactional action and calls back 
		// 2. if we set the firstVisibleRows on our view which might process WdpStateChangedEvents 
		//    before the original method has returned)
		// in our case we can ignore the nested call
		// (which can really only be a WdpStateChange to the same value)
		if (isChanging())
			return;

		// Only trigger 0 carries a navigation request, passed as a single Integer parameter
		// holding one of the RowRepeaterViewI constants.
		super.processWdpStateChange(evt);

		if (evt.getTrigger() == 0){
			Object[] params = evt.getParameters();

			if (params != null && params.length == 1){
				int firstVisibleRow = getWdpFirstVisibleRow();
				int eventType = params[0] instanceof Integer ? 
						((Integer)params[0]).intValue() :
							-1;

				switch (eventType){
				// kForceDown jumps to row 0.
				case RowRepeaterViewI.kForceDown:
					// show first page
					// set firstVisibleRow == 0
					firstVisibleRow = 0;

				break;

				// kDown moves back one row, and the result never goes below 0.
				case RowRepeaterViewI.kDown:
					// show previous page
					firstVisibleRow--;
				// avoid invalid (negative) firstVisibleRow
				firstVisibleRow = Math.max(0, firstVisibleRow);

				break;

				// kForceUp jumps to the last data row, or to 0 when there is no data.
				case RowRepeaterViewI.kForceUp:
					// show last page
					// set firstVisibleRow == last row
					// compute number of real nodes
					firstVisibleRow = Math.max(0, computeNumOfRealNodes()-1);
				
				break;

				// kUp moves forward one row, limited to the last data row.
				case RowRepeaterViewI.kUp:
					// show next page
					firstVisibleRow++;

				// avoid invalid firstVisibleRow
				firstVisibleRow = Math.min(firstVisibleRow, computeNumOfRealNodes()-1);
                
				break;

				default:
					// this can only happen if there is a error during development
					T.raceError("RowRepeater.processWdpStateChange()unknown event type: " + eventType);
				}

				// set the new firstVisibleRow property (to enable round trip to view)
				setWdpFirstVisibleRow(firstVisibleRow);

				// re-setup permanent binding information
				setupPermanentBindingInfos(true);
				checkVisibility();

				// set the firstVisibleRow propertiy in the delegate
				if (getAWTComponent() instanceof RowRepeaterViewI){
					((RowRepeaterViewI)getAWTComponent()).setFirstVisibleRow(firstVisibleRow);
					((RowRepeaterViewI)getAWTComponent()).readyForNewSnapshot();
				}
			}
			else {
				// this can only happen if there is a error during development
				T.raceError("RowRepeater.processWdpStateChange() wrong parameter list: " + params);
			}
		}
	}








	//////////////////////////////////////////////////
	// internal helper methods
	//////////////////////////////////////////////////

	private void modifyXML(XMLNode xml){
		// colCount stays 0 when there is no RowElements node, and the GridLayout below is then
		// built with 0 columns.
		int colCount = 0;

		// store the number of horizontal elements
		// store the number of vertical elements
		XMLNode rowElements=xml.getChildByName("RowElements");
		if(rowElements!=null) {
			// remove fixed layout information from children
            for (int i = 0; i < rowElements.getNumOfChildren(); i++) {
                XMLNode child = rowElements.getChildAt(i);
                // remove old layout data
                XMLNode oldLayoutData = child.getChildByName("LayoutData");
                if (oldLayoutData != null) {
                    child.remove(oldLayoutData);
                }
                // change layout data to something sensible
            	changeToDefaultLayoutData(child);
            }

            // create a initial representation
            if (T.race("ROWREP1")) {
            	System.err.println("----------- ROWREPEATER: " + xml.getAttribute("id") + " ----------");
            	System.err.println("----------- Original XML ----------");
            	System.err.println(rowElements.prettyPrint());
            }
            // Every direct child starts in a single row, one per column. The flattening below may
            // grow this grid into several rows.
            XMLNode[][] origGrid = initGrid(rowElements);
            
            // scan all children for transparent containers 
            // insidse those for example a matrix layout
            // and disintegrate them
            XMLNode[][] newGrid = checkForInnerTransparentContainer(rowElements, 
            		rowElements.getNumOfChildren(), 1, origGrid);
            
            // The grid width becomes the column count of the layout. Its height becomes the row
            // span that the view uses for each repeated cell.
            colCount = newGrid[0].length;
            mRowSpan = newGrid.length;
            
            if (T.race("ROWREP1")) {
            	System.err.println("----------- Modified XML ----------");
            	System.err.println(rowElements.prettyPrint());
            	System.err.println("Final colCount: " + colCount);
            	System.err.println("-----------------------------------------------------------------------------");
            }
		}
		
		// make a fake GridLayout out of it
        XMLNode gridLayout = new XMLNode("GridLayout");
        gridLayout.setAttribute("stretchedHorizontally", "true");
        gridLayout.setAttribute("colCount", colCount);
        mLayout = new GridLayout();
        mLayout.setupFromXml(gridLayout);
	}

    private XMLNode[][] checkForInnerTransparentContainer(XMLNode rowElements, 
    		int colCount, 
    		int rowCount,
    		XMLNode[][] origGrid){
    	boolean disintegrated = false;
    	int insertRowMarker = 0;
        XMLNode[][] newGrid=null;
    	    
    	for (int origRow = 0; origRow < origGrid.length; origRow++) {
    		int insertColMarker = 0;
        	
	        for (int origColumn = 0; origColumn < origGrid[0].length; origColumn++) {
	        	boolean rowElementDisintegrated = false;
	        	XMLNode[][] tempGrid = null;
	        	XMLNode currRowElementNode = origGrid[origRow][origColumn];

	        	// check if the current XMLNode is a transparent container
	        	if (currRowElementNode.getName().equals("TransparentContainer")) {
	        		// check if the transparent container has a scrolling mode
	        		String scrollModeAttr = currRowElementNode.getAttribute("scrollingMode");
	        		if (scrollModeAttr == null || 
	        				(scrollModeAttr != null && 
	        				 ScrollingMode.valueOf(scrollModeAttr) == ScrollingMode.NONE)) {
	        			// check if the child element contains a layout
	        			XMLNode layoutNode = currRowElementNode.getChildByName("Layout");
	        			if (layoutNode != null && 
	        					layoutNode.getChildAt(0).getName().equals("MatrixLayout")) {
	        				disintegrated = true;
	        				rowElementDisintegrated = true;
	            			// check if there is a children element with the components
	                		XMLNode childNode = currRowElementNode.getChildByName("Children");
	                		if (childNode != null) {
	                			int children = childNode.getNumOfChildren();
	                			for (int j = 0; j < children; j++) {
	                				XMLNode currChild = childNode.getChildAt(j);
	                				// get current cell
	                				XMLNode layoutData = currChild.getChildByName("LayoutData");
	                				if (layoutData != null) {
	                					XMLNode layoutDataChild = layoutData.getChildAt(0);
	                					// check for header data
	                					if (layoutDataChild.getName().equals("MatrixHeadData")) {
	                        				// if head data is encountered add data to new grid
	                        				if (j == 0) {
	                        					// don't increase the row marker at start
                        						tempGrid = addToTempGrid(tempGrid, currChild, false);
	                        				}
	                        				else {
	                        					tempGrid = addToTempGrid(tempGrid, currChild, true);
	                        				}
	                					}
	                					// normal data
	                					else {
	                        				tempGrid = addToTempGrid(tempGrid, currChild, false);
	                					}
	                				}
	                				else {
	                					// elements without a layoutData node are added anyway
                        				tempGrid = addToTempGrid(tempGrid, currChild, false);
	                				}
	                				
	                				changeToDefaultLayoutData(currChild);
	                			}
	                		}
	        			}
	        		}
	        	}

	        	if (!rowElementDisintegrated) {
    				tempGrid = addToTempGrid(tempGrid, currRowElementNode, false);
	        	}
	        	
	        	// finished one row
	        	// adjust the col spans of the current grid
	        	adjustColSpans(tempGrid);

            	if (T.race("ROWREP1")) {
            		dumpGrid("desintegrate (" + currRowElementNode.getAttribute("id") + ")", tempGrid);
            	}

        		// merge the new grid into the final grid
        		newGrid = mergeGrids(newGrid, tempGrid, insertRowMarker, insertColMarker);

            	if (T.race("ROWREP1")) {
                	dumpGrid("merged (" + currRowElementNode.getAttribute("id") + ")", newGrid);
            	}
            	
	        	// move the marker past the columns just merged
        		insertColMarker += tempGrid[0].length;
	        }
	        
	        // finished whole row
	        // adjust the row spans of the current grid
	        adjustRowSpans(newGrid);

	        // adjust padding of the grid
	        // the upper elements get a top padding
	        // the lower elements get a bottom padding
	        adjustPaddings(newGrid);
        	
	        if (T.race("ROWREP1")) {
            	dumpGrid("final", newGrid);
	        }
	        
	        // The XML children are replaced only when at least one container was broken up.
	        // Otherwise the original order is kept.
	        if (disintegrated) {
	        	exchangeRowElements(newGrid, rowElements);
	        }
        }	    
        
        return newGrid;
	}
    
    /*
     * check if an additional row ismade necessary by a header data element
     */
    private XMLNode[][] addToTempGrid(XMLNode[][] tempGrid, XMLNode currentComponent, boolean isHeadData) {
    	// if a new row is needed enlarge the grid
    	if (isHeadData || tempGrid == null) {
    		tempGrid = addGridRow(tempGrid);
    	}
    	
    	int row = tempGrid.length - 1;
    	boolean inserted = false;
    	for (int i = 0; i < tempGrid[row].length && !inserted; i++) {
    		if (tempGrid[row][i] == null) {
    			tempGrid[row][i] = currentComponent;
    			inserted = true;
    		}
    	}
		if (!inserted) {
			tempGrid = addGridColumn(tempGrid);
			tempGrid[row][tempGrid[row].length - 1] = currentComponent;
		}
		
		return tempGrid;
    }
    
    /**
     * The new row is all null. A null grid gives a 1 by 1 grid.
     */
    private XMLNode[][] addGridRow(XMLNode[][] oldGrid) {
    	int rows = oldGrid != null ? oldGrid.length + 1 : 1;
    	int columns = oldGrid != null ? oldGrid[0].length : 1;
    	XMLNode[][] newGrid = new XMLNode[rows][columns];
    	for (int i = 0; i < rows - 1; i++) {
    		System.arraycopy(oldGrid[i], 0, newGrid[i], 0, columns);
    	}
    	for (int i = 0; i < columns; i++) {
    		newGrid[rows - 1][i] = null;
    	}
    	
    	return newGrid;
    }
    
    private XMLNode[][] addGridColumn(XMLNode[][] oldGrid) {
    	int rows = oldGrid != null ? oldGrid.length : 1;
    	int columns = oldGrid != null ? oldGrid[0].length + 1 : 1;
    	XMLNode[][] newGrid = new XMLNode[rows][columns];
    	for (int i = 0; i < rows; i++) {
    		System.arraycopy(oldGrid[i], 0, newGrid[i], 0, columns - 1);
    		newGrid[i][columns - 1] = null;
    	}
    	
    	return newGrid;
    }
    
    /**
     * The merged grid gains rows until it reaches insertRow plus the height of tempGrid. It also
     * gains the full width of tempGrid in columns before the copy at insertCol.
     */
    private XMLNode[][] mergeGrids(XMLNode[][] newGrid, 
    		XMLNode[][] tempGrid, 
    		int insertRow,
    		int insertCol) {
    	XMLNode[][] mergedGrid = newGrid;
    	
    	if (mergedGrid == null) {
    		mergedGrid = tempGrid;
    	}
    	else {
    		// enlarge the number of rows needed
    		int numOfRows = insertRow + tempGrid.length;
    		for (int row = mergedGrid.length; row < numOfRows; row++) {
    			mergedGrid = addGridRow(mergedGrid);
    		}
    		
    		// enlarge the layout if neccessary
    		for (int col = 0; col < tempGrid[0].length; col++) {
    			mergedGrid = addGridColumn(mergedGrid);
    		}
    		
    		for (int rowCopy = insertRow; rowCopy < numOfRows; rowCopy++) {
    			System.arraycopy(tempGrid[rowCopy - insertRow], 0, mergedGrid[rowCopy], insertCol, tempGrid[0].length);
    		}
    	}
    	
    	return mergedGrid;
    }
    
    /**
     * The children are re-added in row-major order, skipping empty cells and span markers, so the
     * GridLayout places them back in their grid positions.
     */
    private void exchangeRowElements(XMLNode[][] newGrid, XMLNode rowElements) {
    	rowElements.removeAll();

        // merge the new children into the WDP XML structure
        for (int row = 0; row < newGrid.length; row++) {
            for (int col = 0; col < newGrid[0].length; col++) {
            	XMLNode currComp = newGrid[row][col];
            	if (currComp != null && currComp != mColSpanMarker && currComp != mRowSpanMarker) {
            		rowElements.add(currComp);            		
            	}
            }
        }
    }
    
    /*
     * iterates over all children in the RowElements and adds them into the grid
     */
    private XMLNode[][] initGrid(XMLNode rowElements) {
       	int numOfElements = rowElements.getNumOfChildren();
    	XMLNode[][] grid = new XMLNode[1][numOfElements];
    	for (int i = 0; i < rowElements.getNumOfChildren(); i++) {
    		grid[0][i] = rowElements.getChildAt(i);
    	}

    	if (T.race("ROWREP1")) {
           	dumpGrid("initial grid", grid);    		
    	}
    	
    	return grid;
    }
    
    /*
     * iterates over each column and adds spans if needed
     */
    private void adjustRowSpans(XMLNode[][] grid) {
    	int numOfRows = grid.length;
    	int numOfCols = grid[0].length;
    	
    	for (int col = 0; col < numOfCols; col++) {
    		int marker = -1;
    		for (int row = 0; row < numOfRows; row++) {
    			XMLNode currComp = grid[row][col];
    			if (currComp != null && currComp != mColSpanMarker) {
    				marker = row;
    			}
    		}
    		
    		// a span is only needed if the last element did not fill the last row 
    		if (marker != numOfRows - 1) {
    			int rowSpan = numOfRows - marker;
    			addSpans(grid[marker][col], rowSpan, -1);

    			// insert row span markers
    			for (int i = marker + 1; i < numOfRows; i++) {
    				if (grid[i][col] == null) {
    					grid[i][col] = mRowSpanMarker;
    				}
    			}
    		}
    	}
    }
    
    /*
     * iterates over each line and adds spans if needed
     */
    private void adjustColSpans(XMLNode[][] grid) {
    	int numOfRows = grid.length;
    	int numOfCols = grid[0].length;
    	
    	for (int row = 0; row < numOfRows; row++) {
    		int marker = -1;
    		for (int col = 0; col < numOfCols; col++) {
    			XMLNode currComp = grid[row][col];
    			if (currComp != null && 
    					currComp != mColSpanMarker && 
    					currComp != mRowSpanMarker) {
    				marker = col;
    			}
    		}
    		// a span is only needed if the last element did not fill the last column 
    		if (marker != numOfCols - 1) {
    			int colSpan = numOfCols - marker;
    			addSpans(grid[row][marker], -1, colSpan);
    			
    			// insert col span markers
    			for (int i = marker + 1; i < numOfCols; i++) {
    				grid[row][i] = mColSpanMarker;
    			}
    		}
    	}
    }
    
    /**
     * Elements in the top grid row get paddingTop 6 and elements in the bottom row get
     * paddingBottom 6. A single-row grid gets both.
     */
    private void adjustPaddings(XMLNode[][] grid) {
    	int numOfRows = grid.length;
    	int numOfCols = grid[0].length;

    	for (int row = 0; row < numOfRows; row++) {
        	for (int col = 0; col < numOfCols; col++) {
        		// top padding
        		XMLNode currComp = grid[0][col]; 
    			if (currComp != null && 
    				currComp != mColSpanMarker && 
    				currComp != mRowSpanMarker) {
    					addPaddings(currComp, true, false);
    			}

        		// bottom padding
        		currComp = grid[grid.length - 1][col]; 
    			if (currComp != null && 
    				currComp != mColSpanMarker && 
    				currComp != mRowSpanMarker) {
    					addPaddings(currComp, false, true);
    			}
        	}
        }
    }


    /**
     * Any existing layout data is replaced by an empty GridData. Only the width of the first
     * layout data child is carried over.
     */
    private void changeToDefaultLayoutData(XMLNode child) {  
    	String width = new String("");
    	
    	// remove old layout data
    	XMLNode layoutData = child.getChildByName("LayoutData");
    	if (layoutData != null) {
    		// store the width value
    		width = layoutData.getChildAt(0).getAttribute("width");
    		child.remove(layoutData);
    	}

    	XMLNode layoutDataNode = new XMLNode("LayoutData");
    	XMLNode dataNode = new XMLNode("GridData");
    	if (width != null) {
    		dataNode.setAttribute("width", width);
    	}
    	layoutDataNode.add(dataNode);
    	child.add(layoutDataNode);
    }

    
    /**
     * A value below 1 leaves that attribute unset, so callers pass -1 for the span they do not
     * change. Elements without LayoutData are skipped.
     */
    private void addSpans(XMLNode child, int rowSpan, int colSpan) {  
    	XMLNode layoutData = child.getChildByName("LayoutData");
    	if (layoutData != null) {
    		XMLNode gridData = layoutData.getChildAt(0);
    		
    		if (rowSpan >= 1) {
    			gridData.setAttribute("rowSpan", rowSpan);
    		}
    		if (colSpan >= 1) {
    			gridData.setAttribute("colSpan", colSpan);
    		}
    	}
    }

    private void addPaddings(XMLNode child, boolean addTopPadding, boolean addBottomPadding) {  
    	XMLNode layoutData = child.getChildByName("LayoutData");
    	if (layoutData != null) {
    		XMLNode gridData = layoutData.getChildAt(0);
    		
    		if (addTopPadding) {
    			gridData.setAttribute("paddingTop", "6");
    		}
    		if (addBottomPadding) {
    			gridData.setAttribute("paddingBottom", "6");
    		}
    	}
    }

    private void dumpGrid(String name, XMLNode[][] grid) {
    	System.err.println("-------------" + name + "---------------");

    	for (int i = 0; i < grid.length; i++) {
            System.err.print("grid[" + i + "]: ");
    		for (int j = 0; j < grid[i].length; j++) {
    			XMLNode currComp = grid[i][j];
    			String rowSpan = "";
    			String colSpan = "";
    			if (currComp != null) {
        			XMLNode layoutData = currComp.getChildByName("LayoutData");
            		if (layoutData != null) {
            			XMLNode gridData = layoutData.getChildAt(0);
            			rowSpan = gridData.getAttribute("rowSpan") != null ? gridData.getAttribute("rowSpan") : "-";
            			colSpan = gridData.getAttribute("colSpan") != null ? gridData.getAttribute("colSpan") : "-";
            		}
    			}
    			String output = grid[i][j] != null ? 
    					grid[i][j].getAttribute("id") + "[rs=" + rowSpan + ",cs=" + colSpan + "]" :
    					"";
                System.err.printf("%-30s", output);
    		}
    		System.err.println();
    	}
    	System.err.println("------------- grid dump ---------------");
    }

    /**
     * mNumOfColumns is taken from the template count only once, while it is still -1. Later calls
     * keep that value even when more clones exist.
     */
    private void cloneComponents(){
		// if not already set obtain the number of components (= number of columns)
		BasicComponentI[] rowElements = this.getComponents("rowelements");
		if (mNumOfColumns == -1){
			mNumOfColumns = rowElements.length;
		}

		// start cloning the rowElements
		for (int row = 1; row < getWdpVisibleRowCount(); row++){
			for (int i = 0; i < mNumOfColumns; i++){
				// get the original element to clone from
				WdpComponent original = (WdpComponent)rowElements[i];
				// clone the element
				WdpComponent clone = original.cloneComponent();
				// add the element
				addAggregation("rowelements", clone);
			}            
		}
	}

	/**
	 * Both counts are row counts. Each row removed or added means mNumOfColumns components.
	 */
	private void modifyVisibleRows(int oldRowCount, int newRowCount){
		if (oldRowCount - newRowCount > 0){
			int rowsToDelete = oldRowCount - newRowCount;

			for (int row = 0; row < rowsToDelete; row++){
				// delete all columns of newRowCount+row
				for (int col = 0; col < mNumOfColumns; col++){
					// The component array is fetched again for each deletion, because destroying a
					// component shrinks the aggregation. Deletion always takes the last element,
					// so whole rows are removed from the end.
					BasicComponentI[] components = getComponents("rowelements");
					BasicComponentI lastRowElement = components[components.length - 1];
					GuiAutomationDispatcher.destroyObject(lastRowElement);
				}
			}
		}



		if (oldRowCount - newRowCount < 0){
			BasicComponentI[] components = getComponents("rowelements");
			int rowsToAdd = newRowCount - oldRowCount; // (positive)            
			for (int row = 0; row < rowsToAdd; row++){
				// we have to add new rows to meet the newRowCount
				// this is done by cloning the first rows
				for (int i = 0; i < mNumOfColumns; i++){
					// get the original element to clone from
					WdpComponent original = (WdpComponent)components[i];
					// clone the element
					WdpComponent clone = original.cloneComponent();
					// add the element
					addAggregation("rowelements", clone);
					// update the modified component tree
					clone.endComponentUpdate();
					// setup the awt view tree
					setupAWTTree(clone);
				}
			}

			// New rows are bound without setting up the components, since setupAWTTree has just
			// set up their views.
			setupPermanentBindingInfos(false);
		}
	}    

	/**
	 * Set's the binding information on the cloned controls.
	 * This has to be done after the runtime cloning of controls by
	 * the row repeater. This method sets up the binding information
	 * as if they were a "normal" permanent binding.
	 *
	 * @param shouldSetupComponent describes if the complete component should be setup also
	 *        calling <code>setupComponet(null)</code> won't harm!
	 */
	public void setupPermanentBindingInfos(boolean shouldSetupComponent){
		int currRow = getWdpFirstVisibleRow();
		
		// avoid problems with an invalid firstVisibleRow
		if (currRow >= computeNumOfRealNodes()){
			setWdpFirstVisibleRow(Math.max(0, computeNumOfRealNodes()-1));
			currRow = getWdpFirstVisibleRow();
		}

		// decrease currRow by 1 as we always increase it while setting the permanent bindings
		currRow--;

		BasicComponentI[] components = getComponents("rowelements");
		for (int i = 0; i < components.length; i++){            
			ResolutionInfo resInfo = null;            

			// Each time the index reaches a multiple of the column count, a new repeated row
			// begins.
			if(i % mNumOfColumns == 0)
				// increase the currRow by 1
				currRow++;

			WdpComponent currComp = (WdpComponent)components[i];

			// handle permanent binding of the row repeater
			if (getPermanentBindingInfo() != null){
				// we have a permanent binding, so we must build the cell-info
				// mechanism (Blumenkohl)                    
				if (currRow < computeNumOfRealNodes()){ 
					
					// With a permanent binding, the key is first run through applyCellInfo and
					// then indexed by the row.
					resInfo = new ResolutionInfo(applyCellInfo(getKeyWdpDataSource()), null, currRow);
				}
				else {
					// we don't need to set permanent binding information
					resInfo = null;
				}
			}
			else {
				// no permanentbinding so we just set up a 1:1 relation of the rows
				if (currRow < computeNumOfRealNodes()){
					// we have to set up the binding info
					// because the ResolutionInfo constructor
					// will call "clone" on the DmgrKey itself it is f save
					// to use getKeyWdpDataSource() (which clones itself as well)
					resInfo = new ResolutionInfo(getKeyWdpDataSource(), null, currRow);
				}
				else {
					// we don't need to set permanent binding information
					resInfo = null;
				}
			}

			// setup the computed binding info on the component subtree
			setPermanentBindingInfoToComponentTree(currComp, resInfo, shouldSetupComponent);
		}

	}

    private void setPermanentBindingInfoToComponentTree(WdpComponent comp, 
                                                        ResolutionInfo resInfo, 
                                                        boolean shouldSetupComponent){
        if (comp != null){
			// set the permament binding info on the root component            
			comp.setPermanentBindingInfo(resInfo);

			if (shouldSetupComponent)
				comp.setupComponent(null);

			// test if comp is a row repeater
			// if yes we will call it's setupPermanentBindingInfos
			// method with the argument shouldSetupComponent == true
			// (this is necessary to ensure correct transfer of permanent
			// binding information to children of row repeaters)
			// and ignore specialties of that row repeater
			if (comp instanceof RowRepeater){
				((RowRepeater)comp).setupPermanentBindingInfos(true);
				((RowRepeater)comp).checkVisibility();
				
				//ignore rekursion (our child rowrepeater will setup it's own children)
				return;
			}

			
			// setup childrend
			BasicComponentI[] children = comp.getComponents();
			for (int i = 0; i < children.length; i++){
				WdpComponent c = 
					(children[i] instanceof WdpComponent) ? 
					(WdpComponent)children[i] : 
						null;

					if (c != null){
						setPermanentBindingInfoToComponentTree(c, resInfo, shouldSetupComponent);
					}
			}

		}
	}

	/**
	 * Any row element left without a binding is set to BLANK. This is why every caller that
	 * rebinds also calls this afterwards.
	 */
	private void checkVisibility(){
		BasicComponentI[] components = getComponents("rowelements");
        
		for (int i = 0; i < components.length; i++){
			WdpComponent currComp = (WdpComponent)components[i];
            
			if (currComp.getPermanentBindingInfo() == null){
				// check if there is really a view delegate
				if (currComp.getAWTComponent() != null && 
						currComp.getAWTComponent() instanceof UIElementViewI){
					// set component invisible
					((UIElementViewI)currComp.getAWTComponent()).setWdpVisible(Visibility.BLANK);
				}
				else {
					// we have an invalid view delegate
					T.raceError("RowRepeater.checkVisibility() no valid view delegate: " + 
							currComp.getAWTComponent());
				}
			}
		}
	}


    private void adjustPaddings(){
        if (getAWTComponent() != null && getAWTComponent() instanceof RowRepeaterViewI){
            ((RowRepeaterViewI)getAWTComponent()).adjustPaddings();
        }
    }


    
    /**
     * Returns 0 when the data manager finds no node for the data source key.
     */
    private int computeNumOfRealNodes(){
        int retVal = 0;

        WdpDmgrNodeI node = (WdpDmgrNodeI)getDataManager().find(getKeyWdpDataSource());
        if (node != null){
            retVal = node.numOfElements();
        }
        
        return retVal;
    }




	//////////////////////////////////////////////////
	// internal classes
	//////////////////////////////////////////////////

	private static class ColSpanMarker extends XMLNode {
		public ColSpanMarker() {
			setAttribute("id", "ColSpanMark");
		}
	}
	
	private static class RowSpanMarker extends XMLNode {
        public RowSpanMarker() {
			setAttribute("id", "RowSpanMark");
		}
	}
}
