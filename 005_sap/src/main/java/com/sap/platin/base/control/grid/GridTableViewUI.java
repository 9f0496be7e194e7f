/*
 * Provides the Swing look-and-feel delegate for one GridTableView, which shows a slice of a parent
 * Grid starting at the view's row and column offsets. installUI sets mTableView and then installs
 * colors, a shared key action map, one Handler listener and a CellRendererPane; uninstallUI
 * removes them and clears mTableView, and every other method is only valid between those two
 * calls. The size methods add up the slice's column widths and row extents from the grid's models.
 * paint works out which rows and columns the clip touches and stamps renderers, spanned cells, the
 * drop-target frame and red drag markers. The Handler turns mouse presses, drags and releases into
 * cell editing, column resizing and row or column moves on the Grid, and passes typed keys to the
 * active editor.
 */
package com.sap.platin.base.control.grid;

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
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.TableUI;
import javax.swing.plaf.UIResource;
import javax.swing.table.TableCellRenderer;

/**
 * The UI for the GridTableView
 */
public class GridTableViewUI extends TableUI
{
    /**
     * The view this delegate is installed on. Indices used on it are view-relative; adding
     * getRowOffset or getColumnOffset turns them into indices of the parent Grid's models.
     */
    protected GridTableView mTableView;
    /**
     * Child of the view that renderer components are stamped through in paintCell and
     * paintMultiCell; installUI adds it to the view and uninstallUI removes it.
     */
    protected CellRendererPane rendererPane;
    /**
     * Built once when the class loads and shared by every installed view; its actions hold no
     * view, and find their Grid through the event source instead.
     */
    protected static ActionMap mActionMap = createActionMap();

    /**
     * The one listener registered for mouse, motion, key and focus events; kept so
     * uninstallListeners can remove that same instance.
     */
    private Handler handler;

