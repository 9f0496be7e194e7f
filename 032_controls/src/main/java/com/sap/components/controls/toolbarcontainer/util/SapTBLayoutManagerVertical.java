package com.sap.components.controls.toolbarcontainer.util;

import com.sap.components.controls.toolbarcontainer.SapTBComboBox;
import com.sap.components.controls.toolbarcontainer.SapTBInputField;
import com.sap.components.controls.toolbarcontainer.SapTBLabel;
import com.sap.components.controls.toolbarcontainer.SapTBRadioButton;
import com.sap.components.controls.toolbarcontainer.SapTBRadioButtonAbapI;
import com.sap.components.controls.toolbarcontainer.SapTBSeparator;
import com.sap.components.controls.toolbarcontainer.SapToolbarContainer;
import com.sap.components.util.LabelSizeLayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;

/**
 * Implementation of {@link LayoutManager2} that stacks the toolbar components in rows.<br>
 *
 */
public class SapTBLayoutManagerVertical implements LayoutManager2
{

    private int    mVgap = 2;

    /** Not used. */
    @Override
    public void addLayoutComponent (final String name, final Component comp)
    {
    }

    /** Not used. */
    @Override
    public void removeLayoutComponent (final Component comp)
    {
    }

    /**
     * Groups the components into rows: a label together with the following component, an input field or combo box
     * on its own, and consecutive radio buttons of the same group.
     */
    private ArrayList<Component[]> getRows (final Component[] comps)
    {
        final ArrayList<Component[]> rowsA = new ArrayList<Component[]>();

        for (int i = 0; i < comps.length; i++)
        {

            Component[] rowComps = null;

            Component compInt = SapToolbarContainer.getTBComp (comps[i]);
            // The i + 1 check means the last component always gets a row of its own, even when it
            // is a label or a radio button.
            if (i + 1 < comps.length
                    && (compInt instanceof SapTBLabel
                            || compInt instanceof SapTBRadioButton
                            || (Object)compInt instanceof SapTBInputField
                            || (Object)compInt instanceof SapTBComboBox
                    ))
            {

                int j = i;
                // A label is put in the same row as the component after it, and that component's
                // type decides how far the row reaches. If the next component is not a combo box,
                // input field or radio button, the row holds only the label.
                if (compInt instanceof SapTBLabel)
                {
                    j = i + 1;
                    if (j < comps.length)
                        compInt = SapToolbarContainer.getTBComp (comps[j]);
                }
                if ((Object)compInt instanceof SapTBComboBox || (Object)compInt instanceof SapTBInputField)
                    j++;
                else
                {
                    String groupId = null;
                    // Radio buttons are gathered into one row until a visible button has a
                    // different group id. Invisible buttons are always added to the row and never
                    // set or check the group. The loop also stops at the first component that is
                    // not a radio button.
                    while (j < comps.length && (compInt instanceof SapTBRadioButton))
                    {
                        SapTBRadioButton rb = (SapTBRadioButton)compInt;
                        if (rb.isVisible())
                            if (groupId == null)
                                groupId = rb.getGroupId ();
                            else if ( ! groupId.equals (rb.getGroupId ()) )
                                break;
                        j++;
                        if (j < comps.length)
                            compInt = SapToolbarContainer.getTBComp (comps[j]);
                        else
                            compInt = null;
                    }
                }

                // The row runs from comps[i] up to but not including comps[j]. A label followed by
                // a combo box at i=3 gives j=5 and a row of two components.
                rowComps = new Component[j - i];
                for (int k = i; k < j; k++)
                    rowComps[k - i] = comps[k];
                // Set i to the row's last index, because the for loop's i++ then moves it to the
                // first component after the row.
                i = j - 1;

            }
            else
            {
                rowComps = new Component[1];
                rowComps[0] = comps[i];
            }

            rowsA.add (rowComps);

        }

        return rowsA;
    }

