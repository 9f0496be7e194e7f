/*
 * Works out one rectangle per category for clustered, stacked, 100% stacked and multicolor column
 * series, and uses those rectangles in several passes picked by the mode bits of paintContext. The
 * passes are data labels, painting with selection markers, point hit-testing and series
 * hit-testing. toClusteredInsets sets each column's horizontal place inside its category slot, and
 * the value axis scale sets its vertical extent. Stacked types read and advance running totals per
 * category that the series holds. Each pass therefore begins with initValueSums, and series must
 * be processed in stacking order. getContextPts repeats the same geometry to report corners.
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
import java.awt.Polygon;

class ChartSeriesColumnPaint extends ChartSeriesPaint {
	void init(CHTSeries series, boolean reset) {
		switch (series.charttype) {
		case CT_COLUMN_STACKED:
			initVertical(series, 2,false,true,reset);
		break;
		case CT_COLUMN_STACKED100:
			initVertical(series, 3,false,true,reset);
		break;
		default:
			initVertical(series, 0, false,true,reset);
		break;
		}		
	}
	void paintContext(ICGraphics g, ICGfxEnvironment env, ICShapeChart chart, CHTSeries series, ICInsets insets, int mode, Point pt) {
		CHTAxesGroup	axesGroup = chart.axesGroups[series.axesgroup];
		CHTAxis			axisCategory = axesGroup.axes[0], axisValue = axesGroup.axes[1];
		ICVectorDouble	valueSums = series.getValueSums();
		ICInsets		inset = new ICInsets();
		Point			ptRight = new Point();
		double			value = 0;
		// position counts the series of this chart type in the group, and index is this series'
		// slot among them; toClusteredInsets uses both to set the columns side by side.
		int				position = axesGroup.getSeriesCountByType(series.charttype);
		int				index = axesGroup.getSeriesIndexByType(series.charttype, series.index);
		
		int		countCat = series.getCategoryCount();
		
		axesGroup.dropLines.series = series;
		axesGroup.dropLines.direction = 1;	
		series.errorBarsY.axesGroup = axesGroup;
			
		// Drop-line extremes are cleared only once per pass: on the first series of this type when
		// bit 4 is set, or on the last when bit 8 is set.
		if ((mode & 1) > 0 && (
			(mode & 4) > 0 && series.index == axesGroup.getFirstSeriesIndexByType(series.charttype) ||
			(mode & 8) > 0 && series.index == axesGroup.getLastSeriesIndexByType(series.charttype))) {
			axesGroup.dropLines.clearMinMax();
		}	
		series.recalcAutoValueRanges(true);		
		// Prepares the running totals from the value axis crossing before the loop; the stacked
		// cases below read and advance them.
		initValueSums(series, axisValue.getCrossesAt(), countCat);						
		for (int i = 0; i < countCat; i++) {
			ICDataCell cell = series.getCell(i);			
				
			toClusteredInsets(axesGroup, axisCategory, env, inset, position, index, i);			
			// The totals are picked by the sign of the cell, so positive and negative values stack
			// apart from each other.
			ICVectorDouble values = series.getValueLast(cell.getDouble() >= 0);
			
			switch (series.charttype) {
			case CT_COLUMN_CLUSTERED:
			case CT_MULTICOLOR_COLUMN_ALL:
			case CT_MULTICOLOR_COLUMN_LAST:
				value = cell.getDouble();
				
				inset.top	  = axisValue.axis2D.scale(value);
				inset.bottom  = axisValue.axis2D.scale(axisValue.getCrossesAt());				
			break;
			case CT_COLUMN_STACKED100:
				// Converts the value into its share of the category total, e.g. 5 out of a total
				// of 20 gives 25.0; a category total of zero gives 0.
				value = valueSums.getAt(i) != 0 ? cell.getDouble() / valueSums.getAt(i) * 100.0 : 0;
		
				// Stacks the share on this category's running total and stores the new total. For
				// example, a total of 40 and a share of 25 give a column from 40 to 65, and the
				// next series starts at 65.
				inset.top	  = axisValue.axis2D.scale(values.getAt(i) + value);				
				inset.bottom  = axisValue.axis2D.scale(values.getAt(i));
				
  				values.setAt(i, values.getAt(i) + value);
			break;
			case CT_COLUMN_STACKED:
				value = cell.getDouble();
				
				// Same stacking with the raw value: a running total of 10 and a value of 5 span 10
				// to 15 in axis units before scaling.
				inset.top	  = axisValue.axis2D.scale(values.getAt(i) + value);				
				inset.bottom  = axisValue.axis2D.scale(values.getAt(i));

		  		values.setAt(i, values.getAt(i) + value);
			break;
			}
 
			if (series.hasErrorBars) {			
				series.errorBarsY.setData(insets, value, inset.left + (inset.right - inset.left) / 2, i);
			}
			if ((mode & 2) > 0) {
				if (cell.getMode() != 0) {
					// Labels are drawn only when the whole column lies inside the plot insets.
					if (inset.left >= insets.left && inset.right <= insets.right && inset.top >= insets.top && inset.bottom <= insets.bottom) {
						series.paintDataLabel(g, inset, mode, i, pt);				
					}
	                if (series.hasErrorBars && (series.isStacked() || series.isStacked100()) && (mode & 4) > 0) {
	                	series.errorBarsY.paint(g);
	                } 
				}
			}
			else if (cell.getMode() != 0) {
				if ((mode & 4) > 0) {
					series.selectionSeries.add(new Point(inset.getCenterX(), inset.getCenterY()));
					series.toSelectionPoint(i, inset, series.isChartTypeOf(CT_COLUMN_CLUSTERED, CT_COLUMN_STACKED100) ? (cell.getDouble() >= 0 ? 2 : 4) : 0);
					
					// Multicolor columns are filled band by band from the value ranges and then
					// stroked as an outline only. Other types fill the rectangle with the interior
					// chosen for this value.
					if (series.isChartTypeOf(CT_MULTICOLOR_COLUMN_ALL)) {
						paintMultiColorColumn(g, chart, series, insets, inset, cell.getDouble(), i);
						g.use(series.getBorderInternal(i).stroke, ICGraphics.PAINT_NULL);
						g.drawRect(inset);
					}					
					else {				
						g.use(series.getBorderInternal(i).stroke, series.getInteriorInternal(cell.getDouble(), i).paint);
						g.fillRect(inset);
					}								
					// Series lines join the top of the previous column's trailing edge, kept in
					// ptRight, to this column's leading edge. So the first category draws none,
					// and clustered columns never get them.
					if (i > 0 && axesGroup.hasSeriesLines && series.charttype != CT_COLUMN_CLUSTERED) {
						axesGroup.seriesLines.paint(g, ptRight.x, ptRight.y, axisCategory.getReversePlotOrder() ? inset.right : inset.left, inset.top);

						if (chart.getSelection() == 18) {
							axesGroup.seriesLines.getSelectionPt(ptRight.x, ptRight.y, axisCategory.getReversePlotOrder() ? inset.right : inset.left, inset.top);
						}
					}					
					if (series.hasErrorBars && series.charttype == CT_COLUMN_CLUSTERED) {
						series.errorBarsY.paint(g);
					}
				}
				else if ((mode & 0x10) > 0 || chart.selectionIndexSeriesOld == series.index && chart.getSelectionLast() == 8) {
					if (inset.contains(pt)) {
						chart.selectPoint(series.index, i);
					}
					if (i > 0 && axesGroup.hasSeriesLines) {
						axesGroup.seriesLines.getSelectionPt(ptRight.x, ptRight.y, axisCategory.getReversePlotOrder() ? inset.right : inset.left, inset.top);
						if (axesGroup.seriesLines.isHit(ptRight.x, ptRight.y, axisCategory.getReversePlotOrder() ? inset.right : inset.left, inset.top, pt)) {
						    chart.select(18, false);
							chart.selectionIndexAxesGroup = series.axesgroup;
						}
					}				
				}
				else {
					if (inset.contains(pt)) {
						chart.selectSeries(series.index);
					}
					if (i > 0 && axesGroup.hasSeriesLines) {
						axesGroup.seriesLines.getSelectionPt(ptRight.x, ptRight.y, axisCategory.getReversePlotOrder() ? inset.right : inset.left, inset.top);
						if (axesGroup.seriesLines.isHit(ptRight.x, ptRight.y, axisCategory.getReversePlotOrder() ? inset.right : inset.left, inset.top, pt)) {
						    chart.select(18, false);
							chart.selectionIndexAxesGroup = series.axesgroup;						    
						}
					}				
				}								
				// Keeps the top corner on the trailing side, which is the right edge unless the
				// axis is reversed. Cells with mode 0 skip this, so the earlier column's corner
				// stays.
				ptRight.x = axesGroup.axes[0].getReversePlotOrder() ? inset.left : inset.right;
				ptRight.y = inset.top;
			}
			if (series.hasErrorBars && (mode & 8) > 0 && (mode & 2) > 0) {
				series.errorBarsY.isHit(pt);
			}
		}
	}	
	
	/**
	 * Repeats paintContext's geometry, still advancing stacked totals, but adds the four corners
	 * only when this series is the chart's object-points series.
	 */
	void getContextPts(ICGfxEnvironment env, CHTSeries series, ICInsets insets, ICVectorPoint contextPts) {			
		CHTAxesGroup	axesGroup = series.chart.axesGroups[series.axesgroup];
		CHTAxis			axisCategory = axesGroup.axes[0], axisValue = axesGroup.axes[1];
		ICVectorDouble	valueSums = series.getValueSums();
		ICInsets		inset = new ICInsets();
		double			value = 0;
		int				position = axesGroup.getSeriesCountByType(series.charttype);
		int				index = axesGroup.getSeriesIndexByType(series.charttype, series.index);
		
		int		countCat = series.getCategoryCount();
		
		initValueSums(series, axisValue.getCrossesAt(), countCat);						
		for (int i = 0; i < countCat; i++) {
			ICDataCell cell = series.getCell(i);			
				
			toClusteredInsets(axesGroup, axisCategory, env, inset, position, index, i);			
			ICVectorDouble values = series.getValueLast(cell.getDouble() >= 0);
			
			switch (series.charttype) {
			case CT_COLUMN_CLUSTERED:
			case CT_MULTICOLOR_COLUMN_ALL:
			case CT_MULTICOLOR_COLUMN_LAST:
				value = cell.getDouble();
				
				inset.top	  = axisValue.axis2D.scale(value);
				inset.bottom  = axisValue.axis2D.scale(axisValue.getCrossesAt());				
			break;
			case CT_COLUMN_STACKED100:
				value = valueSums.getAt(i) != 0 ? cell.getDouble() / valueSums.getAt(i) * 100.0 : 0;
		
				inset.top	  = axisValue.axis2D.scale(values.getAt(i) + value);				
				inset.bottom  = axisValue.axis2D.scale(values.getAt(i));
				
  				values.setAt(i, values.getAt(i) + value);
			break;
			case CT_COLUMN_STACKED:
				value = cell.getDouble();
				
				inset.top	  = axisValue.axis2D.scale(values.getAt(i) + value);				
				inset.bottom  = axisValue.axis2D.scale(values.getAt(i));

		  		values.setAt(i, values.getAt(i) + value);
			break;
			}
			if (series.chart.indexObjectPointsSeries == series.index) {
				contextPts.add(new Point(inset.left,inset.top));	
				contextPts.add(new Point(inset.right,inset.top));	
				contextPts.add(new Point(inset.left,inset.bottom));	
				contextPts.add(new Point(inset.right,inset.bottom));	
			}
		}
	}	
	
	/**
	 * info carries the best match across calls. Only a strictly smaller distance replaces it, so
	 * on a tie the earlier series or category wins.
	 */
	void getNearestPoint(CHTSeries series, ICGfxEnvironment env, ICInsets insets, NearestPointInfo info, Point pointNear) {			
		CHTAxesGroup	axesGroup = series.chart.axesGroups[series.axesgroup];
		CHTAxis			axisCategory = axesGroup.axes[0], axisValue = axesGroup.axes[1];
		ICInsets		inset = new ICInsets();
		int				position = axesGroup.getSeriesCountByType(series.charttype);
		int				index = axesGroup.getSeriesIndexByType(series.charttype, series.index);
		
		int		countCat = series.getCategoryCount(), x, y;
			
		x = pointNear.x;
		y = pointNear.y;
		for (int i = 0; i < countCat; i++) {				
			toClusteredInsets(axesGroup, axisCategory, env, inset, position, index, i);			

			// The vertical term is pointNear.y minus itself, always zero, so this is the
			// horizontal gap to the column center.
			double distance = ICVector2D.getAmount(pointNear.x - inset.getCenterX() , pointNear.y - y);
			if (distance < info.distance) {
				info.distance = distance;
				info.indexSeries = (short)series.index;
				info.indexPoint = (short)i;
			}
		}
	}	
	
	static void paintMultiColorColumn(
	    ICGraphics g, ICShapeChart chart, CHTSeries series, ICInsets insets, ICInsets insetRange, double value, int index
    ) {
		CHTAxesGroup		axesGroup = chart.axesGroups[series.axesgroup];
		CHTAxis				axisCategory = axesGroup.axes[0], axisValue = axesGroup.axes[1];
		Polygon				pt0 = null, pt1 = null;
		ICInsets			inset = new ICInsets(0,0,0,0);	
		int					valueInFront = 0, valueBack = 0;		
		
		insetRange.normalize();
		inset.set(insetRange);	
			
		for (int i = 0; i < series.valueRanges.getCount(); i++) {
			CHTSeriesValueRange rang = series.valueRanges.item(i);
			
			if (rang != null) {
				valueBack  = axisValue.axis2D.scale(Math.min(rang.valueFrom, rang.valueTo));
				valueInFront = axisValue.axis2D.scale(Math.max(rang.valueFrom, rang.valueTo));

				// Both scaled ends are clamped into the column span, so a range wholly outside it
				// collapses to one edge and is skipped below.
				inset.top    = Math.min(insetRange.bottom, Math.max(insetRange.top, Math.max(valueBack, valueInFront)));
				inset.bottom = Math.min(insetRange.bottom, Math.max(insetRange.top, Math.min(valueBack, valueInFront)));
			
				if (inset.top != inset.bottom) {
					// Ascending ranges use their own paint; a range given from high to low uses
					// the series interior for this point.
					if (rang.valueFrom < rang.valueTo) {
						rang.paint(g, inset);					
					}
					else {					
						rang.paint(g, inset, series.getInteriorInternal(index));
					}
				}
			}
		}	
	}
	
	/**
	 * Sets only the left and right of inset for series indexSeries of totalSeries in slot index.
	 * Without overlap, a slot 100 wide, 3 series and gapWidth 150 give width 100 / 4.5 = 22, and
	 * series 0 starts at s - 33.
	 */
	static void toClusteredInsets(CHTAxesGroup group, CHTAxis axis, ICGfxEnvironment env, ICInsets inset, int totalSeries, int indexSeries, int index) {
	    // Calculate the center of each category value
	    int s = axis.axis2D.scale(index);
	    // Calculate the left and right boundaries of the category slot
	    int f = axis.axis2D.scale(index - 0.5);
	    int t = axis.axis2D.scale(index + 0.5);
	
	    // The width of the columns is defined by the width of the category slot
	    int columnWidth = Math.abs((int) ((t - f) / (totalSeries + group.gapWidth / 100.0)));

	    if (group.overlap != 0 && totalSeries > 0) {
	        int overlappedColumnWidth = Math.abs((int) ((t - f) / (
	            totalSeries + group.gapWidth / 100.0 - (totalSeries - 1.0) * group.overlap / 100.0
	        )));

	        /*
				Calculate the starting position of the column based on the overlap
				a) (indexSeries - (totalSeries - 1) / 2.0) is the offset of the column from the center in columns
				b) * ((100.0 - overlap) / 100.0) shifts the columns considering the width with adjustment for overlap
				  (e.g. for column width 10 and overlap 30, the columns must be moved 7 from the center);
	            c) - overlappedColumnWidth / 2 gives the left edge of the column relative to the center of the column.
			*/
	        inset.left = s;
			// With a slot 100 wide, 3 series, gapWidth 150 and overlap 50, the width is 100 / 3.5
			// = 28. Series 0 is shifted by (0 - 1) * 28 * 0.5 = -14, and its left edge ends at s -
			// 28.
			inset.left += (int) ((indexSeries - (totalSeries - 1) / 2.0) * overlappedColumnWidth * ((100.0 - group.overlap) / 100.0));
			inset.left -= overlappedColumnWidth / 2;

	        // A column starting left of the slot is pulled back to the slot edge, and it keeps its
	        // width.
	        if (axis.getAxisBetweenCategories() && !axis.getReversePlotOrder() && inset.left < f) {
                inset.left = f;
            }
	        // At least one unit wide even when the slot is too narrow.
	        inset.right = inset.left + Math.max(1, overlappedColumnWidth);
	    }
	    else {
	        // Columns tile the slot from its center, each env.toLog(1) narrower than its step, but
	        // never narrower than that amount.
	        inset.left   = s + (int) ((indexSeries - totalSeries / 2.0) * columnWidth);
	        inset.right  = Math.max(
	            s + (int) ((indexSeries + 1 - totalSeries / 2.0) * columnWidth) - env.toLog(1),
	            inset.left + env.toLog(1)
	        );
	    }
	}
}