    /*
     * dotted stroke used for the drop target cell
     */
    BasicStroke dtStroke1 = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[] {1.0f, 1.0f}, 0.0f);

    /**
     * Each component gets its own delegate, because the delegate stores the view, its handler and
     * its renderer pane in instance fields.
     */
    public static ComponentUI createUI(JComponent c)
    {
        return new GridTableViewUI();
    }

    /**
     * Each color is replaced only when it is unset or is itself a UIResource, so a color the
     * application set explicitly survives a look-and-feel change.
     */
    protected void installDefaults()
    {
        LookAndFeel.installColorsAndFont(mTableView, "Table.background", "Table.foreground", "Table.font");
        LookAndFeel.installProperty(mTableView, "opaque", Boolean.TRUE);

        Color sbg = mTableView.getSelectionBackground();
        if (sbg == null || sbg instanceof UIResource)
        {
            mTableView.setSelectionBackground(UIManager.getColor("Table.selectionBackground"));
        }

        Color sfg = mTableView.getSelectionForeground();
        if (sfg == null || sfg instanceof UIResource)
        {
            mTableView.setSelectionForeground(UIManager.getColor("Table.selectionForeground"));
        }

        Color gridColor = mTableView.getGridColor();
        if (gridColor == null || gridColor instanceof UIResource)
        {
            mTableView.setGridColor(UIManager.getColor("Table.gridColor"));
        }
    }

    /**
     * The table ancestor input map is looked up for the view's locale and bound under
     * WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so table keystrokes work while the view or any child,
     * such as an editor, has focus; its action names resolve against mActionMap.
     */
    protected void installKeyboardActions()
    {
        InputMap imap = (InputMap) UIManager.getDefaults().get("Table.ancestorInputMap",
            mTableView.getLocale());

        SwingUtilities.replaceUIActionMap(mTableView, mActionMap);
        SwingUtilities.replaceUIInputMap(mTableView, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT,
            imap);
    }

    /**
     * Passing null takes out only the UI-installed maps and leaves any maps the application put in
     * the chain.
     */
    protected void uninstallKeyboardActions()
    {
        SwingUtilities.replaceUIInputMap(mTableView, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT,
            null);
        SwingUtilities.replaceUIActionMap(mTableView, null);
    }

    /**
     * A new Handler is created on each install, so its dispatch component and resize offset belong
     * to one view only.
     */
    protected void installListeners()
    {
        handler = new Handler();
        mTableView.addMouseListener(handler);
        mTableView.addMouseMotionListener(handler);
        mTableView.addKeyListener(handler);
        mTableView.addFocusListener(handler);
    }

    /**
     * Must run before mTableView is cleared, because it removes the same handler instance from
     * that view.
     */
    protected void uninstallListeners()
    {
        mTableView.removeMouseListener(handler);
        mTableView.removeMouseMotionListener(handler);
        mTableView.removeKeyListener(handler);
        mTableView.removeFocusListener(handler);
    }

    /*
     * @see javax.swing.plaf.ComponentUI#getMinimumSize(javax.swing.JComponent)
     */
    public Dimension getMinimumSize(JComponent c)
    {
        // Width is added up in a long and clamped, so many wide columns cannot overflow an int,
        // and hidden columns count for nothing. Height runs from the top of the slice's first row
        // to the bottom of its last, taken from the row model in grid indices: with offset 2 and 3
        // rows at positions 40, 60, 80 of size 20 it is 80 + 20 - 40 = 60. With no rows it stays
        // 0.
        long width = 0;
        int height = 0;
        GridColumnModel cm = mTableView.getParentGrid().getColumnModel();
        int offset = mTableView.getColumnOffset();
        int cc = mTableView.getColumnCount();
        for (int i = 0; i < cc; i++)
        {
            // View column i is grid column i + offset in the shared column model.
            GridColumn aColumn = cm.getColumn(i + offset);
            if (aColumn.isVisible())
            {
                width += aColumn.getMinWidth();
            }
        }
        width = Math.min(Integer.MAX_VALUE, width);

        GridRowModel rm = mTableView.getParentGrid().getRowModel();
        offset = mTableView.getRowOffset();
        int rc = mTableView.getRowCount();
        if (rc > 0)
            height = rm.getRowPosition(offset + rc - 1) + rm.getRowSize(offset + rc - 1) - rm.getRowPosition(offset);

        return new Dimension((int) width, height);
    }


    /*
     * @see javax.swing.plaf.ComponentUI#getPreferredSize(javax.swing.JComponent)
     */
    public Dimension getPreferredSize(JComponent c)
    {
        // Sums preferred widths and the row extent as getMinimumSize does, then pads both so that
        // scrolling fully to the end leaves a row and column boundary at the viewport's top and
        // left edges.
        long width = 0;
        int height = 0;
        GridColumnModel cm = mTableView.getParentGrid().getColumnModel();
        int offset = mTableView.getColumnOffset();
        int cc = mTableView.getColumnCount();
        // A view starting at grid column 0 whose last index equals the grid's frozen column count
        // is treated as the frozen part, and its width is never padded by the column alignment
        // below.
        boolean isFrozenView = (offset == 0) && (mTableView.getParentGrid().getFrozenCols() == (cc - 1));
        
        for (int i = 0; i < cc; i++)
        {
            GridColumn aColumn = cm.getColumn(i + offset);
            if (aColumn.isVisible())
            {
                width += aColumn.getPrefWidth();
            }
        }

        GridRowModel rm = mTableView.getParentGrid().getRowModel();
        offset = mTableView.getRowOffset();
        int rc = mTableView.getRowCount();
        if (rc > 0)
            height = rm.getRowPosition(offset + rc - 1) + rm.getRowSize(offset + rc - 1) - rm.getRowPosition(offset);
        
        // Clamp before the int casts further down.
        if (width > Integer.MAX_VALUE)
        	width = Integer.MAX_VALUE;

        // Pads the height so that, scrolled fully down, the top of the viewport lands on a row
        // edge. Example: height 1000 and visible height 300; the row at y 700 spans 690 to 710, so
        // alignPos is 710, deltaHeight = 710 - 1000 + 300 = 10, and height becomes 1010. Its last
        // viewport position is then 710, exactly where a row starts.
        if (height > 0) {
        	// The view's parent, normally the viewport, must exist when this runs; a height of 0
        	// means it is not laid out yet, and then no padding is applied.
        	int visHeight = mTableView.getParent().getHeight();
        	if (visHeight > 0) {
        		if (height > visHeight) {
        			int row = mTableView.rowAtPoint(new Point(0, height - visHeight));
        			Rectangle r = mTableView.getCellRect(row, 0, false);
        			int alignPos = r.y + r.height;
                	int deltaHeight = alignPos - height + visHeight;
                	height += deltaHeight; 
        		}

        	}
        }
        
        
        // Align Pixel scrolling to cell when the table is wider than the scroll pane's viewport
        // and table columns are aligned
        if (width > 0) 
        {
        	// Same padding as for height, applied to columns only when the grid aligns columns and
        	// this view is not the frozen part; the boundary column is the one under x = width -
        	// visWidth.
        	int visWidth = mTableView.getParent().getWidth();
        	if (!isFrozenView && mTableView.getParentGrid().isAlignColumns())
        	{
        		if (visWidth > 0) {
        			if (width > visWidth) {
        				// determine the column to align width
        				int col= mTableView.columnAtPoint(new Point((int)width - visWidth, 0));
        				Rectangle r = mTableView.getCellRect(0, col, false);
        				// If that column is the last one, no padding is added and the scroll range
        				// ends at the content's right edge.
        				if (col < (cc - 1)) {
	        				int alignPos = r.x + r.width;
	        				int deltaWidth = alignPos - (int)width + visWidth;
	        				width += deltaWidth; 
        				}

        			}
        		}
        	}
        }        
        
        Dimension result = new Dimension((int)width, height);
        
        return result;
    }

    /*
    * @see javax.swing.plaf.ComponentUI#getMaximumSize(javax.swing.JComponent)
    */
   public Dimension getMaximumSize(JComponent c)
   {
	   // Same computation as getMinimumSize but over each visible column's maximum width, so the
	   // clamp to Integer.MAX_VALUE matters most here.
	   long width = 0;
       int height = 0;
       GridColumnModel cm = mTableView.getParentGrid().getColumnModel();
       int offset = mTableView.getColumnOffset();
       int cc = mTableView.getColumnCount();
       for (int i = 0; i < cc; i++)
       {
           GridColumn aColumn = cm.getColumn(i + offset);
           if (aColumn.isVisible())
           {
               width += aColumn.getMaxWidth();
           }
       }
       width = Math.min(Integer.MAX_VALUE, width);

       GridRowModel rm = mTableView.getParentGrid().getRowModel();
       offset = mTableView.getRowOffset();
       int rc = mTableView.getRowCount();
       if (rc > 0)
           height = rm.getRowPosition(offset + rc - 1) + rm.getRowSize(offset + rc - 1) - rm.getRowPosition(offset);

       return new Dimension((int) width, height);
   }

	
    /*
     * @see javax.swing.plaf.ComponentUI#installUI(javax.swing.JComponent)
     */
    public void installUI(JComponent c)
    {
        // The view must be stored first, because every install step below reads mTableView.
        mTableView = (GridTableView) c;
        installDefaults();
        installKeyboardActions();
        installListeners();
        // Renderers are painted through this child pane, so it is added before any paint can
        // happen.
        rendererPane = new CellRendererPane();
        mTableView.add(rendererPane);
    }

    /*
     * @see javax.swing.plaf.ComponentUI#uninstallUI(javax.swing.JComponent)
     */
    public void uninstallUI(JComponent c)
    {
        // mTableView is cleared last because each removal step still needs it.
        uninstallKeyboardActions();
        uninstallListeners();
        mTableView.remove(rendererPane);
        rendererPane = null;
        mTableView = null;
    }

    /*
     * @see javax.swing.plaf.ComponentUI#paint(java.awt.Graphics,
     * javax.swing.JComponent)
     */
    public void paint(Graphics g, JComponent c)
    {
        // view zero dimensions, no paint then
        Rectangle clip = g.getClipBounds();
        // getBounds is in the parent's coordinates while the clip is in the view's own, so the
        // origin is set to zero before the intersect test and the background fill.
        Rectangle bounds = mTableView.getBounds();
        bounds.y = 0;
        bounds.x = 0;
        // Nothing is painted when the slice has no rows or columns or the clip misses the view
        // entirely.
        if (mTableView.getRowCount() <= 0
                || mTableView.getColumnCount() <= 0
                || !bounds.intersects(clip))
        {
            return;
        }

        // The whole view is filled, not only the clip; the previous color is put back because the
        // same Graphics is used for the cells that follow.
        if (mTableView.isOpaque())
        {
            // fill the intersection with background color
            Color oldColor = g.getColor();
            g.setColor(mTableView.getBackground());
            g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
            g.setColor(oldColor);
        }

        // determine rectangle of cells to paint
        Point upperLeft = clip.getLocation();
        // The last pixel inside the clip, hence the minus one; clip.x + clip.width would already
        // fall in the next cell when the clip ends exactly on a cell edge, and that cell would be
        // painted for nothing.
        Point lowerRight = new Point(clip.x + clip.width - 1, clip.y + clip.height - 1);

        // rowAtPoint and columnAtPoint give view-relative indices, or -1 when the point lies
        // outside every row or column.
        int rMin = mTableView.rowAtPoint(upperLeft);
        int rMax = mTableView.rowAtPoint(lowerRight);
        // This should never happen.
        if (rMin == -1)
        {
            rMin = 0;
        }

        // If the table does not have enough rows to fill the view we'll get -1.
        // (We don't support negative row indexes).
        // Replace this -1 value with the greatest valid row index.
        if (rMax == -1)
        {
            // Example: with 5 rows and a clip reaching below the fifth, rMax becomes 4.
            rMax = mTableView.getRowCount() - 1;
        }

        int cMin = mTableView.columnAtPoint(upperLeft);
        int cMax = mTableView.columnAtPoint(lowerRight);
        // This should never happen.
        if (cMin == -1)
        {
            cMin = 0;
        }

        // If the table does not have enough columns to fill the view we'll get
        // -1.
        // (We don't support negative column indexes).
        // Replace this -1 value with the greatest valid column index.
        if (cMax == -1)
        {
            cMax = mTableView.getColumnCount() - 1;
        }

        // Paint the cells.
        paintCells(g, rMin, rMax, cMin, cMax);
    }

    /**
     * Paints rows rMin..rMax and columns cMin..cMax (view indices) row by row, then draws in order
     * the spanning cells, the drop-target frame, and the red column and row drag markers, each
     * later pass on top of the earlier ones. Grid-level calls take view index plus offset.
     */
    private void paintCells(Graphics g, int rMin, int rMax, int cMin, int cMax)
    {
        Grid grid = mTableView.getParentGrid();
        int colOffset = mTableView.getColumnOffset();
        int rowOffset = mTableView.getRowOffset();

        // Read once so grids without spans skip the covered-cell lookup for every cell.
        boolean hasSpans = grid.hasSpans();

        GridColumnModel cm = grid.getColumnModel();
        for (int row = rMin; row <= rMax; row++)
        {
            // Each row starts at the left edge of column cMin; the same rectangle is then moved
            // right by each column's width, so its y and height come from this call alone.
            Rectangle cellRect = mTableView.getCellRect(row, cMin, false);
            for (int column = cMin; column <= cMax; column++)
            {
                Grid.CellInterval interval;
                // A cell covered by a span is not painted here, only stepped over. Example:
                // colOffset 2, cMax 9 and an interval ending at grid column 7 give end = min(9, 5)
                // = 5; x moves past view columns column..5 and the loop carries on at 6.
                if (hasSpans && (interval = grid.getCoveredCellsRowCol(row + rowOffset, column + colOffset)) != null)
                {
                    int end = Math.min(cMax, interval.getEndColumn() - colOffset);
                    for (int i = column; i <= end; i++)
                    {
                        cellRect.x += cm.getColumn(i + colOffset).getWidth();
                    }
                    // The loop's own increment moves past end, so setting column to end skips the
                    // whole covered run.
                    column = end;
                }
                else
                {
                    GridColumn aColumn = cm.getColumn(column + colOffset);
                    int columnWidth = aColumn.getWidth();
                    // The width is set from the model each time, since the width getCellRect
                    // returned belongs to column cMin only.
                    cellRect.width = columnWidth;
                    paintCell(g, cellRect, row, column);
                    cellRect.x += columnWidth;
                }
            }
        }

        // paint multicell separately
        if (hasSpans)
        {
            // Spanning cells are painted after all plain cells so they lie on top of the whole
            // area they cover; only intervals that overlap the painted block, in grid coordinates,
            // are painted.
            Iterator<Grid.CellInterval> iter = grid.getCoveredCellsRowCol().iterator();
            while (iter.hasNext())
            {
                Grid.CellInterval interval = iter.next();
                if (interval.intersects(rMin + rowOffset, cMin + colOffset, rMax + rowOffset,
                    cMax + colOffset))
                {
                    paintMultiCell(g, interval);
                }
            }
        }

        // paint the drop target cell
        int dropRow = mTableView.getDropRow();
        // A drop row or column below 0 means no drop target is shown.
        int dropCol = mTableView.getDropColumn();
        if (dropRow >= 0 && dropCol >= 0)
        {
            // The frame is two dotted rectangles, the inner one moved in by one pixel, drawn with
            // dtStroke1 in black; stroke and color are saved first and put back afterwards.
            Rectangle cellRect = mTableView.getCellRect(dropRow, dropCol, false);           
            // dropTargetCell
            Stroke oldStroke = ((Graphics2D)g).getStroke();
            Color oldColor = g.getColor();
            ((Graphics2D)g).setStroke(dtStroke1);
            g.setColor(Color.black);
            g.drawRect(cellRect.x, cellRect.y, cellRect.width-2, cellRect.height-2);
            g.drawRect(cellRect.x+1, cellRect.y+1, cellRect.width-4, cellRect.height-4);
            ((Graphics2D)g).setStroke(oldStroke);
            g.setColor(oldColor);
        }

        // The drop position is a grid column index, with getColumnCount() + 1 meaning after the
        // last column; after subtracting the view offset, a negative value means no column drop or
        // a drop left of this view.
        int dragColPos = grid.getColumnDropPostion();
        boolean endDropPos = (dragColPos == (grid.getColumnCount() + 1));
        dragColPos -= mTableView.getColumnOffset();
        if (dragColPos >= 0)
        {
            // Example: 10 grid columns, drop position 11 and offset 3 give 8, then 7, and the line
            // is drawn on the right edge of view column 7 instead of on a left edge.
            dragColPos -= endDropPos ? 1 : 0;
            Rectangle minCell = mTableView.getCellRect(rMin, dragColPos, true);
            Rectangle maxCell = mTableView.getCellRect(rMax, dragColPos, true);
            // The union of the cells in rows rMin and rMax gives a vertical band as tall as the
            // painted rows, so the marker covers only that range.
            Rectangle colRect = minCell.union(maxCell);

            Color oldColor = g.getColor();
            g.setColor(Color.red);
            g.drawLine(colRect.x + (endDropPos ? colRect.width - 1 : 0), colRect.y,
                colRect.x + (endDropPos ? colRect.width - 1 : 0), colRect.y + colRect.height);
            g.setColor(oldColor);
        }

        // The same marker logic for rows: getRowCount() + 1 means after the last row, in which
        // case the line is drawn on the bottom edge of the final row instead of a top edge.
        int dragRowPos = grid.getRowDropPosition();
        endDropPos = (dragRowPos == (grid.getRowCount() + 1));
        dragRowPos -= mTableView.getRowOffset();
        if (dragRowPos >= 0)
        {
            dragRowPos -= endDropPos ? 1 : 0;
            Rectangle minCell = mTableView.getCellRect(dragRowPos, cMin, true);
            Rectangle maxCell = mTableView.getCellRect(dragRowPos, cMax, true);
            Rectangle rowRect = minCell.union(maxCell);

            Color oldColor = g.getColor();
            g.setColor(Color.red);
            g.drawLine(rowRect.x, rowRect.y + (endDropPos ? rowRect.height - 1 : 0),
                rowRect.x + rowRect.width, rowRect.y + (endDropPos ? rowRect.height - 1 : 0));
            g.setColor(oldColor);
        }
    }

    /**
     * Paints one spanning cell starting at its grid start row and column, clamped to this view's
     * first row and column when the span starts before the slice. The renderer and its value come
     * from the Grid at grid indices, not from the view.
     */
    private void paintMultiCell(Graphics g, Grid.CellInterval interval)
    {
        int row = interval.getStartRow();
        int column = interval.getStartColumn();
        Grid grid = mTableView.getParentGrid();
        Rectangle cellRect = mTableView.getCellRect(
            Math.max(0, row - mTableView.getRowOffset()),
            Math.max(0, column - mTableView.getColumnOffset()), true);
        // When the rectangle starts left of the view's origin, its width is cut by the visible
        // rectangle's x and its x is moved by that same amount before stamping.
        if (cellRect.x < 0)
        {
            Rectangle visRec = mTableView.getVisibleRect();
            cellRect.width -= visRec.x;
            cellRect.x = visRec.x + cellRect.x;
        }
        TableCellRenderer renderer = grid.getCellControl(row, column);
        Component component = grid.prepareRenderer(renderer, row, column);
        rendererPane.paintComponent(g, component, mTableView, cellRect.x, cellRect.y,
            cellRect.width, cellRect.height, true);
    }

    /**
     * Stamps one plain cell in view indices; the cell being edited is not stamped, because its
     * live editor component is a child of the view and paints itself.
     */
    private void paintCell(Graphics g, Rectangle cellRect, int row, int column)
    {
        if (mTableView.isEditing() && mTableView.getEditingRow() == row
                && mTableView.getEditingColumn() == column)
        {
            Component component = mTableView.getEditorComponent();
            // The editor is given the cell's bounds and validated, so its layout follows column
            // resizes and scrolling at each paint.
            component.setBounds(cellRect);
            component.validate();
        }
        else
        {
            TableCellRenderer renderer = mTableView.getCellRenderer(row, column);
            Component component = mTableView.prepareRenderer(renderer, row, column);
            // shouldValidate is true so the renderer's layout is worked out at the cell's size
            // before it is stamped.
            rendererPane.paintComponent(g, component, mTableView, cellRect.x, cellRect.y,
                    cellRect.width, cellRect.height, true);
        }
    }

    /**
     * An ActionMapUIResource marks the map as look-and-feel owned, so replaceUIActionMap can
     * install and remove it without touching maps set by the application. Constructor flags are
     * direction, extend, limit, paging and iter; for example selectLastColumnExtendSelection is
     * EAST with extend, limit and iter all set.
     */
    static ActionMap createActionMap()
    {
        ActionMap aMap = new ActionMapUIResource();
        aMap.put("selectPreviousRow", new Actions(SwingConstants.NORTH, false, false, false, false));
        aMap.put("selectNextRow", new Actions(SwingConstants.SOUTH, false, false, false, false));
        aMap.put("selectPreviousRowExtendSelection", new Actions(SwingConstants.NORTH, true, false,
            false, false));
        aMap.put("selectNextRowExtendSelection", new Actions(SwingConstants.SOUTH, true, false,
            false, false));
        aMap.put("selectPreviousColumn", new Actions(SwingConstants.WEST, false, false, false, false));
        aMap.put("selectNextColumn", new Actions(SwingConstants.EAST, false, false, false, false));
        aMap.put("selectPreviousColumnExtendSelection", new Actions(SwingConstants.WEST, true, false,
            false, false));
        aMap.put("selectNextColumnExtendSelection", new Actions(SwingConstants.EAST, true, false,
            false, false));
        aMap.put("selectNextColumnCell", new Actions(SwingConstants.EAST, false, false, false, true));
        aMap.put("selectPreviousColumnCell", new Actions(SwingConstants.WEST, false, false, false,
            true));
        aMap.put("selectLastColumn", new Actions(SwingConstants.EAST, false, true, false, true));
        aMap.put("selectLastColumnExtendSelection", new Actions(SwingConstants.EAST, true, true,
            false, true));
        aMap.put("selectFirstColumn", new Actions(SwingConstants.WEST, false, true, false, true));
        aMap.put("selectFirstColumnExtendSelection", new Actions(SwingConstants.WEST, true, true,
            false, true));
        aMap.put("scrollUpChangeSelection", new Actions(SwingConstants.NORTH, false, false, true,
            false));
        aMap.put("scrollDownChangeSelection", new Actions(SwingConstants.SOUTH, false, false, true,
            false));
        aMap.put("scrollUpExtendSelection", new Actions(SwingConstants.NORTH, true, false, true,
            false));
        aMap.put("scrollDownExtendSelection", new Actions(SwingConstants.SOUTH, true, false, true,
            false));
        // Cut, copy and paste are keyed by the TransferHandler actions' own names, so standard
        // clipboard keystrokes find them.
        aMap.put(TransferHandler.getCutAction().getValue(Action.NAME), TransferHandler.getCutAction());
        aMap.put(TransferHandler.getCopyAction().getValue(Action.NAME), TransferHandler.getCopyAction());
        aMap.put(TransferHandler.getPasteAction().getValue(Action.NAME), TransferHandler
            .getPasteAction());
        // The only entry built with a name; actionPerformed tells it apart from navigation by that
        // name.
        aMap.put("selectAll", new Actions(Actions.SELECT_ALL));

        return aMap;
    }


    /**
     * Keyboard action that first ends any cell edit on the Grid, then either selects everything or
     * moves the selection through Grid.navigate with the flags given at construction.
     */
    static class Actions extends AbstractAction
    {
        static final String CANCEL_EDITING = "cancel";

        static final String SELECT_ALL = "selectAll";

        static final String CLEAR_SELECTION = "clearSelection";

        static final String START_EDITING = "startEditing";

        static final String NEXT_ROW = "selectNextRow";

        static final String NEXT_ROW_CELL = "selectNextRowCell";

        static final String NEXT_ROW_EXTEND_SELECTION = "selectNextRowExtendSelection";

        static final String NEXT_ROW_CHANGE_LEAD = "selectNextRowChangeLead";

        static final String PREVIOUS_ROW = "selectPreviousRow";

        static final String PREVIOUS_ROW_CELL = "selectPreviousRowCell";

        static final String PREVIOUS_ROW_EXTEND_SELECTION = "selectPreviousRowExtendSelection";

        static final String PREVIOUS_ROW_CHANGE_LEAD = "selectPreviousRowChangeLead";

        static final String NEXT_COLUMN = "selectNextColumn";

        static final String NEXT_COLUMN_CELL = "selectNextColumnCell";

        static final String NEXT_COLUMN_EXTEND_SELECTION = "selectNextColumnExtendSelection";

        static final String NEXT_COLUMN_CHANGE_LEAD = "selectNextColumnChangeLead";

        static final String PREVIOUS_COLUMN = "selectPreviousColumn";

        static final String PREVIOUS_COLUMN_CELL = "selectPreviousColumnCell";

        static final String PREVIOUS_COLUMN_EXTEND_SELECTION = "selectPreviousColumnExtendSelection";

        static final String PREVIOUS_COLUMN_CHANGE_LEAD = "selectPreviousColumnChangeLead";

        static final String SCROLL_LEFT_CHANGE_SELECTION = "scrollLeftChangeSelection";

        static final String SCROLL_LEFT_EXTEND_SELECTION = "scrollLeftExtendSelection";

        static final String SCROLL_RIGHT_CHANGE_SELECTION = "scrollRightChangeSelection";

        static final String SCROLL_RIGHT_EXTEND_SELECTION = "scrollRightExtendSelection";

        static final String SCROLL_UP_CHANGE_SELECTION = "scrollUpChangeSelection";

        static final String SCROLL_UP_EXTEND_SELECTION = "scrollUpExtendSelection";

        static final String SCROLL_DOWN_CHANGE_SELECTION = "scrollDownChangeSelection";

        static final String SCROLL_DOWN_EXTEND_SELECTION = "scrollDownExtendSelection";

        static final String FIRST_COLUMN = "selectFirstColumn";

        static final String FIRST_COLUMN_EXTEND_SELECTION = "selectFirstColumnExtendSelection";

        static final String LAST_COLUMN = "selectLastColumn";

        static final String LAST_COLUMN_EXTEND_SELECTION = "selectLastColumnExtendSelection";

        static final String FIRST_ROW = "selectFirstRow";

        static final String FIRST_ROW_EXTEND_SELECTION = "selectFirstRowExtendSelection";

        static final String LAST_ROW = "selectLastRow";

        static final String LAST_ROW_EXTEND_SELECTION = "selectLastRowExtendSelection";

        static final String ADD_TO_SELECTION = "addToSelection";

        static final String TOGGLE_AND_ANCHOR = "toggleAndAnchor";

        static final String EXTEND_TO = "extendTo";

        static final String MOVE_SELECTION_TO = "moveSelectionTo";

        /**
         * These five values are passed unchanged to Grid.navigate; they stay zero or false on the
         * named instance, which never reads them.
         */
        private int direction;

        private boolean extend;

        private boolean limit;

        private boolean paging;

        private boolean iter;

        /**
         * Only this constructor sets Action.NAME; instances built with the navigation constructor
         * have a null name.
         */
        public Actions(String name)
        {
            super(name);
        }

        public Actions(int direction, boolean extend, boolean limit, boolean paging, boolean iter)
        {
            this.direction = direction;
            this.extend = extend;
            this.limit = limit;
            this.paging = paging;
            this.iter = iter;
        }

        /**
         * The source is the view the keystroke was bound on; its parent Grid does the work, after
         * finishEditing so the edit ends before the selection moves.
         */
        public void actionPerformed(ActionEvent e)
        {
            Grid table = ((GridTableView) e.getSource()).getParentGrid();
            String name = (String) getValue(Action.NAME);

            table.finishEditing();

            // A reference comparison: it matches only the instance built with the SELECT_ALL
            // constant itself, because the navigation instances have a null name.
            if (name == SELECT_ALL)
            {
                table.selectAllRowsColumns();
            }
            else
            {
                table.navigate(direction, extend, limit, paging, iter);
            }
        }
    }

    /**
     * Per-view listener. A press either starts editing and forwards the event to the editor,
     * starts a column resize, or records a row or column drag start on the Grid; drags update the
     * resize width or the drop position; the release carries out the move and clears the state.
     * Key and focus events forward typed keys to the editor and repaint the lead cell.
     */
    class Handler implements MouseListener, MouseMotionListener, KeyListener, FocusListener
    {
        /**
         * The deepest editor descendant under the mouse when editing started by mouse; mouse
         * events are reposted to it and it is cleared on every handled release.
         */
        private Component mDispatchComponent;

        /**
         * For a column resize, the difference between the press x and the column width, so the
         * width can follow the mouse. Left to right: press at x 203 on a 100 wide column gives
         * 103, and dragging to x 250 makes the width 147.
         */
        private int mouseXOffset;

        /**
         * With any of these modifiers held, a press on a selected header never starts a row or
         * column drag.
         */
        int mCtrlMasks = KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK
            | KeyEvent.META_DOWN_MASK | KeyEvent.ALT_DOWN_MASK;

        /* ------------- Mouse Listener ---------------- */
        /**
         * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
         */
        public void mouseClicked(MouseEvent e)
        {
        }

        /**
         * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
         */
        public void mouseEntered(MouseEvent e)
        {
        }

        /**
         * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
         */
        public void mouseExited(MouseEvent e)
        {
            // The cursor is worked out from the event moved into grid coordinates and set only
            // when it is a different object than the current one, which avoids setCursor calls for
            // nothing.
            Grid grid = mTableView.getParentGrid();
            Cursor cursor = grid.getCursor(Utils.convertMouseEvent(e.getComponent(), e, grid));
            if (cursor != grid.getCursor())
            {
                grid.setCursor(cursor);
            }
        }

        /**
         * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
         */
        public void mousePressed(MouseEvent e)
        {
            // Only unconsumed, enabled, non-popup, left-button presses are handled.
            if (shouldIgnore(e))
            {
                return;
            }
            
            Grid grid = mTableView.getParentGrid();
            // If the current edit refuses to stop, the edit stays open, focus goes back to its
            // editor and the press is dropped, so the selection does not move away from an invalid
            // value.
            if (grid.isEditing()
                && !grid.getCellEditor().stopCellEditing())
            {
                Component editorComponent = grid.getEditorComponent();
                if (editorComponent != null && !editorComponent.hasFocus())
                {
                    compositeRequestFocus(editorComponent);
                }

                return;
            }
            
            // Editing or header handling first, then the cursor, which may now reflect a resize or
            // drag state.
            adjustSelection(e);
            
            updateCursor(e);
        }

        /**
         * handle mouse press on column header
         * @param e
         */
        protected void mousePressedColumnHeader(MouseEvent e)
        {
            // A press on the header row either picks a column to resize when it lands on a column
            // margin, or starts a column drag.
            Grid grid = mTableView.getParentGrid();
            Point p = e.getPoint();
            int index = mTableView.columnAtPoint(p);
            if (index != -1)
            {
                GridColumn resizingColumn = getResizingColumn(p, index);
                
                int gridCol = index + mTableView.getColumnOffset();

                if (resizingColumn != null)
                {
                    grid.setResizingColumn(resizingColumn);
                    if (mTableView.getComponentOrientation().isLeftToRight())
                    {
                        // In right-to-left layout the width grows as x falls, so the offset is the
                        // press x plus the width, and mouseDraggedColumnHeader subtracts the mouse
                        // x from it.
                        mouseXOffset = p.x - resizingColumn.getWidth();
                    }
                    else
                    {
                        mouseXOffset = p.x + resizingColumn.getWidth();
                    }
                }
                else if ((e.getModifiersEx() & mCtrlMasks) == 0
                    && e.getClickCount() < 2 && grid.isColumnSelected(gridCol))
                {
                    // A drag starts only on a plain single click on an already selected column,
                    // and only if every column in the contiguous selected run around it can be
                    // moved; the event is consumed so nothing else acts on it.
                    int[] range = getSelectedRangeAt(gridCol, true);
                    boolean rangeMovable = true;
                    for (int i = range[0]; i <= range[1]; i++)
                    {
                        if (!grid.isColumnMovable(i))
                        {
                            rangeMovable = false;
                            break;
                        }
                    }

                    if (rangeMovable)
                    {
                        grid.setColumnDragPosition(gridCol);
                        e.consume();
                    }
                    return;
                }
            }
        }

        /**
         * handle mouse press on row header
         * @param e
         */
        protected void mousePressedRowHeader(MouseEvent e)
        {
            // Same as the column header drag start but for rows, and without a resize case.
            Grid grid = mTableView.getParentGrid();
            Point p = e.getPoint();
            int index = mTableView.rowAtPoint(p);
            if (index != -1)
            {
                int gridRow = index + mTableView.getRowOffset();
                if ((e.getModifiersEx() & mCtrlMasks) == 0
                    && e.getClickCount() < 2 && grid.isRowSelected(gridRow))
                {
                    int[] range = getSelectedRangeAt(gridRow, false);
                    boolean rangeMovable = true;
                    for (int i = range[0]; i <= range[1]; i++)
                    {
                        if (!grid.isRowMovable(i))
                        {
                            rangeMovable = false;
                            break;
                        }
                    }

                    if (rangeMovable)
                    {
                        grid.setRowDragPosition(gridRow);
                        e.consume();
                    }
                    return;
                }
            }
        }

        /**
         * fired on mouse press to adjust the selection
         * @param e
         */
        private void adjustSelection(MouseEvent e)
        {
            // Check for edit methods.
            Point p = e.getPoint();

            // A press on a cell that starts editing finds the editor child under the mouse and
            // sends it the press, so the click also acts inside the editor; headers are only
            // handled when no edit started.
            int row = mTableView.rowAtPoint(p);
            int column = mTableView.columnAtPoint(p);
            if (mTableView.editCellAt(row, column, e))
            {
                setDispatchComponent(e);
                repostEvent(e);
            }
            else
            {
                if (isColumnHeader(e.getPoint()))
                {
                    mousePressedColumnHeader(e);
                }
                else if (isRowHeader(p))
                {
                    mousePressedRowHeader(e);
                }
            }
        }

        /**
         * check if the mouse event should be ignore.
         * e.g. if a popup menu is shown
         * @param e
         * @return true if the event should be ignored, false otherwise
         */
        private boolean shouldIgnore(MouseEvent e)
        {
            // True for consumed events, popup triggers, disabled components and any button but the
            // left.
            return e.isConsumed() || e.isPopupTrigger()
                || !e.getComponent().isEnabled()
                || !SwingUtilities.isLeftMouseButton(e);
        }

        /**
         * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
         */
        public void mouseReleased(MouseEvent e)
        {
            if (shouldIgnore(e))
            {
                return;
            }

            Grid grid = mTableView.getParentGrid();

            // Drag and drop state is read before any of it is reset below.
            int colDropPos = grid.getColumnDropPostion();
            int colDragPos = grid.getColumnDragPosition();

            
            int rowDropPos = grid.getRowDropPosition();
            int rowDragPos = grid.getRowDragPosition();

            GridColumn resCol = grid.getResizingColumn();
            // Ends a column resize; the margin flag is cleared only when the pointer left the
            // header row, because on the header mouseMoved keeps it current.
            if (resCol != null)
            {
                grid.setResizingColumn(null);
                if (!isColumnHeader(e.getPoint()))
                {
                    grid.setMouseOverColumnHeaderMargin(false);
                }
            }
            else if (colDropPos < 0 && colDragPos < 0)
            {
                // No drag was active: a release may start an edit if none is open, and an editor
                // dispatch component, whether set at the press or here, gets the release too.
                if (rowDropPos < 0 && rowDragPos < 0) {
	                if (!mTableView.isEditing()
	                    && mTableView.editCellAt(mTableView.rowAtPoint(e.getPoint()), mTableView
	                        .columnAtPoint(e.getPoint()), e))
	                {
	                    setDispatchComponent(e);
	                }
	                if (mDispatchComponent != null)
	                {
	                    repostEvent(e);
	                }
                }
                else {
                	// Moves the contiguous selected row run to the drop row. Example: rows 3 to 5
                	// dragged from 4 and dropped at 9 give target 9 - 5 + 3 - 1 = 6. A drop after
                	// the drag row but inside the run, such as 5, moves nothing.
                	if (rowDropPos >= 0 && rowDragPos != rowDropPos) {
                		int range[] = getSelectedRangeAt(rowDragPos, false);
                		if (rowDropPos < rowDragPos || rowDropPos > range[1]) {   
                			grid.moveRows(range[0], range[1], (rowDragPos < rowDropPos) ? rowDropPos - range[1] + range[0] - 1: rowDropPos);
                		}
                	}
                    // Drag and drop positions are reset even when no move happened, which also
                    // removes the red marker.
                    grid.setRowDragPosition(-1);
                    grid.setRowDropPosition(-1);
                    e.consume();
                }
            }
            else
            {
                // The same move rule as for rows, applied to the contiguous selected column run.
                if (colDropPos >= 0 && colDragPos != colDropPos)
                {   
                    int range[] = getSelectedRangeAt(colDragPos, true);
                    if (colDropPos < colDragPos || colDropPos > range[1])
                    {
                        grid.moveColumns(range[0], range[1],
                            (colDragPos < colDropPos) ? colDropPos - range[1] + range[0] - 1: colDropPos);
                    }
                }
                grid.setColumnDragPosition(-1);
                grid.setColumnDropPosition(-1);
                e.consume();
            }

            // just reset drop target rectangle
            grid.setDropRowColumn(-1, -1);

            // Later releases must not reach an editor from an earlier press.
            mDispatchComponent = null;
            
            updateCursor(e);            
        }

        /**
         * Returns the first and last index of the contiguous selected run that contains idx, or
         * {-1, -1} when idx is not selected. Example: rows 3, 4, 5 selected and idx 4 give start
         * 3, end 5; the next step finds 2 and 6 unselected, both become -1 and the loop stops with
         * {3, 5}.
         */
        private int[] getSelectedRangeAt(int idx, boolean isColumns)
        {
            Grid grid = mTableView.getParentGrid();
            int start = -1;
            int end = -1;
            int[] range = {-1, -1};

            boolean isSelected = isColumns ? grid.isColumnSelected(idx) : grid.isRowSelected(idx);
            if (isSelected)
            {
                start = idx;
                end = idx;
                range[0] = idx;
                range[1] = idx;
            }

            // Grows both ends one step per pass; an end is set to -1 once it hits an unselected
            // index, and the loop ends when both are -1.
            while (start >= 0 || end >= 0)
            {
                isSelected = isColumns ? grid.isColumnSelected(--start) : grid.isRowSelected(--start);
                if (start >= 0 && isSelected)
                {
                    range[0] = start;
                }
                else
                {
                    start = -1;
                }

                // The end side is checked only while end is still at least 0, so once it stops,
                // later passes no longer grow it.
                isSelected = end >= 0 && (isColumns ? grid.isColumnSelected(++end) : grid.isRowSelected(++end));
                if (end >= 0 && isSelected)
                {
                    range[1] = end;
                }
                else
                {
                    end = -1;
                }
            }

            return range;
        }

        /**
         * Determines the deepest component of the editor component at the location of the mouse event; it
         * receives the reposted mouse events.
         */
        protected void setDispatchComponent(MouseEvent e)
        {
            // The event point is moved into the editor's coordinates, and the deepest child at
            // that spot is taken, for example a text field inside a composite editor.
            Component editorComponent = mTableView.getEditorComponent();
            Point p = e.getPoint();
            Point p2 = SwingUtilities.convertPoint(mTableView, p, editorComponent);
            mDispatchComponent = SwingUtilities.getDeepestComponentAt(editorComponent, p2.x, p2.y);
        }

        /**
         * Posts the event to the dispatch component to do the actual work.
         * 
         * @return true if the components is created and the event has been posted, false otherwise
         */
        protected boolean repostEvent(MouseEvent e)
        {
            // Nothing is reposted without a dispatch component or an open edit. The event is
            // converted now but dispatched later, after pending events, so the editor added by
            // editCellAt can be laid out first.
            if (mDispatchComponent != null && mTableView.isEditing())
            {
                MouseEvent converted = SwingUtilities.convertMouseEvent(mTableView, e, mDispatchComponent);
                final Component c = mDispatchComponent;
                // dispatch after pending Swing events are processed
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        c.dispatchEvent(converted);
                    }
                });
                return true;
            }
            return false;
        }

        /*------------- Mouse Motion Listener ---------------*/
        /**
         * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
         */
        public void mouseDragged(MouseEvent e)
        {
            // A resize or a column drag goes to the column handler, a row drag to the row handler;
            // other drags are ignored.
            if (mTableView.getParentGrid().getResizingColumn() != null
                || mTableView.getParentGrid().getColumnDragPosition() >= 0)
            {
                mouseDraggedColumnHeader(e);
            }
            else if (mTableView.getParentGrid().getRowDragPosition() >= 0)
            {
                mouseDraggedRowHeader(e);
            }
        }

        /**
         * handle mouse drag of rows
         * @param e
         */
        protected void mouseDraggedRowHeader(MouseEvent e)
        {
            // Sets the grid's row drop position from the drag point. A row inside this view
            // becomes a grid index by adding the offset; outside the view the Grid itself is asked
            // at the converted point.
            Grid grid = mTableView.getParentGrid();
            Point p = e.getPoint();
            int dragPos = mTableView.rowAtPoint(p);
            if (dragPos >= 0) 
                dragPos = mTableView.getRowOffset() + dragPos;
            else
                dragPos = grid.rowAtPoint(SwingUtilities.convertPoint(mTableView, p, grid));
        	// The drop position never falls inside the header rows: with 1 header row the smallest
        	// value is 2.
        	if (dragPos >= 0) 
        		grid.setRowDropPosition(Math.max(grid.getColumnHeaderRows() + 1, dragPos));
        	else if (p.y > mTableView.getY() + mTableView.getHeight()) {
        		// Below the view with no row found, the position after the last row is recorded,
        		// which paintCells and mouseReleased read as an end drop.
        		grid.setRowDropPosition(grid.getRowCount() + 1);	// after MaxRow
        	}
        }

        /**
         * handle mouse drag of columns
         * @param e
         */
        protected void mouseDraggedColumnHeader(MouseEvent e)
        {
            // Either resizes the column picked at the press, or updates the column drop position
            // the same way rows do, with getColumnCount() + 1 meaning after the last column.
            int mouseX = e.getX();
            Grid grid = mTableView.getParentGrid();

            GridColumn resizingColumn = grid.getResizingColumn();
            boolean viewLeftToRight = mTableView.getComponentOrientation().isLeftToRight();

            if (resizingColumn != null)
            {
                // New width from the offset fixed at the press. In right-to-left layout it is
                // offset minus mouse x: offset 400 with the mouse at 300 gives 100.
                int oldWidth = resizingColumn.getWidth();
                int newWidth;
                if (viewLeftToRight)
                {
                    newWidth = mouseX - mouseXOffset;
                }
                else
                {
                    newWidth = mouseXOffset - mouseX;
                }

                resizingColumn.setWidth(newWidth);

                Container container;
                // The viewport correction below only applies when the view sits in a viewport
                // inside a JScrollPane.
                if ((mTableView.getParent() == null)
                    || ((container = mTableView.getParent().getParent()) == null)
                    || !(container instanceof JScrollPane))
                {
                    return;
                }

                // Only when both the scroll pane and the view are right to left; there a wider
                // column would push the content, so the table is resized at once and the viewport
                // moved by the same difference.
                if (!container.getComponentOrientation().isLeftToRight()
                    && !viewLeftToRight)
                {

                    JViewport viewport = ((JScrollPane) container).getViewport();
                    int viewportWidth = viewport.getWidth();
                    int diff = newWidth - oldWidth;
                    int newHeaderWidth = mTableView.getWidth() + diff;

                    Dimension tableSize = mTableView.getSize();
                    tableSize.width += diff;

                    /*
                     * Resize a table
                     */
                    mTableView.setSize(tableSize);

                    // auto resize mode 0: auto resize off
                    if ((newHeaderWidth >= viewportWidth)
                        && (mTableView.getAutoResizeMode() == 0))
                    {
                        Point p = viewport.getViewPosition();
                        // The new view x is clamped between 0 and the widest scroll. Example:
                        // header width 900, viewport 600, x 250 and diff 20 give min(300, 270) =
                        // 270.
                        p.x = Math.max(0, Math.min(newHeaderWidth - viewportWidth, p.x + diff));
                        viewport.setViewPosition(p);

                        // The offset moves with the view so the next drag event measures against
                        // the shifted content.
                        mouseXOffset += diff;
                    }
                }
            }
            else if (grid.getColumnDragPosition() >= 0) {
            	Point p = e.getPoint();
                // Same drop position logic as mouseDraggedRowHeader, with header columns as the
                // lower limit.
                int dragPos = mTableView.columnAtPoint(p);
                if (dragPos >= 0) 
                	dragPos = mTableView.getColumnOffset() + dragPos;
                else
                    dragPos = grid.columnAtPoint(SwingUtilities.convertPoint(mTableView, p, grid));
            	if (dragPos >= 0) 
            		grid.setColumnDropPosition(Math.max(grid.getRowHeaderColumns() + 1, dragPos));
                else if (p.x > mTableView.getX() + mTableView.getWidth()) {
                	grid.setColumnDropPosition(grid.getColumnCount() + 1);	// after MaxCol
                }
            }
        }

        /**
         * @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
         */
        public void mouseMoved(MouseEvent e)
        {
            // The margin flag is set only when it changes, which avoids updates on every mouse
            // move.
            boolean value = getResizingColumn(e.getPoint()) != null ? true : false;
            if (value != mTableView.getParentGrid().isMouseOverColumnHeaderMargin())
                mTableView.getParentGrid().setMouseOverColumnHeaderMargin(value);
            
            updateCursor(e);
        }
        
        /**
         * Shared by press, release and move: the Grid picks the cursor for the point in its own
         * coordinates, and it is set only when it differs.
         */
        private void updateCursor(MouseEvent e)
        {
            Grid grid = mTableView.getParentGrid();
            Cursor cursor = grid.getCursor(Utils.convertMouseEvent(e.getComponent(), e, grid));
            if (cursor != grid.getCursor())
            {
                grid.setCursor(cursor);
            }       	
        }

        private boolean isColumnHeader(Point p)
        {
            // True only for a point inside the visible area of a view that starts at grid row 0
            // and lies in its first row.
            return !mTableView.getVisibleRect().contains(p)
                || (mTableView.getRowOffset() != 0) || (mTableView.rowAtPoint(p) != 0) ? false : true;
        }

        private boolean isRowHeader(Point p)
        {
            // True only when the view starts at grid column 0 and the point lies in its first
            // column.
            return (mTableView.getColumnOffset() != 0)
                || (mTableView.columnAtPoint(p) != 0) ? false : true;
        }

        private boolean canResizeColumn(GridColumn column)
        {
            return (column == null) ? false : column.isResizable();
        }

        private GridColumn getResizingColumn(Point p)
        {
            return getResizingColumn(p, mTableView.columnAtPoint(p));
        }

        /**
         * Finds the column whose right edge is within 3 pixels of the point on the header row.
         * Example: a column at x 100 to 199 shrinks to 103 with width 94; x 101 is outside it and
         * left of the midpoint 150, so in left-to-right layout the column to its left is picked. x
         * 198 picks this column.
         */
        private GridColumn getResizingColumn(Point p, int column)
        {
            if (column == -1 || !isColumnHeader(p))
            {
                return null;
            }
            Rectangle r = mTableView.getCellRect(0, column, false);
            r.grow(-3, 0);
            if (r.contains(p))
            {
                return null;
            }
            int midPoint = r.x + r.width / 2;
            int columnIndex;
            if (mTableView.getComponentOrientation().isLeftToRight())
            {
                columnIndex = (p.x < midPoint) ? column - 1 : column;
            }
            else
            {
                columnIndex = (p.x < midPoint) ? column : column - 1;
            }
            // A point at the left margin of the first view column has no column to resize.
            if (columnIndex == -1)
            {
                return null;
            }
            // The view index plus the offset gives the grid column; it is returned only if
            // resizable.
            GridColumn resCol = mTableView.getParentGrid().getColumnModel().getColumn(columnIndex + mTableView.getColumnOffset());
            return canResizeColumn(resCol) ? resCol : null;
        }

        /**
         * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
         */
        public void keyPressed(KeyEvent e)
        {
        }

        /**
         * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
         */
        public void keyReleased(KeyEvent e)
        {
        }

        /****************************************************
         * Keystrokes not bound in the table's input maps are passed on to the bindings of the cell editor
         * component.
         ****************************************************/
        public void keyTyped(KeyEvent e)
        {
            // The stroke is built from the typed character first, so a key the view's own or
            // ancestor map binds is left to the view's normal handling.
            KeyStroke keyStroke = KeyStroke.getKeyStroke(e.getKeyChar(), e.getModifiers());
            GridTableView table = (GridTableView) e.getSource();
            InputMap map = table.getInputMap(JComponent.WHEN_FOCUSED);

            /*
             * if we have already a matching action for "keyStroke" in a grid-Inputmap we leave the keystroke untouched
             * at the current level (grid)
             */
            if (map != null && map.get(keyStroke) != null)
            {
                return;
            }
            map = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            if (map != null && map.get(keyStroke) != null)
            {
                return;
            }
            // For the editor lookup the stroke comes from the event itself, a typed stroke, which
            // is how editor input maps bind typed keys.
            keyStroke = KeyStroke.getKeyStrokeForEvent(e);
            // a typed carriage return is not passed on to the editor
            if (e.getKeyChar() == '\r')
                return;

            // Keys go on only to an open edit whose component is a JComponent, since only those
            // have input and action maps.
            Component editorComp = table.getEditorComponent();
            if (!table.isEditing() || editorComp == null || !(editorComp instanceof JComponent))
            {
                return;
            }

            JComponent component = (JComponent) editorComp;
            map = component.getInputMap(JComponent.WHEN_FOCUSED);
            // The editor's focused map is tried first, then its ancestor map.
            Object binding = (map != null) ? map.get(keyStroke) : null;
            if (binding == null)
            {
                map = component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
                binding = (map != null) ? map.get(keyStroke) : null;
            }
            if (binding != null)
            {
                ActionMap am = component.getActionMap();
                Action action = (am != null) ? am.get(binding) : null;

                // The event is consumed only if notifyAction reports the action ran, so unhandled
                // keys keep going.
                if (action != null
                    && SwingUtilities.notifyAction(action, keyStroke, e, component, e
                        .getModifiers()))
                {
                    e.consume();
                }
            }
        }

        /*
         * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
         */
        public void focusGained(FocusEvent e) 
        {
            // Focus changes how the lead cell is painted, so only that cell is repainted.
            repaintLeadCell(getGrid(e));
        }

        /*
         * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
         */
        public void focusLost(FocusEvent e) 
        {
            repaintLeadCell(getGrid(e));
        }

        private Grid getGrid(EventObject e)
        {
            // The source is the view that got or lost focus, and its parent Grid holds the lead
            // cell.
            return ((GridTableView) e.getSource()).getParentGrid();
        }

        /**
         * repaint the current lead cell.
         * @param grid
         */
        private void repaintLeadCell(Grid grid) 
        {
            // Row and column are grid indices and the rectangle is in grid coordinates, so the
            // repaint is asked of the Grid, not the view; -1 means there is no lead cell.
            int row = grid.getCurrentCellRow();
            int col = grid.getCurrentCellCol();
            if (row >= 0 && col >= 0)
            {
                Rectangle dirtyRect = grid.getCellRect(row, col, true);
                grid.repaint(dirtyRect);       
            }
        }
    }

	/**
     * Attempt to transfer focus to the passed in Component. This is similar to {@link Component#requestFocus()} except that if the Component is a
     * "composite" Component (ie. consists of several Components) the request can be forwarded to one of its children.
     * 
     * @return the Component that was given focus or null
     */
    public static Component compositeRequestFocus(Component component) 
    {
        // For a focus cycle root the policy's default component gets focus. Otherwise the
        // component after this container in its cycle root is taken, but only if it lies inside
        // the container. If neither applies, the component itself gets focus when focusable;
        // otherwise null is returned.
        if (component instanceof Container) 
        {
            Container container = (Container) component;
            if (container.isFocusCycleRoot()) 
            {
                FocusTraversalPolicy policy = container.getFocusTraversalPolicy();
                Component defaultComponent = policy.getDefaultComponent(container);
                if (defaultComponent != null) 
                {
                    defaultComponent.requestFocus();
                    return defaultComponent;
                }
            }

            // The component after the container in traversal order is often its first focusable
            // child.
            Container cycleRootAncestor = container.getFocusCycleRootAncestor();
            if (cycleRootAncestor != null) 
            {
                FocusTraversalPolicy ancestorPolicy = cycleRootAncestor.getFocusTraversalPolicy();
                Component nextComponent = ancestorPolicy.getComponentAfter(cycleRootAncestor, container);
                if (nextComponent != null && SwingUtilities.isDescendingFrom(nextComponent, container)) 
                {
                    nextComponent.requestFocus();
                    return nextComponent;
                }
            }
        }

        // Used when the container has no suitable child, or when the component is not a container
        // at all.
        if (component.isFocusable()) 
        {
            component.requestFocus();
            return component;
        }

        return null;
    }
}
