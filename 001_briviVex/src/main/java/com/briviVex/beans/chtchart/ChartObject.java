/*
 * Base for chart parts: it caches the owning chart, its layer cast to ICChartLayer, and the
 * chart's shared global data. Repaint and layout requests all go to the chart's shape container,
 * and the undo hooks do nothing here.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.util.ICUndoable;

import java.awt.Component;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@SuppressWarnings("serial")
class ChartObject implements CHTConstant,ICUndoable
{
	ICShapeChart chart;
	ICChartLayer chartLayer;
	ChartGlobalData globals;

ChartObject(ICShapeChart p_chart)
{
	this.chart = p_chart;
	// The chart's shape layer must be an ICChartLayer, or construction fails with a
	// ClassCastException.
	this.chartLayer = (ICChartLayer)p_chart.getShapeLayer();
	this.globals = p_chart.globals;
}
/**
 * Empty hook; ChartObjectCollection overrides it to pass the component to every member.
 */
void setComponent(Component c)
{}
ICGfxEnvironment getGfxEnv()
{
	return chart.getShapeContainer().getGfxEnv();
}
void repaint()
{
	chart.getShapeContainer().repaint();
}
void invalidate()
{
	chart.getShapeContainer().invalidate();
}
void revalidate()
{
	chart.getShapeContainer().revalidate();
}

/** utility functions */
public void storeUndo(ObjectOutputStream p_outStr) throws IOException
{
}
/**
 * Subclasses that need undo state must override both hooks in step.
 */
public void restoreUndo(ObjectInputStream p_inpStr) throws ClassNotFoundException, IOException
{
}
}
