/*
 * Blank icon sized like the error icon, so panels with valid and invalid input keep the same icon
 * space.
 */
package com.sap.platin.base.logon;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class ValidIcon implements Icon {
    public int getIconHeight() {
        // Zero size when no error icon could be loaded.
        if (GuiLogonStateListenerI.ERRORICON != null)
            return GuiLogonStateListenerI.ERRORICON.getIconHeight();
        else
            return 0;
    }
    public int getIconWidth() {
        if (GuiLogonStateListenerI.ERRORICON != null)
            return GuiLogonStateListenerI.ERRORICON.getIconWidth();
        else
            return 0;
    }
    /**
     * Draws nothing by design.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
    }
}
