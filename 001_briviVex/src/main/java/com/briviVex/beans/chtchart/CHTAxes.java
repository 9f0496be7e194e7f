/*
 * Binds to the axes group at index pos of the chart's axesGroups array; reset, skip and the lookup
 * methods do nothing and return null or zero.
 */
package com.briviVex.beans.chtchart;

public class CHTAxes extends ChartObjectCollection {
  CHTAxesGroup axesgroup;
  int actualPosition = -1;

  CHTAxes(ICShapeChart chart, int pos) {
    super(chart);
    this.axesgroup = chart.axesGroups[pos];
  }

  public void reset() {

  }

  public CHTAxis item(Object index) {
    return null;
  }

  public int getCount() {
    return 0;
  }

  public CHTAxis next() {
    return null;
   }

  public void skip() {

  }

}
