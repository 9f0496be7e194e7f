/*
 * Keeps a grid's cursor position, first visible row and column, and current selection. clear()
 * sets every field to zero, empty strings, null collections and false, after which
 * isSelectionClear() reports true.
 */
package com.sap.components.controls.advancedGrid.data;

import com.sap.guiservices.scripting.base.GuiCollectionI;

public class CState {
	// Cursor-Pos
	public int mCurrentCellRow;
	public String mCurrentCellColId;
	public int mFirstVisibleRow;
	public String mFirstVisibleColId;
	
	// Selection
	public String mSelectedRows;
	public GuiCollectionI mCollSelectedCols;
	public GuiCollectionI mCollSelectedCells;
	public boolean mbAllSelected;
	
	
    public void clear()
    {
    	mCurrentCellRow = 0;
    	mCurrentCellColId = "";
    	mFirstVisibleRow = 0;
    	mFirstVisibleColId = "";
    	mSelectedRows = "";
    	mCollSelectedCols = null;
    	mCollSelectedCells = null;
    	mbAllSelected = false;
    }
    
    public boolean isSelectionClear()
    {
    	if (mbAllSelected)
    		return false;
    	
    	// Expects mSelectedRows to be non-null, as clear() leaves it; a null or empty collection
    	// counts as no selection.
    	if (mSelectedRows.length() > 0)
    		return false;
    	
    	if ((mCollSelectedCells != null) && (mCollSelectedCells.getLength() > 0))
    		return false;
    	
    	if ((mCollSelectedCols != null) && (mCollSelectedCols.getLength() > 0))
    		return false;
    	
    	return true;
    }
}
