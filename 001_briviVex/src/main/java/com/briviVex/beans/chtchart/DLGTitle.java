package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

/**
 * Make a tab property sheet dialog for CHTChartTitle.
 * Option dialog to format a title, subtitle & x-/y-axis title.
 */
class DLGTitle extends ChartPropertySheetTabbed {

    PNLFormatArea tabArea;
    PNLFormatFont tabFont;
    PNLFormatOrientation tabOrientation;
    PNLFormatTitleOptions tabOptions;

    /**
     * Static, so the last chosen tab is shared across every title dialog.
     */
    private static int activeTab = -1;

        /**
         * Constructor used to start this dialog.
         */
    DLGTitle(Frame parent, ICShapeChart chart) {
        super(parent, chart);

            setTitle(uiManager.listItems.get(23033).text);

            tabArea = new PNLFormatArea(chart);

            tabFont = new PNLFormatFont(chart);

            tabOrientation = new PNLFormatOrientation(chart, 1);

            tabOptions = new PNLFormatTitleOptions(chart);

            addTabs();
    }

        /**
         * Add all tabs to propertysheet, override for ChartPropertySheetTabbed
         */
        public void addTabs() {

            addTab(tabArea, 26500);
            addTab(tabFont, 18000);
            addTab(tabOrientation, 25400);
            addTab(tabOptions, 28600);

            super.addTabs();
        }

    /**
     * OK processing, call get methods
     */
    public boolean processOKAction() {

        // Values are written to the chart layer's title, not to the object given to set, so the
        // two must be the same object for edits to show.
        try {
            get(((ICChartLayer) chart.getShapeLayer()).title);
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
     * @param title the chart title information to be retrieved
     */
    void get(CHTChartTitle title) throws ParseException {

        tabArea.get(title.border, title.interior);

        tabFont.get(title.font);

        // Orientation and options both write to shapeTitle; the options are applied last.
        tabOrientation.get(title.shapeTitle);

        tabOptions.get(title.shapeTitle);
    }

    /**
     * Set title information to dialogbox
     * @param titleObject the chart title information to be set
     */
    void set(CHTChartTitle titleObject) {

        // Only this dialog passes true as a third argument when filling the area panel.
        tabArea.set(titleObject.border, titleObject.interior, true);

        tabFont.set(titleObject.font);

        tabOrientation.set(titleObject.shapeTitle);

        tabOptions.set(titleObject.shapeTitle);
    }
}
