/*
 * Edits a chart axis title through three tabs: area (border and interior), font, and orientation.
 * set stores the title and fills the tabs from it, and processOKAction reads the tabs back into
 * the same title through get before the base OK handling.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

/**
 * This class is a Sheet with 3 Tabs for formatting the Axis Title.
 */
class DLGAxisTitle extends ChartPropertySheetTabbed
{
	PNLFormatArea tabArea;
	PNLFormatFont tabFont;
	PNLFormatOrientation tabOrientation;

	CHTAxisTitle	axisTitle;

	DLGAxisTitle(Frame frame, ICShapeChart c2d)
	{
		super(frame,c2d);

		setTitle(uiManager.listItems.get(23032).text);

		tabArea=new PNLFormatArea(c2d);
		tabFont=new PNLFormatFont(c2d);
		tabOrientation=new PNLFormatOrientation(c2d,1);

		addTabs();
	}

	public void addTabs()
	{
		// Add Tab for Area, Font and Orientation
		addTab(tabArea,26500);
		addTab(tabFont,18000);
		addTab(tabOrientation,25200);

		super.addTabs();
	}

	/**
	 * set must run first, because axisTitle is null until then. A ParseException from a tab shows
	 * message 22098 and returns false without running the base OK handling.
	 */
	public boolean processOKAction()
	{
		try
		{
			get(axisTitle);

			return super.processOKAction();
		}
		catch(ParseException e)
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

	void get(CHTAxisTitle axisTitle) throws ParseException
	{
		tabArea.get(axisTitle.border,axisTitle.interior);
		tabFont.get(axisTitle.font);
		tabOrientation.get(axisTitle.shapeTitle);
	}

	void set(CHTAxisTitle axisTitle)
	{
		this.axisTitle=axisTitle;

		tabArea.set(axisTitle.border,axisTitle.interior,true);
		tabFont.set(axisTitle.font);
		tabOrientation.set(axisTitle.shapeTitle);
	}

	/**
	 * Static, so the remembered tab is shared by all instances of this dialog.
	 */
	private static int activeTab=-1;
}
