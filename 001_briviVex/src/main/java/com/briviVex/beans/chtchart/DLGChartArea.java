package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

/**
 * Property sheet for the chart area, with a single area tab.
 */
class DLGChartArea extends ChartPropertySheetTabbed {

	PNLFormatArea tabArea;
	private static int activeTab = -1;

	/**
	 * \brief Constructor
	 */
	DLGChartArea (Frame parent, ICShapeChart chartBean) {
		super (parent, chartBean);
		setTitle (uiManager.listItems.get(22078).text);
		tabArea = new PNLFormatArea (chart);
		addTabs();
	}

	/**
	 * \brief Adds the tab panels to the tabbed pane.
	 */
	public void addTabs() {
		addTab (tabArea, 26500);
		super.addTabs();
	}

	public boolean processOKAction() {
		try {
			// Writes to the chart area of the current shape layer, not to a field held by the
			// dialog.
			getChartArea();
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

	/**
	 * Casts the shape layer to ICChartLayer, so it needs a chart whose layer is that type.
	 */
	void getChartArea () throws ParseException {
		CHTChartArea chartArea = ((ICChartLayer) chart.getShapeLayer()).chartArea;
		tabArea.get (chartArea.border, chartArea.interior);
	}

	void setChartArea () {
		CHTChartArea chartArea = ((ICChartLayer) chart.getShapeLayer()).chartArea;
		// Passes two extra false flags that the other area dialogs do not pass.
		tabArea.set (chartArea.border, chartArea.interior, false, false);
	}

}
