package com.sap.platin.wdp.awt.swing;

import javax.swing.JRadioButton;

/**
 * Radio button that is drawn by the "WdpJRadioButtonUI" delegate.
 */
public class WdpJRadioButton extends JRadioButton {

    private static final String uiClassID = "WdpJRadioButtonUI";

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
