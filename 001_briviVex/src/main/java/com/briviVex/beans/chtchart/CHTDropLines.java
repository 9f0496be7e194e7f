package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartDropLines;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;

import java.awt.Point;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Drop lines: one line per category from the highest value held by the base class down to the
 * category side of the plot rectangle. Direction 1 puts the categories on axis 0 and drops the
 * lines vertically to the bottom; direction 0 puts them on axis 1 and drops them horizontally to
 * the left side, like CHTHiLoLines.
 */
public class CHTDropLines extends ChartObjectMinMax
{
	CHTBorder border;
	CHTAxesGroup axesGroup;
	CHTSeries series;

	int direction = 1;

	CHTDropLines(ICShapeChart chart)
	{
		super(chart);
		border = new CHTBorder(chart);
	}

	public boolean getVisible()
	{
		return axesGroup.hasDropLines;
	}

	public void setVisible(boolean visible)
	{
		axesGroup.hasDropLines = visible;
		repaint();
	}

	public CHTBorder getBorder()
	{
		return border;
	}

	/**
	 * The two ends of the drop line of a category: the value end first.
	 */
	private Point[] getLine(ICInsets inset, int x)
	{
		// Direction 0 swaps the axes. Categories sit on axis 1 and values on axis 0, so the line
		// runs horizontally.
		CHTAxis category = direction == 0 ? axesGroup.axes[1] : axesGroup.axes[0];
		CHTAxis values = direction == 0 ? axesGroup.axes[0] : axesGroup.axes[1];
		int pos = category.axis2D.scale(x);
		// The value end lies at the highest value the base class holds for this category.
		int val = values.axis2D.scale(valueMax.getAt(x));
		if (direction == 0)
			return new Point[] { new Point(val, pos), new Point(inset.left, pos) };
		// Both ends share the category coordinate pos. The line runs from the value to the bottom
		// edge (direction 1) or the left edge (direction 0) of the plot.
		return new Point[] { new Point(pos, val), new Point(pos, inset.bottom) };
	}

	void paint(ICGraphics g, ICInsets inset, int x)
	{
		// Categories past the end of valueMax have no drop line. paint, getSelectionPt and isHit
		// all skip them the same way.
		if (x >= valueMax.getSize())
			return;
		Point[] line = getLine(inset, x);
		g.use(border.stroke);
		g.drawLine(line[0], line[1]);
	}

	void getSelectionPt(ICInsets inset, int x)
	{
		if (x >= valueMax.getSize())
			return;
		Point[] line = getLine(inset, x);
		chart.m_SelDropLinesPt.add(line[0]);
		chart.m_SelDropLinesPt.add(line[1]);
	}

	/**
	 * A hit selects the drop lines (17) of the axes group when select is set.
	 */
	boolean isHit(ICInsets inset, int x, Point pt, boolean select)
	{
		if (x >= valueMax.getSize())
			return false;
		Point[] line = getLine(inset, x);
		// The tolerance of toLog(2) applies only across the line. Along it, the point must lie
		// between the two ends.
		int tolerance = chart.getShapeContainer().toLog(2);
		boolean hit;
		if (direction == 0)
			hit = Math.abs(pt.y - line[0].y) <= tolerance
				&& pt.x >= Math.min(line[0].x, line[1].x) && pt.x <= Math.max(line[0].x, line[1].x);
		else
			hit = Math.abs(pt.x - line[0].x) <= tolerance
				&& pt.y >= Math.min(line[0].y, line[1].y) && pt.y <= Math.max(line[0].y, line[1].y);
		if (hit && select)
		{
			// Recording the axes group lets showDlg open the drop lines of this group.
			chart.select(17);
			chart.selectionIndexAxesGroup = axesGroup.axesgroup;
		}
		return hit;
	}

	void getExchangeData(ExchangeChartDropLines dropLines)
	{
		border.getExchangeData(dropLines.border);
	}

	void setExchangeData(ExchangeChartDropLines dropLines) throws IllegalArgumentException
	{
		border.setExchangeData(dropLines.border);
	}

	@Override
	public void storeUndo(ObjectOutputStream out) throws IOException
	{
		// Only the border is stored, and restoreUndo reads back that one entry, so the two must
		// change together.
		border.storeUndo(out);
	}

	@Override
	public void restoreUndo(ObjectInputStream in) throws ClassNotFoundException, IOException
	{
		border.restoreUndo(in);
	}
}
