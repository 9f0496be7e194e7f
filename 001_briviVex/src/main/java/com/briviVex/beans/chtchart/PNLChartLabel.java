/*
 * Lets the user pick one data label style for every series of a chart, plus whether XY values are
 * shown. set inspects all series to decide which radio buttons are enabled, and when every series
 * and point label agrees it preselects the common style. get turns the chosen radio into a
 * CT_DATALABELS_SHOW_ constant and writes it to each series. The allow flags computed by set are
 * kept in fields because get relies on allowValueXY to decide whether to touch showValueXY.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.util.ICGroupMapMember;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Edit panel to select the data label type of the chart series
 */
class PNLChartLabel extends ChartPanel
{
	JPanel pnlLabel = new JPanel(new GridBagLayout());
	JRadioButton radNone, radValue, radPercent, radLabel, radLabelValue, radLabelPercent,
	radBubbleSize, radLabelBubbleSize;
	JCheckBox chkShowXY;
	/**
	 * These capability flags are recomputed by set from the chart's series types. The true
	 * defaults last only until set runs over a non-empty chart.
	 */
	boolean allowValue = true,
	allowPercent = true,
	allowLabel = true,
	allowBubbleSize = true,
	allowValueXY = true;




	PNLChartLabel(ICShapeChart chart)
	{
		super(chart,new FlowLayout(FlowLayout.LEFT));

		radNone = uiManager.createRadioButton(26002);
		radValue = uiManager.createRadioButton(26003);
		radPercent = uiManager.createRadioButton(26004);
		radLabel = uiManager.createRadioButton(26005);
		radLabelPercent = uiManager.createRadioButton(26006);
		radBubbleSize = uiManager.createRadioButton(26007);
		radLabelValue = uiManager.createRadioButton(26009);
		radLabelBubbleSize = uiManager.createRadioButton(26011);

		ButtonGroup group = new ButtonGroup();
		group.add(radNone);
		group.add(radValue);
		group.add(radPercent);
		group.add(radLabel);
		group.add(radLabelValue);
		group.add(radLabelPercent);
		group.add(radBubbleSize);
		group.add(radLabelBubbleSize);

		chkShowXY = uiManager.createCheckBox(26010);

		// All radios start unselected. If set finds no common style, the group shows no choice and
		// get changes nothing.
		radNone.setSelected(false);
		radValue.setSelected(false);
		radPercent.setSelected(false);
		radLabel.setSelected(false);
		radLabelPercent.setSelected(false);
		radBubbleSize.setSelected(false);
		radLabelValue.setSelected(false);
		radLabelBubbleSize.setSelected(false);

		pnlLabel.setBorder(uiManager.createTitledBorder(26001));
		ICGuiUtil.addComponent(pnlLabel,radNone,2,0,0,1,1,1d,0d);
		ICGuiUtil.addComponent(pnlLabel,radValue,2,0,1,1,1,1d,0d);
		ICGuiUtil.addComponent(pnlLabel,radPercent,2,0,2,1,1,1d,0d);
		ICGuiUtil.addComponent(pnlLabel,radLabel,2,0,3,1,1,1d,0d);
		ICGuiUtil.addComponent(pnlLabel,radLabelValue,2,0,4,1,1,1d,0d);
		ICGuiUtil.addComponent(pnlLabel,radLabelPercent,2,0,5,1,1,1d,0d);
		ICGuiUtil.addComponent(pnlLabel,radBubbleSize,2,0,6,1,1,1d,0d);
		ICGuiUtil.addComponent(pnlLabel,radLabelBubbleSize,2,0,7,1,1,1d,0d);

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(chkShowXY);

		JPanel panel2 = new JPanel(new GridBagLayout());
		ICGuiUtil.addComponent(panel2,pnlLabel,2,0,0,1,1,1d,0d);
		ICGuiUtil.addComponent(panel2,panel,2,0,1,1,1,1d,0d);
		add(panel2);
		set();
	}



