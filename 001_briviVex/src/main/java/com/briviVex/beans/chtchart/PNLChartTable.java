/*
 * Page with two checkboxes that control whether the chart group's data table shape is visible and
 * whether it shows legend keys. get() writes both flags to the table and set() reads them back;
 * the constructor calls set().
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICUIItemEvaluationList;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

class PNLChartTable extends ChartPanel
{
    JCheckBox chkTable;
    JCheckBox chkShowLegendKey;

    PNLChartTable(ICShapeChart chart)
    {
        super(chart, new FlowLayout(FlowLayout.LEFT));

        chkTable = uiManager.createCheckBox(27501);
        chkShowLegendKey = uiManager.createCheckBox(27502);

        // Two rows and zero columns, so the two boxes stack vertically in a single column.
        JPanel panel = new JPanel(new GridLayout(2, 0));

        panel.add(chkTable);
        panel.add(chkShowLegendKey);

        add(panel);

        set();
    }

    protected void installEvList()
    {
        uiItemEvList = new ICUIItemEvaluationList(uiManager);
        uiItemEvList.add(27500, this);
        uiItemEvList.add(27501, chkTable);
        uiItemEvList.add(27502, chkShowLegendKey);
    }

    void get()
    {
        CHTDataTable table = ((ICChartLayer)chart.getShapeLayer()).groupChart.table;

        // The table visibility and the legend-key flag are written to the same shapeTable that
        // set() reads.
        table.shapeTable.setVisible(chkTable.isSelected());
        table.shapeTable.showLegendKey = chkShowLegendKey.isSelected();
    }

    void set()
    {
        CHTDataTable table = ((ICChartLayer)chart.getShapeLayer()).groupChart.table;

        chkTable.setSelected(table.shapeTable.getVisible());
        chkShowLegendKey.setSelected(table.shapeTable.showLegendKey);
    }
}
