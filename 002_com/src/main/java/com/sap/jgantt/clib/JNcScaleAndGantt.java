package com.sap.jgantt.clib;

import com.sap.jnet.apps.gantt.Chart;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

/** The GANTT drawing area in a scroll pane, with the time scale as column header and the vertical scales as row header. */
public class JNcScaleAndGantt extends JScrollPane {

  private final JNcScale scale_;

  public JNcScaleAndGantt(Chart chart, JComponent drawingArea) {
    super(drawingArea);
    scale_ = new JNcScale(chart);
    setColumnHeaderView(scale_);
    Chart.Scale[] vs = chart.getVertScales();
    // The row header is set only when there are vertical scales. Each scale keeps its array index;
    // null entries are skipped.
    if (vs != null && vs.length > 0) {
      Box b = Box.createHorizontalBox();
      for (int i = 0; i < vs.length; i++) {
        if (vs[i] != null) b.add(new JNcVertScale(chart, vs[i], i));
      }
      setRowHeaderView(b);
    }
  }

  public JNcScale getScale() {
    return scale_;
  }

  /** the height of the time scale */
  public int getScaleHeight() {
    // The preferred height is the one computed in JNcScale.layoutScales.
    Dimension d = scale_.getPreferredSize();
    return d.height;
  }
}
