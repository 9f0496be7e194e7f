package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.Frame;
import java.text.ParseException;

/**
 * Make a tab property sheet dialog for CHTSignal.
 * Used to customize a signal.
 */
class DLGSignal extends ChartPropertySheetTabbed {

    PNLFormatArea tabArea;
    PNLFormatSignalOptions tabOptions;
    ChartSignal signal;

    /**
     * Static, so the last chosen tab is remembered across every signal dialog.
     */
    private static int activeTab = -1;

    /**
     * Constructor used to start this dialog.
     */
    DLGSignal(Frame parent, ICShapeChart chart) {
        super(parent, chart);

        setTitle(uiManager.listItems.get(22208).text);

        tabArea = new PNLFormatArea(chart);

        //Options
        tabOptions = new PNLFormatSignalOptions(chart);

        // Tab order is area first, then options; the active tab index follows this order.
        addTabs();
    }

    /**
     * Add all tabs to propertysheet, override for ChartPropertyShetTabbed
     */
    public void addTabs() {

        addTab(tabArea, 26500);
        addTab(tabOptions, 28500);

        super.addTabs();
    }

    /**
     * OK processing, call get methods
     */
    public boolean processOKAction() {

        // signal must be assigned by set first. A parse failure keeps the dialog open, and the
        // area may already be written when options fail.
        try {
            get(signal);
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
     * @param signal the signal information to be retrieved
     */
    void get(ChartSignal signal) throws ParseException {

        // Border and interior are written before the options, so a failure in the options panel
        // still leaves the area changes applied.
        tabArea.get(signal.border, signal.interior);

        tabOptions.get(signal);
    }

    /**
     * Set signal information to dialogbox
     * @param signalObject the signal information to be set
     */
    void set(ChartSignal signalObject) {

        signal = signalObject;

        tabArea.set(signal.border, signal.interior);

        tabOptions.set(signal);
    }
}
