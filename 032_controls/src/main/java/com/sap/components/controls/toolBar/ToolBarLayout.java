package com.sap.components.controls.toolBar;

import com.sap.components.controls.toolBar.buttons.SapTBCLButtonI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The SapToolBarLayout controlls the layout components of a <code>SapToolBarInt</code> component.
 *
 */
public class ToolBarLayout extends FlowLayout
{

    /**
     * Set by ToolBarInt.setOrientation when wrap is requested; off by default.
     */
    private boolean wrapToolbar = false;

    /**
     * Width seen at the last layout; 0 at start so the first layout always schedules a revalidate.
     */
    int mWidth = 0;

    /**
     * Constructor initializes the ToolBarLayout with the given alignment and gaps.
     * @param align the alignment value
     * @param hgap the horizontal gap between components
     * @param vgap the vertical gap between components
     * @see java.awt.FlowLayout
     */
    public ToolBarLayout(int align, int hgap, int vgap)
    {
        super(align, hgap, vgap);
    }

    /**
     * Lays out the container and, if its width changed, revalidates it later, so that the containers PREFERRED size
     * will be recalculated.
     */
    public void layoutContainer(final Container target)
    {
        // Components are placed first; the width check afterwards decides whether the preferred
        // height must be recomputed.
        doLayout(target);
        // In wrap mode the row count, and so the preferred height, depends on the width, so a
        // width change needs a second pass.
        if (mWidth != target.getWidth())
        {
            mWidth = target.getWidth();
            final Container targertContainer = target;
            // Deferred because revalidating inside layoutContainer would re-enter layout; the next
            // pass sees an unchanged width and stops.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    if (targertContainer instanceof JComponent)
                    {
                        ((JComponent)targertContainer).revalidate();
                    }
                    else
                    {
                        targertContainer.invalidate();
                    }
                }
            });
        }
    }

    /**
     * lays out the components if the toolbar is horizontal and wrap=true .Copied from JToolbar layout and adjusted for
     * wrap
     * @param target the parent container, i.e. the SapToolBarInt.
     * @see java.awt.FlowLayout#layoutContainer
     */
    private void doLayout(Container target)
    {
        synchronized (target.getTreeLock())
        {
            Insets insets = target.getInsets();
            // One horizontal gap is kept free inside the insets; half of it goes to the left start
            // x0.
            int maxwidth = target.getWidth() - (insets.left + insets.right + getHgap());
            int nmembers = target.getComponentCount();
            int x = 0, y = insets.top + getVgap(), rowh = 0, start = 0;

            boolean ltr = target.getComponentOrientation().isLeftToRight();
            int lastSeparator = 0;

            // Get R3is on current line
            // only one line of R3 buttons
            // at the left arrange o.k., at the right there
            // are some gaps
            boolean r3only = checkR3ButOnly(target);
            int rowhR3 = -1;
            if (!r3only)
            {
                rowhR3 = getR3ButHeight(target);
            }

            int x0 = insets.left + getHgap() / 2;
            for (int i = 0; i < nmembers; i++)
            {
                Component m = target.getComponent(i);
                if (m.isVisible())
                {
                    Dimension d = m.getPreferredSize();
                    // set the component's size to its preferred size
                    m.setSize(d.width, d.height);

                    // Zero-width children take no space and never start a new row.
                    if (d.width != 0)
                    {
                        boolean nextLine = false;
                        if (i > 0 && isWrap())
                        {
                            if (m instanceof JSeparator)
                            {
                                JSeparator sep = (JSeparator)m;
                                if (sep.getOrientation() == SwingConstants.VERTICAL)
                                {
                                    // A vertical separator is a possible break point; the break is
                                    // decided only when a later wider component overflows.
                                    lastSeparator = i;
                                    // wait for next (must be bigger) component
                                }
                                else
                                {
                                    // separator has no width -> must check visually
                                    nextLine = true;
                                    // A horizontal separator always forces a new row.
                                    lastSeparator = -1;
                                }
                            }
                        }

                        // x != 0 keeps at least one component per row, even if it is wider than
                        // maxwidth.
                        if (x != 0 && (x + d.width > maxwidth || nextLine))
                        {
                            // only separator found -> take next Component whatever it is (could be another separator)
                            if (isWrap() && !(m instanceof JSeparator) && lastSeparator > 0)
                            {
                                // The row is cut just after the last vertical separator, and
                                // laying out resumes from the component after it, moving the
                                // trailing items to the next row.
                                i = lastSeparator + 1;
                                lastSeparator = -1;
                                m = target.getComponent(i);
                                d = m.getPreferredSize();
                            }
                            // next line
                            moveComponents(target, x0, y, maxwidth - x, rowh, start, i, ltr, rowhR3);
                            // The component that starts the new row sets the new width and height.
                            x = d.width;
                            y += getVgap() + rowh;
                            rowh = d.height;
                            start = i;
                        }
                        else
                        {
                            // same line
                            if (x > 0)
                            {
                                x += getHgap();
                            }
                            x += d.width;
                            if (!(m instanceof JSeparator))
                                rowh = Math.max(rowh, d.height);
                        }
                    }
                }
            }
            // Places the last row, which the loop never closes.
            moveComponents(target, x0, y, maxwidth - x, rowh, start, nmembers, ltr, rowhR3);
        }
    }

    /**
     * Places the components of one row, from index rowStart up to rowEnd-1, starting at the given position.
     * @param target the container
     * @param x the horizontal start position
     * @param y the vertical position of the row
     * @param width the remaining free width of the row
     * @param height the row's height
     * @param rowStart the first component to be moved
     * @param rowEnd the last component to be moved plus one
     * @param ltr true for left-to-right orientation
     * @param rowhR3 the height for R3 buttons, or a value &lt;= 0
     */
    private void moveComponents(
        Container target,
        int x,
        int y,
        int width,
        int height,
        int rowStart,
        int rowEnd,
        boolean ltr,
        int rowhR3)
    {
        synchronized (target.getTreeLock())
        {
            switch (getAlignment())
            {
                case LEFT :
                    // For right-to-left, xpos is mirrored below, so the leading edge is offset by
                    // the free width.
                    x += ltr ? 0 : width;
                    break;
                case CENTER :
                    x += width / 2;
                    break;
                case RIGHT :
                    x += ltr ? width : 0;
                    break;
                case LEADING :
                    break;
                case TRAILING :
                    x += width;
                    break;
            }
            int containerWidth = target.getWidth();
            for (int i = rowStart; i < rowEnd; i++)
            {
                Component m = target.getComponent(i);
                if (m.isVisible())
                {
                    int yBound = y;
                    // Only an R3 button with rowhR3 <= 0 stays at the row's top; every other
                    // component is centred vertically. Example: row height 24, component 20, gives
                    // yBound = y + 2.
                    if ((!isR3But(m) || rowhR3 > 0) || !isR3But(m) || (m instanceof JSeparator))
                    {
                        // center vertically within the row
                        yBound = y + (height - m.getHeight()) / 2;
                    }
                    int xpos = x;
                    if (!ltr)
                    {
                        xpos = containerWidth - x - m.getWidth();
                    }

                    if (isR3But(m) && !(m instanceof JSeparator))
                    {
                        // stretch the r3 buttons to same height  
                        if (isR3But(m) && rowhR3 > 0)
                        {
                            // With mixed content all R3 buttons get one shared height, so they
                            // line up across rows.
                            m.setBounds(xpos, yBound, m.getWidth(), rowhR3);
                        }
                        else
                        {
                            m.setBounds(xpos, yBound, m.getWidth(), height);
                        }
                    }
                    else
                    {
                        m.setLocation(xpos, yBound);
                    }

                    // Zero-width components do not take a gap.
                    if (m.getWidth() > 0)
                    {
                        x += m.getWidth() + getHgap();
                    }
                }
            }
        }
    }

    /**
     * Returns the preferred dimensions for this layout based on the <code>target</code> container.
     * @param target the component which needs to be laid out
     * @see #minimumLayoutSize
     * @see Container#getPreferredSize
     */
    public Dimension preferredLayoutSize(Container target)
    {
        Dimension dim;
        synchronized (target.getTreeLock())
        {
            dim = new Dimension(0, 0);

            int nmembers = target.getComponentCount();
            boolean firstVisibleComponent = true;
            Insets insets = target.getInsets();
            // Unlike doLayout, the horizontal gap is not deducted here, so the break points can
            // differ slightly from the real layout.
            int maxwidth = target.getWidth() - (insets.left + insets.right);
            int currentWidth = 0;
            int lastSeparator = 0;
            int lineheight = 0;
            int numLines = 0;
            for (int i = 0; i < nmembers; i++)
            {
                boolean nextLine = false;
                Component m = target.getComponent(i);
                if (m.isVisible())
                {

                    if (i > 0 && isWrap())
                    {
                        if (m instanceof JSeparator)
                        {
                            JSeparator sep = (JSeparator)m;
                            if (sep.getOrientation() == SwingConstants.VERTICAL)
                            {
                                lastSeparator = i;
                            }
                            else
                            {
                                // separator has no width -> must check visually
                                nextLine = true;
                                lastSeparator = -1;
                            }
                        }
                    }
                    Dimension d = m.getPreferredSize();
                    if (nextLine || currentWidth + d.width > maxwidth)
                    {
                        // only separator found -> take next Component whatever it is (could be another separator)
                        if (isWrap() && !(m instanceof JSeparator) && lastSeparator > 0)
                        {
                            // Cuts the row after the last vertical separator, as doLayout does.
                            i = lastSeparator + 1;
                            lastSeparator = -1;
                            m = target.getComponent(i);
                            d = m.getPreferredSize();
                        }
                        // next line
                        dim.height += lineheight;
                        lineheight = 0;
                        numLines++;
                        dim.width = Math.max(dim.width, currentWidth);
                        // The component that starts the new line sets the line's width.
                        currentWidth = d.width;
                    }
                    else
                    {
                        if (d.width > 0)
                        {
                            currentWidth += d.width + getHgap();
                        }
                    }
                    if (!(m instanceof JSeparator))
                    {
                        lineheight = Math.max(lineheight, d.height);
                    }
                    if (firstVisibleComponent)
                    {
                        firstVisibleComponent = false;
                    }
                    else
                    {
                        if (d.width > 0)
                        {
                            // This also adds gaps to dim.width across all lines, before the max
                            // with the widest line below.
                            dim.width += getHgap();
                        }
                    }
                }
            }

            dim.width = Math.max(dim.width, currentWidth);

            dim.width += insets.left + insets.right + getHgap() * 2;
            dim.height += lineheight;
            dim.height += insets.top + insets.bottom + getVgap() * 2;
            // One vertical gap per line break; with 3 lines and vgap 3 that adds 6.
            dim.height += numLines * getVgap(); //separation lines
        }
        return dim;
    }

    /**
     * Returns true if my wrap property is true
     * @return true iff my wrap property is currently set to true.
     * @see #setWrap
     */
    public boolean isWrap()
    {
        return wrapToolbar;
    }

    /**
     * Sets my wrap property to wrap.
     * @param wrap true iff I'm wrap - else equal to nowrap
     * @see #isWrap
     */
    public void setWrap(boolean wrap)
    {
        wrapToolbar = wrap;
    }

    /**
     * Returns the minimum dimensions needed to layout the components contained in the <code>target</code> container.
     * @param target the component which needs to be laid out
     * @see #preferredLayoutSize
     * @see Container#doLayout
     */
    public Dimension minimumLayoutSize(Container target)
    {
        Dimension prefSize = preferredLayoutSize(target);
        // Minimum width is at least 10, and the height is the full preferred height, so wrapping
        // rows are never squeezed.
        Dimension minSize = new Dimension(10, prefSize.height);

        int nmembers = target.getComponentCount();

        for (int i = 0; i < nmembers; i++)
        {
            Component m = target.getComponent(i);
            if (m.isVisible())
            {
                Dimension d = m.getMinimumSize();
                minSize.width = Math.max(minSize.width, d.width);
            }
        }

        Insets insets = target.getInsets();
        minSize.width += insets.left + insets.right;

        return minSize;
    }

    /**
     * Return true if the component is a R3 button
     * @param comp component
     * @return true if the component is a R3 button
     */
    private boolean isR3But(Component comp)
    {
        return comp instanceof SapTBCLButtonI;
    }

    /**
     * Check if only R3buttons in the current line
     * @param target container
     * @return if only R3buttons in the current line
     */
    private boolean checkR3ButOnly(Container target)
    {
        boolean ret = true;
        int nmembers = target.getComponentCount();

        // Stops at the first non-R3 child; an empty toolbar counts as R3 only.
        for (int i = 0; ret && i < nmembers; i++)
        {
            ret = isR3But(target.getComponent(i));
        }
        return ret;
    }

    /**
     * Return the max height of the R3buttons
     * @param target the target container
     * @return the max height
     */
    private int getR3ButHeight(Container target)
    {
        // 0 when there are no R3 buttons; moveComponents then falls back to the row height.
        int ret = 0;

        int nmembers = target.getComponentCount();
        for (int i = 0; i < nmembers; i++)
        {
            Component m = target.getComponent(i);
            if (isR3But(m))
            {
                Dimension dim = m.getPreferredSize();
                ret = Math.max(ret, dim.height);
            }
        }
        return ret;

    }

} // class
