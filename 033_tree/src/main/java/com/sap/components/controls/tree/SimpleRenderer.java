/*
 * Renders each tree row as the hierarchy label alone, taking its text from the node's entry when
 * there is one. Hit testing gives a node selection with both positions -1 when x lies right of the
 * path's left edge, and an empty selection otherwise. Under the Metal look and feel with no cell
 * colour set, the tree's background is reported. Painting fills a background only for styled,
 * unselected nodes or for a drag target.
 */
package com.sap.components.controls.tree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

/**
 * SimpleRenderer is a very simple (and default) <CODE>TreeCellRenderer</CODE> for the <CODE>SapTree</CODE>.
 * With this renderer only the hierarchy is renderered.
 *
 */
public class SimpleRenderer extends CellRenderer {

    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/SimpleRenderer.java#3 $";

    public SimpleRenderer(SapTree tree) {
        super();
        // Not opaque, so the only background filled is the one paintComponent draws for the cases
        // it checks.
        setOpaque(false);
        setFont(getPropFont());
        // The tree is stored before initUI runs.
        mSapTree = tree;
        iconFlag = tree.getIconFlag();
        initUI();
    }
    
    void initUI() {
        super.initUI();
        initUI_2();
    }

    /** @see com.sap.components.controls.tree.Renderer#getSelectionInfo(TreePath, int) */
    public SelectionInfo getSelectionInfo(TreePath path, int x) {
        // A row that is not laid out has null bounds and yields an empty selection.
        Rectangle rect = ((BasicTreeUI) mSapTree.getJTree().getUI()).getPathBounds(mSapTree.getJTree(), path);
        if (rect != null && x >  rect.getX()) {
            return getInfoForPos(path, x);
        } else {
            return new SelectionInfo(null, -1, -1);
        }
    }

    public SelectionInfo getInfoForPos(TreePath path, int x) {
        return new SelectionInfo(path, -1, -1);
    }

    /** @see java.awt.Component#getPreferredSize() */
    public Dimension getPreferredSize() {

        Dimension d = super.getPreferredSize();

        return new Dimension(d.width, Math.max(d.height, minimumHeight));
    }

    /** @see com.sap.components.controls.tree.CellRenderer#getWidth(java.lang.Object[], int[]) */
    protected int getWidth(Object[] itemObjects, int[] subItemWidth) {
        // Everything is one part, so the preferred width is also written to slot 0 of subItemWidth
        // when an array is given.
        int width = getPreferredSize().width;
        if(subItemWidth != null) {
            subItemWidth[0] = width;
        }
        return width;
    }


    /** @see javax.swing.JComponent#getBackground() */
    public Color getBackground() {
        String lafId = UIManager.getLookAndFeel().getID();
        if ("Metal".equals(lafId) && backColor == null) {
            if(mSapTree != null) {
                return mSapTree.getBackground();
            } else {
                return super.getBackground();
            }
        }
        return backColor;
    }

    /* (non-Javadoc)
     * @see com.sap.components.controls.tree.CellRenderer#getBackgroundNonSelectionColor()
     */
    public Color getBackgroundNonSelectionColor() {
        return getBackground();
    }

    public Component getTreeCellRendererComponent(JTree jTree,
                                                  Object theItem,
                                                  boolean isSelected,
                                                  boolean isExpanded,
                                                  boolean isLeaf,
                                                  int row,
                                                  boolean hasFocus) {


        super.getTreeCellRendererComponent(
            jTree, theItem, isSelected, isExpanded, isLeaf, row, hasFocus);
        // Nodes without an entry keep the text from the superclass call.
        if(mNode.getEntry() != null) {
            setText(mNode.getEntry().getItemText());
        }
        return this;
    }

    /**
     * Paints the value.  The background is filled based on selected.
     */
    protected void paintComponent(Graphics g)
    {
        getCellRendererColors();
        nodeHeight = getHeight();
        // Read as (unselected and nodeStyle not -1 or 0) or drag focus, and only when a cell
        // colour exists. A drag target also gets an outline in the text selection colour.
        if(backColor != null && (!selected && nodeStyle != -1 && nodeStyle != 0 || hasDragFocus) ) {
            g.setColor(backColor);
            g.fillRect(0, 0, getWidth(), getHeight());
            if(hasDragFocus) {
                g.setColor(textSelectionColor);
                g.drawRect(0, 0, getWidth(), getHeight());
            }
        }
        // The superclass paints after the fill, so the label text appears on top of it.
        super.paintComponent(g);
    }    
}
