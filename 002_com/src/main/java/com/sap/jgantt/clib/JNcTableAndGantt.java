package com.sap.jgantt.clib;

import com.sap.jnet.apps.gantt.Chart;

import java.awt.Dimension;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.BoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JSplitPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A table of a GANTT chart left of the rest of the chart (the further tables, then scale and
 * drawing area). The table rows scroll vertically with the drawing area, and its header is as
 * high as the time scale.
 */
public class JNcTableAndGantt extends JSplitPane {

  /**
   * The table takes its rows from the table of this index in the chart; createNewTables leaves the
   * left side empty if the chart has no such table.
   */
  private final Chart chart_;
  private final int iTable_;
  private final JNcScaleAndGantt gantt_;

  public JNcTableAndGantt(Chart chart, int iTable, JComponent right, JNcScaleAndGantt gantt) {
    super(HORIZONTAL_SPLIT);
    chart_ = chart;
    iTable_ = iTable;
    gantt_ = gantt;
    setRightComponent(right);
    setOneTouchExpandable(true);
    // the table rows follow the vertical scrolling of the drawing area
    gantt.getVerticalScrollBar().getModel().addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        // The left side is empty while the chart has no table of this index; then there are no
        // rows to move.
        if (!(getLeftComponent() instanceof JNcTable)) return;
        JNcTable t = (JNcTable) getLeftComponent();
        java.awt.Point p = t.getViewport().getViewPosition();
        // Only the vertical position follows the drawing area. The table's horizontal position
        // stays where the user scrolled it.
        p.y = ((BoundedRangeModel) e.getSource()).getValue();
        t.getViewport().setViewPosition(p);
      }
    });
    createNewTables(true, true, true);
  }

  /** Builds the table component anew from the chart table (after the table data changed). */
  public void createNewTables(boolean autoShow, boolean showColsAlways, boolean adjustWidth) {
    Chart.Table[] tables = chart_.getTables();
    if (tables == null || iTable_ >= tables.length || tables[iTable_] == null) {
      setLeftComponent(null);
      setDividerLocation(0);
      return;
    }
    // The divider location from before the rebuild; it is restored below unless the divider is
    // fitted to the new table.
    int loc = getDividerLocation();
    final JNcTable t = new JNcTable(chart_, tables[iTable_]);
    Dimension hd = t.getTable().getTableHeader().getPreferredSize();
    // The header is as high as the time scale, so the first table row lines up with the first
    // chart row. The height is at least 1, even while the scale has no height.
    hd.height = Math.max(gantt_.getScaleHeight(), 1);
    t.getTable().getTableHeader().setPreferredSize(hd);
    // With showColsAlways, a table without columns turns autoShow off, so the divider is not moved
    // to the width of an empty table.
    if (showColsAlways && t.getTable().getColumnCount() == 0) autoShow = false;
    setLeftComponent(t);
    final JScrollBar sb = gantt_.getVerticalScrollBar();
    t.addMouseWheelListener(new MouseWheelListener() {
      public void mouseWheelMoved(MouseWheelEvent e) {
        // The wheel over the table moves the drawing area's scroll bar. The listener set up in the
        // constructor then moves the table rows, so both stay in step. Example: 3 units at an
        // increment of 16 scroll 48 pixels.
        sb.setValue(sb.getValue() + e.getUnitsToScroll() * sb.getUnitIncrement(1));
      }
    });
    // The divider goes to the printed width of the table, plus the left inset and 2 pixels.
    // Otherwise a former location is kept if there was one.
    if (autoShow && adjustWidth) setDividerLocation(t.getPrintSize(0).width + getInsets().left + 2);
    else if (loc > 0) setDividerLocation(loc);
  }
}
