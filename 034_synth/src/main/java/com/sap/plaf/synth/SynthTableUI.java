/*
 * Paints a JTable through a synth style. installDefaults looks the style up, the table's
 * style-relevant property changes repeat that lookup, and uninstallDefaults hands the style back
 * and clears it. update() lets SynthLookAndFeel.update prepare the graphics, has the style's
 * painter fill the background, then paints the content; paint() paints only the content. Content
 * painting maps the clip's corners to a range of rows and columns, paints those cells, and then
 * draws grid lines over them. A column being dragged in the header is skipped in the cell pass and
 * painted afterwards, shifted by its drag distance.
 */
package com.sap.plaf.synth;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The synth delegate of the Table region: the region's style sets the colors, font, border and
 * opacity, and its painter paints background and border before the basic TableUI content.
 */
public class SynthTableUI extends BasicTableUI implements PropertyChangeListener, SynthUI
{
    /**
     * Set by updateStyle and cleared by uninstallDefaults; getContext(JComponent, int) fetches a
     * style again when this is null.
     */
    protected SynthStyle style;

    public static ComponentUI createUI(JComponent c)
    {
        return new SynthTableUI();
    }

    /**
     * The region this delegate paints.
     */
    protected Region getRegion()
    {
        return Region.TABLE;
    }

    @Override
    protected void installDefaults()
    {
        super.installDefaults();
        // The style lookup runs only after the basic defaults are installed.
        updateStyle(table);
    }

    @Override
    protected void uninstallDefaults()
    {
        // The context must be taken while style is still set, because uninstallDefaults needs it;
        // clearing style first would make getContext fetch a fresh style instead.
        SynthContext context = getContext(table, SynthConstants.ENABLED);
        style.uninstallDefaults(context);
        context.dispose();
        style = null;
        super.uninstallDefaults();
    }

    @Override
    protected void installListeners()
    {
        super.installListeners();
        table.addPropertyChangeListener(this);
    }

    @Override
    protected void uninstallListeners()
    {
        super.uninstallListeners();
        table.removePropertyChangeListener(this);
    }

    /**
     * Looks up the component's style again and installs it when it changed.
     */
    protected void updateStyle(JComponent c)
    {
        // The current style, which is null on first install, goes in as the previous one, so
        // SynthLookAndFeel.updateStyle can compare it with the new lookup. This bypasses
        // getContext, so no lazy fetch happens here.
        SynthContext context = SynthContext.getContext(c, getRegion(), style, SynthConstants.ENABLED);
        style = SynthLookAndFeel.updateStyle(context, this);
        context.dispose();
    }

    @Override
    public SynthContext getContext(JComponent c)
    {
        return getContext(c, getComponentState(c));
    }

    protected SynthContext getContext(JComponent c, int state)
    {
        // Covers calls made while no style is installed, such as before installDefaults or after
        // uninstallDefaults.
        if (style == null) {
            style = SynthLookAndFeel.getStyle(c, getRegion());
        }
        return SynthContext.getContext(c, getRegion(), style, state);
    }

    /**
     * The state of the component, combined of the SynthConstants states.
     */
    protected int getComponentState(JComponent c)
    {
        return SynthLookAndFeel.getComponentState(c);
    }

    @Override
    public void update(Graphics g, JComponent c)
    {
        // Every context obtained here is disposed once painting ends, and paint() follows the same
        // pattern.
        SynthContext context = getContext(c);
        SynthLookAndFeel.update(context, g);
        paintBackground(context, g, c);
        paint(context, g);
        context.dispose();
    }

    /**
     * Paints the region's background with the style's painter.
     */
    protected void paintBackground(SynthContext context, Graphics g, JComponent c)
    {
        context.getPainter().paintTableBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
    }

    @Override
    public void paint(Graphics g, JComponent c)
    {
        SynthContext context = getContext(c);
        paint(context, g);
        context.dispose();
    }

