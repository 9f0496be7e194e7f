package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.text.ParseException;

/**
 * Make a property sheet dialog for CHTSeriesValueRange
 */
class DLGSeriesValueRange extends ChartPropertySheet {

    PNLSeriesValueRange pnlValueRange = null;
    CHTSeriesValueRange valueRange = null;

    /**
     * Constructor used to start this dialog
     */
    DLGSeriesValueRange(Frame parent, ICShapeChart chart) {
        super(parent, chart);

        setTitle(uiManager.listItems.get(27800).text);

        pnlValueRange = new PNLSeriesValueRange(chart);
        getContentPane().add(BorderLayout.CENTER, pnlValueRange);

        // pack uses the fixed preferred size, and that size must be known before centring.
        pack();

        centerToScreen();
    }

    /**
     * Set the frame to a fixed size
     * @return Dimension
     */
    public Dimension getPreferredSize() {

        // A fixed size is returned, so pack always gives 280 x 150 no matter what the panel
        // contents would prefer.
        return new Dimension(280, 150);
    }

    /**
     * OK processing, call get methods
     */
    public boolean processOKAction() {
        // valueRange is the object passed to set; if parsing fails the dialog stays open and shows
        // message 22098.
        try {
            get(valueRange);
        } catch (ParseException e) {

            ICMessageBox msg = new ICMessageBox(envSys, (Frame) getParent(), 4);
            msg.setMessage(chart.globals.uiManager.listItems.get(22098).text);
            msg.show();

            return false;
        }

        return super.processOKAction();
    }

    /**
     * Get information from dialogbox
     */
    void get(CHTSeriesValueRange valueRangeObject) throws ParseException {

        pnlValueRange.get(valueRangeObject);
    }

    /**
     * Set value range information to dialogbox
     */
    void set(CHTSeriesValueRange valueRangeObject) {

        // The reference is stored so that processOKAction can write back to the same object later.
        valueRange = valueRangeObject;

        pnlValueRange.set(valueRangeObject);
    }
}
