/*
 * Paints bubble and portfolio series at their scaled x and y positions, with a radius taken from a
 * third data cell. It also hit-tests them and reports their bounding points. Each pass first finds
 * the largest radius value across all bubble-family series in the same axes group, so sizes
 * compare across series. The radius is then scaled to a fraction of the plot's smaller side. One
 * reusable circle shape is re-bounded for each bubble. paintContext uses the operation bits to
 * choose between a foreground pass for labels and error bars, a paint pass and a hit-test pass.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICConicCircleModel2D;
import com.briviVex.graphics.gfx2D.ICConicPiece2D;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.RangeD;

import java.awt.Point;

class ChartSeriesBubblePaint extends ChartSeriesPaint
	{
	/**
	 * With reset, the 3D effect flag follows the chart type. The two bubble types pass true as
	 * initXY's sixth argument, the portfolio types pass false, and any other type does nothing.
	 */
	void init(CHTSeries series, boolean reset)
		{
		if (reset)
			series.has3DEffect = series.charttype == CT_BUBBLE_3DEFFECT;

		switch (series.charttype)
			{
			case CT_BUBBLE:
				ChartSeriesPaint.initXY(series, false, false, 0, false, true, reset);
				break;

			case CT_BUBBLE_3DEFFECT:
				ChartSeriesPaint.initXY(series, false, false, 0, false, true, reset);
				break;

			case CT_PORTFOLIO_LEFTBOTTOM:
				ChartSeriesPaint.initXY(series, false, false, 0, false, false, reset);
				break;

			case CT_PORTFOLIO_RIGHTTOP:
				ChartSeriesPaint.initXY(series, false, false, 0, false, false, reset);
				break;

			case CT_PORTFOLIO_RIGHTBOTTOM:
				ChartSeriesPaint.initXY(series, false, false, 0, false, false, reset);
				break;				

			case CT_PORTFOLIO_LEFTOTP:
				ChartSeriesPaint.initXY(series, false, false, 0, false, false, reset);
				break;

			default:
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
		CHTAxesGroup aG = chart.axesGroups[series.axesgroup];
		CHTAxis axX = aG.axes[0]; 
		CHTAxis axY = aG.axes[1]; 
		ICInsets bIns = new ICInsets();
		Point m = new Point();
		int mxP = series.getCategoryCount();
		double r1 = 0, rS = Double.MIN_VALUE;
		int c1;

		series.errorBarsY.axesGroup = aG;
		series.errorBarsX.axesGroup = aG;

		// Example: a 600 x 480 plot gives 480 / 12 = 40 with integer division, and bubbleScale 100
		// leaves dS = 40.
		double dS = (double)(Math.min(psIns.right - psIns.left, psIns.bottom - psIns.top) / 12) * aG.bubbleScale / 100.0;
		ChartConic2D cn = new ChartConic2D(series, new ICConicCircleModel2D(), new ICInsets());
		cn.setClosed(true);
		cn.addPiece(new ICConicPiece2D(0, 360));

		ICDataCell dY, dX, dRdat;
		RangeD rD = new RangeD(Double.MAX_VALUE, Double.MIN_VALUE);

		// Find the max radius in the axes group
		for (c1 = 0; c1 < chart.series.length; c1++)
			{
			// rS starts at Double.MIN_VALUE, the smallest positive double, so with no positive
			// maximum in the group it stays below the threshold and no bubble is drawn.
			if (chart.series[c1] == null
				|| chart.series[c1].axesgroup != series.axesgroup 
				|| !chart.series[c1].isChartTypeOf(CT_BUBBLE, CT_PORTFOLIO_LEFTOTP))
				continue;

			chart.series[c1].getMinMax(rD, 2);

			rS = Math.max(rS, rD.max);
			}

		for (c1 = 0; c1 < mxP; c1++)
			{
			dX = series.getCellX(c1);			
			dY = series.getCell(c1);
			dRdat = series.getCellRadius(c1);
			boolean r1Pos = false;
			boolean doit = true;

			// A point is skipped if any of its x, y or radius cells has mode 0.
			if (dX.getMode() == 0 		|| dY.getMode() == 0 || dRdat.getMode() == 0) continue;

			// The size is based on the max value in each group, (not in each series).
			if (rS > 0.0000001)
				{
				// Example: with rS = 100 and dS = 40, a value of 25 gives radius 10 when
				// sizeRepresents is 0. Otherwise it gives sqrt(0.25 * 1600) = 20, since the pi
				// terms cancel and the area grows with the value.
				if (aG.sizeRepresents == 0)
					r1 = (int)((dRdat.getDouble() / rS) * dS);
				else
					r1 = (int)Math.sqrt(dRdat.getDouble() / rS * (dS * dS * Math.PI) / Math.PI);

				// A negative radius is drawn at its absolute size only if the group shows negative
				// bubbles, and r1Pos marks it; otherwise doit hides it.
				if (r1 < 0)
					{
					if (aG.showNegativeBubbles)
						{
						r1 = Math.abs(r1); doit = r1Pos = true;
						}
					else
						doit = false;
					}
				}
			else doit = false;

			m.y = axY.axis2D.scale(dY.getDouble());
			m.x = axX.axis2D.scale(dX.getDouble());

			int r1i = (int)r1;

			// operation bits: 2 = foreground (labels, error bars), 4 = paint, otherwise hit testing
			if ((operation & 2) > 0)
				{
				// This foreground branch does not check doit, so error bars and labels still
				// appear for bubbles that are not drawn; the label box is the bubble's bounding
				// square.
				series.errorBarsY.setData(psIns, dY.getDouble(), m.x, c1);
				series.errorBarsX.setData(psIns, dX.getDouble(), m.y, c1);

				if ((operation & 4) > 0)
					{
					series.errorBarsX.paint(g);
					series.errorBarsY.paint(g);
					}
				else if ((operation & 8) > 0)						
					{
					series.errorBarsY.isHit(ms);
					series.errorBarsX.isHit(ms);
					}

				if (m.x >= psIns.left
					&& m.x <= psIns.right
					&& m.y >= psIns.top
					&& m.y <= psIns.bottom)										
					series.paintDataLabel(g, new ICInsets(m.y - r1i, m.x - r1i, m.y + r1i, m.x + r1i), operation, c1, ms);
				}
			else
				{
				CHTBorder bLine = series.getBorderInternal(c1);
				CHTInterior bFill = series.getInteriorInternal(c1);

				// When doit is false, nothing happens in the paint or hit-test pass.
				if (doit)
					{
					if ((operation & 4) > 0)
						{
						series.selectionSeries.add(new Point(m));
						series.toSelectionPoint(c1, m);

						cn.setBounds(new ICInsets(m.y - r1i, m.x - r1i, m.y + r1i, m.x + r1i));
	
						// A solid 3D fill is copied and turned into a gradient, leaving the
						// series' own interior unchanged; a negative bubble uses color index 1,
						// otherwise an automatic color resolves to its computed index.
						if (series.has3DEffect && bFill.paint.style == CT_INTERIOR_STYLE_SOLID)
							{
							CHTInterior tFill = new CHTInterior(bFill);
							tFill.paint.style = CT_INTERIOR_STYLE_GRADIENT;
							tFill.paint.gradientType = 13;

							if (r1Pos)
								tFill.paint.colorIndex = 1;
							else
								tFill.paint.colorIndex = bFill.paint.colorIndex == CT_COLORINDEX_AUTOMATIC ? bFill.paint.colorIndexAutomatic : bFill.paint.colorIndex;

							cn.stroke = bLine.stroke;
							cn.paint = tFill.paint;
							cn.paint(g);
							}

						// Negative radius
						else if (r1Pos)
							{
							// Negative bubbles without the 3D effect use a fill and border built
							// from the chart, not the series' own formatting.
							CHTInterior bFill2 = new CHTInterior(chart);
							cn.stroke = new CHTBorder(chart).stroke;
							cn.paint = bFill2.paint;
							cn.paint(g);
							}
						else
							{
							cn.stroke = bLine.stroke;
							cn.paint = bFill.paint;
							cn.paint(g);
							}
						}
					else
						{
						// Hit testing uses the bubble's bounding square, so clicks just outside
						// the circle near its corners still count.
						bIns.set(m.y - r1i, m.x - r1i, m.y + r1i, m.x + r1i);

						if (((operation & 0x10) > 0)				
							|| chart.selectionIndexSeriesOld == series.index 
							&& chart.getSelectionLast() == 8)
							{
							if (bIns.contains(ms))
								chart.selectPoint(series.index, c1);
							}
						else
							{
							if (bIns.contains(ms))
								chart.selectSeries(series.index);
							}
						}
					}
				}
			}
		}

	/**
	 * Uses the same radius rules as paintContext, but adds the bounding corners of visible bubbles
	 * only when this series is the chart's target series.
	 */
	void getContextPts(
		ICGfxEnvironment gfxEnv,
		CHTSeries series,
		ICInsets psIns,
		ICVectorPoint v)
		{
		if (series.chart.indexObjectPointsSeries != series.index)
			return;
		
		CHTAxesGroup aG = series.chart.axesGroups[series.axesgroup];
		CHTAxis axX = aG.axes[0]; 
		CHTAxis axY = aG.axes[1]; 
		ICInsets bIns = new ICInsets();
		Point m = new Point();
		int mxP = series.getCategoryCount();
		double r1 = 0, rS = Double.MIN_VALUE;
		int c1;
		double dS = (double)(Math.min(psIns.right - psIns.left, psIns.bottom - psIns.top) / 12) * aG.bubbleScale / 100.0;
		ChartConic2D cn = new ChartConic2D(series, new ICConicCircleModel2D(), new ICInsets());
		cn.setClosed(true);
		cn.addPiece(new ICConicPiece2D(0, 360));

		ICDataCell dY, dX, dRdat;
		RangeD rD = new RangeD(Double.MAX_VALUE, Double.MIN_VALUE);

		// Find the max radius in the axes group
		for (c1 = 0; c1 < series.chart.series.length; c1++)
			{
			if (series.chart.series[c1] == null
				|| series.chart.series[c1].axesgroup != series.axesgroup 
				|| !series.chart.series[c1].isChartTypeOf(CT_BUBBLE, CT_PORTFOLIO_LEFTOTP))
				continue;				

			series.chart.series[c1].getMinMax(rD, 2);

			rS = Math.max(rS, rD.max);
			}

		for (c1 = 0; c1 < mxP; c1++)
			{			
			dY = series.getCell(c1);
			dX = series.getCellX(c1);			
			dRdat = series.getCellRadius(c1);
			boolean r1Pos = false;
			boolean doit = true;

			if (dY.getMode() == 0 || dX.getMode() == 0 || dRdat.getMode() == 0) continue;
			// The size is based on the max value in each group, (not in each series).
			if (rS > 0.0000001)
				{
				if (aG.sizeRepresents == 0)
					r1 = (int)((dRdat.getDouble() / rS) * dS);
				else
					r1 = (int)Math.sqrt(dRdat.getDouble() / rS * (dS * dS * Math.PI) / Math.PI);

				if (r1 < 0)
					{
					if (aG.showNegativeBubbles)
						{
						r1 = Math.abs(r1); doit = r1Pos = true;
						}
					else
						doit = false;
					}
				}
			else doit = false;

			// A negative bubble that is shown contributes corners at its absolute radius.
			if (doit)
				{
				m.x = axX.axis2D.scale(dX.getDouble());
				m.y = axY.axis2D.scale(dY.getDouble()); 
				
				v.add(new Point(m.x - (int)r1, m.y - (int)r1));
				v.add(new Point(m.x + (int)r1, m.y - (int)r1));
				v.add(new Point(m.x - (int)r1, m.y + (int)r1));
				v.add(new Point(m.x + (int)r1, m.y + (int)r1));
				}
			}
		}

	void getNearestPoint(CHTSeries series, 
		ICGfxEnvironment gfxEnv,
		ICInsets psIns,
		ChartSeriesPaint.NearestPointInfo nearestPt,
		Point ms)
		{
		// Bubbles use the shared nearest-center search for x/y series.
		ChartSeriesPaint.getNearestPointXYCenter(series, gfxEnv, psIns, nearestPt, ms);
		}
	}
