package com.sap.platin.base.awt.swing;

import javax.swing.JToggleButton;

/**
 * Toggle button of the client.
 */
public class BasicJToggleButton extends JToggleButton {

    public BasicJToggleButton() {
        // Adds no state or behaviour of its own to JToggleButton.
        super();
    }
}
