/*
 * Draws, for each category, a high-low line between the minimum and maximum values that
 * ChartObjectMinMax holds, on the axes of one axes group. Visibility is a flag on that group, so
 * axesGroup must be assigned before any accessor or drawing method runs. direction decides which
 * axis places the category and which one scales the values. paint draws a line and, while these
 * lines are selected, records its end points, and isHit selects them when a point falls on a line.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartHiLoLines;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;

import java.awt.Insets;
import java.awt.Point;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTHiLoLines extends ChartObjectMinMax
{
    CHTBorder border;
    CHTAxesGroup axesGroup;
    CHTSeries series;
    
    /**
     * 0 means axes[1] places the category and axes[0] scales the values, which draws horizontal
     * lines; any other value swaps the two roles.
     */
    int direction = 0;

    CHTHiLoLines(ICShapeChart chart)
	{
		super(chart);
	    border = new CHTBorder(chart);
	}

	public boolean getVisible()
	{
		return axesGroup.hasHighLowLines;
	}
	
	public void setVisible(boolean visible)
	{
		axesGroup.hasHighLowLines = visible;
		repaint();
	}
	
	public CHTBorder getBorder()
	{
		return border;
	}

	/**
	 * Deleting only clears the axes group's flag, so the object stays and can be shown again.
	 */
	public void delete()
    {
    	setVisible(false);
    }
	
	void paint(ICGraphics g, Insets inset, int x)
	{
		CHTAxis y;
		CHTAxis xFixed;
		switch (direction)
		{
			case 0:
				y = axesGroup.axes[1];
				xFixed = axesGroup.axes[0];
				break;
			default:
				y = axesGroup.axes[0];
				xFixed = axesGroup.axes[1];
				break;
		}
		// xLog is where category x sits on the placing axis. Both end points share it and differ
		// only in the scaled min and max.
		int xLog = y.axis2D.scale(x);
		g.use(border.stroke);
		switch (direction)
		{
			case 0:
				g.drawLine(xFixed.axis2D.scale(valueMin.getAt(x)), xLog, xFixed.axis2D.scale(valueMax.getAt(x)), xLog);
				break;
			default:
				g.drawLine(xLog, xFixed.axis2D.scale(valueMin.getAt(x)), xLog, xFixed.axis2D.scale(valueMax.getAt(x)));
				break;
		}
		
		// 21 is the code that isHit passes to chart.select, so the points are gathered only while
		// these lines are the current selection.
		if (chart.getSelection() == 21)
			getSelectionPt(inset, x);
	}
	
	void getSelectionPt(Insets inset, int x)
	{
		CHTAxis y;
		CHTAxis xFixed;
		switch (direction)
		{
			case 0:
				y = axesGroup.axes[1];
				xFixed = axesGroup.axes[0];
				break;
			default:
				y = axesGroup.axes[0];
				xFixed = axesGroup.axes[1];
				break;
		}
		int xLog = y.axis2D.scale(x);
		switch (direction)
		{
			case 0:
				// Each category adds two points, min then max. This method only appends to the
				// chart's list and never clears it.
				chart.m_SelHiLoLinesPt.add(new Point(xFixed.axis2D.scale(valueMin.getAt(x)), xLog));
				chart.m_SelHiLoLinesPt.add(new Point(xFixed.axis2D.scale(valueMax.getAt(x)), xLog));
				break;
			default:
				chart.m_SelHiLoLinesPt.add(new Point(xLog, xFixed.axis2D.scale(valueMin.getAt(x))));
				chart.m_SelHiLoLinesPt.add(new Point(xLog, xFixed.axis2D.scale(valueMax.getAt(x))));
				break;
		}
	}
	
	boolean isHit(Insets inset, int x, Point pt)
	{
		int unused = 0;
		CHTAxis y;
		CHTAxis xFixed;
		switch (direction)
		{
			case 0:
				y = axesGroup.axes[1];
				xFixed = axesGroup.axes[0];
				break;
			default:
				y = axesGroup.axes[0];
				xFixed = axesGroup.axes[1];
				break;
		}
		int xLog = y.axis2D.scale(x);

		boolean hit = false;
		switch (direction)
		{
			case 0:
	    		// The hit test allows 2 device units across the line and needs the point to lie
	    		// between the scaled min and max, whichever of them scales to the larger coordinate.
	    		hit = ( Math.abs(pt.y - xLog) <= chart.getShapeContainer().toLog(2) &&
				        pt.x <= Math.max(xFixed.axis2D.scale(valueMin.getAt(x)), xFixed.axis2D.scale(valueMax.getAt(x))) &&
				        pt.x >= Math.min(xFixed.axis2D.scale(valueMin.getAt(x)), xFixed.axis2D.scale(valueMax.getAt(x))) );
				break;
			default:
	    		// This branch needs pt.y to lie between the scaled max and the scaled min in that
	    		// order. If min scales to 300 and max to 100, then y = 200 hits; if they scale the
	    		// other way round, no point passes.
	    		hit = ( Math.abs(pt.x - xLog) <= chart.getShapeContainer().toLog(2) &&
				        pt.y <= xFixed.axis2D.scale(valueMin.getAt(x)) && pt.y >= xFixed.axis2D.scale(valueMax.getAt(x)) );
				break;
		}

    	if (hit)
    	{
    		chart.select(21);
    		// The group index is stored with the selection so that it refers to this group's
    		// lines.
    		chart.selectionIndexAxesGroup = axesGroup.axesgroup;
    	}

		return hit;
	}
	
	void getExchangeData(ExchangeChartHiLoLines hiLoLines)
	{
		border.getExchangeData(hiLoLines.border);
	}

	void setExchangeData(ExchangeChartHiLoLines hiLoLines) throws IllegalArgumentException
	{
		border.setExchangeData(hiLoLines.border);
	}

	@Override
	public void storeUndo(ObjectOutputStream out) throws IOException
	{
		border.storeUndo(out);
	}

	@Override
	public void restoreUndo(ObjectInputStream in) throws ClassNotFoundException, IOException
	{
		border.restoreUndo(in);
	}

	public void read(ICRecordInputStream inp) throws IOException
	{
        inp.openRecord(24595);
   	    direction = inp.readInt();
        inp.closeRecord();
        // Values 0 to 2 are kept and anything else becomes 1. Only 0 is handled specially when
        // drawing, so 2 draws like 1.
        if (direction < 0 || direction > 2)
       		direction = 1;
        border.read(inp);
	}

	public void write(ICRecordOutputStream out) throws IOException
	{
        // The 4-byte body holds only the direction, and the border's record follows.
        out.openRecord(24595, 4);
        out.writeInt(direction);
        out.closeRecord();
        border.write(out);
	}
}
