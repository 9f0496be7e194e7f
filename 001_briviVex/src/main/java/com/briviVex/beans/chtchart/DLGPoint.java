/*
 * Dialog for one data point of a series. It has a fill or line tab, data-label and series-option
 * tabs, and a value tab when the chart allows value changes. set stores the series, label and
 * point and loads the tabs. processOKAction writes them back, redraws the chart container and
 * fires a change-value event; its bit mask tells which edited values it carries. A ParseException
 * shows a message and returns false.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

class DLGPoint extends ChartPropertySheetTabbed
{
    PNLFormatArea         tabArea;
    PNLFormatLine         tabLine;
    PNLFormatDataLabel    tabDataLabel;
    PNLFormatValue        tabValue;
    PNLFormatSeriesOptions tabOptions;
    CHTSeries             series;
    CHTDataLabel          label;
    CHTPoint              point;
    boolean               tabAreaVisible     = true;
    boolean				  directionX         = true;
    boolean				  directionXY        = true;
    /**
     * Static, shared by every instance of this dialog.
     */
    private static int    activeTab          = -1;

    DLGPoint(Frame frame, ICShapeChart chart, CHTSeries series, boolean directionX, boolean directionXY, boolean tabAreaVisible)
    {
    	super(frame, chart);
    	
        this.series          = series;
        this.directionX      = directionX;
        this.directionXY     = directionXY;
        this.tabAreaVisible  = tabAreaVisible;
        this.fireEvents      = false;
		this.setTitle(uiManager.listItems.get(22026).text);
	
		if (tabAreaVisible)
			tabArea = new PNLFormatArea(chart);
		else
		{
			// Speedometer series types get line panel mode 3 and tab caption 28400 in addTabs;
			// both tests use the same types so the tab added is the panel created.
			if (series.isChartTypeOf(CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER))
				tabLine = new PNLFormatLine (chart, 3);
			else tabLine = new PNLFormatLine (chart, 0);
		}

		tabDataLabel = new PNLFormatDataLabel (chart);
		tabOptions   = new PNLFormatSeriesOptions (frame, chart);
		tabValue     = new PNLFormatValue     (this, chart);

		addTabs();
	}
	
	public void addTabs()
	{
		if (tabAreaVisible)
			this.addTab(tabArea, 26500);
		else
		{
			if (series.isChartTypeOf(CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER))
				this.addTab(tabLine, 28400);
			else this.addTab(tabLine, 26200);
		}

		this.addTab(tabDataLabel, 26000);
		this.addTab(tabOptions, 27000);
		// The value tab is always constructed but added only when the chart allows value changes;
		// get and set skip it under the same test.
		if (chart.allowValueChange)
			this.addTab(tabValue, 27200);

		super.addTabs();
	}

    public boolean processOKAction()
    {      
		try
    	{
            // label and point come from the fields assigned in set, so set must have run first.
            this.get(series, label, point);

			chart.getShapeContainer().revalidate();
			chart.getShapeContainer().repaint();
            
            // Issue change value event
            // mask bits: 1 = x, 2 = y, 4 = x as time, 8 = y as time, 16 = radius
	        int changeMask = 0;
	        // When X is editable the mask starts at 1 (plus 4 for time X), with or without Y.
	        if (chart.allowValueChange && tabValue.allowValueX)
	        {
    	        if (tabValue.allowValueY)
    	        {
                    changeMask = 1;
    	            if (tabValue.allowValueTimeX)
        	            changeMask += 4;
    	        }
    	        else
    	        {
                    changeMask = 1;
    	            if (tabValue.allowValueTimeX)
        	            changeMask += 4;
    	        }
            }

            // Y adds 2, so X with Y gives 1+2=3; a time Y adds 8.
            if (chart.allowValueChange && tabValue.allowValueY)
            {
	            changeMask += 2;
   	            if (tabValue.allowValueTimeY)
    	                changeMask += 8;
            }

            // Worked example: editable X as time plus Y gives 1+4+2 = 7; with an editable radius
            // as well it becomes 23.
            if (chart.allowValueChange && tabValue.allowValueRadius)
                changeMask += 16;

	        // Only bits 1, 2 and 16 choose which edited values are sent, each otherwise 0.0; the
	        // time bits 4 and 8 only mark the kind of X or Y, so mask 7 sends X and Y and a radius
	        // of 0.0.
	        chart.fireChangeValueEvent(changeMask, 
	                				   chart.selectionIndexSeries,
	                				   chart.selectionIndexPoint, 
	                				   ((changeMask & 1) > 0) ? tabValue.edtValueX.doubleValue() : 0.0, 
	                				   ((changeMask & 2) > 0) ? tabValue.edtValueY.doubleValue() : 0.0,
	                				   ((changeMask & 0x10) > 0) ? tabValue.edtValueRadius.doubleValue() : 0.0,
	                				   true);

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
	void get(CHTSeries series, CHTDataLabel label, CHTPoint point) throws ParseException
	{
		if (tabAreaVisible)
			tabArea.get(point.border, point.interior);
		else tabLine.get(point);

		tabDataLabel.get       (series, label);
		tabOptions.get         (series);

		if (chart.allowValueChange)
			tabValue.get(series);
	}

	// Set properties into the ui elements
	void set(CHTSeries series, CHTDataLabel label, CHTPoint point)
	{
	        this.series = series;
	        this.label  = label;
			this.point  = point;

		if (tabAreaVisible)
			tabArea.set(point.border, point.interior);
		else tabLine.set(point);
			
		// Pie and doughnut types enable percent labels, and bubble types enable bubble-size
		// labels, before the data-label tab loads, which is why these checks precede
		// tabDataLabel.set.
		if (series.isChartTypeOf(CT_PIE, CT_BAR_OF_PIE))
			tabDataLabel.allowPercent = true;

		if (series.isChartTypeOf(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED))
			tabDataLabel.allowPercent = true;

		if (series.isChartTypeOf(CT_BUBBLE, CT_BUBBLE_3DEFFECT))
			tabDataLabel.allowBubbleSize = true;

		tabDataLabel.set       (series, label);
		tabOptions.set         (series);

		if (chart.allowValueChange)
			tabValue.set(series);
	}	
}
