package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

/**
 * Make a tab property sheet dialog for CHTUpAreas.
 * Option dialog to format the up areas.
 */
class DLGUpAreas extends ChartPropertySheetTabbed {
    
    PNLFormatArea tabArea;
    CHTUpAreas upAreas;
    
    /**
     * Static, so the last chosen tab is shared across every up areas dialog.
     */
    private static int activeTab = -1;

    /**
     * Constructor used to start this dialog.
     */
    DLGUpAreas(Frame parent, ICShapeChart chart) {
		super(parent, chart);
        
		setTitle(uiManager.listItems.get(22145).text);
        
        tabArea = new PNLFormatArea(chart);
        		
    	addTabs();
   }
    
	/**
	 * Add all tabs to propertysheet, override for ChartPropertyShetTabbed
	 */
	public void addTabs() {

		addTab(tabArea, 26500);
        
		super.addTabs();
	}

	/**
	 * OK processing, call get methods
	 */
	public boolean processOKAction() {
		// upAreas must be assigned by set first; a parse error keeps the dialog open.
		try {
			get(upAreas);
		} catch (ParseException e) {

			ICMessageBox msg = new ICMessageBox(envSys, (Frame) getParent(), 4);
			msg.setMessage(chart.globals.uiManager.listItems.get(22098).text);
			msg.show();

			return false;
		}

		return super.processOKAction();
	}

	/**
	 * Overwrite getActiveTab method. Used to set the active tabby default
	 */
	public int getActiveTab() {
		return activeTab;
	}

	/**
     * Overwrite setActiveTab method. Used to save the active tabby
	 * @param newActiveTab the new active tab index in this TABBED panel
     */
	public void setActiveTab(int newActiveTab) {
		activeTab = newActiveTab;
	}

	/**
	 * Get information from dialogbox
	 * @param upAreas the up areas information to be retrieved
	 */
	void get(CHTUpAreas upAreas) throws ParseException {

        // Only the border and interior of the up areas are edited.
        tabArea.get(upAreas.border, upAreas.interior);
	}

	/**
	 * Set up areas information to dialogbox
     * @param upAreasObject the up areas information to be set
	 */
	void set(CHTUpAreas upAreasObject) {

		// The reference is stored so that OK writes back to the same object.
		upAreas = upAreasObject;

         tabArea.set(upAreas.border, upAreas.interior);
	}
}
