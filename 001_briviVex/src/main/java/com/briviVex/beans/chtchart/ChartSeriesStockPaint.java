/*
 * Paints the series of the stock chart types, hit-tests them and finds the nearest point.
 * paintContext walks the categories, turning each value into a corners rectangle: a bar slot for
 * series 0 of OHLC and VOHLC charts, otherwise a zero-width rectangle at the category center, with
 * the value-axis crossing as its bottom. The up/down bars, high-low lines and drop lines of the
 * axes group are shared by all series of one chart type. The first series clears them, each series
 * adds its values in the bit 1 pass, and the last series paints and hit-tests them, so their
 * values are only complete once every earlier series of the type has been passed. getNearestPoint
 * repeats the bar-slot arithmetic to measure distances.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.math.ICVector2D;

import java.awt.Point;
import java.awt.Rectangle;

class ChartSeriesStockPaint extends ChartSeriesPaint {

	public ChartSeriesStockPaint() {
	}

	void init(CHTSeries series, boolean bUpdate) {
		// Delegates setup to the shared stock initializer, forwarding bUpdate.
		initStock(series, bUpdate);
	}

	public void paintContext(ICGraphics g, ICGfxEnvironment env, ICShapeChart chart, CHTSeries series, ICInsets insets, int paintop, Point ptMouse) {
		CHTAxesGroup axesgroup = chart.axesGroups[series.axesgroup];
		CHTAxis axisCat = axesgroup.axes[0];
		CHTAxis axisVal = axesgroup.axes[1];
		Rectangle rect2D = null;
		ICInsets corners = new ICInsets();
		Point center0 = new Point();
		int cntCategories = series.getCategoryCount();
		// count is the number of series of this chart type in the group, and barIx is this series'
		// position among them; together they size and place the bar slot.
		int count = axesgroup.getSeriesCountByType(series.charttype);
		int barIx = axesgroup.getSeriesIndexByType(series.charttype, series.index);
		int dLog4 = env.toLog(4);
		int dLog3 = env.toLog(3);
		series.errorBarsY.axesGroup = axesgroup;
		// The shared decorations are pointed at this series on every call before they are fed or
		// painted.
		axesgroup.upBars.series = series;
		axesgroup.upBars.direction = 1;
		axesgroup.downBars.series = series;
		axesgroup.downBars.direction = 1;
		axesgroup.dropLines.series = series;
		axesgroup.dropLines.direction = 1;
		axesgroup.highlowLines.series = series;
		axesgroup.highlowLines.direction = 1;
		// Accumulated min/max values are reset only for the first series of the type, so later
		// series keep adding to the same per-category values.
		if (series.index == axesgroup.getFirstSeriesIndexByType(series.charttype)) {
			axesgroup.upBars.clearMinMax();
			axesgroup.downBars.clearMinMax();
			axesgroup.dropLines.clearMinMax();
			axesgroup.highlowLines.clearMinMax();
		}
// calculate points and group values by category
		for (int i = 0; i < cntCategories; i++) {
			// x0 is the category center, and x1 and x2 are the half-category edges on either side.
			int x0 = axisCat.axis2D.scale(i);
			int x1 = axisCat.axis2D.scale(i - 0.5);
			int x2 = axisCat.axis2D.scale(i + 0.5);
			if ((paintop & 1) > 0 && (series.charttype == CT_STOCK_OHLC || series.charttype == CT_STOCK_VOHLC) && series.index == 0) {
				// The category width is shared among count slots plus gapWidth percent of one
				// slot. Example: x2 - x1 = 100, count 4 and gapWidth 150 give width 100 / 5.5 =
				// 18, so barIx 0 spans x0-36 to x0-19.
				int width = Math.abs((int) ((x2 - x1) / (count + axesgroup.gapWidth / 100.0)));
				corners.left = x0 + (int) ((barIx - count / 2.0) * width);
				corners.right = x0 + (int) ((barIx + 1 - count / 2.0) * width) - 1;
			} else {
				corners.left = x0;
				corners.right = x0;
			}
			ICDataCell cell = series.getCell(i);
			corners.top = axisVal.axis2D.scale(cell.getDouble());
			// bottom is the value-axis crossing, which fillRect uses as the bar's base.
			corners.bottom = axisVal.axis2D.scale(axisVal.getCrossesAt());
			if (series.hasErrorBars) {
				// Error bars are centered horizontally in the rectangle. In the bit 1 pass with
				// bit 8 they are hit-tested here, except for series 0 of OHLC, which is tested
				// once the category has been handled.
				series.errorBarsY.setData(insets, cell.getDouble(), corners.left + (corners.right - corners.left) / 2, i);
				if ((paintop & 1) > 0 && (paintop & 8) > 0 && (!series.isChartTypeOf(CT_STOCK_OHLC) && !series.isChartTypeOf(CT_STOCK_OHLC) || series.index != 0)) {
					series.errorBarsY.isHit(ptMouse);
				}
			}
			if ((paintop & 1) > 0) {
				// Up/down bars take false from index 0 of VHLC or index 1 of VOHLC, and true from
				// index 3 or 4; other types use the first and last series of the type instead.
				if (axesgroup.hasUpDownBars && (series.charttype == CT_STOCK_VHLC && series.index == 0 || series.charttype == CT_STOCK_VOHLC && series.index == 1)) {
					axesgroup.upBars.setMinMax(cell.getDouble(), i, false);
					axesgroup.downBars.setMinMax(cell.getDouble(), i, false);
				} else if (axesgroup.hasUpDownBars && (series.charttype == CT_STOCK_VHLC && series.index == 3 || series.charttype == CT_STOCK_VOHLC && series.index == 4)) {
					axesgroup.upBars.setMinMax(cell.getDouble(), i, true);
					axesgroup.downBars.setMinMax(cell.getDouble(), i, true);
				} else {
					if (axesgroup.hasUpDownBars && series.index == axesgroup.getFirstSeriesIndexByType(series.charttype)) {
						axesgroup.upBars.setMinMax(cell.getDouble(), i, false);
						axesgroup.downBars.setMinMax(cell.getDouble(), i, false);
					}
					if (axesgroup.hasUpDownBars && series.index == axesgroup.getLastSeriesIndexByType(series.charttype)) {
						axesgroup.upBars.setMinMax(cell.getDouble(), i, true);
						axesgroup.downBars.setMinMax(cell.getDouble(), i, true);
					}
				}
				if (axesgroup.hasHighLowLines) {
					axesgroup.highlowLines.setMinMax(cell.getDouble(), i);
				}
				if (axesgroup.hasDropLines) {
					axesgroup.dropLines.setMinMax(cell.getDouble(), i);
				}
				// Decoration hit tests run from the last series of the type, after every series
				// has fed its values, or from any area-type series.
				if ((paintop & 8) > 0 && (series.index == axesgroup.getLastSeriesIndexByType(series.charttype) || series.isChartTypeOf(CT_AREA, CT_AREA_STACKED100))) {
					if (axesgroup.hasHighLowLines) {
						axesgroup.highlowLines.getSelectionPt(insets, i);
						axesgroup.highlowLines.isHit(insets, i, ptMouse);
					}
					if (axesgroup.hasUpDownBars) {
						axesgroup.upBars.getSelectionPt(insets, i);
						axesgroup.upBars.isHit(insets, i, ptMouse);
						axesgroup.downBars.getSelectionPt(insets, i);
						axesgroup.downBars.isHit(insets, i, ptMouse);
					}
					if (axesgroup.hasDropLines) {
						// Only the last series sets the drop-line selection point, and isHit is
						// told whether this is that series.
						if (series.index == axesgroup.getLastSeriesIndexByType(series.charttype)) {
							axesgroup.dropLines.getSelectionPt(insets, i);
						}
						axesgroup.dropLines.isHit(insets, i, ptMouse, series.index == axesgroup.getLastSeriesIndexByType(series.charttype));
					}
				}
			}
			if ((paintop & 2) > 0) {
				// In the bit 2 pass, markers sit at the category center and value height, and only
				// when painting inside the plot; mode-0 cells are skipped only for the plain line
				// and line-with-markers types.
				if ((cell.getMode() != 0 || (series.charttype != CT_LINE && series.charttype != CT_LINE_MARKERS)) && (paintop & 4) > 0 && x0 >= insets.left && x0 <= insets.right && corners.top >= insets.top && corners.top <= insets.bottom) {
					series.paintMarker(g, x0, corners.top, i);
				}
			} else {
				if ((paintop & 4) > 0) {
					series.selectionSeries.add(new Point(corners.getCenterX(), corners.getCenterY()));
					g.use(series.getBorderInternal(i).stroke, series.getInteriorInternal(i).paint);
					// The first series of OHLC and VOHLC is filled as a rectangle and registered
					// with its corners; other series register only the center point.
					if (series.index == axesgroup.getFirstSeriesIndexByType(series.charttype) && (series.charttype == CT_STOCK_OHLC || series.charttype == CT_STOCK_VOHLC)) {
						series.toSelectionPoint(i, corners, series.isChartTypeOf(CT_COLUMN_CLUSTERED, CT_COLUMN_STACKED100) ? ((cell.getDouble() >= 0.0 ? 2 : 4)) : 0);
						g.fillRect(corners);
					} else {
						series.toSelectionPoint(i, new Point(corners.getCenterX(), corners.getCenterY()));
					}
					// Points are joined from the previous category's point kept in center0, but
					// series 0 is not joined unless the type is CT_STOCK_HLC or CT_STOCK_VHLC.
					if (i > 0 && (series.index != 0 || series.charttype == CT_STOCK_HLC || series.charttype == CT_STOCK_VHLC)) {
						g.drawLine(center0.x, center0.y, corners.left, corners.top);
					}
					if (series.hasErrorBars) {
						series.errorBarsY.paint(g);
					}
					if (series.index == axesgroup.getLastSeriesIndexByType(series.charttype)) {
						if (axesgroup.hasHighLowLines) {
							axesgroup.highlowLines.paint(g, insets, i);
						}
						if (axesgroup.hasDropLines) {
							axesgroup.dropLines.paint(g, insets, i);
						}
						// Up/down bars lag one category: category i-1 is painted while category i
						// is handled.
						if (i > 0 && axesgroup.hasUpDownBars) {
							axesgroup.upBars.paint(g, insets, i - 1);
							axesgroup.downBars.paint(g, insets, i - 1);
						}
						// The last category has no later category, so its bars are painted here.
						if (i == cntCategories - 1 && axesgroup.hasUpDownBars) {
							axesgroup.upBars.paint(g, insets, i);
							axesgroup.downBars.paint(g, insets, i);
						}
					}
				} else if (series.index == 0 && (series.charttype == CT_STOCK_VOHLC || series.charttype == CT_STOCK_OHLC)) {
					// bar series are hit inside their rectangle
					if ((paintop & 0x10) <= 0 && (chart.selectionIndexSeriesOld != series.index || chart.getSelectionLast() != 8)) {
						if (corners.contains(ptMouse)) {
							chart.selectSeries(series.index);
						}
					} else if (corners.contains(ptMouse)) {
						chart.selectPoint(series.index, i);
					}
				} else {
					// Other series are hit inside a square of side 2*dLog4 centered on the point
					// at (left, top).
					rect2D = new Rectangle(corners.left - dLog4, corners.top - dLog4, dLog4 * 2, dLog4 * 2);
					if ((paintop & 0x10) <= 0 && (chart.selectionIndexSeriesOld != series.index || chart.getSelectionLast() != 8)) {
						if (rect2D.contains(ptMouse)) {
							chart.selectSeries(series.index);
						}
					} else if (rect2D.contains(ptMouse)) {
						chart.selectPoint(series.index, i);
					}
				}
				// center0 carries this point to the next category for the connecting line; the bit
				// 2 pass never updates it.
				center0.x = corners.left;
				center0.y = corners.top;
			}
			// Error bars of series 0 of OHLC are hit-tested here, after the bar for this category
			// has been drawn or tested.
			if ((paintop & 1) > 0 && (paintop & 8) > 0 && (series.isChartTypeOf(CT_STOCK_OHLC) || series.isChartTypeOf(CT_STOCK_OHLC)) && series.index == 0) {
				series.errorBarsY.isHit(ptMouse);
			}
		}
	}

	void getNearestPoint(CHTSeries series, ICGfxEnvironment env, ICInsets insets, NearestPointInfo npi, Point pt) {
		CHTAxesGroup axesgroup = series.chart.axesGroups[series.axesgroup];
		CHTAxis axisCat = axesgroup.axes[0];
		CHTAxis axisVal = axesgroup.axes[1];
		ICInsets corners = new ICInsets();
		int x = pt.x;
		int y = pt.y;
		int n = series.getCategoryCount();
		int count = axesgroup.getSeriesCountByType(series.charttype);
		int barIx = axesgroup.getSeriesIndexByType(series.charttype, series.index);
		for (int i = 0; i < n; i++) {
			int xi = i;
			ICDataCell cell = series.getCell(i);
			// Line-style series use the category center at the value's height. For series 0 of
			// OHLC and VOHLC, only xi moves to the bar center, by the same slot arithmetic as
			// paintContext; y stays pt.y, so only the horizontal offset counts.
			if (series.charttype != CT_STOCK_OHLC && series.charttype != CT_STOCK_VOHLC || series.index != 0) {
				xi = axisCat.axis2D.scale(xi);
				y = axisVal.axis2D.scale(cell.getDouble());
			} else {
				// bar series: use the horizontal center of the bar
				int xi0 = axisCat.axis2D.scale(xi);
				int xi1 = axisCat.axis2D.scale(xi - 0.5);
				int xi2 = axisCat.axis2D.scale(xi + 0.5);
				int width = Math.abs((int) ((xi2 - xi1) / (count + axesgroup.gapWidth / 100.0)));
				int left1 = xi0 + (int) ((barIx - count / 2.0) * width);
				int right1 = xi0 + (int) ((barIx + 1 - count / 2.0) * width) - 1;
				xi = (left1 + right1) / 2;
			}
			double d1 = ICVector2D.getAmount(pt.x - xi, pt.y - y);
			// npi changes only on a strictly smaller distance, so an earlier category wins a tie
			// and a closer result from another series is kept; indices are narrowed to short.
			if (d1 < npi.distance) {
				npi.distance = d1;
				npi.indexSeries = (short) series.index;
				npi.indexPoint = (short) i;
			}
		}
	}

}
