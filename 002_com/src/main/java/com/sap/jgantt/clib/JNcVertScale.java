/*
 * Shows a chart scale as a vertical strip and registers it with the scale and in the chart's
 * components under its index. Its height follows the chart content, and painting stretches the
 * scale over the whole component.
 */
package com.sap.jgantt.clib;

import com.sap.jnet.apps.gantt.Chart;
import com.sap.jnet.u.g.UGScale;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/** A vertical scale beside the GANTT chart, as high as the chart's rows. */
public class JNcVertScale extends JComponent {

  private final Chart chart_;
  private final Chart.Scale scale_;

  public JNcVertScale(Chart chart, Chart.Scale scale, int index) {
    chart_ = chart;
    scale_ = scale;
    scale.setComponent(this);
    chart.components().set(Chart.Components.VERTSCALE, index, this);
  }

  public Dimension getPreferredSize() {
    UGScale s = scale_.getUGScale();
    // Without a scale, or with a scale width of zero or less, the strip is 40 pixels wide.
    int w = s != null && s.getWidth() > 0 ? s.getWidth() : 40;
    return new Dimension(w, chart_.getContentSize(false).height);
  }

  protected void paintComponent(Graphics g) {
    UGScale s = scale_.getUGScale();
    if (s == null) return;
    s.setPos(0, 0);
    s.setSize(getWidth(), getHeight());
    s.draw(g);
  }
}
