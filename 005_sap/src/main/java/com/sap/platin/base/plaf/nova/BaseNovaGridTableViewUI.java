/*
 * Swing UI delegate for a GridTableView, which shows one window of rows and columns of its parent
 * Grid, starting at the view's row and column offsets. The minimum, preferred and maximum sizes
 * are summed from the Grid's column and row models over that window. Painting covers only the
 * clip: plain cells first, then spanned multicells over them, then the drop-cell and row or column
 * drop markers. The shared static action map turns keyboard actions into Grid navigation calls.
 * The inner Handler does editing on mouse press, header column resizing and dragging of rows and
 * columns, and keeps resize and drag state in the Grid. installUI must run first because it sets
 * the mTableView field that every other method reads, and uninstallUI clears it.
 */
package com.sap.platin.base.plaf.nova;

import com.sap.plaf.synth.NovaFocusPaintManager;
import com.sap.plaf.synth.SynthContext;
import com.sap.plaf.synth.SynthTableUI;
import com.sap.platin.base.control.grid.Grid;
import com.sap.platin.base.control.grid.GridColumn;
import com.sap.platin.base.control.grid.GridColumnModel;
import com.sap.platin.base.control.grid.GridRowModel;
import com.sap.platin.base.control.grid.GridTableView;
import com.sap.platin.base.control.grid.Utils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EventObject;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.CellRendererPane;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.table.TableCellRenderer;

/**
 * General UI for the TableView:
 * paints the cells and handles mouse, key and focus input.
 * 
 * This class should be treated as a <em>template</em> of a TableUI.
 */
public class BaseNovaGridTableViewUI extends SynthTableUI {
    /** A reference to the associated JTable JComponent. */
    protected GridTableView mTableView;

    /**
     * The JComponent that we really paint.
     */
    protected CellRendererPane rendererPane;

    /**
     * The action map shared by all instances of this UI.
     */
    protected static ActionMap mActionMap;
    static {
        // Built once when the class loads and shared by every view; the actions hold no per-view
        // state, since each one finds its Grid through the event source.
        mActionMap = createActionMap();
    }

    /**
     * Created in installListeners and removed again in uninstallListeners, so the same instance
     * must stay in this field between those calls or the old listeners stay attached.
     */
    private Handler handler;
    /**
     * One-pixel dashed stroke (one pixel on, one off) used in paintCells to outline the drop
     * target cell.
     */
    BasicStroke dtStroke1 = new BasicStroke(1,
            BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
            10.0f, new float[]{1.0f,1.0f}, 0);



    /**
     * Creates a new BaseNovaGridTableViewUI
     */
    public BaseNovaGridTableViewUI() {
    }

    /**
     * UI factory for BaseNovaGridTableViewUI
     * @param c
     * @return a new instance
     */
    public static ComponentUI createUI(JComponent c) {
        // Each component gets its own delegate because mTableView, rendererPane and handler belong
        // to a single view.
        return new BaseNovaGridTableViewUI();
    }

    /**
     * Installs the input map and the action map for the table view.
     * @see javax.swing.plaf.basic.BasicTableUI#createActionMap()
     */
    protected void installKeyboardActions() {

        // The bindings come from the standard table input map in UIManager for the view's locale;
        // a binding fires only if its action name is also a key in mActionMap, as the names in
        // createActionMap are.
        InputMap imap =
            (InputMap) UIManager.getDefaults().get("Table.ancestorInputMap", mTableView.getLocale());
        // replaceUIActionMap installs the shared map as the UI-level parent of the component's
        // action map, so maps the application sets on the component itself still win.
        SwingUtilities.replaceUIActionMap(mTableView, mActionMap);
        SwingUtilities.replaceUIInputMap(mTableView, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, imap);
    }

    /** Removes handler-map for the JTable. */
    protected void uninstallKeyboardActions() {
        // Passing null removes only the maps installed by the UI and leaves any maps the
        // application set.
        SwingUtilities.replaceUIInputMap(mTableView, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, null);
        SwingUtilities.replaceUIActionMap(mTableView, null);
    }

    /**
     * Adds all the listener of the JTable component.
     */
    protected void installListeners() {
        // A single Handler serves as mouse, motion, key and focus listener.
        handler = new Handler();
        mTableView.addMouseListener(handler);
        mTableView.addMouseMotionListener(handler);
        mTableView.addKeyListener(handler);
        mTableView.addFocusListener(handler);
    }

    /** Removes all listeners of the JTable component. */
    protected void uninstallListeners() {
        mTableView.removeMouseListener(handler);
        mTableView.removeMouseMotionListener(handler);
        mTableView.removeKeyListener(handler);
        mTableView.removeFocusListener(handler);
    }

    /**
     * 
     * @param c
     * @return the smallest positive size possible
     */
    public Dimension getMinimumSize(JComponent c) {
        // Width is summed in a long because the widths of all columns of a very large grid can
        // exceed the int range; it is clamped before the Dimension is built.
        long width = 0;
        int height = 0;
        // View column i is grid column i + offset, so the model is always indexed with the offset
        // added.
        GridColumnModel cm = mTableView.getParentGrid().getColumnModel();
        int offset = mTableView.getColumnOffset();
        int cc = mTableView.getColumnCount();

        for (int i = 0; i < cc; i++) {
            GridColumn aColumn = cm.getColumn(i + offset);

            // Hidden columns add nothing to the width.
            if (aColumn.isVisible()) {
                width += aColumn.getMinWidth();
            }
        }

        // overflow? set fix value
        width = Math.min(Integer.MAX_VALUE, width);
        // determine height requirements
        GridRowModel rm = mTableView.getParentGrid().getRowModel();
        // The offset variable is reused for the row offset from here on.
        offset = mTableView.getRowOffset();
        int rc = mTableView.getRowCount();

        // Height runs from the top of the view's first row to the bottom of its last. Example:
        // offset 10 and three rows at 200, 220 and 240, each 20 high, give 240 + 20 - 200 = 60. A
        // view with no rows has height 0.
        if (rc > 0) {
            height = rm.getRowPosition(offset + rc - 1) + rm.getRowSize(offset + rc - 1) -
                rm.getRowPosition(offset);
        }

        // The cast keeps the value because the width was clamped to Integer.MAX_VALUE above.
        return new Dimension((int) width, height);
    }

