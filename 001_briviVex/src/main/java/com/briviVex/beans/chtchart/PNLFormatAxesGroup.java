/*
 * Lets the user place a series on the primary axes group (0) or the secondary one (1) with two
 * radio buttons in one ButtonGroup. set mirrors the series' current group onto the buttons and may
 * disable the secondary choice. get writes the selected button back.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

class PNLFormatAxesGroup  extends ChartPanel implements CHTConstant {
	JPanel 					pnlGroup		=	new JPanel(new GridBagLayout());
	JRadioButton		radPrimary		=	uiManager.createRadioButton(25602);
	JRadioButton		radSecondary	=	uiManager.createRadioButton(25603);

	PNLFormatAxesGroup(ICShapeChart ch) {
		super(ch, new FlowLayout(FlowLayout.LEFT));
		ButtonGroup bg = new ButtonGroup();
		bg.add(radPrimary);
		bg.add(radSecondary);

		pnlGroup.setBorder(uiManager.createTitledBorder(25601));
		ICGuiUtil.addComponent(pnlGroup, radPrimary, 2, 0, 0, 1, 1, 1D, 0D);
		ICGuiUtil.addComponent(pnlGroup, radSecondary, 2, 0, 1, 1, 1, 1D, 0D);
		// A label of blank spaces, used only as filler in the grid.
		ICGuiUtil.addComponent(pnlGroup, new JLabel("                "), 2, 1, 1, 1, 1, 1D, 1D);

		add(pnlGroup);
	}

	protected void installEvList()	{
		uiItemEvList	=	new ICUIItemEvaluationList(uiManager);
		uiItemEvList.add(25600,this);
		uiItemEvList.add(25601,pnlGroup);
		uiItemEvList.add(25602,radPrimary);
		uiItemEvList.add(25603,radSecondary);
	}

	public void set(CHTSeries ser) {
		// axes group 0 is primary, 1 is secondary
		if (ser.getAxesGroup()==0) radPrimary.setSelected(true);
		if (ser.getAxesGroup()==1) radSecondary.setSelected(true);
		// Secondary is disabled when the series is already on group 1, or when it is on group 0,
		// group 1 already holds at least one series, and the series matches the pie/bar-of-pie or
		// doughnut/doughnut-exploded type checks.
		if ((ser.axesgroup==1) ||
			((ser.axesgroup==0) && (ser.chart.axesGroups[1].getSeriesCount()>=1)&&
			((ser.isChartTypeOf(CT_PIE,CT_BAR_OF_PIE)) || (ser.isChartTypeOf(CT_DOUGHNUT,CT_DOUGHNUT_EXPLODED))))
				)	{
			radSecondary.setEnabled(false);
		}
	}
	/**
	 * If neither button is selected, as when set saw a group other than 0 or 1, the series' group
	 * is left unchanged.
	 */
	public void get(CHTSeries ser){
			if (radPrimary.isSelected()) ser.setAxesGroup(0);
			if (radSecondary.isSelected()) ser.setAxesGroup(1);
	}
}
