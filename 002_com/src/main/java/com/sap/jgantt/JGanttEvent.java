/*
 * Wraps a chart or table notification in a graph change event and turns its raw parameters into
 * the parameter string. The constructor hands the chart's graph and a graph-component source to
 * the superclass, stores chart and source, then rebuilds the parameter string, because
 * buildParmString reads both fields. Table ids get their own parameter layout; every other id goes
 * to the superclass after the ID slot is filled.
 */
package com.sap.jgantt;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.apps.gantt.Chart;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.graph.JNetGraphComponent;

import java.awt.Rectangle;

/**
 * Event of a GANTT chart: the graph change events of its graph and the events of its tables (ids
 * 3500 and up), with the chart and the object (graph, table or graph component) it comes from.
 */
public class JGanttEvent extends JNetGraphChangeEvent {

  /**
   * Table event ids; isTableEvent treats every id from 3500 up to 3599 as one of them, gaps
   * included.
   */
  public static final int TABLE_CELL_CLICKED    = 3500;
  public static final int TABLE_CELL_EDITED     = 3501;
  public static final int TABLE_ROW_CLICKED     = 3503;
  public static final int TABLE_ROW_MOVED       = 3506;
  public static final int TABLE_ROW_EXPANDED    = 3507;
  public static final int TABLE_ROW_COLLAPSED   = 3508;
  public static final int TABLE_COLUMNS_CHANGED = 3511;

  private Chart chart_;
  private Object source_;

  public JGanttEvent(JNet jnet, int type, Chart chart, Object source, Object[] parameters) {
    super(jnet, type, chart != null ? chart.getGraph() : null, source instanceof JNetGraphComponent ? (JNetGraphComponent) source : null, parameters, false);
    chart_ = chart;
    source_ = source;
    // Runs after chart_ and source_ are set, so the ID slot can use the table or the chart.
    this.parameter = buildParmString(parameters);
  }

  /** true for the events of the chart's tables */
  public static boolean isTableEvent(JNetEvent e) {
    return e != null && e.getID() >= TABLE_CELL_CLICKED && e.getID() < 3600;
  }

  protected String buildParmString(Object[] parms) {
    Object[] s = new Object[Parameter.names.length];
    // A table source gives its own ID, otherwise the chart's; with neither, the ID slot stays
    // null.
    if (source_ instanceof Chart.Table) s[Parameter.ID] = ((Chart.Table) source_).getID();
    else if (chart_ != null) s[Parameter.ID] = chart_.getID();
    switch (id) {
      case RECTANGLE_SELECTED:
        // A single Rectangle becomes four strings, e.g. (10,20,30,40) gives "10","20","30","40";
        // any other parameters pass unchanged.
        if (parms != null && parms.length == 1 && parms[0] instanceof Rectangle) {
          Rectangle r = (Rectangle) parms[0];
          parms = new Object[] { Integer.toString(r.x), Integer.toString(r.y), Integer.toString(r.width), Integer.toString(r.height) };
        }
        return super.buildParmString(parms);
      // The table cases read parameters by position: callers must pass at least as many as each
      // case reads, e.g. three here and four for TABLE_ROW_MOVED.
      case TABLE_CELL_CLICKED:
        s[Parameter.OLD] = parms[0];
        s[Parameter.ROW] = parms[1];
        s[Parameter.COL] = parms[2];
        return parmFormatter_.buildParmStringO(s);
      case TABLE_CELL_EDITED:
        s[Parameter.ROW] = parms[0];
        s[Parameter.COL] = parms[1];
        s[Parameter.OLD] = parms[2];
        return parmFormatter_.buildParmStringO(s);
      case TABLE_ROW_CLICKED:
        s[Parameter.OLD] = parms[0];
        if (parms.length > 1) {
          String[] rows = new String[parms.length - 1];
          // Everything after the old row goes into a String array, so these parameters must be
          // Strings or the copy throws ArrayStoreException.
          System.arraycopy(parms, 1, rows, 0, rows.length);
          s[Parameter.ROW] = rows;
        }
        return parmFormatter_.buildParmStringO(s);
      case TABLE_ROW_MOVED:
        s[Parameter.ROW] = parms[0];
        s[Parameter.I] = parms[1];
        s[Parameter.PARENT] = parms[2];
        s[Parameter.SIBLING] = parms[3];
        return parmFormatter_.buildParmStringO(s);
      case TABLE_ROW_EXPANDED:
      case TABLE_ROW_COLLAPSED:
        if (parms != null && parms.length > 0) {
          String[] rows = new String[parms.length];
          for (int i = 0; i < rows.length; i++) rows[i] = (String) parms[i];
          // One row is stored as a plain String, several as an array.
          s[Parameter.ROW] = rows.length == 1 ? (Object) rows[0] : rows;
        }
        return parmFormatter_.buildParmStringO(s);
      case TABLE_COLUMNS_CHANGED:
        s[Parameter.OLD] = parms[0];
        s[Parameter.COL] = parms[1];
        // The width is optional and only set when a third parameter is passed.
        if (parms.length > 2) s[Parameter.WIDTH] = parms[2];
        return parmFormatter_.buildParmStringO(s);
    }
    return super.buildParmString(parms);
  }

  public String getIDAsString() {
    switch (id) {
      case TABLE_CELL_CLICKED:    return "TABLE_CELL_CLICKED";
      case TABLE_CELL_EDITED:     return "TABLE_CELL_EDITED";
      case TABLE_ROW_CLICKED:     return "TABLE_ROW_CLICKED";
      case TABLE_ROW_MOVED:       return "TABLE_ROW_MOVED";
      case TABLE_ROW_EXPANDED:    return "TABLE_ROW_EXPANDED";
      case TABLE_ROW_COLLAPSED:   return "TABLE_ROW_COLLAPSED";
      case TABLE_COLUMNS_CHANGED: return "TABLE_COLUMNS_CHANGED";
    }
    return super.getIDAsString();
  }
}
