/*
 * Paints a JTree through two synth styles, one for the Tree region and one for its TreeCell
 * subregion; updateStyle refreshes both on install and on style-relevant property changes.
 * update() prepares the graphics, has the painter fill the tree background, and then paints the
 * rows, while paint() paints only the rows. Rows are walked from the visible path nearest the
 * clip's top until one reaches the clip's bottom. Each row gets the cell style's background and
 * border across the clip's width, then its renderer, then an expand control where the basic UI
 * asks for one. The shared cell context is raised to SELECTED or FOCUSED for a single row and
 * reset afterwards.
 */
package com.sap.plaf.synth;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * The synth delegate of the Tree region: the region's style sets the colors, font, border and
 * opacity, and its painter paints background and border before the basic TreeUI content.
 */
public class SynthTreeUI extends BasicTreeUI implements PropertyChangeListener, SynthUI
{
    /**
     * Set by updateStyle and cleared by uninstallDefaults; getContext(JComponent, int) fetches a
     * style again when this is null.
     */
    protected SynthStyle style;
    /** The style of the TreeCell subregion. */
    protected SynthStyle cellStyle;

    public static ComponentUI createUI(JComponent c)
    {
        return new SynthTreeUI();
    }

    /**
     * The region this delegate paints.
     */
    protected Region getRegion()
    {
        return Region.TREE;
    }

    @Override
    protected void installDefaults()
    {
        super.installDefaults();
        // The style lookup runs only after the basic defaults are installed.
        updateStyle(tree);
    }

    @Override
    protected void uninstallDefaults()
    {
        // The context must be taken while style is still set, because uninstallDefaults needs it.
        SynthContext context = getContext(tree, SynthConstants.ENABLED);
        style.uninstallDefaults(context);
        context.dispose();
        style = null;
        super.uninstallDefaults();
    }

    @Override
    protected void installListeners()
    {
        super.installListeners();
        tree.addPropertyChangeListener(this);
    }

    @Override
    protected void uninstallListeners()
    {
        super.uninstallListeners();
        tree.removePropertyChangeListener(this);
    }

    /**
     * Looks up the component's style again and installs it when it changed.
     */
    protected void updateStyle(JTree c)
    {
        SynthContext context = getContext(c, SynthConstants.ENABLED);
        style = SynthLookAndFeel.updateStyle(context, this);
        context.dispose();

        // The cell lookup goes through getContext, which passes the cached cellStyle, so
        // SynthLookAndFeel.updateStyle compares the old cell style with the new one.
        context = getContext(c, Region.TREE_CELL, SynthConstants.ENABLED);
        cellStyle = SynthLookAndFeel.updateStyle(context, this);
        context.dispose();
    }

    @Override
    public SynthContext getContext(JComponent c)
    {
        return getContext(c, getComponentState(c));
    }

    protected SynthContext getContext(JComponent c, int state)
    {
        if (style == null) {
            style = SynthLookAndFeel.getStyle(c, getRegion());
        }
        return SynthContext.getContext(c, getRegion(), style, state);
    }

    protected SynthContext getContext(JComponent c, Region region)
    {
        // For TreeCell this state is always ENABLED, whatever the tree's own state is.
        return getContext(c, region, getComponentState(c, region));
    }

