/*
 * Lets the user pick a linear, logarithmic or time value scale for an axis and shows the matching
 * settings panel underneath; it also moves those scale settings between the dialog and a CHTAxis.
 * set fills all three sub-panels from the axis and then selects the axis scale type, which fires
 * itemStateChanged so the right sub-panel is placed in row 2 of pnlScale. get writes back only the
 * sub-panel for the selected type, plus the distance and the type index. The same selection shows
 * or hides the distance spinner and, when tabLine is set, enables or disables the tick-mark
 * controls of the line tab.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.dialog.ICPropertySheet;
import com.briviVex.gui.dialog.control.ICSpinNumber;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

class PNLScaleValue extends ChartPanel implements ItemListener {

	/**
	 * Two separate instances of the same class: one edits the linear models of an axis and the
	 * other the logarithmic ones, so each keeps its own values while it is hidden.
	 */
	PNLScaleLinLog pnlScaleLin, pnlScaleLog;
	PNLScaleTime pnlScaleTime;
	JComboBox cmbScaleType;
	ICSpinNumber spnDistance;

	JLabel lblDistance;
	JLabel lblScale;
	JLabel lblScaleType;

	/**
	 * pnlScale is a two-column grid: row 0 holds lblScaleType across both columns, row 1 holds the
	 * type chooser and the distance spinner side by side, and row 2 holds whichever scale
	 * sub-panel itemStateChanged adds.
	 */
	JPanel pnlOptions = new JPanel(new GridBagLayout());
	JPanel pnlType = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
	JPanel pnlDistance = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 5));
	JPanel pnlScale = new JPanel(new GridBagLayout());

	ICPropertySheet sheet;
	/**
	 * It is not assigned in this class, so every use checks it for null before enabling or
	 * disabling its tick-mark controls.
	 */
	PNLFormatLine tabLine;

	PNLScaleValue(ICPropertySheet sheet, ICShapeChart chart) {
		super(chart, new FlowLayout(FlowLayout.LEFT));
		this.sheet = sheet;
		pnlScaleLin = new PNLScaleLinLog(chart);
		pnlScaleLog = new PNLScaleLinLog(chart);
		pnlScaleTime = new PNLScaleTime(sheet, chart);
		// Texts come from uiManager.listItems by key; the three combo entries are in the order
		// linear, logarithmic, time, which is the index order used by itemStateChanged, get and
		// set.
		lblScaleType = new JLabel(uiManager.listItems.get(26902).text);
		cmbScaleType = new JComboBox<String>(new String[] {
				uiManager.listItems.get(22088).text,
				uiManager.listItems.get(22089).text,
				uiManager.listItems.get(22090).text });
		// Starting with no selection means the first setSelectedIndex in set, for any index 0 to
		// 2, changes the selection and fires an item event, so a sub-panel is always put into row
		// 2.
		cmbScaleType.setSelectedIndex(-1);
		lblScale = uiManager.createLabel(26901, cmbScaleType);
		// Distance accepts 0 to 5 in steps of 0.1, shown with up to two decimals and a cm suffix;
		// it and its label are visible only while the time scale is chosen.
		spnDistance = new ICSpinNumber("#0.##", 0, 5, 0.1);
		spnDistance.setPostfix(" cm");
		lblDistance = uiManager.createLabel(26904, spnDistance);
		spnDistance.setVisible(false);
		lblDistance.setVisible(false);
		///////////// desenare panel pentru tip de valoare scara /////
		pnlType.add(lblScale);
		pnlType.add(cmbScaleType);
		pnlDistance.add(lblDistance);
		pnlDistance.add(spnDistance);
		ICGuiUtil.addComponent(pnlScale, lblScaleType, GridBagConstraints.HORIZONTAL, 0, 0, 2, 1, 1, 1);
		ICGuiUtil.addComponent(pnlScale, pnlType, GridBagConstraints.HORIZONTAL, 0, 1, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnlScale, pnlDistance, GridBagConstraints.HORIZONTAL, 1, 1, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnlOptions, pnlScale, GridBagConstraints.HORIZONTAL, 0, 0, 1, 1, 1, 1);
		add(pnlOptions);
		cmbScaleType.addItemListener(this);
	}

	protected void installEvList() {
		// The linear and logarithmic panels share a class, so the matching control of each, and of
		// the time panel where it has one, is registered under the same key; the block after the
		// blank line holds controls found only on the time panel.
		uiItemEvList = new ICUIItemEvaluationList(uiManager);
		uiItemEvList.add(26900, this);

		uiItemEvList.add(26901, lblScale);
		uiItemEvList.add(26902, lblScaleType);
		uiItemEvList.add(26903, cmbScaleType);
		uiItemEvList.add(26904, lblDistance);
		uiItemEvList.add(26906, spnDistance);

		uiItemEvList.add(26908, pnlScaleLin.chkScaleMinAuto);
		uiItemEvList.add(26908, pnlScaleLog.chkScaleMinAuto);
		uiItemEvList.add(26908, pnlScaleTime.chkScaleMinAuto);
		uiItemEvList.add(26909, pnlScaleLin.edtScaleMin);
		uiItemEvList.add(26911, pnlScaleLin.chkScaleMaxAuto);
		uiItemEvList.add(26909, pnlScaleLog.edtScaleMin);
		uiItemEvList.add(26911, pnlScaleLog.chkScaleMaxAuto);
		uiItemEvList.add(26911, pnlScaleTime.chkScaleMaxAuto);
		uiItemEvList.add(26912, pnlScaleLin.edtScaleMax);
		uiItemEvList.add(26914, pnlScaleLin.chkUnitMajorAuto);
		uiItemEvList.add(26912, pnlScaleLog.edtScaleMax);
		uiItemEvList.add(26914, pnlScaleLog.chkUnitMajorAuto);
		uiItemEvList.add(26914, pnlScaleTime.chkUnitMajorAuto);
		uiItemEvList.add(26915, pnlScaleLin.edtUnitMajor);
		uiItemEvList.add(26921, pnlScaleLin.chkUnitMinorAuto);
		uiItemEvList.add(26915, pnlScaleLog.edtUnitMajor);
		uiItemEvList.add(26921, pnlScaleLog.chkUnitMinorAuto);
		uiItemEvList.add(26921, pnlScaleTime.chkUnitMinorAuto);
		uiItemEvList.add(26922, pnlScaleLin.edtUnitMinor);
		uiItemEvList.add(26928, pnlScaleLin.chkCrossesAtAuto);
		uiItemEvList.add(26922, pnlScaleLog.edtUnitMinor);
		uiItemEvList.add(26928, pnlScaleLog.chkCrossesAtAuto);
		uiItemEvList.add(26928, pnlScaleTime.chkCrossesAtAuto);
		uiItemEvList.add(26929, pnlScaleLin.edtCrossesAt);
		uiItemEvList.add(26931, pnlScaleLin.chkReverse);
		uiItemEvList.add(26941, pnlScaleLin.cmbCrosses);
		uiItemEvList.add(26907, pnlScaleLin.lblAuto);
		uiItemEvList.add(26929, pnlScaleLog.edtCrossesAt);
		uiItemEvList.add(26931, pnlScaleLog.chkReverse);
		uiItemEvList.add(26941, pnlScaleLog.cmbCrosses);
		uiItemEvList.add(26907, pnlScaleLog.lblAuto);

		uiItemEvList.add(26910, pnlScaleTime.datScaleMin);
		uiItemEvList.add(26913, pnlScaleTime.datScaleMax);
		uiItemEvList.add(26917, pnlScaleTime.spnUnitMajorStep);
		uiItemEvList.add(26918, pnlScaleTime.cmbUnitMajor);
		uiItemEvList.add(26920, pnlScaleTime.cmbUnitMajorFormat);
		uiItemEvList.add(26924, pnlScaleTime.spnUnitMinorStep);
		uiItemEvList.add(26925, pnlScaleTime.cmbUnitMinor);
		uiItemEvList.add(26927, pnlScaleTime.cmbUnitMinorFormat);
		uiItemEvList.add(26930, pnlScaleTime.datCrossesAt);
		uiItemEvList.add(26933, pnlScaleTime.chkUnitMinorAuto);
		uiItemEvList.add(26935, pnlScaleTime.spnUnitMinorStep);
		uiItemEvList.add(26936, pnlScaleTime.lblCrosses);
		uiItemEvList.add(26937, pnlScaleTime.datViewStartAt);
		uiItemEvList.add(26938, pnlScaleTime.chkActualLine);
		uiItemEvList.add(26939, pnlScaleTime.chkCompleteUnits);
	}

	/**
	 * Runs for each item event of the combo, including the deselect event that comes before a
	 * select, and reads the current index each time, so both passes lead to the same layout.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == cmbScaleType) {
			sheet.closePopupWindows();
			switch (cmbScaleType.getSelectedIndex()) {
				case 0:
					// display auto, linear
					pnlScale.remove(pnlScaleLog);
					pnlScale.remove(pnlScaleTime);
					ICGuiUtil.addComponent(pnlScale, pnlScaleLin, GridBagConstraints.HORIZONTAL, 0, 2, 2, 1, 1, 1);
					spnDistance.setVisible(false);
					lblDistance.setVisible(false);
					// Linear and logarithmic scales leave every minor and major tick-mark option
					// of the line tab usable.
					if (tabLine != null) {
						tabLine.pnlTkMinor.radTkMiNone.setEnabled(true);
						tabLine.pnlTkMinor.radTkMiInside.setEnabled(true);
						tabLine.pnlTkMinor.radTkMiOutside.setEnabled(true);
						tabLine.pnlTkMinor.radTkMiCross.setEnabled(true);
						tabLine.pnlTkMinor.setEnabled(true);
						tabLine.pnlTkMajor.radTkMaNone.setEnabled(true);
						tabLine.pnlTkMajor.radTkMaInside.setEnabled(true);
						tabLine.pnlTkMajor.radTkMaOutside.setEnabled(true);
						tabLine.pnlTkMajor.radTkMaCross.setEnabled(true);
						tabLine.pnlTkMajor.setEnabled(true);
					}
					break;
				case 1:
					// display auto, logarithmic
					pnlScale.remove(pnlScaleLin);
					pnlScale.remove(pnlScaleTime);
					ICGuiUtil.addComponent(pnlScale, pnlScaleLog, GridBagConstraints.HORIZONTAL, 0, 2, 2, 1, 1, 1);
					spnDistance.setVisible(false);
					lblDistance.setVisible(false);
					if (tabLine != null) {
						tabLine.pnlTkMinor.radTkMiNone.setEnabled(true);
						tabLine.pnlTkMinor.radTkMiInside.setEnabled(true);
						tabLine.pnlTkMinor.radTkMiOutside.setEnabled(true);
						tabLine.pnlTkMinor.radTkMiCross.setEnabled(true);
						tabLine.pnlTkMinor.setEnabled(true);
						tabLine.pnlTkMajor.radTkMaNone.setEnabled(true);
						tabLine.pnlTkMajor.radTkMaInside.setEnabled(true);
						tabLine.pnlTkMajor.radTkMaOutside.setEnabled(true);
						tabLine.pnlTkMajor.radTkMaCross.setEnabled(true);
						tabLine.pnlTkMajor.setEnabled(true);
					}
					break;
				case 2:
					// display auto, time
					pnlScale.remove(pnlScaleLin);
					pnlScale.remove(pnlScaleLog);
					ICGuiUtil.addComponent(pnlScale, pnlScaleTime, GridBagConstraints.HORIZONTAL, 0, 2, 2, 1, 1, 1);
					// With a time scale the distance spinner is shown, and the tick-mark radio
					// buttons and their panels on the line tab are disabled.
					spnDistance.setVisible(true);
					lblDistance.setVisible(true);
					if (tabLine != null) {
						tabLine.pnlTkMinor.radTkMiNone.setEnabled(false);
						tabLine.pnlTkMinor.radTkMiInside.setEnabled(false);
						tabLine.pnlTkMinor.radTkMiOutside.setEnabled(false);
						tabLine.pnlTkMinor.radTkMiCross.setEnabled(false);
						tabLine.pnlTkMinor.setEnabled(false);
						tabLine.pnlTkMajor.radTkMaNone.setEnabled(false);
						tabLine.pnlTkMajor.radTkMaInside.setEnabled(false);
						tabLine.pnlTkMajor.radTkMaOutside.setEnabled(false);
						tabLine.pnlTkMajor.radTkMaCross.setEnabled(false);
						tabLine.pnlTkMajor.setEnabled(false);
					}
					break;
			}
			// The sub-panel in row 2 has changed, so the layout is recomputed and the whole sheet
			// is repainted to fit the new panel.
			doLayout();
			revalidate();
			sheet.repaint();
		}
	}

	/**
	 * Only the sub-panel of the selected type writes into the axis, using the 3D or the 2D axis
	 * and model depending on whether axes group 0 has a 3D chart type; any index other than 0 or 1
	 * goes to the time panel. A ParseException from a sub-panel ends the method before distance
	 * and scale type are stored.
	 */
	void get(CHTAxis axis) throws ParseException {
		boolean has3D = chart.axesGroups[0].has3DChartType();
		// save scale
		if (cmbScaleType.getSelectedIndex() == 0)
			if (has3D)
				pnlScaleLin.get(axis.axis3D, axis.modelLin3D);
			else
				pnlScaleLin.get(axis.axis2D, axis.modelLin2D);
		else if (cmbScaleType.getSelectedIndex() == 1)
			if (has3D)
				pnlScaleLog.get(axis.axis3D, axis.modelLog3D);
			else
				pnlScaleLog.get(axis.axis2D, axis.modelLog2D);
		else
			pnlScaleTime.get(axis);
		// The spinner value is converted from the unit system given as 10 to the container's
		// metric system and truncated to int; it is stored on axis2D even for 3D charts, and set
		// applies the reverse conversion.
		axis.axis2D.distance = (int) ICGfxEnvironment.logToLog(10, chart.getShapeContainer()
				.getMetricSystem(), spnDistance.doubleValue());
		axis.setScaleType(cmbScaleType.getSelectedIndex());
	}

	/**
	 * Selecting the scale type first triggers itemStateChanged, which places the matching
	 * sub-panel. All three sub-panels are then filled, so switching type later shows the values
	 * the axis already holds for that type.
	 */
	void set(CHTAxis axis) {
		boolean has3D = chart.axesGroups[0].has3DChartType();
		cmbScaleType.setSelectedIndex(axis.getScaleType());
		if (has3D)
			pnlScaleLin.set(axis.axis3D, axis.modelLin3D);
		else
			pnlScaleLin.set(axis.axis2D, axis.modelLin2D);
		if (has3D)
			pnlScaleLog.set(axis.axis3D, axis.modelLog3D);
		else
			pnlScaleLog.set(axis.axis2D, axis.modelLog2D);
		pnlScaleTime.set(axis);
		// no time scale for 3D charts or chart types 80 and 82
		if (has3D || chart.axesGroups[axis.getAxesGroup()].hasChartTypeOf(CT_RADAR, CT_RADAR_FILLED))
			cmbScaleType.removeItemAt(2);
		spnDistance.setValue(ICGfxEnvironment.logToLog(chart.getShapeContainer().getMetricSystem(), 10,
				(double) axis.axis2D.distance));

	}

}
