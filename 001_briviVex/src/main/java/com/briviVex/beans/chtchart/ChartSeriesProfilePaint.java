package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICLine2D;
import com.briviVex.graphics.gfx2D.ICLineCubicModel2D;
import com.briviVex.graphics.gfx2D.ICLineLinearModel2D;
import com.briviVex.graphics.gfx2D.ICPolyline2D;
import com.briviVex.math.ICVector2D;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Renders profile charts, where the values run along the x axis and the categories along the y
 * axis, so each category i sits at y = axisY.scale(i) and its value sets x.
 */
class ChartSeriesProfilePaint extends ChartSeriesPaint
{

	/***************************************************************************
	 *  Constructor.
	 **************************************************************************/
	ChartSeriesProfilePaint()
	{
		super();
	}

	/***************************************************************************
	 * Initializes the series as a horizontal series accd. to its profile
	 * chart type.
	 **************************************************************************/
	void init(CHTSeries aSeries, boolean bInverse)
	{
		// Switch for interpreting the numbers (creating graphical objects):
		switch (aSeries.charttype)
		{
			// Types 30, 31 and 32 and types 33, 34 and 35 pass the same mode numbers 1, 2 and 3
			// and differ only in the fourth argument. Any other chart type is left uninitialised.
			case CT_PROFILE :
				initHorizontal(aSeries, 1, false, true, bInverse);
				break;

			case CT_PROFILE_STACKED :
				initHorizontal(aSeries, 2, false, true, bInverse);
				break;

			case CT_PROFILE_STACKED100 :
				initHorizontal(aSeries, 3, false, true, bInverse);
				break;

			case CT_PROFILE_MARKERS :
				initHorizontal(aSeries, 1, true, true, bInverse);
				break;

			case CT_PROFILE_MARKERS_STACKED :
				initHorizontal(aSeries, 2, true, true, bInverse);
				break;

			case CT_PROFILE_MARKERS_STACKED100 :
				initHorizontal(aSeries, 3, true, true, bInverse);
				break;
		}  
	}

