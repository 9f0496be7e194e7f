/*
 * Builds a chart-formatting panel of generic option controls and reuses them for whichever chart
 * type a series has: three number spinners, a three-entry combo box, seven check boxes and their
 * labels. All of these start hidden. set(series) finds the series' chart-type group in
 * chart.groupCharttype, gives the matching controls their texts, ranges and current values from
 * the series, its axes group or the chart, and shows them. get(series) walks the same group tests
 * and writes the control values back to the same fields. Both methods also pass the series to a
 * PNLSeriesValueRanges child panel, and get relies on set having loaded the controls for the same
 * chart type.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.dialog.control.ICSpinNumber;
import com.briviVex.util.ICGroupMapMember;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Implements ItemListener only to react to the split-type combo box; the listener is registered by
 * initListening at the end of set, not in the constructor.
 */
class PNLFormatSeriesOptions extends ChartPanel implements ItemListener {
	/**
	 * Child panel holding the series' value-range settings; only the bar and column branch of set
	 * shows it, but get and set always pass the series to it.
	 */
	PNLSeriesValueRanges pnlValueRanges;
	/**
	 * Numeric inputs whose label, range and target field change with the chart type; spnOption3
	 * uses a two-decimal format because it also carries the double splitValue.
	 */
	ICSpinNumber spnOption1, spnOption2, spnOption3;
	/**
	 * Chooses how a pie-of-pie or bar-of-pie splits; its selected index 0, 1 or 2 is stored
	 * directly as axesGroup.splitType.
	 */
	JComboBox cmbOption4 = new JComboBox();
	/**
	 * Each branch of set decides which of these boxes appear and what they mean, and get must read
	 * them in the matching branch.
	 */
	JCheckBox chkOption1 = new JCheckBox(), chkOption2 = new JCheckBox(),
			  chkOption3 = new JCheckBox(), chkOption4 = new JCheckBox(),
			  chkOption5 = new JCheckBox(), chkOption6 = new JCheckBox(),
			  chkOption7 = new JCheckBox();
	/**
	 * Each lblOptionN sits before its control and each lblOptionNb after it, for suffix text such
	 * as the percent sign.
	 */
	JLabel    lblOption1 = new JLabel(), lblOption1b = new JLabel(),
			  lblOption2 = new JLabel(), lblOption2b = new JLabel(),
			  lblOption3 = new JLabel(), lblOption3b = new JLabel(),
			  lblOption4 = new JLabel(), lblOption4b = new JLabel();
	/**
	 * Series last passed to set; itemStateChanged reads its category count, so combo events must
	 * not be handled before set has run.
	 */
	CHTSeries series;

	
	/**
	 * The controls are placed once here; afterwards only their visibility, texts, ranges and
	 * values change.
	 */
	PNLFormatSeriesOptions(Frame frame, ICShapeChart chart) {
		super(chart, new BorderLayout());

		// Entries are list item texts looked up by key; their order must match the splitType
		// values 0, 1 and 2 used in get, set and itemStateChanged.
		cmbOption4 = new JComboBox(new String[] {
				uiManager.listItems.get(24000).text,
			    uiManager.listItems.get(24001).text,
			    uiManager.listItems.get(24002).text
			});
	
		// No entry is selected until set picks one from the stored split type.
		cmbOption4.setSelectedIndex(-1);
		cmbOption4.setEditable(false);
		spnOption1 = new ICSpinNumber("#0", 0, 100, 1);
		spnOption2 = new ICSpinNumber("#0", 0, 100, 1);
		// These ranges only hold until set replaces them for the series' chart type.
		spnOption3 = new ICSpinNumber("#0.##", 0, 5, 1);

		pnlValueRanges = new PNLSeriesValueRanges(frame, chart);

		spnOption1.setVisible(false);
		spnOption2.setVisible(false);
		spnOption3.setVisible(false);
		cmbOption4.setVisible(false);
		chkOption1.setVisible(false);
		chkOption2.setVisible(false);
		chkOption3.setVisible(false);
		chkOption4.setVisible(false);
		chkOption5.setVisible(false);
		chkOption6.setVisible(false);
		chkOption7.setVisible(false);
		lblOption1.setVisible(false);
		lblOption1b.setVisible(false);
		lblOption2.setVisible(false);
		lblOption2b.setVisible(false);
		lblOption3.setVisible(false);
		lblOption3b.setVisible(false);
		lblOption4.setVisible(false);
		lblOption4b.setVisible(false);
		pnlValueRanges.setVisible(false);

		JPanel pnlGlobal = new JPanel(new GridBagLayout());
		JPanel pblFirst = new JPanel(new FlowLayout(FlowLayout.LEFT)), pnlXsColor;
		JPanel pnlFirstLeft = new JPanel(new GridBagLayout());

		ICGuiUtil.addComponent(pnlFirstLeft, lblOption1, 2, 0, 0, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnlFirstLeft, spnOption1, 2, 1, 0, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnlFirstLeft, lblOption1b, 2, 2, 0, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnlFirstLeft, lblOption2, 2, 0, 1, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnlFirstLeft, spnOption2, 2, 1, 1, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnlFirstLeft, lblOption2b, 2, 2, 1, 1, 1, 1, 1);
		// Labels made of spaces widen the first two grid columns to at least that text's width,
		// whichever option labels are visible.
		ICGuiUtil.addComponent(pnlFirstLeft, new JLabel("                                        "), 0, 0, 6, 1, 1, 0, 0);
		ICGuiUtil.addComponent(pnlFirstLeft, new JLabel("                                        "), 0, 1, 6, 1, 1, 0, 0);
		pblFirst.add(pnlFirstLeft);
		pnlXsColor = new JPanel(new GridBagLayout());

		// The check boxes stack one per row in a column placed beside the spinner block in the
		// same left-aligned row.
		ICGuiUtil.addComponent(pnlXsColor, chkOption1, 2, 0, 0, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnlXsColor, chkOption2, 2, 0, 1, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnlXsColor, chkOption3, 2, 0, 2, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnlXsColor, chkOption4, 2, 0, 3, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnlXsColor, chkOption5, 2, 0, 4, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnlXsColor, chkOption6, 2, 0, 5, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnlXsColor, chkOption7, 2, 0, 6, 1, 1, 1, 1);
		pblFirst.add(pnlXsColor);

		ICGuiUtil.addComponent(pnlGlobal, pblFirst, 1, 0, 0, 1, 1, 1, 1);

		// The third spinner and the combo box each get their own left-aligned row beneath the
		// first block, with the spinner row above the combo row.
		JPanel pnlFirstDial = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlFirstDial.add(lblOption3);
		pnlFirstDial.add(spnOption3);
		pnlFirstDial.add(lblOption3b);

		JPanel pnlRadioFirst = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlRadioFirst.add(lblOption4);
		pnlRadioFirst.add(cmbOption4);
		pnlRadioFirst.add(lblOption4b);
		JPanel pnlFirstDialRadio = new JPanel(new GridBagLayout());

		ICGuiUtil.addComponent(pnlFirstDialRadio, pnlFirstDial, 2, 0, 0, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnlFirstDialRadio, pnlRadioFirst, 2, 0, 1, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnlGlobal, pnlFirstDialRadio, 2, 0, 1, 2, 1, 1, 1);
		// The value ranges panel takes the last row, below the spinner and combo rows.
		ICGuiUtil.addComponent(pnlGlobal, pnlValueRanges, 2, 0, 2, 2, 1, 1, 1);
		add(BorderLayout.CENTER, pnlGlobal);
	}
	
