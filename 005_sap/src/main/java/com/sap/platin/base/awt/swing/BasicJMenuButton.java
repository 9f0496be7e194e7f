package com.sap.platin.base.awt.swing;

/**
 * Button that opens a menu when it is pressed; the menu is shown by the
 * action listeners.
 */
public class BasicJMenuButton extends BasicJButton {

    public BasicJMenuButton() {
        // Adds no state or behaviour of its own to BasicJButton.
        super();
    }
}
