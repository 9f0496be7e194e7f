package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

/**
 * This class is a tabbed Sheet for formatting the Axis.
 */
class DLGAxis extends ChartPropertySheetTabbed
{
	PNLFormatLine		tabLine;
	PNLFormatArea		tabArea;
	PNLFormatFont		tabFont;
	PNLFormatNumber		tabNumberFormat;
	PNLFormatOrientation		tabOrientation;

	PNLScaleCat		tabCategory;
	PNLScaleValue		tabValue;

	CHTAxis		axis;

	/**
	 * Initializes the AXIS Dialog
	 */
	DLGAxis(Frame frame, ICShapeChart c2d)
	{
		super(frame,c2d);

		setTitle(uiManager.listItems.get(22033).text);

		tabLine=new PNLFormatLine(c2d,1);
		tabArea=new PNLFormatArea(c2d);
		tabFont=new PNLFormatFont(c2d);
		tabNumberFormat=new PNLFormatNumber(c2d);
		tabOrientation=new PNLFormatOrientation(c2d,1);

		tabValue=new PNLScaleValue(this,c2d);
		tabValue.tabLine=tabLine;
	}

	/**
	 * This method adds all Tabs of this Dialog
	 */
	public void addTabs(CHTAxis axis)
	{
		// Tabs are cleared first so that opening the dialog for another axis does not stack
		// duplicate tabs.
		removeAllTabs();

		boolean has3D=chart.axesGroups[0].has3DChartType();

		// Add Tab for Line, Tick Mark and Tick Mark Position
		addTab(tabLine,25500);

		// Type 2 gets the value scale tab and type 0 the category scale tab, with a 3D or 2D
		// variant. Any other type gets the date/time scale tab.
		if(axis.getType()==2)
		{
			// Add Tab for Scale of Value-Axis
			addTab(tabValue,26900);
		}
		else if(axis.getType()==0)
		{
			// Add Tab for Scale of Category-Axis
			if(has3D)
			{
				tabCategory=new PNLScaleCat(chart,1);
				addTab(tabCategory,26700);
			}
			else
			{
				tabCategory=new PNLScaleCat(chart,0);
				addTab(tabCategory,26701);
			}
		}
		else
		{
			// Add Tab for Scale of Date/Time-Axis
			tabCategory=new PNLScaleCat(chart,2);
			addTab(tabCategory,26800);
		}

		// Add Tab for Font and Number Format
		addTab(tabFont,18000);
		addTab(tabNumberFormat,26300);

		// Add Tab for Orientation
		addTab(tabOrientation,25400);


		// The Area tab is added only for a value axis with scale type 2.
		if(axis.getType()==2 && axis.getScaleType()==2)
		{
			// Add Tab for Area only for a value axis with scale type 2
			addTab(tabArea,26500);
		}

		super.addTabs();
	}