    /**
     * Returns the preferred size of the table.
     * In order to reduce the constraints in preferred width we consider three cases:<br>
     * <ol>
     * <li>The table is inside a scrollpane:<br>
     * In this case we have to ensure that we see an integer number of rows. This method 
     * assures this <i>only</i> if the table view is filled to the end (i.e also all containing tablviews are filled). 
     * Thus we allow partially visible rows at the end of a table view. </li>
     * <li>The table is the frozen part of the grid. Alignment requires a certain column.
     * So we do not align anything.
     * <li>The table is the unfrozen part of a grid. 
     * </ol>
     * 
     * During calculation we assume the Grid to have a certain size (due to resizing columns and 
     * inserting multicelss etc: we have to recalculate it).  
     * 
     * @param c
     * @return the preferred size
     */
    public Dimension getPreferredSize(JComponent c) {
        long width = 0;
        int height = 0;
        GridColumnModel cm = mTableView.getParentGrid().getColumnModel();
        int offset = mTableView.getColumnOffset();
        int cc = mTableView.getColumnCount();
        // The view counts as the frozen part when it starts at grid column 0 and the grid's frozen
        // column count equals this view's column count minus one; such a view gets no column
        // alignment below.
        boolean isFrozenView = offset == 0 && mTableView.getParentGrid().getFrozenCols() == cc-1;

        for (int i = 0; i < cc; i++) {
            GridColumn aColumn = cm.getColumn(i + offset);

            if (aColumn.isVisible()) {
                // Preferred widths of the visible columns, summed as in getMinimumSize.
                width += aColumn.getPrefWidth();
            }
        }

        GridRowModel rm = mTableView.getParentGrid().getRowModel();
        offset = mTableView.getRowOffset();

        int rc = mTableView.getRowCount();

        if (rc > 0) {
            height = rm.getRowPosition(offset + rc - 1) + rm.getRowSize(offset + rc - 1) -
                rm.getRowPosition(offset);
        }

        // Clamped so the int cast when building the result keeps the value.
        if (width > Integer.MAX_VALUE) {
            width = Integer.MAX_VALUE;
        }


        // ensure that we see an integral number of rows
        if (height > 0) {
            // The parent's height is taken as the visible height, so the view must already have a
            // parent here; with no layout yet (height 0) no adjustment is made.
            int visHeight = mTableView.getParent().getHeight();
            if (visHeight > 0 && height > visHeight) {
                // The row at y = height - visHeight is the one cut by the top edge when the view
                // is scrolled to its end. The height grows so that this edge falls on that row's
                // bottom. Example: five rows of 20, height 100, visHeight 50: y 50 hits row 2
                // (40..60), alignPos 60, delta 60 - 100 + 50 = 10, height 110, and scrolled to the
                // end the top edge sits at 60.
                int row = mTableView.rowAtPoint(new Point(0, height - visHeight));
                Rectangle r = mTableView.getCellRect(row, 0, false);
                int alignPos = r.y + r.height;
                int deltaHeight = alignPos - height + visHeight;
                height += deltaHeight;
            }
        }

        // ensure that freezed columns left align
        if (width > 0) {
            int visWidth = mTableView.getParent().getWidth(); 
            // Column alignment applies only to a view that is not the frozen part and only when
            // the grid asks for aligned columns.
            if (!isFrozenView && mTableView.getParentGrid().isAlignColumns()) {
                // compute pos
                if (visWidth > 0 && width > visWidth) {
                    // Works like the row case. Example: five columns of 100, width 500, visWidth
                    // 250: x 250 hits column 2 (200..300), alignPos 300, delta 300 - 500 + 250 =
                    // 50, width 550, so the left edge falls at 300 when fully scrolled. When the
                    // cut column is the view's last, no width is added.
                    int col = mTableView.columnAtPoint(new Point((int) width -
                                visWidth, 0));
                    Rectangle r = mTableView.getCellRect(0, col, false);
                    if (col < cc-1) {
                        int alignPos = r.x + r.width;
    
                        int deltaWidth = alignPos - (int) width + visWidth;
                        width += deltaWidth;
                    }
                }
            }
        }
        
        // Width here is at most Integer.MAX_VALUE plus one alignment delta.
        Dimension result = new Dimension((int) width, height);
        return result;
    }

    /**
     * Returns the max size.
     * @param c ignored
     * @return the (grids) max size. That may be greater than the integer range, thus the
     * width is clamped to the integer range.
     */
    public Dimension getMaximumSize(JComponent c) {
        // Same sum as getMinimumSize, using each visible column's maximum width.
        long width = 0;
        int height = 0;
        GridColumnModel cm = mTableView.getParentGrid().getColumnModel();
        int offset = mTableView.getColumnOffset();
        int cc = mTableView.getColumnCount();

        for (int i = 0; i < cc; i++) {
            GridColumn aColumn = cm.getColumn(i + offset);

            if (aColumn.isVisible()) {
                width += aColumn.getMaxWidth();
            }
        }

        // overflow? set fix value
        width = Math.min(Integer.MAX_VALUE, width);

        // determine height requirements
        GridRowModel rm = mTableView.getParentGrid().getRowModel();
        // Row offset reused in the same variable, as in the other size methods.
        offset = mTableView.getRowOffset();

        int rc = mTableView.getRowCount();

        if (rc > 0) {
            // Height is the same row span that getMinimumSize and getPreferredSize use; rows have
            // no separate maximum.
            height = rm.getRowPosition(offset + rc - 1) + rm.getRowSize(offset + rc - 1) -
                rm.getRowPosition(offset);
        }

        // The cast keeps the value because the width was clamped above.
        return new Dimension((int) width, height);
    }

    /**
     * 
     * @param c
     */
    public void installUI(JComponent c) {
        // declare one more reference to table
        table = (JTable) c;
        // Both fields point to the same component: table is the inherited field read by the
        // superclass and by the focus check in paint. The cast fails with ClassCastException if c
        // is not a GridTableView.
        mTableView = (GridTableView) c;

        // mTableView must be set before these calls, since installKeyboardActions and
        // installListeners dereference it.
        installDefaults();
        installKeyboardActions();
        installListeners();

        // Renderer components are stamped through this child pane rather than added to the view;
        // the same pane is removed in uninstallUI.
        rendererPane = new CellRendererPane();
        mTableView.add(rendererPane);
    }

    /**
     * Unsets all delegating class variables and removes listeners.
     * @param c
     */
    public void uninstallUI(JComponent c) {
        // These steps still use mTableView, so the field is cleared only at the end.
        uninstallDefaults();
        uninstallKeyboardActions();
        uninstallListeners();
        mTableView.remove(rendererPane);
        rendererPane = null;
        mTableView = null;
    }

    /**
     * Paints the visible part of the JTable in a robust way, since huge tables
     * must be handled. Only the visible rows are painted.
     * @param context
     * @param g
     */
    public void paint(SynthContext context, Graphics g) {
        // declare local parameter defaults
        Rectangle clip = g.getClipBounds();
        // getBounds is in the parent's coordinates, while the Graphics and clip are in the view's
        // own coordinates.
        Rectangle bounds = mTableView.getBounds();

        // JTable and table UI may have different coordinates, that may result in missing table views
        bounds.y = 0;
        // With the origin set to 0, the intersects test below compares two rectangles in the same
        // coordinates.
        bounds.x = 0;

        // work only if there are rows available
        if ((mTableView.getRowCount() <= 0) || (mTableView.getColumnCount() <= 0) ||
                (!bounds.intersects(clip))) {
            // An empty view, or a clip that misses the view, paints nothing, not even the
            // background.
            return;
        }

        // The background is filled once under all cells, and the previous color is restored so
        // later painting is not tinted.
        if (mTableView.isOpaque()) {
            Color oldColor = g.getColor();
            g.setColor(mTableView.getBackground());
            g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
            g.setColor(oldColor);
        }

        // lowerRight is the last pixel inside the clip, hence the - 1; using x + width would hit
        // the next row or column.
        Point upperLeft = clip.getLocation();
        Point lowerRight = new Point(clip.x + clip.width - 1,
                clip.y + clip.height - 1);

        // rowAtPoint gives -1 outside the rows. A missing minimum becomes row 0 and a missing
        // maximum becomes the last row, so a clip reaching past the last row still paints up to
        // it.
        int rMin = mTableView.rowAtPoint(upperLeft);
        int rMax = mTableView.rowAtPoint(lowerRight);

        // consistency check
        if (rMin == -1) {
            rMin = 0;
        }

        if (rMax == -1) {
            rMax = mTableView.getRowCount() - 1;
        }

        // Columns are fixed the same way: -1 becomes column 0 at the low end and the last column
        // at the high end.
        int cMin = mTableView.columnAtPoint(upperLeft);
        int cMax = mTableView.columnAtPoint(lowerRight);

        if (cMin == -1) {
            cMin = 0;
        }

        if (cMax == -1) {
            cMax = mTableView.getColumnCount() - 1;
        }

        // hand over data
        paintCells(g, rMin, rMax, cMin, cMax);
        // The focus paint manager is consulted only after the cells are drawn and only while the
        // table owns focus.
        if (table.hasFocus()) {
            NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(table);
        }
    }

