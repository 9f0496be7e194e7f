/*
 * Assembles one chart on screen and prints it. The constructor wraps the scroll pane of scale and
 * drawing area in one split pane per chart table and puts the optional title on top; the outermost
 * split pane is kept for the divider. saveView and restoreView store the divider and the first
 * table's column order and widths in property slots 0 to 2. getPrintSize and drawPrint walk the
 * same layout, so their sizes must agree.
 */
package com.sap.jgantt.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.apps.gantt.Chart;
import com.sap.jnet.glib.JNgLabel;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMPropertyElement;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * One GANTT chart on the screen: its title above, its tables left and the time scale with the
 * drawing area right of them.
 */
public class JNcGanttChart extends JPanel {

  private static final String[] VIEW_PROPS = { "divLoc", "colView", "colSizes" };

  private final Chart chart_;
  private final JComponent da_;
  private final JNcScaleAndGantt sag_;
  private final JNcTableAndGantt split_;
  private final JComponent title_;

  public JNcGanttChart(JNet jnet, JComponent drawingArea, Chart chart, PropertyChangeListener split) {
    super(new BorderLayout());
    chart_ = chart;
    da_ = drawingArea;
    sag_ = new JNcScaleAndGantt(chart, drawingArea);
    Chart.Table[] tables = chart.getTables();
    JComponent right = sag_;
    JNcTableAndGantt ts = null;
    // Built from the last table back to the first, each pane wrapping the one built before; with
    // two tables, index 1 wraps the scale pane and index 0 wraps index 1. Without a table array
    // the length counts as 1, so one pane for index 0 is still built.
    for (int i = (tables != null ? tables.length : 1) - 1; i >= 0; i--) {
      ts = new JNcTableAndGantt(chart, i, right, sag_);
      right = ts;
    }
    split_ = ts;
    final JNgLabel title = chart.getTitle();
    if (title != null && U.isString(title.getText())) {
      title_ = new JComponent() {
        public Dimension getPreferredSize() {
          // At least 1 pixel high even for a label of zero height.
          return new Dimension(title.getWidth(), Math.max(title.getHeight(), 1));
        }

        protected void paintComponent(Graphics g) {
          title.setPos(0, 0);
          title.draw(g);
        }
      };
      add(title_, BorderLayout.NORTH);
    } else {
      title_ = null;
    }
    add(right, BorderLayout.CENTER);
    // The listener hears divider moves only of the outermost pane, the one for table 0.
    if (split != null) split_.addPropertyChangeListener(JSplitPane.DIVIDER_LOCATION_PROPERTY, split);
  }

  public Chart getChart() {
    return chart_;
  }

  public JComponent getDrawingArea() {
    return da_;
  }

  public JSplitPane getSplitPane() {
    return split_;
  }

  public void setDividerLocation(int loc) {
    split_.setDividerLocation(loc);
  }

  public JComponent getScaleAndGanttComponent() {
    return sag_;
  }

  public JNcScale getScaleComponent() {
    return sag_.getScale();
  }

  public JNcTable getTableComponent(int index) {
    Chart.Table[] tables = chart_.getTables();
    return tables != null && index >= 0 && index < tables.length && tables[index] != null ? tables[index].getJTable() : null;
  }

  public JNcTable[] getTableComponents() {
    Chart.Table[] tables = chart_.getTables();
    if (tables == null) return null;
    JNcTable[] res = new JNcTable[tables.length];
    for (int i = 0; i < res.length; i++) res[i] = getTableComponent(i);
    return res;
  }

  //-- view ------------------------------------------------------------------------------------

  /** Keeps the divider location and the column view and widths of the first table. */
  public UDOMPropertyElement saveView(UDOMPropertyElement parent) {
    UDOMPropertyElement v = new UDOMPropertyElement(parent, getClass().getName(), VIEW_PROPS);
    v.setProperty(0, split_.getDividerLocation());
    JNcTable t = getTableComponent(0);
    if (t != null) {
      String[] view = t.getColumnView();
      int[] sizes = new int[view.length];
      for (int i = 0; i < sizes.length; i++) sizes[i] = t.getColumnWidth(i);
      v.setProperty(1, U.buildStringFromArray(view, ","));
      v.setProperty(2, UDOM.unparseInts(sizes));
    }
    return v;
  }

