/*
 * Tabbed property dialog for a chart, built like ChartPropertySheet. The chart gets a wait cursor
 * until the dialog is shown, and button labels come from UI items 1 and 2. While chartSize is set,
 * the preferred size has a floor of 600 by 400. On OK it re-lays-out and repaints the shape
 * container and may fire a change event.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICPropertySheetTabbed;
import com.briviVex.gui.shapes.ICShapeContainer;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;

class ChartPropertySheetTabbed extends ICPropertySheetTabbed implements CHTConstant
{
	ICShapeContainer shapeContainer;

	ICShapeChart chart;
	ChartGlobalData globals;

	boolean chartSize =true;
	boolean fireEvents=true;

ChartPropertySheetTabbed(Frame pframe,ICShapeChart p_chart)
{
	super(pframe,p_chart.globals.envGfx,p_chart.globals.uiManager);
	this.shapeContainer = p_chart.getShapeContainer();
	this.chart = p_chart;
	this.globals = p_chart.globals;

	shapeContainer.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	setResizable(false);

	buttonOK.setText(uiManager.listItems.get(1).text);
	buttonCancel.setText(uiManager.listItems.get(2).text);
	uiManager.applyItem(1,buttonOK);
	uiManager.applyItem(2,buttonCancel);

	BorderLayout layout = (BorderLayout)getLayout();
	layout.setHgap(5);
	layout.setVgap(5);
}
public Dimension getPreferredSize()
{
	Dimension size = super.getPreferredSize();
	// Each dimension is raised to its floor on its own; for example, 450 by 520 becomes 600 by
	// 520.
	if(chartSize)
	{
		return new Dimension(Math.max(600,size.width),Math.max(400,size.height));
	}
	return new Dimension(size.width,size.height);
}
public void setVisible(boolean bval)
{
	super.setVisible(bval);
	if(bval)
	{
		shapeContainer.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
public boolean processOKAction()
{
	// The superclass result is ignored; the container is invalidated, revalidated and repainted,
	// and true is always returned.
	super.processOKAction();
	shapeContainer.invalidate();
	shapeContainer.revalidate();
	shapeContainer.repaint();

	if(fireEvents)
	{
		chart.fireChangeDataEvent();
	}
	return true;
}
}
