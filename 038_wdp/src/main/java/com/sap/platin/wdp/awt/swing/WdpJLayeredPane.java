package com.sap.platin.wdp.awt.swing;

import javax.swing.JLayeredPane;

/**
 * Layered pane that is never focusable, whatever setFocusable was given.
 */
public class WdpJLayeredPane extends JLayeredPane {
    

    /**
     * The layered pane is never focusable.
     */
    public boolean isFocusable() {
        return false;
    }
	
}
