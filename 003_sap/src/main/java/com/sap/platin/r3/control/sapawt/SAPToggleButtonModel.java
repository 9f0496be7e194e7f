package com.sap.platin.r3.control.sapawt;

import javax.swing.JToggleButton;

/**
 *
 * A special ButtonModel offering the ability to lock
 * the button state. If the button is not changeable the state is fixed
 * and will not responded to any modification
 *
 */

public class SAPToggleButtonModel extends JToggleButton.ToggleButtonModel {

 /**
         * Indicates that the button state can be changed.
         */
        public static final int CHANGEABLE = 1<<5;  // Bitmask

        /**
         * Buttons are changeable by default.
         */
        public SAPToggleButtonModel()
        {
            super();
            setChangeable(true);
        }
        /**
         * Tests whether the Button is changeable as defined by mask
         * @return If the mask is set to true then return true
         * otherwise false.
         */
        public boolean isChangeable() {
                // CHANGEABLE is bit 5 (value 32), chosen above the bits the default button model
                // uses for its own states.
                return (stateMask & CHANGEABLE) != 0;
        }

        /**
         * Sets the Button to changeable
         * According to the sapgui default setting is to be changeable.
         * @param b true sets the Button to changeable otherwise false.
         * @see #isChangeable
         */
        public void setChangeable(boolean b) {
                // If nothing changes, return early and fire no event.
                if (isChangeable() == b) {
                        return;
                }

                if (b) {
                        stateMask |= CHANGEABLE;
                } else {
                  // Locking the button also clears armed, pressed and rollover at once, because
                  // the guarded setters below can no longer clear them later. The selected state
                  // is left as it is.
                  stateMask = stateMask & (~CHANGEABLE);
                  // If the state becomes not-changeable, remove certain states from the button model
                  // Ensure it's deactivated.
                  stateMask = stateMask & (~ARMED);
                  stateMask = stateMask & (~PRESSED);
                  // Ensure it's not influenced by the mouse position anymore
                  stateMask = stateMask & (~ROLLOVER);
                }
                // Fired after all bits are updated, so listeners see the final combined state.
                fireStateChanged();
        }

        /**
         *  If model is not changeable any modifications on the button will
         *  not affect the buttons statemask/looks
         *  @param b  True activates the buttons pressed state otherwise
         *            the buttons are deactivated ( in non pressed state)
         */
        public void setPressed(boolean b) {
          // A locked button ignores pressed, rollover and armed changes, so clicks cannot toggle
          // it.
          if (!isChangeable()) {
            return;
          }
          super.setPressed(b);
        }

        /**
         *  If model is not changeable any modifications on the button will
         *  not affect the buttons roll-over state.
         */
        public void setRollover(boolean b) {
          if (!isChangeable()) {
            return;
          }
          super.setRollover(b);
        }

        /**
         *  If model is not changeable any modifications on the button will
         *  not affect the buttons armed state.
         */
        public void setArmed(boolean b) {
          if (!isChangeable()) {
            return;
          }
          super.setArmed(b);
        }

}
