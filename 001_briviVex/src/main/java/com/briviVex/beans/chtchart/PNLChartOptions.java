/*
 * Options page with a disabled autoscale checkbox and a spinner for the number of visible
 * user-table rows. get() and set() copy only that row count, to and from
 * chartLayer.groupUserTables.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.dialog.control.ICSpinNumber;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.text.ParseException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

class PNLChartOptions extends ChartPanel
{
    JCheckBox chkObjectAutoscale;
    JPanel pnlUserTables = new JPanel(new FlowLayout(FlowLayout.LEFT));
    ICSpinNumber spnVisibleRows;
    /**
     * A field initializer, so it runs before the constructor body assigns spnVisibleRows.
     */
    JLabel lblVisibleRows = uiManager.createLabel(28103, spnVisibleRows);

    PNLChartOptions(ICShapeChart chart)
    {
        super(chart, new FlowLayout(FlowLayout.LEFT));

        chkObjectAutoscale = uiManager.createCheckBox(28101);
        // Whole numbers from 1 to 20 in steps of 1.
        spnVisibleRows = new ICSpinNumber("#0", 1.0, 20.0, 1.0);
        pnlUserTables.setBorder(uiManager.createTitledBorder(28308));
        pnlUserTables.add(lblVisibleRows);
        pnlUserTables.add(spnVisibleRows);

        // Shown but disabled; neither get() nor set() reads or writes it.
        chkObjectAutoscale.setEnabled(false);

        JPanel paramPanel = new JPanel(new GridBagLayout());

        ICGuiUtil.addComponent(
            paramPanel, chkObjectAutoscale,
            2, 0, 0, 1, 1, 1, 1
        );
        ICGuiUtil.addComponent(
            paramPanel, pnlUserTables,
            2, 0, 1, 1, 1, 1, 1
        );
        add(paramPanel);

        set();
    }

    protected void installEvList()
    {
        uiItemEvList = new ICUIItemEvaluationList(uiManager);
        uiItemEvList.add(28100, this);
        uiItemEvList.add(28101, chkObjectAutoscale);
        uiItemEvList.add(28308, pnlUserTables);
        uiItemEvList.add(28103, lblVisibleRows);
        uiItemEvList.add(28104, spnVisibleRows);
    }

    void get() throws ParseException
    {
        // Stores the spinner's integer value as the user tables' visible row count.
        chartLayer.groupUserTables.setVisibleRows(spnVisibleRows.intValue());
    }

    void set()
    {
        spnVisibleRows.setValue(chartLayer.groupUserTables.getVisibleRows());
    }
}
