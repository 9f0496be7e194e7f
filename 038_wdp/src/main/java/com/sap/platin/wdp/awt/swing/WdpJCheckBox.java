package com.sap.platin.wdp.awt.swing;

import javax.swing.JCheckBox;

/**
 * Check box that is drawn by the "WdpJCheckBoxUI" delegate.
 */
public class WdpJCheckBox extends JCheckBox {

    private static final String uiClassID = "WdpJCheckBoxUI";

    /**
     * Returns the L&F class ID.
     *
     * @return a <code>String</code> containing the ID
     * @see JComponent#getUIClassID
     */
    public String getUIClassID() {
        return uiClassID;
    }
}
