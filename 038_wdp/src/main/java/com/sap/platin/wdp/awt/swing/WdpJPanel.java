package com.sap.platin.wdp.awt.swing;

import javax.swing.JPanel;

/**
 * Panel that is drawn by the "WdpJPanelUI" delegate.
 */
public class WdpJPanel extends JPanel {

    private static final String uiClassID = "WdpJPanelUI";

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
