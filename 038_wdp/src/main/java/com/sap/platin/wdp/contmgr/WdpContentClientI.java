package com.sap.platin.wdp.contmgr;

/**
 * Receives loaded content through setContent and is also a Runnable.
 */
public interface WdpContentClientI extends Runnable {

	/** 
	 * 
	 * @param content the loaded content in form of an UrlConnection, Image etc.
	 */
	public void setContent(Object content);
}
