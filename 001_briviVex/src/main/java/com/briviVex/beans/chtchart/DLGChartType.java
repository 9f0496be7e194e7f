package com.briviVex.beans.chtchart;

import com.briviVex.util.ICGroupMapMember;

import java.awt.Frame;

/**
 * Chart type picker. It turns off chartSize and fireEvents before any tab is built.
 */
class DLGChartType extends ChartPropertySheetTabbed {

	PNLChartType tabChartType;
	private static int activeTab = -1;

	/**
	 * \brief Constructor
	 */
	DLGChartType (Frame parent, ICShapeChart chartBean) {
		super (parent, chartBean);
		chartSize = false;
		fireEvents = false;
		setTitle (uiManager.listItems.get(27100).text);
		tabChartType = new PNLChartType (chart);
		addTabs();
		// Argument 0 is used only when the chart selection is not 7.
		setChartType (CT_COLUMN_CLUSTERED);
	}

	/**
	 * \brief Adds the tab panels to the tabbed pane.
	 */
	public void addTabs() {
		addTab (tabChartType, 27100);
		super.addTabs();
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

	public boolean processOKAction () {
		ICGroupMapMember groupmember = chart.groupSpecial.getMember (getChartType());
		// A type in the Disabled group returns false and keeps the dialog open, with no message
		// shown.
		if ((groupmember != null) && (groupmember.isMember (chart.groupSpecial.getGroupID ("Disabled"))))
			return false;
		return super.processOKAction ();
	}

	int getChartType () {
		// Packs type and subtype into one code, e.g. type 3 and subtype 2 give 32. This holds
		// while the subtype stays below 10.
		return tabChartType.getType() * 10 + tabChartType.getSubType();
	}

	void setChartType (int charttype) {
		// Selection 7 edits one series, so the all series box is unticked and left enabled.
		// Otherwise all series are edited and the box is locked on.
		if (chart.getSelection() == 7) {
			tabChartType.chkAllSeries.setSelected (false);
			tabChartType.chkAllSeries.setEnabled (true);
			tabChartType.setType (chart.series[chart.selectionIndexSeries].charttype);
		} else {
			tabChartType.chkAllSeries.setSelected (true);
			tabChartType.chkAllSeries.setEnabled (false);
			tabChartType.setType (charttype);
		}
		tabChartType.uiItemEvList.apply();
	}
}
