/*
 * Contract for services that reference a message server by an id stored under "msid".
 */
package com.sap.platin.base.logon.landscape;

public interface LandscapeServiceMSI {
	public static final String kATTR_MsgServerId = "msid";
	
	public LandscapeMessageServer getMsgServer(Landscape land);
	public String getMsgServerId();
    
}
