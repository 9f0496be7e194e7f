package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

/**
 * Make a tab property sheet dialog for CHTTrendLine.
 * Used to customize a trend line.
 */
class DLGTrendLine extends ChartPropertySheetTabbed {

    PNLFormatTrend tabTrend;
    PNLFormatLine tabLine;
    CHTTrendLine trendLine;

    /**
     * Static, so the last chosen tab is remembered across every trend line dialog.
     */
    private static int activeTab = -1;

    /**
     * Constructor used to start this dialog.
     */
    DLGTrendLine(Frame parent, ICShapeChart chart) {
        super(parent, chart);

        setTitle(uiManager.listItems.get(22126).text);

        tabTrend = new PNLFormatTrend(chart);

        tabLine = new PNLFormatLine(chart, 2);

        addTabs();
    }

    /**
     * Add all tabs to propertysheet, override for ChartPropertyShetTabbed
     */
    public void addTabs() {

        addTab(tabTrend, 26600);
        addTab(tabLine, 25900);

        super.addTabs();
    }

    /**
     * OK processing, call get methods
     */
    public boolean processOKAction() {

        // trendLine must be assigned by set first; a parse error keeps the dialog open.
        try {
            get(trendLine);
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
     * @return int the current active tab to be displayed
     */
    public int getActiveTab() {
        return activeTab;
    }

    /**
     * Overwrite setActiveTab method. Used to save the active tabby
     * @param newActiveTab the new active tab index in this TABBED panel
     */
    public void setActiveTab(int newActiveTab) {
        activeTab = newActiveTab;
    }

    /**
     * Get information from dialogbox
     * @param trendLine the trendline information to be retrieved
     */
    void get(CHTTrendLine trendLine) throws ParseException {

        // The trend settings are written before the line, so a parse failure in the line panel
        // leaves the trend changes already applied.
        tabTrend.get(trendLine);

        tabLine.get(trendLine.border);
    }

    /**
     * Set trendline information to dialogbox
     * @param trendLineObject the trendline information to be set
     */
    void set(CHTTrendLine trendLineObject) {

        // The reference is stored for processOKAction to write back to.
        trendLine = trendLineObject;

        tabTrend.set(trendLine);

        tabLine.set(trendLine.border);
    }
}