	/***************************************************************************
	 * Paints or hit-tests the series accd. to the paint mode flags.
	 **************************************************************************/
	void paintContext(ICGraphics aGfx, ICGfxEnvironment aEnvGfx,
		ICShapeChart aChart, CHTSeries aSeries,
		ICInsets anInsets, int nChartPaintMode,
		Point aPtTest)
	{
		// A single method serves painting and hit-testing. Flag 1 updates the group ranges, flag 2
		// draws the points, flag 4 paints and flag 8 hit-tests the group visuals. Flag 0x10 makes
		// a hit select one point instead of the whole series.
		CHTAxesGroup
				axesgroup = aChart.axesGroups[aSeries.axesgroup];
			CHTAxis
				axisX = axesgroup.axes[0],
				axisY = axesgroup.axes[1];
				
			// Local variables to draw:
			ICDataCell
				cPrev = null;
			ICLine2D
				line = new ICLine2D(aEnvGfx),
				lineStep = new ICLine2D(aEnvGfx, new ICLineLinearModel2D());
			ICVectorPoint
				smoothPts = null;
			ICVectorDouble
				sums = aSeries.getValueSums();
			Point
				ptOld = new Point(), pt = new Point();
			int
				nCountHits = 0, nSelLineDist, nSelPointDist,
				i, nCountCat;
			double
				dParam = 0;

			// Convert requested selection tolerances to log. units:
			nSelLineDist = aEnvGfx.toLog(3);
			// Points get a wider pick tolerance than lines, 4 units against 3, so a click near a
			// data point selects the point rather than the line through it.
			nSelPointDist = aEnvGfx.toLog(4);

			// Number of series categories to draw:
			nCountCat = aSeries.getCategoryCount();

			// Init the series and direction of the group visuals:
			axesgroup.upBars.series = aSeries;
			axesgroup.upBars.direction = 0;
			axesgroup.downBars.series = aSeries;
			axesgroup.downBars.direction = 0;
			axesgroup.dropLines.series = aSeries;
			axesgroup.dropLines.direction = 0;
			axesgroup.highlowLines.series = aSeries;
			axesgroup.highlowLines.direction = 0;
			
			// Remember the axesgroup visuals in series:
			aSeries.errorBarsX.axesGroup = axesgroup;

			// Reinit data ranges when first series of this type is processed:
			if (aSeries.index == axesgroup.getFirstSeriesIndexByType(aSeries.charttype))
			{
				// Group visuals collect min and max values over every series of this type, so they
				// are cleared only once, when the first series is processed. Clearing them for a
				// later series would discard the values already collected.
				axesgroup.upBars.clearMinMax();
				axesgroup.downBars.clearMinMax();
				axesgroup.dropLines.clearMinMax();
				axesgroup.highlowLines.clearMinMax();
			}			

			// Init the series specific line model:
			if (aSeries.smooth)
			{
				line.setModel(new ICLineCubicModel2D(2));
				// One slot per category. Slots that remain null mark gaps, and the smooth pass
				// below uses those gaps to split the series into separate sections.
				smoothPts = new ICVectorPoint(nCountCat);
			}
			else
			{
				line.setModel(new ICLineLinearModel2D());
			}
			
			// Init last highs (for stack behaviour):
			initValueSums(aSeries, axisX.getCrossesAt(), nCountCat);

			// Iterate through the categories to be drawn:
			for (i = 0; i < nCountCat; i++)
			{
				// The x position depends on the chart type. Type 30/33 plots the raw value. Type
				// 31/34 adds the value to the running total of the earlier series. Type 32/35
				// first converts the value to a percentage of the category sum; for example, 25
				// out of a sum of 200 becomes 12.5.
				ICDataCell data = aSeries.getCell(i);
				
				ICVectorDouble
					lastValues = aSeries.getValueLast(data.getDouble() >= 0);

				// Update the pos accd. to an arithm behaviour:
				switch (aSeries.charttype)
				{
					case CT_PROFILE :
					case CT_PROFILE_MARKERS :
					{
						dParam = data.getDouble();
						// The totals are kept separately for positive and negative values, so the
						// two signs stack independently on either side of the crossing point.
						pt.x = axisX.axis2D.scale(dParam);
					}
					break;

					case CT_PROFILE_STACKED :
					case CT_PROFILE_MARKERS_STACKED :
					{
						dParam = data.getDouble();
						// Writing back the new total makes each later series stack on top of this
						// one. This relies on the series being processed in index order.
						pt.x = axisX.axis2D.scale(dParam + lastValues.getAt(i));
						// Update totals (stacked type):
						lastValues.setAt(i, dParam + lastValues.getAt(i));
					}
					break;

					case CT_PROFILE_STACKED100 :
					case CT_PROFILE_MARKERS_STACKED100 :
					{
						// All the cells are normalized to 100%:
						dParam = (sums.getAt(i) != 0) ? data.getDouble() / sums.getAt(i) * 100 : 0;
						// A category sum of zero contributes 0.
						pt.x = axisX.axis2D.scale(dParam + lastValues.getAt(i));
						
						// Update totals (100% stacked type):
						lastValues.setAt(i, dParam + lastValues.getAt(i));
					}
					break;
				}
			
				// Category position:
				pt.y = axisY.axis2D.scale(i);

				// Pass the current point to the error bars:
				if (aSeries.hasErrorBars)
				{
					// dParam is the value for this series alone and is not the stacked total, so
					// error bars are measured from the series' own value.
					aSeries.errorBarsX.setData(anInsets, dParam, pt.y, i);

					if((nChartPaintMode & 1) > 0 && (nChartPaintMode & 8) > 0)
					{
						aSeries.errorBarsX.isHit(aPtTest);
					}
				}

				// Update the data ranges of the group visuals:
				if((nChartPaintMode & 1) > 0)
				{
					if (!aSeries.isStacked() && !aSeries.isStacked100())
					{
						// Up/down bars compare the first and the last series of the type. They are
						// fed only from those two series, with the flag telling which end each
						// value comes from.
						if (axesgroup.hasUpDownBars && aSeries.index == axesgroup.getFirstSeriesIndexByType(aSeries.charttype))
						{
							axesgroup.upBars.setMinMax(data.getDouble(), i, false);
							axesgroup.downBars.setMinMax(data.getDouble(), i, false);
						}
						if (axesgroup.hasUpDownBars && aSeries.index == axesgroup.getLastSeriesIndexByType(aSeries.charttype))
						{
							axesgroup.upBars.setMinMax(data.getDouble(), i, true);
							axesgroup.downBars.setMinMax(data.getDouble(), i, true);
						}
						if (axesgroup.hasHighLowLines)
						{
							axesgroup.highlowLines.setMinMax(data.getDouble(), i);
						}
						if (axesgroup.hasDropLines)
						{
							axesgroup.dropLines.setMinMax(data.getDouble(), i);
						}
					}
					else
					{
						if (axesgroup.hasUpDownBars && aSeries.index == axesgroup.getFirstSeriesIndexByType(aSeries.charttype))
						{
							// Stacked types feed the accumulated total, so the group visuals line
							// up with the stacked points that are drawn.
							axesgroup.upBars.setMinMax(lastValues.getAt(i), i, false);
							axesgroup.downBars.setMinMax(lastValues.getAt(i), i, false);
						}
						if (axesgroup.hasUpDownBars && aSeries.index == axesgroup.getLastSeriesIndexByType(aSeries.charttype))
						{
							axesgroup.upBars.setMinMax(lastValues.getAt(i), i, true);
							axesgroup.downBars.setMinMax(lastValues.getAt(i), i, true);
						}
						if (axesgroup.hasHighLowLines)
						{
							axesgroup.highlowLines.setMinMax(lastValues.getAt(i), i);
						}
						if (axesgroup.hasDropLines)
						{
							axesgroup.dropLines.setMinMax(lastValues.getAt(i), i);
						}
					}
					if ((nChartPaintMode & 8) > 0)
					{
						// Selection points and hit tests for group visuals run once per category,
						// on the last series, when the ranges from every series are complete.
						if (aSeries.index == axesgroup.getLastSeriesIndexByType(aSeries.charttype))
						{
							if (axesgroup.hasHighLowLines)
							{
								axesgroup.highlowLines.getSelectionPt(anInsets, i);
								axesgroup.highlowLines.isHit(anInsets, i, aPtTest);
							}
							if (axesgroup.hasUpDownBars)
							{
								axesgroup.upBars.getSelectionPt(anInsets, i);
								axesgroup.upBars.isHit(anInsets, i, aPtTest);
								axesgroup.downBars.getSelectionPt(anInsets, i);
								axesgroup.downBars.isHit(anInsets, i, aPtTest);
							}
							if (axesgroup.hasDropLines)
							{
								axesgroup.dropLines.getSelectionPt(anInsets, i);
								axesgroup.dropLines.isHit(anInsets, i, aPtTest, true);
							}
						}
					}
				}

				// Should we draw the data points?
				if ((nChartPaintMode & 2) > 0)
				{
					// Only points with values are drawn:
					if(data.getMode() != 0)
					{
						// Draw a data labels:
						aSeries.paintDataLabel(
							aGfx,
							new ICInsets(pt.y, pt.x, pt.y, pt.x), // This draws the data labels directly at the data points
							nChartPaintMode,
							i,
							aPtTest);

						// In stacked mode the error bars are painted during the point pass, where
						// they sit on top of the series. The non-stacked path paints them in the
						// line pass instead.
						if(aSeries.hasErrorBars && (aSeries.isStacked() || aSeries.isStacked100()) && (nChartPaintMode & 4) > 0)
						{
							aSeries.errorBarsX.paint(aGfx);
						}
						
						// Draw a visual style:
						if(
							(nChartPaintMode & 4) > 0
							&& pt.x >= anInsets.left && pt.x <= anInsets.right
							&& pt.y >= anInsets.top && pt.y <= anInsets.bottom
						)
						{
							aSeries.paintMarker(
								aGfx,
								pt.x,
								pt.y,
								i);
						}
					}
				}
				else
				{
					// Draw series line:
					line.stroke = aSeries.getBorderInternal(i).stroke;
					// On the first category ptOld is still (0,0). The segment is set here but not
					// painted, because painting requires i > 0.
					line.set(ptOld.x, ptOld.y, pt.x, pt.y);

					// If the line has to be smooth, we have to init extra reference points:
					if (aSeries.smooth)
					{
						line.setReferencePt1(ptOld.x, ptOld.y);
						line.setReferencePt2(pt.x, pt.y);
					}

					if ((nChartPaintMode & 4) > 0)
					{
						// Draw a connecting line ONLY if the current and previous point are not missing:
						if(data.getMode() != 0)
						{
							aSeries.selectionSeries.add(new Point(pt));
							aSeries.toSelectionPoint(i, pt);

							if (aSeries.smooth)
							{
								// Remember the point - smooth series will be handled later at once:
								smoothPts.setAt(i, new Point(pt.x, pt.y));
							}
							else
							if(i > 0 && (cPrev == null || cPrev.getMode() != 0))
							{
								// Draw line accd. to type:
								if (aSeries.paintStepWise)
								{
									if(aSeries.paintStepUpRight)
									{
										// Composite step line: 1st along the previous x, then along the current y:
										line.set(ptOld.x, ptOld.y, ptOld.x, pt.y);
										lineStep.set(ptOld.x, pt.y, pt.x, pt.y);
									}
									else
									{
										// Composite step line: 1st along the previous y, then along the current x:
										line.set(ptOld.x, ptOld.y, pt.x, ptOld.y);
										lineStep.set(pt.x, ptOld.y, pt.x, pt.y);
									}
									// The first leg belongs to the previous point, so it takes
									// that point's border. The second leg takes the current
									// point's border.
									line.stroke = aSeries.getBorderInternal(i - 1).stroke;
									line.paint(aGfx);
									lineStep.stroke = aSeries.getBorderInternal(i).stroke;
									lineStep.paint(aGfx);
								}
								else
								{
									// Draw simple line:
									line.paint(aGfx);
								}
							}
						}
						
						// Paint error bars:
						if (aSeries.hasErrorBars)
						{
							aSeries.errorBarsX.paint(aGfx);
						}

						// Draw HiLow and DropLines after the series are drawn in the last series element:
						// The effect is that lines will always be on the foreground.
						if (aSeries.index == axesgroup.getLastSeriesIndexByType(aSeries.charttype))
						{
							if (axesgroup.hasHighLowLines)
							{
								axesgroup.highlowLines.paint(aGfx, anInsets, i);
							}
							if (axesgroup.hasDropLines)
							{
								axesgroup.dropLines.paint(aGfx, anInsets, i);
							}
							// Draw the up and down bars
							if (i > 0 && axesgroup.hasUpDownBars)
							{
								// The bars between category i-1 and i can be painted only once
								// point i is known, so each bar is painted one category late. The
								// bar for the final category is painted after the loop.
								axesgroup.upBars.paint(aGfx, anInsets, i - 1);
								axesgroup.downBars.paint(aGfx, anInsets, i - 1);
							}
						}
					}
					else
					// The test point is set, the point has a value and nothing is selected yet:
					if(
						anInsets.contains(aPtTest)
						&& data.getMode() != 0
						&& nCountHits == 0
					)
					{
						// Head point:
						if(new Rectangle(pt.x - nSelPointDist, pt.y - nSelPointDist, 2 * nSelPointDist, 2 * nSelPointDist).contains(aPtTest))
						{
							// Clicking again on a series that is already selected (with selection
							// state 8) selects the single point instead of the series.
							if ((nChartPaintMode & 0x10) > 0 || (aChart.selectionIndexSeriesOld == aSeries.index && aChart.getSelectionLast() == 8))
							{
								aChart.selectPoint(aSeries.index, i);
							}
							else
							{
								aChart.selectSeries(aSeries.index);
							}
							nCountHits++;
						}

						// If not hit yet, try hitting the connection line to the previous point:
						if (nCountHits == 0)
						{
							if(aSeries.smooth)
							{
								// Remember the point - smooth graphs will be handled separately:
								smoothPts.setAt(i, new Point(pt));
							}
							else
							// Line transparent? No test then:
							if(line.stroke.colorIndex != CT_COLORINDEX_NONE && (cPrev == null || cPrev.getMode() != 0))
							{
								if (aSeries.paintStepWise)
								{
									if(i > 0)
									{
										if(aSeries.paintStepUpRight)
										{
											line.set(ptOld.x, ptOld.y, ptOld.x, pt.y);
											lineStep.set(ptOld.x, pt.y, pt.x, pt.y);
										}
										else
										{
											line.set(ptOld.x, ptOld.y, pt.x, ptOld.y);
											lineStep.set(pt.x, ptOld.y, pt.x, pt.y);
										}
										// Test whether the step line is hit:
										if (line.isHit(aPtTest, nSelLineDist) || lineStep.isHit(aPtTest, nSelLineDist))
										{
											if ((nChartPaintMode & 0x10) > 0 || (aChart.selectionIndexSeriesOld == aSeries.index && aChart.getSelectionLast() == 8))
											{
												aChart.selectPoint(aSeries.index, i - 1);
											}
											else
											{
												aChart.selectSeries(aSeries.index);
											}
											nCountHits++;
										}

										// This is the last point - test the line to the end of the axis:
										if(i == nCountCat - 1)
										{
											// On the last category, the step line is also tested
											// from the last point horizontally out to the plot
											// edge. The edge used is the left one when the x axis
											// is reversed.
											ptOld.x = axesgroup.axes[0].getReversePlotOrder() ? anInsets.left : anInsets.right;
											ptOld.y = pt.y;
											line.set(pt.x, pt.y, ptOld.x, ptOld.y);
											if (line.isHit(aPtTest, nSelLineDist))
											{
												if ((nChartPaintMode & 0x10) > 0 || (aChart.selectionIndexSeriesOld == aSeries.index && aChart.getSelectionLast() == 8))
												{
													aChart.selectPoint(aSeries.index, i);
												}
												else
												{
													aChart.selectSeries(aSeries.index);
												}
												nCountHits++;
											}
										}
									}
									else
									{
										// For i == 0, ptOld is still the origin, so this test uses
										// a segment that starts at (0,0).
										if(aSeries.paintStepUpRight)
										{
											line.set(ptOld.x, ptOld.y, ptOld.x, pt.y);
											lineStep.set(ptOld.x, pt.y, pt.x, pt.y);
										}
										else
										{
											line.set(ptOld.x, ptOld.y, pt.x, ptOld.y);
											lineStep.set(pt.x, ptOld.y, pt.x, pt.y);
										}

										if (line.isHit(aPtTest, nSelLineDist) || lineStep.isHit(aPtTest, nSelLineDist))
										{
											aChart.selectPoint(aSeries.index, i);
											nCountHits++;
										}
									}
								}
								else
								if(i > 0 && line.isHit(aPtTest, nSelLineDist))
								{
									if ((nChartPaintMode & 0x10) > 0 || (aChart.selectionIndexSeriesOld == aSeries.index && aChart.getSelectionLast() == 8))
									{
										aChart.selectPoint(aSeries.index, i);
									}
									else
									{
										aChart.selectSeries(aSeries.index);
									}
								}
							}
						}
					}

					// ptOld and cPrev are updated only in the line pass, so the connection test
					// always compares against the previous category, including categories with no
					// value.
					ptOld.x = pt.x;
					ptOld.y = pt.y;
					cPrev = data;
				}
			}

			// Smooth lines are built like that:
			if((nChartPaintMode & 1) > 0 && aSeries.smooth && !aSeries.paintStepWise && smoothPts.getSize() > 0)
			{
				int
					j, n, k = 0;
				ICPolyline2D
					lineSmooth = new ICPolyline2D(aSeries.globals.envGfx, 3, 2);

				// Draw the elements of a smooth series accd. to the number of sections (null pts) in it.
				for (n = 0; n < smoothPts.getSize(); n++)
				{
					// Push the point on stack if it is not null:
					if(smoothPts.getAt(n) != null)
					{
						lineSmooth.points.add(smoothPts.getAt(n));
						k++;
					}
					else
					{
						if(k > 0)
						{
							// Paint or hit-test the section:
							if ((nChartPaintMode & 4) > 0)
							{
								// A section of k points has k-1 segments. When the section ends at
								// null slot n, segment j begins at category n-k+j. For example,
								// n=5 and k=3 give categories 2, 3 and 4.
								for (j = 0; j < k - 1; j++)
								{
									lineSmooth.stroke = aSeries.getBorderInternal(n + 1 + j - k).stroke;
									lineSmooth.paintSegment(aGfx, j);
								}
							}
							else
							if( aChart.getSelection() == -1)
							{
								// ! We cannot exit, as covers for different series could happen:
								for (j = 0; j < k - 1; j++)
								{
									lineSmooth.stroke = aSeries.getBorderInternal(n + 1 + j - k).stroke;
									if(
										lineSmooth.stroke.colorIndex != CT_COLORINDEX_NONE
										&& lineSmooth.isHitSegment(
											aPtTest,
											nSelLineDist, j)
									)
									{
										if ((nChartPaintMode & 0x10) > 0 || (aChart.selectionIndexSeriesOld == aSeries.index && aChart.getSelectionLast() == 8))
										{
											aChart.selectPoint(aSeries.index, n + 1 + j - k);
										}
										else
										{
											aChart.selectSeries(aSeries.index);
										}
									}
								}
							}
							
							// Reset, to begin new section:
							lineSmooth.points.removeAll();
							lineSmooth.points.setSize(0);
							k = 0;
						}
					}
				}

				// The rest - closing segment:
				if ((nChartPaintMode & 4) > 0)
				{
					for (j = 0; j < k - 1; j++)
					{
						// After the loop, n equals the size, so the tail section is indexed the
						// same way as the others: from n-k up to n-2.
						lineSmooth.stroke = aSeries.getBorderInternal(n + j - k).stroke;
						lineSmooth.paintSegment(aGfx, j);
					}
				}
				else
				// Hit-test only if there is no selection active:
				if( aChart.getSelection() == -1)
				{
					for (j = 0; j < k - 1; j++)
					{
						lineSmooth.stroke = aSeries.getBorderInternal(n + j - k).stroke;
						if(lineSmooth.stroke.colorIndex != CT_COLORINDEX_NONE && lineSmooth.isHitSegment( aPtTest, nSelLineDist, j))
						{
							if ((nChartPaintMode & 0x10) > 0 || (aChart.selectionIndexSeriesOld == aSeries.index && aChart.getSelectionLast() == 8))
							{
								aChart.selectPoint(aSeries.index, n + j - k);
							}
							else
							{
								aChart.selectSeries(aSeries.index);
							}
						}
					}
				}
			}
			
			// The last case to handle:
			if(
				(nChartPaintMode & 1) > 0
				&& (nChartPaintMode & 4) > 0
				&& i > 0 && axesgroup.hasUpDownBars
				&& aSeries.index == axesgroup.getLastSeriesIndexByType(aSeries.charttype)
			)
			{
					// Draw the up and down bars
					axesgroup.upBars.paint(aGfx, anInsets, i - 1);
					// This catches the bar for the final category, which the one-category delay
					// inside the loop never paints. Here i equals nCountCat.
					axesgroup.downBars.paint(aGfx, anInsets, i - 1);
			}
	}

