/*
 * Sizes and places a container's visible children in a single row. layoutSize sums their widths,
 * takes the tallest height and adds gaps and insets, while layoutContainer walks the children in
 * component order from the leading inner edge. No per-component state is kept, so the add, remove
 * and invalidate hooks do nothing and each call reads the children afresh.
 */
package com.sap.plaf.synth;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * Lays the visible components of a container out in one row, in the container's component
 * orientation, each at its preferred width and vertically centred, with a gap between
 * neighbours.
 */
public class GapLayout implements LayoutManager2
{
    /** Gap between neighbouring components in pixels. */
    private int mHgap = 2;

    /**
     * Example: visible children 30 and 40 wide, a gap of 2 and insets of 1 on each side give
     * 30+40+2+1+1 = 74 wide; invisible children add neither width nor a gap.
     */
    private Dimension layoutSize(Container parent, boolean preferred)
    {
        Insets ins = parent.getInsets();
        Dimension dim = new Dimension();
        int visible = 0;
        for (Component comp : parent.getComponents()) {
            if (comp.isVisible()) {
                Dimension d = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
                dim.width += d.width;
                dim.height = Math.max(dim.height, d.height);
                visible++;
            }
        }
        if (visible > 1) {
            dim.width += (visible - 1) * mHgap;
        }
        dim.width += ins.left + ins.right;
        dim.height += ins.top + ins.bottom;
        return dim;
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        return layoutSize(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        return layoutSize(parent, false);
    }

    public Dimension maximumLayoutSize(Container target)
    {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void layoutContainer(Container parent)
    {
        Insets ins = parent.getInsets();
        // Children taller than the inner height are cut down to it; with an inner height of 20 and
        // a child 12 tall, y = top + 4.
        int height = parent.getHeight() - ins.top - ins.bottom;
        boolean ltr = parent.getComponentOrientation().isLeftToRight();
        int x = ltr ? ins.left : parent.getWidth() - ins.right;
        for (Component comp : parent.getComponents()) {
            if (comp.isVisible()) {
                Dimension d = comp.getPreferredSize();
                int h = Math.min(d.height, height);
                int y = ins.top + (height - h) / 2;
                if (ltr) {
                    comp.setBounds(x, y, d.width, h);
                    x += d.width + mHgap;
                }
                else {
                    // Right to left, x starts at the right inner edge and is moved left by the
                    // width before placing, so the first child sits rightmost.
                    x -= d.width;
                    comp.setBounds(x, y, d.width, h);
                    x -= mHgap;
                }
            }
        }
    }

    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void addLayoutComponent(Component comp, Object constraints)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public float getLayoutAlignmentX(Container target)
    {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target)
    {
        return 0.5f;
    }

    public void invalidateLayout(Container target)
    {
    }
}
