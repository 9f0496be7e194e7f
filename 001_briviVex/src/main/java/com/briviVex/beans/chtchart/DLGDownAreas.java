package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

/**
 * Property sheet for down areas with a single area tab.
 */
class DLGDownAreas extends ChartPropertySheetTabbed {

	PNLFormatArea tabArea;

	CHTDownAreas downAreas;
	private static int activeTab = -1;

	/**
	 * \brief Constructor
	 */
	DLGDownAreas (Frame parent, ICShapeChart chartBean) {
		super (parent, chartBean);
		setTitle (uiManager.listItems.get(22201).text);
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
			// downAreas is only assigned in set, which must run before OK.
			get (downAreas);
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

	void get (CHTDownAreas downAreas) throws ParseException {
		tabArea.get (downAreas.border, downAreas.interior);
	}

	void set (CHTDownAreas downAreas) {
		this.downAreas = downAreas;
		tabArea.set (downAreas.border, downAreas.interior);
	}
}
