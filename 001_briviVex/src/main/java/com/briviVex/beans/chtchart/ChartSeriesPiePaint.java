/*
 * Draws, hit-tests and edits pie charts, including the pie-of-pie and bar-of-pie variants, by
 * rebuilding a ChartConic2D from the series' category values on each call. Each slice spans the
 * absolute value times 360 over valueSumsPie for the series, starting at axesGroup.firstSliceAngle
 * and continuing where the previous slice ended. paintContext uses the phase bits to lay out
 * labels, collect selection points, select a slice or select the whole series. saveTrackedPie
 * stores the matched slice's start angle, stop angle and index in the chart. The other tracked-pie
 * methods read those chart fields, so saveTrackedPie must run first for them to mean anything.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICConicCircleModel2D;
import com.briviVex.graphics.gfx2D.ICConicPiece2D;
import com.briviVex.math.ICMathUtil;
import com.briviVex.math.ICVector2D;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.Size;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

class ChartSeriesPiePaint extends ChartSeriesPaint {

/**
 * Passes to initPie an exploded flag that is true only for CT_PIE_EXPLODED.
 */
void init(CHTSeries series, boolean selection)
{
				initPie(series, series.charttype == CT_PIE_EXPLODED, false, false, true, selection);
		}

	/**
	 * Bit 2 of phase selects the label pass, and bit 4 the selection pass. Bit 0x10 selects the
	 * slice hit test. With none of these set, only a hit on the whole pie is tested, which selects
	 * the series.
	 */
	public void paintContext(ICGraphics graphics, ICGfxEnvironment environment, ICShapeChart chart, CHTSeries series, ICInsets rect, int phase, Point mouse)
	{
				CHTAxesGroup axesGroup = chart.axesGroups[series.axesgroup];
				// Only the first series of this chart type in the axes group is drawn. Any later
				// series returns without painting.
				if (series.index > axesGroup.getFirstSeriesIndexByType(series.charttype)) return; //one only currenlty

				int count = series.getCategoryCount();
				ChartConic2D pie = new ChartConic2D(series, new ICConicCircleModel2D(), new ICInsets(rect), series.explosion);
				pie.setClosed(true);

				ICVectorPoint selectionPts = new ICVectorPoint();

				double start = axesGroup.firstSliceAngle;
				double startCategory = start;
				double angle;

				for (int index = 0; index < count; index++) {
								// For example, a value of 30 in a series sum of 120 with start 0
								// ends the slice at 90 degrees. Negative values count by their
								// magnitude.
								angle = start +  Math.abs(series.getCell(index).getDouble()) * 360.0 / axesGroup.valueSumsPie.getAt(series.index);

								// The piece is added before labels and hit tests so that the piece
								// index matches the category index.
								pie.addPiece(new ICConicPiece2D(start, angle, series.getExplosionInternal(index)));

								// label phase
								if ((phase & 2) > 0) {
												CHTDataLabel dl = series.getDataLabelInternal(index);
												series.paintDataLabel(graphics, pie.getTextRect(environment, dl.getPreferredSize(), index, dl.position), phase, index, mouse);
								}
								else {
												// The one pie object is reused for every slice, so
												// stroke and paint must be reset before each slice
												// is painted.
												pie.stroke = series.getBorderInternal(index).stroke;
												pie.paint = series.getInteriorInternal(index).paint;

												// selection phase
												if (((phase & 4) > 0)) {
																// The outline points of the whole pie are gathered
																// only at the last category, once every piece
																// exists. They are added to selectionSeries once per
																// pass.
																if (index == count - 1) {
																				pie.getSelectionPts(selectionPts);

																				for (int i = 0; i < selectionPts.getSize(); i++)
																								series.selectionSeries.add(selectionPts.getAt(i));

																				selectionPts.removeAll();
																}

																// Per-slice points go to toSelectionPoint. The
																// vector is emptied so that the next slice starts
																// from nothing.
																pie.getSelectionPiecePts(selectionPts, index);
																series.toSelectionPoint(index, selectionPts.toArray());
																selectionPts.removeAll();

																pie.paintPiece(graphics, index);
												}

												// hit phase, or the slice was already selected last time
												else
												if (((phase & 0x10) > 0) || (chart.selectionIndexSeriesOld == series.index && chart.getSelectionLast() == 8)) {
																	if (pie.isHitPiece(mouse, index, 1))
																				  chart.selectPoint(series.index, index);
												}
												else if (index == count - 1  && pie.isHit(mouse, 1)) {
																chart.selectSeries(series.index);

												}
								}
								// The next slice starts where this one ends, so the slices meet
								// with no gaps.
								start = angle;
					}

	}
