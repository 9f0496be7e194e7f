/*
 * Edits one data label through area, font, number format and orientation tabs. set keeps the label
 * and records whether it is the series' own label or a label of a single point. processOKAction
 * writes the tabs back with get and, for a series label only, copies each changed property on to
 * the points of the selected series. A ParseException shows a message box and returns false.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

class DLGDataLabel extends ChartPropertySheetTabbed {

	PNLFormatArea tabArea;
	PNLFormatFont tabFont;
	PNLFormatNumber tabNumberFormat;
	PNLFormatOrientation tabOrientation;

	CHTDataLabel dataLabel;
	boolean pointLabel = false;
	private static int activeTab = -1;

	/**
	 * \brief Constructor
	 */
	DLGDataLabel (Frame parent, ICShapeChart chartBean) {
		super (parent, chartBean);
		setTitle (uiManager.listItems.get(22028).text);
		tabArea = new PNLFormatArea (chart);
		tabFont = new PNLFormatFont (chart);
		tabNumberFormat = new PNLFormatNumber (chart);
		tabOrientation = new PNLFormatOrientation (chart, 0);
		addTabs();
	}

	/**
	 * \brief Adds the tab panels to the tabbed pane.
	 */
	public void addTabs() {
		addTab (tabArea, 26500);
		addTab (tabFont, 18000);
		addTab (tabNumberFormat, 26300);
		addTab (tabOrientation, 25200);
		super.addTabs();
	}

	public boolean processOKAction() {
		try {
			get (dataLabel);
			// Copying runs only for a tab whose changed flag is set: a font-only edit calls
			// setLabelFontToPoints alone and leaves the points' borders, interiors and orientation
			// as they were. The series is taken from chart.selectionIndexSeries, not from the
			// series passed to set.
			if (! pointLabel) {
				if (tabArea.pnlBorder.changed)
					chart.series[chart.selectionIndexSeries].setLabelBorderToPoints();
				if (tabArea.pnlArea.changed)
					chart.series[chart.selectionIndexSeries].setLabelInteriorToPoints();
				if (tabFont.changed)
					chart.series[chart.selectionIndexSeries].setLabelFontToPoints();
				if (tabOrientation.changed)
					chart.series[chart.selectionIndexSeries].setLabelOrientationToPoints();
			}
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

	void get (CHTDataLabel dataLabel) throws ParseException {
		tabArea.get (dataLabel.border, dataLabel.interior);
		tabFont.get (dataLabel.font);
		dataLabel.icLabel.textformat = tabNumberFormat.get();
		tabOrientation.get (dataLabel);
	}

	void set (CHTSeries series, CHTDataLabel dataLabel) {
		this.dataLabel = dataLabel;
		// Reference comparison: true when the label passed in is a different object from the
		// series' dataLabel, which marks it as a single point's label.
		pointLabel = dataLabel != series.dataLabel;
		tabArea.set (dataLabel.border, dataLabel.interior);
		tabFont.set (dataLabel.font);
		tabNumberFormat.set (dataLabel.icLabel.textformat);
		tabOrientation.set (series, dataLabel);
	}
}
