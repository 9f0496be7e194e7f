/*
 * Paints horizontal bar series, where the x axis carries values and the y axis carries categories.
 * It also hit-tests them and reports the points that outline them. For each category,
 * toClusteredInsets gives the bar's vertical band. The chart type then sets the horizontal span:
 * clustered bars start at the axis crossing value, and stacked bars start at a running
 * per-category total that is written back after each bar. paintContext uses the operation bits to
 * choose between a foreground pass, a paint pass and a hit-test pass. It shares the stack vectors,
 * drop lines, series lines and error bars with the series and its axes group.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.math.ICVector2D;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

class ChartSeriesBarPaint extends ChartSeriesPaint
	{
	/**
	 * The stacked and 100% stacked types pass mode 2 or 3 to initHorizontal, and every other type
	 * passes 0; the remaining arguments are the same in each case.
	 */
	void init(CHTSeries series, boolean reset)
		{
		switch (series.charttype)
			{
			// stacked
			case CT_BAR_STACKED:
				initHorizontal(series, 2, false, true, reset);
				break;

			// stacked 100%
			case CT_BAR_STACKED100:
				initHorizontal(series, 3, false, true, reset);
				break;

			default:
				initHorizontal(series, 0, false, true, reset);
				break;
			}
		}

	void paintContext(
		ICGraphics g,
		ICGfxEnvironment gfxEnv,
		ICShapeChart chart,
		CHTSeries series,
		ICInsets psIns,
		int operation,
		Point ms)
		{
		// Notes :
		//     "x" axis is the value axis
		//     "y" axis is the category axis

		CHTAxesGroup aG = chart.axesGroups[series.axesgroup];
		CHTAxis axH = aG.axes[0];
		CHTAxis axV = aG.axes[1];
		ICInsets bIns = new ICInsets();
		// Per-category totals, read only by the 100% stacked case to turn a value into a
		// percentage.
		ICVectorDouble vP = series.getValueSums();
		double valP = 0;
		int mxP = series.getCategoryCount();
		int clstSer, clstIndex;
		int sp = 0;
		int c1;
		Point m = new Point();

		// The number of series of this chart type in the group, and this series' position among
		// them, size and place its band within each category.
		clstSer = aG.getSeriesCountByType(series.charttype); 
		clstIndex = aG.getSeriesIndexByType(series.charttype, series.index);

		// The drop lines and X error bars are pointed at this series and group before anything in
		// the loop paints or hit-tests them.
		aG.dropLines.series = series;
		aG.dropLines.direction = 1;
		series.errorBarsX.axesGroup = aG;

		series.recalcAutoValueRanges(false);
		// Resets the running stacks to the crossing value; this must run before the loop reads
		// getValueLast, or bars would start from stale totals.
		initValueSums(series, axH.getCrossesAt(), mxP);

		for (c1 = 0; c1 < mxP; c1++)
			{
			ICDataCell dc = series.getCell(c1);
			boolean sym = dc.getDouble() >= 0.0;

			// Stack base for the positive or negative values
			ICVectorDouble vPStack = series.getValueLast(sym);

			// Sets only top and bottom; the switch below fills in left and right.
			toClusteredInsets(aG, axV, gfxEnv, bIns, clstSer, clstIndex, c1);

			switch (series.charttype)
				{
				case CT_BAR_CLUSTERED:
				case CT_MULTICOLOR_BAR_ALL:
				case CT_MULTICOLOR_BAR_LAST:
					// for negative values, the left maybe should still be pegged to the minimum of the vertical axis !
					valP = dc.getDouble();
					// A negative value scales to the left of the crossing, so right is less than
					// left; paintMultiColorBar normalizes this before clipping.
					bIns.left = axH.axis2D.scale(axH.getCrossesAt());
					bIns.right = axH.axis2D.scale(valP);

					break;

				case CT_BAR_STACKED:
					valP = dc.getDouble();
					bIns.left = axH.axis2D.scale(vPStack.getAt(c1));
					bIns.right = axH.axis2D.scale(vPStack.getAt(c1) + valP);

					// Stores the new total so that bars drawn later at this category, from the
					// same sign's stack, begin where this one ends.
					vPStack.setAt(c1, vPStack.getAt(c1) + valP);
					break;
					
				case CT_BAR_STACKED100:
					// Example: a cell of 30 in a category summing to 120 gives 25, so the bar runs
					// from the stack total to the total plus 25 on the percent scale.
					valP = dc.getDouble() / vP.getAt(c1) * 100.0;

					bIns.left = axH.axis2D.scale(vPStack.getAt(c1));
					bIns.right = axH.axis2D.scale(vPStack.getAt(c1) + valP);

					vPStack.setAt(c1, vPStack.getAt(c1) + valP);
					break;

				default:
					break;
				}

			// The error bar is anchored at the bar's vertical center; for 100% stacked bars valP
			// is the percentage, not the raw value.
			if (series.hasErrorBars)
				series.errorBarsX.setData(
					psIns,
					valP,
					bIns.top + ((bIns.bottom - bIns.top) / 2),
					c1);
			
			// operation bits: 2 = foreground (labels, error bars), 4 = paint, otherwise hit testing
			if ((operation & 2) > 0)
				{
				// Data labels are drawn only for non-empty cells whose bar lies wholly inside the
				// plot rectangle.
				if (dc.getMode() != 0)
					{	
					if (bIns.left >= psIns.left 
						&& bIns.right <= psIns.right
						&& bIns.top >= psIns.top 
						&& bIns.bottom <= psIns.bottom)					
						{
						series.paintDataLabel(g, bIns, operation, c1, ms);
						}	
					
					// Stacked error bars are painted in this foreground pass, while clustered ones
					// are painted after the bar at the end of the paint branch.
					if (series.hasErrorBars
						&& (series.isStacked() || series.isStacked100())
						&& (operation & 4) > 0)
						series.errorBarsX.paint(g);
					}
				}
			else
				{
				// Skipping an empty cell leaves sp and m.y unchanged, so the next series line
				// joins the last non-empty bar.
				if (dc.getMode() == 0)
					continue;

				if ((operation & 4) > 0)
					{
					series.selectionSeries.add(new Point(bIns.getCenterX(), bIns.getCenterY()));
					series.toSelectionPoint(c1, bIns, series.isChartTypeOf(CT_BAR_CLUSTERED, CT_BAR_STACKED100) ? (dc.getDouble() >= 0.0 ? 10 : 8) : 0);

					// A multicolor bar is filled band by band from its value ranges and then
					// outlined with no fill; every other type gets one stroked fill.
					if (series.isChartTypeOf(CT_MULTICOLOR_BAR_ALL))			
						{
						paintMultiColorBar(g, chart, series, psIns, bIns, dc.getDouble(), c1);
						g.use(series.getBorderInternal(c1).stroke, ICGraphics.PAINT_NULL);
						g.drawRect(bIns);
						}
					else			
						{
						g.use(series.getBorderInternal(c1).stroke, series.getInteriorInternal(dc.getDouble(), c1).paint);
						g.fillRect(bIns);
						}
											
					// The series line runs from the previous bar's stored point to this bar's
					// leading corner, so it is skipped for the first category, and in this paint
					// pass for clustered bars.
					if (c1 > 0 && aG.hasSeriesLines && series.charttype != CT_BAR_CLUSTERED)						
						{
						aG.seriesLines.paint(g, 
							m.y, sp, 
							bIns.left,
							axV.getReversePlotOrder() ? bIns.bottom : bIns.top);

						if (chart.getSelection() == 18)
							aG.seriesLines.getSelectionPt(m.y, sp, 									
								bIns.left,
								axV.getReversePlotOrder() ? bIns.bottom : bIns.top);
						}

					if (series.hasErrorBars && series.charttype == CT_BAR_CLUSTERED)
						series.errorBarsX.paint(g);
					}
				else
					{
					// Hits select a single point when bit 0x10 is set, or when this series was the
					// last selection with code 8; otherwise a hit selects the whole series.
					if (((operation & 0x10) > 0)									
						|| chart.selectionIndexSeriesOld == series.index && chart.getSelectionLast() == 8)
						{
						if (bIns.contains(ms))
							chart.selectPoint(series.index, c1);
						}
					else
						{
						if (bIns.contains(ms))
							{
							chart.selectSeries(series.index);
							}								
						}

					// A hit on a series line switches the chart selection to code 18 and records
					// the axes group, so that the paint pass can fetch the line's selection
					// points.
					if (c1 > 0 && aG.hasSeriesLines)
						{
						aG.seriesLines.getSelectionPt(m.y, sp, 													
							bIns.left,
							axV.getReversePlotOrder() ? bIns.bottom : bIns.top);

						if (aG.seriesLines.isHit(m.y, sp, 
								bIns.left,
								axV.getReversePlotOrder() ? bIns.bottom : bIns.top,
								ms))
							{
							chart.select(18, false);
							chart.selectionIndexAxesGroup = series.axesgroup;
							}
						}
					}									
				
				// Remembers this bar's trailing edge (depending on the plot order) and its left as
				// the start of the next series line segment.
				sp = aG.axes[1].getReversePlotOrder() ? bIns.top : bIns.bottom;
				m.y = bIns.left;
				}

			// Error bars are hit-tested only when both bit 8 and bit 2 are set.
			if (series.hasErrorBars && ((operation & 8) > 0) && ((operation & 2) > 0))
				series.errorBarsX.isHit(ms);			
			}
		}

	/**
	 * Repeats paintContext's bar geometry, adding the four corners of each bar only when this
	 * series is the chart's target series.
	 */
	void getContextPts(
		ICGfxEnvironment gfxEnv,
		CHTSeries series,
		ICInsets psIns,
		ICVectorPoint v)
		{
		// Notes :
		//     "x" axis is the value axis
		//     "y" axis is the category axis

		CHTAxesGroup aG = series.chart.axesGroups[series.axesgroup];
		CHTAxis axH = aG.axes[0];
		CHTAxis axV = aG.axes[1];
		ICInsets bIns = new ICInsets();
		ICVectorDouble vP = series.getValueSums();
		double valP = 0;
		int mxP = series.getCategoryCount();
		int c1;
		int clstSer, clstIndex;

		clstSer = aG.getSeriesCountByType(series.charttype); 
		clstIndex = aG.getSeriesIndexByType(series.charttype, series.index);

		// The stacks are still reset and advanced when this series is not the target, so later
		// series in the same stack line up.
		initValueSums(series, axH.getCrossesAt(), mxP);
		
		for (c1 = 0; c1 < mxP; c1++)
			{
			ICDataCell dc = series.getCell(c1);
			boolean sym = dc.getDouble() >= 0.0;

			// Stack base for the positive or negative values
			ICVectorDouble vPStack = series.getValueLast(sym);
			double s100 = 0;

			toClusteredInsets(aG, axV, gfxEnv, bIns, clstSer, clstIndex, c1);

			switch (series.charttype)
				{
				case CT_BAR_CLUSTERED:
				case CT_MULTICOLOR_BAR_ALL:
				case CT_MULTICOLOR_BAR_LAST:
					valP = dc.getDouble();
					bIns.left = axH.axis2D.scale(axH.getCrossesAt());
					bIns.right = axH.axis2D.scale(valP);
					break;

				case CT_BAR_STACKED:
					valP = dc.getDouble();
					bIns.left = axH.axis2D.scale(vPStack.getAt(c1));
					bIns.right = axH.axis2D.scale(vPStack.getAt(c1) + valP);

					vPStack.setAt(c1, vPStack.getAt(c1) + valP);
					break;
					
				case CT_BAR_STACKED100:
					valP = dc.getDouble();
					// Example: a value of 15 in a category totalling 60 gives s100 = 25.
					s100 = (valP / (vP.getAt(c1)) * 100.0);

					bIns.left = axH.axis2D.scale(vPStack.getAt(c1));
					bIns.right = axH.axis2D.scale(vPStack.getAt(c1) + s100);

					vPStack.setAt(c1, vPStack.getAt(c1) + s100);
					break;

				default:
					break;
				}
																	
			if (series.chart.indexObjectPointsSeries == series.index)
				{
				v.add(new Point(bIns.left, bIns.top));				
				v.add(new Point(bIns.right, bIns.top));				
				v.add(new Point(bIns.left, bIns.bottom));				
				v.add(new Point(bIns.right, bIns.bottom));				
				}
			}
		}

	/**
	 * px is set to ms.x and never changed, so dist1 is just the vertical gap between the mouse and
	 * each category band's center. Example: a mouse at y 200 with band centers at 180 and 230
	 * picks the first, at distance 20.
	 */
	void getNearestPoint(CHTSeries series,
		ICGfxEnvironment gfxEnv,
		ICInsets psIns,
		ChartSeriesPaint.NearestPointInfo nearestPt,
		Point ms)
		{
		CHTAxesGroup aG = series.chart.axesGroups[series.axesgroup];
		CHTAxis axX = aG.axes[0]; 
		CHTAxis axY = aG.axes[1];

		ICInsets ip = new ICInsets();		
		int clstSer, clstIndex;
		clstSer = aG.getSeriesCountByType(series.charttype); 
		clstIndex = aG.getSeriesIndexByType(series.charttype, series.index);

		int mxP = series.getCategoryCount();
		double dist = nearestPt.distance;
		int px = ms.x;
		int py = ms.y;

		// Loop through all the points
		for (int c1 = 0; c1 < mxP; c1++)
			{
			toClusteredInsets(aG, axY, gfxEnv, ip, clstSer, clstIndex, c1);
			
			py = ip.getCenterY();

			double dist1 = ICVector2D.getAmount(ms.x - px, ms.y - py);
			
			// Only a strictly smaller distance replaces the incoming best, so an earlier series
			// wins ties; the best distance found is written back after the loop.
			if (dist1 < dist)
				{
				dist = dist1;

				nearestPt.indexSeries = (short)series.index;
				nearestPt.indexPoint = (short)c1;
				}
			}

			nearestPt.distance = dist;	
		}

	/**
	 * Splits a bar into the horizontal pieces covered by each value range. Example: a bar from 50
	 * to 200 and a range scaling to 120..300 paint 120..200, while a range scaling to 10..40
	 * clamps to 50..50 and is skipped.
	 */
	static void paintMultiColorBar(ICGraphics g,
		ICShapeChart chart,
		CHTSeries series, 
		ICInsets psIns,
		ICInsets bIns,
		double v,
		int pIndex)
		{		
		CHTAxesGroup aG = chart.axesGroups[series.axesgroup];
		CHTAxis axH = aG.axes[0];
		CHTAxis axV = aG.axes[1];
		CHTSeriesValueRange vR = null;
		ICInsets bS = new ICInsets(0, 0, 0, 0);
		int i, i1, i2;
		// Left must not exceed right, or the clamps below would collapse every piece.
		bIns.normalize();
		bS.set(bIns);

		for (i = 0; i < series.valueRanges.getCount(); i++)
			{
			vR = series.valueRanges.item(i);
			if (vR == null) continue;

			i1 = axH.axis2D.scale(Math.min(vR.valueFrom, vR.valueTo));
			i2 = axH.axis2D.scale(Math.max(vR.valueFrom, vR.valueTo));

			bS.left = Math.min(bIns.right, Math.max(bIns.left, Math.min(i1, i2)));
			bS.right = Math.min(bIns.right, Math.max(bIns.left, Math.max(i1, i2)));

			if (bS.left == bS.right)
				continue;
			
			// A range whose from is below its to uses its own paint; a reversed range is painted
			// with the series interior.
			if (vR.valueFrom < vR.valueTo)
				vR.paint(g, bS);
			else
				{
				vR.paint(g, bS, series.getInteriorInternal(pIndex));
				}
			}
		}

	static void toClusteredInsets(CHTAxesGroup aG,
		CHTAxis aV,
		ICGfxEnvironment gEnv,
		ICInsets bIns,
		int cS,
		int clstIndex,
		int c1)
		{
		int b1 = aV.axis2D.scale(c1);
		int b2 = aV.axis2D.scale(c1 + 0.5);
		int b3 = aV.axis2D.scale(c1 - 0.5);
		// Example: a category span of 100 px, cS = 2 and gapWidth 150 give b = 100 / 3.5 = 28.
		int b = Math.abs((int)((b3 - b2) / (cS + (aG.gapWidth / 100.0))));

		if (aG.overlap != 0 && cS > 0)		
			{
			// With overlap 50 and the same inputs, the divisor becomes 3 and b = 33. Index 0 spans
			// b1-24..b1+9 and index 1 spans b1-8..b1+25, so the bars share about half their
			// height.
			b = Math.abs((int)((b3 - b2) / (cS + (aG.gapWidth / 100.0) - (((double)cS - 1) * aG.overlap / 100.0))));		
			bIns.top = b1;
			// Shift each series by its share of the non-overlapping width
			bIns.top += (int)((clstIndex - ((double)(cS-1) / 2.0)) * b * ((100.0 - (double)aG.overlap)/100.0));			
			bIns.top -= b / 2;					

			// Keeps the band from starting before the category edge at c1 + 0.5 when the axis sits
			// between categories in normal plot order.
			if (aV.getAxisBetweenCategories() && !aV.getReversePlotOrder() && bIns.top < b2)
				bIns.top = b2;
							
			bIns.bottom = bIns.top + b;					
			}
		else
			{
			// Example, with b = 28 and cS = 2: index 0 spans b1-28 to b1 minus one logical unit,
			// and index 1 starts at b1. The max keeps every band at least one unit tall.
			bIns.top = b1 + (int)(((double)clstIndex - ((double)cS / 2.0)) * b);
			bIns.bottom =  Math.max(b1 + (int)((clstIndex + 1 - ((double)cS / 2.0)) * b) - gEnv.toLog(1), bIns.top + gEnv.toLog(1));				
			}
		}
	}
