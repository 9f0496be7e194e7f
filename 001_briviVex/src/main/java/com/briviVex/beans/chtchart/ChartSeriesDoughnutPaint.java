/*
 * Builds doughnut rings with ChartConic2D, one piece per category starting at the group's
 * firstSliceAngle. Each piece's angle is the cell's absolute value times 360 over the series
 * total. The same rings serve the label, paint, hit-test and context-point passes. Only the last
 * doughnut series of the axes group gets per-point explosion. The static methods serve mouse
 * dragging: saveTrackedDoughnut records the dragged slice on the chart, the series and point
 * variants change explosion from mouse movement, and the value methods turn the pointer's angle
 * into a percentage and value.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICConicCircleModel2D;
import com.briviVex.graphics.gfx2D.ICConicDoughnutModel2D;
import com.briviVex.graphics.gfx2D.ICConicPiece2D;
import com.briviVex.math.ICVector2D;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

class ChartSeriesDoughnutPaint extends ChartSeriesPaint
{
	void init(CHTSeries series, boolean reset) {
		initPie(series, series.charttype == CT_DOUGHNUT_EXPLODED, false, false, true, reset);
	}
	public void paintContext(ICGraphics g, ICGfxEnvironment env, ICShapeChart chart, CHTSeries series, ICInsets insets, int mode, Point pt) {
		CHTAxesGroup	axes = chart.axesGroups[series.axesgroup];
		ChartConic2D	conic = new ChartConic2D(series, new ICConicDoughnutModel2D(), new ICInsets(insets), series.explosion);
		ICVectorPoint	pointsSel = new ICVectorPoint();
		double	angleStart = axes.firstSliceAngle, angleStart0 = angleStart;
		int		index = axes.getLastSeriesIndexByType(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED); 
		int		countCat = series.getCategoryCount();
	
		for (int i = 0; i < countCat; i++) {
			ICDataCell	cell = series.getCell(i);
			// Assuming a total of 4, values 1 and 3 with a first slice angle of 0 give slices from
			// 0 to 90 and from 90 to 360.
			double angleStop = angleStart + Math.abs(cell.getDouble()) * 360.0 / axes.valueSumsPie.getAt(series.index);

			// Only the last doughnut series in the group uses per-point explosion, which the
			// tracking methods also require; other rings use 0.
			if (series.index == index) {
	            conic.addPiece(new ICConicPiece2D(angleStart, angleStop, series.getExplosionInternal(i)));								
			}
			else {
				conic.addPiece(new ICConicPiece2D(angleStart, angleStop, 0));			
			}
			if ((mode & 2) > 0) {
				CHTDataLabel label = series.getDataLabelInternal(i);			
	 							
				series.paintDataLabel(g, conic.getTextRect(env, label.getPreferredSize(), i, label.position), mode, i, pt);
			}								
			else {
				conic.stroke = series.getBorderInternal(i).stroke;
				conic.paint = series.getInteriorInternal(i).paint;
			
				if ((mode & 4) > 0) {																		
					// The whole ring is complete only at the last category, so ring selection
					// points are taken there.
					if (i == countCat - 1) {
						conic.getSelectionPts(pointsSel);							
						for (int j = 0; j <  pointsSel.getSize(); j++) {
							series.selectionSeries.add(pointsSel.getAt(j));												
						}
						pointsSel.removeAll();
					}
					conic.getSelectionPiecePts(pointsSel, i);
					series.toSelectionPoint(i, pointsSel.toArray());	
					pointsSel.removeAll();
					conic.paintPiece(g, i);		
				}
				else if ((mode & 0x10) > 0 || chart.selectionIndexSeriesOld == series.index && chart.getSelectionLast() == 8) {
					if (conic.isHitPiece(pt, i, 1)) {
						chart.selectPoint(series.index, i);
					}
				}			
				else {
					// Series hit-testing waits for the last category for the same reason: every
					// piece must be in the conic.
					if (i == countCat - 1 && conic.isHit(pt, 1)) {											
						chart.selectSeries(series.index);						
					}
				}
			}
			// Each slice starts where the previous one ended, so category order fixes the layout.
			angleStart = angleStop;
		} 
	}
	void getContextPts(ICGfxEnvironment env, CHTSeries series, ICInsets insets, ICVectorPoint contextPts) {
		// Only the object-points series reports points, and each slice's selection points are
		// copied into new Point objects.
		if (series.chart.indexObjectPointsSeries != series.index) {
			return;
		}
		
		CHTAxesGroup	axes = series.chart.axesGroups[series.axesgroup];
		ChartConic2D	conic = new ChartConic2D(series, new ICConicDoughnutModel2D(), new ICInsets(insets), series.explosion);
		ICVectorPoint	pointsSel = new ICVectorPoint();
		double	angleStart = axes.firstSliceAngle, angleStart0 = angleStart;
		int		index = axes.getLastSeriesIndexByType(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED); 
		int		countCat = series.getCategoryCount();
	
		for (int i = 0; i < countCat; i++) {
			ICDataCell	cell = series.getCell(i);
			double angleStop = angleStart + Math.abs(cell.getDouble()) * 360.0 / axes.valueSumsPie.getAt(series.index);

			if (series.index == index) {
	            conic.addPiece(new ICConicPiece2D(angleStart, angleStop, series.getExplosionInternal(i)));								
			}
			else {
				conic.addPiece(new ICConicPiece2D(angleStart, angleStop, 0));			
			}
			conic.getSelectionPiecePts(pointsSel, i);                                            
			for (int j = 0; j <  pointsSel.getSize(); j++) {
				contextPts.add(new Point(pointsSel.getAt(j)));
										
			}
			pointsSel.removeAll();
			angleStart = angleStop;
		} 		
	}		
	/**
	 * Finds the slice hit by pt, or this series' selected point when byIndex is true. Since &&
	 * binds tighter than ||, a hit counts even without byIndex.
	 */
	static void saveTrackedDoughnut(ICGfxEnvironment env, ICShapeChart chart, CHTSeries series, ICInsets insets, Point pt, boolean byIndex) {
		CHTAxesGroup	axes = chart.axesGroups[series.axesgroup];

		if (series.index != axes.getLastSeriesIndexByType(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED)) {
			return;
		}
		CHTPoint		point = null;
		
		double	angleStart = axes.firstSliceAngle, angleStart0 = angleStart;
		int		countCat = series.getCategoryCount();

		int centerX = (insets.left + insets.right) / 2,  centerY = (insets.top + insets.bottom) / 2;
		int dim = insets.right - insets.left, dim2 = dim/2;	
		ChartConic2D conic = new ChartConic2D(series, new ICConicDoughnutModel2D(), new ICInsets(insets));
		conic.setClosed(true);		
		
		// Marks no tracked slice; the value stays if the loop finds nothing.
		chart.trackedPieIndex = Integer.MIN_VALUE;
		
		for (int i = 0; i < countCat; i++) {
			ICDataCell	cell = series.getCell(i);
			double angleStop = angleStart + Math.abs(cell.getDouble()) * 360.0 / axes.valueSumsPie.getAt(series.index);
		
			conic.addPiece(new ICConicPiece2D(angleStart, angleStop, series.getExplosionInternal(i)));
			int	index = conic.getPieceCount() - 1;
			
			if (
				byIndex && chart.selectionIndexSeries == series.index &&
				chart.selectionIndexPoint == i || conic.isHitPiece(pt, index , 1)
			) { 
				chart.trackedPieAngleStart = angleStart;
				chart.trackedPieAngleStop = angleStop;
				chart.trackedPieIndex = i;
				break;
			}			
			angleStart = angleStop;
		}
		ICVector2D vecOffset = new ICVector2D(
			centerX - pt.x, centerY - pt.y
		);
		// Half the insets width plus the explosion, minus the pointer's distance from the center,
		// never negative. For example, width 200, explosion 10 and distance 60 give 50.
		chart.trackedPieRadiusOffset = Math.max(dim2 + series.getExplosionInternal(chart.trackedPieIndex) - (int)vecOffset.getAmount(), 0);
	}	
	
	static void saveTrackedDoughnutSeries(ICGfxMouseEvent moveEvent, ICShapeChart chart, CHTSeries series, ICInsets insets, Point pt) {
		if (!moveEvent.repaint()) {
			return;
		}	
		CHTAxesGroup	axes = chart.axesGroups[series.axesgroup];

		if (series.index != axes.getLastSeriesIndexByType(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED)) {
			return;
		}
		ICVector2D	vecCenter = new ICVector2D(
			insets.getCenterX() - moveEvent.startX, insets.getCenterY() - moveEvent.startY
		);
		ICVector2D	vecCenterPrev = new ICVector2D(
			insets.getCenterX() - moveEvent.lastX, insets.getCenterY() - moveEvent.lastY
		);
		ICVector2D vecOffset = new ICVector2D(
			insets.getCenterX() - pt.x, insets.getCenterY() - pt.y
		);
		int dim = Math.min(insets.getWidth(), insets.getHeight()) / 4;				
		// Movement of the mouse since the last event
		ICVector2D vecTransl = new ICVector2D(
			moveEvent.x() - moveEvent.lastX, moveEvent.y() - moveEvent.lastY
		);
		// Scale the explosion change by the mouse movement relative to a quarter of the plot size
		int offset = (int)Math.round((vecTransl.getAmount() * (100 / 2)) / dim);
		
		// Moving farther from the center than the previous mouse position raises the explosion up
		// to 90; otherwise it lowers it, never below 0.
		if (vecOffset.getAmount() > vecCenterPrev.getAmount()) {
			series.explosion = Math.min(90, series.explosion + offset);
		}
		else {
			series.explosion = Math.max(0, series.explosion - offset);
		}			
	}	
	/**
	 * Works like the series variant on the selected point, which is created if needed. The step is
	 * the raw move distance, with no upper cap.
	 */
	static void saveTrackedDoughnutPoint(ICGfxMouseEvent moveEvent, ICShapeChart chart, CHTSeries series, ICInsets insets, Point pt) {
		if (!moveEvent.repaint()) {
			return;
		}	
		CHTAxesGroup axes = chart.axesGroups[series.axesgroup];

		if (series.index != axes.getLastSeriesIndexByType(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED)) {
			return;
		}
		ICVector2D	vecCenter = new ICVector2D(
			insets.getCenterX() - moveEvent.startX, insets.getCenterY() - moveEvent.startY
		);
		ICVector2D	vecCenterPrev = new ICVector2D(
			insets.getCenterX() - moveEvent.lastX, insets.getCenterY() - moveEvent.lastY
		);
		ICVector2D vecOffset = new ICVector2D(
			insets.getCenterX() - pt.x, insets.getCenterY() - pt.y
		);
		// Movement of the mouse since the last event
		ICVector2D vecTransl = new ICVector2D(
			moveEvent.x() - moveEvent.lastX, moveEvent.y() - moveEvent.lastY
		);
		// The explosion changes by the distance the mouse moved
		int offset = (int)Math.round(vecTransl.getAmount());
		CHTPoint point = series.getOrCreatePoint(chart.selectionIndexPoint);
		
		if (vecOffset.getAmount() > vecCenterPrev.getAmount()) {
			point.explosion += offset;
		}
		else {
			point.explosion = Math.max(0, point.explosion - offset);
		}			
	}
	
	static void paintTrackedDoughnutPoint(ICGraphics g, ICShapeChart chart, CHTSeries series, ICInsets insets, Point pt) {
		ChartConic2D conic = new ChartConic2D(series, new ICConicDoughnutModel2D(), insets, series.explosion);				
		conic.setClosed(true);
		conic.stroke = ICGraphics.STROKE_CONT;
		conic.paint = ICGraphics.PAINT_NULL;
	 	conic.addPiece(new ICConicPiece2D(
			chart.trackedPieAngleStart, chart.trackedPieAngleStop, series.getExplosionInternal(chart.trackedPieIndex)
		));
	 	// The outline runs from the slice start to the angle under pt, with no fill.
	 	conic.getPiece(0).degreeSecond = conic.toDegree(pt, 0);
		conic.paintPiece(g, 0);
	}
	
	static void saveTrackedDoughnutPointValue(ICGfxEnvironment env, ICShapeChart chart, CHTSeries series, ICInsets insets, Point pt) {
		ChartConic2D conic = new ChartConic2D(series, new ICConicCircleModel2D(), insets, series.explosion);
		conic.setClosed(true);			
		conic.addPiece(new ICConicPiece2D(
			chart.trackedPieAngleStart, chart.trackedPieAngleStop, 0)
		);			
		double	percentSelStart = conic.toPercent(conic.getPiece(0).degreeFirst);
		double	percentSelEnd = conic.toPercent(conic.toDegree(pt, 0));
		double	percent;
		// The percent wraps past 100. A start at 80 and a pointer at 10 give 10 + 20 = 30.
		if (percentSelEnd > percentSelStart) {
			percent = percentSelEnd - percentSelStart;
		}
		else {
			percent = percentSelEnd + (100.0 - percentSelStart);
		}				
		chart.trackedPiePercent = percent;
		chart.trackedPieValue =	conic.toValue(chart, series, pt, 0);
	}
	static double saveTrackedDoughnutPointData(ICGfxEnvironment env, ICShapeChart chart, CHTSeries series, ICInsets insets, Point pt) {					
		ChartConic2D conic = new ChartConic2D(series, new ICConicCircleModel2D(), insets, series.explosion);
		conic.setClosed(true);			
		conic.addPiece(new ICConicPiece2D(
			chart.trackedPieAngleStart, chart.trackedPieAngleStop, 0)
		);			
		// Builds the same single-slice conic as the method above but returns the value instead of
		// storing it on the chart.
		return conic.toValue(chart, series, pt, 0, false);
	}

	
}