  public void restoreView(UDOMPropertyElement de) {
    if (de.hasProperty(0)) split_.setDividerLocation(de.getPropertyInt(0));
    JNcTable t = getTableComponent(0);
    if (t == null || !de.hasProperty(1)) return;
    String[] view = U.tokenizeString(de.getProperty(1), ",");
    int[] sizes = de.hasProperty(2) ? U.parseIntArray(de.getProperty(2), ",") : null;
    for (int i = 0; view != null && i < view.length; i++) {
      // The view is read again on each pass because moveColumn changes it; with saved "B,A" and
      // now "A,B", B moves from 1 to 0 and A is then already at 1. Saved IDs no longer in the
      // table are skipped.
      String[] now = t.getColumnView();
      int from = U.indexOf(now, view[i], false);
      if (from < 0) continue;
      if (from != i && i < now.length) t.getTable().moveColumn(from, i);
      // Widths go to the column now at position i; zero or missing widths leave it unchanged.
      if (sizes != null && i < sizes.length && sizes[i] > 0) {
        t.getTable().getColumnModel().getColumn(i).setPreferredWidth(sizes[i]);
        t.getTable().getColumnModel().getColumn(i).setWidth(sizes[i]);
      }
    }
  }

  //-- printing --------------------------------------------------------------------------------

  private int titleHeight() {
    return title_ != null ? title_.getPreferredSize().height : 0;
  }

  /** title above; tables, then the border, then scale and chart side by side */
  public Dimension getPrintSize(boolean withInsets, int tableMode) {
    int w = 0, h = 0;
    JNcTable[] ts = getTableComponents();
    for (int i = 0; ts != null && i < ts.length; i++) {
      if (ts[i] == null) continue;
      Dimension d = ts[i].getPrintSize(tableMode);
      // Each table adds its width plus one border; the height is the tallest of the tables and of
      // scale plus drawing area.
      w += d.width + Chart.PrintBorder.WIDTH;
      h = Math.max(h, d.height);
    }
    Dimension g = da_.getPreferredSize();
    w += g.width;
    h = Math.max(h, sag_.getScaleHeight() + g.height);
    // Insets add a border on each side; the title height is added last, outside the insets.
    if (withInsets) {
      w += 2 * Chart.PrintBorder.WIDTH;
      h += 2 * Chart.PrintBorder.HEIGHT;
    }
    return new Dimension(w, h + titleHeight());
  }

  public void drawPrint(Graphics g, int pageIndex, boolean withInsets, int tableMode) {
    // Work on a copy so the translations below don't move the caller's graphics.
    Graphics gc = g.create();
    if (withInsets) gc.translate(Chart.PrintBorder.WIDTH, Chart.PrintBorder.HEIGHT);
    if (title_ != null) {
      title_.printAll(gc);
      gc.translate(0, titleHeight());
    }
    Dimension all = getPrintSize(false, tableMode);
    // The body height without insets or title, the length of each vertical border.
    int h = all.height - titleHeight();
    JNcTable[] ts = getTableComponents();
    for (int i = 0; ts != null && i < ts.length; i++) {
      if (ts[i] == null) continue;
      Dimension d = ts[i].getPrintSize(tableMode);
      ts[i].drawPrint(gc, tableMode);
      // A vertical border follows each table, and the next part starts right of both.
      Chart.PrintBorder.drawVert(gc, d.width, 0, h);
      gc.translate(d.width + Chart.PrintBorder.WIDTH, 0);
    }
    JNcScale sc = sag_.getScale();
    Dimension sd = sc.getPreferredSize();
    // The scale is clipped to its own height and to the wider of itself and the drawing area.
    Graphics gs = gc.create(0, 0, Math.max(sd.width, da_.getPreferredSize().width), sd.height);
    sc.printAll(gs);
    gs.dispose();
    gc.translate(0, sd.height);
    chart_.getGraph().draw(gc, false);
    gc.dispose();
  }
}
