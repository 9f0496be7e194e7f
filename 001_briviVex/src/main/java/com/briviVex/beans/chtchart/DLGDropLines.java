package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

/**
 * Property sheet for drop lines with a single line tab.
 */
class DLGDropLines extends ChartPropertySheetTabbed {

	PNLFormatLine tabLine;

	CHTDropLines dropLines;
	private static int activeTab = -1;

	/**
	 * \brief Constructor
	 */
	DLGDropLines (Frame parent, ICShapeChart chartBean) {
		super (parent, chartBean);
		setTitle (uiManager.listItems.get(22038).text);
		tabLine = new PNLFormatLine (chart, 2);
		addTabs();
	}

	/**
	 * \brief Adds the tab panels to the tabbed pane.
	 */
	public void addTabs() {
		addTab (tabLine, 26200);
		super.addTabs();
	}

	public boolean processOKAction() {
		try {
			// dropLines is only assigned in set, which must run before OK.
			get (dropLines);
			return super.processOKAction();
		} catch (ParseException e) {
			// A parse error shows a message and returns false, so the dialog stays open.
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

	void get (CHTDropLines dropLines) throws ParseException {
		tabLine.get (dropLines.border);
	}

	void set (CHTDropLines dropLines) {
		this.dropLines = dropLines;
		tabLine.set (dropLines.border);
	}
}
