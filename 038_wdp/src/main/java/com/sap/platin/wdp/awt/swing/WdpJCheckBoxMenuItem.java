package com.sap.platin.wdp.awt.swing;

import javax.swing.JCheckBoxMenuItem;

/**
 * Check box menu item; its UI class ID has no "J", unlike most classes in this package.
 */
public class WdpJCheckBoxMenuItem extends JCheckBoxMenuItem {

    private static final String uiClassID = "WdpCheckBoxMenuItemUI";

    /**
     * Returns the L&F class ID.
     *
     * @return a <code>String</code> containing the ID
     * @see JComponent#getUIClassID
     */
    public String getUIClassID() {
        return uiClassID;
    }

    public WdpJCheckBoxMenuItem(String text) {
        super(text);
    }

}