    /**
     * Paint delegated cells including span etc.
     * 
     * @param g
     * @param rMin
     * @param rMax
     * @param cMin
     * @param cMax
     */
    private void paintCells(Graphics g, int rMin, int rMax, int cMin, int cMax) {
        // The loops below use view indices, and every call into the grid adds the matching offset
        // to get grid indices.
        Grid grid = mTableView.getParentGrid();
        final int colOffset = mTableView.getColumnOffset();
        final int rowOffset = mTableView.getRowOffset();
        // Read once, so the span lookup per cell is skipped for grids without spans.
        boolean hasSpans = grid.hasSpans();
        GridColumnModel cm = grid.getColumnModel();

        // this code loops all cells and sticks to one control -
        // just using one of the cells in a multicell
        for (int row = rMin; row <= rMax; row++) {
            // Only x, y and height are taken from this rectangle; width is set per cell and x
            // moves right by each column's width while the row is walked.
            Rectangle cellRect = mTableView.getCellRect(row, cMin, false);

            for (int column = cMin; column <= cMax; column++) {
                Grid.CellInterval interval;
                // in case the grid has spans, check whether
                // this cell is spanned, and determine the width
                // of the multicell (not caring for worse case
                // of multicell extending beyond the view)
                if (hasSpans && (interval = grid.getCoveredCellsRowCol(row + rowOffset, column + colOffset)) != null) {
                    int end = Math.min(cMax, interval.getEndColumn() - colOffset);

                    for (int i = column; i <= end; i++) {
                        cellRect.x += cm.getColumn(i + colOffset).getWidth();
                    }

                    // The loop increment then moves to the first column after the span.
                    column = end;
                } else {
                    // just another cell
                    GridColumn aColumn = cm.getColumn(column + colOffset);
                    int columnWidth = aColumn.getWidth();
                    cellRect.width = columnWidth;

                    // paintCell receives view indices; the editing check inside it compares them
                    // with the view's editing row and column.
                    paintCell(g, cellRect, row, column);
                    cellRect.x += columnWidth;
                }
            }
        }

        // this code loop all multicells
        if (hasSpans) {
            // Second pass: every span that overlaps the painted range in grid coordinates is drawn
            // once, including spans that start outside the clip, and over the plain cells already
            // painted.
            Iterator<Grid.CellInterval> iter = grid.getCoveredCellsRowCol().iterator();

            while (iter.hasNext()) {
                Grid.CellInterval interval = iter.next();

                if (interval.intersects(rMin + rowOffset, cMin + colOffset,
                            rMax + rowOffset, cMax + colOffset)) {
                    paintMultiCell(g, interval);
                }
            }
        }

        // mode indicator
        int dropRow = mTableView.getDropRow();
        int dropCol = mTableView.getDropColumn();

        if ((dropRow >= 0) && (dropCol >= 0)) {
            Rectangle cellRect = mTableView.getCellRect(dropRow, dropCol, false);
            Stroke oldStroke = ((Graphics2D) g).getStroke();
            Color oldColor = g.getColor();
            ((Graphics2D) g).setStroke(dtStroke1);
            g.setColor(Color.black);
            g.drawRect(cellRect.x, cellRect.y, cellRect.width - 2,
                cellRect.height - 2);
            g.drawRect(cellRect.x + 1, cellRect.y + 1, cellRect.width - 4,
                cellRect.height - 4);
            ((Graphics2D) g).setStroke(oldStroke);
            g.setColor(oldColor);
        }

        // dnd for columns
        int dragColPos = grid.getColumnDropPostion();
        boolean endDropPos = dragColPos == grid.getColumnCount() + 1;
        dragColPos -= mTableView.getColumnOffset();

        if (dragColPos >= 0) {
            // For the end position the index steps back one and the red line is drawn on that
            // column's right edge (x + width - 1); otherwise the line is on the left edge of the
            // target column.
            dragColPos -= (endDropPos) ? 1 : 0;

            Rectangle minCell = mTableView.getCellRect(rMin, dragColPos, true);
            Rectangle maxCell = mTableView.getCellRect(rMax, dragColPos, true);
            // The union of the target column's cells in rows rMin and rMax, spacing included,
            // spans the painted rows, so the marker covers exactly the visible height.
            Rectangle colRect = minCell.union(maxCell);
            Color oldColor = g.getColor();
            g.setColor(Color.red);
            g.drawLine(colRect.x + ((endDropPos) ? colRect.width - 1 : 0),
                colRect.y,
                colRect.x + ((endDropPos) ? colRect.width - 1 : 0),
                colRect.y + colRect.height);
            g.setColor(oldColor);
        }

        // dnd for rows
        int dragRowPos = grid.getRowDropPosition();
        // Rows use the same scheme: getRowCount() + 1 means after the end, the offset is
        // subtracted, and the line goes on the bottom edge for the end position or the top edge
        // otherwise, across columns cMin to cMax.
        endDropPos = dragRowPos == grid.getRowCount() + 1;
        dragRowPos -= mTableView.getRowOffset();

        if (dragRowPos >= 0) {
            dragRowPos -= (endDropPos) ? 1 : 0;

            Rectangle minCell = mTableView.getCellRect(dragRowPos, cMin, true);
            Rectangle maxCell = mTableView.getCellRect(dragRowPos, cMax, true);
            Rectangle rowRect = minCell.union(maxCell);
            Color oldColor = g.getColor();
            g.setColor(Color.red);
            g.drawLine(rowRect.x, rowRect.y +
                ((endDropPos) ? rowRect.height - 1 : 0),
                rowRect.x + rowRect.width,
                rowRect.y + ((endDropPos) ? rowRect.height - 1 : 0));
            g.setColor(oldColor);
        }
    }

