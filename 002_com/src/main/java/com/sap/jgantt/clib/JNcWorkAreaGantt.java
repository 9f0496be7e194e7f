/*
 * Stacks the charts top to bottom in nested vertical split panes, one fewer than there are charts.
 * Their divider locations are reported and set as one array ordered from the top, and the
 * constructor restores them from the dividerLocations attribute of the descriptor.
 */
package com.sap.jgantt.clib;

import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/** The work area of the GANTT application: its charts one below the other, divided by split panes. */
public class JNcWorkAreaGantt extends JPanel {

  private final JSplitPane[] splits_;

  public JNcWorkAreaGantt(UDOMElement de, JNcGanttChart[] charts) {
    super(new BorderLayout());
    splits_ = new JSplitPane[Math.max(0, charts.length - 1)];
    Component c = charts.length > 0 ? charts[charts.length - 1] : null;
    // Builds from the bottom up, so each pane holds chart i above all the charts below it. The
    // weight 1/(n-i) shares extra space evenly: with 3 charts the outer pane gives the first chart
    // 1/3, and the inner pane gives the second chart half of the remaining 2/3.
    for (int i = charts.length - 2; i >= 0; i--) {
      splits_[i] = new JSplitPane(JSplitPane.VERTICAL_SPLIT, charts[i], c);
      splits_[i].setResizeWeight(1.0 / (charts.length - i));
      c = splits_[i];
    }
    if (c != null) add(c, BorderLayout.CENTER);
    int[] locs = de != null ? U.parseIntArray(de.getAttribute("dividerLocations"), ",") : null;
    // Saved locations are applied only when their count matches the number of dividers.
    if (locs != null && locs.length == splits_.length) setDividerLocations(locs);
  }

  /** the locations of the dividers between the charts, from the top */
  public int[] getDividerLocations() {
    if (splits_.length == 0) return null;
    int[] locs = new int[splits_.length];
    for (int i = 0; i < locs.length; i++) locs[i] = splits_[i].getDividerLocation();
    return locs;
  }

  public void setDividerLocations(int[] locs) {
    for (int i = 0; locs != null && i < locs.length && i < splits_.length; i++) splits_[i].setDividerLocation(locs[i]);
  }
}
