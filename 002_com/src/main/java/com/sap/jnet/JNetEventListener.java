package com.sap.jnet;

import java.util.EventListener;

/**
 * The listener interface for receiving JNetEvent objects. 
 */
public interface JNetEventListener extends EventListener {
/**
 * This method has to be implemented to process the JNetEvents.
 */
  public void eventHappened (JNetEvent event);
}
