package com.sap.platin.wdp.awt;

/**
 * Interface indicating if a peer is currently required or not.
 */

public interface WdpRequiredI {

    /**
     * Indicates if peer is currently required or not.
     *
     * @return true is the peer is currently required, 
     *         false if it is not required
     */
    public boolean isRequired();

    /**
     * Changes the required status.
     *
     * @param required true if peer is required, false otherwise
     */
    public void setRequired(boolean required);
    
}
