/*
 * Immutable change event carrying a server number, an index and a count. A server of -1 tells
 * ServerChangeListener to close its dialog.
 */
package com.sap.platin.base.logon.landscape.intern;

import javax.swing.event.ChangeEvent;

public class ServerChangeEvent extends ChangeEvent {

	private int mServer;
	private int mIdx;
	private int mAnz;
	public ServerChangeEvent(Object source, int server, int idx, int anz) {
		super(source);
		mServer = server;
		mIdx = idx;
		mAnz = anz;
	}
	public int getServer() {
		return mServer;
	}
	public int getIdx() {
		return mIdx;
	}
	public int getAnz() {
		return mAnz;
	}

}