/**
 * Collects copies of every slice's selection points into vec. This is done only when this series
 * is the chart's indexObjectPointsSeries and is the first of its type in the group.
 */
void getContextPts(ICGfxEnvironment environment, CHTSeries series, ICInsets rect, ICVectorPoint vec)
	{
				CHTAxesGroup axesGroup = series.chart.axesGroups[series.axesgroup];
				if (series.chart.indexObjectPointsSeries != series.index) return;
				if (series.index > axesGroup.getFirstSeriesIndexByType(series.charttype)) return; //one only currenlty
				int count = series.getCategoryCount();
				ChartConic2D pie = new ChartConic2D(series, new ICConicCircleModel2D(), new ICInsets(rect), series.explosion);
				pie.setClosed(true);
				ICVectorPoint selectionPts = new ICVectorPoint();
				double start = axesGroup.firstSliceAngle;
				double startCategory = start;
				double angle;
				environment.toLog(4);
				for (int index = 0; index < count; index++)
				{
								angle =  start + Math.abs(series.getCell(index).getDouble()) * 360.0 / axesGroup.valueSumsPie.getAt(series.index);
								pie.addPiece(new ICConicPiece2D(start, angle, series.getExplosionInternal(index)));
								pie.getSelectionPiecePts(selectionPts, index);

								for (int i = 0; i < selectionPts.getSize(); i++)
												vec.add(new Point(selectionPts.getAt(i)));

								selectionPts.removeAll();
								start = angle;
					}
	}

	/**
	 * Finds the slice that is selected or under the mouse and stores its angles and index in the
	 * chart. Integer.MIN_VALUE in trackedPieIndex means no slice matched. For pie-of-pie and
	 * bar-of-pie, values that isPieOfPiece picks out are grouped into one combined slice of the
	 * main pie. They are then tested again inside the second pie or the bar.
	 */
	static void saveTrackedPie(ICGfxEnvironment environment, ICShapeChart chart, CHTSeries series, ICInsets rect, Point mouse, boolean selection)
	{
				CHTAxesGroup axesGroup = chart.axesGroups[series.axesgroup];

				CHTDataLabel dl = null;
				Insets insets = null;

				int count = series.getCategoryCount();
				int index = 0;
				boolean anyPieOfPiece = false;

				double start = axesGroup.firstSliceAngle;
				double startCategory = start;
				double angle;
				double pieOfAngle = 0.0;

				if (series.isChartTypeOf(CT_PIE_OF_PIE, CT_BAR_OF_PIE)) {
								series.getPieRect(axesGroup, rect);
				}
				else {
								insets = new Insets(rect.top, rect.left, rect.bottom, rect.right);
				}

				ChartConic2D pie = new ChartConic2D(series, new ICConicCircleModel2D(), new ICInsets(rect));
				pie.setClosed(true);

				// The field is reset first, so that every early return leaves "no slice tracked".
				chart.trackedPieIndex = Integer.MIN_VALUE;

				if (series.isChartTypeOf(CT_PIE_OF_PIE, CT_BAR_OF_PIE)) {
								if (series.index >= axesGroup.valueSumsPie.getSize() || series.index >= axesGroup.valueSumsPieOf.getSize()) return;
								// For example, a grouped sum of 20 out of a series sum of 100
								// gives a combined slice of 72 degrees.
								pieOfAngle = axesGroup.valueSumsPieOf.getAt(series.index) * 360.0 / axesGroup.valueSumsPie.getAt(series.index);
				}

				ICDataCell cell;

				//pie case check selection or trackedPoint valid for multiple hits
				for (index = 0; index < count; index++) {
								cell = series.getCell(index);
								// Grouped values are skipped and do not advance start. The main
								// slices therefore close up, and the combined slice can follow
								// them.
								boolean ptToPie = series.isPieOfPiece(cell.getDouble(), index, count);
								anyPieOfPiece = anyPieOfPiece || ptToPie;
								if (ptToPie) continue;

								angle = start +  Math.abs(cell.getDouble()) * 360.0 / axesGroup.valueSumsPie.getAt(series.index);
								pie.addPiece(new ICConicPiece2D(start, angle, series.getExplosionInternal(index)));
								int indexPiece = pie.getPieceCount() - 1;

								// && binds tighter than ||. A slice matches either when selection
								// is set and it is the selected point, or when the mouse hits it.
								// The break leaves start at the matched slice's start.
								if (selection && chart.selectionIndexSeries == series.index && chart.selectionIndexPoint == index|| pie.isHitPiece(mouse, indexPiece, 1)) {
												chart.trackedPieAngleStart = start;
												chart.trackedPieAngleStop = angle;
												chart.trackedPieIndex = index;
												break;
								}
								start = angle;
				}

				// The combined slice is tested only when no main slice matched. The loop then ran
				// to the end, so index equals count here, and count is what gets stored as the
				// tracked index.
				if (anyPieOfPiece && pieOfAngle > 0.0 && chart.trackedPieIndex == Integer.MIN_VALUE) {
								double a = axesGroup.valueSumsPieOf.getAt(series.index);
								pie.addPiece(new ICConicPiece2D(start, start + pieOfAngle, series.getExplosionInternal(index)));
								int indexPiece = pie.getPieceCount() - 1;
								if (selection && chart.selectionIndexSeries == series.index && chart.selectionIndexPoint == index|| pie.isHitPiece(mouse, indexPiece, 1)) {
												chart.trackedPieAngleStart = start;
												chart.trackedPieAngleStop = start + pieOfAngle;
												chart.trackedPieIndex = index;
								}
				}

				// Pie-of-pie: the main pieces are cleared and the bounds are moved to the second
				// pie's rectangle. Each grouped value is then laid out from 0 degrees, sized
				// against valueSumsPieOf instead of valueSumsPie.
				if (series.charttype == CT_PIE_OF_PIE && chart.trackedPieIndex == Integer.MIN_VALUE) {
								double angleEnd = 0.0;
								insets = series.getPieOfRect(axesGroup, rect);
								pie.removePieces();
								// The insets are converted to a Rectangle, with width right minus
								// left and height bottom minus top.
								pie.setBounds(new Rectangle(insets.left, insets.top, insets.right - insets.left, insets.bottom - insets.top));
								for (index = 0; index < count; index++) {
												cell = series.getCell(index);
												boolean ptToPie = series.isPieOfPiece(cell.getDouble(), index, count);
												if (!ptToPie) continue;

												if (series.index >= axesGroup.valueSumsPieOf.getSize()) return;
												if (axesGroup.valueSumsPieOf.getAt(series.index) == 0.0) return;
												// Fractional cell values are kept, e.g. 2.7 of a
												// sum of 10 gives 2.7 * 360 / 10 = 97.2 degrees.
												angle  = angleEnd + Math.abs(cell.getDouble()) * 360.0 / axesGroup.valueSumsPieOf.getAt(series.index);
												pie.addPiece(new ICConicPiece2D(angleEnd, angle, series.getExplosionInternal(index)));
												int indexPiece = pie.getPieceCount() - 1;
												if (selection && chart.selectionIndexSeries == series.index && chart.selectionIndexPoint == index || pie.isHitPiece(mouse, indexPiece, 1)) {
																				chart.trackedPieAngleStart = angleEnd;
																				chart.trackedPieAngleStop = angle;
																				chart.trackedPieIndex = index;
																				// The first matching piece ends the search.
																				return;
																}
																angleEnd = angle;
												}
								} else if (series.charttype == CT_BAR_OF_PIE && chart.trackedPieIndex == Integer.MIN_VALUE) {
								ICInsets insetsValues = series.getBarOfValueRect(axesGroup, series.getBarOfRect(axesGroup, rect));
								ICInsets insetsValuesSecond = null;
								double valuesStart = 0.0;
								double valuesEnd = 0.0;
								for (index = 0; index < count; index++) {
												cell = series.getCell(index);
												boolean ptToPie = series.isPieOfPiece(cell.getDouble(), index, count);
												if (!ptToPie) continue;
												if (series.index >= axesGroup.valueSumsPieOf.getSize()) return;
												if (axesGroup.valueSumsPieOf.getAt(series.index) == 0.0) return;
												// share of this piece in percent
												angle  = Math.abs(cell.getDouble()) * 100.0 / axesGroup.valueSumsPieOf.getAt(series.index);
												// For example, grouped values 5 and 15 with sum 20
												// get bands 0 to 25 and 25 to 100.
												insetsValuesSecond = series.getBarOfPieceRect(insetsValues, valuesStart, angle);
												if (insetsValuesSecond.left <= mouse.x && insetsValuesSecond.right >= mouse.x && insetsValuesSecond.top <= mouse.y
													&& insetsValuesSecond.bottom >= mouse.y) {
																chart.trackedPieIndex = index;
																return;
												}
												valuesStart += angle;
								}
				}
				return;
			}//saveTrackedPie