    /**
     * Paints the content of the component.
     */
    protected void paint(SynthContext context, Graphics g)
    {
        Rectangle clip = g.getClipBounds();
        Rectangle bounds = table.getBounds();
        // The clip is in the table's own coordinates, so the bounds are moved to the origin before
        // the intersection test.
        bounds.x = bounds.y = 0;
        // Nothing is painted for a table with no rows or no columns, or when the clip lies outside
        // the table.
        if (table.getRowCount() <= 0 || table.getColumnCount() <= 0 || !bounds.intersects(clip)) {
            return;
        }
        boolean ltr = table.getComponentOrientation().isLeftToRight();
        Point upperLeft = clip.getLocation();
        Point lowerRight = new Point(clip.x + clip.width - 1, clip.y + clip.height - 1);

        // rowAtPoint gives -1 for a point beyond the rows. For example, a clip reaching below the
        // last of 10 rows gives rMax -1, which becomes 9.
        int rMin = table.rowAtPoint(upperLeft);
        int rMax = table.rowAtPoint(lowerRight);
        if (rMin == -1) {
            rMin = 0;
        }
        if (rMax == -1) {
            rMax = table.getRowCount() - 1;
        }
        // In right-to-left order column 0 is at the right, so the lower-right corner gives the
        // smallest column index.
        int cMin = table.columnAtPoint(ltr ? upperLeft : lowerRight);
        int cMax = table.columnAtPoint(ltr ? lowerRight : upperLeft);
        if (cMin == -1) {
            cMin = 0;
        }
        if (cMax == -1) {
            cMax = table.getColumnCount() - 1;
        }
        // Cells come first so that the grid lines are drawn over their content.
        paintCells(context, g, rMin, rMax, cMin, cMax);
        paintGrid(context, g, rMin, rMax, cMin, cMax);
    }

    /**
     * Paints the grid lines of the rows and columns in the range, in the table's grid color.
     */
    protected void paintGrid(SynthContext context, Graphics g, int rMin, int rMax, int cMin, int cMax)
    {
        g.setColor(table.getGridColor());
        // Passing true includes the margins, so the union spans the full damaged block of cells.
        Rectangle minCell = table.getCellRect(rMin, cMin, true);
        Rectangle maxCell = table.getCellRect(rMax, cMax, true);
        Rectangle damagedArea = minCell.union(maxCell);
        SynthGraphicsUtils synthG = context.getStyle().getGraphicsUtils(context);

        if (table.getShowHorizontalLines()) {
            // This is the right edge of the damaged area as an x coordinate, not a width.
            int tableWidth = damagedArea.x + damagedArea.width;
            int y = damagedArea.y;
            for (int row = rMin; row <= rMax; row++) {
                // y adds up row heights from the top of the first row, and each line sits on that
                // row's last pixel. For example, rows of height 16 starting at y=32 get lines at
                // 47 and 63.
                y += table.getRowHeight(row);
                synthG.drawLine(context, "Table.grid", g, damagedArea.x, y - 1, tableWidth - 1, y - 1);
            }
        }
        if (table.getShowVerticalLines()) {
            TableColumnModel cm = table.getColumnModel();
            int tableHeight = damagedArea.y + damagedArea.height;
            int x;
            if (table.getComponentOrientation().isLeftToRight()) {
                x = damagedArea.x;
                for (int column = cMin; column <= cMax; column++) {
                    x += cm.getColumn(column).getWidth();
                    // Vertical lines run from y=0 to the bottom of the damaged area, not from its
                    // top.
                    synthG.drawLine(context, "Table.grid", g, x - 1, 0, x - 1, tableHeight - 1);
                }
            }
            else {
                // In right-to-left order the leftmost damaged column is cMax, so the walk goes
                // from cMax down to cMin while x moves right.
                x = damagedArea.x;
                for (int column = cMax; column >= cMin; column--) {
                    x += cm.getColumn(column).getWidth();
                    synthG.drawLine(context, "Table.grid", g, x - 1, 0, x - 1, tableHeight - 1);
                }
            }
        }
    }

