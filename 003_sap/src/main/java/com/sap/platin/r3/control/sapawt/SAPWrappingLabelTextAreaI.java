package com.sap.platin.r3.control.sapawt;

/**
 * The following methods will be implemented by the SAPWrappingLabelTextArea. So
 * that the enclosing SAPWrappingLabel can called these methods.
 */

public interface SAPWrappingLabelTextAreaI {

    /**
     * Called to notify the Text Area that the SPACE key has been pressed.
     */
    public void handleSpacePressed();
}
