package com.sap.plaf.synth;

import javax.swing.JComponent;

/**
 * This interface is implemented by Synth components and provides animation feedback of focus events.
 */
public interface FocusAnmationI
{
    /**
     * indicate that the focus state of the focus indicator has changed.
     * 
     * @param focus - true if gained focus false if lost focus.
     * @param c - the component whose focus changed.
     */
    public void setFocusAnimated(boolean focus, JComponent c);
}
