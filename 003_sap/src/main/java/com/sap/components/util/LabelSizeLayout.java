package com.sap.components.util;

import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiMetricI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * Lays out a first, a center and a last component in one row. The width of
 * the first component can be fixed to a number of characters.
 */
public class LabelSizeLayout implements LayoutManager2 {

    /* component placed at the trailing edge */
    public static final String LAST = "Last";

    /* component placed at the leading edge */
    public static final String FIRST = "First";


    /* the main object, fills the remaining space */
    public static final String CENTER = "Center";

    /* the components to be displayed */
    Component mFirstItem;
    Component mLastItem;
    Component mCenter;

    /* gap between columns */
    int mHgap;

    /* Layout size for simulating behaviour of char-based layout */
    int mLabelSize;
    /**
     * Returns the gap between columns that the layout uses unless another gap is given.
     */
    public static int getHgapDefault() {
        return 5;
    }

    /**
     * Constructs a new layout manager with a default gap of 5.
     */
    public LabelSizeLayout() {
        this(0, 5);
    }

    /**
     * Constructs a new layout manager with a default gap of 5 and
     * the specified label layout size (size in chars that the first
     * component is allowed to have max., if the simulation of character-based
     * behaviour is desired.)
     */
    public LabelSizeLayout(int labelSize) {
        this(labelSize, 5);
    }

    /**
     * Constructs a new LabelSizeLayout object with the specified label
     * layout size and gap.
     *
     * @param labelSize   label layout size in chars, 0 for no
     *                    simulation of character-based layout.
     * @param hgap        horizontal gap for the layout.
     */
    public LabelSizeLayout(
                    int labelSize,
                    int hgap)  {

        mHgap = hgap;
        mLabelSize = labelSize;
    }

    /**
     * Sets the size that the first column is allowed to be wide (for simulation
     * of character-based layout), in chars. Set it to zero in order to switch
     * this feature off.
     */
    public void setLabelLayoutSize(int labelSize) {
        mLabelSize = labelSize;
    }

    /**
     * Returns the size that the first column will maximally occupy in chars, if
     * the simulation is imployed.
     */
    public int getLabelLayoutSize() {
        return mLabelSize;
    }

    //------------------------------------------------------------------------
    /*
     *  Adds the specified component to the layout, using the specified
     *  constraint object.
     *
     * @param      comp the component to be added.
     * @param      constraints  where/how the component is added.
     */
    public void addLayoutComponent(Component comp, Object constraints)
    {
        // Holding the AWT tree lock keeps slot changes consistent with layout passes running on
        // other threads.
        synchronized (comp.getTreeLock())
        {
            if ((constraints == null) || (constraints instanceof String))
            {
                addLayoutComponent((String)constraints, comp);
            }
            else
            {
                throw new IllegalArgumentException(
                                       "cannot add to layout: constraint must be a string (or null)");
            }
        }
    }

    /**
     * Adds the specified component to the layout, using the specified
     * constraint object.
     *
     * @deprecated    this method is deprecated to support LayoutManager2
     */
    @Deprecated
    public void addLayoutComponent(String name, Component comp) {

        synchronized (comp.getTreeLock())  {

            /* sanity check */
            if (name == null)  {
                // A missing constraint places the component in the center, as BorderLayout does.
                name = CENTER;
            }

            if (CENTER.equals(name))  {
                mCenter = comp;
            }

            else if (FIRST.equals(name))   {
                mFirstItem = comp;
            }

            else if (LAST.equals(name))   {
                mLastItem = comp;
            }

            else {
                throw new IllegalArgumentException("cannot add to layout: unknown constraint: "
                                                   + name);
            }
        }
    }

    //------------------------------------------------------------------------
    /*
     * Removes the specified component from the layout.
     *
     * @param comp the component to be removed.
     */
    public void removeLayoutComponent(Component comp) {

        synchronized (comp.getTreeLock())   {

            if (comp == mCenter)   {
                mCenter = null;
            }

            else if (comp == mFirstItem)   {

                mFirstItem = null;
            }

            else if (comp == mLastItem)  {

                mLastItem = null;
            }
        }
    }


