package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.control.WdpComponent;

/**
 * Interface for the AWT peers which can reset their values to
 * the initial value.
 */
public interface WdpResetI {

    /**
     * Resets the peer to its original value.
     */
    public void reset();

    /**
     * Resets the peer to its original value or default
     * @param comp Control for which the value needs to be reset
     */
    public void reset(WdpComponent comp) ;
    
}
