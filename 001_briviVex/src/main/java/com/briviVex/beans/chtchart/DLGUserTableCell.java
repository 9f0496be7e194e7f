/*
 * Tabbed property dialog for a single CHTUserTableCell, with options, area, font and number-format
 * tabs. set stores the cell and fills the panels. processOKAction writes the panels back through
 * get and closes through the superclass only when no ParseException occurs; otherwise it shows a
 * message and returns false.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

class DLGUserTableCell extends ChartPropertySheetTabbed
{
	PNLFormatArea tabArea;
	PNLFormatFont tabFont;
	PNLFormatNumber tabNumberFormat;
	PNLFormatUserTableCellOptions tabOptions;

	/**
	 * Static, so all cell dialogs share the remembered tab; -1 means none was set yet.
	 */
	private static int activeTab=-1;


	DLGUserTableCell(Frame owner, ICShapeChart chart)
	{
		super(owner, chart);

		setTitle(uiManager.listItems.get(22220).text);

		// Tabs

		tabArea		= new PNLFormatArea(chart);
		tabFont		= new PNLFormatFont(chart);
		tabNumberFormat	= new PNLFormatNumber(chart);
		tabOptions	= new PNLFormatUserTableCellOptions(chart);

		addTabs();
	}


	public void addTabs()
	{
		addTab(tabOptions, 28300);
		addTab(tabArea, 26500);
		addTab(tabFont, 18000);
		addTab(tabNumberFormat, 26300);

		super.addTabs();
	}


	public boolean processOKAction()
	{
		try
		{
			get(userTableCell);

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


	CHTUserTableCell userTableCell;

	void get(CHTUserTableCell cell) throws ParseException
	{
		tabArea.get(cell.border, cell.interior);
		tabFont.get(cell.font);

		cell.setTextFormat(tabNumberFormat.get());

		// Options go to the cell's own userTableCell member, not the cell itself, matching what
		// set loaded them from.
		tabOptions.get(cell.userTableCell);
	}


	void set(CHTUserTableCell userTableCell)
	{
		this.userTableCell=userTableCell;

		tabArea		.set(userTableCell.border, userTableCell.interior);
		tabFont.set(userTableCell.font);


		tabNumberFormat	.set(userTableCell.getTextFormat());
		tabOptions.set(userTableCell.userTableCell);
	}
}