/**
 * Dragging changes the explosion of the whole series, and only when mouseEvent.repaint() is true.
 * The step is the mouse movement scaled by 50 over the pie radius. For example, a 10 pixel move
 * with radius 100 gives a step of 5. The result stays between 0 and 95.
 */
static void saveTrackedPieSeries(ICGfxMouseEvent mouseEvent, CHTSeries series, ICInsets rect, Point mouse)
	{
				if (!mouseEvent.repaint())
								return;

				ICVector2D vecCenter = new ICVector2D(rect.getCenterX() - mouseEvent.startX, rect.getCenterY() - mouseEvent.startY);
				ICVector2D vec1 = new ICVector2D(rect.getCenterX() - mouseEvent.lastX, rect.getCenterY() - mouseEvent.lastY);
				ICVector2D vec2 = new ICVector2D(rect.getCenterX() - mouse.x, rect.getCenterY() - mouse.y);
				int radius = Math.min(rect.getWidth(), rect.getHeight()) / 2;
				ICVector2D vec = new ICVector2D(mouseEvent.x() - mouseEvent.lastX, mouseEvent.y() - mouseEvent.lastY);
				int delta =  (int) Math.round(vec.getAmount() * 50.0 / radius);

				// moving away from the center explodes the pie
				if (vec2.getAmount() > vec1.getAmount()) {
												series.explosion = Math.min(95, series.explosion + delta);
				}
				else {
								series.explosion = Math.max(0, series.explosion - delta);
				}

				return;
	}//saveTrackedPieSeries

