/*
 * Edits whether each axis of a chart shows major and minor gridlines. Every axis gets a titled
 * two-row panel holding a major and a minor checkbox, and these panels are laid out under two
 * heading labels for the first and second axes groups. set reads the flags from axes 0 to 2 of
 * group 0 and axes 0 and 1 of group 1 into the checkboxes, and get writes them back with the same
 * pairing. The Z panel starts hidden. When group 0 has a 3D chart type, set shows it and hides the
 * second group's heading and panels.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Edit panel to select which gridlines show
 */
class PNLChartGridLines extends ChartPanel
{


  	/**
  	 * There is one panel per axis, and GridLayout(2,0) stacks its major box above its minor box.
  	 */
  	JPanel pnlPrimaryGridX = new JPanel(new GridLayout(2,0)),
    pnlPrimaryGridY = new JPanel(new GridLayout(2,0)),
    pnlPrimaryGridZ = new JPanel(new GridLayout(2,0)),
    pnlSecondaryGridX = new JPanel(new GridLayout(2,0)),
    pnlSecondaryGridY = new JPanel(new GridLayout(2,0));
    
	JCheckBox chkPrimMajorX, chkPrimMinorX, chkPrimMajorY, chkPrimMinorY, chkPrimMajorZ, chkPrimMinorZ,
    chkSecMajorX, chkSecMinorX, chkSecMajorY, chkSecMinorY, chkSecMajorZ, chkSecMinorZ;
	
    JLabel lblTtlPr = uiManager.createLabel(25816),
    lblTtlSe = uiManager.createLabel(25817);


    PNLChartGridLines(ICShapeChart chart)
    {
	    super(chart,new FlowLayout(FlowLayout.LEFT));
	    
	    
	    // The checkbox ids skip every third number, because that number belongs to the titled
	    // border of the axis panel built below, as installEvList shows.
	    chkPrimMajorX = uiManager.createCheckBox(25802);
	    chkPrimMinorX = uiManager.createCheckBox(25803);
	    chkPrimMajorY = uiManager.createCheckBox(25805);
	    chkPrimMinorY = uiManager.createCheckBox(25806);
	    chkPrimMajorZ = uiManager.createCheckBox(25808);
	    chkPrimMinorZ = uiManager.createCheckBox(25809);
	    chkSecMajorX = uiManager.createCheckBox(25811);
	    chkSecMinorX = uiManager.createCheckBox(25812);
	    chkSecMajorY = uiManager.createCheckBox(25814);
	    chkSecMinorY = uiManager.createCheckBox(25815);
	    

	    // Hidden until set detects a 3D chart; set only ever shows it and never hides it again.
	    pnlPrimaryGridZ.setVisible(false);

	    pnlPrimaryGridX.setBorder(uiManager.createTitledBorder(25801));
	    pnlPrimaryGridX.add(chkPrimMajorX);
	    pnlPrimaryGridX.add(chkPrimMinorX);

	    pnlPrimaryGridY.setBorder(uiManager.createTitledBorder(25804));
	    pnlPrimaryGridY.add(chkPrimMajorY);
	    pnlPrimaryGridY.add(chkPrimMinorY);

	    pnlPrimaryGridZ.setBorder(uiManager.createTitledBorder(25807));
	    pnlPrimaryGridZ.add(chkPrimMajorZ);
	    pnlPrimaryGridZ.add(chkPrimMinorZ);

	    pnlSecondaryGridX.setBorder(uiManager.createTitledBorder(25810));
	    pnlSecondaryGridX.add(chkSecMajorX);
	    pnlSecondaryGridX.add(chkSecMinorX);

	    pnlSecondaryGridY.setBorder(uiManager.createTitledBorder(25813));
	    pnlSecondaryGridY.add(chkSecMajorY);
	    pnlSecondaryGridY.add(chkSecMinorY);

	    final JPanel panel = new JPanel(new GridBagLayout());
	    ICGuiUtil.addComponent(panel,lblTtlPr,1,0,0,1,1,1d,0d);
	    ICGuiUtil.addComponent(panel,lblTtlSe,1,1,0,1,1,1d,0d);
	    ICGuiUtil.addComponent(panel,pnlPrimaryGridX,1,0, 1,1,1,1d,0d);
	    ICGuiUtil.addComponent(panel,pnlPrimaryGridY,1,0, 2,1,1,1d,0d);
	    ICGuiUtil.addComponent(panel,pnlPrimaryGridZ,1,0, 3,1,1,1d,0d);
	    ICGuiUtil.addComponent(panel,pnlSecondaryGridX,1,1, 1,1,1,1d,0d);
	    ICGuiUtil.addComponent(panel,pnlSecondaryGridY,1,1, 2,1,1,1d,0d);
	    add(panel);
	    set();
	}