    /**
     * 
     * @param g
     * @param interval
     */
    private void paintMultiCell(Graphics g, Grid.CellInterval interval) {
        // The interval's start is in grid coordinates; it is converted to view indices and clamped
        // to 0 when the span begins above or left of this view.
        int row = interval.getStartRow();
        int column = interval.getStartColumn();

        Grid grid = mTableView.getParentGrid();
        // lets get its corresponding cell rectangle
        Rectangle cellRect = mTableView.getCellRect(Math.max(0,
                    row - mTableView.getRowOffset()),
                Math.max(0, column - mTableView.getColumnOffset()), true);

        // When the rectangle begins left of the view's origin, its width is reduced by the visible
        // rectangle's x and its x is moved by the same amount.
        if (cellRect.x < 0) {
            Rectangle visRec = mTableView.getVisibleRect();
            cellRect.width -= visRec.x;
            cellRect.x = visRec.x + cellRect.x;
        }

        // Renderer and preparation go through the grid with grid indices, because the multicell is
        // addressed by its grid start cell, not by a view cell.
        TableCellRenderer renderer = grid.getCellControl(row, column);
        Component component = grid.prepareRenderer(renderer, row, column);
        // The final true makes the pane validate the renderer component before painting it at the
        // computed rectangle.
        rendererPane.paintComponent(g, component, mTableView, cellRect.x,
            cellRect.y, cellRect.width, cellRect.height, true);
    }

    /**
     * @param g
     * @param cellRect
     * @param row
     * @param column
     */
    private void paintCell(Graphics g, Rectangle cellRect, int row, int column) {
        // The cell being edited is not stamped: the live editor component is moved to the cell
        // bounds and validated, and it paints as a real child.
        if ((mTableView.isEditing()) && (mTableView.getEditingRow() == row) &&
                (mTableView.getEditingColumn() == column)) {
            Component component = mTableView.getEditorComponent();
            component.setBounds(cellRect);
            component.validate();
        } else {
            // Every other cell is stamped with its renderer through the shared renderer pane,
            // which does not keep the component.
            TableCellRenderer renderer = mTableView.getCellRenderer(row, column);
            Component component = mTableView.prepareRenderer(renderer, row,
                    column);
            rendererPane.paintComponent(g, component, mTableView, cellRect.x,
                cellRect.y, cellRect.width, cellRect.height, true);
        }
    }

    /**
     * Creates the action map shared by all table views.
     * Directions: 1 up, 3 right, 5 down, 7 left.
     */
    static ActionMap createActionMap() {
        // An ActionMapUIResource marks the map as installed by the UI, which is what
        // replaceUIActionMap in installKeyboardActions expects.
        ActionMap aMap = new ActionMapUIResource();
        // Arguments after the direction are extend, limit, paging and iter in that order; for
        // example selectLastColumn is right with limit and iter, and the scroll entries are the
        // paging variants.
        aMap.put("selectPreviousRow", new Actions(1,false,false,false, false));
        aMap.put("selectNextRow", new Actions(5,false,false,false, false));
        aMap.put("selectPreviousRowExtendSelection", new Actions(1,true,false,false, false));
        aMap.put("selectNextRowExtendSelection", new Actions(5,true,false,false, false));
        aMap.put("selectPreviousColumn", new Actions(7,false,false,false, false));
        aMap.put("selectNextColumn", new Actions(3,false,false,false, false));
        aMap.put("selectPreviousColumnExtendSelection", new Actions(7,true,false,false, false));
        aMap.put("selectNextColumnExtendSelection", new Actions(3,true,false,false, false));
        aMap.put("selectNextColumnCell", new Actions(3,false,false,false, true));
        aMap.put("selectPreviousColumnCell", new Actions(7,false,false,false, true));
        aMap.put("selectLastColumn", new Actions(3,false,true,false, true));
        aMap.put("selectLastColumnExtendSelection", new Actions(3,true,true,false, true));
        aMap.put("selectFirstColumn", new Actions(7,false,true,false, true));
        aMap.put("selectFirstColumnExtendSelection", new Actions(7,true,true,false, true));
        aMap.put("scrollUpChangeSelection", new Actions(1,false,false,true, false));
        aMap.put("scrollDownChangeSelection", new Actions(5,false,false,true, false));
        aMap.put("scrollUpExtendSelection", new Actions(1,true,false,true, false));
        aMap.put("scrollDownExtendSelection", new Actions(5,true,false,true, false));
        // Cut, copy and paste are keyed by the names of the TransferHandler actions themselves, so
        // input map bindings that use those names find them.
        aMap.put(TransferHandler.getCutAction().getValue(Action.NAME), TransferHandler.getCutAction());
        aMap.put(TransferHandler.getCopyAction().getValue(Action.NAME), TransferHandler.getCopyAction());
        aMap.put(TransferHandler.getPasteAction().getValue(Action.NAME), TransferHandler.getPasteAction());
        // Built with the name constructor; actionPerformed recognises it by that name instead of
        // by navigation fields.
        aMap.put("selectAll", new Actions(Actions.SELECT_ALL));
        return aMap;
    }

    /**
     * These actions delegate their action to the parent Grid.
     */
    static class Actions extends AbstractAction {
        /**
         * The name constants follow the action names of the standard table input map;
         * actionPerformed compares only SELECT_ALL.
         */
        final static String CANCEL_EDITING = "cancel";
        final static String SELECT_ALL = "selectAll";
        final static String CLEAR_SELECTION = "clearSelection";
        final static String START_EDITING = "startEditing";
        final static String NEXT_ROW = "selectNextRow";
        final static String NEXT_ROW_CELL = "selectNextRowCell";
        final static String NEXT_ROW_EXTEND_SELECTION = "selectNextRowExtendSelection";
        final static String NEXT_ROW_CHANGE_LEAD = "selectNextRowChangeLead";
        final static String PREVIOUS_ROW = "selectPreviousRow";
        final static String PREVIOUS_ROW_CELL = "selectPreviousRowCell";
        final static String PREVIOUS_ROW_EXTEND_SELECTION = "selectPreviousRowExtendSelection";
        final static String PREVIOUS_ROW_CHANGE_LEAD = "selectPreviousRowChangeLead";
        final static String NEXT_COLUMN = "selectNextColumn";
        final static String NEXT_COLUMN_CELL = "selectNextColumnCell";
        final static String NEXT_COLUMN_EXTEND_SELECTION = "selectNextColumnExtendSelection";
        final static String NEXT_COLUMN_CHANGE_LEAD = "selectNextColumnChangeLead";
        final static String PREVIOUS_COLUMN = "selectPreviousColumn";
        final static String PREVIOUS_COLUMN_CELL = "selectPreviousColumnCell";
        final static String PREVIOUS_COLUMN_EXTEND_SELECTION = "selectPreviousColumnExtendSelection";
        final static String PREVIOUS_COLUMN_CHANGE_LEAD = "selectPreviousColumnChangeLead";
        final static String SCROLL_LEFT_CHANGE_SELECTION = "scrollLeftChangeSelection";
        final static String SCROLL_LEFT_EXTEND_SELECTION = "scrollLeftExtendSelection";
        final static String SCROLL_RIGHT_CHANGE_SELECTION = "scrollRightChangeSelection";
        final static String SCROLL_RIGHT_EXTEND_SELECTION = "scrollRightExtendSelection";
        final static String SCROLL_UP_CHANGE_SELECTION = "scrollUpChangeSelection";
        final static String SCROLL_UP_EXTEND_SELECTION = "scrollUpExtendSelection";
        final static String SCROLL_DOWN_CHANGE_SELECTION = "scrollDownChangeSelection";
        final static String SCROLL_DOWN_EXTEND_SELECTION = "scrollDownExtendSelection";
        final static String FIRST_COLUMN = "selectFirstColumn";
        final static String FIRST_COLUMN_EXTEND_SELECTION = "selectFirstColumnExtendSelection";
        final static String LAST_COLUMN = "selectLastColumn";
        final static String LAST_COLUMN_EXTEND_SELECTION = "selectLastColumnExtendSelection";
        final static String FIRST_ROW = "selectFirstRow";
        final static String FIRST_ROW_EXTEND_SELECTION = "selectFirstRowExtendSelection";
        final static String LAST_ROW = "selectLastRow";
        final static String LAST_ROW_EXTEND_SELECTION = "selectLastRowExtendSelection";
        final static String ADD_TO_SELECTION = "addToSelection";
        final static String TOGGLE_AND_ANCHOR = "toggleAndAnchor";
        final static String EXTEND_TO = "extendTo";
        final static String MOVE_SELECTION_TO = "moveSelectionTo";
        /**
         * Instances from the name constructor keep 0 and false in these fields and take the
         * select-all branch instead.
         */
        private int direction;
        private boolean extend;
        private boolean limit;
        private boolean paging;
        private boolean iter;

