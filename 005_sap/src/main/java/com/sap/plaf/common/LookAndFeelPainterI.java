package com.sap.plaf.common;

/**
 * A painter installed by the look and feel that follows the focused component,
 * e.g. the animated focus painter.
 */
public interface LookAndFeelPainterI {

    /**
     * Checks the currently focused component and updates the painting for it.
     */
    public void checkFocusedComponent();
}
