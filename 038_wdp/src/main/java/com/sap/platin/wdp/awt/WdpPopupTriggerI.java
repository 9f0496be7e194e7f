package com.sap.platin.wdp.awt;

/**
 * Allows the rollover state of a popup trigger to be changed.
 */
public interface WdpPopupTriggerI 
{
    /**
     * Enable/disable rollover mode.
     * @param rollover true to enable rollover mode
     */
    public void setRollover(boolean rollover);
    
}
