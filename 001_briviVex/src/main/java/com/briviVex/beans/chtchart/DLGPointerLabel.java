/*
 * Dialog for the label of a chart pointer, with font and orientation tabs. set stores the pointer
 * and loads its label font and text label. processOKAction writes both back into that stored
 * pointer, so set must run first. There is no ParseException path, since get throws none.
 */
package com.briviVex.beans.chtchart;

import java.awt.Frame;

class DLGPointerLabel extends ChartPropertySheetTabbed
{
    PNLFormatFont       tabFont;
    PNLFormatOrientation tabOrientation;
    CHTPointer          pointer;
    /**
     * Static, shared by every instance of this dialog.
     */
    private static int  activeTab = -1;

    DLGPointerLabel(Frame frame, ICShapeChart chart)
    {
    	super(frame, chart);
    	
		this.setTitle(uiManager.listItems.get(22223).text);
	
		tabFont = new PNLFormatFont(chart);
		tabOrientation = new PNLFormatOrientation(chart, 1);
		
		addTabs();
	}
	
	public void addTabs()
	{
		this.addTab(tabFont, 18000);
		this.addTab(tabOrientation, 25200);

		super.addTabs();
	}

    public boolean processOKAction()
    {      
		this.get(pointer);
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
	void get(CHTPointer pointer)
	{
		tabFont.get(pointer.label.font);
		tabOrientation.get (pointer.label.icLabel);
	}

	// Set properties into the ui elements
	void set(CHTPointer pointer)
	{
		this.pointer = pointer;

		tabFont.set        (pointer.label.font);
		tabOrientation.set (pointer.label.icLabel, false);
	}	
}
