/*
 * A callback that receives each console event as one string.
 */
package com.sap.platin.wdp.control;

public interface WdpConsoleListenerI {

  public void fireConsoleEvent(String aStr);
  
}
