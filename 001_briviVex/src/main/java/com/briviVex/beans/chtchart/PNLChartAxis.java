/*
 * Keeps the visibility flags of a chart's axes and a set of checkboxes in step: set copies each
 * axis's visibility into its checkbox, and get writes the checkbox states back. The first axes
 * group supplies axes 0, 1 and 2 (X, Y, Z), and the second group supplies axes 0 and 1. The Z
 * checkbox starts hidden and is shown only when set finds a 3D chart type in the first group. In
 * that case set also hides the whole secondary group.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Edit panel to choose which primary and secondary chart axes are visible
 */
class PNLChartAxis extends ChartPanel
{
	JPanel pnlPrimaryAxes, pnlSecondaryAxes;
	JCheckBox chkPrimaryX = uiManager.createCheckBox(25302),
	chkPrimaryY = uiManager.createCheckBox(25303),
	chkPrimaryZ = uiManager.createCheckBox(25304),
	chkSecondaryX = uiManager.createCheckBox(25306),
	chkSecondaryY = uiManager.createCheckBox(25307);


	PNLChartAxis(ICShapeChart chart)
	{
		super(chart,new FlowLayout(FlowLayout.LEFT));

		pnlPrimaryAxes = new JPanel(new GridLayout(3,0))
		{
			// Overridden so that enabling or disabling the titled group also reaches each checkbox
			// in it, because JPanel.setEnabled alone does not change child components.
			public void setEnabled(boolean enabled)
			{
				super.setEnabled(enabled);
				chkPrimaryX.setEnabled(enabled);
				chkPrimaryY.setEnabled(enabled);
				chkPrimaryZ.setEnabled(enabled);
			}
		};
    	pnlPrimaryAxes.setBorder(uiManager.createTitledBorder(25301));
    	pnlPrimaryAxes.add(chkPrimaryX);
		pnlPrimaryAxes.add(chkPrimaryY);
		pnlPrimaryAxes.add(chkPrimaryZ);

		pnlSecondaryAxes = new JPanel(new GridLayout(2,0))
		{
			public void setEnabled(boolean enabled)
			{
				super.setEnabled(enabled);
				chkSecondaryX.setEnabled(enabled);
				chkSecondaryY.setEnabled(enabled);
			}
		};
  		pnlSecondaryAxes.setBorder(uiManager.createTitledBorder(25305));
  		pnlSecondaryAxes.add(chkSecondaryX);
   		pnlSecondaryAxes.add(chkSecondaryY);

		chkPrimaryZ.setVisible(false);

		JPanel panel = new JPanel(new GridBagLayout());
		ICGuiUtil.addComponent(panel,pnlPrimaryAxes,1,0,0,1,1,1d,0d);
		ICGuiUtil.addComponent(panel,pnlSecondaryAxes,1,0,1,1,1,1d,0d);
		add(panel);
		set();
	}


	/**
	 * Each id here is the one used to create the matching component in the field initialisers or
	 * the constructor, and 25300 is registered for the panel itself. A component added later needs
	 * a matching entry in both places.
	 */
	protected void installEvList()
	{
		uiItemEvList = new ICUIItemEvaluationList(uiManager);
		uiItemEvList.add(25300,this);
		uiItemEvList.add(25301,pnlPrimaryAxes);
		uiItemEvList.add(25302,chkPrimaryX);
		uiItemEvList.add(25303,chkPrimaryY);
		uiItemEvList.add(25304,chkPrimaryZ);
		uiItemEvList.add(25305,pnlSecondaryAxes);
		uiItemEvList.add(25306,chkSecondaryX);
		uiItemEvList.add(25307,chkSecondaryY);
	}



	public void get()
	{

		// Hidden checkboxes are written back too. They still hold what set loaded, so a hidden
		// axis keeps its visibility unless its box was changed while shown.
		chart.axesGroups[0].getAxis(0).setVisible(chkPrimaryX.isSelected());
		chart.axesGroups[0].getAxis(1).setVisible(chkPrimaryY.isSelected());
		chart.axesGroups[0].getAxis(2).setVisible(chkPrimaryZ.isSelected());
		chart.axesGroups[1].getAxis(0).setVisible(chkSecondaryX.isSelected());
		chart.axesGroups[1].getAxis(1).setVisible(chkSecondaryY.isSelected());
	}



	public void set()
	{
		chkPrimaryX.setSelected(chart.axesGroups[0].getAxis(0).getVisible());
		chkPrimaryY.setSelected(chart.axesGroups[0].getAxis(1).getVisible());
		chkPrimaryZ.setSelected(chart.axesGroups[0].getAxis(2).getVisible());
		chkSecondaryX.setSelected(chart.axesGroups[1].getAxis(0).getVisible());
		chkSecondaryY.setSelected(chart.axesGroups[1].getAxis(1).getVisible());

		if(chart.axesGroups[0].has3DChartType())
		{
			chkPrimaryZ.setVisible(true);
			pnlSecondaryAxes.setVisible(false);
		}
	}

}