/**
 * Same drag rule as saveTrackedPieSeries, but it applies to the selected point, which
 * getOrCreatePoint supplies. The step is the raw pixel length of the move, with no scaling. Only
 * the lower bound of 0 is enforced.
 */
static void saveTrackedPiePoint(ICGfxMouseEvent mouseEvent, ICShapeChart chart, CHTSeries series, ICInsets rect, Point mouse)
	{
				if (!mouseEvent.repaint())
								return;

				ICVector2D vecCenter = new ICVector2D(rect.getCenterX() - mouseEvent.startX, rect.getCenterY() - mouseEvent.startY);
				ICVector2D vec1 = new ICVector2D(rect.getCenterX() - mouseEvent.lastX, rect.getCenterY() - mouseEvent.lastY);
				ICVector2D vec2 = new ICVector2D(rect.getCenterX() - mouse.x, rect.getCenterY() - mouse.y);
				ICVector2D vec = new ICVector2D(mouseEvent.x() - mouseEvent.lastX, mouseEvent.y() - mouseEvent.lastY);
				int delta = (int) Math.round(vec.getAmount());
				CHTPoint pt;

				pt = series.getOrCreatePoint(chart.selectionIndexPoint);

				if (vec2.getAmount() > vec1.getAmount()) {
								pt.explosion = pt.explosion + delta;
				}
				else {
								pt.explosion = Math.max(0, pt.explosion  - delta);
				}
				return;
	}//saveTrackedPiePoint

