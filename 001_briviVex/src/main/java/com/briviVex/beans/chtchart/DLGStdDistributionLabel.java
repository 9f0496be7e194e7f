package com.briviVex.beans.chtchart;

import java.awt.Frame;

/**
 * Make a property sheet dialog for CHTDataLabel.
 * Option dialog to format a standard distribution label.
 */
class DLGStdDistributionLabel extends ChartPropertySheetTabbed {

    PNLFormatFont tabFont;
    PNLFormatOrientation tabOrientation;
    CHTDataLabel dataLabel;

    /**
     * Static, so the last chosen tab is remembered across every distribution label dialog.
     */
    private static int activeTab = -1;

    /**
     * Constructor used to start this dialog.
     */
    DLGStdDistributionLabel(Frame parent, ICShapeChart chart) {
        super(parent, chart);

        setTitle(uiManager.listItems.get(22195).text);

        tabFont = new PNLFormatFont(chart);
        // Orientation mode 1 is the same mode the title dialog uses.
        tabOrientation = new PNLFormatOrientation(chart, 1);

        addTabs();
    }

    /**
     * Add all tabs to propertysheet, override for ChartPropertyShetTabbed
     */
    public void addTabs() {

        addTab(tabFont, 18000);
        addTab(tabOrientation, 25400);

        super.addTabs();
    }

    /**
     * OK processing, call get methods
     */
    public boolean processOKAction() {

        get(dataLabel);

        // No parse check is made here because get declares no ParseException, so OK always tries
        // to close the dialog.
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
     * @param dataLabel the standard distribution label to be retrieved
     */
    void get(CHTDataLabel dataLabel) {

        tabFont.get(dataLabel.font);
        // Orientation is written straight onto the label's icLabel object.
        tabOrientation.get(dataLabel.icLabel);
    }

    /**
     * Set label information to dialogbox
     * @param dataLabelObject the standard distribution label to be set
     */
    void set(CHTDataLabel dataLabelObject) {

        dataLabel = dataLabelObject;

        tabFont.set(dataLabelObject.font);
        // The second argument is false here, whereas the title dialog uses the one-argument form.
        tabOrientation.set(dataLabelObject.icLabel, false);
    }
}
