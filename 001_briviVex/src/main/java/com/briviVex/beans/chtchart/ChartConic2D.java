/*
 * Draws a pie or doughnut series as a conic shape and converts between its pieces and chart
 * values. The constructors keep the series, its chart and its axes group. For doughnut models they
 * shrink the bounds so each doughnut series of the group becomes its own concentric ring, and set
 * the hole size to match. getTextRect places a label anchor at a piece's center angle. toValue
 * turns a point on a piece into the value that would give that piece the pointed share of the
 * circle.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICConic2D;
import com.briviVex.graphics.gfx2D.ICConicAbstractModel2D;
import com.briviVex.graphics.gfx2D.ICConicDoughnutModel2D;
import com.briviVex.graphics.gfx2D.ICConicPiece2D;
import com.briviVex.math.ICMathUtil;
import com.briviVex.util.Size;

import java.awt.Point;

class ChartConic2D extends ICConic2D implements CHTConstant {

	// shape chart
	ICShapeChart chart;
	// axes group
	CHTAxesGroup group;
	// series
	CHTSeries series;

	/**
	 * Constructor
	 */
	ChartConic2D(CHTSeries s, ICConicAbstractModel2D model, ICInsets parent) {
		super(s.globals.envGfx, model, parent);
		series = s;
		chart = s.chart;
		group = s.chart.axesGroups[s.axesgroup];
		if (model instanceof ICConicDoughnutModel2D) {
			ICInsets parentOrig = new ICInsets(parent);
			// Parsed as (s.index == last) == false, so only the last doughnut series of the group
			// is exploded, at a quarter of its setting capped at 90: 200 gives 50 and 400 gives
			// 90.
			if (s.index == group.getLastSeriesIndexByType(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED) == false)
				info.explosion = 0.0;
			else
				info.explosion = Math.min(90.0, s.explosion / 4.0);
			int sindex = group.getSeriesCountByType(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED);
			int si = group.getSeriesIndexByType(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED, s.index);
			// Inset for this ring, so later series sit further out: with radiusMin 1000, hole 50
			// and 3 doughnut series, position 0 gives (int)(500*2/3) = 333 and position 2 gives 0.
			int df = (int) (info.getRadiusMin() * (100.0 - group.doughnutHoleSize) / 100.0 * (sindex - si - 1) / sindex);
			bounds.deflate(df, df);
			// Each ring takes an equal share of the non-hole percentage, rescaled by how much the
			// bounds shrank: with hole 50, 2 series and width halved from 2000 to 1000, hole = 100
			// - 25*2 = 50.
			info.hole = 100.0 - (100.0 - group.doughnutHoleSize) / sindex * (parentOrig.getWidth() / (double) bounds.getWidth());
		}
	}

	/**
	 * Constructor
	 */
	ChartConic2D(CHTSeries s, ICConicAbstractModel2D model, ICInsets parent, int explosion) {
		super(s.globals.envGfx, model, parent);
		series = s;
		chart = s.chart;
		group = s.chart.axesGroups[s.axesgroup];
		info.explosion = explosion;
		if (model instanceof ICConicDoughnutModel2D) {
			ICInsets parentOrig = new ICInsets(parent);
			int ds = 0;
			int axm = 0;
			int lastSeriesIndex = group.getLastSeriesIndexByType(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED);
			if (s.index == lastSeriesIndex) {
				ds = 0;
				info.explosion = Math.min(90.0, s.explosion / 4.0);
			} else {
				// The radius is measured with and without this series' explosion; ds is the
				// difference, so rings other than the last also shrink by the room the explosion
				// would take.
				info.explosion = Math.min(90.0, s.explosion / 4.0);
				axm = info.getRadiusMin();
				info.explosion = 0.0;
				ds = info.getRadiusMin() - axm;
			}
			// update parent rectangle
			int sindex = group.getSeriesCountByType(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED);
			int si = group.getSeriesIndexByType(CT_DOUGHNUT, CT_DOUGHNUT_EXPLODED, s.index);
			int df = (int) (info.getRadiusMin() * (100.0 - group.doughnutHoleSize) / 100.0 * (sindex - si - 1) / sindex);
			bounds.deflate(df + ds, df + ds);
			info.hole = 100.0 - (100.0 - group.doughnutHoleSize) / sindex * (parentOrig.getWidth() / (double) bounds.getWidth());
		}
	}

	/**
	 * Clone Constructor
	 */
	ChartConic2D(ChartConic2D model) {
		super(model);
		chart = model.chart;
		group = model.group;
		series = model.series;
	}

	/**
	 * Gets the text rectangle
	 */
	public ICInsets getTextRect(ICGfxEnvironment envGfx, Size size, int index, int pos) {
		ICInsets rect = new ICInsets(0, 0, 0, 0);
		if (index >= conicPieces.getSize())
			return rect;
		ICConicPiece2D area = (ICConicPiece2D) conicPieces.getAt(index);
		if (area != null) {
			Point pt = new Point();
			// Using sin for x and minus cos for y makes 0 degrees point up and angles run
			// clockwise on screen.
			double radAngle = ICMathUtil.degtoRad(area.degreeCenter());
			switch (pos) {
				case CT_LABEL_POSITION_CENTER:
					pt.x = info.getCenterX() + (int) (Math.sin(radAngle) * (info.getRadiusX() / 2.0));
					pt.y = info.getCenterY() - (int) (Math.cos(radAngle) * (info.getRadiusY() / 2.0));
					break;
				case CT_LABEL_POSITION_BESTFIT:
				case CT_LABEL_POSITION_OUTSIDEEND:
					// The label center lies 150 units beyond the edge: center x 5000, radius 2000
					// and label width 800 at 90 degrees give x = 5000 + 2550 = 7550.
					pt.x = info.getCenterX() + (int) (Math.sin(radAngle) * (info.getRadiusX() + size.cx / 2.0 + 150.0));
					pt.y = info.getCenterY() - (int) (Math.cos(radAngle) * (info.getRadiusY() + size.cy / 2.0 + 150.0));
					break;
				case CT_LABEL_POSITION_INSIDEEND:
					pt.x = info.getCenterX() + (int) (Math.sin(radAngle) * (info.getRadiusX() - size.cx / 2.0 - 150.0));
					pt.y = info.getCenterY() - (int) (Math.cos(radAngle) * (info.getRadiusY() - size.cy / 2.0 - 150.0));
					break;
			}
			// An unmatched pos leaves pt at (0,0), so only the explosion offset moves it.
			pt.x += info.getExplosionOffsetX(area.degreeCenter());
			pt.y += info.getExplosionOffsetY(area.degreeCenter());
			area.modifyPointLog(pt);
			// Top and bottom come from y, left and right from x, so the rectangle collapses to the
			// anchor point.
			rect.set(pt.y, pt.x, pt.y, pt.x);
		}
		return rect;
	}

	/**
	 * To Value
	 * 
	 */
	double toValue(ICShapeChart chart, CHTSeries series, Point pt, int piece, boolean isthirddimension) {
		if (piece >= conicPieces.getSize())
			return 0.0;
		CHTAxesGroup groupPie = chart.axesGroups[series.axesgroup];
		double startperc = toPercent(getPiece(piece).degreeFirst);
		double endperc = toPercent(toDegree(pt, piece));
		double selperc;
		// selperc is the sweep from the piece's start to the point, wrapping past 100: start 80
		// and end 10 give 30.
		if (endperc > startperc)
			selperc = endperc - startperc;
		else
			selperc = endperc + (100 - startperc);
		ICDataCell cell;
		// With plotBy 0 the selected point steps along x of the series range; otherwise it steps
		// along y.
		if (chart.plotBy == 0)
			cell = chart.chartData.getCell(chart.selectionIndexPoint + series.rangeData.x, series.rangeData.y);
		else
			cell = chart.chartData.getCell(series.rangeData.x, series.rangeData.y + chart.selectionIndexPoint);
		// Solves v / (others + v) = selperc / 100 for v, where others is the series sum minus the
		// current cell: sum 100, cell 20 and selperc 50 give 80.
		if (isthirddimension)
			return (groupPie.valueSumsPieOf.getAt(series.index) - cell.getDouble()) / (100.0 - selperc) * selperc;
		else
			return (groupPie.valueSumsPie.getAt(series.index) - cell.getDouble()) / (100.0 - selperc) * selperc;
	}

	/**
	 * To Value
	 * 
	 */
	double toValue(ICShapeChart chart, CHTSeries series, Point pt, int piece) {
		if (piece >= conicPieces.getSize())
			return 0.0;
		CHTAxesGroup groupPie = chart.axesGroups[series.axesgroup];
		double startperc = toPercent(getPiece(piece).degreeFirst);
		double endperc = toPercent(toDegree(pt, piece));
		double selperc;
		if (endperc > startperc)
			selperc = endperc - startperc;
		else
			selperc = endperc + (100 - startperc);
		ICDataCell cell;
		if (chart.plotBy == 0)
			cell = chart.chartData.getCell(chart.selectionIndexPoint + series.rangeData.x, series.rangeData.y);
		else
			cell = chart.chartData.getCell(series.rangeData.x, series.rangeData.y + chart.selectionIndexPoint);
		return (groupPie.valueSumsPie.getAt(series.index) - cell.getDouble()) / (100.0 - selperc) * selperc;
	}
}