    /**
     * Returns the preferred dimensions for this layout given the components in the specified target container.
     *
     * @param parent the component which needs to be laid out
     * @return a Dimension object containing the preferred dimensions
     * @see Container
     * @see #minimumLayoutSize
     * @see java.awt.Container#getPreferredSize
     */
    @Override
    public Dimension preferredLayoutSize (final Container parent)
    {
        int height = 0;
        int width = 0;

        Insets inset = parent.getInsets ();
        if (inset != null)
        {
            width += inset.left + inset.right;
            height += inset.top + inset.bottom;
        }

        Component[] comps = parent.getComponents ();

        ArrayList<Component[]> rows = getRows (comps);

        // In the preferred size every row gets the tallest preferred height found among the rows
        // whose first component is visible. A row whose first component is hidden is left out of
        // that maximum.
        int rowH = 0;
        for (int i = 0; i < rows.size (); i++)
        {
            Component[] rowComps = rows.get(i);

            if (rowComps.length > 0 && rowComps[0].isVisible () == false)
                continue;

            for (int j = 0; j < rowComps.length; j++)
            {
                rowH = Math.max (rowH, SapToolbarContainer.getTBComp (rowComps[j]).getPreferredSize ().height);
            }

        }

        int idxC = 0;
        for (int i = 0; i < rows.size (); i++)
        {
            boolean addVgap = false;
            int rowW= 0;
            Component[] rowComps = rows.get(i);
            for (int j = 0; j < rowComps.length; j++, idxC++)
            {
                if (rowComps[j].isVisible ())
                {
                    addVgap = true;
                    Component compInt = SapToolbarContainer.getTBComp (rowComps[j]);
                    Dimension prefComp = compInt.getPreferredSize ();
                    rowW += prefComp.width;
                }
            }

            // Step idxC back onto the last component of this row, so getVGap compares that
            // component with the first component of the next row. The increment after the gap
            // check undoes this step.
            idxC--;
            width = Math.max (rowW + (inset != null ? inset.left + inset.right : 0), width);

            // Rows with no visible component add neither height nor gap. Every visible row adds
            // the shared rowH, not its own height.
            if (addVgap)
                height += rowH + getVGap (comps, idxC, true);

            idxC++;

        }

        return new Dimension(width, height);
    }

    /**
     * Returns the minimum dimensions needed to layout the components contained in the specified target container.
     *
     * @param parent the component which needs to be laid out
     * @see #preferredLayoutSize
     * @return a Dimension object containing the minimum dimensions
     */
    @Override
    public Dimension minimumLayoutSize (final Container parent)
    {
        int height = 0;
        int width = 0;

        Insets inset = parent.getInsets ();
        if (inset != null)
        {
            width += inset.left + inset.right;
            height += inset.top + inset.bottom;
        }

        Component[] comps = parent.getComponents ();

        ArrayList<Component[]> rows = getRows (comps);

        int idxC = 0;
        for (int i = 0; i < rows.size (); i++)
        {
            boolean addVgap = false;
            int rowW = 0;
            // Unlike preferredLayoutSize, each row here uses its own minimum height rather than
            // one shared height.
            int rowH = 0;
            Component[] rowComps = rows.get(i);
            for (int j = 0; j < rowComps.length; j++, idxC++)
            {
                if (rowComps[j].isVisible ())
                {
                    addVgap = true;
                    Component compInt = SapToolbarContainer.getTBComp (rowComps[j]);
                    Dimension prefComp = compInt.getMinimumSize ();
                    rowW += prefComp.width;
                    rowH = Math.max (rowH, prefComp.height);
                }
            }

            idxC--;
            width = Math.max (rowW + (inset != null ? inset.left + inset.right : 0), width);

            if (addVgap)
                height += rowH + getVGap (comps, idxC, true);

            idxC++;

        }

        return new Dimension (width, height);
    }

