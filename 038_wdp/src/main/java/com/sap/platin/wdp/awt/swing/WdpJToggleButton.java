package com.sap.platin.wdp.awt.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

/**
 * Toggle button that is drawn by the "WdpJToggleButtonUI" delegate.
 */
public class WdpJToggleButton extends JToggleButton {

    private static final String uiClassID = "WdpJToggleButtonUI";

    /**
     * Returns the L&F class ID.
     *
     * @return a <code>String</code> containing the ID
     * @see JComponent#getUIClassID
     */
    public String getUIClassID() {
        return uiClassID;
    }

    protected void fireActionPerformed(ActionEvent event) {
        super.fireActionPerformed(event);
    }

    public void addActionListener(ActionListener l) {
        super.addActionListener(l);
    }


}