/**
 * Draws an outline only, from the tracked slice's start angle to the mouse angle. The pie is
 * rebuilt at the slice's exploded position.
 */
static void paintTrackedPiePoint(ICGraphics graphics, ICShapeChart chart, CHTSeries series, ICInsets rect, Point point)
				{
								CHTAxesGroup axesGroup = chart.axesGroups[series.axesgroup];
								// The mid-angle of the tracked slice, in radians, sets the
								// direction in which its center is offset.
								double angle = ICMathUtil.degtoRad((chart.trackedPieAngleStart + chart.trackedPieAngleStop) / 2.0);
								int radius = Math.min((int) Math.round(rect.getWidth() / 2.0), (int) Math.round(rect.getHeight() / 2.0));
								// For example, radius 100 with series explosion 20 gives a slice
								// radius of 80. The center then moves 20 along the mid-angle.
								int radiusSeries = (int) ((double) radius * (100 - series.explosion) / 100.0);
								int explosion = series.getExplosionInternal(chart.trackedPieIndex);
								Point point3 = rect.getCenter();
								// x uses sin and y uses minus cos. So 0 degrees points up, and 90
								// degrees points right, meaning angles grow clockwise on screen.
								point3.x += (int) Math.round((double) radius * series.explosion / 100.0 * Math.sin(angle));
								point3.y += (int) Math.round((double) radius * series.explosion / 100.0 * -Math.cos(angle));
								// The point's own explosion value is added directly as a distance
								// along the same direction.
								point3.x += (int) Math.round(explosion * Math.sin(angle));
								point3.y += (int) Math.round(explosion * -Math.cos(angle));

								ICInsets pieRect = new ICInsets(
								point3.y - radiusSeries,
								point3.x - radiusSeries,
								point3.y + radiusSeries,
								point3.x + radiusSeries);
								// Explosion is 0 here because the offset is already built into
								// pieRect.
								ChartConic2D pie = new ChartConic2D(series, new ICConicCircleModel2D(), pieRect, 0);
								pie.setClosed(true);
								pie.stroke = ICGraphics.STROKE_CONT;
								pie.paint = ICGraphics.PAINT_NULL;
								pie.addPiece(new ICConicPiece2D(chart.trackedPieAngleStart, chart.trackedPieAngleStop, 0));

								double a = pie.toDegree(point, 0);
								// Moving the piece's second degree to the mouse angle makes the
								// painted outline end at the pointer.
								pie.getPiece(0).degreeSecond = a;

								pie.paintPiece(graphics, 0);
				}

/**
 * Uses the same geometry as paintTrackedPiePoint. It stores in the chart how far, in percent, the
 * mouse lies past the slice start, together with the value that toValue gives for that point.
 */
