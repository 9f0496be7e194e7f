/*
 * Chooses what data labels show for a chart series: one of eight label kinds as radio buttons,
 * plus a check box for showing X/Y values. set() works out from the series chart type which kinds
 * apply, enables or disables the radios, shows or hides the check box, and selects the radio that
 * matches the label's current type. get() turns the selected radio back into a CT_DATALABELS_SHOW_
 * constant and stores it, together with the check box when allowed. It relies on the flags that
 * set() computed for the same series.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.util.ICGroupMapMember;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

class PNLFormatDataLabel extends ChartPanel {
    JPanel pnlLabel;
    JRadioButton radNone;
    JRadioButton radValue;
    JRadioButton radPercent;
    JRadioButton radLabel;
    JRadioButton radLabelValue;
    JRadioButton radLabelPercent;
    JRadioButton radBubbleSize;
    JRadioButton radLabelBubbleSize;

    JCheckBox chkShowXY;

    ICGroupMapMember groupMemberDirection;

    /**
     * All five flags start true and are recomputed by every set() call. Only allowValueXY is read
     * again in get(); the others act only on the enabled state of the radios.
     */
    boolean allowValue = true;
    boolean allowPercent = true;
    boolean allowLabel = true;
    boolean allowBubbleSize = true;
    boolean allowValueXY = true;

    PNLFormatDataLabel(ICShapeChart chart) {
        super(chart, new FlowLayout(FlowLayout.LEFT));

        // Create label panel
        radNone = uiManager.createRadioButton(26002);
        radValue = uiManager.createRadioButton(26003);
        radPercent = uiManager.createRadioButton(26004);
        radLabel = uiManager.createRadioButton(26005);
        radLabelPercent = uiManager.createRadioButton(26006);
        radBubbleSize = uiManager.createRadioButton(26007);
        radLabelValue = uiManager.createRadioButton(26009);
        radLabelBubbleSize = uiManager.createRadioButton(26011);

        // One ButtonGroup holds all eight radios, so selecting any kind deselects the previous
        // one.
        ButtonGroup group = new ButtonGroup();
        group.add(radNone);
        group.add(radValue);
        group.add(radPercent);
        group.add(radLabel);
        group.add(radLabelValue);
        group.add(radLabelPercent);
        group.add(radBubbleSize);
        group.add(radLabelBubbleSize);

        chkShowXY = uiManager.createCheckBox(26010);

        radValue.setSelected(false);
        radPercent.setSelected(false);
        radLabel.setSelected(false);
        radLabelPercent.setSelected(false);
        radBubbleSize.setSelected(false);
        radLabelValue.setSelected(false);
        radLabelBubbleSize.setSelected(false);

        /*
         * Construct GUI
         *
         */
        pnlLabel = new JPanel(new GridBagLayout());
        pnlLabel.setBorder(uiManager.createTitledBorder(26001));
        ICGuiUtil.addComponent(pnlLabel, radNone, 2, 0, 0, 1, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(pnlLabel, radValue, 2, 0, 1, 1, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(pnlLabel, radPercent, 2, 0, 2, 1, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(pnlLabel, radLabel, 2, 0, 3, 1, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(pnlLabel, radLabelValue, 2, 0, 4, 1, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(pnlLabel, radLabelPercent, 2, 0, 5, 1, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(pnlLabel, radBubbleSize, 2, 0, 6, 1, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(pnlLabel, radLabelBubbleSize, 2, 0, 7, 1, 1, 1.0, 0.0);

        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.add(chkShowXY);

        JPanel pnlContent = new JPanel(new GridBagLayout());
        ICGuiUtil.addComponent(pnlContent, pnlLabel, 2, 0, 0, 1, 1, 1.0, 0.0);
        ICGuiUtil.addComponent(pnlContent, panel, 2, 0, 1, 1, 1, 1.0, 0.0);

        add(pnlContent);

    }

    /**
     * Each key matches the number passed to uiManager when that component was created, e.g. 26010
     * for chkShowXY.
     */
    protected void installEvList() {

        uiItemEvList = new ICUIItemEvaluationList(uiManager);
        uiItemEvList.add(26000, this);
        uiItemEvList.add(26001, pnlLabel);
        uiItemEvList.add(26002, radNone);
        uiItemEvList.add(26003, radValue);
        uiItemEvList.add(26004, radPercent);
        uiItemEvList.add(26005, radLabel);
        uiItemEvList.add(26006, radLabelPercent);
        uiItemEvList.add(26007, radBubbleSize);
        uiItemEvList.add(26010, chkShowXY);
    }

    /**
     * For the two speedometer types get() returns at once. Neither the label type nor showValueXY
     * is changed.
     */
    public void get(CHTSeries series, CHTDataLabel label) {

        if (series.isChartTypeOf(CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER))
            return;

        // The value -1 marks "no radio selected". The label keeps its existing type in that case
        // instead of getting an invalid one.
        int i = -1;
        if (radNone.isSelected())
            i = CT_DATALABELS_SHOW_NONE;
        else if (radValue.isSelected())
            i = CT_DATALABELS_SHOW_VALUE;
        else if (radPercent.isSelected())
            i = CT_DATALABELS_SHOW_PERCENT;
        else if (radLabel.isSelected())
            i = CT_DATALABELS_SHOW_LABEL;
        else if (radLabel.isSelected())
            i = CT_DATALABELS_SHOW_LABEL;
        else if (radLabelValue.isSelected())
            i = CT_DATALABELS_SHOW_LABELANDVALUE;
        else if (radLabelPercent.isSelected())
            i = CT_DATALABELS_SHOW_LABELANDPERCENT;
        else if (radBubbleSize.isSelected())
            i = CT_DATALABELS_SHOW_BUBBLESIZES;
        else if (radLabelBubbleSize.isSelected())
            i = CT_DATALABELS_SHOW_LABELANDBUBBLESIZES;

        if (i != -1)
            label.setType(i);

        // The check box is copied back only when set() found the series in the XY direction group.
        // When the box was hidden, the label's stored showValueXY is left as it was.
        if (allowValueXY)
            label.showValueXY = chkShowXY.isSelected();
    }

    public void set(CHTSeries series, CHTDataLabel label) {

        // Looks up the direction-group membership for this series' chart type. allowValueXY below
        // is true only when that membership includes the group named "XY".
        groupMemberDirection = chart.groupDirection.getMember(series.charttype);

        // allowValue and allowLabel use the same test, so both are false only for the speedometer
        // types. Percent and bubble-size kinds are each allowed only when their pair of
        // isChartTypeOf checks passes.
        allowValue = !series.isChartTypeOf(CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER);
        allowPercent = series.isChartTypeOf(CT_PIE, CT_BAR_OF_PIE)
            || series.isChartTypeOf(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED);
        allowLabel = !series.isChartTypeOf(CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER);
        allowBubbleSize = series.isChartTypeOf(CT_BUBBLE, CT_BUBBLE_3DEFFECT);
        allowValueXY = groupMemberDirection.isMember(chart.groupDirection.getGroupID("XY"));

        // The radio for the stored type is selected before the enabling below. A type whose radio
        // is then disabled stays selected, and get() writes it back unchanged. A type matching no
        // case leaves the earlier selection in place.
        switch (label.getType()) {
            case CT_DATALABELS_SHOW_NONE :
                radNone.setSelected(true);
                break;
            case CT_DATALABELS_SHOW_VALUE :
                radValue.setSelected(true);
                break;
            case CT_DATALABELS_SHOW_PERCENT :
                radPercent.setSelected(true);
                break;
            case CT_DATALABELS_SHOW_LABEL :
                radLabel.setSelected(true);
                break;
            case CT_DATALABELS_SHOW_LABELANDPERCENT :
                radLabelPercent.setSelected(true);
                break;
            case CT_DATALABELS_SHOW_BUBBLESIZES :
                radBubbleSize.setSelected(true);
                break;
            case CT_DATALABELS_SHOW_LABELANDVALUE :
                radLabelValue.setSelected(true);
                break;
            case CT_DATALABELS_SHOW_LABELANDBUBBLESIZES :
                radLabelBubbleSize.setSelected(true);
                break;
        }

        chkShowXY.setSelected(label.showValueXY);

        if (allowValue)
            radValue.setEnabled(true);
        else
            radValue.setEnabled(false);

        if (allowPercent)
            radPercent.setEnabled(true);
        else
            radPercent.setEnabled(false);

        // Combined kinds need both flags. On a pie series label and percent are both allowed, so
        // label-and-percent is enabled; on a bubble series allowPercent is false, so it is
        // disabled while label-and-bubble-size is enabled.
        if (allowLabel && allowPercent)
            radLabelPercent.setEnabled(true);
        else
            radLabelPercent.setEnabled(false);

        if (allowLabel)
            radLabel.setEnabled(true);
        else
            radLabel.setEnabled(false);

        if (allowLabel && allowValue)
            radLabelValue.setEnabled(true);
        else
            radLabelValue.setEnabled(false);

        if (allowBubbleSize)
            radBubbleSize.setEnabled(true);
        else
            radBubbleSize.setEnabled(false);

        if (allowLabel && allowBubbleSize)
            radLabelBubbleSize.setEnabled(true);
        else
            radLabelBubbleSize.setEnabled(false);

        // The check box is hidden rather than disabled. get() checks allowValueXY too, so a hidden
        // box never overwrites the label's setting.
        if (allowValueXY)
            chkShowXY.setVisible(true);
        else
            chkShowXY.setVisible(false);
    }
}
