package com.sap.platin.wdp.plaf.nova;

import com.sap.platin.base.plaf.nova.BaseNovaButtonChoiceUI;
import com.sap.platin.wdp.control.usability.AccessKeyManager;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * The Pluggable Look and Feel class for a WDP ButtonChoice button (the open popup button)
 */
public class WdpNovaButtonChoiceButtonUI extends BaseNovaButtonChoiceUI
{
    public static ComponentUI createUI(JComponent c) {
        return new WdpNovaButtonChoiceButtonUI();
    }
    
    /**
     * Access key labels are placed relative to the container returned by AccessKeyManager, not
     * relative to this button.
     */
    protected Component getAccessKeyComponent(Component c)
    {
        return AccessKeyManager.getAccessKeyContainer(c);
    }
}
