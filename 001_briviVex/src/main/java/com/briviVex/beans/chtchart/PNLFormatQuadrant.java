/*
 * Builds the chart's quadrant formatting page and copies quadrant settings between its controls
 * and a CHTPlotArea. The constructor creates three parts. A center group holds a numeric field and
 * a date/time chooser in the same grid cell for each axis. A colors group holds four 64-entry
 * combo boxes, and there is a visibility check box. installEvList registers each control under its
 * resource number. set fills the controls from the plot area and shows, per axis, only the control
 * that matches the first axes group's scale type; get reads from the controls chosen by that same
 * test.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.dialog.ICPropertySheet;
import com.briviVex.gui.dialog.control.ICEditNumber;
import com.briviVex.gui.dialog.control.color.ICColorList;
import com.briviVex.gui.dialog.control.dateandtime.ICDateAndTimeChoice;
import com.briviVex.util.ICVectorInt;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.ParseException;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

class PNLFormatQuadrant extends ChartPanel
{
	JPanel grpCenter = new JPanel(new GridBagLayout());
	JPanel grpColor = new JPanel(new GridBagLayout());

	//.. Center Group
	ICDateAndTimeChoice datCenterXTime;
	/**
	 * Used instead of the numeric fields when the matching axis has scale type 2; the value is
	 * carried as milliseconds.
	 */
	ICDateAndTimeChoice datCenterYTime;

	ICEditNumber edtCenterX;
	/**
	 * Used when the matching axis has any scale type other than 2; the "#0.##" pattern allows at
	 * most two decimals.
	 */
	ICEditNumber edtCenterY;

	//.. Color Group
	JComboBox cmbTopLeft, cmbTopRight, cmbBottomLeft, cmbBottomRight;

	//.. Visibility
	JCheckBox chkVisible;

	JLabel lblCenterX, lblCenterY, lblTopLeft, lblTopRight, lblBottomLeft, lblBottomRight;

	//.. Resources...
	ICVectorInt idString;


	PNLFormatQuadrant(ICPropertySheet pages, ICShapeChart newChart)
	{
		super(newChart, new FlowLayout(FlowLayout.LEFT, 10, 10));
		this.idString = idString;

		datCenterXTime = new ICDateAndTimeChoice(pages, globals.getTextFormatFactory());
		datCenterYTime = new ICDateAndTimeChoice(pages, globals.getTextFormatFactory());

		edtCenterX = new ICEditNumber("#0.##");
		edtCenterY = new ICEditNumber("#0.##");

		lblCenterX = uiManager.createLabel(27702, edtCenterX);
		lblCenterY = uiManager.createLabel(27705, edtCenterY);

		// The entries are only the strings "1" to "64"; ICColorList draws them, and get stores the
		// selected index, 0 to 63, as the quadrant color.
		String[] items = new String[64];

		for(int i = 0; i < 64; i++)
			items[i] = "" + (i + 1);

		lblTopLeft = uiManager.createLabel(27709, edtCenterX);
		cmbTopLeft = new JComboBox(items);
		cmbTopLeft.setRenderer(new ICColorList(envSys, globals.getResourcesControls(), envGfx.facColor, false));
		// Leaving the selection at -1 shows no color until set runs; if get runs first, it stores
		// -1 for this corner.
		cmbTopLeft.setSelectedIndex(-1);
		cmbTopLeft.setEditable(false);

		lblTopRight = uiManager.createLabel(27711, edtCenterX);
		cmbTopRight = new JComboBox(items);
		cmbTopRight.setRenderer(new ICColorList(envSys, globals.getResourcesControls(), envGfx.facColor, false));
		cmbTopRight.setSelectedIndex(-1);
		cmbTopRight.setEditable(false);

		lblBottomLeft = uiManager.createLabel(27713, edtCenterX);
		cmbBottomLeft = new JComboBox(items);
		cmbBottomLeft.setRenderer(new ICColorList(envSys, globals.getResourcesControls(), envGfx.facColor, false));
		cmbBottomLeft.setSelectedIndex(-1);
		cmbBottomLeft.setEditable(false);

		lblBottomRight = uiManager.createLabel(27715, edtCenterX);
		cmbBottomRight = new JComboBox(items);
		cmbBottomRight.setRenderer(new ICColorList(envSys, globals.getResourcesControls(), envGfx.facColor, false));
		cmbBottomRight.setSelectedIndex(-1);
		cmbBottomRight.setEditable(false);

		chkVisible = uiManager.createCheckBox(27719);

		//.. CREATE CONTROLS
		//..	Center Group
		grpCenter.setBorder(uiManager.createTitledBorder(27701));

		ICGuiUtil.addComponent(grpCenter, lblCenterX, 		GridBagConstraints.HORIZONTAL, 	0, 0,		1, 1, 	1, 1);
		ICGuiUtil.addComponent(grpCenter, edtCenterX, 		GridBagConstraints.HORIZONTAL, 	1, 0, 	1, 1, 	1, 1);
		// Shares cell (1,0) with edtCenterX; set hides one of the pair, so only the control for
		// the current scale type appears.
		ICGuiUtil.addComponent(grpCenter, datCenterXTime, GridBagConstraints.HORIZONTAL, 	1, 0, 	1, 1, 	1, 1);
		ICGuiUtil.addComponent(grpCenter, lblCenterY, 		GridBagConstraints.HORIZONTAL, 	0, 1,		1, 1, 	1, 1);
		ICGuiUtil.addComponent(grpCenter, edtCenterY, 		GridBagConstraints.HORIZONTAL, 	1, 1, 	1, 1, 	1, 1);
		ICGuiUtil.addComponent(grpCenter, datCenterYTime, GridBagConstraints.HORIZONTAL, 	1, 1, 	1, 1, 	1, 1);

		// Wrapping the group in a left-aligned flow panel keeps it at its preferred width inside
		// pnlLayout.
		JPanel pnlCenter = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		pnlCenter.add(grpCenter);

		//..	Colors group
		grpColor.setBorder(uiManager.createTitledBorder(27708));

		ICGuiUtil.addComponent(grpColor, lblTopLeft,				GridBagConstraints.HORIZONTAL,	0, 0, 1, 1, 1, 1);
		ICGuiUtil.addComponent(grpColor, cmbTopLeft,				GridBagConstraints.HORIZONTAL,	1, 0, 1, 1, 1, 1);
		ICGuiUtil.addComponent(grpColor, lblTopRight,			GridBagConstraints.HORIZONTAL,	2, 0, 1, 1, 1, 1);
		ICGuiUtil.addComponent(grpColor, cmbTopRight,			GridBagConstraints.HORIZONTAL,	3, 0, 1, 1, 1, 1);
		ICGuiUtil.addComponent(grpColor, lblBottomLeft,			GridBagConstraints.HORIZONTAL,	0, 1, 1, 1, 1, 1);
		ICGuiUtil.addComponent(grpColor, cmbBottomLeft,			GridBagConstraints.HORIZONTAL,	1, 1, 1, 1, 1, 1);
		ICGuiUtil.addComponent(grpColor, lblBottomRight,		GridBagConstraints.HORIZONTAL,	2, 1, 1, 1, 1, 1);
		ICGuiUtil.addComponent(grpColor, cmbBottomRight,		GridBagConstraints.HORIZONTAL,	3, 1, 1, 1, 1, 1);

		JPanel pnlLayout = new JPanel(new GridBagLayout());

		ICGuiUtil.addComponent(pnlLayout, pnlCenter,	GridBagConstraints.HORIZONTAL,		0, 0,	1, 1, 1, 1);
		ICGuiUtil.addComponent(pnlLayout, grpColor,		GridBagConstraints.HORIZONTAL,		0, 1,	1, 1, 1, 1);
		ICGuiUtil.addComponent(pnlLayout, chkVisible,	GridBagConstraints.HORIZONTAL,		0, 2,	1, 1, 1, 1);

		add(pnlLayout);
	}

	/**
	 * DESCRIPTION:  Installs the current container.
	 */
	protected void installEvList()
	{
		//.. Create the new list and add the rule for the container
		uiItemEvList = new ICUIItemEvaluationList(uiManager);
		// Numbers registered here match the ones passed to createLabel, createCheckBox and
		// createTitledBorder in the constructor, so each control is tied to its own resource
		// entry.
		uiItemEvList.add(27700, this);

		//.. CenterGroup
		uiItemEvList.add(27701, grpCenter);
		uiItemEvList.add(27702, lblCenterX);
		uiItemEvList.add(27703, edtCenterX);
		uiItemEvList.add(27704, datCenterXTime);
		uiItemEvList.add(27705, lblCenterY);
		uiItemEvList.add(27706, edtCenterY);
		uiItemEvList.add(27707, datCenterYTime);

		//.. Colors Group
		uiItemEvList.add(27708, grpColor);
		uiItemEvList.add(27709, lblTopLeft);
		uiItemEvList.add(27710, cmbTopLeft);
		uiItemEvList.add(27711, lblTopRight);
		uiItemEvList.add(27712, cmbTopRight);
		uiItemEvList.add(27713, lblBottomLeft);
		uiItemEvList.add(27714, cmbBottomLeft);
		uiItemEvList.add(27715, lblBottomRight);
		uiItemEvList.add(27716, cmbBottomRight);

		//.. Visible CheckBox
		uiItemEvList.add(27719, chkVisible);
	}

	/**
	 * get
	 *
	 * DESCRIPTION:  Gets the quadrant data...
	 */
	void get(CHTPlotArea hostArea) throws ParseException
	{
		//.. Center (scale type 2: date and time)
		if(chart.axesGroups[0].axes[0].getScaleType() == 2)
			hostArea.quadrantCenterX = datCenterXTime.getMillis();
		else
			hostArea.quadrantCenterX = edtCenterX.doubleValue();

		// The Y center follows the second axis of the first group, while X follows the first axis;
		// callers must handle the ParseException this method declares.
		if(chart.axesGroups[0].axes[1].getScaleType() == 2)
			hostArea.quadrantCenterY = datCenterYTime.getMillis();
		else
			hostArea.quadrantCenterY = edtCenterY.doubleValue();

		//.. Colors
		hostArea.quadrantTopLeft = cmbTopLeft.getSelectedIndex();
		// Each corner stores the raw combo index, so the plot area sees -1 for an unselected box
		// and 0 to 63 otherwise.
		hostArea.quadrantTopRight = cmbTopRight.getSelectedIndex();
		hostArea.quadrantBottomLeft = cmbBottomLeft.getSelectedIndex();
		hostArea.quadrantBottomRight = cmbBottomRight.getSelectedIndex();

		//.. Visibility
		hostArea.quadrantVisible = chkVisible.isSelected();
	}


	/**
	 * set
	 *
	 * DESCRIPTION:  Sets the quadrant data into the controls.
	 */
	void set(CHTPlotArea hostArea)
	{
		//.. Center (scale type 2: date and time)
		if(chart.axesGroups[0].axes[0].getScaleType() == 2)
		{
			// Hiding the unused control of the shared cell is what lets both controls live in one
			// grid position.
			edtCenterX.setVisible(false);

			// The double is truncated to whole milliseconds, so a stored center of 1500.9 shows as
			// 1500.
			datCenterXTime.setMillis((long)hostArea.quadrantCenterX);
			datCenterXTime.setVisible(true);
			// Only the X control takes focus and has its text selected, so the page opens ready to
			// edit the X center.
			datCenterXTime.requestFocus();
			datCenterXTime.selectAll();
		}
		else
		{
			datCenterXTime.setVisible(false);

			// String concatenation uses the double's default text form, so 2.5 shows as "2.5" and
			// 3 shows as "3.0".
			edtCenterX.setText("" + hostArea.quadrantCenterX);
			edtCenterX.setVisible(true);
			edtCenterX.requestFocus();
			edtCenterX.selectAll();
		}

		// The Y branch mirrors X but asks for no focus, which leaves focus on the X control.
		if(chart.axesGroups[0].axes[1].getScaleType() == 2)
		{
			edtCenterY.setVisible(false);

			datCenterYTime.setMillis((long)hostArea.quadrantCenterY);
			datCenterYTime.setVisible(true);
		}
		else
		{
			datCenterYTime.setVisible(false);

			edtCenterY.setText("" + hostArea.quadrantCenterY);
			edtCenterY.setVisible(true);
		}

		//.. Colors
		cmbTopLeft.setSelectedIndex(hostArea.quadrantTopLeft);
		// JComboBox.setSelectedIndex rejects values below -1 or at or above 64 with
		// IllegalArgumentException, so each stored corner index must stay in -1 to 63.
		cmbTopRight.setSelectedIndex(hostArea.quadrantTopRight);
		cmbBottomLeft.setSelectedIndex(hostArea.quadrantBottomLeft);
		cmbBottomRight.setSelectedIndex(hostArea.quadrantBottomRight);

		//.. Visibility
		chkVisible.setSelected(hostArea.quadrantVisible);
	}
}