	/**
	 * Binds this panel and each control to a key in a new evaluation list, which set applies
	 * through applyEvList after configuring the controls; chkOption5 uses 27026, the same key set
	 * passes to uiManager.apply for it.
	 */
	protected void installEvList() {
		uiItemEvList = new ICUIItemEvaluationList(uiManager);
		
		uiItemEvList.add(27000, this);
		uiItemEvList.add(27001, lblOption1);
		uiItemEvList.add(27003, spnOption1);
		uiItemEvList.add(27004, lblOption1b);
		uiItemEvList.add(27005, lblOption2);
		uiItemEvList.add(27007, spnOption2);
		uiItemEvList.add(27008, lblOption2b);
		uiItemEvList.add(27009, lblOption3);
		uiItemEvList.add(27011, spnOption3);
		uiItemEvList.add(27012, lblOption3b);
		uiItemEvList.add(27013, lblOption4);
		uiItemEvList.add(27015, cmbOption4);
		uiItemEvList.add(27016, lblOption4b);
		uiItemEvList.add(27017, chkOption1);
		uiItemEvList.add(27018, chkOption2);
		uiItemEvList.add(27019, chkOption3);
		uiItemEvList.add(27020, chkOption4);
		uiItemEvList.add(27026, chkOption5);
		uiItemEvList.add(27032, chkOption6);
		uiItemEvList.add(27033, chkOption7);
	}
	

