package com.sap.platin.base.awt;

/**
 * Interface for enabling simple forced state processing controls.
 *
 * @see javax.swing.ButtonModel
 */

public interface FireStateChangedI {

    /**
     * Notifies listeners that the state has changed.
     * 
     * @see javax.swing.event.ChangeEvent 
     */
    public void fireStateChanged();
}