	/***************************************************************************
	 * Collects the object points around the data points of the series.
	 **************************************************************************/
	void getContextPts(ICGfxEnvironment aEnvGfx, CHTSeries aSeries,
		ICInsets anInsets,
		ICVectorPoint aLoc)
	{
		CHTAxesGroup
				axesgroup = aSeries.chart.axesGroups[aSeries.axesgroup];
			CHTAxis
				axisX = axesgroup.axes[0],
				axisY = axesgroup.axes[1];
			ICVectorDouble
				sums = aSeries.getValueSums();
			Point
				pt = new Point();
			int
				nSize, i, nCountCat;
			double
				dParam = 0;

			// Size of the object points and number of series categories:
			nSize = aEnvGfx.toLog(4);
			nCountCat = aSeries.getCategoryCount();

			// Init last highs (for stack behaviour):
			initValueSums(aSeries, axisX.getCrossesAt(), nCountCat);

			// Iterate through the categories:
			for (i = 0; i < nCountCat; i++)
			{
				ICDataCell data = aSeries.getCell(i);
				// Missing value?
				if(data.getMode() == 0)
				{
					continue;
				}
					
				ICVectorDouble
					lastValues = aSeries.getValueLast(data.getDouble() >= 0);

				// Update the pos accd. to an arithm behaviour:
				switch(aSeries.charttype)
				{
					case CT_PROFILE :
					case CT_PROFILE_MARKERS :
					{
						dParam = data.getDouble();
						pt.x = axisX.axis2D.scale(dParam);
					}
					break;

					case CT_PROFILE_STACKED :
					case CT_PROFILE_MARKERS_STACKED :
					{
						dParam = data.getDouble();
						pt.x = axisX.axis2D.scale(dParam + lastValues.getAt(i));
						// Update totals (stacked type):
						lastValues.setAt(i, dParam + lastValues.getAt(i));
					}
					break;

					case CT_PROFILE_STACKED100 :
					case CT_PROFILE_MARKERS_STACKED100 :
					{
						// All the cells are normalized to 100%:
						dParam = (sums.getAt(i) != 0) ? data.getDouble() / sums.getAt(i) * 100 : 0;
						pt.x = axisX.axis2D.scale(dParam + lastValues.getAt(i));
						// Update totals (100% stacked type):
						lastValues.setAt(i, dParam + lastValues.getAt(i));
					}
					break;
				}
				// Category position:
				pt.y = axisY.axis2D.scale(i);

				// All positions are still computed for every series, because the stacked totals
				// must build up for the series that follow. Only the series that owns the object
				// points adds handles.
				if(aSeries.chart.indexObjectPointsSeries == aSeries.index)
				{
					// Four handle corners, spaced nSize away from the point in each diagonal
					// direction.
					aLoc.add(new Point(pt.x - nSize, pt.y - nSize));
					aLoc.add(new Point(pt.x + nSize, pt.y - nSize));
					aLoc.add(new Point(pt.x - nSize, pt.y + nSize));
					aLoc.add(new Point(pt.x + nSize, pt.y + nSize));
				}
			}
	}

