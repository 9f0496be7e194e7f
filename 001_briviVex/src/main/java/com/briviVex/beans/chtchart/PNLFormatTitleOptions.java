/*
 * Builds the title position page around a ChartMultiSelect and copies a ChartTitle's position to
 * and from it. Only selection indices 0 to 2 are carried across in either direction.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * Panel for the title position options.
 **/
class PNLFormatTitleOptions extends ChartPanel
{
	ChartMultiSelect mslTitlePos;

	JPanel pnlTitlePos = new JPanel(new FlowLayout(FlowLayout.LEFT));


	//***********************************************************************
	PNLFormatTitleOptions(ICShapeChart newChart)
	{
		super(newChart, new FlowLayout(FlowLayout.LEFT));

		// The selector receives the color factory, control resources and the chart's shape
		// container along with the count argument 5.
		mslTitlePos = new ChartMultiSelect(envSys, envGfx.facColor, newChart.globals.getResourcesControls(), chart.getShapeContainer(), 5);
		// Starting with no selection means get changes nothing until set or the user picks a
		// position.
		mslTitlePos.setSelectedIndex(-1);

		pnlTitlePos.setBorder(uiManager.createTitledBorder(28601));
		pnlTitlePos.add(mslTitlePos);

		JPanel panel1 = new JPanel(new GridBagLayout());
		ICGuiUtil.addComponent(panel1,	pnlTitlePos, GridBagConstraints.HORIZONTAL,	0, 0, 1, 1, 1, 1);

		add(panel1);
	}

	//***********************************************************************
	protected void installEvList()
	{
		//.. Create the new list and add the rule for the container
		uiItemEvList = new ICUIItemEvaluationList(uiManager);
		uiItemEvList.add(28600, this);
		uiItemEvList.add(28601, pnlTitlePos);
		uiItemEvList.add(28602, mslTitlePos);
	}

	//***********************************************************************
	void get(ChartTitle title)
	{
		// Indices 0 to 2 update the title; any other index, including -1 for no selection, leaves
		// the title untouched.
		switch(mslTitlePos.getSelectedIndex())
		{
		case 0:	
		case 1:
		case 2:

			// Besides storing the position, the title is switched to automatic layout and
			// automatic size, so the chosen position takes effect.
			title.position = mslTitlePos.getSelectedIndex();
			title.setLayoutAuto(true);
			title.setLayoutSize(true);
			break;
		}
	}

	//***********************************************************************
	void set(ChartTitle title)
	{
		// A stored position outside 0 to 2 leaves the selector's current selection as it was.
		if(title.position >= 0 && title.position <= 2)
			mslTitlePos.setSelectedIndex(title.position);
	}
}
