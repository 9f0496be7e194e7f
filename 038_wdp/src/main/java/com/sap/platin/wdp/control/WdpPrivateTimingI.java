/*
 * A single hook whose name ties it to work done before a backend request.
 */
package com.sap.platin.wdp.control;

public interface WdpPrivateTimingI {
  
	public void processBeforeBackendRequest();

}