	protected void installEvList()
	{
		uiItemEvList = new ICUIItemEvaluationList(uiManager);
		uiItemEvList.add(26000,this);
		uiItemEvList.add(26001,pnlLabel);
		uiItemEvList.add(26002,radNone);
		uiItemEvList.add(26003,radValue);
		uiItemEvList.add(26004,radPercent);
		uiItemEvList.add(26005,radLabel);
		uiItemEvList.add(26006,radLabelPercent);
		uiItemEvList.add(26007,radBubbleSize);
		uiItemEvList.add(26010,chkShowXY);
		uiItemEvList.add(26009,radLabelValue);
		uiItemEvList.add(26011,radLabelBubbleSize);
	}




	public void get()
	{
		// -1 marks that no radio is selected. This happens when set found mixed settings and the
		// user made no choice, and in that case the series are left untouched.
		int newType = -1;

		// The radios are tested in this order and the first selected one wins; the ButtonGroup
		// allows at most one.
		if(radNone.isSelected())
		{
			newType = CT_DATALABELS_SHOW_NONE;
		} else if(radValue.isSelected())
		{
			newType = CT_DATALABELS_SHOW_VALUE;
		} else if(radPercent.isSelected())
		{
			newType = CT_DATALABELS_SHOW_PERCENT;
		} else if(radLabel.isSelected())
		{
			newType = CT_DATALABELS_SHOW_LABEL;
		} else if(radLabelValue.isSelected())
		{
			newType = CT_DATALABELS_SHOW_LABELANDVALUE;
		} else if(radLabelPercent.isSelected())
		{
			newType = CT_DATALABELS_SHOW_LABELANDPERCENT;
		} else if(radBubbleSize.isSelected())
		{
			newType = CT_DATALABELS_SHOW_BUBBLESIZES;
		} else if (radLabelBubbleSize.isSelected())
		{
			newType = CT_DATALABELS_SHOW_LABELANDBUBBLESIZES;
		}

		if(newType != -1)
		{
			for(int index = chart.series.length - 1; index >= 0; index--)
			{
				// Any style other than SHOW_NONE turns data labels on for the series, and
				// SHOW_NONE turns them off.
				if(newType != CT_DATALABELS_SHOW_NONE)
				{
					chart.series[index].hasDataLabels = true;
				} else
				{
					chart.series[index].hasDataLabels = false;
				}
				chart.series[index].dataLabel.type = newType;
				chart.series[index].dataLabel.type = newType;
				// showValueXY is changed only when set saw at least one series in the XY chart
				// type group, which is also when the checkbox is visible.
				if(allowValueXY)
				{
					chart.series[index].dataLabel.showValueXY = chkShowXY.isSelected();
				}
				chart.series[index].setLabelTypeToPoints();
			}
		}
	}



