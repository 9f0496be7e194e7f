package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartErrorBars;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;
import com.briviVex.util.ICVectorDouble;

import java.awt.Point;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The error bars of one direction of a series (direction 0: X, drawn across; 1: Y, drawn along
 * the value axis). The type picks the error amount: 0 a fixed value, 1 a percentage of the
 * value, 2 a number of standard deviations of the series, 3 the standard error, 4 separate plus
 * and minus amounts. The style picks the bars drawn: 0 both, 1 plus, 2 minus, 3 none. The end
 * style 0 draws a cap on each bar end, other values none. The paint classes hand over each point
 * with setData and then paint or hit test it.
 */
public class CHTErrorBars extends ChartObject
{
	CHTBorder border;
	CHTAxesGroup axesGroup;
	CHTSeries series;

	/**
	 * With these defaults the style is "none", so paint and isHit return at once until a style is
	 * set.
	 */
	int type = CT_ERRORBAR_TYPE_PERCENT;
	int style = CT_ERRORBAR_INCLUDE_NONE;
	int endStyle = CT_ERRORBAR_END_CAP;
	int direction = 1;

	/**
	 * The default amounts are 5 for a fixed value, 5 percent of the value, and 10 each for
	 * separate plus and minus amounts.
	 */
	double errorValue = 5.0;
	double errorValuePercent = 5.0;
	double errorValuePlus = 10.0;
	double errorValueMinus = 10.0;
	int countStdDev = 1;

	/**
	 * Values of the points handed over by setData, by index.
	 */
	private ICVectorDouble values = new ICVectorDouble();

	/**
	 * The point handed over last: its value, its position across the bar and its index.
	 */
	private double value;
	private int position;
	private int index;

	CHTErrorBars(ICShapeChart chart)
	{
		super(chart);
		border = new CHTBorder(chart);
	}

	public int getType() { return type; }
	public void setType(int type) { this.type = type; repaint(); }

	public int getStyle() { return style; }
	public void setStyle(int style) { this.style = style; repaint(); }

	void setDirection(int direction) { this.direction = direction; }

	public double getErrorValue() { return errorValue; }
	/**
	 * Unlike setType and setStyle, the amount setters do not repaint.
	 */
	public void setErrorValue(double v) { errorValue = v; }

	public double getErrorValuePercent() { return errorValuePercent; }
	public void setErrorValuePercent(double v) { errorValuePercent = v; }

	public double getErrorValuePlus() { return errorValuePlus; }
	public void setErrorValuePlus(double v) { errorValuePlus = v; }

	public double getErrorValueMinus() { return errorValueMinus; }
	public void setErrorValueMinus(double v) { errorValueMinus = v; }

	public int getErrorValueStdDev() { return countStdDev; }
	public void setErrorValueStdDev(int v) { countStdDev = v; }

	/**
	 * Hands over one point: its value, its position across the bar (logical units) and its index.
	 * The insets are the plot rectangle; null when only the error range is wanted.
	 */
	void setData(ICInsets ins, double value, int position, int index)
	{
		this.value = value;
		this.position = position;
		this.index = index;
		// values grows to hold the index, so points may be handed over in any index order.
		if (values.getSize() <= index)
			values.setSize(index + 1);
		values.setAt(index, value);
	}

	/**
	 * Standard deviation of the series values.
	 */
	private double getStdDev()
	{
		int n = series.getCategoryCount();
		// With fewer than two categories n - 1 would be zero, so the deviation is 0 instead.
		if (n < 2)
			return 0;
		double sum = 0, sum2 = 0;
		for (int i = 0; i < n; i++)
		{
			double v = series.getCell(i).getDouble();
			sum += v;
			sum2 += v * v;
		}
		// This is the sample variance from the sums, (sum2 - sum*sum/n) / (n - 1); max(0, ...)
		// keeps rounding from going negative. For values 2, 4 and 6: sum 12, sum2 56, (56 - 48) /
		// 2 = 4, so the deviation is 2.
		return Math.sqrt(Math.max(0, (sum2 - sum * sum / n) / (n - 1)));
	}

