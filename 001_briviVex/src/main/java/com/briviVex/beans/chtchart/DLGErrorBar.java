package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

/**
 * Error bar dialog. direction 0 builds only the X panel and 1 only the Y panel.
 */
class DLGErrorBar extends ChartPropertySheetTabbed {

	PNLFormatLine tabLine;
	PNLFormatErrorBar tabErrorBarsY;
	PNLFormatErrorBar tabErrorBarsX;

	CHTErrorBars errorBars;
	/**
	 * Fixed in the constructor. get, set and addTabs switch on it and touch only the panel that
	 * was built.
	 */
	int direction = 0;
	private static int activeTab = -1;

	/**
	 * \brief Constructor
	 */
	DLGErrorBar (Frame parent, ICShapeChart chartBean, int direction) {
		super (parent, chartBean);
		this.direction = direction;
		setTitle (uiManager.listItems.get(22051).text);
		tabLine = new PNLFormatLine (chart, 2);
		// For any direction other than 0 or 1, neither panel is built and only the line tab
		// appears.
		switch (direction) {
			case 0:
				tabErrorBarsX = new PNLFormatErrorBar (chart);
				break;
			case 1:
				tabErrorBarsY = new PNLFormatErrorBar (chart);
				break;
		}
		addTabs();
	}

	/**
	 * \brief Adds the tab panels to the tabbed pane.
	 */
	public void addTabs() {
		// The base constructor runs before direction is assigned, so addTabs must be called after
		// that assignment.
		addTab (tabLine, 25900);
		switch (direction) {
			case 0:
				addTab (tabErrorBarsX, 22048);
				break;
			case 1:
				addTab (tabErrorBarsY, 22049);
				break;
		}
		super.addTabs();
	}

	public boolean processOKAction() {
		try {
			get (errorBars);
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
	 * The line tab and the error bar panel both write into the same errorBars object.
	 */
	void get (CHTErrorBars errorBars) throws ParseException {
		tabLine.get (errorBars);
		switch (direction) {
			case 0:
				tabErrorBarsX.get (errorBars);
				break;
			case 1:
				tabErrorBarsY.get (errorBars);
				break;
		}
	}

	void set (CHTErrorBars errorBars) {
		this.errorBars = errorBars;
		tabLine.set (errorBars);
		switch (direction) {
			case 0:
				tabErrorBarsX.set (errorBars);
				break;
			case 1:
				tabErrorBarsY.set (errorBars);
				break;
		}

	}

}
