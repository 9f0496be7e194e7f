package com.sap.platin.base.awt.swing;

import javax.swing.JToolBar;

/**
 * Tool bar of the client.
 */
public class BasicJToolBar extends JToolBar {

    public BasicJToolBar() {
        // Adds no state or behaviour of its own to JToolBar.
        super();
    }
}
