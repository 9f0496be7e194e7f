/*
 * Dialog that formats the chart's plot area: fill and border on one tab, the surrounding border
 * line on another, and quadrant settings on a third. The quadrant tab is shown, read and written
 * only when the first axes group has an XY chart type. That flag is fixed once in the constructor.
 * getPlotArea and setPlotArea reach the plot area through the chart's shape layer on each call
 * instead of keeping a reference.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

class DLGPlotArea extends ChartPropertySheetTabbed
{
    PNLFormatArea         tabArea;
    PNLFormatLine         tabLine;
    PNLFormatQuadrant     tabQuadrant;
    /**
     * Static, so the chosen tab is kept across instances.
     */
    private static int    activeTab = -1;
	boolean allowQuadrant = false;

    DLGPlotArea(Frame frame, ICShapeChart chart)
    {
    	super(frame, chart);

		// Must be assigned before addTabs below, which reads it; the quadrant panel itself is
		// still built either way.
		allowQuadrant = this.chart.axesGroups[0].hasXYChartType();

		this.setTitle(uiManager.listItems.get(22004).text);
	
		tabArea      = new PNLFormatArea     (chart);
		tabLine      = new PNLFormatLine     (chart, 2);
		tabQuadrant  = new PNLFormatQuadrant (this, chart);
		
		addTabs();
	}
	
	public void addTabs()
	{
		this.addTab(tabArea, 26500);
		this.addTab(tabLine, 25900);

		if (allowQuadrant)
			this.addTab(tabQuadrant, 27700);

		super.addTabs();
	}

    public boolean processOKAction()
    {      
		try
    	{
			this.getPlotArea();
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
	void getPlotArea() throws ParseException
	{
		ICChartLayer  layer = (ICChartLayer)chart.getShapeLayer();

		tabArea.get (layer.groupChart.plotArea.border, layer.groupChart.plotArea.interior);
		tabLine.get      (layer.groupChart.plotArea.borderSurrounding);
		
		if (allowQuadrant)
			tabQuadrant.get  (layer.groupChart.plotArea);
	}

	// Set properties into the ui elements
	void setPlotArea()
	{
		ICChartLayer  layer = (ICChartLayer)chart.getShapeLayer();

		tabArea.set         (layer.groupChart.plotArea.border, layer.groupChart.plotArea.interior, true);
		tabLine.set         (layer.groupChart.plotArea.borderSurrounding);

		if (allowQuadrant)
			tabQuadrant.set     (layer.groupChart.plotArea);
	}	
}
