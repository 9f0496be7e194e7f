/*
 * Lays out a container's components either as a plain horizontal FlowLayout or, when vertical_ is
 * set, as top-to-bottom columns that wrap to a new column when the container's height runs out.
 * layoutContainer walks the visible components, sizes each to its preferred size and groups them
 * into columns. Each finished column is handed to moveComponents, which shifts it along the
 * vertical axis by the FlowLayout alignment and places each component across the column by
 * compAlign_. preferredLayoutSize reports the size of a single unwrapped column.
 */
package com.sap.jnet.u.g.c;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * A layout manager which allows vertical and free positioning of components.
 * <p/>
 * <p><font color=red>DEVELOPMENT VERSION</font></p>
 */

public class UGCFlowLayout
        extends FlowLayout {
    // TODO set TOP right FLOW to constructor for default
    public static final int TOP = 0;
    /**
     * BOTTOM shares its value with FlowLayout.RIGHT and TOP with LEFT, so in moveComponents they
     * select the same vertical shift as those alignments.
     */
    public static final int BOTTOM = 2;
    /**
     * INFLATE and INFLATE_TO_PARENT lie outside FlowLayout's alignment values, so they match none
     * of the LEFT, CENTER or RIGHT cases and inflated components are placed at the column's x.
     */
    public static final int INFLATE = 100;
    public static final int INFLATE_TO_PARENT = 101;
    /**
     * While false, every layout call falls through to FlowLayout unchanged.
     */
    private boolean vertical_ = false;
    private int compAlign_ = CENTER;

    /**
     * Constructor with alignment values accepted by FlowLayout:<br>
     * 'align' and 'hgap' ('vgap') are applied in the row/column direction,
     * 'compAlign' ('vgap') characterizes the orthogonal direction
     * (FlowLayout uses TOP,BOTTOM,CENTER).
     *
     * @param hor        Horizontal alignment
     * @param compAlign  Alignment of the component
     * @param hgap       Horizontal gap between components (the flow-axis)
     * @param vgap       Vertical gap between components (the other axis)
     * @param vertical   If true the flow is from top to bottom
     * @see {@link FlowLayout}
     */
    public UGCFlowLayout(int hor, int compAlign,
                         int hgap, int vgap, boolean vertical) {
        super(hor, hgap, vgap);
        vertical_ = vertical;
        compAlign_ = compAlign;
    }

    /**
     * Vertical flow
     */
    public UGCFlowLayout(int hor, int align) {
        // Uses FlowLayout's default gaps of five pixels.
        super(hor);
        vertical_ = true;
        compAlign_ = align;
    }

    /**
     * Vertical flow with default alignment
     */
    public UGCFlowLayout() {
        // Relies on FlowLayout's defaults of centered alignment and five-pixel gaps; compAlign_
        // stays CENTER.
        vertical_ = true;
    }

    public Dimension preferredLayoutSize(Container target)
    {
        if (!vertical_) {
            return super.preferredLayoutSize(target);
        }
        Dimension dim;
        // The tree lock keeps the component list and sizes stable while they are read.
        synchronized (target.getTreeLock()) {
            int vgap = super.getVgap();
            int hgap = super.getHgap();

            dim = new Dimension(0, 0);
            int count = target.getComponentCount();
            boolean first = true;
            for (int i = 0; i < count; i++) {
                Component c = target.getComponent(i);
                if (c.isVisible()) {
                    Dimension dc = c.getPreferredSize();
                    dim.width = Math.max(dim.width, dc.width);
                    // Gaps go only between visible components; the outer margins come from the
                    // doubled gaps added below. Example: heights 20 and 30 with vgap 5 give 55,
                    // then 65 with the margins, before insets.
                    if (first) {
                        first = false;
                    } else {
                        dim.height += vgap;
                    }
                    dim.height += dc.height;
                }
            }

            Insets insets = target.getInsets();
            dim.width += insets.left + insets.right + hgap * 2;
            dim.height += insets.top + insets.bottom + vgap * 2;
        }
        return dim;
    }

    private void moveComponents(Container target, int x, int y,
                                int wd, int ht, int start, int end, boolean ltr)
    {
        synchronized (target.getTreeLock()) {
            // ht is the column's spare height, so this shift moves the column down within the
            // usable area: CENTER with 15 pixels spare moves it 7 down; LEFT puts it at the top
            // for left-to-right and at the bottom otherwise.
            switch (getAlignment()) {
                case LEFT:
                    y += ltr ? 0 : ht;
                    break;
                case CENTER:
                    y += ht / 2;
                    break;
                case RIGHT:
                    y += ltr ? ht : 0;
                    break;
                case LEADING:
                    break; // TODO TOE (RELATIVE DIR)
                case TRAILING:
                    y += ht;
                    break;
            }

            // INFLATE box
            int cwd = 0;
            int cwdOffs = 0; // killing insets
            // The parent width minus its left and right insets becomes the minimum width of each
            // component in this mode.
            if (compAlign_ == INFLATE_TO_PARENT) {
                cwd = target.getSize().width; // TODO variable
                Insets insets = target.getInsets();
                if (insets != null) {
                    cwdOffs = insets.left + insets.right;
                }
                cwd -= cwdOffs;
            }

            // vertical spacing
            int vgap = super.getVgap();

            for (int i = start; i < end; i++) {
                Component c = target.getComponent(i);
                // This is the preferred size layoutContainer has just set, since that method sizes
                // the components before placing a column.
                Dimension size = c.getSize();
                if (c.isVisible()) {
                    // compAlign
                    if (compAlign_ == INFLATE) {
                        c.setSize(wd, size.height);
                    } else if (compAlign_ == INFLATE_TO_PARENT) {
                        c.setSize(Math.max(wd, cwd), size.height);
                    }

                    // adjust LEADING/TRAILING to the orientation
                    int intAlign = compAlign_;
                    // LEADING and TRAILING are mapped to a physical side by the container's
                    // orientation, so a right-to-left container mirrors them.
                    if (intAlign == LEADING) {
                        intAlign = ltr ? LEFT : RIGHT;
                    } else if (intAlign == TRAILING) {
                        intAlign = ltr ? RIGHT : LEFT;
                    }
                    int xComp = x;
                    switch (intAlign) {
                        case LEFT:
                            xComp = x;
                            break;
                        case CENTER:
                            xComp = x + (wd - size.width) / 2;
                            break;
                        case RIGHT:
                            xComp = x + wd - size.width;
                            break;
                    }
                    c.setLocation(xComp, y);
                    y += size.height + vgap;
                }
            }
        }
    }

    public void layoutContainer(Container target)
    {
        if (!vertical_) {
            super.layoutContainer(target);
            return;
        }

        synchronized (target.getTreeLock()) {
            int vgap = super.getVgap();

            Dimension psize = target.getSize();
            Insets insets = target.getInsets();
            int hBorder = vgap;
            // The usable column height excludes the insets and a vgap border above and below; the
            // same vgap is the top offset handed to moveComponents.
            int maxHeight = psize.height - (insets.top + insets.bottom + hBorder * 2);

            int count = target.getComponentCount();
            int hsize = super.getHgap();
            int wd = insets.left + hsize;	// X
            int ht = 0;
            int cwd = 0;
            int csx = 0;

            // ComponentOrientation
            boolean ltr = target.getComponentOrientation().isLeftToRight();
            for (int i = 0; i < count; i++) {
                Component c = target.getComponent(i);
                c.getSize();
                if (!c.isVisible()) {
                    continue;
                }

                Dimension dc = c.getPreferredSize();

                // Each component gets its preferred size here, so moveComponents only repositions
                // it unless inflating.
                c.setSize(dc.width, dc.height);
                // A column wraps only if it already holds a component and this one's height would
                // take it past maxHeight. Example: maxHeight 100, vgap 5, heights 40, 40, 40: ht
                // goes 40, then 85, and the third sees 125, so it opens a new column.
                boolean rowCompleted = ht != 0 && ht + dc.height > maxHeight;

                // compAlign
                if (rowCompleted && compAlign_ != INFLATE_TO_PARENT) {
                    moveComponents(target, wd, insets.top + hBorder, cwd, maxHeight - ht, csx, i, ltr);
                    // The next column starts hgap past the widest component of the finished one,
                    // and the current component becomes its first member.
                    wd += hsize + cwd;
                    ht = dc.height;
                    cwd = dc.width; // 1st in column
                    csx = i;
                } else {
                    if (ht > 0) {
                        ht += vgap;
                    }
                    ht += dc.height;
                    cwd = Math.max(cwd, dc.width);
                }
            }
            // The last, still open column is placed after the loop; csx is the index of its first
            // component.
            moveComponents(target, wd, insets.top + hBorder, cwd, maxHeight - ht, csx, count, ltr);
        }
    }

}
