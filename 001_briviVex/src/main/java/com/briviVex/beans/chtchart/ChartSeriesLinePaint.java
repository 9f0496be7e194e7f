/*
 * Turns a line-chart series into screen points for the six line chart types: plain, stacked and
 * 100% stacked, each with or without markers. paintContext walks the categories once and computes
 * each point, adding to running totals held by the series for stacked types. Depending on flag
 * bits it feeds extremes into the axes group's shared up/down bars, high-low lines and drop lines,
 * paints labels and markers, draws straight, stepped or smooth segments, or hit-tests them to
 * select a point or the series. Those shared decorations are cleared by the first series of the
 * type and painted and tested by the last, so they rely on the first series being handled before
 * the others and the last after them. getContextPts repeats the point computation to emit handle
 * corners, and getNearestPoint finds the closest unstacked point to the mouse.
 */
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

//=====  class  ChartSeriesLinePaint  ==================================================================================

class ChartSeriesLinePaint extends ChartSeriesPaint {

  /**
   * Picks the stacking mode and marker flag passed to initVertical from the chart type; the third
   * argument is true only for the marker variants, and any other chart type makes no call at all.
   */
  void init(CHTSeries series, boolean doMeasure) {
    // chart types 20..22 are lines, 23..25 the area variants; stacking: 1 none, 2 stacked, 3 stacked 100%
    switch (series.charttype) {
      case CT_LINE:
        initVertical(series, 1, false, true, doMeasure);
        break;
      case CT_LINE_STACKED:
        initVertical(series, 2, false, true, doMeasure);
        break;
      case CT_LINE_STACKED100:
        initVertical(series, 3, false, true, doMeasure);
        break;
      case CT_LINE_MARKERS:
        initVertical(series, 1, true, true, doMeasure);
        break;
      case CT_LINE_MARKERS_STACKED:
        initVertical(series, 2, true, true, doMeasure);
        break;
      case CT_LINE_MARKERS_STACKED100:
        initVertical(series, 3, true, true, doMeasure);
        break;
    }
  }

