/*
 * Stacks the visible children of a container from top to bottom, each stretched to the container's
 * inner width. Each child's height is its preferred height, minus 2 for a SapTBCLButton, raised to
 * at least the preferred height of a reference button. The three size methods add up heights and
 * gaps, take the widest child, add the insets and apply a 10×10 floor. layoutContainer repeats the
 * height sum so that it can push the stack down when the container is bottom-aligned. Add, remove
 * and invalidate keep no state.
 */
package com.sap.components.controls.toolBar;

import com.sap.components.controls.toolBar.buttons.SapTBCLButton;
import com.sap.components.util.IconUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

import javax.swing.AbstractButton;

/**
 * The Class handels the vertical layout of a ToolBarInt
 */
public class VerticalLayout implements LayoutManager2
{

    /**
     * defines the vgap
     */
    private int mVgap = 2;

    /**
     * @see java.awt.LayoutManager#preferredLayoutSize
     */
    public Dimension preferredLayoutSize(Container parent)
    {
        // The reference height is rebuilt from a new button on every call, so it follows the
        // current icon and look and feel.
        Dimension dimMin = getPreferredMinSize();

        Insets ins = parent.getInsets();
        Dimension dim = new Dimension();
        Component[] comps = parent.getComponents();
        for (int i = 0; i < comps.length; i++)
        {
            if (comps[i].isVisible())
            {
                Dimension dimComp = getCompPreferredSize(comps[i]);
                // With a reference height of 22, a SapTBCLButton preferring 24 counts as 22 and
                // one preferring 20 also counts as 22.
                dimComp.height = Math.max(dimComp.height, dimMin.height);
                dim.width = Math.max(dim.width, dimComp.width);
                dim.height += dimComp.height;
                // The gap is added after every visible child, including the last one; the index
                // refers to the full child array, so hidden children still count as neighbours.
                dim.height += getVGap(comps, i);
            }
        }
        dim.width += ins.left + ins.right;
        dim.height += ins.top + ins.bottom;
        // Floors of 10 keep an empty toolbar from shrinking to zero size.
        dim.width = Math.max(dim.width, 10);
        dim.height = Math.max(dim.height, 10);
        return dim;
    }
    
    /**
     * @see java.awt.LayoutManager#minimumLayoutSize
     */
    public Dimension minimumLayoutSize(Container parent)
    {
        Insets ins = parent.getInsets();
        Dimension dim = new Dimension();
        Component[] comps = parent.getComponents();
        for (int i = 0; i < comps.length; i++)
        {
            if (comps[i].isVisible())
            {
                // The minimum uses plain getMinimumSize, without the minus 2 or the
                // reference-height floor used for the preferred size.
                Dimension dimComp = comps[i].getMinimumSize();
                dim.width = Math.max(dim.width, dimComp.width);
                dim.height += dimComp.height;
                dim.height += getVGap(comps, i);
            }
        }
        dim.width += ins.left + ins.right;
        dim.height += ins.top + ins.bottom;
        dim.width = Math.max(dim.width, 10);
        dim.height = Math.max(dim.height, 10);
        return dim;
    }

    /**
     * @see java.awt.LayoutManager2#maximumLayoutSize
     */
    public Dimension maximumLayoutSize(Container parent)
    {
        Insets ins = parent.getInsets();
        Dimension dim = new Dimension();
        Component[] comps = parent.getComponents();
        for (int i = 0; i < comps.length; i++)
        {
            if (comps[i].isVisible())
            {
                Dimension dimComp = comps[i].getMaximumSize();
                dim.width = Math.max(dim.width, dimComp.width);
                dim.height += dimComp.height;
                dim.height += getVGap(comps, i);
            }
        }
        dim.width += ins.left + ins.right;
        dim.height += ins.top + ins.bottom;
        dim.width = Math.max(dim.width, 10);
        dim.height = Math.max(dim.height, 10);
        return dim;
    }

