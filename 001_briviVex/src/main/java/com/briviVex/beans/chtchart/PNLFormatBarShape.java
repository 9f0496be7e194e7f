/*
 * Lets the user choose a bar shape for a series from a multi-select control built on the chart's
 * shape container. set() copies series.barShape into the selected index, and get() writes the
 * selected index back unchanged.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

class PNLFormatBarShape extends ChartPanel {
    ChartMultiSelect mslShape;

    JLabel lblShapes = uiManager.createLabel(26401, mslShape);

    PNLFormatBarShape(ICShapeChart chart) {
        super(chart, new FlowLayout(FlowLayout.LEFT));

        mslShape =
            new ChartMultiSelect(
                envSys, envGfx.facColor,
                chart.globals.getResourcesControls(),
                chart.getShapeContainer(),
                3);

        JPanel panel = new JPanel(new GridBagLayout());
        ICGuiUtil.addComponent(panel, lblShapes, 2, 0, 0, 1, 1, 1.0, 1.0);
        ICGuiUtil.addComponent(panel, mslShape, 0, 0, 1, 1, 1, 1.0, 1.0);

        add(panel);

    }

    protected void installEvList() {

        uiItemEvList = new ICUIItemEvaluationList(uiManager);
        uiItemEvList.add(26400, this);
        uiItemEvList.add(26401, lblShapes);
        uiItemEvList.add(26402, mslShape);
    }

    public void get(CHTSeries series) {
        // The index is stored as is, so the selector's entry order and the barShape values must
        // stay aligned.
        series.barShape = mslShape.getSelectedIndex();
    }

    public void set(CHTSeries series) {
        mslShape.setSelectedIndex(series.barShape);
    }
}
