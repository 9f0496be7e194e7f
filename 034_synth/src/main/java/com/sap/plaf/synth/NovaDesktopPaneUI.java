package com.sap.plaf.synth;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Nova implementation of the desktop pane UI.
 */
public class NovaDesktopPaneUI extends SynthDesktopPaneUI
{
    
    /**
     * Creates a new instance of this <code>ComponentUI</code> implementation.
     *
     * @param  c  are the component for which a UI instance should be created
     *
     * @return a <code>ComponentUI</code> instance for <code>c</code>
     *
     * @see javax.swing.plaf.ComponentUI#createUI(javax.swing.JComponent)
     */
    public static ComponentUI createUI(JComponent c)
    {
        // Every call returns a fresh delegate; the behavior comes from SynthDesktopPaneUI.
        return new NovaDesktopPaneUI();
    }
}