    /**
     * @see java.awt.LayoutManager#layoutContainer
     */
    public void layoutContainer(Container parent)
    {
        synchronized (parent.getTreeLock())
        {
            Dimension dimMin = getPreferredMinSize();

            Dimension size = parent.getSize();
            Insets ins = parent.getInsets();
            // Every child gets this full inner width, whatever its own preferred width is.
            int width = size.width - ins.left - ins.right;
            int heightParent = size.height - ins.top - ins.bottom;
            int x = ins.left;
            int y = ins.top;

            // Calculate total height; needed for aligning the content
            // at the bottom
            int height = 0;
            Component[] comps = parent.getComponents();
            for (int i = 0; i < comps.length; i++)
            {
                if (comps[i].isVisible())
                {
                    Dimension dimComp = getCompPreferredSize(comps[i]);
                    dimComp.height = Math.max(dimComp.height, dimMin.height);
                    height += dimComp.height + getVGap(comps, i);
                }
            }
            // Capped at the inner height, so the bottom offset below can never be negative.
            height = Math.min(height, heightParent);
            // Content is pushed down only when the toolbar's Y alignment is bottom; the offset
            // uses the inner height, insets excluded.
            if (parent.getAlignmentY() == Component.BOTTOM_ALIGNMENT && heightParent - height > 0)
            {
                // With an inner height of 200 and content of 150, the first child starts 50 pixels
                // below the top inset.
                y += heightParent - height;
            }

            for (int i = 0; i < comps.length; i++)
            {
                if (comps[i].isVisible())
                {
                    Dimension dimComp = getCompPreferredSize(comps[i]);
                    dimComp.height = Math.max(dimComp.height, dimMin.height);
                    int heightComp = dimComp.height;
                    // Heights are not shrunk to fit, so children past the inner bottom are still
                    // placed below it.
                    comps[i].setBounds(x, y, width, heightComp);
                    y += heightComp + getVGap(comps, i);
                }
            }
        }
    }

    /**
     * Return vgap or 0 if between two radio buttons 
     * @param comps components
     * @param i index
     * @return vgap or 0 if between two radio buttons 
     */
    private int getVGap(Component[] comps, int i)
    {
        int gap = mVgap;
        // The first and last array positions always keep the full gap. For grouped buttons at
        // indices 0, 1 and 2 of three, index 1 gets 0 and the others get mVgap.
        if (i > 0 && i < comps.length - 1)
        {
            if (comps[i] instanceof AbstractButton)
            {
                AbstractButton but = (AbstractButton)comps[i];
                // Any AbstractButton whose model belongs to a ButtonGroup qualifies, not only
                // radio buttons.
                if (but.getModel().getGroup() != null)
                {
                    gap = 0;
                }
            }
        }
        return gap;
    }
    
    /**
     * @see java.awt.LayoutManager2#getLayoutAlignmentX
     */
    public float getLayoutAlignmentX(Container target)
    {
        // Fixed alignments that do not depend on the target container.
        return Component.LEFT_ALIGNMENT;
    }

    /**
     * @see java.awt.LayoutManager2#getLayoutAlignmentY
     */
    public float getLayoutAlignmentY(Container target)
    {
        return Component.TOP_ALIGNMENT;
    }

    /**
     * @see java.awt.LayoutManager2#invalidateLayout
     */
    public void invalidateLayout(Container target)
    {
    }

    /**
     * @see java.awt.LayoutManager#addLayoutComponent
     */
    public void addLayoutComponent(String name, Component comp)
    {
    }

    /**
     * @see java.awt.LayoutManager2#addLayoutComponent
     */
    public void addLayoutComponent(Component comp, Object constraints)
    {
    }

    /**
     * @see java.awt.LayoutManager#removeLayoutComponent
     */
    public void removeLayoutComponent(Component comp)
    {
    }

    /**
     * return a modified preferred size with height of -2 for SapTBCLButtons 
     * @param comp component
     * @return preferred size of comp
     */
    private Dimension getCompPreferredSize(Component comp)
    {
        Dimension dim = comp.getPreferredSize();
        if (comp instanceof SapTBCLButton)
        {
            // Takes 2 pixels off the copy returned by getPreferredSize before the reference floor
            // is applied.
            dim.height -= 2; 
        }
        return dim;
    }

    /**
     * Returns the minimum preferred size a <code>dimComp</code> can have
     * @return the minimum preferred size a <code>Components</code> can have
     */
    private Dimension getPreferredMinSize()
    {
        // TODO: Find better solution later
        SapTBCLButton b = new SapTBCLButton();
        b.setText("");
        // The icon string and the icon come from the same code, so the reference size matches a
        // button that shows only that icon and no text.
        b.setIconString("@0P@");
        b.setIcon(IconUtil.getIcon(null, "@0P@"));

        return b.getPreferredSize();
    }

}
