/*
 * Tabbed property dialog for CHTWalls with a single area tab for border and interior. set stores
 * the walls and fills the panel; processOKAction writes back through get and returns false after
 * showing a message on a ParseException.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

class DLGWalls extends ChartPropertySheetTabbed
{
	PNLFormatArea tabArea;

	/**
	 * Static and shared by all walls dialogs; -1 until set.
	 */
	private static int activeTab=-1;


	DLGWalls(Frame owner, ICShapeChart chart)
	{
		super(owner, chart);

		setTitle(uiManager.listItems.get(22140).text);

		// Tabs

		tabArea=new PNLFormatArea(chart);

		addTabs();
	}


	public void addTabs()
	{
		addTab(tabArea, 26500);

		super.addTabs();
	}


	public boolean processOKAction()
	{
		try
		{
			get(walls);

			return super.processOKAction();
		}
		catch (ParseException e)
		{
			ICMessageBox box=new ICMessageBox(envSys, (Frame)getParent(), 4);
			box.setMessage(chart.globals.uiManager.listItems.get(22098).text);
			box.show();
		}

		return false;
	}


	public int getActiveTab()
	{
		return activeTab;
	}


	public void setActiveTab(int tab)
	{
		activeTab=tab;
	}


	CHTWalls walls;

	void get(CHTWalls walls) throws ParseException
	{
		tabArea.get(walls.border, walls.interior);
	}


	void set(CHTWalls walls)
	{
		this.walls=walls;

		tabArea.set(walls.border, walls.interior);
	}
}
