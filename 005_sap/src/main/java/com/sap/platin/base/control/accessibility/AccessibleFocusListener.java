package com.sap.platin.base.control.accessibility;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Repaints a component when it gains or loses the focus, so that its focus
 * border (shown for keyboard and screen reader users) follows the focus.
 */
public class AccessibleFocusListener implements FocusListener {

    public void focusGained(FocusEvent e) {
        repaint(e);
    }

    public void focusLost(FocusEvent e) {
        repaint(e);
    }

    private void repaint(FocusEvent e) {
        Component c = e.getComponent();
        // getComponent gives null when the event source is not a Component.
        if (c != null) {
            c.repaint();
        }
    }
}
