/*
 * Panel base for chart dialogs that takes the chart's environment, UI manager and colour factory,
 * and caches the chart, its layer and the global data.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICPanel;

import java.awt.LayoutManager;

@SuppressWarnings("serial")
class ChartPanel extends ICPanel implements CHTConstant
{
	ICShapeChart chart;
	ICChartLayer chartLayer;
	ChartGlobalData globals;

ChartPanel(ICShapeChart p_chart,LayoutManager p_layout)
{
	super(p_chart.getShapeContainer().getEnvSystem(),p_chart.globals.uiManager,p_chart.globals.envGfx.facColor,p_layout);
	this.chart = p_chart;
	this.chartLayer = (ICChartLayer)chart.getShapeLayer();
	this.globals = p_chart.globals;
}
}