    /**
     * Paints the cells of the range; a dragged column is painted last, over its neighbours.
     */
    protected void paintCells(SynthContext context, Graphics g, int rMin, int rMax, int cMin, int cMax)
    {
        JTableHeader header = table.getTableHeader();
        // The header may be null, and then no column counts as dragged.
        TableColumn draggedColumn = (header == null) ? null : header.getDraggedColumn();
        TableColumnModel cm = table.getColumnModel();
        int columnMargin = cm.getColumnMargin();
        for (int row = rMin; row <= rMax; row++) {
            for (int column = cMin; column <= cMax; column++) {
                TableColumn aColumn = cm.getColumn(column);
                // Skipping the dragged column here lets paintDraggedArea paint it last, over its
                // neighbours.
                if (aColumn != draggedColumn) {
                    // Passing false excludes the margins, so renderers leave the gaps where the
                    // grid lines fall.
                    Rectangle cellRect = table.getCellRect(row, column, false);
                    paintCell(context, g, cellRect, row, column);
                }
            }
        }
        if (draggedColumn != null) {
            paintDraggedArea(context, g, rMin, rMax, draggedColumn, header.getDraggedDistance());
        }
        // Drops the renderer components that rendererPane received while painting.
        rendererPane.removeAll();
    }

    /**
     * Paints the dragged column moved by <code>distance</code>, with the table's background
     * beneath it.
     */
    protected void paintDraggedArea(SynthContext context, Graphics g, int rMin, int rMax, TableColumn draggedColumn,
                                    int distance)
    {
        // Returns -1 when the column is no longer in the model, and then nothing is painted.
        int draggedColumnIndex = viewIndexForColumn(draggedColumn);
        if (draggedColumnIndex < 0) {
            return;
        }
        Rectangle minCell = table.getCellRect(rMin, draggedColumnIndex, true);
        Rectangle maxCell = table.getCellRect(rMax, draggedColumnIndex, true);
        Rectangle vacatedColumnRect = minCell.union(maxCell);

        // First the column's original place is filled with the parent's background.
        g.setColor(table.getParent().getBackground());
        g.fillRect(vacatedColumnRect.x, vacatedColumnRect.y, vacatedColumnRect.width, vacatedColumnRect.height);

        // The same rectangle is then moved by the drag distance and filled with the style's
        // background. For example, a distance of -30 moves it 30 pixels left.
        vacatedColumnRect.x += distance;
        g.setColor(context.getStyle().getColor(context, ColorType.BACKGROUND));
        g.fillRect(vacatedColumnRect.x, vacatedColumnRect.y, vacatedColumnRect.width, vacatedColumnRect.height);

        // Each cell of the dragged column is redrawn at the shifted x position.
        for (int row = rMin; row <= rMax; row++) {
            Rectangle r = table.getCellRect(row, draggedColumnIndex, false);
            r.x += distance;
            paintCell(context, g, r, row, draggedColumnIndex);
        }
    }

    /**
     * Paints one cell with its renderer, or leaves the editor being used there.
     */
    protected void paintCell(SynthContext context, Graphics g, Rectangle cellRect, int row, int column)
    {
        // The editor component is a child of the table and paints itself, so the cell being edited
        // only resizes and validates it rather than painting a renderer there.
        if (table.isEditing() && table.getEditingRow() == row && table.getEditingColumn() == column) {
            Component component = table.getEditorComponent();
            component.setBounds(cellRect);
            component.validate();
        }
        else {
            TableCellRenderer renderer = table.getCellRenderer(row, column);
            Component component = table.prepareRenderer(renderer, row, column);
            rendererPane.paintComponent(g, component, table, cellRect.x, cellRect.y, cellRect.width,
                cellRect.height, true);
        }
    }

    private int viewIndexForColumn(TableColumn aColumn)
    {
        TableColumnModel cm = table.getColumnModel();
        // Matches by identity and returns the view index, or -1 when the column is absent.
        for (int column = 0; column < cm.getColumnCount(); column++) {
            if (cm.getColumn(column) == aColumn) {
                return column;
            }
        }
        return -1;
    }

    @Override
    public void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        context.getPainter().paintTableBorder(context, g, x, y, w, h);
    }

    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        // Only properties that SynthLookAndFeel.shouldUpdateStyle selects trigger a new style
        // lookup.
        if (SynthLookAndFeel.shouldUpdateStyle(e)) {
            updateStyle((JComponent) e.getSource());
        }
    }

}
