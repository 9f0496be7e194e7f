/*
 * Dialog for the tick labels of a radar axis, with font and orientation tabs. set stores the axis
 * and loads its tick-label font and text label. processOKAction writes them back into that axis,
 * so set must come first.
 */
package com.briviVex.beans.chtchart;

import java.awt.Frame;

class DLGRadarLabel extends ChartPropertySheetTabbed
{
    PNLFormatFont        tabFont;
    PNLFormatOrientation tabOrientation;
    CHTAxis              axis;
    /**
     * Static, shared by every instance.
     */
    private static int   activeTab = -1;

    DLGRadarLabel(Frame frame, ICShapeChart chart)
    {
    	super(frame, chart);
    	
		this.setTitle(uiManager.listItems.get(22161).text);
	
		tabFont = new PNLFormatFont(chart);
		tabOrientation = new PNLFormatOrientation(chart, 1);
		
		addTabs();
	}
	
	public void addTabs()
	{
		this.addTab(tabFont, 18000);
		this.addTab(tabOrientation, 25400);

		super.addTabs();
	}

    public boolean processOKAction()
    {      
		this.get(axis);
		return super.processOKAction();
    }

	public int getActiveTab()
	{
		return (activeTab);
	}

	public void setActiveTab(int tabIndex)
	{
		activeTab = tabIndex;
	}

	// Store the ui values into the attributes
	void get(CHTAxis axis)
	{
		tabFont.get       (axis.tickLabels.font);
		tabOrientation.get(axis.tickLabels.icLabel);
		// Runs after the orientation tab has written the label, copying its orientation into the
		// axis's time model; in the other order the model would get the previous orientation.
		axis.modelTime2D.setOrientation(axis.tickLabels.icLabel.getOrientation());
	}

	// Set properties into the ui elements
	void set(CHTAxis axis)
	{
		this.axis = axis;

		tabFont.set        (axis.tickLabels.font);
		tabOrientation.set (axis.tickLabels.icLabel, false);
	}	
}
