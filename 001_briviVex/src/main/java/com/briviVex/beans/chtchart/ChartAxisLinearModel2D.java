/*
 * Linear axis model that changes the x axis (direction 0) when its axes group holds histogram
 * series. For histograms by value, labels and major ticks are placed at class bounds from
 * histogramClassMin to histogramClassMax in steps of histogramClassInterval. For histograms by
 * range, they are placed at bound values read from the chart's x data cells. Settings are taken
 * from the first matching series in the group, minor ticks are skipped for histograms, and all
 * other axes fall back to the base class.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.data.ICDataCell;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.gfx2D.ICAxisLinearModel2D;

// This class represents the model of a linear axis in a
// chart, It is used to do the custom tick labels.
class ChartAxisLinearModel2D extends ICAxisLinearModel2D implements CHTConstant
{
  ICShapeChart chart;

  // Constructor
  public ChartAxisLinearModel2D(ICShapeChart chart, CHTAxis axis)
  {
    super(axis.axis2D);
    this.chart = chart;
  }

  
  // Paint the labels.
  public void paintLabel(ICGraphics g2D)
  {
    // With no tick label position set, no labels are drawn, not even histogram labels.
    if (axis.tickLabelPosition == CT_TICKLABEL_POSITION_NONE)
      return;

    if (axis.direction == 0 && chart.axesGroups[axis.axesgroup].hasChartTypeOf(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_VALUESTDDEV))
    {
      // Only the first series of either value-histogram type sets the class bounds for the whole
      // axis.
      CHTSeries s = chart.series[chart.axesGroups[axis.axesgroup].getFirstSeriesIndexByType(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_VALUESTDDEV)];
      double step = s.histogramClassMin;
      // Computed once and used for every label in the loop.
      int i = getExtentTickMark();

      // The 1e-7 slack lets the last bound through despite rounding: min 0, max 1 and interval 0.1
      // give 0, 0.1, ..., 1.0 even when the sum comes to 0.9999999999999999. The second test ends
      // the loop once the step or the interval is infinite.
      while(step <= s.histogramClassMax + 1e-7 && Double.POSITIVE_INFINITY - step > s.histogramClassInterval)
      {
        // The label is the plain Java text of the double, so 2.5 gives "2.5" and 0 gives "0.0".
        axis.tickLabels.setText(step + "");
        paintLabel(g2D, i, axis.scale(step));
        step += s.histogramClassInterval;
      }
    }
    else if (axis.direction == 0 && chart.axesGroups[axis.axesgroup].hasChartTypeOf(CT_HISTOGRAMM_BY_RECT, CT_HISTOGRAMM_BY_RECTSTDDEV))
    {
      CHTSeries s = chart.series[chart.axesGroups[axis.axesgroup].getFirstSeriesIndexByType(CT_HISTOGRAMM_BY_RECT, CT_HISTOGRAMM_BY_RECTSTDDEV)];
      int i = getExtentTickMark();
      ICDataCell cell;
      // plotBy 0 reads the bounds along a row of the range; any other value reads down a column.
      int plotValues = chart.plotBy == 0 ? s.rangeData.width:s.rangeData.height;

      // Reads one more cell than there are values, since n classes have n + 1 bounds; a range
      // width of 4 reads 5 cells.
      for (int index = 0; index < plotValues + 1; index++)
      {
        if (chart.plotBy == 0)
          cell = chart.chartDataX.getCell(index + s.rangeData.x, s.rangeData.y);
        else
          cell = chart.chartDataX.getCell(s.rangeData.x, index + s.rangeData.y);

        axis.tickLabels.setText(cell.getDouble() + "");
        paintLabel(g2D, i, axis.scale(cell.getDouble()));
      }
    }
    else
      super.paintLabel(g2D);
  }

  // Overwrite the method.
  public void paintTicksMajor(ICGraphics g2D)
  {
    // Without major tick marks, no histogram ticks are drawn either.
    if (axis.tickMarkMajor == CT_TICKMARK_NONE)
      return;

    if (axis.direction == 0 && chart.axesGroups[axis.axesgroup].hasChartTypeOf(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_VALUESTDDEV))
    {
      CHTSeries s = chart.series[chart.axesGroups[axis.axesgroup].getFirstSeriesIndexByType(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_VALUESTDDEV)];
      double step = s.histogramClassMin;

      // Same stopping rule as paintLabel, so ticks and labels sit at the same steps.
      while(step <= s.histogramClassMax + 1e-7 && Double.POSITIVE_INFINITY - step > s.histogramClassInterval)
      {
        paintTickLine(g2D, axis.scale(step), axis.tickMarkMajor, axis.tickMarkLengthMajor);
        step += s.histogramClassInterval;
      }
    }
    else if (axis.direction == 0 && chart.axesGroups[axis.axesgroup].hasChartTypeOf(CT_HISTOGRAMM_BY_RECT, CT_HISTOGRAMM_BY_RECTSTDDEV))
    {
      CHTSeries s = chart.series[chart.axesGroups[axis.axesgroup].getFirstSeriesIndexByType(CT_HISTOGRAMM_BY_RECT, CT_HISTOGRAMM_BY_RECTSTDDEV)];
      int plotValues = chart.plotBy == 0 ? s.rangeData.width:s.rangeData.height;
      ICDataCell cell;

      for (int index = 0; index < plotValues + 1; index++)
      {
        if (chart.plotBy == 0)
          cell = chart.chartDataX.getCell(index + s.rangeData.x, s.rangeData.y);
        else
          cell = chart.chartDataX.getCell(s.rangeData.x, index + s.rangeData.y);

        // Each tick goes at the scaled bound value from the data cell, the same value used for the
        // matching label.
        paintTickLine(g2D, axis.scale(cell.getDouble()), axis.tickMarkMajor, axis.tickMarkLengthMajor);
      }
    }
    else
      super.paintTicksMajor(g2D);
  }
  
  public void paintTicksMinor(ICGraphics g2D)
  {
    // Minor ticks are drawn only when this histogram test fails.
    if (axis.direction == 0 && chart.axesGroups[axis.axesgroup].hasChartTypeOf(CT_HISTOGRAMM_BY_VALUE, CT_HISTOGRAMM_BY_RECTSTDDEV))
      return;

    super.paintTicksMinor(g2D);
  }
}