        /** Creates a new instance of <code>Actions</code> with the specified name. */
        public Actions(String name) {
            // The name is stored as Action.NAME, which actionPerformed reads back.
            super(name);
        }

        /**
         * Creates a new instance of <code>Actions</code> for moving in a grid
         * @param direction the navigation direction
         * @param extend if <code>true</code>, the selection will extended
         * @param limit if true, then go to the limit effected by the direction (e.g. left or right)
         * @param paging if true, pageUp/Down will be called, else lineUp/Down
         * @param iter if true, skip from activity cell to next composite cell (if one exists)
         */
        public Actions(final int direction, final boolean extend,
                       final boolean limit, final boolean paging, final boolean iter) {
            // Navigation instances get no NAME, so getValue("Name") returns null for them and they
            // always take the navigate branch.
            this.direction = direction;
            this.extend = extend;
            this.limit = limit;
            this.paging = paging;
            this.iter = iter;
        }

        public void actionPerformed(ActionEvent e) {
            // The source must be a GridTableView; selection and navigation belong to its parent
            // Grid, so every view drives the same selection.
            Grid table = ((GridTableView) e.getSource()).getParentGrid();
            // "Name" is the key of Action.NAME.
            String name = (String)getValue("Name");
            // A running edit is ended before the selection is changed.
            table.finishEditing();
            // Reference comparison matches because the constructor was given this same literal; an
            // equal name built at runtime would fall through to navigate.
            if (name == SELECT_ALL) {
                table.selectAllRowsColumns();
            } else {
                table.navigate(direction, extend, limit, paging, iter);
            }
        }
    } // end class Actions

