package com.sap.jgantt.clib;

import com.sap.jnet.apps.gantt.Chart;
import com.sap.jnet.u.g.UGMultiLevelTimeScale;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;

/** The time scale above the GANTT chart: the scales of the date sections side by side. */
public class JNcScale extends JComponent {

  private final Chart chart_;
  private UGMultiLevelTimeScale[] scales_;
  private Dimension size_ = new Dimension();

  public JNcScale(Chart chart) {
    chart_ = chart;
    // Registers itself as the chart's scale component at index 0.
    chart.components().set(Chart.Components.SCALE, 0, this);
    setScales(chart.getScales());
  }

  public void setScales(UGMultiLevelTimeScale[] scales) {
    scales_ = scales;
    layoutScales();
  }

  /** Places the scales one after the other, from the left inset of the dates on. */
  public void layoutScales() {
    // Without a graph there are no date insets, and the scales start at x = 0.
    Insets in = chart_.getGraph() != null ? chart_.getGraph().getDates().getInsets() : null;
    int x = in != null ? in.left : 0;
    int h = 0;
    for (int i = 0; scales_ != null && i < scales_.length; i++) {
      // Null entries are skipped; with no scales the size is just the insets wide and 0 high.
      if (scales_[i] == null) continue;
      scales_[i].setPos(x, 0);
      x += scales_[i].getWidth();
      h = Math.max(h, scales_[i].getHeight());
    }
    // The right inset is added after the last scale.
    size_ = new Dimension(x + (in != null ? in.right : 0), h);
    // The preferred size has changed, so the layout must run again.
    revalidate();
    repaint();
  }

  public Dimension getPreferredSize() {
    // Returns a copy, so callers cannot change size_.
    return new Dimension(size_);
  }

  protected void paintComponent(Graphics g) {
    g.setColor(getBackground());
    // Clears the whole area before the scales are drawn on it.
    g.fillRect(0, 0, getWidth(), getHeight());
    for (int i = 0; scales_ != null && i < scales_.length; i++) {
      if (scales_[i] != null) scales_[i].draw(g);
    }
  }
}
