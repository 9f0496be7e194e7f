/*
 * Wraps a SAPScrollBar and reads and writes its model's minimum, maximum, value and extent as
 * range and position figures. It also reports whether the bar is being moved by host scrolling, as
 * the bar itself tells it.
 */
package com.sap.platin.r3.util;

import com.sap.platin.r3.control.sapawt.SAPScrollBar;

public class GuiScrollBar
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/util/GuiScrollBar.java#1 $";

    private SAPScrollBar mSAPScrollBar;

    public GuiScrollBar(SAPScrollBar sapScrollBar)
    {
        mSAPScrollBar = sapScrollBar;
    }

    public int getMinimum()
    {
        return mSAPScrollBar.getModel().getMinimum();
    }

    public int getMaximum()
    {
        return mSAPScrollBar.getModel().getMaximum();
    }

    public int getRange()
    {
        // Maximum minus minimum, with no allowance for the page size; for example a minimum of 0
        // and a maximum of 100 give 100.
        return getMaximum() - getMinimum();
    }

    public int getPosition()
    {
        return mSAPScrollBar.getModel().getValue();
    }

    public void setPosition(int position)
    {
        // Writes straight to the model, so any limits on the new value are those the model
        // applies.
        mSAPScrollBar.getModel().setValue(position);
    }

    public int getPageSize()
    {
        // The model's extent serves as the page size.
        return mSAPScrollBar.getModel().getExtent();
    }

    /**
     *  Returns true if this scroll bar is being moved by the host rather than
     *  by user input.
     */
    public boolean isFlushing()
    {
        return mSAPScrollBar.isHostScrolling();
    }
}