	/**
	 * Registers each component under the id it was created with, in ascending order from 25800 for
	 * the panel itself to 25817 for the second heading label.
	 */
	protected void installEvList()
	{
		uiItemEvList = new ICUIItemEvaluationList(uiManager);
		uiItemEvList.add(25800,this);
		uiItemEvList.add(25801,pnlPrimaryGridX);
		uiItemEvList.add(25802,chkPrimMajorX);
		uiItemEvList.add(25803,chkPrimMinorX);
		uiItemEvList.add(25804,pnlPrimaryGridY);
		uiItemEvList.add(25805,chkPrimMajorY);
		uiItemEvList.add(25806,chkPrimMinorY);
		uiItemEvList.add(25807,pnlPrimaryGridZ);
		uiItemEvList.add(25808,chkPrimMajorZ);
		uiItemEvList.add(25809,chkPrimMinorZ);
		uiItemEvList.add(25810,pnlSecondaryGridX);
		uiItemEvList.add(25811,chkSecMajorX);
		uiItemEvList.add(25812,chkSecMinorX);
		uiItemEvList.add(25813,pnlSecondaryGridY);
		uiItemEvList.add(25814,chkSecMajorY);
		uiItemEvList.add(25815,chkSecMinorY);
		uiItemEvList.add(25816,lblTtlPr);
		uiItemEvList.add(25817,lblTtlSe);
	}



	void get()
	{
		// Group 0 covers three axes, including Z at index 2, whether or not the Z panel is
		// visible. A hidden Z panel's boxes still hold the values set loaded, so those flags
		// round-trip unchanged.
		chart.axesGroups[0].getAxis(0).setHasMajorGridlines(chkPrimMajorX.isSelected());
		chart.axesGroups[0].getAxis(0).setHasMinorGridlines(chkPrimMinorX.isSelected());
		chart.axesGroups[0].getAxis(1).setHasMajorGridlines(chkPrimMajorY.isSelected());
		chart.axesGroups[0].getAxis(1).setHasMinorGridlines(chkPrimMinorY.isSelected());
		chart.axesGroups[0].getAxis(2).setHasMajorGridlines(chkPrimMajorZ.isSelected());
		chart.axesGroups[0].getAxis(2).setHasMinorGridlines(chkPrimMinorZ.isSelected());

		// Only axes 0 and 1 of group 1 are written, matching the two secondary panels.
		chart.axesGroups[1].getAxis(0).setHasMajorGridlines(chkSecMajorX.isSelected());
		chart.axesGroups[1].getAxis(0).setHasMinorGridlines(chkSecMinorX.isSelected());
		chart.axesGroups[1].getAxis(1).setHasMajorGridlines(chkSecMajorY.isSelected());
		chart.axesGroups[1].getAxis(1).setHasMinorGridlines(chkSecMinorY.isSelected());
	}



	void set()
	{
		chkPrimMajorX.setSelected(chart.axesGroups[0].getAxis(0).getHasMajorGridlines());
		chkPrimMinorX.setSelected(chart.axesGroups[0].getAxis(0).getHasMinorGridlines());
		chkPrimMajorY.setSelected(chart.axesGroups[0].getAxis(1).getHasMajorGridlines());
		chkPrimMinorY.setSelected(chart.axesGroups[0].getAxis(1).getHasMinorGridlines());
		chkPrimMajorZ.setSelected(chart.axesGroups[0].getAxis(2).getHasMajorGridlines());
		chkPrimMinorZ.setSelected(chart.axesGroups[0].getAxis(2).getHasMinorGridlines());
		chkSecMajorX.setSelected(chart.axesGroups[1].getAxis(0).getHasMajorGridlines());
		chkSecMinorX.setSelected(chart.axesGroups[1].getAxis(0).getHasMinorGridlines());
		chkSecMajorY.setSelected(chart.axesGroups[1].getAxis(1).getHasMajorGridlines());
		chkSecMinorY.setSelected(chart.axesGroups[1].getAxis(1).getHasMinorGridlines());

		// With a 3D chart type the layout switches to three primary axes and drops the secondary
		// column. get still writes the secondary boxes, with the values set loaded.
		if(chart.axesGroups[0].has3DChartType())
		{
			pnlPrimaryGridZ.setVisible(true);
			lblTtlSe.setVisible(false);
			pnlSecondaryGridX.setVisible(false);
			pnlSecondaryGridY.setVisible(false);
		}
	}

}