    protected SynthContext getContext(JComponent c, Region region, int state)
    {
        // The tree's own region uses the lazily fetched main style.
        if (region == getRegion()) {
            return getContext(c, state);
        }
        if (region == Region.TREE_CELL && cellStyle != null) {
            return SynthContext.getContext(c, region, cellStyle, state);
        }
        // Other regions, or TreeCell before cellStyle is set, get a fresh style lookup on each
        // call.
        return SynthContext.getContext(c, region, SynthLookAndFeel.getStyle(c, region), state);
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
        context.getPainter().paintTreeBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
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
        // Without a clip, the whole tree is painted.
        Rectangle paintBounds = g.getClipBounds();
        if (paintBounds == null) {
            paintBounds = new Rectangle(0, 0, tree.getWidth(), tree.getHeight());
        }
        Insets insets = tree.getInsets();
        TreePath initialPath = getClosestPathForLocation(tree, 0, paintBounds.y);
        // Painting stops when there is no row near the clip top or no layout state.
        if (initialPath == null || treeState == null) {
            return;
        }
        Enumeration<?> paintingEnumerator = treeState.getVisiblePathsFrom(initialPath);
        // row counts alongside the enumeration, starting at the first path's row.
        int row = treeState.getRowForPath(initialPath);
        int endY = paintBounds.y + paintBounds.height;
        TreeCellRenderer renderer = currentCellRenderer;
        // dtcr is non-null only for a DefaultTreeCellRenderer, whose focus border color paintRow
        // may set.
        DefaultTreeCellRenderer dtcr = (renderer instanceof DefaultTreeCellRenderer)
            ? (DefaultTreeCellRenderer) renderer : null;
        // One cell context serves every row and is disposed after the loop.
        SynthContext cellContext = getContext(tree, Region.TREE_CELL);
        Rectangle boundsBuffer = new Rectangle();

        if (paintingEnumerator != null && renderer != null) {
            boolean done = false;
            while (!done && paintingEnumerator.hasMoreElements()) {
                TreePath path = (TreePath) paintingEnumerator.nextElement();
                // boundsBuffer is reused for every row, so paintRow receives a copy while bounds
                // stays in use for the expand control.
                Rectangle bounds = treeState.getBounds(path, boundsBuffer);
                if (path == null || bounds == null) {
                    break;
                }
                // The layout state's bounds exclude the tree's insets, so they are added here.
                bounds.x += insets.left;
                bounds.y += insets.top;
                boolean isLeaf = treeModel.isLeaf(path.getLastPathComponent());
                // Leaves are never treated as expanded.
                boolean isExpanded = !isLeaf && treeState.getExpandedState(path);
                boolean hasBeenExpanded = !isLeaf && tree.hasBeenExpanded(path);
                // The row rectangle spans the clip's width, so the cell background covers the
                // whole visible row and not only the label.
                Rectangle rowBounds = new Rectangle(paintBounds.x, bounds.y, paintBounds.width, bounds.height);
                paintRow(renderer, dtcr, context, cellContext, g, paintBounds, insets, new Rectangle(bounds),
                    rowBounds, path, row, isExpanded, hasBeenExpanded, isLeaf);
                if (shouldPaintExpandControl(path, row, isExpanded, hasBeenExpanded, isLeaf)) {
                    paintExpandControl(g, paintBounds, insets, bounds, path, row, isExpanded, hasBeenExpanded,
                        isLeaf);
                }
                // The loop ends after the first row that reaches the clip bottom. For example,
                // with clip y=100 and height 50, endY is 150, and a row at y=144 with height 18
                // ends at 162, so it is the last one painted.
                if ((bounds.y + bounds.height) >= endY) {
                    done = true;
                }
                row++;
            }
        }
        cellContext.dispose();
        rendererPane.removeAll();
    }

    /**
     * Paints one row: the TreeCell subregion's background and border over the row, then the
     * renderer within bounds, unless the row is being edited.
     */
    protected void paintRow(TreeCellRenderer renderer, DefaultTreeCellRenderer dtcr, SynthContext treeContext,
                            SynthContext cellContext, Graphics g, Rectangle clipBounds, Insets insets,
                            Rectangle bounds, Rectangle rowBounds, TreePath path, int row, boolean isExpanded,
                            boolean hasBeenExpanded, boolean isLeaf)
    {
        boolean selected = tree.isRowSelected(row);
        int leadIndex = tree.getLeadSelectionRow();
        boolean hasFocus = (leadIndex == row) && tree.hasFocus();
        // The state starts from the cell context's state, which getContext(tree, TREE_CELL) set to
        // ENABLED.
        int state = cellContext.getComponentState();
        if (selected) {
            state |= SynthConstants.SELECTED;
        }
        if (hasFocus) {
            state |= SynthConstants.FOCUSED;
        }
        cellContext.setComponentState(state);
        // The color is replaced only while it is a UIResource, so a color that was set directly on
        // the renderer is kept.
        if (dtcr != null && dtcr.getBorderSelectionColor() instanceof javax.swing.plaf.UIResource) {
            dtcr.setBorderSelectionColor(style.getColor(cellContext, ColorType.FOCUS));
        }
        // The background and border use rowBounds, while the renderer below uses the narrower cell
        // bounds.
        SynthLookAndFeel.updateSubregion(cellContext, g, rowBounds);
        cellContext.getPainter().paintTreeCellBackground(cellContext, g, rowBounds.x, rowBounds.y, rowBounds.width,
            rowBounds.height);
        cellContext.getPainter().paintTreeCellBorder(cellContext, g, rowBounds.x, rowBounds.y, rowBounds.width,
            rowBounds.height);
        // Resetting to ENABLED keeps SELECTED and FOCUSED from carrying over to the next row.
        cellContext.setComponentState(getComponentState(tree, Region.TREE_CELL));
        // The row being edited keeps its background and border, but its renderer is not painted.
        if (editingComponent != null && editingRow == row) {
            return;
        }
        Component component = renderer.getTreeCellRendererComponent(tree, path.getLastPathComponent(), selected,
            isExpanded, isLeaf, row, hasFocus);
        rendererPane.paintComponent(g, component, tree, bounds.x, bounds.y, bounds.width, bounds.height, true);
    }

    /**
     * The state of the region; the cells start from ENABLED, the rows add their selection.
     */
    protected int getComponentState(JComponent c, Region region)
    {
        // Cells start from ENABLED alone; paintRow adds SELECTED and FOCUSED per row.
        if (region == Region.TREE_CELL) {
            return SynthConstants.ENABLED;
        }
        return getComponentState(c);
    }

    @Override
    public void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        context.getPainter().paintTreeBorder(context, g, x, y, w, h);
    }

    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        // Only properties that SynthLookAndFeel.shouldUpdateStyle selects refresh the two styles.
        if (SynthLookAndFeel.shouldUpdateStyle(e)) {
            updateStyle((JTree) e.getSource());
        }
    }

}
