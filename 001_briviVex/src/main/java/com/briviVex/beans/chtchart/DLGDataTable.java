package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

/**
 * Property sheet for the chart's data table, with line, font and number format tabs.
 */
class DLGDataTable extends ChartPropertySheetTabbed {

	PNLFormatLine tabLine;
	PNLFormatFont tabFont;
	PNLFormatNumber tabNumberFormat;
	private static int activeTab = -1;

	/**
	 * \brief Constructor
	 */
	DLGDataTable (Frame parent, ICShapeChart chartBean) {
		super (parent, chartBean);
		setTitle (uiManager.listItems.get(22166).text);
		tabLine = new PNLFormatLine (chart, 2);
		tabFont = new PNLFormatFont (chart);
		tabNumberFormat = new PNLFormatNumber (chart);
		addTabs();
	}

	/**
	 * \brief Adds the tab panels to the tabbed pane.
	 */
	public void addTabs() {
		addTab (tabLine, 25900);
		addTab (tabFont, 18000);
		addTab (tabNumberFormat, 26300);
		super.addTabs();
	}

	public boolean processOKAction() {
		try {
			// Always edits the table of the current chart layer, with no reference kept between
			// set and OK.
			ICChartLayer idv = (ICChartLayer) chart.getShapeLayer();
			get (idv.groupChart.table);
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
	 * The border goes through the line tab, and the text format is set with setTextFormat rather
	 * than a field.
	 */
	void get (CHTDataTable dataTable) throws ParseException {
		tabLine.get (dataTable.shapeTable.border);
		tabFont.get (dataTable.shapeTable.font);
		dataTable.shapeTable.setTextFormat (tabNumberFormat.get());
	}

	/**
	 * Does not keep dataTable. OK looks the table up again from the chart layer.
	 */
	void set (CHTDataTable dataTable) {
		tabLine.set (dataTable.shapeTable.border);
		tabFont.set (dataTable.shapeTable.font);
		tabNumberFormat.set (dataTable.shapeTable.getTextFormat());
	}
}
