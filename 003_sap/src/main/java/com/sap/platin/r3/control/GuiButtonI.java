package com.sap.platin.r3.control;

/**
 * A button as scripting sees it: it can be pressed.
 */
public interface GuiButtonI {

    /**
     * Presses the button.
     */
    public void press();
}
