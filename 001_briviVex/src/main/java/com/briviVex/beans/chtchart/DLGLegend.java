/*
 * Dialog for the chart legend with area, font and legend-option tabs. set loads the legend's
 * border, interior and font into the tabs. processOKAction takes the legend from the chart's shape
 * layer, writes the tabs back through get and then calls the base class. A ParseException shows a
 * message and returns false.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

class DLGLegend extends ChartPropertySheetTabbed
{
    PNLFormatArea     tabArea;
    PNLFormatFont     tabFont;
    PNLChartLegend    tabLegend;
    CHTAxisValueRange valueRange;
    /**
     * Static, so the remembered tab is shared across instances.
     */
    private static int activeTab = -1;

    DLGLegend(Frame frame, ICShapeChart chart)
    {
    	super(frame, chart);
    	
		this.setTitle(uiManager.listItems.get(20154).text);
	
		tabArea   = new PNLFormatArea(chart);
		tabFont   = new PNLFormatFont(chart);
		tabLegend = new PNLChartLegend     (chart);
		
		addTabs();
	}
	
	public void addTabs()
	{
		this.addTab(tabArea, 26500);
		this.addTab(tabFont, 18000);
		this.addTab(tabLegend, 26100);

		super.addTabs();
	}

    public boolean processOKAction()
    {      
		try
    	{
			ICChartLayer  layer = (ICChartLayer)chart.getShapeLayer();
			this.get(layer.legend);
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
	void get(CHTLegend legend) throws ParseException
	{
		tabArea.get(legend.shapeLegend.border, legend.shapeLegend.interior);
		tabFont.get(legend.shapeLegend.font);
		// The legend panel's get and set take no argument, so it works on state it reaches through
		// the chart it was built with.
		tabLegend.get        ();
		// Kept after tabFont.get so it sees the font just written from the UI.
		legend.shapeLegend.fontToCells();
	}

	// Set properties into the ui elements
	void set(CHTLegend legend)
	{
		tabArea.set(legend.shapeLegend.border, legend.shapeLegend.interior, true);
		tabFont.set    (legend.shapeLegend.font);
		tabLegend.set();
	}	
}
