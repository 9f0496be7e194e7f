package com.sap.platin.r3.session;

import com.sap.platin.r3.cfw.GuiVComponentI;

/**
 * Keeps track of the frame holding the R/3 frame focus.
 */
public interface GuiFrameFocusListenerI {

    /**
     * Change currently focussed frame
     */
    public void setR3FrameFocus(GuiVComponentI f);

    /**
     * Get currently focussed frame
     */
    public GuiVComponentI getR3FrameFocus();

    /**
     * Set the value of whether the focus-caused event should be fired or not...
     */
    public void setR3FrameFocusEventActive(boolean b);

    /**
     * Get the value of the flag
     */
    public boolean isR3FrameFocusEventActive();

}
