/*
 * Draws a step-line or step-area series, hit-tests it for series or point selection, and reports
 * its handle points. paintContext walks the categories once per call, mapping each X/Y cell pair
 * through the category and value axes into p1. It carries the previous point in p0, so each step
 * runs from p0 to p1. The paintop bits choose between the overlay pass (error bars, labels,
 * markers), painting, and hit testing. In area mode xRegion/yRegion fill up as the loop goes, and
 * the polygon is only drawn or tested at the last category; getContextPts rebuilds the same
 * geometry for handle points.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx2D.ICLine2D;
import com.briviVex.graphics.gfx2D.ICLineLinearModel2D;
import com.briviVex.graphics.gfx2D.ICPolygon2D;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

class ChartSeriesStepPaint extends ChartSeriesPaint {

	public ChartSeriesStepPaint() {
	}

	void init(CHTSeries series, boolean bUpdate) {
		// Delegates to the shared XY setup with fixed flags and forwards only bUpdate.
		initXY(series, false, false, 0, false, true, bUpdate);
	}

	public void paintContext(ICGraphics g, ICGfxEnvironment env, ICShapeChart chart, CHTSeries series, ICInsets insets, int paintop, Point ptMouse) {
		CHTAxesGroup axesgroup = chart.axesGroups[series.axesgroup];
		CHTAxis axisCat = axesgroup.axes[0];
		CHTAxis axisVal = axesgroup.axes[1];
		ICLine2D line2D = new ICLine2D(env, new ICLineLinearModel2D());
		ICLine2D line2D1 = new ICLine2D(env, new ICLineLinearModel2D());
		Point p0 = new Point();
		Point p1 = new Point();
		int[] xRegion = null;
		int[] yRegion = null;
		// Hit tolerance for the step segments: 3 passed through env.toLog, then given to each
		// ICLine2D.isHit below.
		int dLog3 = env.toLog(3);
		// Screen position of the value-axis crossing; step-area polygons close along this line as
		// their baseline.
		int y0 = axisVal.axis2D.scale(axisVal.getCrossesAt());
		int count = series.getCategoryCount();
		// Error bars must have the axes group before setData can place them, so it is attached on
		// every call.
		series.errorBarsY.axesGroup = axesgroup;
		series.errorBarsX.axesGroup = axesgroup;
		// Area mode stores two vertices per category plus the closing ones. Example: count 3 gives
		// arrays of 11, of which indices 0..9 (count*2+4 vertices) are filled and the last slot
		// stays unused.
		if (series.isChartTypeOf(CT_STEP_AREA)) {
			xRegion = new int[(count) * 2 + 5];
			yRegion = new int[(count) * 2 + 5];
		}
		for (int i = 0; i < count; i++) {
			ICDataCell cx = series.getCellX(i);
			ICDataCell cy = series.getCell(i);
			p1.x = axisCat.axis2D.scale(cx.getDouble());
			p1.y = axisVal.axis2D.scale(cy.getDouble());
			// error bars, data labels and markers
			if ((paintop & 2) > 0) {
				// In the overlay pass, a cell with mode 0 on either axis gets no error bars, label
				// or marker.
				if (cx.getMode() == 0 || cy.getMode() == 0) {
					continue;
				}
				// Each error bar is placed from its own data value and the opposite screen
				// coordinate of the point; bit 4 then paints them, while bit 8 only hit-tests
				// them.
				series.errorBarsX.setData(insets, cx.getDouble(), p1.y, i);
				series.errorBarsY.setData(insets, cy.getDouble(), p1.x, i);
				if ((paintop & 4) > 0) {
					series.errorBarsX.paint(g);
					series.errorBarsY.paint(g);
				} else if ((paintop & 8) > 0) {
					series.errorBarsX.isHit(ptMouse);
					series.errorBarsY.isHit(ptMouse);
				}
				// The label box collapses to the single point p1, given as an ICInsets whose
				// opposite edges are equal.
				series.paintDataLabel(g, new ICInsets(p1.y, p1.x, p1.y, p1.x), paintop, i, ptMouse);
				if ((paintop & 4) > 0 && series.charttype == CT_STEP_LINE) {
					// Only step lines get markers, and a marker is dropped when p1 lies outside
					// the plot insets.
					if (p1.x < insets.left || p1.x > insets.right || p1.y < insets.top || p1.y > insets.bottom) {
						continue;
					}
					series.paintMarker(g, p1.x, p1.y, i);
				}
				// The overlay pass never reaches the switch, so it neither draws steps nor moves
				// p0.
				continue;
			}
			switch (series.charttype) {
			case CT_STEP_LINE:
				// The first step starts at the category axis start edge (the right edge when
				// reversed) at the first point's own height, so one of its two segments has zero
				// length.
				if (i == 0) {
					p0.x = axesgroup.axes[0].getReversePlotOrder() ? insets.right : insets.left;
					p0.y = p1.y;
				}
				if ((paintop & 4) > 0) {
					series.selectionSeries.add(new Point(p1));
					series.toSelectionPoint(i, p1);
					// paintStepUpRight picks the step shape: vertical at p0.x then across at p1.y,
					// or across at p0.y then vertical at p1.x. The segment leaving the previous
					// point takes border i-1 and the one reaching p1 takes border i, so stroke
					// changes happen at the corner.
					if (i > 0) {
						g.use(series.getBorderInternal(i - 1).stroke);
						if (series.paintStepUpRight) {
							g.drawLine(p0.x, p0.y, p0.x, p1.y);
						} else {
							g.drawLine(p0.x, p0.y, p1.x, p0.y);
						}
						g.use(series.getBorderInternal(i).stroke);
						if (series.paintStepUpRight) {
							g.drawLine(p0.x, p1.y, p1.x, p1.y);
						} else {
							g.drawLine(p1.x, p0.y, p1.x, p1.y);
						}
					} else {
						g.use(series.getBorderInternal(i).stroke);
						if (series.paintStepUpRight) {
							g.drawLine(p0.x, p0.y, p0.x, p1.y);
							g.drawLine(p0.x, p1.y, p1.x, p1.y);
						} else {
							g.drawLine(p0.x, p0.y, p1.x, p0.y);
							g.drawLine(p1.x, p0.y, p1.x, p1.y);
						}
					}
					// After the last point, a flat tail runs to the far plot edge at that point's
					// height, using its border.
					if (i == count - 1) {
						p0.x = axesgroup.axes[0].getReversePlotOrder() ? insets.left : insets.right;
						p0.y = p1.y;
						g.use(series.getBorderInternal(i).stroke);
						g.drawLine(p1.x, p1.y, p0.x, p0.y);
					}
				} else if ((paintop & 0x10) <= 0 && (chart.selectionIndexSeriesOld != series.index || chart.getSelectionLast() != 8)) {
					// hit test selects the whole series
					if (series.paintStepUpRight) {
						// Whole-series mode holds unless bit 0x10 is set or this series was the
						// previous selection with selection state 8; a hit on either segment or on
						// the tail selects the series.
						line2D.set(p0.x, p0.y, p0.x, p1.y);
						line2D1.set(p0.x, p1.y, p1.x, p1.y);
					} else {
						line2D.set(p0.x, p0.y, p1.x, p0.y);
						line2D1.set(p1.x, p0.y, p1.x, p1.y);
					}
					if (line2D.isHit(ptMouse, dLog3) || line2D1.isHit(ptMouse, dLog3)) {
						chart.selectSeries(series.index);
					}
					if (i == count - 1) {
						p0.x = axesgroup.axes[0].getReversePlotOrder() ? insets.left : insets.right;
						p0.y = p1.y;
						line2D.set(p1.x, p1.y, p0.x, p0.y);
						if (line2D.isHit(ptMouse, dLog3)) {
							chart.selectSeries(series.index);
						}
					}
				} else if (i > 0) {
					// hit test selects a single point
					if (series.paintStepUpRight) {
						// The segment leaving the previous point selects point i-1, the segment
						// reaching p1 selects point i, and the closing tail belongs to the last
						// point.
						line2D.set(p0.x, p0.y, p0.x, p1.y);
					} else {
						line2D.set(p0.x, p0.y, p1.x, p0.y);
					}
					if (line2D.isHit(ptMouse, dLog3)) {
						chart.selectPoint(series.index, i - 1);
					}
					if (series.paintStepUpRight) {
						line2D.set(p0.x, p1.y, p1.x, p1.y);
					} else {
						line2D.set(p1.x, p0.y, p1.x, p1.y);
					}
					if (line2D.isHit(ptMouse, dLog3)) {
						chart.selectPoint(series.index, i);
					}
					if (i == count - 1) {
						p0.x = axesgroup.axes[0].getReversePlotOrder() ? insets.left : insets.right;
						p0.y = p1.y;
						line2D.set(p1.x, p1.y, p0.x, p0.y);
						if (line2D.isHit(ptMouse, dLog3)) {
							chart.selectPoint(series.index, i);
						}
					}
				} else {
					// In point mode, i == 0 tests the lead-in from the plot edge and gives both of
					// its segments to point 0.
					if (series.paintStepUpRight) {
						line2D.set(p0.x, p0.y, p0.x, p1.y);
						line2D1.set(p0.x, p1.y, p1.x, p1.y);
					} else {
						line2D.set(p0.x, p0.y, p1.x, p0.y);
						line2D1.set(p1.x, p0.y, p1.x, p1.y);
					}
					if (line2D.isHit(ptMouse, dLog3) || line2D1.isHit(ptMouse, dLog3)) {
						chart.selectPoint(series.index, i);
					}
				}
				break;

			case CT_STEP_AREA:
				// Vertex 0 is the start edge at the first point's height and vertex 1 is the first
				// point. For later points, vertex 2i is the step corner, built by the same
				// paintStepUpRight rule as the line, and vertex 2i+1 is the point itself.
				if (i == 0) {
					xRegion[i] = axesgroup.axes[0].getReversePlotOrder() ? insets.right : insets.left;
					yRegion[i] = p1.y;
					xRegion[i + 1] = p1.x;
					yRegion[i + 1] = p1.y;
				} else {
					if (series.paintStepUpRight) {
						xRegion[i * 2] = p0.x;
						yRegion[i * 2] = p1.y;
					} else {
						xRegion[i * 2] = p1.x;
						yRegion[i * 2] = p0.y;
					}
					xRegion[i * 2 + 1] = p1.x;
					yRegion[i * 2 + 1] = p1.y;
				}
				// Example with count 2: vertices 4 to 7 are the far edge at the last height, the
				// far edge at y0, the start edge at y0, and a copy of vertex 0.
				if (i == count - 1) {
					xRegion[i * 2 + 2] = axesgroup.axes[0].getReversePlotOrder() ? insets.left : insets.right;
					yRegion[i * 2 + 2] = p1.y;
					xRegion[i * 2 + 3] = axesgroup.axes[0].getReversePlotOrder() ? insets.left : insets.right;
					yRegion[i * 2 + 3] = y0;
					xRegion[i * 2 + 4] = axesgroup.axes[0].getReversePlotOrder() ? insets.right : insets.left;
					yRegion[i * 2 + 4] = y0;
					xRegion[i * 2 + 5] = xRegion[0];
					yRegion[i * 2 + 5] = yRegion[0];
					if ((paintop & 4) > 0) {
						// Painted selection handles take all count*2+4 region vertices, including
						// the closing copy of vertex 0.
						for (int l = 0; l < count * 2 + 4; l++) {
							series.selectionSeries.add(new Point(xRegion[l], yRegion[l]));
						}
						ICPolygon2D polygon2D = new ICPolygon2D(series.globals.envGfx, xRegion, yRegion);
						polygon2D.stroke = ICGraphics.STROKE_NULL;
						polygon2D.paint = series.getInteriorInternal(0).paint;
						// Fill first with no stroke over count*2+4 vertices; the outline then uses
						// count*2+3 vertices, so it stops at the first baseline corner and the
						// baseline and left edge get no stroke.
						polygon2D.setPtCount(count * 2 + 4);
						polygon2D.paint(g);
						polygon2D.stroke = series.getBorderInternal(0).stroke;
						polygon2D.paint = ICGraphics.PAINT_NULL;
						polygon2D.setPtCount(count * 2 + 3);
						polygon2D.paint(g);
					} else {
						// Outside paint mode, the polygon is hit-tested with tolerance 2 through
						// toLog, and a hit selects the whole series, not a point.
						ICPolygon2D polygon2D1 = new ICPolygon2D(series.globals.envGfx, xRegion, yRegion);
						if (polygon2D1.isHit(ptMouse, series.globals.envGfx.toLog(2))) {
							chart.selectSeries(series.index);
						}
					}
				}
				break;
			}
			// p0 keeps this point for the next step, each coordinate bounded with min/max by plot
			// edges chosen from that axis's reverse plot order.
			p0.x = Math.min(axesgroup.axes[0].getReversePlotOrder() ? insets.left : insets.right, Math.max(axesgroup.axes[0].getReversePlotOrder() ? insets.right : insets.left, p1.x));
			p0.y = Math.min(axesgroup.axes[1].getReversePlotOrder() ? insets.top : insets.bottom, Math.max(axesgroup.axes[1].getReversePlotOrder() ? insets.bottom : insets.top, p1.y));
		}

	}

	void getContextPts(ICGfxEnvironment env, CHTSeries series, ICInsets insets, ICVectorPoint v) {
		// Only the series whose index equals chart.indexObjectPointsSeries adds handle points; for
		// any other series, v is left untouched.
		if (series.chart.indexObjectPointsSeries != series.index) {
			return;
		}
		CHTAxesGroup axesgroup = series.chart.axesGroups[series.axesgroup];
		CHTAxis axisCat = axesgroup.axes[0];
		CHTAxis axisVal = axesgroup.axes[1];
		Point p0 = new Point();
		Point p1 = new Point();
		int[] xRegion = null;
		int[] yRegion = null;
		int y0 = axisVal.axis2D.scale(axisVal.getCrossesAt());
		int dLog4 = env.toLog(4);
		int count = series.getCategoryCount();
		if (series.isChartTypeOf(CT_STEP_AREA)) {
			xRegion = new int[(count) * 2 + 5];
			yRegion = new int[(count) * 2 + 5];
		}
		for (int i = 0; i < count; i++) {
			ICDataCell cy = series.getCell(i);
			ICDataCell cx = series.getCellX(i);
			// A skipped cell also leaves p0 at the last used point, and if the last category is
			// skipped, no area vertices are added.
			if (cx.getMode() == 0 || cy.getMode() == 0) {
				continue;
			}
			p1.y = axisVal.axis2D.scale(cy.getDouble());
			p1.x = axisCat.axis2D.scale(cx.getDouble());
			switch (series.charttype) {
			case CT_STEP_LINE:
				// Each data point gives four points: the corners of a square 2*dLog4 wide,
				// centered on it.
				v.add(new Point(p1.x - dLog4, p1.y - dLog4));
				v.add(new Point(p1.x + dLog4, p1.y - dLog4));
				v.add(new Point(p1.x - dLog4, p1.y + dLog4));
				v.add(new Point(p1.x + dLog4, p1.y + dLog4));
				break;

			case CT_STEP_AREA:
				// Same vertex layout as paintContext, so the vertex indices match the painted
				// polygon's.
				if (i == 0) {
					xRegion[i] = axesgroup.axes[0].getReversePlotOrder() ? insets.right : insets.left;
					yRegion[i] = p1.y;
					xRegion[i + 1] = p1.x;
					yRegion[i + 1] = p1.y;
				} else {
					if (series.paintStepUpRight) {
						xRegion[i * 2] = p0.x;
						yRegion[i * 2] = p1.y;
					} else {
						xRegion[i * 2] = p1.x;
						yRegion[i * 2] = p0.y;
					}
					xRegion[i * 2 + 1] = p1.x;
					yRegion[i * 2 + 1] = p1.y;
				}
				if (i == count - 1) {
					xRegion[i * 2 + 2] = axesgroup.axes[0].getReversePlotOrder() ? insets.left : insets.right;
					yRegion[i * 2 + 2] = p1.y;
					xRegion[i * 2 + 3] = axesgroup.axes[0].getReversePlotOrder() ? insets.left : insets.right;
					yRegion[i * 2 + 3] = y0;
					xRegion[i * 2 + 4] = axesgroup.axes[0].getReversePlotOrder() ? insets.right : insets.left;
					yRegion[i * 2 + 4] = y0;
					xRegion[i * 2 + 5] = xRegion[0];
					yRegion[i * 2 + 5] = yRegion[0];
					// v receives the same count*2+4 vertices that paintContext turns into
					// selection handles.
					for (int j = 0; j < count * 2 + 4; j++) {
						v.add(new Point(xRegion[j], yRegion[j]));
					}
				}
				break;
			}
			p0.x = Math.min(axesgroup.axes[0].getReversePlotOrder() ? insets.left : insets.right, Math.max(axesgroup.axes[0].getReversePlotOrder() ? insets.right : insets.left, p1.x));
			p0.y = Math.min(axesgroup.axes[1].getReversePlotOrder() ? insets.top : insets.bottom, Math.max(axesgroup.axes[1].getReversePlotOrder() ? insets.bottom : insets.top, p1.y));
		}
	}

	void getNearestPoint(CHTSeries series, ICGfxEnvironment env, ICInsets insets, NearestPointInfo npi, Point pt) {
		// Nearest-point lookup is left entirely to the shared getNearestPointXYCenter routine.
		getNearestPointXYCenter(series, env, insets, npi, pt);
	}

}
