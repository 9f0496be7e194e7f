/*
 * Dialog for formatting an axis's major or minor gridlines: a line tab plus one scale tab chosen
 * by the axis type. The constructor builds no tabs, so set must run first. It stores the axis,
 * adds the tabs and loads the UI. processOKAction later checks the scale inputs, writes the UI
 * back through get and then calls the base class. The axis that set stored is the one OK writes
 * to.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

class DLGGridLines extends ChartPropertySheetTabbed
{
    PNLFormatLine         tabLine;
    PNLScaleCat           tabCategory;
    PNLScaleValue         tabValue;
    CHTAxis               axis;
    /**
     * Picks which gridline border the line tab edits; set assigns it only after loading the UI
     * from its parameter, and get reads this field.
     */
    boolean               majorGridLines     = true;
    /**
     * Static, so the remembered tab index is shared by every instance of this dialog.
     */
    private static int    activeTab          = -1;

    DLGGridLines(Frame frame, ICShapeChart chart)
    {
    	super(frame, chart);
    	
		this.setTitle(uiManager.listItems.get(22037).text);
	
		tabLine      = new PNLFormatLine     (chart, 2);
		tabValue     = new PNLScaleValue     (this, chart);
	}
	
	/**
	 * Type 0 gets a category scale tab in mode 1 when the first axes group has a 3D chart type,
	 * else mode 0; type 2 gets the value tab built in the constructor; any other type gets a
	 * category tab in mode 2, so exactly one scale tab is added.
	 */
	public void addTabs(CHTAxis axis)
	{
		boolean has3DChartType = chart.axesGroups[0].has3DChartType();
	    this.addTab(tabLine , 25900);

		if (axis.getType() == 0)
		{
			if (has3DChartType) {
				tabCategory  = new PNLScaleCat       (this.chart, 1);
				this.addTab(tabCategory, 26700);
			}
			else {
				tabCategory  = new PNLScaleCat       (this.chart, 0);
				this.addTab(tabCategory, 26701);
			}
		}
		else if (axis.getType() == 2)	// value axis
		{
	    	this.addTab(tabValue   , 26900);
		}
		else
		{
			tabCategory  = new PNLScaleCat       (this.chart, 2);
			this.addTab(tabCategory, 26800);
		}			

		super.addTabs();
	}

    public boolean processOKAction()
    {      
		try
    	{
			if (this.axis.getType() == 2)
			{
				ICChartLayer  layer = (ICChartLayer)chart.getShapeLayer();
				this.get(axis);
				double max;
				double min;
				
				// Both scale types read the limits from the same fields and reject min >= max,
				// e.g. min 10 with max 10; index 1 also rejects a negative minimum such as -1 with
				// max 5.
				switch (this.tabValue.cmbScaleType.getSelectedIndex())
				{
					case 0:
						max = this.tabValue.pnlScaleLog.edtScaleMax.doubleValue();
						min = this.tabValue.pnlScaleLog.edtScaleMin.doubleValue();
						if (min >= max)
						{
							ICMessageBox msgBox = new ICMessageBox(envSys, (Frame)this.getParent(), 4);
							msgBox.setMessage(layer.globals.uiManager.listItems.get(22035).text);
							msgBox.show();
							return (false);
						}
						break;

					case 1:
						max = this.tabValue.pnlScaleLog.edtScaleMax.doubleValue();
						min = this.tabValue.pnlScaleLog.edtScaleMin.doubleValue();
						if (min >= max)
						{
							ICMessageBox msgBox = new ICMessageBox(envSys, (Frame)this.getParent(), 4);
							msgBox.setMessage(layer.globals.uiManager.listItems.get(22035).text);
							msgBox.show();
							return (false);
						}
						else if (min < 0)
						{
							ICMessageBox msgBox = new ICMessageBox(envSys, (Frame)this.getParent(), 4);
							msgBox.setMessage(layer.globals.uiManager.listItems.get(22085).text);
							msgBox.show();
							return (false);
						}
				}
			}
			else if (axis.getType() == 0)
			{
				// Commas become dots so a decimal-comma entry such as "2,5" parses as 2.5.
				String     marks      = this.tabCategory.edtTmSpacing.getText().replace(',', '.');
				String     labels     = this.tabCategory.edtTlSpacing.getText().replace(',', '.');
				// Text that is not a number throws NumberFormatException, which is reported below
				// with the same message as a ParseException.
				double     m          = Double.valueOf(marks).doubleValue();
				double     l          = Double.valueOf(labels).doubleValue();

				// Parsing comes first, so unreadable text leaves the axis untouched, but the
				// spacing checks below run after get, so the axis already holds the entered values
				// when one of them returns false.
				this.get(axis);
			
				if (m <= 0)
				{
					ICMessageBox msgBox = new ICMessageBox(envSys, (Frame)this.getParent(), 4);
					msgBox.setMessage("RANGE_SPACE_MRK");
					msgBox.show();
					return (false);
				}
				
				if (l <= 0)
				{
					ICMessageBox msgBox = new ICMessageBox(envSys, (Frame)this.getParent(), 4);
					msgBox.setMessage("RANGE_SPACE_LBL");		
					msgBox.show();
					return (false);
				}
			}

			// Reached only when every check for the axis type has passed.
			return super.processOKAction();
		}
		catch (NumberFormatException e)
	    {
	    	ICMessageBox msgBox = new ICMessageBox(envSys, (Frame)this.getParent(), 4);
	    	msgBox.setMessage(this.chart.globals.uiManager.listItems.get(22098).text);
	    	msgBox.show();
	    }
		catch (ParseException e)
	    {
	    	ICMessageBox msgBox = new ICMessageBox(envSys, (Frame)this.getParent(), 4);
	    	msgBox.setMessage(this.chart.globals.uiManager.listItems.get(22098).text);
	    	msgBox.show();
	    }   
	    // Both exception paths show the same message and fall through to here, keeping the result
	    // false.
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
	void get(CHTAxis axis) throws ParseException
	{
		if (majorGridLines)
			tabLine.get(axis.getMajorGridLines().getBorder());
		else
			tabLine.get(axis.getMinorGridLines().getBorder());

		if (axis.getType() == 2)
			tabValue.get(axis);
		else tabCategory.get(axis);
	}
	
	// Set properties into the ui elements
	void set(CHTAxis axis, boolean majorGridLines)
	{
		// Kept for processOKAction, which validates and writes back to this axis rather than to a
		// parameter.
		this.axis            = axis;
		this.addTabs(axis);
	
		if (majorGridLines)
			tabLine.set(axis.getMajorGridLines().getBorder());
		else
			tabLine.set(axis.getMinorGridLines().getBorder());

		if (axis.getType() == 2)
			tabValue.set(axis);
		else tabCategory.set(axis);

		this.majorGridLines = majorGridLines;
	}
}
