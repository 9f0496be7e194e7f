/*
 * Supplies the series axis of a 3D chart with series labels in reverse order, so series A, B, C
 * give the labels C, B, A.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.gfx3D.ICAxisCategoryModel3D;
import com.briviVex.util.ICVectorString;

class ChartAxisSeriesModel3D extends ICAxisCategoryModel3D implements CHTConstant
{
  ICShapeChart chart;

  public ChartAxisSeriesModel3D(ICShapeChart chart, CHTAxis axis)
  {
    super(axis.axis3D);
    this.chart = chart;
  }

  // Set the labels for series.
  public ICVectorString getCustomLabels()
  {
    // Stays empty when there is no chart.
    ICVectorString tickLabels = new ICVectorString();

    if (chart == null)
      return tickLabels;
    
    // Invert labels for series.
    for (int index = chart.series.length - 1; index >= 0; index--)
    {
      tickLabels.add(chart.series[index].getLabel());
    }
    return tickLabels;
  }
}
