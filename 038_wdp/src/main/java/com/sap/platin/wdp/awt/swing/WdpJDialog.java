/*
 * A dialog whose root pane is a WdpJRootPane, with add and setLayout acting on the dialog itself
 * rather than on its content pane.
 */
package com.sap.platin.wdp.awt.swing;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JRootPane;

public class WdpJDialog extends JDialog {

    public WdpJDialog() {
        super();
    }

    public WdpJDialog(Frame parent) {
        super(parent);
    }

    public WdpJDialog(JDialog parent) {
        super(parent);
    }

    /**
     * Calls to add and setLayout are not forwarded to the content pane.
    */
    protected boolean isRootPaneCheckingEnabled() {
        return false;
    }

    protected JRootPane createRootPane() {
        WdpJRootPane rp = new WdpJRootPane();
        rp.setOpaque(true);
        return rp;
    }

    public void setCloseable(boolean b) {
        // Autoboxes b into a Boolean "closeable" client property on the root pane made by
        // createRootPane.
        getRootPane().putClientProperty("closeable", b);
    }
}
