package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;
import com.briviVex.util.ICGroupMapMember;

import java.awt.Frame;
import java.text.ParseException;

/**
 * Property sheet with the chart option tabs. The data table tab appears only if every series type
 * belongs to the DataTable group.
 */
class DLGChartOptions extends ChartPropertySheetTabbed {

	PNLChartGridLines tabChartGridLines;
	PNLChartLegend tabChartLegend;
	PNLChartLabel tabDataLabel;
	PNLChartTable tabChartTable;
	PNLChartTitle tabChartTitle;
	PNLChartAxis tabChartAxes;
	PNLChartOptions tabChartOptions;

	/**
	 * Stays true once any series fails the group check. With no series it stays false, so the
	 * table tab is shown.
	 */
	boolean nonTableGroup = false;
	private static int activeTab = -1;

	/**
	 * \brief Constructor
	 */
	DLGChartOptions (Frame parent, ICShapeChart chartBean) {
		super (parent, chartBean);
		setTitle (uiManager.listItems.get(22006).text);
		tabChartGridLines = new PNLChartGridLines (chart);
		tabChartLegend = new PNLChartLegend (chart);
		tabDataLabel = new PNLChartLabel (chart);
		tabChartTable = new PNLChartTable (chart);
		tabChartTitle = new PNLChartTitle (chart);
		tabChartAxes = new PNLChartAxis (chart);
		tabChartOptions = new PNLChartOptions (chart);
		for (int i=0; i < chart.series.length; i++) {
			ICGroupMapMember groupmember = chart.groupSpecial.getMember (chart.series[i].charttype);
			// A chart type with no group entry counts as outside the DataTable group.
			if (groupmember == null) {
				nonTableGroup |= true;
			} else {
				nonTableGroup |= !groupmember.isMember (chart.groupSpecial.getGroupID ("DataTable"));
			}
		}
		addTabs();
	}

	/**
	 * \brief Adds the tab panels to the tabbed pane.
	 */
	public void addTabs() {
		addTab (tabChartTitle, 27400);									// Chart Title
		addTab (tabChartAxes, 25300);									// Chart Axes
		addTab (tabChartGridLines, 25800); 							// Gridlines
		addTab (tabChartLegend, 26100);
		addTab (tabDataLabel, 26000);
		// Must use the same test as processOKAction, or the table panel would be read without
		// being shown.
		if (! nonTableGroup)
			addTab (tabChartTable, 27500);
		addTab (tabChartOptions, 28100);
		super.addTabs();
	}

	public boolean processOKAction() {
		try {
			// Panels are read in this order. A ParseException stops the rest, so earlier panels
			// may already have been written.
			tabChartAxes.get();
			tabChartGridLines.get();
			tabChartTitle.get();
			tabDataLabel.get();
			tabChartLegend.get();
			if (! nonTableGroup)
				tabChartTable.get();
			tabChartOptions.get();
			return super.processOKAction();
		} catch (ParseException e) {
			ICMessageBox msgBox = new ICMessageBox (envSys, (Frame) getParent(), 4);
			msgBox.setMessage (chart.globals.uiManager.listItems.get(22098).text);
			msgBox.show();
			return false;
		}
	}

	/**
	 * \brief Return the active tab which we have set previously.
	 * @return the active tab in the dialog
	 */
	public int getActiveTab () {
		return activeTab;
	}

	/**
	 * \brief Set the active tab in the dialog.
	 * @param ti the index of the remembered active tab panel
	 */
	public void setActiveTab (int ti) {
		activeTab = ti;
	}
}
