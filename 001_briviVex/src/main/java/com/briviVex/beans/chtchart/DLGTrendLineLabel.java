package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

/**
 * Make a tab property sheet dialog for CHTDataLabel.
 * Used to customize a trendline label.
 */
class DLGTrendLineLabel extends ChartPropertySheetTabbed {

    PNLFormatArea tabArea;
    PNLFormatFont tabFont;
    PNLFormatNumber tabNumberFormat;
    PNLFormatOrientation tabOrientation;
    CHTDataLabel dataLabel;

    /**
     * Stays false unless a caller sets it; false means the label edits are also copied to every
     * point label of the selected series.
     */
    boolean pointLabel = false;
    private static int activeTab = -1;

    /**
     * Constructor used to start this dialog.
     */
    DLGTrendLineLabel(Frame parent, ICShapeChart chart) {
        super(parent, chart);

        setTitle(uiManager.listItems.get(22028).text);

        tabArea = new PNLFormatArea(chart);

        tabFont = new PNLFormatFont(chart);

        tabNumberFormat = new PNLFormatNumber(chart);

        tabOrientation = new PNLFormatOrientation(chart, 0);

        addTabs();
    }

    /**
     * Add all tabs to propertysheet, override for ChartPropertyShetTabbed
     */
    public void addTabs() {

        addTab(tabArea, 26500);
        addTab(tabFont, 18000);
        addTab(tabNumberFormat, 26300);
        addTab(tabOrientation, 25200);

        super.addTabs();
    }

    /**
     * OK processing, call get methods
     */
    public boolean processOKAction() {

        try {
            get(dataLabel);

            // Each copy to the points runs only for a panel that reports a change, so formats set
            // on single point labels survive edits to the other panels.
            if (!pointLabel) {

                // Indexes chart.series with the current series selection, which must be valid
                // whenever this dialog edits a series-level label.
                if (tabArea.pnlBorder.changed) chart.series[chart.selectionIndexSeries].setLabelBorderToPoints();
                if (tabArea.pnlArea.changed) chart.series[chart.selectionIndexSeries].setLabelInteriorToPoints();
                if (tabFont.changed) chart.series[chart.selectionIndexSeries].setLabelFontToPoints();
                if (tabOrientation.changed) chart.series[chart.selectionIndexSeries].setLabelOrientationToPoints();
            }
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
     * @param dataLabel the datalabel information to be retrieved
     */
    void get(CHTDataLabel dataLabel) throws ParseException {

        tabArea.get(dataLabel.border, dataLabel.interior);
        tabFont.get(dataLabel.font);
        // The number format replaces the textformat field instead of being written into an
        // existing object.
        dataLabel.icLabel.textformat = tabNumberFormat.get();
        tabOrientation.get(dataLabel.icLabel);
    }

    /**
     * Set label information to dialogbox
     * @param dataLabelObject the datalabel information to be set
     */
    void set(CHTDataLabel dataLabelObject) {

        dataLabel = dataLabelObject;

        tabArea.set(dataLabel.border, dataLabel.interior);
        tabFont.set(dataLabel.font);
        tabNumberFormat.set(dataLabel.icLabel.textformat);
        tabOrientation.set(dataLabel.icLabel, false);
    }
}
