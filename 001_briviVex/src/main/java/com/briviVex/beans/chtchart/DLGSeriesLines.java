package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

/**
 * Make a tabby property sheet dialog for CHTSeriesLines.
 */
class DLGSeriesLines extends ChartPropertySheetTabbed {

	PNLFormatLine tabLine;
	CHTSeriesLines seriesLines;

	/**
	 * Static, so the last chosen tab is shared by every series lines dialog.
	 */
	private static int activeTab = -1;

	/**
	 * Constructor used to start this dialog.
	 */
	DLGSeriesLines(Frame parent, ICShapeChart chart) {
		super(parent, chart);

		setTitle(uiManager.listItems.get(22040).text);

		// Borders
		tabLine = new PNLFormatLine(chart, 2);

   		// tabLine is built in mode 2 before this call.
   		addTabs();
	}

	/**
     * Add all tabs to propertysheet
     */
    public void addTabs() {

    	addTab(tabLine, 26200);

		super.addTabs();
    }

	/**
	 * OK processing, call get methods
	 */
	public boolean processOKAction() {
		// seriesLines is null until set is called; OK is only meaningful after set.
		try {
			get(seriesLines);
		} catch (ParseException e) {

			ICMessageBox msg = new ICMessageBox(envSys, (Frame) getParent(), 4);
			msg.setMessage(chart.globals.uiManager.listItems.get(22098).text);
			msg.show();

			return false;
		}

		return super.processOKAction();
	}

	/**
	   * Overwrite getActiveTab method. Used to set the active tabby default
	   */
	  public int getActiveTab() {
	      return activeTab;
	  }

	  /**
	   * Overwrite setActiveTab method. Used to save the active tabby
	   */
	  public void setActiveTab(int newActiveTab) {
	      activeTab = newActiveTab;
	  }

	/**
	 * Get information from dialogbox
	 */
	void get(CHTSeriesLines seriesLines) throws ParseException {

		tabLine.get(seriesLines.border);

	}

	/**
	 * Set series lines information to dialogbox
	 */
	void set(CHTSeriesLines seriesLinesObject) {

		seriesLines = seriesLinesObject;

		tabLine.set(seriesLines.border);

	}

}
