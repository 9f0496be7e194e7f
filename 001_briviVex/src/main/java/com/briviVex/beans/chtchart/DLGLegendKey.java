/*
 * Dialog that edits the key of the selected legend entry with either an area tab or a line tab,
 * fixed by the areaVisible flag given to the constructor. Only that one panel is created and
 * added, so the other field stays null. get writes the panel values to the entry's key and then to
 * the series the entry stands for. set loads only from the key.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

class DLGLegendKey extends ChartPropertySheetTabbed
{
    PNLFormatArea     tabArea;
    PNLFormatLine     tabLine;
    boolean           areaVisible = true;
    /**
     * Static, shared by all instances of this dialog.
     */
    private static int activeTab = -1;

    DLGLegendKey(Frame frame, ICShapeChart chart, boolean areaVisible)
    {
    	super(frame, chart);

    	this.areaVisible = areaVisible;
		this.setTitle(uiManager.listItems.get(22042).text);
	
		if (areaVisible)
			tabArea = new PNLFormatArea(chart);
		else tabLine = new PNLFormatLine (chart, 0);

		addTabs();
	}
	
	public void addTabs()
	{
		if (areaVisible)
			this.addTab(tabArea, 26500);
		else this.addTab(tabLine, 26200);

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
		ChartLegendCell cell = (ChartLegendCell)legend.shapeLegend.getSelectedCell();
		// With no selected cell neither the key nor any series changes.
		if (cell == null) return;

		if (areaVisible)
			tabArea.get(cell.legendEntry.legendKey.border, cell.legendEntry.legendKey.interior);
		else tabLine.get(cell.legendEntry.legendKey);

		// for these legend positions the series are laid out in columns, otherwise in rows
		switch (legend.shapeLegend.position)
		{
			case CT_LEGENDPOSITION_TOPMIDDLE:
			case CT_LEGENDPOSITION_BOTTOMMIDDLE:
			case CT_LEGENDPOSITION_BOTTOMPLOTLEFT:
					// Here the cell's column gives the series index; if the chart's series array
					// holds null there, the method returns with only the key updated.
					CHTSeries series = this.chart.series[legend.shapeLegend.indexColumn(cell)];
					if (series == null) return;
					if (areaVisible)
						tabArea.get(series.border, series.interior);
					else tabLine.get(series);
				break;

			default:
					// The row index is used for every other legend position, with the same null
					// check.
					series = this.chart.series[legend.shapeLegend.indexRow(cell)];
					if (series == null) return;
					if (areaVisible)
						tabArea.get(series.border, series.interior);
					else tabLine.get(series);
		}
	}

	// Set properties into the ui elements
	void set(CHTLegend legend)
	{
		ChartLegendCell cell = (ChartLegendCell)legend.shapeLegend.getSelectedCell();
		if (cell == null) return;

		if (areaVisible)
			tabArea.set(cell.legendEntry.legendKey.border, cell.legendEntry.legendKey.interior);
		else tabLine.set(cell.legendEntry.legendKey);
	}	
}
