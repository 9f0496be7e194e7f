/*
 * Draws 2D area charts, plain, stacked and 100% stacked, as one polygon per series. In
 * paintContext, each category contributes one top point, and a bottom point from either the axis
 * crossing or the running total of earlier series. optionsPaint decides what a call does: bit 2
 * draws labels and error bars, and without it the polygon is built. With bit 4 that polygon is
 * painted and recorded for selection, and without it the polygon is hit-tested. Bit 1 adds
 * drop-line tracking. getContextPts repeats the same geometry without drawing and returns the
 * outline of a single series.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICPolygon2D;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

class ChartSeriesAreaPaint
	extends ChartSeriesPaint
	{

	// ************************************************************
	// IMPLEMENTATION
	// ************************************************************

	/**
	 * Initialize min and max of categories axis.
	 */
	void init (CHTSeries series, boolean firstcall)
		{
		// Same layout codes as the other vertical types: 1 plain, 2 stacked, 3 stacked100. The
		// fourth flag is false here.
		switch (series.charttype)
			{
			case CT_AREA:
				ChartSeriesPaint.initVertical (series, 1, false, false, firstcall);
				break;

			case CT_AREA_STACKED:
				ChartSeriesPaint.initVertical (series, 2, false, false, firstcall);
				break;

			case CT_AREA_STACKED100:
				ChartSeriesPaint.initVertical (series, 3, false, false, firstcall);
				break;
			}
		}

	/**
	 * Calculate drawing data needed for painting context.
	 */
	void paintContext (ICGraphics gfx, ICGfxEnvironment env, ICShapeChart chart, CHTSeries series, ICInsets ins, int optionsPaint, Point mousePoint)
		{
		CHTAxesGroup axesgroup = chart.axesGroups[series.axesgroup]; 
		CHTAxis catAx = axesgroup.axes[0];
		CHTAxis valAx = axesgroup.axes[1];
		// Per-category totals over the series, used only to turn values into percentages for
		// CT_AREA_STACKED100.
		ICVectorDouble sums = series.getValueSums();
		ICInsets results = new ICInsets();
		ICPolygon2D poly = null;
		boolean labelSelectionHit = false;
		double value = 0;
		int index_cat = 0;
		int cncategs = series.getCategoryCount();
		
		//
		// Drop lines.
		//
		axesgroup.dropLines.series = series;
		// The drop-line helper belongs to the axes group, so each series call points it at itself
		// before use.
		axesgroup.dropLines.direction = 1;
		
		//
		// Error bars.
		//
		series.errorBarsY.axesGroup = axesgroup;
		
		//
		// Resetujemy aktualne wartości MinMax.
		//
		if ((optionsPaint & 1) > 0)
			{
			// Extremes are cleared once per pass: at the first series of the type when bit 4 is
			// set, or at the last when bit 8 is set. This lets values from every series of the
			// type accumulate in between.
			if ((optionsPaint & 4) > 0 && series.index == axesgroup.getFirstSeriesIndexByType(series.charttype))
				{
				axesgroup.dropLines.clearMinMax();
				}
			else if ((optionsPaint & 8) > 0 && series.index == axesgroup.getLastSeriesIndexByType(series.charttype))
				{
				axesgroup.dropLines.clearMinMax();
				}
			}
		
		if (series.charttype == CT_AREA)
			{
			// A plain area needs baseline start, one top per category and baseline end, so 3
			// categories give 5 points. Stacked types trace tops forward and bottoms back, giving
			// 6.
			poly = new ICPolygon2D(series.globals.envGfx, cncategs + 2);
			}
		else
			{
			poly = new ICPolygon2D(series.globals.envGfx, cncategs * 2);
			}
		
		//
		// Ustalamy defaultowe wartości poczatkowe sum.
		//
		initValueSums(series, valAx.getCrossesAt(), cncategs);
		
		//
		// Przebieg po punkatch serii
		//
		for (index_cat=0; index_cat < cncategs; index_cat++)
			{
			ICDataCell cell = series.getCell(index_cat);
			
			// The running-total vector is requested by the sign of the cell value, and zero counts
			// as positive.
			ICVectorDouble values = series.getValueLast(cell.getDouble() >= 0);
			
			// Categories are points, so left and right share one x coordinate.
			results.left = catAx.axis2D.scale(index_cat);
			results.right = results.left;

			switch (series.charttype)
				{
				case CT_AREA:
					{
					value = cell.getDouble();					
					results.top = valAx.axis2D.scale(value);
					results.bottom = valAx.axis2D.scale(valAx.getCrossesAt());
					break;
					}

				case CT_AREA_STACKED:
					{
					// The band sits on top of the running total. For example, a total of 30 and a
					// value of 20 draw from 30 to 50, and the total becomes 50 for the next
					// series.
					value = cell.getDouble();					
					results.top = valAx.axis2D.scale(value + values.getAt(index_cat));
					results.bottom = valAx.axis2D.scale(values.getAt(index_cat));
					
					//
					// Suma akumulowana.
					//
					values.setAt(index_cat,value + values.getAt(index_cat));
					break;
					}
					
				case CT_AREA_STACKED100:
					{
					// Percentage share of the category total; for example, 25 out of 200 gives
					// 12.5. A total of 0 gives 0.
					value = (sums.getAt(index_cat) != 0) ? (cell.getDouble() / sums.getAt(index_cat)) * 100 : 0;
					// Stacked the same way as CT_AREA_STACKED, but in percent. Shares of 25% and
					// 40% stack to 65%.
					results.top = valAx.axis2D.scale(value + values.getAt(index_cat));
					results.bottom = valAx.axis2D.scale(values.getAt(index_cat));
					
					//
					// Suma akumulowana.
					//
					values.setAt(index_cat,value + values.getAt(index_cat));
					break;
					}
				}

			//
			// Error bars.
			//
			if (series.hasErrorBars)
				{
				// The bar's x is the midpoint of left and right, which is left itself. For
				// stacked100 the value is the percentage, not the raw cell value.
				series.errorBarsY.setData(ins, value, results.left + ((results.right - results.left) / 2), index_cat);
				}
			
			if ((optionsPaint & 1) > 0)
				{
				//
				// Drop lines.
				//
				if (axesgroup.hasDropLines)
					{
					// Stacked types track the cumulative total, which is the drawn top. Plain
					// areas track the raw value.
					if (series.isStacked() || series.isStacked100())
						{
						axesgroup.dropLines.setMinMax(values.getAt(index_cat), index_cat);
						}
					else
						{
						axesgroup.dropLines.setMinMax(cell.getDouble(), index_cat);
						}
					}
								
				if ((optionsPaint & 8) > 0)
					{
					if (axesgroup.hasDropLines)
						{
						// Only the first series of the type yields drop-line selection points. Any
						// drop-line hit stops the polygon hit test further down.
						if (series.index == axesgroup.getFirstSeriesIndexByType(series.charttype))
							{
							axesgroup.dropLines.getSelectionPt(ins, index_cat);
							}
						labelSelectionHit |= axesgroup.dropLines.isHit(ins, index_cat, mousePoint, 
							series.index == axesgroup.getFirstSeriesIndexByType(series.charttype));
						}					
					}
				}
			
			if ((optionsPaint & 2) > 0)
				{
				// The label anchors on the top point, and it is drawn only when that point lies
				// inside the plot insets.
				results.right = results.left;
				results.bottom = results.top;
				
				if (results.left >= ins.left &&
					results.right <= ins.right &&
					results.top >= ins.top &&
					results.bottom <= ins.bottom)
					{
					series.paintDataLabel(gfx,results,optionsPaint,index_cat,mousePoint);
					}
																	
				//
				// Error bars.
				//
				if (series.hasErrorBars)
					{
					if ((optionsPaint & 4) > 0)
						{
						series.errorBarsY.paint(gfx);
						}
					}
				}
			else
				{
				if (index_cat == 0 && series.charttype == CT_AREA)
					{
					// Baseline start for a plain area, at the first category's x and the
					// crossing's y.
					poly.ptX[0] = results.left; poly.ptY[0] = results.bottom;
					}
				
				if (series.charttype != CT_AREA)
					{
					// Tops fill slots forward and bottoms fill from the end. With 3 categories,
					// category 0 uses slots 0 and 5, and category 2 uses slots 2 and 3, so the
					// outline closes in order.
					poly.ptX[index_cat] = results.left; poly.ptY[index_cat] = results.top;
					poly.ptX[(cncategs * 2) - index_cat - 1] = results.left; poly.ptY[(cncategs * 2) - index_cat - 1] = results.bottom;
					}
				else
					{
					// Plain-area tops are shifted by one, past the baseline start point.
					poly.ptX[index_cat + 1] = results.left; poly.ptY[index_cat + 1] = results.top;					
					}
								
				// The polygon is complete only at the last category, so painting, recording and
				// hit-testing run once per series.
				if (index_cat == cncategs - 1)
					{
					if (series.charttype == CT_AREA)
						{
						poly.ptX[cncategs + 1] = results.left; poly.ptY[cncategs + 1] = results.bottom;						
						}
				
					if ((optionsPaint & 4) > 0)
						{			
						if (series.charttype == CT_AREA)
							{
							for (int index_poly=0; index_poly < cncategs + 2; index_poly++)
								{
								series.selectionSeries.add(poly.getPoint(index_poly));
								}					
							}
						else
							{
							for (int index_poly=0; index_poly < cncategs * 2; index_poly++)
								{
								series.selectionSeries.add(poly.getPoint(index_poly));
								}
							}
						
						// Border and interior come from the last category's format, since
						// index_cat equals cncategs - 1 here.
						poly.stroke = series.getBorderInternal(index_cat).stroke;
						poly.paint = series.getInteriorInternal(index_cat).paint;
					
						poly.paint(gfx);
					
						//
						// Narysuj drop lines.
						//
						if (axesgroup.hasDropLines)
							{
							// Drop lines for every category are drawn once, by the last series of
							// the type, after every polygon of that type.
							if (series.index == axesgroup.getLastSeriesIndexByType(series.charttype))
								{
								for (int index_line=0; index_line < cncategs; index_line++)
									{
									axesgroup.dropLines.paint(gfx,ins,index_line);
									}
								}
							}
						}
					else
						{
						if (!labelSelectionHit)
							{
							// The hit test uses a tolerance of envGfx.toLog(2), and only when no
							// drop line was hit first.
							if (poly.isHit(mousePoint, series.globals.envGfx.toLog(2)))
								{
								chart.selectSeries(series.index);
								}
							}
						}
					}				
				}

			//
			// Error bars.
			//
			if (series.hasErrorBars)
				{
				if ((optionsPaint & 8) > 0)
					{
					// Error-bar hit testing needs both bit 8 and bit 2. Its result is not used
					// here.
					if ((optionsPaint & 2) > 0)
						{
						series.errorBarsY.isHit(mousePoint);
						}
					}					
				}			
			}
		}

	/**
	 * Computes the same geometry as the polygon pass of paintContext, without painting. Changes to
	 * either method must be kept in step.
	 */
	void getContextPts (ICGfxEnvironment env, CHTSeries series, ICInsets ins, ICVectorPoint pts)
		{
		CHTAxesGroup axesgroup = series.chart.axesGroups[series.axesgroup];
		CHTAxis catAx = axesgroup.axes[0];
		CHTAxis valAx = axesgroup.axes[1];
		ICVectorDouble sums = series.getValueSums();
		ICInsets results = new ICInsets();
		ICPolygon2D poly = null;
		double value = 0;
		int numcategs = series.getCategoryCount();
		
		if (series.charttype == CT_AREA)
			{
			poly = new ICPolygon2D(series.globals.envGfx, numcategs + 2);
			}
		else
			{
			poly = new ICPolygon2D(series.globals.envGfx, numcategs * 2);
			}
		
		//
		// Ustalamy defaultowe wartości poczatkowe sum.
		//
		initValueSums(series, valAx.getCrossesAt(), numcategs);

		//
		// Przebieg po punkatch serii
		//
		for (int index_category = 0; index_category < numcategs; index_category++)
			{
			ICDataCell cell = series.getCell(index_category);
			
			ICVectorDouble values = series.getValueLast(cell.getDouble() >= 0);
			
			results.left = catAx.axis2D.scale(index_category);
			results.right = results.left;

			switch (series.charttype)
				{
				case CT_AREA:
					{
					value = cell.getDouble();					
					results.top = valAx.axis2D.scale(value);
					results.bottom = valAx.axis2D.scale(valAx.getCrossesAt());
					break;
					}

				case CT_AREA_STACKED:
					{
					value = cell.getDouble();					
					results.top = valAx.axis2D.scale(value + values.getAt(index_category));
					results.bottom = valAx.axis2D.scale(values.getAt(index_category));
					
					//
					// Suma akumulowana.
					//
					values.setAt(index_category,value + values.getAt(index_category));					
					break;
					}
					
				case CT_AREA_STACKED100:
					{
					value = (sums.getAt(index_category) != 0) ? (cell.getDouble() / sums.getAt(index_category)) * 100 : 0;
					results.top = valAx.axis2D.scale(value + values.getAt(index_category));
					results.bottom = valAx.axis2D.scale(values.getAt(index_category));
					
					//
					// Suma akumulowana.
					//
					values.setAt(index_category,value + values.getAt(index_category));					
					break;
					}
				}

			// Only the series named by indexObjectPointsSeries fills the polygon. Running totals
			// are still updated above for every series, so a stacked series' points sit on top of
			// the earlier series.
			if (series.chart.indexObjectPointsSeries == series.index)
				{
				if (index_category == 0 && series.charttype == CT_AREA)
					{
					poly.ptX[0] = results.left; poly.ptY[0] = results.bottom;
					}
				
				if (series.charttype != CT_AREA)
					{
					poly.ptX[index_category] = results.left; poly.ptY[index_category] = results.top;
					poly.ptX[(numcategs * 2) - index_category - 1] = results.left; poly.ptY[(numcategs * 2) - index_category - 1] = results.bottom;
					}
				else
					{
					poly.ptX[index_category + 1] = results.left; poly.ptY[index_category + 1] = results.top;					
					}				
				
				if (index_category == numcategs - 1)
					{
					if (series.charttype == CT_AREA)
						{
						poly.ptX[numcategs + 1] = results.left; poly.ptY[numcategs + 1] = results.bottom;						
						}
					
					// The whole outline is appended to pts once, at the last category, in the same
					// slot order as paintContext.
					if (series.charttype == CT_AREA)
						{
						for (int index_poly=0; index_poly < numcategs + 2; index_poly++)
							{
							pts.add(poly.getPoint(index_poly));
							}					
						}
					else
						{
						for (int index_poly=0; index_poly < numcategs * 2; index_poly++)
							{
							pts.add(poly.getPoint(index_poly));
							}
						}					
					}				
				}
			}
		}
	}