	public void set()
	{
		// With no series there is nothing to compare, so the radios, their enabled states and the
		// allow flags stay as they were.
		if(chart.series.length == 0)
		{
			return;
		}

		// stays true only while all series and point labels share the same settings
		boolean consistent = true;
		int type = chart.series[0].dataLabel.type;
		boolean valueXY = chart.series[0].dataLabel.showValueXY;

		// Value and label start allowed, and any speedometer series removes them. Percent, bubble
		// size and XY start disallowed, and any qualifying series adds them.
		allowValue = true;
		allowPercent = false;
		allowLabel = true;
		allowBubbleSize = false;
		allowValueXY = false;

		for(int index = chart.series.length - 1; index >= 0; index--)
		{
			// The non-short-circuit & still runs every comparison against series 0's settings. For
			// example, one series showing values and another showing percentages makes consistent
			// false, so no radio is preselected.
			consistent = (consistent & type == chart.series[index].dataLabel.type &
				valueXY == chart.series[index].dataLabel.showValueXY);
			for(int lbl = 0; lbl < chart.series[index].dataLabels.length; lbl++)
			{
				// Null point entries are skipped, so only points with their own label object can
				// break consistency.
				if(chart.series[index].dataLabels[lbl] != null)
				{
					consistent = (consistent & type == chart.series[index].dataLabels[lbl].type &
							valueXY == chart.series[index].dataLabels[lbl].showValueXY);
				}
			}

			// chart types that support percentage labels
			if(chart.series[index].isChartTypeOf(CT_PIE,CT_BAR_OF_PIE) || chart.series[index].isChartTypeOf(CT_DOUGHNUT,CT_DOUGHNUT_EXPLODED))
			{
				allowPercent = true;
			}

			// chart types that support bubble size labels
			if(chart.series[index].isChartTypeOf(CT_BUBBLE,CT_BUBBLE_3DEFFECT))
			{
				allowBubbleSize = true;
			}

			// chart types without value and label text
			if(chart.series[index].isChartTypeOf(CT_SPEEDOMETER_MAX,CT_SPEEDOMETER_OUTER))
			{
				allowValue = false;
				allowLabel = false;
			}

			// allowValueXY becomes true as soon as any series' chart type is a member of the group
			// map's "XY" group.
			ICGroupMapMember chartTypeMapMember = chart.groupDirection.getMember(chart.series[index].charttype);
			allowValueXY = allowValueXY | chartTypeMapMember.isMember(chart.groupDirection.getGroupID("XY"));
		}


		if(consistent)
		{
			// A type outside these eight cases selects no radio, but the XY checkbox is still set.
			switch(type)
			{
			case CT_DATALABELS_SHOW_NONE:
				radNone.setSelected(true);
				break;
			case CT_DATALABELS_SHOW_VALUE:
				radValue.setSelected(true);
				break;
			case CT_DATALABELS_SHOW_PERCENT:
				radPercent.setSelected(true);
				break;
			case CT_DATALABELS_SHOW_LABEL:
				radLabel.setSelected(true);
				break;
			case CT_DATALABELS_SHOW_LABELANDPERCENT:
				radLabelPercent.setSelected(true);
				break;
			case CT_DATALABELS_SHOW_BUBBLESIZES:
				radBubbleSize.setSelected(true);
				break;
			case CT_DATALABELS_SHOW_LABELANDVALUE:
				radLabelValue.setSelected(true);
				break;
			case CT_DATALABELS_SHOW_LABELANDBUBBLESIZES:
				radLabelBubbleSize.setSelected(true);
				break;
			}
			chkShowXY.setSelected(valueXY);
		}

		if(allowValue)
		{
			radValue.setEnabled(true);
		} else
		{
			radValue.setEnabled(false);
		}

		if(allowPercent)
		{
			radPercent.setEnabled(true);
		} else
		{
			radPercent.setEnabled(false);
		}

		// Combined styles need both of their parts. For example, a pie series plus a speedometer
		// series leaves percent enabled but disables label with percent, because allowLabel is
		// false.
		if(allowLabel && allowPercent)
		{
			radLabelPercent.setEnabled(true);
		} else
		{
			radLabelPercent.setEnabled(false);
		}

		if(allowLabel)
		{
			radLabel.setEnabled(true);
		} else
		{
			radLabel.setEnabled(false);
		}

		if(allowLabel && allowValue)
		{
			radLabelValue.setEnabled(true);
		} else
		{
			radLabelValue.setEnabled(false);
		}

		if(allowBubbleSize)
		{
			radBubbleSize.setEnabled(true);
		} else
		{
			radBubbleSize.setEnabled(false);
		}

		if(allowLabel && allowBubbleSize)
		{
			radLabelBubbleSize.setEnabled(true);
		} else
		{
			radLabelBubbleSize.setEnabled(false);
		}

		// The XY checkbox is hidden rather than disabled. radNone is never disabled, so the
		// no-labels choice stays available for every chart.
		if(allowValueXY)
		{
			chkShowXY.setVisible(true);
		} else
		{
			chkShowXY.setVisible(false);
		}

	}

}