    /**
     * Lays out the specified container.
     *
     * @param parent the container to be laid out
     * @see Container
     */
    @Override
    public void layoutContainer (final Container parent)
    {
        // The available width comes from the container's current bounds, minus the left and right
        // insets. The bottom inset is not used here.
        int width = parent.getBounds ().width;

        int x = 0;
        int y = 0;

        Insets inset = parent.getInsets ();
        if (inset != null)
        {
            x = inset.left;
            y = inset.top;
            width -= inset.left + inset.right;
        }

        Component[] comps = parent.getComponents ();

        ArrayList<Component[]> rows = getRows (comps);

        // The widest label over all visible rows is used for every leading label, so the fields
        // line up in a column. For combo boxes and input fields, the width of their own label is
        // counted.
        double widthLabelRow0 = 0;
        int height = 0;
        for (int i = 0; i < rows.size (); i++)
        {
            Component[] rowComps = rows.get(i);

            if (rowComps.length > 0 && rowComps[0].isVisible () == false)
                continue;

            Component compInt = SapToolbarContainer.getTBComp (rowComps[0]);
            double widthLabel = 0;
            if ((Object)compInt instanceof SapTBComboBox)
            {
                Dimension prefComp = ((SapTBComboBox)(Object)compInt).getLabel ().getPreferredSize ();
                widthLabel = prefComp.getWidth ();
            }
            else if ((Object)compInt instanceof SapTBInputField)
            {
                Dimension prefComp = ((SapTBInputField)(Object)compInt).getLabel ().getPreferredSize ();
                widthLabel = prefComp.getWidth ();
            }
            else if (compInt instanceof SapTBLabel)
            {
                Dimension prefComp = ((SapTBLabel)compInt).getPreferredSize ();
                widthLabel = prefComp.getWidth ();
            }

            widthLabelRow0 = Math.max (widthLabelRow0, widthLabel);

            for (int j = 0; j < rowComps.length; j++)
            {
                height = Math.max (height, SapToolbarContainer.getTBComp (rowComps[j]).getPreferredSize ().height);
            }

        }

        int idxC = 0;
        for (int i = 0; i < rows.size (); i++)
        {
            boolean addVgap = false;
            double rowX = x;
            int anzVisiblePerRow = 0;
            Component[] rowComps = rows.get(i);
            for (int j = 0; j < rowComps.length; j++)
                if (rowComps[j].isVisible ())
                    anzVisiblePerRow++;

            // This keeps the division below from dividing by zero when a row has no visible
            // component. Such a row places nothing anyway.
            if (anzVisiblePerRow == 0)
                anzVisiblePerRow = rowComps.length;

            boolean setLabelW = false;
            for (int j = 0; j < rowComps.length; j++, idxC++)
            {
                if (rowComps[j].isVisible ())
                {
                    addVgap = true;
                    Component compInt = SapToolbarContainer.getTBComp (rowComps[j]);
                    if (j == 0 && compInt instanceof SapTBLabel)
                    {
                        // Special for SapTBLabel
                        Dimension prefComp = ((SapTBLabel)compInt).getPreferredSize ();
                        // This overwrites the label's preferred size with the shared label width,
                        // so later calls to getPreferredSize on this label return that width.
                        prefComp.setSize (widthLabelRow0, prefComp.height);
                        ((SapTBLabel)compInt).setPreferredSize (prefComp);
                        setLabelW = true;
                    }

                    Dimension prefComp = compInt.getPreferredSize ();
                    // This is integer division before the widening to double, so any remainder is
                    // dropped. With a width of 100 and 3 visible components, cW is 33.0.
                    double cW = width / anzVisiblePerRow;
                    if (setLabelW && anzVisiblePerRow > 0)
                    {
                        if (j == 0)
                        {
                            cW = widthLabelRow0;
                        }
                        else
                            cW = (width - widthLabelRow0 - LabelSizeLayout.getHgapDefault ()) / (anzVisiblePerRow - 1);
                    }

                    int xC  = (int)Math.round (rowX);
                    // Rounding both edges from the running double x makes neighbouring cells meet
                    // without gaps or overlap when cW has a fraction.
                    int cWidth = (int)(Math.round (rowX + cW) - xC);
                    int xInt = 0;
                    int cWInt = cWidth;
                    // A separator keeps its preferred width and is centred within the full row
                    // width, not within its own cell.
                    if (compInt instanceof SapTBSeparator && width > prefComp.width)
                    {
                        xInt = (width - prefComp.width) / 2;
                        cWInt = prefComp.width;
                    }
                    int dY = 0;
                    if (height > prefComp.height)
                        dY = (height - prefComp.height) / 2;

                    // The outer component fills the cell. The inner toolbar component is placed
                    // inside it at its preferred height and centred vertically.
                    rowComps[j].setBounds (xC, y, cWidth, height);
                    compInt.setBounds (xInt, dY, cWInt, prefComp.height);

                    rowX += cW;
                    if (setLabelW && j == 0)
                        rowX += LabelSizeLayout.getHgapDefault ();

                }
            }

            idxC--;

            if (addVgap)
                y += height + getVGap (comps, idxC, true);

            idxC++;

        }

    }

