/*
 * Dialog with a single line tab for a chart's high-low lines. set records the lines object and
 * loads its border into the tab. processOKAction writes the tab back into that same object, so set
 * must come first. A ParseException from the tab shows a message and returns false.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

class DLGHiLoLines extends ChartPropertySheetTabbed
{
    PNLFormatLine         tabLine;
    CHTHiLoLines      highlowLines;
    /**
     * Static, so every instance shares it and the chosen tab carries over to the next dialog.
     */
    private static int activeTab = -1;

    DLGHiLoLines(Frame frame, ICShapeChart chart)
    {
    	super(frame, chart);
    	
		this.setTitle(uiManager.listItems.get(22058).text);
	
		tabLine      = new PNLFormatLine     (chart, 2);

		addTabs();
	}
	
	public void addTabs()
	{
	    this.addTab(tabLine, 26200);
	
		super.addTabs();
	}

    public boolean processOKAction()
    {      
		try
    	{
    		this.get(highlowLines);
            return super.processOKAction();
		}
		catch (ParseException e)
	    {
	    	ICMessageBox msgBox = new ICMessageBox(envSys, (Frame)this.getParent(), 4);
	    	msgBox.setMessage(this.chart.globals.uiManager.listItems.get(22098).text);
	    	msgBox.show();
	    }   
	    return (false);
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
	void get(CHTHiLoLines highlowLines) throws ParseException
	{
		tabLine.get(highlowLines.border);
	}

	// Set properties into the ui elements
	void set(CHTHiLoLines highlowLines)
	{
		this.highlowLines = highlowLines;

		tabLine.set(highlowLines.border);
	}
}