	/**
	 * Called at the end of set, after set has chosen the combo entry, so on the first set call
	 * that programmatic selection does not reach itemStateChanged or mark the panel changed.
	 */
	protected void initListening() {
		cmbOption4.addItemListener(this);
	}

	
	/**
	 * Marks the panel changed for any item event. A JComboBox selection change sends one event for
	 * the deselected entry and one for the selected entry, so the range update below can run
	 * twice; both runs read the new selected index and end in the same state.
	 */
	public void itemStateChanged(ItemEvent e) {
		changed = true;
		if (e.getSource() == cmbOption4) {
			// Each case mirrors the matching splitType case in set, without loading a stored
			// value: case 0 bounds the spinner by the category count, case 1 leaves it unbounded
			// above, and case 2 limits it to 0-100 with a percent suffix. Index -1 changes
			// nothing.
			switch (cmbOption4.getSelectedIndex()) {
			case 0: uiManager.apply(lblOption3, 22065, spnOption3);
				    // With a series of 12 categories the spinner allows 0 to 12.
				    spnOption3.setAdjustmentValues(0, series.getCategoryCount(), 1);
				    lblOption3b.setText(uiManager.listItems.get(22066).text);
				    lblOption3b.setVisible(true);
					break;

			case 1: uiManager.apply(lblOption3, 22067, spnOption3);
				    spnOption3.setAdjustmentValues(0, Double.POSITIVE_INFINITY, 1);
				    lblOption3b.setVisible(false);
					break;

			case 2:	uiManager.apply(lblOption3, 22068, spnOption3);
					spnOption3.setAdjustmentValues(0, 100, 1);
					lblOption3b.setText("%");
					lblOption3b.setVisible(true);
					break;

			default:break;
			}

			try { 
				// Writes the spinner's current value back under the new adjustment values; a
				// ParseException from reading its text is swallowed, leaving the spinner as it
				// was.
				spnOption3.setValue(spnOption3.doubleValue());
			}
			catch (ParseException exc) {
			}
		}
	}
	
	
	/**
	 * Copies control values into the series, its axes group or the chart, using the same ordered
	 * group tests as set. Only the first matching group is used, so a type in several groups
	 * follows the earliest branch. Controls are read whether visible or not. A ParseException from
	 * a spinner can arrive after earlier fields in the branch were already written.
	 */
	void get(CHTSeries series) throws ParseException {
		// axesgroup indexes chart.axesGroups, so values written to axesGroup are shared by every
		// series in that axes group.
		CHTAxesGroup axesGroup = chart.axesGroups[series.axesgroup];
		ICGroupMapMember mapMember = chart.groupCharttype.getMember(
					series.charttype);

		if (mapMember.isMember(chart.groupCharttype.getGroupID("Bar")) ||
			mapMember.isMember(chart.groupCharttype.getGroupID("Column")) ||
			mapMember.isMember(chart.groupCharttype.getGroupID("MultiColorBar")) ||
			mapMember.isMember(chart.groupCharttype.getGroupID("MultiColorColumn"))) {
			// chkOption2 stays disabled when the group has other than one series, but it keeps the
			// value set loaded, so writing it back leaves varyByCategories as loaded.
			axesGroup.overlap = spnOption1.intValue();
			axesGroup.gapWidth = spnOption2.intValue();
			axesGroup.varyByCategories = chkOption2.isSelected();
			axesGroup.hasSeriesLines = chkOption1.isSelected();
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("Profile")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("Line"))) {
			series.paintStepWise = chkOption6.isSelected();
			axesGroup.varyByCategories = chkOption2.isSelected();
			series.paintStepUpRight = chkOption7.isSelected();
			axesGroup.hasDropLines = chkOption1.isSelected();
			axesGroup.hasUpDownBars = chkOption4.isSelected();
			// One box drives both up and down areas, and set shows it checked if either is
			// visible. A series with only up areas visible therefore comes back with both visible.
			series.upAreas.visible = chkOption5.isSelected();
			series.downAreas.visible = chkOption5.isSelected();
			axesGroup.hasHighLowLines = chkOption3.isSelected();
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("Pie")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("3DPie"))) {
			if (series.isChartTypeOf(CT_PIE_OF_PIE, CT_BAR_OF_PIE)) {
				axesGroup.gapWidth = spnOption1.intValue();
				axesGroup.secondPlotSize = spnOption2.intValue();
				// With no combo selection (index -1), neither splitType nor splitValue changes.
				switch(cmbOption4.getSelectedIndex()) {
				case 0: axesGroup.splitType = 0;
						axesGroup.splitValue = spnOption3.doubleValue();
						break;
				case 1: axesGroup.splitType = 1;
						axesGroup.splitValue = spnOption3.doubleValue();
						break;
				case 2: axesGroup.splitType = 2;
						axesGroup.splitValue = spnOption3.doubleValue();
						break;
				default:break;
				}
			}
			else axesGroup.firstSliceAngle = spnOption1.intValue();
			axesGroup.varyByCategories = chkOption2.isSelected();
			// Series lines are written only for split pies, matching set, which loads chkOption1
			// only for them.
			if (series.isChartTypeOf(CT_PIE_OF_PIE, CT_BAR_OF_PIE))
				axesGroup.hasSeriesLines = chkOption1.isSelected();
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("Scatter")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("Milestone"))) {
			axesGroup.varyByCategories = chkOption2.isSelected();
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("Area"))) {
			axesGroup.hasDropLines = chkOption1.isSelected();
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("Doughnut"))) {
			axesGroup.doughnutHoleSize = spnOption1.intValue();
			axesGroup.firstSliceAngle = spnOption2.intValue();
			axesGroup.varyByCategories = chkOption2.isSelected();
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("Portfolio"))) {
			axesGroup.bubbleScale = spnOption1.intValue();
			axesGroup.varyByCategories = chkOption2.isSelected();
			axesGroup.showNegativeBubbles = chkOption1.isSelected();
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("Stock"))) {
			axesGroup.gapWidth = spnOption1.intValue();
			axesGroup.varyByCategories = chkOption2.isSelected();
			axesGroup.hasDropLines = chkOption1.isSelected();
			axesGroup.hasUpDownBars = chkOption4.isSelected();
			axesGroup.hasHighLowLines = chkOption3.isSelected();
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("Steps"))) {
			axesGroup.varyByCategories = chkOption2.isSelected();
			series.paintStepUpRight = chkOption7.isSelected();
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("Histogramm"))) {
			series.histogramClasses = spnOption1.intValue();
			axesGroup.varyByCategories = chkOption2.isSelected();
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("Radar")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("RadarFilled"))) {
			// The check box maps to just two positions: checked writes next-to-axis and unchecked
			// writes none. Any other stored position becomes next-to-axis if the box stays
			// checked.
			if (chkOption1.isSelected())
				axesGroup.axes[0].setTickLabelPosition(CT_TICKLABEL_POSITION_NEXTTOAXIS);
			else axesGroup.axes[0].setTickLabelPosition(CT_TICKLABEL_POSITION_NONE);
			axesGroup.varyByCategories = chkOption2.isSelected();
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("3DColumn")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("3DBar")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("Cylinder")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("BarCylinder")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("Cone")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("BarCone")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("Pyramid")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("BarPyramid"))) {
			// gapDepth and depthPercent are fields of the chart, not of the axes group, so they
			// affect every series.
			chart.gapDepth = spnOption1.intValue();
			axesGroup.gapWidth = spnOption2.intValue();
			chart.depthPercent = spnOption3.intValue();
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("3DArea")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("3DLine"))) {
			chart.gapDepth = spnOption1.intValue();
			chart.depthPercent = spnOption3.intValue();
		}

		// Runs for every chart type, including those whose set branch leaves the value ranges
		// panel hidden.
		pnlValueRanges.get(series);
	}
	
	
	/**
	 * Loads the series' settings into the controls for its chart-type group and reveals them.
	 * Within each branch the range is set before the value, so the value is loaded under this
	 * type's bounds rather than the constructor's or those of an earlier call.
	 */
	void set(CHTSeries series) {
		CHTAxesGroup axesGroup = chart.axesGroups[series.axesgroup];
		ICGroupMapMember mapMember = chart.groupCharttype.getMember(
					series.charttype);

		// Stored before any combo selection below, so a listener left from an earlier set call
		// reads this series' category count in itemStateChanged.
		this.series = series;
		if (mapMember.isMember(chart.groupCharttype.getGroupID("Bar")) ||
			mapMember.isMember(chart.groupCharttype.getGroupID("Column")) ||
			mapMember.isMember(chart.groupCharttype.getGroupID("MultiColorBar")) ||
			mapMember.isMember(chart.groupCharttype.getGroupID("MultiColorColumn"))) {
			uiManager.apply(lblOption1, 22010, spnOption1);
			spnOption1.setAdjustmentValues(-100, 100, 1);
			spnOption1.setValue(axesGroup.overlap);
			uiManager.apply(lblOption2, 22086, spnOption2);
			spnOption2.setAdjustmentValues(0, 500, 1);
			spnOption2.setValue(axesGroup.gapWidth);
			uiManager.apply(chkOption1, 22012);
			chkOption1.setSelected(axesGroup.hasSeriesLines);
			uiManager.apply(chkOption2, 22013);
			chkOption2.setSelected(axesGroup.varyByCategories);
			// Series lines are not offered for clustered and multi-colour bar or column types, so
			// the box is shown but disabled for them.
			if (series.charttype == CT_BAR_CLUSTERED ||
				series.charttype == CT_COLUMN_CLUSTERED ||
				series.charttype == CT_MULTICOLOR_BAR_ALL ||
				series.charttype == CT_MULTICOLOR_BAR_LAST ||
				series.charttype == CT_MULTICOLOR_COLUMN_ALL ||
				series.charttype == CT_MULTICOLOR_COLUMN_LAST)
				chkOption1.setEnabled(false);
			// Varying by category is editable only when the axes group holds exactly one series;
			// with zero or several, the box is shown disabled. Later branches repeat this rule.
			if (axesGroup.getSeriesCount() != 1) chkOption2.setEnabled(false);
			lblOption1.setVisible(true);
			spnOption1.setVisible(true);
			lblOption2.setVisible(true);
			spnOption2.setVisible(true);
			chkOption1.setVisible(true);
			chkOption2.setVisible(true);
			pnlValueRanges.setVisible(true);
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("Profile")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("Line"))) {
			uiManager.apply(chkOption1, 22015);
			chkOption1.setSelected(axesGroup.hasDropLines);
			uiManager.apply(chkOption2, 22013);
			chkOption2.setSelected(axesGroup.varyByCategories);
			uiManager.apply(chkOption3, 22016);
			chkOption3.setSelected(axesGroup.hasHighLowLines);
			uiManager.apply(chkOption4, 22017);
			chkOption4.setSelected(axesGroup.hasUpDownBars);
			uiManager.apply(chkOption5, 27026);
			// Shown checked when either the up or the down areas are visible.
			chkOption5.setSelected(series.upAreas.visible || series.downAreas.visible);
			uiManager.apply(chkOption6, 22229);
			chkOption6.setSelected(series.paintStepWise);
			uiManager.apply(chkOption7, 22227);
			chkOption7.setSelected(series.paintStepUpRight);
			if (axesGroup.getSeriesCount() != 1) chkOption2.setEnabled(false);
			chkOption1.setVisible(true);
			chkOption2.setVisible(true);
			chkOption3.setVisible(true);
			chkOption4.setVisible(true);
			chkOption5.setVisible(true);
			chkOption6.setVisible(true);
			chkOption7.setVisible(true);
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("Pie")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("3DPie"))) {
			if (series.isChartTypeOf(CT_PIE_OF_PIE, CT_BAR_OF_PIE)) {
				uiManager.apply(lblOption1, 22086, spnOption1);
				spnOption1.setAdjustmentValues(0, 200, 1);
				spnOption1.setValue(axesGroup.gapWidth);
				uiManager.apply(lblOption2, 22014, spnOption2);
				spnOption2.setAdjustmentValues(5, 200, 1);
				spnOption2.setValue(axesGroup.secondPlotSize);
				// When the panel already listens from an earlier set call, each case's combo
				// selection fires itemStateChanged, which repeats the same range setup and sets
				// changed. A splitType outside 0-2 leaves the spinner range and combo selection as
				// they were.
				switch(axesGroup.splitType) {
				case 0: uiManager.apply(lblOption3, 22065, spnOption3);
						// For a series of 5 categories the split value may range from 0 to 5.
						spnOption3.setAdjustmentValues(0, series.getCategoryCount(), 1);
						spnOption3.setValue(axesGroup.splitValue);
						lblOption3b.setText(uiManager.listItems.get(22066).text);
						lblOption3b.setVisible(true);
						cmbOption4.setSelectedIndex(0);
						break;
				case 1: uiManager.apply(lblOption3, 22067, spnOption3);
						spnOption3.setAdjustmentValues(0, Double.POSITIVE_INFINITY, 1);
						spnOption3.setValue(axesGroup.splitValue);
						lblOption3b.setVisible(false);
						cmbOption4.setSelectedIndex(1);
						break;
				case 2: uiManager.apply(lblOption3, 22068, spnOption3);
						spnOption3.setAdjustmentValues(0, 100, 1);
						spnOption3.setValue(axesGroup.splitValue);
						lblOption3b.setText("%");
						lblOption3b.setVisible(true);
						cmbOption4.setSelectedIndex(2);
						break;
				default:break;
				}
				uiManager.apply(lblOption4, 27013, cmbOption4);
			}
			else {
				// Other pie types show only the first spinner, for an angle of 0 to 360.
				uiManager.apply(lblOption1, 22018, spnOption1);
				spnOption1.setAdjustmentValues(0, 360, 1);
				spnOption1.setValue(axesGroup.firstSliceAngle);
			}
			if (series.isChartTypeOf(CT_PIE_OF_PIE, CT_BAR_OF_PIE)) {
				uiManager.apply(chkOption1, 22012);
				chkOption1.setSelected(axesGroup.hasSeriesLines);
			}
			uiManager.apply(chkOption2, 22013);
			chkOption2.setSelected(axesGroup.varyByCategories);
			lblOption1.setVisible(true);
			spnOption1.setVisible(true);
			if (series.isChartTypeOf(CT_PIE_OF_PIE, CT_BAR_OF_PIE)) {
				lblOption2.setVisible(true);
				spnOption2.setVisible(true);
				lblOption3.setVisible(true);
				spnOption3.setVisible(true);
				lblOption4.setVisible(true);
				cmbOption4.setVisible(true);
				chkOption1.setVisible(true);
			}
			chkOption2.setVisible(true);
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("Scatter")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("Milestone"))) {
			uiManager.apply(chkOption2, 22013);
			chkOption2.setSelected(axesGroup.varyByCategories);
			if (axesGroup.getSeriesCount() != 1) chkOption2.setEnabled(false);
			chkOption2.setVisible(true);
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("Area"))) {
			uiManager.apply(chkOption1, 22015);
			chkOption1.setSelected(axesGroup.hasDropLines);
			chkOption1.setVisible(true);
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("Doughnut"))) {
			uiManager.apply(lblOption1, 22020, spnOption1);
			// The hole size is bounded to 10-90 and the first slice angle to 0-360.
			spnOption1.setAdjustmentValues(10, 90, 1);
			spnOption1.setValue(axesGroup.doughnutHoleSize);
			uiManager.apply(lblOption2, 22018, spnOption2);
			spnOption2.setAdjustmentValues(0, 360, 1);
			spnOption2.setValue(axesGroup.firstSliceAngle);
			uiManager.apply(chkOption2, 22013);
			chkOption2.setSelected(axesGroup.varyByCategories);
			if (axesGroup.getSeriesCount() != 1) chkOption2.setEnabled(false);
			lblOption1.setVisible(true);
			spnOption1.setVisible(true);
			lblOption2.setVisible(true);
			spnOption2.setVisible(true);
			chkOption2.setVisible(true);
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("Portfolio"))) {
			uiManager.apply(lblOption1, 22023, spnOption1);
			// The suffix label gets its text from a separate list item and is made visible only in
			// this branch.
			lblOption1b.setText(uiManager.listItems.get(22024).text);
			spnOption1.setAdjustmentValues(0, 200, 1);
			spnOption1.setValue(axesGroup.bubbleScale);
			uiManager.apply(chkOption1, 22022);
			chkOption1.setSelected(axesGroup.showNegativeBubbles);
			uiManager.apply(chkOption2, 22013);
			chkOption2.setSelected(axesGroup.varyByCategories);
			if (axesGroup.getSeriesCount() != 1) chkOption2.setEnabled(false);
			lblOption1.setVisible(true);
			lblOption1b.setVisible(true);
			spnOption1.setVisible(true);
			chkOption1.setVisible(true);
			chkOption2.setVisible(true);
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("Stock"))) {
			uiManager.apply(lblOption1, 22086, spnOption1);
			spnOption1.setAdjustmentValues(0, 500, 1);
			spnOption1.setValue(axesGroup.gapWidth);
			uiManager.apply(chkOption1, 22015);
			chkOption1.setSelected(axesGroup.hasDropLines);
			uiManager.apply(chkOption2, 22013);
			chkOption2.setSelected(axesGroup.varyByCategories);
			uiManager.apply(chkOption3, 22016);
			chkOption3.setSelected(axesGroup.hasHighLowLines);
			uiManager.apply(chkOption4, 22017);
			chkOption4.setSelected(axesGroup.hasUpDownBars);
			if (axesGroup.getSeriesCount() != 1) chkOption2.setEnabled(false);
			lblOption1.setVisible(true);
			spnOption1.setVisible(true);
			chkOption1.setVisible(true);
			chkOption2.setVisible(true);
			chkOption3.setVisible(true);
			chkOption4.setVisible(true);
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("Steps"))) {
			uiManager.apply(chkOption2, 22013);
			chkOption2.setSelected(axesGroup.varyByCategories);
			uiManager.apply(chkOption7, 22227);
			chkOption7.setSelected(series.paintStepUpRight);
			if (axesGroup.getSeriesCount() != 1) chkOption2.setEnabled(false);
			chkOption2.setVisible(true);
			chkOption7.setVisible(true);
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("Histogramm"))) {
			uiManager.apply(lblOption1, 22191, spnOption1);
			spnOption1.setAdjustmentValues(0, 100, 1);
			spnOption1.setValue(series.histogramClasses);
			uiManager.apply(chkOption2, 22013);
			chkOption2.setSelected(axesGroup.varyByCategories);
			if (axesGroup.getSeriesCount() != 1) chkOption2.setEnabled(false);
			lblOption1.setVisible(true);
			spnOption1.setVisible(true);
			chkOption2.setVisible(true);
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("Radar")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("RadarFilled"))) {
			uiManager.apply(chkOption1, 22106);
			// Any tick label position other than none shows as checked.
			if (axesGroup.axes[0].getTickLabelPosition() == CT_TICKLABEL_POSITION_NONE)
				chkOption1.setSelected(false);
			else chkOption1.setSelected(true);
			uiManager.apply(chkOption2, 22013);
			chkOption2.setSelected(axesGroup.varyByCategories);
			if (axesGroup.getSeriesCount() != 1) chkOption2.setEnabled(false);
			chkOption1.setVisible(true);
			chkOption2.setVisible(true);
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("3DColumn")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("3DBar")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("Cylinder")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("BarCylinder")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("Cone")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("BarCone")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("Pyramid")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("BarPyramid"))) {
			uiManager.apply(lblOption1, 22143, spnOption1);
			spnOption1.setAdjustmentValues(0, 500, 1);
			spnOption1.setValue(chart.gapDepth);
			uiManager.apply(lblOption2, 22086, spnOption2);
			spnOption2.setAdjustmentValues(0, 500, 1);
			spnOption2.setValue(axesGroup.gapWidth);
			uiManager.apply(lblOption3, 22137, spnOption3);
			// Depth is bounded to 20-2000, while gap depth and gap width allow 0-500.
			spnOption3.setAdjustmentValues(20, 2000, 1);
			spnOption3.setValue(chart.depthPercent);
			lblOption1.setVisible(true);
			spnOption1.setVisible(true);
			lblOption2.setVisible(true);
			spnOption2.setVisible(true);
			lblOption3.setVisible(true);
			spnOption3.setVisible(true);
		}
		else if (mapMember.isMember(chart.groupCharttype.getGroupID("3DArea")) ||
				 mapMember.isMember(chart.groupCharttype.getGroupID("3DLine"))) {
			uiManager.apply(lblOption1, 22143, spnOption1);
			spnOption1.setAdjustmentValues(0, 500, 1);
			spnOption1.setValue(chart.gapDepth);
			uiManager.apply(lblOption3, 22137, spnOption3);
			spnOption3.setAdjustmentValues(20, 2000, 1);
			spnOption3.setValue(chart.depthPercent);
			lblOption1.setVisible(true);
			spnOption1.setVisible(true);
			lblOption3.setVisible(true);
			spnOption3.setVisible(true);
		}

		// These steps follow all branches, so they run for every chart type, including one that
		// matches no group and leaves every option hidden.
		pnlValueRanges.set(series);
		applyEvList();
		initListening();
	}
}