  /**
   * Single pass over the categories whose work is chosen by flag bits. Bit 1 gathers extremes for
   * the group's decorations and enables the smooth pass and the closing up/down bar paint. Bit 2
   * switches to the label and marker pass, bit 4 paints, bit 8 hit-tests decorations and error
   * bars, and bit 0x10 makes a hit select a single point. Without bits 2 and 4 the loop hit-tests
   * the line against ptMouse, and once hit is set no later point or step test runs.
   */
  void paintContext(ICGraphics g, ICGfxEnvironment gfxEnv, ICShapeChart chart, CHTSeries series, ICInsets measure, int flags, Point ptMouse) {
    boolean hit = false;
    double val = (double) 0;
    ICDataCell dcell, prevCell = null;
    ICVectorDouble last;
    // Axis 0 scales category indices to x and axis 1 scales values to y, both here and in the
    // other two methods.
    CHTAxesGroup chartxgroup = chart.axesGroups[series.axesgroup];
	CHTAxis catAxis = chartxgroup.axes[0];
	CHTAxis valAxis = chartxgroup.axes[1];
    // prevPt starts at the origin and trails currPt by one category; a plain segment is never
    // drawn or tested from it for the first category because those paths need i > 0.
    Point prevPt = new Point();
    Point currPt = new Point();
    ICLine2D line = new ICLine2D(gfxEnv);
    // The second leg of a step is always linear, even for smooth series, so only the main line
    // changes model below.
    ICLine2D lineStepTo = new ICLine2D(gfxEnv, new ICLineLinearModel2D());
    ICVectorPoint smoothPts = null;
    ICVectorDouble sum = series.getValueSums();
    int tol = gfxEnv.toLog(3);
    // Tolerances are 3 and 4 device units turned into logical units; selTol gives a 2 * selTol box
    // around each point, e.g. 4 around (100,50) spans x 96..104 and y 46..54.
    int selTol = gfxEnv.toLog(4);
    int size = series.getCategoryCount();

    // Links the group's shared decoration objects to this series before any extremes are recorded;
    // each series of the type overwrites these links in turn.
    chartxgroup.upBars.series = series;
    chartxgroup.upBars.direction = 1;
    chartxgroup.downBars.series = series;
    chartxgroup.downBars.direction = 1;
    chartxgroup.dropLines.series = series;
    chartxgroup.dropLines.direction = 1;
    chartxgroup.highlowLines.series = series;
    chartxgroup.highlowLines.direction = 1;
    series.errorBarsY.axesGroup = chartxgroup;

    // Only the first series of this chart type in the group clears the accumulated extremes, so
    // values from every following series of the type add to them during one painting.
    if (series.index == chartxgroup.getFirstSeriesIndexByType(series.charttype)) {
      chartxgroup.upBars.clearMinMax();
      chartxgroup.downBars.clearMinMax();
      chartxgroup.dropLines.clearMinMax();
      chartxgroup.highlowLines.clearMinMax();
    }

    // Smooth series draw through a cubic model and buffer their points in smoothPts, one slot per
    // category, for the polyline pass after the loop; slots never set are tested as null there and
    // split the curve.
    if (series.smooth) {
      line.setModel(new ICLineCubicModel2D(2));
      smoothPts = new ICVectorPoint(size);
    }
    else {
      line.setModel(new ICLineLinearModel2D());
    }

    // Prepares the running totals used by stacked types from the value axis crossing point and the
    // category count, before the loop reads them through getValueLast; getContextPts does the
    // same.
    initValueSums(series, valAxis.getCrossesAt(), size);

    int i;
    for (i = 0; i < size; i++) {
      dcell = series.getCell(i);
      // The sign of the value selects which running-total vector is returned; unstacked types
      // fetch it but never read it.
      last = series.getValueLast(dcell.getDouble() >= 0);
      currPt.x = catAxis.axis2D.scale(i);

      switch (series.charttype) {
        case CT_LINE:
        case CT_LINE_MARKERS:
          val = dcell.getDouble();
          currPt.y = valAxis.axis2D.scale(val);
          break;
        case CT_LINE_STACKED:
        case CT_LINE_MARKERS_STACKED:
          val = dcell.getDouble();
          // The point sits on top of the running total, which then grows by this value; e.g. a
          // total of 40 and a value of 10 plot at 50 and leave 50 for the next series.
          currPt.y = valAxis.axis2D.scale(val + last.getAt(i));
          last.setAt(i, val + last.getAt(i));
          break;
        case CT_LINE_STACKED100:
        case CT_LINE_MARKERS_STACKED100:
          val = dcell.getDouble();
          // The value becomes its percentage of the category total, e.g. 30 of a sum of 120 gives
          // 25. A category summing to zero contributes 0.
          val = (sum.getAt(i) != 0) ? val / sum.getAt(i) * 100. : 0;
          // The percentage stacks the same way, e.g. 25 over a running 50 plots at 75.
          currPt.y = valAxis.axis2D.scale(val + last.getAt(i));
          last.setAt(i, val + last.getAt(i));
          break;
      }

      // init and hit test (if necessary) of error bars
      if (series.hasErrorBars) {
        // Error bars receive val, which for 100% types is already the percentage; they are
        // hit-tested only when bits 1 and 8 are both set.
        series.errorBarsY.setData(measure, val, currPt.x, i);
        if (((flags & 1) > 0) && ((flags & 8) > 0)) {
          series.errorBarsY.isHit(ptMouse);
        }
      }

      if ((flags & 1) > 0) {

        // Stacked types feed the decorations the cumulative height, so the bars and lines follow
        // the stacked points rather than the raw values.
        if (series.isStacked() || series.isStacked100()) {
          if (chartxgroup.hasUpDownBars && series.index == chartxgroup.getFirstSeriesIndexByType(series.charttype)) {
            // The boolean tells whether the value comes from the first series of the type (false)
            // or the last (true).
            chartxgroup.upBars.setMinMax(last.getAt(i), i, false);
            chartxgroup.downBars.setMinMax(last.getAt(i), i, false);
          }
          if (chartxgroup.hasUpDownBars && series.index == chartxgroup.getLastSeriesIndexByType(series.charttype)) {
            chartxgroup.upBars.setMinMax(last.getAt(i), i, true);
            chartxgroup.downBars.setMinMax(last.getAt(i), i, true);
          }
          if (chartxgroup.hasHighLowLines) {
            chartxgroup.highlowLines.setMinMax(last.getAt(i), i);
          }
          if (chartxgroup.hasDropLines) {
            chartxgroup.dropLines.setMinMax(last.getAt(i), i);
          }
        }
        else {
          // Unstacked types feed the raw cell values instead.
          if (chartxgroup.hasUpDownBars && series.index == chartxgroup.getFirstSeriesIndexByType(series.charttype)) {
            chartxgroup.upBars.setMinMax(dcell.getDouble(), i, false);
            chartxgroup.downBars.setMinMax(dcell.getDouble(), i, false);
          }
          if (chartxgroup.hasUpDownBars && series.index == chartxgroup.getLastSeriesIndexByType(series.charttype)) {
            chartxgroup.upBars.setMinMax(dcell.getDouble(), i, true);
            chartxgroup.downBars.setMinMax(dcell.getDouble(), i, true);
          }
          if (chartxgroup.hasHighLowLines) {
            chartxgroup.highlowLines.setMinMax(dcell.getDouble(), i);
          }
          if (chartxgroup.hasDropLines) {
            chartxgroup.dropLines.setMinMax(dcell.getDouble(), i);
          }
        }

        // Selection points and hit tests of the decorations run once per category, by the last
        // series of the type, after every series has added its extremes.
        if (((flags & 8) > 0) && (series.index == chartxgroup.getLastSeriesIndexByType(series.charttype))) {
          if (chartxgroup.hasHighLowLines) {
            chartxgroup.highlowLines.getSelectionPt(measure, i);
            chartxgroup.highlowLines.isHit(measure, i, ptMouse);
          }
          if (chartxgroup.hasUpDownBars) {
            chartxgroup.upBars.getSelectionPt(measure, i);
            chartxgroup.upBars.isHit(measure, i, ptMouse);
            chartxgroup.downBars.getSelectionPt(measure, i);
            chartxgroup.downBars.isHit(measure, i, ptMouse);
          }
          if (chartxgroup.hasDropLines) {
            chartxgroup.dropLines.getSelectionPt(measure, i);
            chartxgroup.dropLines.isHit(measure, i, ptMouse, true);
          }
        }
      }

      // setup data label
      if ((flags & 2) > 0) {
        // A cell whose mode is 0 gets no label or marker; others get a label placed from the
        // point's coordinates alone and, with bit 4, a marker.
        if (dcell.getMode() != 0) {
          series.paintDataLabel(g, new ICInsets(currPt.y, currPt.x, currPt.y, currPt.x), flags, i, ptMouse);

          // Stacked types also paint error bars here with bit 4; the line pass below paints them
          // for every type.
          if (series.hasErrorBars && (series.isStacked() || series.isStacked100())) {
            if ((flags & 4) > 0) {
              series.errorBarsY.paint(g);
            }
          }

          if ((flags & 4) > 0) {
            // A marker is painted only when the point lies inside measure, bounds included.
            if ((currPt.x >= measure.left) && (currPt.x <= measure.right) && (currPt.y >= measure.top) && (currPt.y <= measure.bottom)) {
              series.paintMarker(g, currPt.x, currPt.y, i);
            }
          }
        }
      }
      else {
        // Line pass: the segment always spans from the previous category's point to this one and
        // takes this category's border stroke; it is drawn or tested below only when the current
        // cell has a nonzero mode.
        line.stroke = series.getBorderInternal(i).stroke;
        line.set(prevPt.x, prevPt.y, currPt.x, currPt.y);

        // For smooth lines the segment end points also serve as the cubic model's reference
        // points.
        if (series.smooth) {
          line.setReferencePt1(prevPt.x, prevPt.y);
          line.setReferencePt2(currPt.x, currPt.y);
        }

        if ((flags & 4) > 0) {
          if (dcell.getMode() != 0) {
            // Each present point is kept for selection handles, in category order.
            series.selectionSeries.add(new Point(currPt));
            series.toSelectionPoint(i, currPt);

            if (series.smooth) {
              smoothPts.setAt(i, new Point(currPt.x, currPt.y));
            }
            else {
              if (i > 0) {
                // prevCell is null only before the first category; a previous cell with mode 0
                // leaves a gap instead of a segment.
                if ((prevCell == null) || (prevCell.getMode() != 0)) {
                  // A step splits the segment into two legs: up-right goes vertical at the
                  // previous x and then horizontal, otherwise horizontal at the previous y and
                  // then vertical. E.g. (10,50) to (20,30) up-right gives (10,50)-(10,30) and
                  // (10,30)-(20,30). The first leg takes the previous category's border, the
                  // second this category's.
                  if (series.paintStepWise) {
                    if (series.paintStepUpRight) {
                      line.set(prevPt.x, prevPt.y, prevPt.x, currPt.y);
                      lineStepTo.set(prevPt.x, currPt.y, currPt.x, currPt.y);
                    }
                    else {
                      line.set(prevPt.x, prevPt.y, currPt.x, prevPt.y);
                      lineStepTo.set(currPt.x, prevPt.y, currPt.x, currPt.y);
                    }
                    line.stroke = series.getBorderInternal(i - 1).stroke;
                    line.paint(g);
                    lineStepTo.stroke = series.getBorderInternal(i).stroke;
                    lineStepTo.paint(g);
                  }
                  else {
                    line.paint(g);
                  }
                }
              }
            }
          }

          if (series.hasErrorBars) {
            series.errorBarsY.paint(g);
          }

          // Decorations are painted by the last series of the type; up/down bars lag one category
          // and paint i - 1, so the final category's bars are painted after the loop.
          if (series.index == chartxgroup.getLastSeriesIndexByType(series.charttype)) {
            if (chartxgroup.hasHighLowLines) {
              chartxgroup.highlowLines.paint(g, measure, i);
            }
            if (chartxgroup.hasDropLines) {
              chartxgroup.dropLines.paint(g, measure, i);
            }
			if (i > 0) {
			  if (chartxgroup.hasUpDownBars) {
				chartxgroup.upBars.paint(g, measure, i - 1);
				chartxgroup.downBars.paint(g, measure, i - 1);
  			  }
            }
          }
        }
        else if (measure.contains(ptMouse) && (dcell.getMode() != 0) && !hit) {
          // a click selects the single point when flag 0x10 is set or a point (8) of this series was selected last
          if ((new Rectangle(currPt.x - selTol, currPt.y - selTol, 2 * selTol, 2 * selTol)).contains(ptMouse)) {
            if ((flags & 0x10) > 0 || (chart.selectionIndexSeriesOld == series.index && (chart.getSelectionLast() == 8))) {
              chart.selectPoint(series.index, i);
            }
            else {
              chart.selectSeries(series.index);
            }
            hit = true;
          }

          // Reached only when the mouse missed the point box; smooth series just store the point
          // for the segment tests after the loop.
          if (!hit) {
            if (series.smooth) {
              smoothPts.setAt(i, new Point(currPt));
            }
            else {
              // -2 marks a transparent stroke, which cannot be hit
              if (line.stroke.colorIndex != CT_COLORINDEX_NONE) {
                // Step lines with a present previous cell test both legs; a leg hit selects the
                // category the step starts from (i - 1) when a single point is to be selected.
                if ((prevCell == null) || (prevCell.getMode() != 0)) {
                  if (series.paintStepWise) {
                    if (i > 0) {
                      if (series.paintStepUpRight) {
                        line.set(prevPt.x, prevPt.y, prevPt.x, currPt.y);
                        lineStepTo.set(prevPt.x, currPt.y, currPt.x, currPt.y);
                      }
                      else {
                        line.set(prevPt.x, prevPt.y, currPt.x, prevPt.y);
                        lineStepTo.set(currPt.x, prevPt.y, currPt.x, currPt.y);
                      }
                      if (line.isHit(ptMouse, tol) || lineStepTo.isHit(ptMouse, tol)) {
                        if ((flags & 0x10) > 0 || (chart.selectionIndexSeriesOld == series.index && (chart.getSelectionLast() == 8))) {
                          chart.selectPoint(series.index, i - 1);
                        }
                        else {
                          chart.selectSeries(series.index);
                        }
                        hit = true;
                      }
                      // For the last category the final horizontal run is extended to the plot
                      // edge, left when the category axis is reversed and right otherwise, and
                      // tested too; prevPt is overwritten here but set again after the branch.
                      if (i == size - 1) {
                        prevPt.x = chartxgroup.axes[0].getReversePlotOrder() ? measure.left : measure.right;
                        prevPt.y = currPt.y;
                        line.set(currPt.x, currPt.y, prevPt.x, prevPt.y);
                        if (line.isHit(ptMouse, tol)) {
                          if ((flags & 0x10) > 0 || (chart.selectionIndexSeriesOld == series.index && (chart.getSelectionLast() == 8))) {
                            chart.selectPoint(series.index, i);
                          }
                          else {
                            chart.selectSeries(series.index);
                          }
                          hit = true;
                        }
                      }
                    }
                    else {
                      // For the first category the legs start from prevPt, which still holds its
                      // starting value, and a hit always selects point 0 rather than the series.
                      if (series.paintStepUpRight) {
                        line.set(prevPt.x, prevPt.y, prevPt.x, currPt.y);
                        lineStepTo.set(prevPt.x, currPt.y, currPt.x, currPt.y);
                      }
                      else {
                        line.set(prevPt.x, prevPt.y, currPt.x, prevPt.y);
                        lineStepTo.set(currPt.x, prevPt.y, currPt.x, currPt.y);
                      }
                      if (line.isHit(ptMouse, tol) || lineStepTo.isHit(ptMouse, tol)) {
                        chart.selectPoint(series.index, i);
                        hit = true;
                      }
                    }
                  }
                  else {
                    // Straight lines test only the segment ending at this category, selecting this
                    // point or the whole series.
                    if ((i > 0) && (line.isHit(ptMouse, tol))) {
                      if ((flags & 0x10) > 0 || (chart.selectionIndexSeriesOld == series.index && (chart.getSelectionLast() == 8))) {
                        chart.selectPoint(series.index, i);
                      }
                      else {
                        chart.selectSeries(series.index);
                      }
                    }
                  }
                }
              }
            }
          }
        }

        // The trailing point and cell advance for every category, missing ones included, so the
        // gap checks above can see them.
        prevPt.x = currPt.x;
        prevPt.y = currPt.y;
        prevCell = dcell;
      }
    }

    // Needs bit 1, and the short-circuit on series.smooth keeps smoothPts from being read when it
    // was never created.
    if (((flags & 1) > 0) && (series.smooth) && !series.paintStepWise && smoothPts.getSize() > 0) {
      ICPolyline2D pline = new ICPolyline2D(series.globals.envGfx, 3, 2);
      // index counts points in the current run; indexOffset is the category of the run's first
      // point, advanced by the run length plus the gap. E.g. points at 0, 1, 2, a gap at 3 and
      // points at 4, 5: the first run has 3 points and 2 segments, then indexOffset becomes 4.
      int index = 0;
      int indexOffset = 0;

      // missing points split the smooth line into separate runs
      for (int j = 0; j < smoothPts.getSize(); j++) {
        if (smoothPts.getAt(j) != null) {
          pline.points.add(smoothPts.getAt(j));
          index++;
        }
        else {
          if (index > 0) {
            if ((flags & 4) > 0) {
              // Segment k of a run closed by a gap takes the border of category k + 1 +
              // indexOffset, the point the segment ends at.
              for (int k = 0; k < index - 1; k++) {
                pline.stroke = series.getBorderInternal(k + 1 + indexOffset).stroke;
                pline.paintSegment(g, k);
              }
            }
            else if (chart.getSelection() == -1) {
              for (int k = 0; k < index - 1; k++) {
                pline.stroke = series.getBorderInternal(k + 1 + indexOffset).stroke;
                if (pline.stroke.colorIndex != CT_COLORINDEX_NONE) {
                  if (pline.isHitSegment(ptMouse, tol, k)) {
                    if ((flags & 0x10) > 0 || (chart.selectionIndexSeriesOld == series.index && (chart.getSelectionLast() == 8))) {
                      chart.selectPoint(series.index, k + 1 + indexOffset);
                    }
                    else {
                      chart.selectSeries(series.index);
                    }
                  }
                }
              }
            }
            // The polyline is emptied so the next run starts at segment 0.
            pline.points.removeAll();
            pline.points.setSize(0);
          }
          indexOffset += index + 1;
          index = 0;
        }
      }

      // The last run, which no gap closes, is handled here; its segment k uses category k +
      // indexOffset, the point it starts at, for both stroke and selection.
      if ((flags & 4) > 0) {
        for (int k = 0; k < index - 1; k++) {
          pline.stroke = series.getBorderInternal(k + indexOffset).stroke;
          pline.paintSegment(g, k);
        }
      }
      else if (chart.getSelection() == -1) {
        for (int k = 0; k < index - 1; k++) {
          pline.stroke = series.getBorderInternal(k + indexOffset).stroke;
          if (pline.stroke.colorIndex != CT_COLORINDEX_NONE) {
            if (pline.isHitSegment(ptMouse, tol, k)) {
              if ((flags & 0x10) > 0 || (chart.selectionIndexSeriesOld == series.index && (chart.getSelectionLast() == 8))) {
                chart.selectPoint(series.index, k + indexOffset);
              }
              else {
                chart.selectSeries(series.index);
              }
            }
          }
        }
      }
    }

    // i equals size here, so this paints the up/down bars of the last category, which the lagging
    // paint in the loop never reaches.
    if ((flags & 4) > 0 && ((flags & 1) > 0)) {
      if (i > 0) {
        if (chartxgroup.hasUpDownBars && series.index == chartxgroup.getLastSeriesIndexByType(series.charttype)) {
          chartxgroup.upBars.paint(g, measure, i - 1);
          chartxgroup.downBars.paint(g, measure, i - 1);
        }
      }
    }
  }

