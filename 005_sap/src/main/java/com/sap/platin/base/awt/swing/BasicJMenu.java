package com.sap.platin.base.awt.swing;

import com.sap.plaf.common.SAPChangeableI;

import javax.swing.JMenu;

/**
 * Menu of the client.
 * A JMenu that is not changeable looks disabled (client property
 * "disabledIcon") and does not open its popup.
 */
public class BasicJMenu extends JMenu implements SAPChangeableI {

    private boolean mChangeable = true;

    public BasicJMenu() {
        super();
    }

    /**
     * @return true if the menu can be used
     */
    public boolean isChangeable() {
        return mChangeable;
    }

    /**
     * Sets whether the item can be used.
     * @param changeable false locks the menu
     */
    public void setChangeable(boolean changeable) {
        boolean old = mChangeable;
        mChangeable = changeable;
        // The enabled state stays unchanged; only the client property marks the menu as locked.
        putClientProperty("disabledIcon", !changeable);
        // Listeners are only told when the value actually changes.
        firePropertyChange("changeable", old, changeable);
        repaint();
    }

    /**
     * The popup only opens while the menu is changeable.
     */
    public void setPopupMenuVisible(boolean b) {
        // Closing is always passed through, so a menu locked while open can still be hidden.
        if (!b || mChangeable) {
            super.setPopupMenuVisible(b);
        }
    }
}
