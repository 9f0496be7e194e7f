/*
 * Tabbed property dialog for a CHTUserTableColumn, with options, area, title font, cell font and
 * number-format tabs. set stores the column and fills the panels. On OK, get copies every panel
 * into the column and then pushes any changed alignment, border, interior or font down to the
 * title and the cells. A ParseException keeps the dialog open with a message, and processOKAction
 * returns false.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

class DLGUserTableColumn extends ChartPropertySheetTabbed
{
	PNLFormatArea tabArea;
	PNLFormatFont tabFontCells;
	PNLFormatFont tabFontTitle;
	PNLFormatNumber tabNumberFormat;
	PNLFormatUserTableColumnOptions tabOptions;

	/**
	 * Static, so the chosen tab is shared by every column dialog; -1 until set.
	 */
	private static int activeTab=-1;


	DLGUserTableColumn(Frame owner, ICShapeChart chart)
	{
		super(owner, chart);

		setTitle(uiManager.listItems.get(22217).text);

		// Tabs

		tabArea		= new PNLFormatArea(chart);

		tabFontCells	= new PNLFormatFont(chart);
		tabFontTitle	= new PNLFormatFont(chart);

		tabNumberFormat	= new PNLFormatNumber(chart);

		tabOptions	= new PNLFormatUserTableColumnOptions(chart);

		addTabs();
	}


	public void addTabs()
	{
		addTab(tabOptions, 28000);
		addTab(tabArea, 26500);
		addTab(tabFontTitle, 22235);
		addTab(tabFontCells, 22236);
		addTab(tabNumberFormat, 26300);

		super.addTabs();
	}


	public boolean processOKAction()
	{
		try
		{
			get(userTableColumn);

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


	CHTUserTableColumn userTableColumn;

	void get(CHTUserTableColumn column) throws ParseException
	{
		tabArea.get(column.border, column.interior);

		tabFontTitle.get(column.fontTitle);
		tabFontCells.get(column.fontCells);

		column.setTextFormat(tabNumberFormat.get());

		tabOptions.get(column);

		// Propagation comes after all values are copied, so the title and cells receive the new
		// settings. Each part is pushed down only when its panel reports a change; untouched parts
		// are left alone.
		if (tabOptions.changedAlign)
		{
			column.alignmentToTitle();
			column.alignmentToCells();
		}

		if (tabArea.pnlBorder.changed)
		{
			column.borderToTitle();
			column.borderToCells();
		}

		if (tabArea.pnlArea.changed)
		{
			column.interiorToTitle();
			column.interiorToCells();
		}

		if (tabFontTitle.changed)
			column.fontToTitle();

		if (tabFontCells.changed)
			column.fontToCells();
	}


	void set(CHTUserTableColumn userTableColumn)
	{
		this.userTableColumn=userTableColumn;

		tabArea.set(userTableColumn.border, userTableColumn.interior);

		tabFontTitle.set(userTableColumn.fontTitle);
		tabFontCells.set(userTableColumn.fontCells);

		tabNumberFormat.set(userTableColumn.getTextFormat());

		tabOptions.set(userTableColumn);
	}
}
