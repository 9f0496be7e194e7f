package com.sap.platin.r3.plaf.nova;

import com.sap.plaf.synth.NovaScrollBarUI;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.ComponentUI;

/**
 * The Nova look and feel delegate for the SAP scroll bars. It also scrolls a bar by units and by
 * blocks for the mouse wheel handling of the SAP scroll panes.
 */
public class SAPNovaScrollBarUI extends NovaScrollBarUI {

    public static ComponentUI createUI(JComponent c) {
        return new SAPNovaScrollBarUI();
    }

    /**
     * Scrolls the bar by the given number of units in the given direction (negative: backward),
     * each unit as large as the bar's unit increment for that direction.
     */
    public static void scrollByUnits(JScrollBar scrollbar, int direction, int units) {
        int delta;
        // A units value of 0 or less scrolls nothing; the increment is asked for again on each
        // step, since it is read per step from the bar.
        for (int i = 0; i < units; i++) {
            // Any direction of 0 or less scrolls backward.
            if (direction > 0) {
                delta = scrollbar.getUnitIncrement(direction);
            } else {
                delta = -scrollbar.getUnitIncrement(direction);
            }
            int oldValue = scrollbar.getValue();
            int newValue = oldValue + delta;
            // check for overflow and keep the value inside the range
            if (delta > 0 && newValue < oldValue) {
                newValue = scrollbar.getMaximum();
            } else if (delta < 0 && newValue > oldValue) {
                newValue = scrollbar.getMinimum();
            }
            // Stops once a step leaves the value as it was, as with a unit increment of 0.
            if (oldValue == newValue) {
                break;
            }
            scrollbar.setValue(newValue);
        }
    }

    /**
     * Scrolls the bar by one block in the given direction (negative: backward).
     */
    public static void scrollByBlock(JScrollBar scrollbar, int direction) {
        int oldValue = scrollbar.getValue();
        int blockIncrement = scrollbar.getBlockIncrement(direction);
        // Only the sign of direction counts; 0 scrolls backward like a negative value.
        int delta = blockIncrement * ((direction > 0) ? +1 : -1);
        int newValue = oldValue + delta;
        // check for overflow
        if (delta > 0 && newValue < oldValue) {
            newValue = scrollbar.getMaximum();
        } else if (delta < 0 && newValue > oldValue) {
            newValue = scrollbar.getMinimum();
        }
        // JScrollBar.setValue keeps the value within the model's range, so overshooting the end is
        // not an error.
        scrollbar.setValue(newValue);
    }
}
