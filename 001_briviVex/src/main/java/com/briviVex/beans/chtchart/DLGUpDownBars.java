package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

/**
 * Make a tab property sheet dialog for CHTUpBars/CHTDownBars.
 * Option dialog to format the up/down bars.
 */
class DLGUpDownBars extends ChartPropertySheetTabbed {
    
    PNLFormatArea tabArea;
    CHTUpBars barsUp;
    CHTDownBars barsDown;
    
    private static int activeTab = -1;

    /**
     * Constructor used to start this dialog with tabs.
     */
    DLGUpDownBars(Frame parent, ICShapeChart chart) {
		// No title is set here; the set overloads set the title for the up or down bars.
		super(parent, chart);
        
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
		try {
            // Writes to whichever bars were given to set; if both were set, both receive the same
            // area values.
            if (barsUp != null) get(barsUp);
            if (barsDown != null) get(barsDown);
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
	 * @param upBars the up bars information to be retrieved
	 */
	void get(CHTUpBars upBars) throws ParseException {

        tabArea.get(upBars.border, upBars.interior);
	}

	/**
	 * Set up bars information to dialogbox
     * @param upBarsObject the up bars information to be set
	 */
	void set(CHTUpBars upBarsObject) {

		// Setting up bars leaves barsDown in place, so the same dialog can apply one panel to both
		// bar types.
		barsUp = upBarsObject;

        setTitle(uiManager.listItems.get(22062).text);

        tabArea.set(barsUp.border, barsUp.interior);
	}

    /**
	 * Get information from dialogbox
	 * @param downBars the down bars information to be retrieved
	 */
	void get(CHTDownBars downBars) throws ParseException {

        tabArea.get(downBars.border, downBars.interior);
	}

	/**
	 * Set down bars information to dialogbox
     * @param downBarsObject the down bars information to be set
	 */
	void set(CHTDownBars downBarsObject) {

		barsDown = downBarsObject;

        // The last set call decides the title, showing 22062 for up bars and 22064 for down bars.
        setTitle(uiManager.listItems.get(22064).text);

        tabArea.set(barsDown.border, barsDown.interior);
	}
}
