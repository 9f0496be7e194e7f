/*
 * Dialog panel that edits a time-based chart axis. `set` loads an axis into the controls,
 * remembers it for later use and only then registers this panel as listener, so loading does not
 * trigger any handler. While the user edits, the handlers clear the matching "auto" check box and
 * rebuild the label-format list when a time unit changes. `changeValues` mutes both handlers while
 * a handler changes controls itself. `get` writes the controls back into an axis and then copies
 * most of the stored values onto that axis's corresponding axis.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.gui.dialog.ICPropertySheet;
import com.briviVex.gui.dialog.control.ICSpinNumber;
import com.briviVex.gui.dialog.control.dateandtime.ICDateAndTimeChoice;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PNLScaleTime extends ChartPanel
		implements ItemListener, ChangeListener {
	ICDateAndTimeChoice datScaleMin;
	ICDateAndTimeChoice datScaleMax;
	ICDateAndTimeChoice datCrossesAt;
	ICDateAndTimeChoice datViewStartAt;
	ICSpinNumber spnDayZoom;
	ICSpinNumber spnUnitMajorStep;
	ICSpinNumber spnUnitMinorStep;
	JComboBox cmbUnitMajor;
	JComboBox cmbUnitMajorFormat;
	JComboBox cmbUnitMinor;
	JComboBox cmbUnitMinorFormat;
	JComboBox cmbCrosses;
	JCheckBox chkScaleMinAuto;
	JCheckBox chkScaleMaxAuto;
	JCheckBox chkUnitMajorAuto;
	JCheckBox chkUnitMinorAuto;
	JCheckBox chkCrossesAtAuto;
	JCheckBox chkDayZoomAuto;
	JCheckBox chkActualLine;
	JCheckBox chkCompleteUnits;
	JLabel lblAuto;
	JLabel lblCrosses;
	JLabel lblCrossesAt;
	JLabel lblMinorFormat;
	JLabel lblMajorFormat;
	/**
	 * Axis last passed to set; the handlers and categoryFormatToComboBox read its model, so those
	 * paths need set to have run first.
	 */
	CHTAxis axis;
	ICUIItemList timeAxisLabel;
	/**
	 * Time-unit names shown in both unit combo boxes: the factory's date-format categories plus
	 * one extra text entry at index cat.length.
	 */
	String unitCategory[];
	String formatYear[];
	String formatQuarter[];
	String formatMonth[];
	String formatWeek[];
	String formatDay[];
	String formatHour[];
	String formatMinSec[];
	/**
	 * True while a handler updates controls itself; both listener methods return at once while it
	 * is set, so those updates do not clear auto boxes or rebuild format lists again.
	 */
	boolean changeValues = false;
	double scaleMinAuto = 0;
	double scaleMaxAuto = 0;
	double unitMajorAuto = 0;
	double unitMinorAuto = 0;
	double crossesAtAuto = 0;

	PNLScaleTime(ICPropertySheet sheet, ICShapeChart chart) {
		super(chart, new GridBagLayout());
		timeAxisLabel = timeAxisLabel;
		String cat[] = globals.getTextFormatFactory().getDateFormatCategoryList();
		// The array is one slot longer than the factory list so the extra unit entry can be
		// appended after the copied categories.
		unitCategory = new String[cat.length + 1];
		System.arraycopy(cat, 0, unitCategory, 0, cat.length);
		unitCategory[cat.length] = uiManager.listItems.get(22091).text;
		formatYear = globals.getTextFormatFactory().getDateFormatCategoryYearList();
		formatQuarter = globals.getTextFormatFactory().getDateFormatCategoryQuarterList();
		formatMonth = globals.getTextFormatFactory().getDateFormatCategoryMonthList();
		formatWeek = globals.getTextFormatFactory().getDateFormatCategoryWeekList();
		formatDay = globals.getTextFormatFactory().getDateFormatCategoryDayList();
		formatHour = globals.getTextFormatFactory().getDateFormatCategoryHourList();
		formatMinSec = globals.getTextFormatFactory().getDateFormatCategoryMinSecList();
		lblAuto = new JLabel(uiManager.listItems.get(26907).text);   // auto
		chkScaleMinAuto = uiManager.createCheckBox(26908);
		chkScaleMaxAuto = uiManager.createCheckBox(26911);
		chkUnitMajorAuto = uiManager.createCheckBox(26914);
		chkUnitMinorAuto = uiManager.createCheckBox(26921);
		chkCrossesAtAuto = uiManager.createCheckBox(26928);
		chkDayZoomAuto = uiManager.createCheckBox(26933);
		chkActualLine = uiManager.createCheckBox(26938);
		chkCompleteUnits = uiManager.createCheckBox(26939);
		// Entry 0 is the automatic crossing; entry 3 is the one under which the explicit crossing
		// date is used by get and selected by stateChanged.
		String crosses[] = {
				uiManager.listItems.get(23040).text,    // auto
				uiManager.listItems.get(23041).text,
				uiManager.listItems.get(23042).text,
				uiManager.listItems.get(23043).text,
		};
		// The initial month and week format lists only fill the boxes until set rebuilds them for
		// the axis's actual categories.
		cmbUnitMajor = new JComboBox(unitCategory);
		cmbUnitMajorFormat = new JComboBox(formatMonth);
		cmbUnitMinor = new JComboBox(unitCategory);
		cmbUnitMinorFormat = new JComboBox(formatWeek);
		cmbCrosses = new JComboBox(crosses);
		lblCrosses = uiManager.createLabel(26936, cmbCrosses);
		lblCrossesAt = uiManager.createLabel(26942, cmbCrosses);
		lblMinorFormat = uiManager.createLabel(26926, cmbUnitMinorFormat);
		lblMajorFormat = uiManager.createLabel(26919, cmbUnitMajorFormat);
		// Both step spinners run from 1 to 50 in steps of 1; the day-zoom spinner starts at 0.001,
		// has no practical upper limit and moves in steps of 0.1.
		spnUnitMajorStep = new ICSpinNumber("#0", 1, 50, 1);
		spnUnitMinorStep = new ICSpinNumber("#0", 1, 50, 1);
		spnDayZoom = new ICSpinNumber("#0.########", 0.001, Double.MAX_VALUE, 0.1);
		spnDayZoom.setPostfix(" cm");
		datScaleMin = new ICDateAndTimeChoice(sheet, globals.getTextFormatFactory());
		datScaleMax = new ICDateAndTimeChoice(sheet, globals.getTextFormatFactory());
		datCrossesAt = new ICDateAndTimeChoice(sheet, globals.getTextFormatFactory());
		datViewStartAt = new ICDateAndTimeChoice(sheet, globals.getTextFormatFactory());

		JPanel panelGrid = new JPanel(new GridBagLayout());
		JPanel panelMaster = new JPanel(new GridBagLayout());
		// Rows in order: scale minimum, scale maximum, major unit, minor unit, crossing and day
		// zoom, each led by its auto check box with the controls it governs to the right.
		ICGuiUtil.addComponent(panelMaster, chkScaleMinAuto, 2, 0, 0, 1, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, datScaleMin, 2, 1, 0, 2, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, chkScaleMaxAuto, 2, 0, 1, 1, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, datScaleMax, 2, 1, 1, 2, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, chkUnitMajorAuto, 2, 0, 2, 1, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, spnUnitMajorStep, 2, 1, 2, 1, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, cmbUnitMajor, 2, 2, 2, 1, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, lblMajorFormat, 2, 3, 2, 1, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, cmbUnitMajorFormat, 2, 4, 2, 1, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, chkUnitMinorAuto, 2, 0, 3, 1, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, spnUnitMinorStep, 2, 1, 3, 1, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, cmbUnitMinor, 2, 2, 3, 1, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, lblMinorFormat, 2, 3, 3, 1, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, cmbUnitMinorFormat, 2, 4, 3, 1, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, chkCrossesAtAuto, 2, 0, 4, 1, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, cmbCrosses, 2, 1, 4, 2, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, lblCrossesAt, 2, 3, 4, 1, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, datCrossesAt, 2, 4, 4, 1, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, chkDayZoomAuto, 2, 0, 5, 1, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, spnDayZoom, 2, 1, 5, 2, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, lblCrosses, 2, 3, 5, 1, 1, 1, 0);
		ICGuiUtil.addComponent(panelMaster, datViewStartAt, 2, 4, 5, 1, 1, 1, 0);

		// A left-aligned FlowLayout keeps the grid at its preferred size against the left edge
		// instead of stretching it.
		JPanel panelFlow = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
		panelFlow.add(panelMaster);

		JPanel panelLabel = new JPanel(new GridBagLayout());
		ICGuiUtil.addComponent(panelLabel, lblAuto, 2, 0, 0, 1, 1, 1, 0);
		ICGuiUtil.addComponent(panelLabel, panelFlow, 2, 0, 1, 1, 1, 1, 0);

		ICGuiUtil.addComponent(panelGrid, panelLabel, 2, 0, 0, 1, 1, 1, 0);

		JPanel panelCheck = new JPanel(new GridLayout(2, 1));
		panelCheck.add(chkActualLine);
		panelCheck.add(chkCompleteUnits);
		ICGuiUtil.addComponent(panelGrid, panelCheck, 2, 0, 2, 1, 1, 1, 0);
		add(panelGrid);
	}

	/**
	 * Every unit, scale, step, zoom and date control is wired to this panel; the day-zoom auto
	 * box, the crossing combo and the two option boxes at the bottom are not.
	 */
	void initListening() {
		chkScaleMinAuto.addChangeListener(this);
		chkScaleMaxAuto.addChangeListener(this);
		chkUnitMajorAuto.addChangeListener(this);
		chkUnitMinorAuto.addChangeListener(this);
		chkCrossesAtAuto.addChangeListener(this);
		spnUnitMajorStep.addChangeListener(this);
		spnUnitMinorStep.addChangeListener(this);
		spnDayZoom.addChangeListener(this);
		datScaleMin.addChangeListener(this);
		datScaleMax.addChangeListener(this);
		cmbUnitMajor.addItemListener(this);
		cmbUnitMajorFormat.addItemListener(this);
		cmbUnitMinor.addItemListener(this);
		cmbUnitMinorFormat.addItemListener(this);
		datCrossesAt.addChangeListener(this);
		datViewStartAt.addChangeListener(this);
	}

	/**
	 * Choosing a unit or one of its formats turns the unit's auto box off. Only a unit change
	 * rebuilds the format list. That rebuild fires further item events from the format box, which
	 * only clear the box again and do not recurse. Swing sends one event for the deselected item
	 * and one for the selected item, so the body runs twice per change.
	 */
	public void itemStateChanged(ItemEvent ev) {
		if (changeValues)
			return;
		if (ev.getSource() == cmbUnitMajor || ev.getSource() == cmbUnitMajorFormat) {
			chkUnitMajorAuto.setSelected(false);
			if (ev.getSource() != cmbUnitMajorFormat)
				categoryFormatToComboBox(spnUnitMajorStep, cmbUnitMajorFormat, cmbUnitMajor.getSelectedIndex());
		} else if (ev.getSource() == cmbUnitMinor || ev.getSource() == cmbUnitMinorFormat) {
			chkUnitMinorAuto.setSelected(false);
			if (ev.getSource() != cmbUnitMinorFormat)
				categoryFormatToComboBox(spnUnitMinorStep, cmbUnitMinorFormat, cmbUnitMinor.getSelectedIndex());
		}
	}

	/**
	 * A check box's ChangeListener also fires on arming, pressing and rollover, so each auto
	 * branch also tests isSelected. Ticking a box is the only case that acts; unticking an auto
	 * box does nothing here.
	 */
	public void stateChanged(ChangeEvent ev) {
		if (changeValues)
			return;
		if (ev.getSource() == spnDayZoom)
			chkDayZoomAuto.setSelected(false);
		else if (ev.getSource() == chkUnitMajorAuto && chkUnitMajorAuto.isSelected()) {
			// With the flag set, the combo and spinner updates below cannot clear the box that was
			// just ticked. The category and step come from the values stored in the axis model,
			// not from a fresh calculation.
			changeValues = true;
			cmbUnitMajor.setSelectedIndex(axis.modelTime2D.getUnitMajorCategory());
			spnUnitMajorStep.setValue(axis.modelTime2D.getUnitMajorCategoryStep());
			categoryFormatToComboBox(spnUnitMajorStep, cmbUnitMajorFormat, cmbUnitMajor.getSelectedIndex());
			changeValues = false;
		} else if (ev.getSource() == spnUnitMajorStep)
			chkUnitMajorAuto.setSelected(false);
		else if (ev.getSource() == chkUnitMinorAuto && chkUnitMinorAuto.isSelected()) {
			changeValues = true;
			cmbUnitMinor.setSelectedIndex(axis.modelTime2D.getUnitMinorCategory());
			spnUnitMinorStep.setValue(axis.modelTime2D.getUnitMinorCategoryStep());
			categoryFormatToComboBox(spnUnitMinorStep, cmbUnitMinorFormat, cmbUnitMinor.getSelectedIndex());
			changeValues = false;
		} else if (ev.getSource() == spnUnitMinorStep)
			chkUnitMinorAuto.setSelected(false);
		else if (ev.getSource() == datScaleMin)
			chkScaleMinAuto.setSelected(false);
		else if (ev.getSource() == datScaleMax)
			chkScaleMaxAuto.setSelected(false);
		else if (ev.getSource() == chkCrossesAtAuto && chkCrossesAtAuto.isSelected()) {
			// Ticking the crossing auto box selects the automatic entry; unticking it leaves the
			// combo as it is.
			cmbCrosses.setSelectedIndex(0);
		} else if (ev.getSource() == datCrossesAt) {
			chkCrossesAtAuto.setSelected(false);
			// Entering a crossing date switches the combo to entry 3, because get stores the date
			// only under that entry.
			cmbCrosses.setSelectedIndex(3);
		} else if (ev.getSource() == datViewStartAt)
			chkDayZoomAuto.setSelected(false);
	}

	/**
	 * Refills box with the label formats of one time unit and then enables or disables it together
	 * with its step spinner. Units 6 and 7 share the minute/second list and unit 8 reuses the hour
	 * list. For index 2, for example, the month formats are loaded and the model's default format
	 * for unit 2 is selected.
	 */
	void categoryFormatToComboBox(ICSpinNumber num, JComboBox box, int categoryIndex) {
		box.removeAllItems();
		// setting combo box
		switch (categoryIndex) {
			case 0:
				for (int i = 0; i < formatYear.length; i++)
					box.addItem(formatYear[i]);
				break;
			case 1:
				for (int i = 0; i < formatQuarter.length; i++)
					box.addItem(formatQuarter[i]);
				break;
			case 2:
				for (int i = 0; i < formatMonth.length; i++)
					box.addItem(formatMonth[i]);
				break;
			case 3:
				for (int i = 0; i < formatWeek.length; i++)
					box.addItem(formatWeek[i]);
				break;
			case 4:
				for (int i = 0; i < formatDay.length; i++)
					box.addItem(formatDay[i]);
				break;
			case 5:
				for (int i = 0; i < formatHour.length; i++)
					box.addItem(formatHour[i]);
				break;
			case 6:
			case 7:
				for (int i = 0; i < formatMinSec.length; i++)
					box.addItem(formatMinSec[i]);
				break;
			case 8:
				for (int i = 0; i < formatHour.length; i++)
					box.addItem(formatHour[i]);
		}
		// Any other index, such as -1 when nothing is selected, leaves the box empty, resets the
		// step to 1 and disables both controls.
		if (categoryIndex >= 0 && categoryIndex <= 8) {
			num.setEnabled(true);
			box.setEnabled(true);
			box.setSelectedIndex(axis.modelTime2D.getTimeFormatDefault(categoryIndex));
		} else {
			num.setValue(1);
			num.setEnabled(false);
			box.setEnabled(false);
		}
	}

	/**
	 * The auto flags and scale bounds go in first, then the unit formats, steps, zoom, view start,
	 * crossing and option flags. The corresponding axis is then filled from this axis's getters,
	 * so it receives the values as stored.
	 */
	void get(CHTAxis axis) throws ParseException {
		axis.setMinimumScaleIsAuto(chkScaleMinAuto.isSelected());
		axis.setMaximumScaleIsAuto(chkScaleMaxAuto.isSelected());
		axis.setMajorUnitIsAuto(chkUnitMajorAuto.isSelected());
		axis.setMinorUnitIsAuto(chkUnitMinorAuto.isSelected());
		axis.modelTime2D.setScaleMax(datScaleMax.getMillis());
		axis.modelTime2D.setScaleMin(datScaleMin.getMillis());
		// combo box entries 6 (month) and 19 (day) map to model formats 13 and 21
		axis.modelTime2D.setUnitMajorFormat(cmbUnitMajor.getSelectedIndex(),
				cmbUnitMajor.getSelectedIndex() == 2 && cmbUnitMajorFormat.getSelectedIndex() == 6
						? 13 :
						(cmbUnitMajor.getSelectedIndex() == 4 && cmbUnitMajorFormat.getSelectedIndex() == 19 ?
								21 : cmbUnitMajorFormat.getSelectedIndex()));
		axis.modelTime2D.setUnitMinorFormat(cmbUnitMinor.getSelectedIndex(),
				cmbUnitMinor.getSelectedIndex() == 2 && cmbUnitMinorFormat.getSelectedIndex() == 6
						? 13 :
						(cmbUnitMinor.getSelectedIndex() == 4 && cmbUnitMinorFormat.getSelectedIndex() == 19 ?
								21 : cmbUnitMinorFormat.getSelectedIndex()));
		// Keeps the stored step at 1 or more even if the spinner reports less.
		axis.modelTime2D.setUnitMajorCategoryStep(Math.max(1, spnUnitMajorStep.intValue()));
		axis.modelTime2D.setUnitMinorCategoryStep(Math.max(1, spnUnitMinorStep.intValue()));
		// The spinner value is taken as metric system 10 and converted into the shape container's
		// metric system; set converts the stored width back the other way.
		axis.modelTime2D.setDayWidth(ICGfxEnvironment.logToLog(10,
				chart.getShapeContainer().getMetricSystem(), spnDayZoom.doubleValue()));
		axis.modelTime2D.setZoomAutomatic(chkDayZoomAuto.isSelected());
		axis.modelTime2D.setViewStartAt(datViewStartAt.getMillis());
		axis.setCrosses(cmbCrosses.getSelectedIndex());
		// For other crossing entries the model keeps whatever crossing date it already had.
		if (cmbCrosses.getSelectedIndex() == 3) {
			axis.modelTime2D.setCrossesAt(datCrossesAt.getMillis());
		}
		axis.modelTime2D.setHasNowLine(chkActualLine.isSelected());
		axis.modelTime2D.setHasCompleteTimeUnits(chkCompleteUnits.isSelected());
		// Neither the crossing mode nor the crossing date is copied to the corresponding axis.
		CHTAxis corrAxis = axis.getCorrespondingAxis();
		corrAxis.setMinimumScaleIsAuto(axis.getMinimumScaleIsAuto());
		corrAxis.setMaximumScaleIsAuto(axis.getMaximumScaleIsAuto());
		corrAxis.setMajorUnitIsAuto(axis.getMajorUnitIsAuto());
		corrAxis.setMinorUnitIsAuto(axis.getMinorUnitIsAuto());
		corrAxis.modelTime2D.setZoomAutomatic(axis.modelTime2D.getZoomAutomatic());
		corrAxis.modelTime2D.setScaleMax(axis.modelTime2D.getScaleMax());
		corrAxis.modelTime2D.setScaleMin(axis.modelTime2D.getScaleMin());
		corrAxis.modelTime2D.setUnitMajorCategory(axis.modelTime2D.getUnitMajorCategory());
		corrAxis.modelTime2D.setUnitMinorCategory(axis.modelTime2D.getUnitMinorCategory());
		corrAxis.modelTime2D.setUnitMajorCategoryStep(axis.modelTime2D.getUnitMajorCategoryStep());
		corrAxis.modelTime2D.setUnitMinorCategoryStep(axis.modelTime2D.getUnitMinorCategoryStep());
		corrAxis.modelTime2D.setUnitMajorCategoryFormat(axis.modelTime2D.getUnitMajorCategoryFormat());
		corrAxis.modelTime2D.setUnitMinorCategoryFormat(axis.modelTime2D.getUnitMinorCategoryFormat());
		// Copied straight from this axis; no control on this panel edits the distance.
		corrAxis.axis2D.distance = axis.axis2D.distance;
		corrAxis.modelTime2D.setViewStartAt(axis.modelTime2D.getViewStartAt());
		corrAxis.modelTime2D.setDayWidth(axis.modelTime2D.getDayWidth());
		corrAxis.modelTime2D.setHasNowLine(axis.modelTime2D.getHasNowLine());
		corrAxis.modelTime2D.setHasCompleteTimeUnits(axis.modelTime2D.getHasCompleteTimeUnits());
	}

	/**
	 * The unit must be selected before its format list is rebuilt, and the list must be rebuilt
	 * before a format index can be selected in it.
	 */
	void set(CHTAxis axis) {
		this.axis = axis;
		chkScaleMaxAuto.setSelected(axis.getMaximumScaleIsAuto());
		chkScaleMinAuto.setSelected(axis.getMinimumScaleIsAuto());
		chkUnitMajorAuto.setSelected(axis.getMajorUnitIsAuto());
		chkUnitMinorAuto.setSelected(axis.getMinorUnitIsAuto());
		chkCrossesAtAuto.setSelected(axis.getCrosses() == CT_AXIS_CROSSES_AUTOMATIC);
		datScaleMax.setMillis((long) axis.modelTime2D.getScaleMax());
		datScaleMin.setMillis((long) axis.modelTime2D.getScaleMin());
		cmbUnitMajor.setSelectedIndex(axis.modelTime2D.getUnitMajorCategory());
		cmbUnitMinor.setSelectedIndex(axis.modelTime2D.getUnitMinorCategory());
		spnUnitMajorStep.setValue(axis.modelTime2D.getUnitMajorCategoryStep());
		spnUnitMinorStep.setValue(axis.modelTime2D.getUnitMinorCategoryStep());
		categoryFormatToComboBox(spnUnitMajorStep, cmbUnitMajorFormat, axis.modelTime2D.getUnitMajorCategory());
		// For units up to 7 the stored format replaces the default chosen by the rebuild, mapped
		// back as in get (13 under unit 2 becomes entry 6, 21 under unit 4 becomes entry 19). Unit
		// 8 keeps the model's default format.
		if (cmbUnitMajor.getSelectedIndex() <= 7) {
			cmbUnitMajorFormat.setSelectedIndex(axis.modelTime2D.getUnitMajorCategory() == 2
					&& axis.modelTime2D.getUnitMajorCategoryFormat() == 13 ? 6
					: (axis.modelTime2D.getUnitMajorCategory() == 4 && axis.modelTime2D.getUnitMajorCategoryFormat() == 21 ? 19 : axis.modelTime2D.getUnitMajorCategoryFormat()));
		}
		categoryFormatToComboBox(spnUnitMinorStep, cmbUnitMinorFormat, axis.modelTime2D.getUnitMinorCategory());
		if (cmbUnitMinor.getSelectedIndex() <= 7) {
			cmbUnitMinorFormat.setSelectedIndex(axis.modelTime2D.getUnitMinorCategory() == 2
					&& axis.modelTime2D.getUnitMinorCategoryFormat() == 13 ? 6
					: (axis.modelTime2D.getUnitMinorCategory() == 4 && axis.modelTime2D.getUnitMinorCategoryFormat() == 21 ? 19 : axis.modelTime2D.getUnitMinorCategoryFormat()));
		}
		datCrossesAt.setMillis((long) axis.getCrossesAt());
		spnDayZoom.setValue(axis.modelTime2D.getDayWidth());
		// The stored day width is converted from the container's metric system into system 10 for
		// display.
		spnDayZoom.setValue(ICGfxEnvironment.logToLog(chart.getShapeContainer().getMetricSystem(),
				10, axis.modelTime2D.getDayWidth()));
		chkDayZoomAuto.setSelected(axis.modelTime2D.getZoomAutomatic());
		datViewStartAt.setMillis((long) axis.modelTime2D.getViewStartAt());
		cmbCrosses.setSelectedIndex(axis.getCrosses());
		chkActualLine.setSelected(axis.modelTime2D.getHasNowLine());
		chkCompleteUnits.setSelected(axis.modelTime2D.getHasCompleteTimeUnits());
		// Registering the listeners last means the programmatic updates above cannot clear any
		// auto box.
		initListening();
	}
}
