package com.sap.platin.r3.control.sapawt;

import javax.swing.DefaultButtonModel;

/**
 * A ButtonModel offering the ability to lock the button state. If the button is not changeable
 * the state is fixed: pressing, arming and rolling over do not change it.
 */
public class SAPDefaultButtonModel extends DefaultButtonModel {

    /**
     * Indicates that the button state can be changed.
     */
    public static final int CHANGEABLE = 1<<5;  // Bitmask

    /**
     * Buttons are changeable by default.
     */
    public SAPDefaultButtonModel() {
        super();
        // DefaultButtonModel starts without this bit, so this call sets it and fires one state
        // change.
        setChangeable(true);
    }

    /**
     * @return true if the button state can be changed
     */
    public boolean isChangeable() {
        // CHANGEABLE is 1<<5 (32), the bit after ROLLOVER (1<<4) of DefaultButtonModel.
        return (stateMask & CHANGEABLE) != 0;
    }

    /**
     * Sets whether the button state can be changed; locking the button also clears its armed,
     * pressed and rollover states.
     * @param b true if the button state can be changed
     */
    public void setChangeable(boolean b) {
        // An unchanged value fires no event.
        if (isChangeable() == b) {
            return;
        }
        if (b) {
            stateMask |= CHANGEABLE;
        } else {
            // The bits are cleared in the mask directly. setArmed and setPressed would refuse now,
            // and releasing a pressed, armed button through them could fire an action.
            stateMask = stateMask & (~CHANGEABLE);
            stateMask = stateMask & (~ARMED);
            stateMask = stateMask & (~PRESSED);
            stateMask = stateMask & (~ROLLOVER);
        }
        fireStateChanged();
    }

    public void setPressed(boolean b) {
        // A locked model ignores pressing, rolling over and arming. setSelected and setEnabled are
        // not blocked.
        if (!isChangeable()) {
            return;
        }
        super.setPressed(b);
    }

    public void setRollover(boolean b) {
        if (!isChangeable()) {
            return;
        }
        super.setRollover(b);
    }

    public void setArmed(boolean b) {
        if (!isChangeable()) {
            return;
        }
        super.setArmed(b);
    }
}
