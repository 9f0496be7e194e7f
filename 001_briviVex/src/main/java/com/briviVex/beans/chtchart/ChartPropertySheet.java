/*
 * Property dialog for a chart. It shows a wait cursor on the chart until the dialog becomes
 * visible. It moves the OK/Cancel panel into a flow panel on the east side and labels the buttons
 * from UI items 1 and 2. On OK it re-lays-out and repaints the chart container and, unless
 * fireEvents is cleared, fires a data-change event.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.dialog.ICPropertySheet;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JPanel;

class ChartPropertySheet extends ICPropertySheet
{
	ICShapeChart chart;
	ChartGlobalData globals;

	boolean chartSize =true;
	boolean fireEvents=true;

ChartPropertySheet(Frame pframe,ICShapeChart p_chart)
{
	super(pframe,p_chart.globals.envGfx,p_chart.globals.uiManager);
	this.chart = p_chart;
	this.globals = p_chart.globals;

	// Cleared in setVisible(true); if the dialog is never shown, the chart keeps the wait cursor.
	p_chart.getShapeContainer().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	setResizable(false);
	
	panelButton.setLayout(new GridLayout(2,2,10,10));

	JPanel panelFlow = new JPanel();
	panelFlow.setLayout(new FlowLayout());
	// Wrapping the button grid in a FlowLayout keeps the buttons at their preferred size instead
	// of stretching them over the east edge.
	panelFlow.add(panelButton);

	getContentPane().remove(panelButton);
	getContentPane().add("East",panelFlow);

	buttonOK.setText(uiManager.listItems.get(1).text);
	buttonCancel.setText(uiManager.listItems.get(2).text);
	uiManager.applyItem(1,buttonOK);
	uiManager.applyItem(2,buttonCancel);

	/** resize button panel */
	BorderLayout layout = (BorderLayout)getContentPane().getLayout();
	layout.setHgap(10);
	layout.setVgap(10);
}
public void setVisible(boolean bval)
{
	super.setVisible(bval);
	if(bval)
	{
		chart.getShapeContainer().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
public boolean processOKAction()
{
	// Returns true even if the superclass handling reports otherwise, after invalidate, revalidate
	// and repaint in that order.
	super.processOKAction();
	chart.getShapeContainer().invalidate();
	chart.getShapeContainer().revalidate();
	chart.getShapeContainer().repaint();

	if(fireEvents)
	{
		chart.fireChangeDataEvent();
	}
	return true;
}
}