    /** Not used. */
    @Override
    public void addLayoutComponent (final Component comp, final Object constraints)
    {
    }

    /**
     * Returns the maximum size of the target container, which is its preferred layout size.
     *
     * @see #preferredLayoutSize
     */
    @Override
    public Dimension maximumLayoutSize (final Container target)
    {
        // Because the maximum equals the preferred size, the container never asks for more space
        // than that.
        return preferredLayoutSize (target);
    }

    /**
     * Returns the alignment along the x axis. This specifies how the component would like to be aligned relative to
     * other components. The value should be a number between 0 and 1 where 0 represents alignment along the origin, 1 is
     * aligned the furthest away from the origin, 0.5 is centered, etc.
     */
    @Override
    public float getLayoutAlignmentX (final Container target)
    {
        return 0f;
    }

    /**
     * Returns the alignment along the y axis. This specifies how the component would like to be aligned relative to
     * other components. The value should be a number between 0 and 1 where 0 represents alignment along the origin, 1 is
     * aligned the furthest away from the origin, 0.5 is centered, etc.
     */
    @Override
    public float getLayoutAlignmentY (final Container target)
    {
        return 0f;
    }

    /**
     * Invalidates the layout, indicating that if the layout manager has cached information it should be discarded.
     */
    @Override
    public void invalidateLayout (final Container target)
    {
    }

    /**
     * Returns the vertical gap after the component at the given index; no gap between radio buttons of the same group.
     */
    private int getVGap (final Component[] comps, final int i, final boolean ltr)
    {

        int gap = mVgap;

        // comps[i] is read before the range checks. A negative i or an i past the end will throw
        // before the checks are reached.
        Component compInt = SapToolbarContainer.getTBComp (comps[i]);
        // ltr picks which neighbour is compared: the next component when true, the previous one
        // when false. All callers here pass true.
        int nextIdx = i + (ltr ? + 1 : -1);
        if (i >= 0
                && i < comps.length
                && nextIdx >= 0
                && nextIdx < comps.length
                && compInt instanceof SapTBRadioButtonAbapI)
        {
            SapTBRadioButtonAbapI but = (SapTBRadioButtonAbapI) compInt;
            if (but.getGroupId () != null)
            {
                Component compIntNext = SapToolbarContainer.getTBComp (comps[nextIdx]);
                if (compIntNext instanceof SapTBRadioButtonAbapI)
                {
                    // This casts to SapTBRadioButton although the instanceof check was only
                    // against SapTBRadioButtonAbapI.
                    if (but.getGroupId ().equals (((SapTBRadioButton) compIntNext).getGroupId ()))
                    {
                        // Consecutive radio buttons of the same non-null group are stacked with no
                        // vertical gap between them.
                        gap = 0;
                    }
                }
            }
        }

        return gap;

    }

}