	private double getError(double v, boolean plus)
	{
		switch (type)
		{
			case CT_ERRORBAR_TYPE_FIXEDVALUE:
				return errorValue;
			case CT_ERRORBAR_TYPE_PERCENT:
				// The absolute value keeps the error non-negative. For example, -200 at 5 percent
				// gives 10, so the plus end stays above the minus end.
				return Math.abs(v) * errorValuePercent / 100.0;
			case CT_ERRORBAR_TYPE_STDEV:
				// This error is the same for every point and reads all cells of the series, not
				// only the points handed over.
				return getStdDev() * countStdDev;
			case CT_ERRORBAR_TYPE_STERROR:
				// The standard error is deviation / sqrt(n): a deviation of 2 over 4 categories
				// gives 1. Zero categories give 0.
				return series.getCategoryCount() == 0 ? 0 : getStdDev() / Math.sqrt(series.getCategoryCount());
			default:
				// Type 4 (separate amounts) and any unknown type use the plus or minus amount.
				return plus ? errorValuePlus : errorValueMinus;
		}
	}

	/**
	 * The value plus its error at the index.
	 */
	double getPositiveError(int index)
	{
		// An index never handed over falls back to the value of the last point handed over.
		double v = index < values.getSize() ? values.getAt(index) : value;
		return v + getError(v, true);
	}

	/**
	 * The value minus its error at the index.
	 */
	double getNegativeError(int index)
	{
		double v = index < values.getSize() ? values.getAt(index) : value;
		return v - getError(v, false);
	}

	/**
	 * The axis the values are scaled on: Y bars and the X bars of XY charts use the value axis of
	 * their direction, X bars of other (horizontal) charts the value axis.
	 */
	private CHTAxis getValueAxis()
	{
		// Only XY charts have a value axis in X. X bars of other charts scale on the same axis as
		// Y bars.
		if (direction == 0 && chart.groupDirection.isMemberOfGroup(series.charttype, "XY"))
			return axesGroup.axes[0];
		return axesGroup.axes[1];
	}

	/**
	 * Returns the bar ends of the last point: plus end, value, minus end (logical units along
	 * the value direction).
	 */
	private int[] getBarEnds()
	{
		CHTAxis axis = getValueAxis();
		// A minus-only bar puts its plus end on the value, and a plus-only bar puts its minus end
		// there, so the bar runs one way from the value.
		int plus = axis.axis2D.scale(style == CT_ERRORBAR_INCLUDE_MINUSVALUES ? value : getPositiveError(index));
		int minus = axis.axis2D.scale(style == CT_ERRORBAR_INCLUDE_PLUSVALUES ? value : getNegativeError(index));
		// ends[0] is the plus end and ends[1] the minus end; paint and isHit rely on this order.
		return new int[] { plus, minus };
	}

	private void drawAlong(ICGraphics g, int from, int to)
	{
		if (direction == 0)
			g.drawLine(from, position, to, position);
		else
			g.drawLine(position, from, position, to);
	}

	private void drawCap(ICGraphics g, int at)
	{
		// The cap is a cross stroke reaching toLog(3) to each side of the bar.
		int half = chart.getShapeContainer().toLog(3);
		if (direction == 0)
			g.drawLine(at, position - half, at, position + half);
		else
			g.drawLine(position - half, at, position + half, at);
	}

	/**
	 * Paints the error bar of the point handed over last.
	 */
	void paint(ICGraphics g)
	{
		if (style == CT_ERRORBAR_INCLUDE_NONE)
			return;
		int[] ends = getBarEnds();
		g.use(border.stroke);
		drawAlong(g, ends[0], ends[1]);
		if (endStyle == CT_ERRORBAR_END_CAP)
		{
			// An end that sits on the value gets no cap.
			if (style != CT_ERRORBAR_INCLUDE_MINUSVALUES)
				drawCap(g, ends[0]);
			if (style != CT_ERRORBAR_INCLUDE_PLUSVALUES)
				drawCap(g, ends[1]);
		}
	}