    /**
     * This class responds to all mouse, mouse-motion, key and focus events.
     */
    class Handler implements MouseListener, MouseMotionListener,
                             KeyListener, FocusListener {

        /**
         * Deepest editor child under the mouse at press time; mouse events are reposted to it, and
         * it is cleared on every release that is not ignored.
         */
        private Component mDispatchComponent;
        /**
         * Distance between the pointer and the resized column's width at press time. Example:
         * press at x 205 on a column 100 wide gives 105; dragging to 235 sets the width to 130,
         * keeping the border under the pointer.
         */
        private int mouseXOffset;
        /**
         * If any of these modifiers is held, a header press does not start a row or column drag.
         */
        int mCtrlMasks = 
            InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK |
            InputEvent.META_DOWN_MASK | InputEvent.ALT_DOWN_MASK;

        /**
         * {@inheritDoc}
         */
        public void mouseClicked(MouseEvent e) {
        }

        /**
         * {@inheritDoc}
         */
        public void mouseEntered(MouseEvent e) {
        }

        /**
         * 
         * {@inheritDoc}
         */
        public void mouseExited(final MouseEvent e) {
            // The header margin flag is cleared only when no resize is running, so a resize whose
            // drag leaves the view keeps its state.
            final Grid grid = mTableView.getParentGrid();
            if (grid.getResizingColumn() == null) {
                grid.setMouseOverColumnHeaderMargin(false);
            }
            updateCursor(e);
        }

        /**
         * {@inheritDoc}
         */
        public void mousePressed(MouseEvent e) {
            
            // Only unconsumed, non-popup left presses on an enabled component get through.
            if (shouldIgnore(e)) {
                return;
            }
            final Grid grid = mTableView.getParentGrid();

            // If the grid is editing and its editor refuses to stop, focus is sent back into the
            // editor and the press is dropped, so the selection does not move.
            if (grid.isEditing() && !grid.getCellEditor().stopCellEditing()) {
                Component editorComponent = grid.getEditorComponent();
                if (editorComponent != null && !editorComponent.hasFocus()) {
                    compositeRequestFocus(editorComponent);
                }
                return;
            }
            
            // After any edit has stopped, the press either starts editing or goes to header
            // handling.
            adjustSelection(e);
            updateCursor(e);
        }

        protected void mousePressedColumnHeader(MouseEvent e) {
            final Grid grid = mTableView.getParentGrid();
            final Point p = e.getPoint();
            final int index = mTableView.columnAtPoint(p);

            if (index != -1) {
                // A press near a header column border starts a resize; the grid keeps the column,
                // and mouseDragged, mouseReleased and mouseExited read it from there.
                GridColumn resizingColumn = getResizingColumn(p, index);
                final int gridCol = index + mTableView.getColumnOffset();
                if (resizingColumn != null) {
                    grid.setResizingColumn(resizingColumn);

                    // In right-to-left order the width grows as x shrinks, so the offset is x +
                    // width and mouseDraggedColumnHeader computes offset - x.
                    if (mTableView.getComponentOrientation().isLeftToRight()) {
                        mouseXOffset = p.x - resizingColumn.getWidth();
                    } else {
                        mouseXOffset = p.x + resizingColumn.getWidth();
                    }
                } else if ((e.getModifiersEx() & mCtrlMasks) == 0 &&
                        e.getClickCount() < 2) {
                    if (grid.isColumnSelected(gridCol)) {
                        // The range is in grid indices, matching gridCol.
                        int[] range = getSelectedRangeAt(gridCol, true);
                        boolean rangeMovable = true;
                        for (int i = range[0]; i <= range[1]; ++i) {
                            if (!grid.isColumnMovable(i)) {
                                rangeMovable = false;
                                break;
                            }
                        }
                        if (rangeMovable) {
                            grid.setColumnDragPosition(gridCol);
                            e.consume();
                        }
                    }
                }
            }
        }

        protected void mousePressedRowHeader(MouseEvent e) {
            final Grid grid = mTableView.getParentGrid();

            final Point p = e.getPoint();
            final int index = mTableView.rowAtPoint(p);

            if (index != -1) {
                // Row header presses follow the column scheme, without resizing: a plain single
                // click on a selected row whose whole selected run is movable starts a row drag.
                final int gridRow = index + mTableView.getRowOffset();

                if ((e.getModifiersEx() & mCtrlMasks) == 0 &&
                        e.getClickCount() < 2) {
                    if (grid.isRowSelected(gridRow)) {
                        int[] range = getSelectedRangeAt(gridRow, false);
                        boolean rangeMovable = true;
                        for (int i = range[0]; i <= range[1]; ++i) {
                            if (!grid.isRowMovable(i)) {
                                rangeMovable = false;
                                break;
                            }
                        }
                        if (rangeMovable) {
                            grid.setRowDragPosition(gridRow);
                            e.consume();
                        }
                    }
                }
            }
        }

        // -- helper methods -------------------------------------------------

        private void adjustSelection(MouseEvent e) {
            final Point p = e.getPoint();
            final int row = mTableView.rowAtPoint(p);
            final int column = mTableView.columnAtPoint(p);

            // Editing is tried first. When a cell editor starts, the dispatch component under the
            // pointer is found and the press is reposted to it so the editor gets the same click.
            if (mTableView.editCellAt(row, column, e)) {
                setDispatchComponent(e);
                repostEvent(e);
            } else if (isColumnHeader(e.getPoint())) {
                mousePressedColumnHeader(e);
            } else if (isRowHeader(p)) {
                mousePressedRowHeader(e);
            }
        }

        private boolean shouldIgnore(MouseEvent e) {
            // Used by both press and release, so a consumed or popup-trigger press is not followed
            // by release handling either.
            return e.isConsumed() || e.isPopupTrigger() ||
                !e.getComponent().isEnabled() ||
                !SwingUtilities.isLeftMouseButton(e);
        }

        public void mouseReleased(MouseEvent e) {
            
            if (shouldIgnore(e)) {
                return;
            }
            
            // Resize, drag and drop state is all read from the grid, since a drag may start in one
            // view and end in another.
            Grid grid = mTableView.getParentGrid();
            int colDropPos = grid.getColumnDropPostion();
            int colDragPos = grid.getColumnDragPosition();

            int rowDropPos = grid.getRowDropPosition();
            int rowDragPos = grid.getRowDragPosition();

            GridColumn resCol = grid.getResizingColumn();
            
            // Ends a resize. The margin flag stays set if the pointer is still over the header, so
            // the resize cursor state is kept.
            if (resCol != null) {
                grid.setResizingColumn(null);

                if (!isColumnHeader(e.getPoint())) {
                    grid.setMouseOverColumnHeaderMargin(false);
                }
            } else if ((colDropPos < 0) && (colDragPos < 0)) {
                if ((rowDropPos < 0) && (rowDragPos < 0)) {
                    // With no drag running, the release may itself start editing, and the release
                    // is reposted to the dispatch component so the editor sees a matching release.
                    if (!mTableView.isEditing() // paranoia
                            && mTableView.editCellAt(mTableView.rowAtPoint(e.getPoint()),
                            mTableView.columnAtPoint(e.getPoint()), e)) {
                        setDispatchComponent(e);
                    }
                    if (mDispatchComponent != null)
                        repostEvent(e);
                } else {
                    // A row move happens only when the drop differs from the drag and lies before
                    // it or after the end of the selected run; a drop inside the run moves
                    // nothing. Moving down passes drop minus the run length: run 3..5 dropped at 9
                    // gives 9 - 5 + 3 - 1 = 6. Moving up passes the drop position itself.
                    if ((rowDropPos >= 0) && (rowDragPos != rowDropPos)) {
                        // dnd for rows is integrated with the selection model
                        int[] range = getSelectedRangeAt(rowDragPos, false); // not so efficient
                        if ((rowDropPos < rowDragPos) ||
                                (rowDropPos > range[1])) {
                            grid.moveRows(range[0], range[1],
                                (rowDragPos < rowDropPos) ?
                                        (((rowDropPos - range[1]) + range[0]) -
                                        1) : rowDropPos);
                        }
                    }
                    // Drag and drop positions are reset whether or not rows moved, which ends the
                    // drag for mouseDragged and paintCells.
                    grid.setRowDragPosition(-1);
                    grid.setRowDropPosition(-1);
                    e.consume();
                }
            } else {
                // Columns use the same rule: run 3..5 dropped at 9 passes 6, and a drop before the
                // drag passes the drop position itself.
                if ((colDropPos >= 0) && (colDragPos != colDropPos)) {
                    // dnd for column is integrated with the selection model
                    int[] range = getSelectedRangeAt(colDragPos, true); // not so efficient
                    if ((colDropPos < colDragPos) ||
                            (colDropPos > range[1])) {
                        grid.moveColumns(range[0], range[1],
                            (colDragPos < colDropPos) ?
                                    (((colDropPos - range[1]) + range[0]) - 1) : colDropPos);
                    }
                }
                grid.setColumnDragPosition(-1);
                grid.setColumnDropPosition(-1);
                e.consume();
            }
            // Clears the drop cell indicator and the dispatch target after every release that is
            // not ignored, whichever case ran.
            grid.setDropRowColumn(-1,-1);
            mDispatchComponent = null;
            updateCursor(e);
        }

        /**
         * 
         * @param idx
         * @param isColumns
         */
        private int[] getSelectedRangeAt(int idx, boolean isColumns) {
            // Returns the first and last grid index of the contiguous selected run that contains
            // idx, or {-1, -1} when idx is not selected.
            Grid grid = mTableView.getParentGrid();
            int start = -1;
            int end = -1;

            int[] range = new int[2];
            range[0] = -1;
            range[1] = -1;

            boolean isSelected = (isColumns) ? grid.isColumnSelected(idx)
                                             : grid.isRowSelected(idx);

            if (isSelected) {
                start = idx;
                end = idx;
                range[0] = idx;
                range[1] = idx;
            }

            // Each pass grows the run by one on each side, and a side stops (set to -1) at its
            // first unselected index. Example: selected 4..7 and idx 5: 4 and 6 are added, then 3
            // stops the start side while 7 is added, then 8 stops the end side, giving {4, 7}.
            while ((start >= 0) || (end >= 0)) {
                isSelected = (isColumns) ? grid.isColumnSelected(--start)
                                         : grid.isRowSelected(--start);

                if ((start >= 0) && isSelected) {
                    range[0] = start;
                } else {
                    start = -1;
                }

                // The end >= 0 test short-circuits, so a stopped end side is not queried again.
                isSelected = (end >= 0) && ((isColumns) ? grid.isColumnSelected(++end)
                                                        : grid.isRowSelected(++end));

                if ((end >= 0) && isSelected) {
                    range[1] = end;
                } else {
                    end = -1;
                }
            }

            return range;
        }

        /**
         * 
         * @param e
         */
        protected void setDispatchComponent(MouseEvent e) {
            // The press point is converted into the editor's coordinates, and the deepest
            // component there receives the reposted events. This relies on an editor component
            // existing, which holds after a successful editCellAt.
            Component editorComponent = mTableView.getEditorComponent();
            Point p = e.getPoint();
            Point p2 = SwingUtilities.convertPoint(mTableView, p, editorComponent);
            mDispatchComponent = SwingUtilities.getDeepestComponentAt(editorComponent, p2.x, p2.y);
        }

        /**
         * 
         * @param e
         */
        protected boolean repostEvent(final MouseEvent e) {
            // Check for isEditing() in case another event has
            // caused the editor to be removed.
            if (mDispatchComponent == null || !mTableView.isEditing()) {
                return false;
            }
            // The event is converted into the target's coordinates now, but dispatched with
            // invokeLater, so it runs after the current event has been handled.
            final MouseEvent converted = SwingUtilities.convertMouseEvent(mTableView, e,
                                              mDispatchComponent);
            final Component target = mDispatchComponent;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    target.dispatchEvent(converted);
                }
            });
            return true;
        }

        /**
         * 
         * @param e
         */
        public void mouseDragged(MouseEvent e) {
            // A running resize or column drag takes priority over a row drag; with none of them
            // running, dragging does nothing here.
            if (mTableView.getParentGrid().getResizingColumn() != null ||
                mTableView.getParentGrid().getColumnDragPosition() >= 0) {
                mouseDraggedColumnHeader(e);
            } else if (mTableView.getParentGrid().getRowDragPosition() >= 0) {
                mouseDraggedRowHeader(e);
            }
        }

        /**
         * 
         * @param e
         */
        protected void mouseDraggedRowHeader(MouseEvent e) {
            final Grid grid = mTableView.getParentGrid();

            final Point p = e.getPoint();
            // The row under the pointer in this view becomes a grid index. Outside the view, the
            // grid's own rowAtPoint is used on the converted point, so a drag can move across
            // views.
            int dragPos = mTableView.rowAtPoint(p);

            // map position onto Grid
            dragPos = (dragPos >= 0) ? mTableView.getRowOffset() + dragPos
                                     : grid.rowAtPoint(SwingUtilities
                            .convertPoint(mTableView, p, grid));

            if (dragPos >= 0) {
                // DragDrop mechanism does not provide these values for assessment 
                // so assume every residual active column record is empty
                grid.setRowDropPosition(Math.max((grid.getColumnHeaderRows() + 1), dragPos));
            } else {
                // Below every row the drop position becomes getRowCount() + 1, which paintCells
                // draws as a line on the bottom edge.
                if (p.y > mTableView.getY() + mTableView.getHeight()) {
                    // after end of last cell, but also empty
                    grid.setRowDropPosition((grid.getRowCount() + 1));
                }
            }
        }

        /**
         * 
         * @param e
         */
        protected void mouseDraggedColumnHeader(MouseEvent e) {
            int mouseX = e.getX();
            Grid grid = mTableView.getParentGrid();
            GridColumn resizingColumn = grid.getResizingColumn();
            boolean viewLeftToRight = mTableView.getComponentOrientation()
                                                  .isLeftToRight();

            if (resizingColumn != null) {
                // The new width comes from the pointer and the offset stored at the press, in the
                // direction given by the view's orientation.
                int oldWidth = resizingColumn.getWidth();
                int newWidth;

                if (viewLeftToRight) {
                    newWidth = mouseX - mouseXOffset;
                } else {
                    newWidth = mouseXOffset - mouseX;
                }

                resizingColumn.setWidth(newWidth);

                Container container;

                // Scroll adjustment applies only when the view's grandparent is a JScrollPane,
                // which is the usual viewport parent.
                if ((mTableView.getParent() == null) ||
                        ((container = mTableView.getParent().getParent()) == null) ||
                        !(container instanceof JScrollPane)) {
                    return;
                }

                // Resize a table within a JScrollPane.
                // If the AUTO_RESIZE_OFF is set then
                // a change in the new column size
                // will change the size of the Scrollable
                // table view.
                if (!container.getComponentOrientation().isLeftToRight() &&
                        !viewLeftToRight) {
                    JViewport viewport = ((JScrollPane) container).getViewport();
                    int viewportWidth = viewport.getWidth();
                    int diff = newWidth - oldWidth;
                    int newHeaderWidth = mTableView.getWidth() + diff;

                    /* Resize a table */
                    Dimension tableSize = mTableView.getSize();
                    tableSize.width += diff;
                    mTableView.setSize(tableSize);

                    if ((newHeaderWidth >= viewportWidth) &&
                            (mTableView.getAutoResizeMode() == JTable.AUTO_RESIZE_OFF)) {
                        // The stored offset is shifted by the same change so the next drag event
                        // computes the width from the moved coordinates.
                        Point p = viewport.getViewPosition();
                        p.x = Math.max(0, Math.min(newHeaderWidth -
                                    viewportWidth, p.x + diff));
                        viewport.setViewPosition(p);

                        // Update the original X offset value.
                        mouseXOffset += diff;
                    }
                }
            } else if (grid.getColumnDragPosition() >= 0) {
                // A column drag maps the pointer to a grid column like mouseDraggedRowHeader does,
                // falling back to the grid's own columnAtPoint outside this view.
                final Point p = e.getPoint();
                int dragPos = mTableView.columnAtPoint(p);

                // map position onto Grid
                dragPos = (dragPos >= 0) ? mTableView.getColumnOffset() + dragPos
                                         : grid.columnAtPoint(SwingUtilities
                                .convertPoint(mTableView, p, grid));

                if (dragPos >= 0) {
                    // DragDrop mechanism does not provide these values for assessment 
                    // so assume every residual active column record is empty
                    grid.setColumnDropPosition(Math.max((grid.getRowHeaderColumns() + 1), dragPos));
                } else {
                    // Right of every column the drop position becomes getColumnCount() + 1, which
                    // paintCells draws on the right edge.
                    if (p.x > mTableView.getX() + mTableView.getWidth()) {
                        // after end of last cell, but also empty
                        grid.setColumnDropPosition((grid.getColumnCount() + 1));
                    }
                }
            }
        }

        /**
         * 
         * @param e
         */
        public void mouseMoved(MouseEvent e) {
            // True while the pointer is over a resizable header border; the grid flag is set only
            // when this changes.
            final boolean value = getResizingColumn(e.getPoint()) != null;

            if (value != mTableView.getParentGrid().isMouseOverColumnHeaderMargin()) {
                mTableView.getParentGrid().setMouseOverColumnHeaderMargin(value);
            }

            updateCursor(e);
        }

        /**
         * 
         * @param e
         */
        private void updateCursor(final MouseEvent e) {
            final Grid grid = mTableView.getParentGrid();
            // The grid picks the cursor for the event converted into grid coordinates, and it is
            // set only when it is a different object from the current one.
            final Cursor cursor = 
                grid.getCursor(Utils.convertMouseEvent(e.getComponent(), e, grid));
            if (cursor != grid.getCursor()) {
                grid.setCursor(cursor);
            }
        }

        // -- helper methods -------------------------------------------------

        /**
         * 
         * @param p
         */
        private boolean isColumnHeader(Point p) {
            // Only the first row of a view that starts at grid row 0 counts as header, and only
            // inside the visible rectangle.
            return mTableView.getVisibleRect().contains(p) &&
            (mTableView.getRowOffset() == 0) &&
            (mTableView.rowAtPoint(p) == 0);
        }

        /**
         * 
         * @param p
         */
        private boolean isRowHeader(Point p) {
            // Only the first column of a view that starts at grid column 0 counts, without a
            // visibility check.
            return mTableView.getColumnOffset() == 0 &&
            mTableView.columnAtPoint(p) == 0;
        }

        /**
         * 
         * @param column
         */
        private boolean canResizeColumn(GridColumn column) {
            // A null column can never be resized.
            return (column != null) && column.isResizable();
        }

        /**
         * 
         * @param col
         */
        private boolean canMoveColumn(int col) {
            // Reordering needs both the grid-wide permission and the column's own movable flag.
            return mTableView.getParentGrid().isColumnReorderingAllowed() &&
                    mTableView.getParentGrid().isColumnMovable(col);
        }

        /**
         * 
         * @param row
         */
        private boolean canMoveRow(int row) {
            // Row reordering needs both the grid-wide permission and the row's own movable flag.
            return mTableView.getParentGrid().isRowReorderingAllowed() &&
                    mTableView.getParentGrid().isRowMovable(row);
        }

        /**
         * 
         * @param p
         */
        private GridColumn getResizingColumn(Point p) {
            // Used while the mouse moves to tell whether the pointer sits on a resizable header
            // border.
            return getResizingColumn(p, mTableView.columnAtPoint(p));
        }

        /**
         * 
         * @param p
         * @param column
         */
        private GridColumn getResizingColumn(Point p, int column) {
            // Borders count only in the column header row.
            if ((column == -1) || !isColumnHeader(p)) {
                return null;
            }

            // The cell shrunk by 3 pixels on each side is its interior, and a point inside it is
            // not on a border.
            Rectangle r = mTableView.getCellRect(0, column, false);
            r.grow(-3, 0);

            if (r.contains(p)) {
                return null;
            }

            // The half of the cell decides which border was hit. Example: a cell at 100..200
            // shrinks to 103..197 with midpoint 150; x 198 picks the column itself, x 101 picks
            // the column before it. In right to left the previous column lies to the right, so the
            // choice flips.
            int midPoint = r.x + (r.width / 2);
            int columnIndex;

            if (mTableView.getComponentOrientation().isLeftToRight()) {
                columnIndex = (p.x < midPoint) ? column - 1 : column;
            } else {
                columnIndex = (p.x < midPoint) ? column : column - 1;
            }

            // The outer border of the view's first column gives no column inside this view, so
            // nothing is resized there.
            if (columnIndex == -1) {
                return null;
            }

            // The view index plus the column offset selects the column in the grid's model, and it
            // is returned only if it can be resized.
            GridColumn resCol = mTableView.getParentGrid().getColumnModel()
                                            .getColumn(columnIndex +
                        mTableView.getColumnOffset());

            return canResizeColumn(resCol) ? resCol : null;
        }

        /**
         * 
         * @param e
         */
        public void keyPressed(KeyEvent e) {
        }

        /**
         * 
         * @param e
         */
        public void keyReleased(KeyEvent e) {
        }

        /**
         * 
         * @param e
         */
        public void keyTyped(KeyEvent e) {
            // A keystroke built from the character and modifiers that the table itself binds is
            // left to the table's key binding handling, so it is not run twice.
            KeyStroke keyStroke = KeyStroke.getKeyStroke(e.getKeyChar(),
                    e.getModifiers());

            // Find keystroke in JTable's InputMaps
            GridTableView table = 
                (GridTableView) e.getSource();
            InputMap map = table.getInputMap(JComponent.WHEN_FOCUSED);

            if ((map != null) && (map.get(keyStroke) != null)) {
                return;
            }

            map = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

            if ((map != null) && (map.get(keyStroke) != null)) {
                return;
            }

            // From here the event's own keystroke is used, and the Enter character is never
            // forwarded.
            keyStroke = KeyStroke.getKeyStrokeForEvent(e);

            if (e.getKeyChar() == '\r') {
                return;
            }
            // Find keystroke in JTable, then JTable descendants (selected value,
            // which is assumed to be a component, since it can be edited)
            Component editorComp = table.getEditorComponent();

            // While editing, a typed key is offered to the editor component's bindings, focused
            // map first and then ancestor map, so keys reach the editor even while the table holds
            // focus.
            if (table.isEditing() && (editorComp != null) &&
                    (editorComp instanceof JComponent)) {
                JComponent component = (JComponent) editorComp;
                map = component.getInputMap(JComponent.WHEN_FOCUSED);

                Object binding = (map != null) ? map.get(keyStroke) : null;

                if (binding == null) {
                    map = component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
                    binding = (map != null) ? map.get(keyStroke) : null;
                }

                if (binding != null) {
                    ActionMap actionMap = component.getActionMap();
                    Action action = ((actionMap != null) ? actionMap.get(binding)
                                                               : null);

                    // The event is consumed only when notifyAction reports that the action was
                    // enabled and performed.
                    if ((action != null) &&
                            SwingUtilities.notifyAction(action, keyStroke, e,
                                component, e.getModifiers())) {
                        e.consume();
                    }
                }
            }
        }

        /**
         * 
         * @param e
         */
        public void focusGained(FocusEvent e) {
            // The grid's current cell is repainted on focus gain and loss so its focused look
            // follows the table's focus.
            repaintLeadCell(getGrid(e));
        }

        /**
         * 
         * @param e
         */
        public void focusLost(FocusEvent e) {
            repaintLeadCell(getGrid(e));
        }

        /**
         * 
         * @param e
         */
        private Grid getGrid(EventObject e) {
            // The event source must be a GridTableView.
            return ((GridTableView) e.getSource()).getParentGrid();
        }

        /**
         * 
         * @param grid
         */
        private void repaintLeadCell(final Grid grid) {
            int leadRow = grid.getCurrentCellRow();
            int leadCol = grid.getCurrentCellCol();

            // A current cell index below 0 means there is no cell to repaint.
            if ((leadRow >= 0) && (leadCol >= 0)) {

                // The rectangle comes from the grid itself, including spacing, so the repaint uses
                // grid coordinates rather than this view's.
                Rectangle dirtyRect = grid.getCellRect(leadRow, leadCol, true);
                grid.repaint(dirtyRect);
            }
        }
    } // Handler

    /**
     * Tries in turn the default component of a container that is a focus cycle root, then the
     * component after the container in its root ancestor's traversal if that lies inside the
     * container, then the component itself if focusable. Returns the component asked to take
     * focus, or null; mousePressed uses it to send focus back to an editor that would not stop
     * editing.
     */
    public static Component compositeRequestFocus(Component component) {
        if (component instanceof Container){
            Container container = (Container)component;
            if (container.isFocusCycleRoot()) {
                FocusTraversalPolicy policy = container.getFocusTraversalPolicy();
                Component comp = policy.getDefaultComponent(container);
                if (comp!=null) {
                    comp.requestFocus();
                    return comp;
                }
            }
            Container rootAncestor = container.getFocusCycleRootAncestor();
            if (rootAncestor!=null) {
                FocusTraversalPolicy policy = rootAncestor.getFocusTraversalPolicy();
                Component comp = policy.getComponentAfter(rootAncestor, container);
                if (comp!=null && SwingUtilities.isDescendingFrom(comp, container)) {
                    comp.requestFocus();
                    return comp;
                }
            }
        }
        if (component.isFocusable()){
            component.requestFocus();
            return component;
        }
        return null;
    }
}
