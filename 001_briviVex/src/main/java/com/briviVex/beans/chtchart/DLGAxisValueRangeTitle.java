/*
 * Edits the formatting of one title of an axis value range through four tabs: the value range
 * itself, area, font and orientation. set must run first, since it keeps the range object and
 * fills the tabs; processOKAction later writes the tabs back into that same object with get. The
 * selection value of valueRange2D picks which title the area, font and orientation tabs edit: 1
 * the min title and label, 2 the max, 3 the optional one. A ParseException from any tab shows a
 * message box and returns false without calling super.processOKAction.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

class DLGAxisValueRangeTitle extends ChartPropertySheetTabbed {

	PNLFormatAxisValueRange tabValueRange;
	PNLFormatArea tabArea;
	PNLFormatFont tabFont;
	PNLFormatOrientation tabOrientation;

	CHTAxisValueRange valueRange;
	/**
	 * Static, so the remembered tab index is shared by every instance of this dialog and kept
	 * between openings; it stays -1 until setActiveTab is called.
	 */
	private static int activeTab = -1;

	/**
	 * \brief Constructor
	 */
	DLGAxisValueRangeTitle (Frame parent, ICShapeChart chartBean) {
		super (parent, chartBean);
		setTitle (uiManager.listItems.get(22104).text);
		tabValueRange = new PNLFormatAxisValueRange (this, chart);
		tabArea = new PNLFormatArea (chart);
		tabFont = new PNLFormatFont (chart);
		tabOrientation = new PNLFormatOrientation (chart, 1);
		addTabs();
	}

	/**
	 * \brief Adds the tab panels to the tabbed pane.
	 */
	public void addTabs() {
		addTab (tabValueRange, 27300);
		addTab (tabArea, 26500);
		addTab (tabFont, 18000);
		addTab (tabOrientation, 25400);
		super.addTabs();
	}

	public boolean processOKAction() {
		try {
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

	void get (CHTAxisValueRange valueRange) throws ParseException {
		tabValueRange.get (valueRange);

		// This branch runs after tabValueRange.get has written into the same object, so it reads
		// selection as it stands after that write; any selection other than 1, 2 or 3 writes
		// nothing back from the area, font and orientation tabs.
		if (valueRange.valueRange2D.selection == 2) {
			tabArea.get (valueRange.titleMax.border, valueRange.titleMax.interior);
			tabFont.get (valueRange.titleMax.font);
			tabOrientation.get (valueRange.valueRange2D.labelMax);
		} else if (valueRange.valueRange2D.selection == 1) {
			tabArea.get (valueRange.titleMin.border, valueRange.titleMin.interior);
			tabFont.get (valueRange.titleMin.font);
			tabOrientation.get (valueRange.valueRange2D.labelMin);
		} else if (valueRange.valueRange2D.selection == 3) {
			tabArea.get (valueRange.titleOpt.border, valueRange.titleOpt.interior);
			tabFont.get (valueRange.titleOpt.font);
			tabOrientation.get (valueRange.valueRange2D.labelOpt);
		}
	}

	void set (CHTAxis axis, CHTAxisValueRange valueRange) {
		this.valueRange = valueRange;

		tabValueRange.set (axis, valueRange);

		// Same mapping as in get, so the tabs filled here are the ones written back on OK; for
		// example, selection 2 shows the border, interior and font of titleMax and labelMax.
		if (valueRange.valueRange2D.selection == 2) {
			tabArea.set (valueRange.titleMax.border, valueRange.titleMax.interior);
			tabFont.set (valueRange.titleMax.font);
			tabOrientation.set (valueRange.valueRange2D.labelMax, false);
		} else if (valueRange.valueRange2D.selection == 1) {
			tabArea.set (valueRange.titleMin.border, valueRange.titleMin.interior);
			tabFont.set (valueRange.titleMin.font);
			tabOrientation.set (valueRange.valueRange2D.labelMin, false);
		} else if (valueRange.valueRange2D.selection == 3) {
			tabArea.set (valueRange.titleOpt.border, valueRange.titleOpt.interior);
			tabFont.set (valueRange.titleOpt.font);
			tabOrientation.set (valueRange.valueRange2D.labelOpt, false);
		}
	}
}
