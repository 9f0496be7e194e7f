/*
 * Dialog that edits the font of the legend entry in the currently selected legend cell. get and
 * set look up the selected cell on each call. processOKAction takes the legend from the chart
 * layer, writes the font back and calls the base class. With no selected cell nothing is read or
 * written.
 */
package com.briviVex.beans.chtchart;

import java.awt.Frame;

class DLGLegendEntry extends ChartPropertySheetTabbed
{
    PNLFormatFont     tabFont;
    CHTAxisValueRange valueRange;
    private static int activeTab = -1;

    DLGLegendEntry(Frame frame, ICShapeChart chart)
    {
    	super(frame, chart);
    	
		this.setTitle(uiManager.listItems.get(22043).text);
	
		tabFont = new PNLFormatFont(chart);
		
		addTabs();
	}
	
	public void addTabs()
	{
		this.addTab(tabFont, 18000);

		super.addTabs();
	}

    public boolean processOKAction()
    {      
		ICChartLayer  layer = (ICChartLayer)chart.getShapeLayer();
		this.get(layer.legend);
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
	void get(CHTLegend legend)
	{
		ChartLegendCell cell = (ChartLegendCell)legend.shapeLegend.getSelectedCell();
		if (cell != null)
		{
			tabFont.get(cell.legendEntry.font);
			// Set on every OK with a selected cell, even when the font was left unchanged.
			cell.legendEntry.customFont = true;
		}
	}

	// Set properties into the ui elements
	void set(CHTLegend legend)
	{
		ChartLegendCell cell = (ChartLegendCell)legend.shapeLegend.getSelectedCell();
		if (cell != null)
		{
			tabFont.set(cell.legendEntry.font);
		}
	}	
}
