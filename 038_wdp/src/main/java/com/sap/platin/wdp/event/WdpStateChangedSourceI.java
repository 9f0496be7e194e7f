package com.sap.platin.wdp.event;

/**
 * Source of state changed events.
 *
 */
public interface WdpStateChangedSourceI {

   /**
    * Adds a listener. 
    * @param listener the listener to add
    */
   public void addStateChangedListener(WdpStateChangedListener listener);

   /**
    * Removes a listener. 
    * @param listener the listener to remove
    */
   public void removeStateChangedListener(WdpStateChangedListener listener);
}
