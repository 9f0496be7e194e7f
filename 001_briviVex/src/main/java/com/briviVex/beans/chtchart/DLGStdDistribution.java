package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

/**
 * Make a property sheet dialog for CHTStdDistribution.
 * Option dialog to format a standard deviation.
 */
class DLGStdDistribution extends ChartPropertySheetTabbed {

    PNLFormatArea tabArea;
    PNLFormatStdDistribution tabDistribution;
    CHTStdDistribution distribution;

    /**
     * Static, so the last chosen tab is shared across every distribution dialog.
     */
    private static int activeTab = -1;

    /**
     * Constructor used to start this dialog.
     */
    DLGStdDistribution(Frame parent, ICShapeChart chart) {
        super(parent, chart);

        setTitle(uiManager.listItems.get(22194).text);

        tabArea = new PNLFormatArea(chart);

        tabDistribution = new PNLFormatStdDistribution(chart);

        addTabs();
    }

    /**
     * Add all tabs to propertysheet, override for ChartPropertyShetTabbed
     */
    public void addTabs() {

        addTab(tabArea, 26500);
        addTab(tabDistribution, 27600);

        super.addTabs();
    }

    /**
     * OK processing, call get methods
     */
    public boolean processOKAction() {

        // distribution must already have been assigned by set; a parse error keeps the dialog
        // open.
        try {
            get(distribution);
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
     * @param distribution the std distribution to be retrieved
     */
    void get(CHTStdDistribution distribution) throws ParseException {

        // Area values are written before the distribution options, so a parse failure in the
        // second panel leaves the area changes applied.
        tabArea.get(distribution.border, distribution.interior);
        tabDistribution.get(distribution);
    }

    /**
     * Set distribution information to dialogbox
     * @param distributionObject the std distribution to be set
     */
    void set(CHTStdDistribution distributionObject) {

        // The reference is stored so that OK writes back to the same object.
        distribution = distributionObject;

        tabArea.set(distribution.border, distribution.interior);
        tabDistribution.set(distribution);
    }
}