    //------------------------------------------------------------------------
    /*
      * Returns the preferred size for this layout: the sum of the preferred
      * widths of the visible children plus gaps, and the largest preferred
      * height, plus the insets of the container.
      *
      * @param target  the component to be laid out
      * @return the preferred size for the container
      */
    public Dimension preferredLayoutSize(Container target) {

        Dimension dim;

        synchronized (target.getTreeLock()) {

            dim = new Dimension(0, 0);
            boolean ltr = target.getComponentOrientation().isLeftToRight();
            Component c = null;

            // In right-to-left orientation, getChild swaps FIRST and LAST. The component asked for
            // here is always the one at the trailing edge.
            if ((c = getChild(LAST, ltr)) != null)   { // touch Last

                Dimension d = c.getPreferredSize();
                if (mLabelSize > 0 && c == mFirstItem)    {d.width = getCharacterwidthWidth(c);}

                // A zero-width side component adds no gap. The gap is added only for side
                // components that actually take space.
                if (d.width > 0) {
                    dim.width += d.width + mHgap;
                }

                dim.height = Math.max(d.height, dim.height);
            }

            if ((c = getChild(FIRST, ltr)) != null)    { // touch first

                Dimension d = c.getPreferredSize();

                /* == hard wired max size of FirstItem ==*/
                if (mLabelSize > 0 && c == mFirstItem)   {
                    // With a character size set, the label width ignores the component's own size.
                    // For example, a label size of 10 and a cell width of 7 give 70 pixels.
                    d.width = getCharacterwidthWidth(c);
                }

                if (d.width > 0)   {
                    dim.width += d.width + mHgap;
                }

                dim.height = Math.max(d.height, dim.height);
            }

            if ((c = getChild(CENTER, ltr)) != null)    { // always last item

                Dimension d = c.getPreferredSize();
                dim.width += d.width;
                dim.height = Math.max(d.height, dim.height);
            }

            /* count in the padding of the target container */
            Insets insets = target.getInsets();
            dim.width += insets.left + insets.right;
            dim.height += insets.top + insets.bottom;
        }

        return dim;
    }

    //------------------------------------------------------------------------
    /*
    * Returns the minimum dimensions needed to layout the visible
    * components contained in the specified target container.
    *
    * @param target the component that needs to be laid out
    * @return the minimum dimensions to lay out the
    * subcomponents of the specified container.
    */
    public Dimension minimumLayoutSize(Container target) {

        Dimension dim;

        synchronized (target.getTreeLock())   {

            dim = new Dimension(0, 0);
            boolean ltr = target.getComponentOrientation().isLeftToRight();
            Component c = null;

            if ((c = getChild(LAST, ltr)) != null)   { // touch Last

                Dimension d = c.getMinimumSize();
                if (mLabelSize > 0 && c == mFirstItem)    {d.width = getCharacterwidthWidth(c);}

                if (d.width > 0)    {
                    dim.width += d.width + mHgap;
                }

                dim.height = Math.max(d.height, dim.height);
            }

            if ((c = getChild(FIRST, ltr)) != null) { // touch first

                Dimension d = c.getMinimumSize();

                //== hard wired max size of FirstItem ==
                if (mLabelSize > 0 && c == mFirstItem)    {
                    d.width = getCharacterwidthWidth(c);
                }

                if (d.width > 0)    {
                    dim.width += d.width + mHgap;
                }

                dim.height = Math.max(d.height, dim.height);
            }

            if ((c = getChild(CENTER, ltr)) != null) { // always last item

                Dimension d = c.getMinimumSize();
                dim.width += d.width;
                dim.height = Math.max(d.height, dim.height);
            }

            Insets insets = target.getInsets();
            dim.width += insets.left + insets.right;
            dim.height += insets.top + insets.bottom;
        }

        return dim;
    }

