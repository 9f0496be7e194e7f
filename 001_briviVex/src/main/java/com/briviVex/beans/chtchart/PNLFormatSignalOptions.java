/*
 * Builds the signal options page, two mutually exclusive position radio buttons, and copies a
 * ChartSignal's position to and from them.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICUIItemEvaluationList;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Panel for signal options...
 **/

//***************************************************************************
class PNLFormatSignalOptions extends ChartPanel
{
	//.. Position
	JPanel grpPosition = new JPanel(new GridLayout(2,1));
	/**
	 * These initializers run after the superclass constructor returns, so they depend on uiManager
	 * being ready by then.
	 */
	JRadioButton radTopLeft = uiManager.createRadioButton(28502);
	JRadioButton radTopRight = uiManager.createRadioButton(28503);


	//***********************************************************************
	PNLFormatSignalOptions(ICShapeChart newChart)
	{
		super(newChart, new FlowLayout(FlowLayout.LEFT));

		// The group makes selecting one button clear the other; because set only ever selects, a
		// position equal to neither constant leaves the earlier selection in place.
		ButtonGroup radBtnGrp = new ButtonGroup();
		radBtnGrp.add(radTopLeft);
		radBtnGrp.add(radTopRight);

		//.. Position Group
		grpPosition.setBorder(uiManager.createTitledBorder(28501));

		grpPosition.add(radTopLeft);
		grpPosition.add(radTopRight);

		add(grpPosition);
	}

	//***********************************************************************
	protected void installEvList()
	{
		uiItemEvList = new ICUIItemEvaluationList(uiManager);
		uiItemEvList.add(28500, this);
		uiItemEvList.add(28501, grpPosition);
		uiItemEvList.add(28502, radTopLeft);
		uiItemEvList.add(28503, radTopRight);
	}


	//** SHARED METHODS...
	/**
	 * get
	 *
	 * DESCRIPTION:	Gets the signal position (0: top left, 1: top right).
	 */
	void get(ChartSignal signal)
	{
		// If neither button is selected, signal.position keeps its previous value.
		if(radTopLeft.isSelected())
			signal.position = CT_SIGNALPOSITION_LEFT;
		else
		if(radTopRight.isSelected())
			signal.position = CT_SIGNALPOSITION_RIGHT;
	}

	/**
	 * set
	 *
	 * DESCRIPTION:	Sets the signal position (0: top left, 1: top right).
	 */
	void set(ChartSignal signal)
	{
		//.. Position
		if(signal.position == CT_SIGNALPOSITION_LEFT)
			radTopLeft.setSelected(true);
		else
		if(signal.position == CT_SIGNALPOSITION_RIGHT)
			radTopRight.setSelected(true);
	}
}