static void saveTrackedPiePointValue(ICGfxEnvironment environment, ICShapeChart chart, CHTSeries series, ICInsets rect, Point point, boolean valueSelected)
				{
								CHTAxesGroup axesGroup = chart.axesGroups[series.axesgroup];
								double angle = ICMathUtil.degtoRad((chart.trackedPieAngleStart + chart.trackedPieAngleStop) / 2.0);
								int radius = Math.min((int) Math.round(rect.getWidth() / 2.0), (int) Math.round(rect.getHeight() / 2.0));
								int radiusSeries = (int) ((double) radius * (100 - series.explosion) / 100.0);
								int explosion = series.getExplosionInternal(chart.trackedPieIndex);
								Point point3 = rect.getCenter();
								point3.x += (int) Math.round((double) radius * series.explosion / 100.0 * Math.sin(angle));
								point3.y += (int) Math.round((double) radius * series.explosion / 100.0 * -Math.cos(angle));
								point3.x += (int) Math.round(explosion * Math.sin(angle));
								point3.y += (int) Math.round(explosion * -Math.cos(angle));

								ICInsets pieRect = new ICInsets(
								point3.y - radiusSeries,
								point3.x - radiusSeries,
								point3.y + radiusSeries,
								point3.x + radiusSeries);
								ChartConic2D pie = new ChartConic2D(series, new ICConicCircleModel2D(), pieRect, 0);
								pie.setClosed(true);
								pie.addPiece(new ICConicPiece2D(chart.trackedPieAngleStart, chart.trackedPieAngleStop, 0));

								double pieStart = pie.toPercent(pie.getPiece(0).degreeFirst);
								double pointePercent = pie.toPercent(pie.toDegree(point, 0));

								double delta;
								// When the mouse angle lies before the start, the distance wraps
								// past 100. For example, start 90 and mouse 10 give 20.
								if (pointePercent > pieStart)
												delta = pointePercent - pieStart;
								else
												delta = pointePercent + (100.0 - pieStart);

								chart.trackedPiePercent = delta;
								chart.trackedPieValue = pie.toValue(chart, series, point, 0, valueSelected);
					} //saveTrackedPiePointValue

/**
 * Same geometry, but it only returns the toValue result and writes no chart fields.
 */
static double saveTrackedPiePointData(ICGfxEnvironment environment, ICShapeChart chart, CHTSeries series, ICInsets rect, Point point, boolean valueSelected)
				{
								CHTAxesGroup axesGroup = chart.axesGroups[series.axesgroup];
								double angle = ICMathUtil.degtoRad((chart.trackedPieAngleStart + chart.trackedPieAngleStop) / 2.0);
								int radius = Math.min((int) Math.round(rect.getWidth() / 2.0), (int) Math.round(rect.getHeight() / 2.0));
								int radiusSeries = (int) ((double) radius * (100 - series.explosion) / 100.0);
								int explosion = series.getExplosionInternal(chart.trackedPieIndex);
								Point point3 = rect.getCenter();
								point3.x += (int) Math.round((double) radius * series.explosion / 100.0 * Math.sin(angle));
								point3.y += (int) Math.round((double) radius * series.explosion / 100.0 * -Math.cos(angle));
								point3.x += (int) Math.round(explosion * Math.sin(angle));
								point3.y += (int) Math.round(explosion * -Math.cos(angle));

								ICInsets pieRect = new ICInsets(
								point3.y - radiusSeries,
								point3.x - radiusSeries,
								point3.y + radiusSeries,
								point3.x + radiusSeries);
								ChartConic2D pie = new ChartConic2D(series, new ICConicCircleModel2D(), pieRect, 0);
								pie.setClosed(true);
								pie.addPiece(new ICConicPiece2D(chart.trackedPieAngleStart, chart.trackedPieAngleStop, 0));
								return pie.toValue(chart, series, point, 0, valueSelected);
				} //saveTrackedPiePointData

/**
 * Shrinks the plot rectangle on every side by the first series' largest label size, then squares
 * it. For example, labels of 40 by 12 on a 400 by 300 rectangle leave 320 by 276 before squaring.
 */
static void calcPlotRect(ICShapeChart chart, ICInsets plotRect)
	{
				if (chart.series[0] != null) {
								Size labelSize = chart.series[0].getMaxLabelSize();
								plotRect.left += labelSize.cx;
								plotRect.top += labelSize.cy;
								plotRect.right -= labelSize.cx;
								plotRect.bottom -= labelSize.cy;
				}

				toSquare(plotRect);
	}

}