	/***************************************************************************
	 * Finds the data point nearest to the given point.
	 **************************************************************************/
	void getNearestPoint(CHTSeries aSeries, ICGfxEnvironment aEnvGfx,
		ICInsets anInsets,
		NearestPointInfo aInfo, Point aPt)
	{
		CHTAxesGroup
				axesgroup = aSeries.chart.axesGroups[aSeries.axesgroup];
			CHTAxis
				axisX = axesgroup.axes[0],
				axisY = axesgroup.axes[1];
			ICDataCell
				data;
			double
				dNew;
			int
				i, nCountCat;

			// Number of series categories:
			nCountCat = aSeries.getCategoryCount();

			// Iterate through the categories:
			for (i = 0; i < nCountCat; i++)
			{
				// The distance uses the raw value without stacking, and missing cells are not
				// skipped.
				data = aSeries.getCell(i);

				// Simply the distance to the center of the point:
				dNew = ICVector2D.getAmount(aPt.x - axisX.axis2D.scale(data.getDouble()), aPt.y - axisY.axis2D.scale(i));
				if(dNew < aInfo.distance)
				{
					aInfo.distance = dNew;
					aInfo.indexSeries = (short)aSeries.index;
					aInfo.indexPoint = (short)i;
				}
			}
	}

}