	/**
	 * Hit test on the error bar of the point handed over last; a hit selects the bars (19 for X,
	 * 20 for Y) of the series.
	 */
	boolean isHit(Point pt)
	{
		if (style == CT_ERRORBAR_INCLUDE_NONE)
			return false;
		int[] ends = getBarEnds();
		int tolerance = chart.getShapeContainer().toLog(2);
		int along = direction == 0 ? pt.x : pt.y;
		int across = direction == 0 ? pt.y : pt.x;
		// Unlike drop lines, the tolerance also reaches past both ends, so a click just beyond a
		// cap still hits.
		boolean hit = Math.abs(across - position) <= tolerance
			&& along >= Math.min(ends[0], ends[1]) - tolerance && along <= Math.max(ends[0], ends[1]) + tolerance;
		if (hit)
		{
			chart.select(direction == 0 ? CT_ERRORBARX : CT_ERRORBARY);
			// The series index lets showDlg open errorBarsX or errorBarsY of this series.
			chart.selectionIndexSeries = series.index;
		}
		return hit;
	}

	void getExchangeData(ExchangeChartErrorBars e)
	{
		border.getExchangeData(e.border);
		e.errorValue = errorValue;
		e.errorValuePercent = errorValuePercent;
		e.errorValuePlus = errorValuePlus;
		e.errorValueMinus = errorValueMinus;
		e.type = type;
		e.style = style;
		e.endStyle = endStyle;
		e.countStdDev = countStdDev;
	}

	void setExchangeData(ExchangeChartErrorBars e) throws IllegalArgumentException
	{
		border.setExchangeData(e.border);
		errorValue = e.errorValue;
		errorValuePercent = e.errorValuePercent;
		errorValuePlus = e.errorValuePlus;
		errorValueMinus = e.errorValueMinus;
		type = e.type;
		style = e.style;
		endStyle = e.endStyle;
		countStdDev = e.countStdDev;
	}

	@Override
	public void storeUndo(ObjectOutputStream out) throws IOException
	{
		border.storeUndo(out);
		// This write order must match the read order in restoreUndo, with the border first in
		// both.
		out.writeInt(type);
		out.writeInt(style);
		out.writeInt(endStyle);
		out.writeInt(countStdDev);
		out.writeDouble(errorValue);
		out.writeDouble(errorValuePercent);
		out.writeDouble(errorValuePlus);
		out.writeDouble(errorValueMinus);
	}

	@Override
	public void restoreUndo(ObjectInputStream in) throws ClassNotFoundException, IOException
	{
		border.restoreUndo(in);
		type = in.readInt();
		style = in.readInt();
		endStyle = in.readInt();
		countStdDev = in.readInt();
		errorValue = in.readDouble();
		errorValuePercent = in.readDouble();
		errorValuePlus = in.readDouble();
		errorValueMinus = in.readDouble();
	}

	public void read(ICRecordInputStream inp) throws IOException
	{
		// Fields are read in the order write puts them. The border follows as its own record after
		// closeRecord.
		inp.openRecord(24592);
		type = inp.readInt();
		style = inp.readInt();
		endStyle = inp.readInt();
		countStdDev = inp.readInt();
		errorValue = inp.readDouble();
		errorValuePercent = inp.readDouble();
		errorValuePlus = inp.readDouble();
		errorValueMinus = inp.readDouble();
		inp.closeRecord();
		border.read(inp);
	}

	public void write(ICRecordOutputStream out) throws IOException
	{
		// The record length is 48: four ints at 4 bytes plus four doubles at 8 bytes (16 + 32).
		out.openRecord(24592, 48);
		out.writeInt(type);
		out.writeInt(style);
		out.writeInt(endStyle);
		out.writeInt(countStdDev);
		out.writeDouble(errorValue);
		out.writeDouble(errorValuePercent);
		out.writeDouble(errorValuePlus);
		out.writeDouble(errorValueMinus);
		out.closeRecord();
		border.write(out);
	}
}
