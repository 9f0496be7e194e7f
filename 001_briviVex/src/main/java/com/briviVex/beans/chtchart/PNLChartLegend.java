/*
 * Builds the chart legend options page and copies settings between its controls and the chart's
 * legend and bubble-size cell. The constructor creates the controls, lays them out and ends with
 * set(), so the page opens showing the legend's current state. get() writes the controls back into
 * the legend. The position list index is the shared key between the two: get() turns an index into
 * a position constant and set() turns the constant back into the same index. installEvList()
 * registers each control under its numeric id.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.dialog.control.ICSpinNumber;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.text.ParseException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

class PNLChartLegend extends ChartPanel
{
    /**
     * Titled frame (text 26101) that holds only the position selector.
     */
    JPanel pnlLgdPosition = new JPanel(new FlowLayout(FlowLayout.LEFT));
    /**
     * Selector whose index stands for a legend position; get() and set() must keep the same
     * index-to-position table.
     */
    ChartMultiSelect mslLgdLegend;
    JLabel lblLgdBubbleSize;
    ICSpinNumber spnLgdBubbleSize;
    JCheckBox chkLgdMoveable;
    JCheckBox chkLgdBubbleShow;
    JCheckBox chkShowOnDemand;
    JPanel pnlLgdBubble = new JPanel(new GridBagLayout());

    PNLChartLegend(ICShapeChart chart)
    {
        super(chart, new FlowLayout(FlowLayout.LEFT));

        mslLgdLegend = new ChartMultiSelect(
            envSys, envGfx.facColor, chart.globals.getResourcesControls(), chart.getShapeContainer(), 4
        );
        // Accepts 2.0 to 20.0 in steps of 0.1 and shows up to two decimals with a " mm" suffix;
        // get() and set() convert the value through ICGfxEnvironment.logToLog.
        spnLgdBubbleSize = new ICSpinNumber("#0.##", 2.0, 20.0, 0.1);
        spnLgdBubbleSize.setPostfix(" mm");
        chkLgdMoveable = uiManager.createCheckBox(26108);
        chkLgdBubbleShow = uiManager.createCheckBox(26104);
        chkShowOnDemand = uiManager.createCheckBox(26109);
        // The label is created bound to the spinner, so the spinner must already exist at this
        // point.
        lblLgdBubbleSize = uiManager.createLabel(26105, spnLgdBubbleSize);

        pnlLgdPosition.setBorder(uiManager.createTitledBorder(26101));
        pnlLgdPosition.add(mslLgdLegend);

        pnlLgdBubble.setBorder(uiManager.createTitledBorder(26103));
        ICGuiUtil.addComponent(
            pnlLgdBubble, chkLgdBubbleShow,
            2, 0, 0, 1, 1, 1, 1
        );
        ICGuiUtil.addComponent(
            pnlLgdBubble, lblLgdBubbleSize,
            2, 0, 1, 1, 1, 1, 1
        );
        ICGuiUtil.addComponent(
            pnlLgdBubble, spnLgdBubbleSize,
            2, 1, 1, 1, 1, 1, 1
        );

        // A two-row GridLayout holding one panel gives the bubble frame the first of two equal
        // rows, which is half of the column's height.
        JPanel panel = new JPanel(new GridLayout(2, 1));
        panel.add(pnlLgdBubble);

        // Position frame, moveable box and on-demand box are stacked in rows 0 to 2; the bubble
        // column is added beside them.
        JPanel paramPanel = new JPanel(new GridBagLayout());

        ICGuiUtil.addComponent(
            paramPanel, pnlLgdPosition,
            2, 0, 0, 1, 1, 1, 1
        );

        ICGuiUtil.addComponent(
            paramPanel, chkLgdMoveable,
            2, 0, 1, 1, 1, 1, 1
        );
        ICGuiUtil.addComponent(
            paramPanel, chkShowOnDemand,
            2, 0, 2, 1, 1, 1, 1
        );

        ICGuiUtil.addComponent(
            paramPanel, panel,
            1, 1, 0, 1, 1, 1, 1
        );

        add(paramPanel);

        set();
    }

    /**
     * Registers every control and frame under its text id; 26102 and 26107 are ids used only here
     * and not in the create calls.
     */
    protected void installEvList()
    {
        uiItemEvList = new ICUIItemEvaluationList(uiManager);
        uiItemEvList.add(26100, this);
        uiItemEvList.add(26101, pnlLgdPosition);
        uiItemEvList.add(26102, mslLgdLegend);
        uiItemEvList.add(26103, pnlLgdBubble);
        uiItemEvList.add(26104, chkLgdBubbleShow);
        uiItemEvList.add(26105, lblLgdBubbleSize);
        uiItemEvList.add(26107, spnLgdBubbleSize);
        uiItemEvList.add(26108, chkLgdMoveable);
        uiItemEvList.add(26109, chkShowOnDemand);
    }

    /**
     * Writes the page into the chart's legend. The position is set first, then the flags and
     * bubble size, and finally the auto-layout flags when the list has a selection.
     */
    void get() throws ParseException
    {
        CHTLegend legend = ((ICChartLayer)chart.getShapeLayer()).legend;

        // maps the selected list entry to a legend position
        switch (mslLgdLegend.getSelectedIndex()) {
        case 0:
            legend.setPosition(CT_LEGENDPOSITION_TOPLEFT);
            break;
        case 1:
            legend.setPosition(CT_LEGENDPOSITION_TOPMIDDLE);
            break;
        case 2:
            legend.setPosition(CT_LEGENDPOSITION_TOPRIGHT);
            break;
        case 3:
            legend.setPosition(CT_LEGENDPOSITION_MIDDLELEFT);
            break;
        case 4:
            legend.setPosition(CT_LEGENDPOSITION_MTACORNER);
            break;
        case 5:
            legend.setPosition(CT_LEGENDPOSITION_MIDDLERIGHT);
            break;
        case 6:
            legend.setPosition(CT_LEGENDPOSITION_BOTTOMLEFT);
            break;
        case 7:
            legend.setPosition(CT_LEGENDPOSITION_BOTTOMMIDDLE);
            break;
        case 8:
            legend.setPosition(CT_LEGENDPOSITION_BOTTOMRIGHT);
            break;
        // Indices 9 and 11 have no case, so those indices, like any other index without a case,
        // leave the legend's position as it was.
        case 10:
            legend.setPosition(CT_LEGENDPOSITION_BOTTOMPLOTLEFT);
            break;
        case 12:
            legend.setPosition(CT_LEGENDPOSITION_NONE);
            break;
        }

        // One checkbox drives both moveable and trackable, so after get() the two flags are always
        // equal.
        legend.shapeLegend.setMoveable(chkLgdMoveable.isSelected());
        legend.shapeLegend.setTrackable(chkLgdMoveable.isSelected());
        legend.shapeLegend.showBubbleSizes = chkLgdBubbleShow.isSelected();
        legend.shapeLegend.setShowOnDemand(chkShowOnDemand.isSelected());
        // Converts the spinner value with logToLog(0, 2, …) and rounds it to the nearest int
        // before storing it as the bubble size.
        legend.shapeLegend.cellReferenceBbl.bubbleSize = (int) Math.round(ICGfxEnvironment.logToLog(0, 2,
                                                                             spnLgdBubbleSize.doubleValue()));

        // A non-negative selection switches the legend's auto layout, width and height, and the
        // chart group's auto layout, on.
        if (mslLgdLegend.getSelectedIndex() >= 0) {
            legend.shapeLegend.setLayoutAuto(true);
            legend.shapeLegend.setLayoutWidth(true);
            legend.shapeLegend.setLayoutHeight(true);
            ((ICChartLayer)chart.getShapeLayer()).groupChart.setLayoutAuto(true);
        }
    }

    /**
     * Loads the legend into the controls; the constructor calls it last.
     */
    void set()
    {
        CHTLegend legend = ((ICChartLayer)chart.getShapeLayer()).legend;

        // The list selection changes only while the legend uses auto layout; otherwise the list
        // keeps its current index.
        if (legend.shapeLegend.getLayoutAuto()) {
            switch (legend.getPosition()) {
            case CT_LEGENDPOSITION_NONE:
                mslLgdLegend.setSelectedIndex(12);
                break;
            case CT_LEGENDPOSITION_TOPRIGHT:
                mslLgdLegend.setSelectedIndex(2);
                break;
            case CT_LEGENDPOSITION_TOPMIDDLE:
                mslLgdLegend.setSelectedIndex(1);
                break;
            case CT_LEGENDPOSITION_TOPLEFT:
                mslLgdLegend.setSelectedIndex(0);
                break;
            case CT_LEGENDPOSITION_MIDDLERIGHT:
                mslLgdLegend.setSelectedIndex(5);
                break;
            case CT_LEGENDPOSITION_MTACORNER:
                mslLgdLegend.setSelectedIndex(4);
                break;
            case CT_LEGENDPOSITION_MIDDLELEFT:
                mslLgdLegend.setSelectedIndex(3);
                break;
            case CT_LEGENDPOSITION_BOTTOMRIGHT:
                mslLgdLegend.setSelectedIndex(8);
                break;
            case CT_LEGENDPOSITION_BOTTOMMIDDLE:
                mslLgdLegend.setSelectedIndex(7);
                break;
            case CT_LEGENDPOSITION_BOTTOMLEFT:
                mslLgdLegend.setSelectedIndex(6);
                break;
            case CT_LEGENDPOSITION_BOTTOMPLOTLEFT:
                mslLgdLegend.setSelectedIndex(10);
                break;
            }
        }

        // Checked only when both moveable and trackable are set, which is the pair get() writes
        // together.
        chkLgdMoveable.setSelected(legend.shapeLegend.getMoveable() && legend.shapeLegend.getTrackable());
        chkLgdBubbleShow.setSelected(legend.shapeLegend.showBubbleSizes);
        chkShowOnDemand.setSelected(legend.shapeLegend.getShowOnDemand());
        // Reverses the get() conversion with logToLog(2, 0, …) on the stored int, so the spinner
        // shows the rounded value.
        spnLgdBubbleSize.setValue(ICGfxEnvironment.logToLog(2, 0, (double) legend.shapeLegend.cellReferenceBbl.bubbleSize));

        // The bubble frame is hidden when the first axes group has neither bubble type; nothing
        // here makes it visible again.
        if (!chart.axesGroups[0].hasChartTypeOf(CT_BUBBLE, CT_BUBBLE_3DEFFECT)) {
            pnlLgdBubble.setVisible(false);
        }
    }
}
