/*
 * Tabbed property dialog for a ChartUserTable. The constructor builds five format panels and
 * registers them through addTabs. set loads a table's values into the panels and remembers the
 * table. On OK, processOKAction copies the panel values back through get and only then lets the
 * superclass finish. If parsing fails, it shows a message box and returns false so the dialog
 * stays open.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

class DLGUserTable extends ChartPropertySheetTabbed
{
	PNLFormatArea tabArea;
	PNLFormatFont tabFontCells;
	PNLFormatFont tabFontTitle;
	PNLFormatNumber tabNumberFormat;
	PNLFormatUserTableOptions tabOptions;

	/**
	 * Static, so every instance of this dialog shares the last active tab; -1 until setActiveTab
	 * is first called.
	 */
	private static int activeTab=-1;


	DLGUserTable(Frame owner, ICShapeChart chart)
	{
		super(owner, chart);

		setTitle(uiManager.listItems.get(22212).text);

		// Tabs

		tabArea		= new PNLFormatArea(chart);

		tabFontCells	= new PNLFormatFont(chart);
		tabFontTitle	= new PNLFormatFont(chart);

		tabNumberFormat	= new PNLFormatNumber(chart);

		tabOptions	= new PNLFormatUserTableOptions(chart);

		addTabs();
	}


	public void addTabs()
	{
		addTab(tabOptions, 27900);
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
			get(userTable);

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


	ChartUserTable userTable;

	void get(ChartUserTable userTable) throws ParseException
	{
		tabArea.get(userTable.border, userTable.interior);

		tabFontTitle.get(userTable.fontTitle);
		tabFontCells.get(userTable.fontCells);

		userTable.setTextFormat(tabNumberFormat.get());

		tabOptions.get(userTable);

		// The panel values are written to the table first. The table-wide border is then pushed to
		// titles and cells only when the border panel reports a change; the same holds for the
		// interior and the two fonts below.
		if (tabArea.pnlBorder.changed)
		{
			userTable.borderToTitles();
			userTable.borderToCells();
		}

		if (tabArea.pnlArea.changed)
		{
			userTable.interiorToTitles();
			userTable.interiorToCells();
		}

		if (tabFontTitle.changed)
			userTable.fontToTitles();

		if (tabFontCells.changed)
			userTable.fontToCells();
	}


	void set(ChartUserTable userTable)
	{
		this.userTable=userTable;

		tabArea.set(userTable.border, userTable.interior);

		tabFontTitle.set(userTable.fontTitle);
		tabFontCells.set(userTable.fontCells);

		tabNumberFormat.set(userTable.getTextFormat());

		tabOptions.set(userTable);
	}
}