  /**
   * Recomputes each point with the same per-type formulas as paintContext, but cells with mode 0
   * are skipped entirely and add nothing to the running totals. For the series named by
   * chart.indexObjectPointsSeries, four corners of a handle square are added per point; e.g.
   * handleSize 4 at (100,50) gives (96,46), (104,46), (96,54) and (104,54).
   */
  void getContextPts(ICGfxEnvironment gfxEnv, CHTSeries series, ICInsets measure, ICVectorPoint vec) {
    ICDataCell dcell;
    ICVectorDouble last, sum;
    CHTAxesGroup chartxgroup = series.chart.axesGroups[series.axesgroup];
	CHTAxis catAxis = chartxgroup.axes[0];
	CHTAxis valAxis = chartxgroup.axes[1];
    Point currPt = new Point();
    double val = 0;
    int handleSize = gfxEnv.toLog(4);
    int size = series.getCategoryCount();

    sum = series.getValueSums();

    initValueSums(series, valAxis.getCrossesAt(), size);

    for (int i = 0; i < size; i++) {
      dcell = series.getCell(i);
      if (dcell.getMode() != 0) {
        last = series.getValueLast(dcell.getDouble() >= 0);
        currPt.x = catAxis.axis2D.scale(i);
        switch (series.charttype) {
          case CT_LINE:
          case CT_LINE_MARKERS:
            val = dcell.getDouble();
            currPt.y = valAxis.axis2D.scale(val);
            break;
          case CT_LINE_STACKED:
          case CT_LINE_MARKERS_STACKED:
            val = dcell.getDouble();
            currPt.y = valAxis.axis2D.scale(val + last.getAt(i));
            last.setAt(i, val + last.getAt(i));
            break;
          case CT_LINE_STACKED100:
          case CT_LINE_MARKERS_STACKED100:
            val = dcell.getDouble();
            val = val / sum.getAt(i) * 100.;
            currPt.y = valAxis.axis2D.scale(val + last.getAt(i));
            last.setAt(i, val + last.getAt(i));
            break;
        }
        if (series.chart.indexObjectPointsSeries == series.index) {
          vec.add(new Point(currPt.x - handleSize, currPt.y - handleSize));
          vec.add(new Point(currPt.x + handleSize, currPt.y - handleSize));
          vec.add(new Point(currPt.x - handleSize, currPt.y + handleSize));
          vec.add(new Point(currPt.x + handleSize, currPt.y + handleSize));
        }
      }
    }
  }

  /**
   * Compares the mouse with every category's unstacked position, using raw cell values and
   * including missing cells. info keeps the running minimum across calls, and only a strictly
   * smaller distance replaces its series and point, so ties keep the earlier one.
   */
  void getNearestPoint(CHTSeries series, ICGfxEnvironment gfxEnv, ICInsets measure, NearestPointInfo info, Point ptMouse) {
    ICDataCell dcell;
    CHTAxesGroup chartxgroup = series.chart.axesGroups[series.axesgroup];
	CHTAxis catAxis = chartxgroup.axes[0];
	CHTAxis valAxis = chartxgroup.axes[1];
    double d;
    int size = series.getCategoryCount();

    for (int i = 0; i < size; i++) {
      dcell = series.getCell(i);
      // The distance is ICVector2D.getAmount of the offset from the scaled point to the mouse.
      d = ICVector2D.getAmount(ptMouse.x - catAxis.axis2D.scale(i), ptMouse.y - valAxis.axis2D.scale(dcell.getDouble()));
      if (d < info.distance) {
        info.distance = d;
        info.indexSeries = (short) series.index;
        info.indexPoint = (short) i;
      }
    }
  }

}
