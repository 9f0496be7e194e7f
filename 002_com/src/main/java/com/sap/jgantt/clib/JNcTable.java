package com.sap.jgantt.clib;

import com.sap.jnet.apps.gantt.Chart;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.u.U;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.BitSet;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * The table of a GANTT chart: the rows of a chart table shown as a tree table, row by row beside
 * the rows of the chart. Expanding, collapsing, selecting, editing, moving and resizing columns
 * are reported to the chart.
 */
public class JNcTable extends JScrollPane {

  /**
   * Pixels per tree level; also the width of the expander slot.
   */
  private static final int INDENT = 14;

  private final Chart chart_;
  private final Chart.Table table_;
  private final JTable jt_;
  private final Model model_ = new Model();
  /**
   * Indexed by model column; the view order is mapped through convertColumnIndexToModel.
   */
  private String[] colIDs_;
  /** the rows of the table that are shown (all parents expanded) */
  private Chart.Table.Row[] shown_ = new Chart.Table.Row[0];
  /** the height of each table row, by its index in the chart table */
  private int[] heights_ = new int[0];
  private boolean resizing_ = false;
  private String[] selRows_ = null;
  private String selCell_ = null;
  private String colState_ = null;

  public JNcTable(Chart chart, Chart.Table table) {
    chart_ = chart;
    table_ = table;
    colIDs_ = table.getColumnIDs() != null ? table.getColumnIDs() : new String[0];
    jt_ = new JTable(model_, new DefaultTableColumnModel());
    // Columns keep their own widths, and the horizontal scroll bar takes up the overflow.
    jt_.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    // Columns come only from createColumns, never from the model.
    jt_.setAutoCreateColumnsFromModel(false);
    if (table.getRowHeight() > 0) jt_.setRowHeight(table.getRowHeight());
    jt_.setCellSelectionEnabled(true);
    // Row and column selection modes are both taken from the chart table.
    jt_.setSelectionMode(table.getSelectionMode(false));
    jt_.getColumnModel().getSelectionModel().setSelectionMode(table.getSelectionMode(true));
    jt_.getTableHeader().setReorderingAllowed(table.areColsMoveable());
    jt_.getTableHeader().setResizingAllowed(table.areColsSizeable());
    createColumns();

    Chart.Table.Row[] rows = table.getRows();
    heights_ = new int[rows != null ? rows.length : 0];
    for (int i = 0; i < heights_.length; i++) {
      // a row is as high as the chart row beside it (which grows with its nodes)
      Chart.Row cr = rows[i] != null ? chart.getRowForID(rows[i].getID()) : null;
      // The chart row height wins, then the row's own height; a value of 0 or less falls back to
      // the default row height.
      int h = cr != null ? cr.getHeight() : rows[i] != null ? rows[i].getHeight(true) : 0;
      heights_[i] = h > 0 ? h : jt_.getRowHeight();
    }
    // Runs after heights_ is filled, so the first shown rows already get their heights.
    refresh();

    setViewportView(jt_);
    // The table never scrolls vertically on its own.
    setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_NEVER);
    setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_ALWAYS);

    jt_.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        int r = jt_.rowAtPoint(e.getPoint());
        int c = jt_.columnAtPoint(e.getPoint());
        // Presses outside the rows or columns are ignored.
        if (r < 0 || c < 0) return;
        Chart.Table.Row row = shown_[r];
        // a click on the expander of a parent row in the tree column toggles the row
        if (jt_.convertColumnIndexToModel(c) == treeModelColumn() && row.isParent()) {
          Rectangle cell = jt_.getCellRect(r, c, false);
          int x = e.getX() - cell.x;
          int d = depth(row) * INDENT;
          // The expander is the INDENT-wide slot after the indent. Example: at depth 2 it spans x
          // = 28 to 41 within the cell.
          if (x >= d && x < d + INDENT) {
            // Only this row toggles; its parents are left as they are.
            if (row.isExpanded(false)) collapsePath(row.getID(), false);
            else expandPath(row.getID(), false);
            return;
          }
        }
        // The cell key is "rowID,colID". The chart is told only when it differs from the last cell
        // clicked, and it gets the previous key.
        String cell = row.getID() + "," + colIDs_[jt_.convertColumnIndexToModel(c)];
        if (!cell.equals(selCell_)) {
          String old = selCell_;
          selCell_ = cell;
          chart_.cellClicked(old, row.getID(), colIDs_[jt_.convertColumnIndexToModel(c)]);
        }
      }

      public void mouseReleased(MouseEvent e) {
        // A drag in the table can also move columns, so the column state is checked on release as
        // well.
        columnsChanged();
      }
    });
    jt_.getTableHeader().addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        // A press counts as a resize when the header shows the east-resize cursor; selection
        // events are ignored until release.
        resizing_ = jt_.getTableHeader().getCursor().getType() == java.awt.Cursor.E_RESIZE_CURSOR;
        // Snapshot taken at press, for comparison on release.
        colState_ = columnState();
      }

      public void mouseReleased(MouseEvent e) {
        resizing_ = false;
        columnsChanged();
      }
    });
    ListSelectionListener sl = new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        // The same listener serves row and column selection, and skips adjusting events.
        if (e.getValueIsAdjusting() || resizing_) return;
        String[] rowsNow = getSelectedRows();
        String old = selRows_ != null && selRows_.length > 0 ? selRows_[0] : null;
        // rowClicked fires only when the set of selected row IDs changes, with the first
        // previously selected row. selectionChanged fires every time.
        if (!U.equals(rowsNow, selRows_)) {
          selRows_ = rowsNow;
          chart_.rowClicked(old, rowsNow);
        }
        chart_.selectionChanged(true);
      }
    };
    jt_.getSelectionModel().addListSelectionListener(sl);
    jt_.getColumnModel().getSelectionModel().addListSelectionListener(sl);
    // Initial snapshot, so the first release has a state to compare with.
    colState_ = columnState();
    table.setComponent(this);
  }

  //-- columns ---------------------------------------------------------------------------------

  private void createColumns() {
    Chart.Table.Row hdr = table_.getHeaderRow();
    Chart.Table.Cell[] hc = hdr != null ? hdr.getCells() : null;
    for (int i = 0; i < colIDs_.length; i++) {
      TableColumn tc = new TableColumn(i);
      // Header text comes from the header row label, falling back to the column ID.
      JNetTypeLabel l = hc != null && i < hc.length ? hc[i].getLabel() : null;
      tc.setHeaderValue(l != null && l.text != null ? l.text : colIDs_[i]);
      // Width comes from the header cell, then the table default, then 100.
      int w = hc != null && i < hc.length ? hc[i].getWidth() : 0;
      if (w <= 0) w = table_.getColumnWidth();
      tc.setPreferredWidth(w > 0 ? w : 100);
      tc.setWidth(tc.getPreferredWidth());
      // The tree renderer is set by model index, so it stays with the column when the column is
      // moved.
      if (i == treeModelColumn()) tc.setCellRenderer(new TreeRenderer());
      jt_.addColumn(tc);
    }
  }

  private int treeModelColumn() {
    return table_.getTreeColumnIndex();
  }

  /**
   * State string of the form "view|widths", for example "A,B|100,80".
   */
  private String columnState() {
    String[] view = getColumnView();
    String[] sizes = new String[view.length];
    for (int i = 0; i < sizes.length; i++) sizes[i] = Integer.toString(getColumnWidth(i));
    return U.buildStringFromArray(view, ",") + "|" + U.buildStringFromArray(sizes, ",");
  }

  /** Reports a moved or resized column to the chart, with the column view before the change. */
  private void columnsChanged() {
    String now = columnState();
    // On the first call, or when nothing changed, the state is only stored.
    if (colState_ == null || now.equals(colState_)) {
      colState_ = now;
      return;
    }
    String old = colState_;
    colState_ = now;
    // A changed order is reported as a move with the old view; otherwise as a resize with the old
    // widths. A move and a resize together count as a move.
    String oldView = old.substring(0, old.indexOf('|'));
    if (!oldView.equals(U.buildStringFromArray(getColumnView(), ","))) chart_.columnMoved(oldView);
    else chart_.columnResized(old.substring(old.indexOf('|') + 1));
  }

  /** the IDs of the columns in the order shown */
  public String[] getColumnView() {
    String[] v = new String[jt_.getColumnCount()];
    for (int i = 0; i < v.length; i++) v[i] = colIDs_[jt_.convertColumnIndexToModel(i)];
    return v;
  }

  /** the width of the column shown at that index */
  public int getColumnWidth(int index) {
    // index is a view column index.
    return jt_.getColumnModel().getColumn(index).getWidth();
  }

  /** the widths of the columns that can be seen in the table's viewport, the last one cut to it */
  public int[] getVisibleColSizes() {
    // A viewport width of 0 means no limit, so every column counts.
    int avail = getViewport().getWidth() > 0 ? getViewport().getWidth() : Integer.MAX_VALUE;
    ArrayList l = new ArrayList();
    int x = 0;
    for (int i = 0; i < jt_.getColumnCount() && x < avail; i++) {
      // The last column is cut to the space left. Example: avail 250 with widths 100, 100, 100
      // gives 100, 100, 50.
      int w = Math.min(getColumnWidth(i), avail - x);
      l.add(Integer.valueOf(w));
      x += w;
    }
    int[] res = new int[l.size()];
    for (int i = 0; i < res.length; i++) res[i] = ((Integer) l.get(i)).intValue();
    return res;
  }

  //-- rows ------------------------------------------------------------------------------------

  public JTable getTable() {
    return jt_;
  }

  private static int depth(Chart.Table.Row row) {
    // A root row has depth 0.
    return row.getPathToRoot().length - 1;
  }

  /** Rebuilds the shown rows from the expansion state of the chart table. */
  private void refresh() {
    Chart.Table.Row[] rows = table_.getRows();
    ArrayList l = new ArrayList();
    for (int i = 0; rows != null && i < rows.length; i++) {
      // Only visible rows are shown; null rows are skipped.
      if (rows[i] != null && rows[i].isVisible(false)) l.add(rows[i]);
    }
    shown_ = (Chart.Table.Row[]) l.toArray(new Chart.Table.Row[l.size()]);
    // Row heights are set after this event, because a full data change makes JTable drop its
    // per-row heights.
    model_.fireTableDataChanged();
    for (int r = 0; r < shown_.length; r++) {
      // getIndex maps a shown row back to its slot in heights_.
      int i = shown_[r].getIndex();
      if (i >= 0 && i < heights_.length && heights_[i] > 0) jt_.setRowHeight(r, heights_[i]);
    }
  }

  /** the height of the table row of that index; beyond the rows the default row height */
  public int getRowHeight(int index) {
    if (index >= 0 && index < heights_.length) return heights_[index];
    return jt_.getRowHeight();
  }

  public void setRowHeight(int index, int height) {
    // Out-of-range indexes and heights of 0 or less are ignored.
    if (index < 0 || index >= heights_.length || height <= 0) return;
    heights_[index] = height;
    // A hidden row only has its stored height updated; refresh applies it once the row is shown.
    int r = U.indexOf(shown_, table_.getRows()[index], false);
    if (r >= 0) jt_.setRowHeight(r, height);
  }

  /** the height of the rows shown, with the header if asked for */
  public int getTableHeight(boolean withHeader) {
    int h = 0;
    for (int r = 0; r < shown_.length; r++) h += jt_.getRowHeight(r);
    if (withHeader) h += jt_.getTableHeader().getPreferredSize().height;
    return h;
  }

  public boolean isResizing() {
    return resizing_;
  }

  public boolean isRowVisible(int index) {
    Chart.Table.Row[] rows = table_.getRows();
    return rows != null && index >= 0 && index < rows.length && rows[index] != null && rows[index].isVisible(false);
  }

  /** the expansion state of the rows of these IDs, by their index */
  public BitSet getExpandedState(String[] rowIDs) {
    BitSet bs = new BitSet();
    for (int i = 0; rowIDs != null && i < rowIDs.length; i++) {
      Chart.Table.Row row = table_.getRowForID(rowIDs[i]);
      // Bit i stands for rowIDs[i], not for the row index; unknown IDs leave the bit clear.
      if (row != null && row.isExpanded(false)) bs.set(i);
    }
    return bs;
  }

  /** Expands the row of that ID; with <code>withParents</code> also all rows above it, so it can be seen. */
  public void expandPath(String id, boolean withParents) {
    Chart.Table.Row row = table_.getRowForID(id);
    if (row == null) return;
    Chart.Table.Row[] path = withParents ? row.getPathToRoot() : new Chart.Table.Row[] { row };
    for (int i = path.length - 1; i >= 0; i--) {
      // Only parent rows not yet expanded are reported; the chart does the expanding.
      if (path[i].isParent() && !path[i].isExpanded(false)) chart_.rowExpanded(path[i].getID(), true);
    }
    // A single refresh runs after all rows along the path are handled.
    refresh();
  }

  /** Collapses the row of that ID; with <code>withParents</code> also all rows above it. */
  public void collapsePath(String id, boolean withParents) {
    Chart.Table.Row row = table_.getRowForID(id);
    if (row == null) return;
    Chart.Table.Row[] path = withParents ? row.getPathToRoot() : new Chart.Table.Row[] { row };
    for (int i = 0; i < path.length; i++) {
      if (path[i].isParent() && path[i].isExpanded(false)) chart_.rowCollapsed(path[i].getID());
    }
    refresh();
  }

  //-- selection -------------------------------------------------------------------------------

  /** the IDs of the selected rows */
  public String[] getSelectedRows() {
    int[] r = jt_.getSelectedRows();
    String[] ids = new String[r.length];
    // Selected view rows are mapped to row IDs through shown_.
    for (int i = 0; i < r.length; i++) ids[i] = shown_[r[i]].getID();
    return ids;
  }

  /** the IDs of the selected columns */
  public String[] getSelectedColumns() {
    int[] c = jt_.getSelectedColumns();
    String[] ids = new String[c.length];
    for (int i = 0; i < c.length; i++) ids[i] = colIDs_[jt_.convertColumnIndexToModel(c[i])];
    return ids;
  }

  /** first row, first column, last row and last column of the selected cells, null without a selection */
  public String[] getCellSelectionRange() {
    int[] r = jt_.getSelectedRows();
    int[] c = jt_.getSelectedColumns();
    if (r.length == 0 || c.length == 0) return null;
    // Uses the first and last selected row and column in view order.
    return new String[] { shown_[r[0]].getID(), colIDs_[jt_.convertColumnIndexToModel(c[0])],
        shown_[r[r.length - 1]].getID(), colIDs_[jt_.convertColumnIndexToModel(c[c.length - 1])] };
  }

  /**
   * Selects (or deselects) the cell of the table row and model column; a hidden row is first
   * made visible by expanding the rows above it. Returns true if rows had to be expanded.
   */
  public boolean setCellSelected(int row, int col, boolean select, boolean scroll) {
    Chart.Table.Row[] rows = table_.getRows();
    if (rows == null || row < 0 || row >= rows.length || rows[row] == null) return false;
    boolean expanded = false;
    // A hidden row has its parent and all rows above the parent expanded. The result is true even
    // when the row has no parent.
    if (!rows[row].isVisible(false)) {
      Chart.Table.Row parent = rows[row].getParentRow();
      if (parent != null) expandPath(parent.getID(), true);
      expanded = true;
    }
    int r = U.indexOf(shown_, rows[row], false);
    // The model column is mapped to its view position.
    int c = jt_.convertColumnIndexToView(col);
    // If the row is still hidden or the column is not shown, the selection is left alone.
    if (r < 0 || c < 0) return expanded;
    // changeSelection without toggle or extend replaces the whole selection with this cell.
    if (select) jt_.changeSelection(r, c, false, false);
    else jt_.removeRowSelectionInterval(r, r);
    if (scroll) jt_.scrollRectToVisible(jt_.getCellRect(r, c, true));
    return expanded;
  }

  /** the cells (x: table row index, y: model column index) whose text holds the value */
  public Point[] findValue(String what, boolean matchCase, boolean matchWord, boolean invisibles) {
    if (!U.isString(what)) return null;
    // Case is ignored by lowering both the search text and each cell text.
    String w = matchCase ? what : what.toLowerCase();
    ArrayList res = new ArrayList();
    Chart.Table.Row[] rows = table_.getRows();
    for (int i = 0; rows != null && i < rows.length; i++) {
      // x is the chart table row index, not the shown row. Hidden rows are searched only with
      // invisibles.
      if (rows[i] == null || (!invisibles && !rows[i].isVisible(false))) continue;
      Chart.Table.Cell[] cells = rows[i].getCells();
      for (int c = 0; cells != null && c < cells.length; c++) {
        JNetTypeLabel l = cells[c].getLabel();
        if (l == null || l.text == null) continue;
        String t = matchCase ? l.text : l.text.toLowerCase();
        // matchWord means the whole cell text must equal the value; otherwise any substring
        // matches.
        if (matchWord ? t.equals(w) : t.indexOf(w) >= 0) res.add(new Point(i, c));
      }
    }
    // No match returns null, not an empty array.
    return res.isEmpty() ? null : (Point[]) res.toArray(new Point[res.size()]);
  }

  /** Ends a cell edit in progress; returns true if there was one. */
  public boolean stopEditing() {
    if (!jt_.isEditing()) return false;
    // First tries to commit the edit; if the editor refuses, the edit is cancelled.
    if (!jt_.getCellEditor().stopCellEditing()) jt_.getCellEditor().cancelCellEditing();
    return true;
  }

  //-- printing --------------------------------------------------------------------------------

  /** the size of the table with its header; mode 1 only the part the viewport shows */
  public Dimension getPrintSize(int mode) {
    int w = 0;
    // Mode 1 sums the widths the viewport shows; any other mode uses the full column width.
    if (mode == 1) {
      int[] cols = getVisibleColSizes();
      for (int i = 0; i < cols.length; i++) w += cols[i];
    } else {
      w = jt_.getColumnModel().getTotalColumnWidth();
    }
    return new Dimension(w, getTableHeight(true));
  }

  /** Draws header and rows at (0,0), in the width of the print size of that mode. */
  public void drawPrint(Graphics g, int mode) {
    Dimension d = getPrintSize(mode);
    // Clipped to the print size, so in mode 1 columns past the viewport are cut off.
    Graphics g2 = g.create(0, 0, d.width, d.height);
    int hh = jt_.getTableHeader().getPreferredSize().height;
    // The header is sized to all columns so it paints every column, however it is laid out on
    // screen.
    jt_.getTableHeader().setSize(jt_.getColumnModel().getTotalColumnWidth(), hh);
    jt_.getTableHeader().printAll(g2);
    // Rows are printed below the header.
    g2.translate(0, hh);
    jt_.printAll(g2);
    g2.dispose();
  }

  //-- model and tree cell ---------------------------------------------------------------------

  private class Model extends AbstractTableModel {
    public int getRowCount() {
      return shown_.length;
    }

    public int getColumnCount() {
      return colIDs_.length;
    }

    private JNetTypeLabel label(int r, int c) {
      Chart.Table.Cell[] cells = shown_[r].getCells();
      // A row with fewer cells than columns shows "" and cannot be edited there.
      return cells != null && c < cells.length ? cells[c].getLabel() : null;
    }

    public Object getValueAt(int r, int c) {
      JNetTypeLabel l = label(r, c);
      return l != null && l.text != null ? l.text : "";
    }

    public boolean isCellEditable(int r, int c) {
      JNetTypeLabel l = label(r, c);
      return l != null && l.editprops != null && l.editprops.editable;
    }

    public void setValueAt(Object v, int r, int c) {
      JNetTypeLabel l = label(r, c);
      if (l == null) return;
      String old = l.text;
      String s = v != null ? v.toString() : "";
      // An unchanged value fires no event and reaches no chart call.
      if (s.equals(old)) return;
      l.text = s;
      fireTableCellUpdated(r, c);
      // c is a model column here; an old text of null is reported as "".
      chart_.cellEdited(shown_[r].getID(), colIDs_[c], old != null ? old : "", false, false, false);
    }
  }

  /** Indents the cells of the tree column by the depth of the row and shows the expander of a parent row. */
  private class TreeRenderer extends DefaultTableCellRenderer {
    public Component getTableCellRendererComponent(JTable t, Object v, boolean sel, boolean focus, int r, int c) {
      JLabel l = (JLabel) super.getTableCellRendererComponent(t, v, sel, focus, r, c);
      final Chart.Table.Row row = shown_[r];
      final int d = depth(row);
      l.setIcon(new Icon() {
        public int getIconWidth() {
          // Reserves one INDENT per level plus the expander slot. Example: depth 2 gives 42 px
          // before the text.
          return (d + 1) * INDENT;
        }

        public int getIconHeight() {
          return INDENT;
        }

        public void paintIcon(Component comp, Graphics g, int x, int y) {
          if (!row.isParent()) return;
          // The triangle sits in the expander slot 3 px in: pointing down when expanded, pointing
          // right when collapsed.
          int x0 = x + d * INDENT + 3, y0 = y + 3;
          g.setColor(Color.darkGray);
          if (row.isExpanded(false)) g.fillPolygon(new int[] { x0, x0 + 8, x0 + 4 }, new int[] { y0 + 2, y0 + 2, y0 + 7 }, 3);
          else g.fillPolygon(new int[] { x0 + 2, x0 + 7, x0 + 2 }, new int[] { y0, y0 + 4, y0 + 8 }, 3);
        }
      });
      return l;
    }
  }
}
