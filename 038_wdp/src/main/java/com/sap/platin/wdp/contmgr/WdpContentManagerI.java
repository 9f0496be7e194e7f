/*
 * Contract for loading named URL content ahead of time or synchronously, as an image or an image
 * icon.
 */
package com.sap.platin.wdp.contmgr;

public interface WdpContentManagerI {
	public final static int TYPE_IMAGE = 0;
	public final static int TYPE_IMAGEICON = 1;

	public void preLoadContent(String name, String urlString, int type);
	public Object loadContentSynchron(String name, String urlString, int type, boolean update);
}
