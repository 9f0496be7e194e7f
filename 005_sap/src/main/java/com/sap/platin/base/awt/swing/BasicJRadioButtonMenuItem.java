package com.sap.platin.base.awt.swing;

import com.sap.plaf.common.SAPChangeableI;

import java.awt.event.ActionEvent;

import javax.swing.JRadioButtonMenuItem;

/**
 * Radio button menu item of the client.
 * A JRadioButtonMenuItem that is not changeable looks disabled (client property
 * "disabledIcon") and fires no action events.
 */
public class BasicJRadioButtonMenuItem extends JRadioButtonMenuItem implements SAPChangeableI {

    private boolean mChangeable = true;

    public BasicJRadioButtonMenuItem() {
        super();
    }

    /**
     * @return true if the item can be used
     */
    public boolean isChangeable() {
        return mChangeable;
    }

    /**
     * Sets whether the item can be used.
     * @param changeable false locks the item
     */
    public void setChangeable(boolean changeable) {
        boolean old = mChangeable;
        mChangeable = changeable;
        // True while locked; the enabled state itself is not changed.
        putClientProperty("disabledIcon", !changeable);
        // No event is fired when the value is the same as before.
        firePropertyChange("changeable", old, changeable);
        repaint();
    }

    /**
     * Actions are only sent while the item is changeable.
     */
    protected void fireActionPerformed(ActionEvent event) {
        // Only the action event is withheld; the item stays enabled and receives the mouse and
        // keys.
        if (mChangeable) {
            super.fireActionPerformed(event);
        }
    }
}
