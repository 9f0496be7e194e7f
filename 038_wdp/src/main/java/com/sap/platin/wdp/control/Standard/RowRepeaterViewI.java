package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.RowRepeaterDesign;
import com.sap.platin.wdp.control.Core.UIElementContainerViewI;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.util.WdpSize;

/**
 * View interface for WDP, implemented by Platin adapters.
 * Platin components for the RowRepeater must implement this interface.
 * The parent container handles these via this interface only.
 */

public interface RowRepeaterViewI extends UIElementContainerViewI,
                                          WdpStateChangedSourceI {


	//////////////////////////////////////////////////
	// event constants
	//////////////////////////////////////////////////

	/**
	 * Constants for the vertical navigation via the WdpStateChangedEvent
	 */
	public static final int kForceDown = 1, kDown = 2, kForceUp = 3, kUp = 4;


	//////////////////////////////////////////////////
	// methods
	//////////////////////////////////////////////////

	/**
	 * Sets the maximum number of rows.
	 * @param maxRows the new maximum number of rows
	 */
	public void setMaxNumberOfRows(int maxRows);

	/**
	 * Sets the number of columns.
	 * @param columns the number of columns
	 */
	public void setNumberOfColumns(int columns);

	/**
	 * Sets the spanned rows needed for a single cell.
	 * @param span the rows needed for a single cell.
	 */
	public void setRowSpan(int span);

	/**
	 * Sets the number of visible rows. For the RowRepeater this is the
	 * same as the number of used cells.
	 * @param visibleRows the number of visible rows.
	 */
	public void setVisibleRowCount(int visibleRows);

	/**
	 * Set the first visible row.
	 * 
	 * @param firstVisibleRow the index of the first visible row.
	 */
	public void setFirstVisibleRow(int firstVisibleRow);

	/**
	 * Returns the first visible row.
	 * @return the first visible row
	 */
	public int getFirstVisibleRow();

	/**
	 * Returns the set number of visible rows.
	 * @return the visible row count
	 */
	public int getVisibleRowCount();

	/**
	 * Sets the accessibility description of the row repeater.
     *
	 * @param description a description of the row repeater module
	 */
	public void setAccessibilityDescription(String description);

	/**
	 * Sets the width of the row repeater.
     *
	 * @param width the new width of the row repeater.
	 */
	@Override
	public void setLocalWidth(WdpSize width);

	/**
	 * Sets the design of the RowRepeater. Valid values are: 
	 * Linear, AlwaysTransparent, Plain, Header and Row.
	 * 
	 * @param design the new design of the RowRepeater.
	 */
	public void setDesign(RowRepeaterDesign design);

	/**
	 * Sets the description for a specified row. 
	 * The first element (at position 0) is the header row and 
	 * will not be set. Setting a null value for the rowDescription will keep the 
	 * old values. A '\t' character in the rowDescription will be translated to a 
	 * blank.
	 * @param rowDescription a null terminated String containing the description of all rows 
	 */
	public void setRowDescription(String rowDescription);
    
    /**
     * Called by the RowRepeater when the layout setup is complete,
     * but before the cell setup happens.
     * This can be used to calculate sizes and paddings.
     */
    public void setupFinished();

    /**
     * Called by the control when the last element before this repeater
     * has finished it's rendering routines.
     */
    public void readyForNewSnapshot();

    /**
     * Called by the control to adjust the row padding.
     */
    public void adjustPaddings();
}
