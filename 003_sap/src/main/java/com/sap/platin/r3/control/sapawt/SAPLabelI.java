package com.sap.platin.r3.control.sapawt;

/**
 * This class defines API for internal label.
 * 
 */
public interface SAPLabelI extends SAPTextFieldI
{
 
    /** 
     * Implement the behaviour of the space key event
     */
    public void handleSpacePressed();
}