	/**
	 * This method called if you choice OK Button of This Dialog
	 */
	public boolean processOKAction()
	{
		try
		{
			// get copies the tab values into the axis before the range checks, so the axis is
			// already changed when a check rejects OK.
			if(axis.getType()==2)
			{
				ICChartLayer layer=(ICChartLayer)chart.getShapeLayer();
			double max,min;
			ICMessageBox messageBox;

				get(axis);

				switch(tabValue.cmbScaleType.getSelectedIndex())
				{
					case 0:
					{
						max=tabValue.pnlScaleLog.edtScaleMax.doubleValue();
						min=tabValue.pnlScaleLog.edtScaleMin.doubleValue();

						if(min>=max)
						{
							messageBox=new ICMessageBox(envSys,(Frame)getParent(),4);
							messageBox.setMessage(layer.globals.uiManager.listItems.get(22035).text);
							messageBox.show();

							return false;
						}
						break;
					}
					// Scale type 1 also rejects a negative minimum in addition to requiring min <
					// max.
					case 1:
					{
						max=tabValue.pnlScaleLog.edtScaleMax.doubleValue();
						min=tabValue.pnlScaleLog.edtScaleMin.doubleValue();

						if(min>=max)
						{
							messageBox=new ICMessageBox(envSys,(Frame)getParent(),4);
							messageBox.setMessage(layer.globals.uiManager.listItems.get(22035).text);
							messageBox.show();

							return false;
						}

						if(min<0)
						{
							messageBox=new ICMessageBox(envSys,(Frame)getParent(),4);
							messageBox.setMessage(layer.globals.uiManager.listItems.get(22085).text);
							messageBox.show();

							return false;
						}
					}
				}
			}
			else if(axis.getType()==0 || axis.getType()==1)
			{
			double labelSpacing,markSpacing;

				// A comma is read as a decimal point, so "0,5" parses as 0.5; other bad text
				// raises NumberFormatException, which is reported like a parse error.
				String markSpace=tabCategory.edtTmSpacing.getText().replace(',','.');
				String labelSpace=tabCategory.edtTlSpacing.getText().replace(',','.');

				markSpacing=Double.valueOf(markSpace).doubleValue();
				labelSpacing=Double.valueOf(labelSpace).doubleValue();

				get(axis);

				if(markSpacing<=0)
				{
					ICMessageBox messageBox=new ICMessageBox(envSys,(Frame)getParent(),4);
					messageBox.setMessage("RANGE_SPACE_MRK");
					messageBox.show();
					return false;
				}
				if(labelSpacing<=0)
				{
				ICMessageBox messageBox=new ICMessageBox(envSys,(Frame)getParent(),4);
					messageBox.setMessage("RANGE_SPACE_LBL");
					messageBox.show();
					return false;
				}
			}

			boolean ret=super.processOKAction();
			// After a successful OK, the alignment view is repainted when it is present.
			if(((CHTChart)chart.getShapeContainer()).chartAlign!=null)
				((CHTChart)chart.getShapeContainer()).chartAlign.repaint();

			return ret;
		}
		catch(ParseException | NumberFormatException e)
		{
			ICMessageBox messageBox=new ICMessageBox(envSys,(Frame)getParent(),4);
			messageBox.setMessage(chart.globals.uiManager.listItems.get(22098).text);
			messageBox.show();

			return false;
		}
	}

	public int getActiveTab()
	{
		return activeTab;
	}

	public void setActiveTab(int i)
	{
		activeTab=i;
	}

	/**
	 * This method get all values by Tabs
	 */
	void get(CHTAxis axis) throws ParseException
	{
		tabLine.get(axis);
		tabArea.get(axis);

		if(axis.getType()==2)
			tabValue.get(axis);
		else
			tabCategory.get(axis);

		tabFont.get(axis.tickLabels.font);
		axis.tickLabels.icLabel.textformat=tabNumberFormat.get();
		tabOrientation.get(axis.tickLabels.icLabel);

		// set new orientation in axis time model
		axis.modelTime2D.setOrientation(axis.tickLabels.icLabel.getOrientation());
	}

	/**
	 * This method sets all Tabs from the axis values
	 */
	void set(CHTAxis axis)
	{
		boolean has3D=chart.axesGroups[0].has3DChartType();
		this.axis=axis;

		addTabs(axis);

		tabLine.set(axis);
		tabArea.set(axis,tabLine.border);

		if(axis.getType()==2)
		{
			tabValue.set(axis);
			if(axis.getScaleType()==2)
			{
			}
		}
		else
			tabCategory.set(axis);

		tabFont.set(axis.tickLabels.font);
		tabNumberFormat.set(axis.tickLabels.icLabel.textformat);
		tabOrientation.set(axis.tickLabels.icLabel,true);

		// For charts of type 80 or 82, the inside and outside tick mark options are disabled.
		if(chart.axesGroups[axis.getAxesGroup()].hasChartTypeOf(CT_RADAR,CT_RADAR_FILLED))
		{
			tabLine.pnlTkMinor.radTkMiInside.setEnabled(false);
			tabLine.pnlTkMinor.radTkMiOutside.setEnabled(false);

			tabLine.pnlTkMajor.radTkMaInside.setEnabled(false);
			tabLine.pnlTkMajor.radTkMaOutside.setEnabled(false);
		}

		// 3D chart: restrict tick label positions
		if(has3D)
		{
			tabLine.pnlTkLabel.radTkLbHigh.setEnabled(false);	
			if(axis.getType()==2)
				tabLine.pnlTkLabel.radTkLbLow.setEnabled(false);
		}
	}

	/**
	 * Static, so the chosen tab is remembered across every axis dialog.
	 */
	private static int activeTab=-1;
}
