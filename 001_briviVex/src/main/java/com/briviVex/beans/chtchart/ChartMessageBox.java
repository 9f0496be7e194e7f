/*
 * Message box for a chart, shown over the chart container's parent frame with a fixed title.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICMessageBox;

class ChartMessageBox extends ICMessageBox
{
public ChartMessageBox(ICShapeChart p_chart,int p_msgType)
{
	super(p_chart.getShapeContainer().getEnvSystem(),p_chart.getShapeContainer().getParentFrame(),p_msgType);
	this.setTitle("IntelliCube Chart Bean");
}
}
