package com.sap.platin.wdp.awt.layout;

/**
 * Tells whether a layout allows its components to wrap.
 */
public interface WdpAwtFlowLayoutI {

/**
 * @return true if wrapping is ok for this container. 
 */
public boolean isWdpWrapping(); 
  
}