    //------------------------------------------------------------------------
    /*
     * Returns the maximum dimensions the target container can use
     * to lay out the given container.
     *
     * @param target the component that needs to be laid out
     */
    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    //------------------------------------------------------------------------
    /*
    * Lays out the specified container using this layout: the last component
    * at the trailing edge, the first at the leading edge and the center
    * component, vertically centered, in the space between.
    *
    * @param target the specified component being laid out.
    */
    public void layoutContainer(Container target) {

        synchronized (target.getTreeLock()) {

            Insets insets = target.getInsets();

            int top = insets.top;
            int bottom = target.getHeight() - insets.bottom;
            int left = insets.left;
            int right = target.getWidth() - insets.right;
            int compHeight = bottom - top;

            boolean ltr = target.getComponentOrientation().isLeftToRight();
            Component c = null;

            if ((c = getChild(LAST, ltr)) != null)   { // touch Last

                // Gives the component the full row height before asking for its preferred size, so
                // height-dependent components can report a matching width.
                c.setSize(c.getWidth(), compHeight);

                Dimension d = c.getPreferredSize();
                if (mLabelSize > 0 && c == mFirstItem)    {d.width = getCharacterwidthWidth(c);}
                c.setBounds(right - d.width, top, d.width, compHeight);

                if (d.width > 0)   {
                    right -= d.width + mHgap;
                }
            }


            if ((c = getChild(FIRST, ltr)) != null)    { // touch first

                int width = c.getWidth();
                /* = hard wired max size of FirstItem */
                if (mLabelSize > 0 && c == mFirstItem)    {width = getCharacterwidthWidth(c);}

                c.setSize(width, compHeight);
                Dimension d = c.getPreferredSize();

                /* = hard wired max size of FirstItem */
                if (mLabelSize > 0 && c == mFirstItem)    {d.width = width;}

                c.setBounds(left, top, d.width, compHeight);

                if (d.width > 0)   {
                    left += d.width + mHgap;
                }
            }

            if ((c = getChild(CENTER, ltr)) != null) { // always third in list

                Dimension d = c.getPreferredSize();
                int center = 0;

                // A center component shorter than the row is centered vertically. A taller one is
                // clamped to the row height.
                if (compHeight > d.height)   {
                    center = compHeight - d.height;
                    center /= 2;
                }
                else    {
                    d.height = compHeight;
                }

                // The center takes all the width left between the side components. It can become
                // negative when the container is narrower than the sides plus gaps.
                c.setBounds(left, top + center, right - left, d.height);
            }
        }
    }


    /**
     *   Returns the width a component should have when scaled to character-based
     * width, based on global metrics.
     * @param c The component that must derive its width
     * @return The width that it should have
     */
    private int getCharacterwidthWidth(Component c)  {
        GuiMetricI m  = GuiMetric.getGlobalMetric();
        // Uses the width of cell 0 from the global metric for every character, so the width scales
        // linearly with the label size.
        int cw = m.getCellWidth(GuiMetric.DYNPRO);
        int cWidth = mLabelSize*cw;
        return cWidth;
    }

    //------------------------------------------------------------------------
    /*
      * Returns the alignment x along the x axes.  This specifies how
      * the component would like to be aligned relative to other
      * components.  The value should be a number between 0 and 1
      * where 0 represents alignment along the origin, 1 is aligned
      * the furthest away from the origin, 0.5 is centered, etc.
      * <p>
      * LabelSizeLayout is centered
      *
      * @param target the component in question (this is ignored).
      *
      * @return the centered alignment.
      */
    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    //------------------------------------------------------------------------
    /*
      * Returns the alignment y along the y axes.  This specifies how
      * the component would like to be aligned relative to other
      * components.  The value should be a number between 0 and 1
      * where 0 represents alignment along the origin, 1 is aligned
      * the furthest away from the origin, 0.5 is centered, etc.
      * <p>
      * LabelSizeLayout is centered
      *
      * @param target the component in question (this is ignored).
      *
      * @return the centered alignment.
      */
    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    //------------------------------------------------------------------------
    /**
     * Invalidates the layout, indicating that if the layout manager
     * has cached information it should be discarded.
     */
    public void invalidateLayout(Container target) {
    }

    /* Returns the constraint the given component was added with.
     * @param comp the component to look up
     * @return the constraint, or null if the component is not laid out here.
     */
    public String getConstraint(Component comp) {

        if (comp == null)   {
            return null;
        }

        if (comp == mCenter) {
            return CENTER;
        }

        else if (comp == mFirstItem)   {
            return FIRST;
        }

        else if (comp == mLastItem)   {
            return LAST;
        }

        return null;
    }

    /**
     * Returns the requested visible component, or null
     * @param key the constraint of the component
     * @param ltr is the target LTR?
     */
    private Component getChild(String key, boolean ltr) {

        Component result = null;

        // Compares by reference. It works because callers pass only the constants defined here.
        if (key == FIRST)  {
            result = ltr ? mFirstItem : mLastItem;
        }

        else if (key == LAST)   {
            result = ltr ? mLastItem : mFirstItem;
        }

        else if (key == CENTER)   {
            result = mCenter;
        }

        // Hidden components are treated as absent, so they take neither space nor a gap.
        if (result != null && ! result.isVisible()) {
            result = null;
        }

        return result;
    }
}
