package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

/**
 * Property sheet for an axis value range with value range, area and line tabs. OK writes the
 * panels back into the range last passed to set.
 */
class DLGAxisValueRange extends ChartPropertySheetTabbed {
	PNLFormatLine tabLine;
	PNLFormatArea tabArea;
	PNLFormatAxisValueRange tabValueRange;

	CHTAxisValueRange valueRange;
	/**
	 * Static, so the remembered tab is shared by every instance of this dialog and survives
	 * closing it.
	 */
	private static int activeTab = -1;

	/**
	 * \brief Constructor
	 */
	DLGAxisValueRange (Frame parent, ICShapeChart chartBean) {
		super (parent, chartBean);
		setTitle (uiManager.listItems.get(22077).text);
		tabLine = new PNLFormatLine (chart, 2);
		tabArea = new PNLFormatArea (chart);
		tabValueRange = new PNLFormatAxisValueRange (this, chart);
		addTabs();
	}

	/**
	 * \brief Adds the tab panels to the tabbed pane.
	 */
	public void addTabs() {
		addTab (tabValueRange, 27300);
		addTab (tabArea, 26500);
		addTab (tabLine, 25900);
		super.addTabs();
	}

	public boolean processOKAction() {
		try {
			// valueRange is only assigned in set, so set must run before OK is pressed.
			get (valueRange);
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
	 * Copies the panel values into the given range, in the order area, value range, line.
	 */
	void get (CHTAxisValueRange valueRange) throws ParseException {
		tabArea.get (valueRange.border, valueRange.interior);

		tabValueRange.get (valueRange);

		tabLine.get (valueRange.borderOpt);
	}

	void set (CHTAxis axis, CHTAxisValueRange valueRange) {
		this.valueRange = valueRange;
		tabArea.set (valueRange.border, valueRange.interior);

		tabValueRange.set (axis, valueRange);

		tabLine.set (valueRange.borderOpt);		
	}
}
