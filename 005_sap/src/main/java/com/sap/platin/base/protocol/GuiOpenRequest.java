package com.sap.platin.base.protocol;

import com.sap.platin.base.logon.BasicConnectionDocument;

/**
 * This class implements an open request. 
 * An open request is used to open a connection to the server.
 *
 * @see com.sap.platin.base.protocol.GuiOpenRequestI
 */
public class GuiOpenRequest extends GuiProtocolUnit implements GuiOpenRequestI {
	/** Return the RCS version ID as a string.
	 *  @return the RCS version string
	 */
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiOpenRequest.java#1 $";

	// variables to save object parts
	private BasicConnectionDocument mConnectionDocument;
	private Object mServerData;


	/*
	* This method return a connection document.
	*/
	@Override
	public BasicConnectionDocument getConnectionDocument() {
		return mConnectionDocument;
	}

	/*
	 * This method sets a connection document.
	 */
	@Override
	public void setConnectionDocument(BasicConnectionDocument connectionDocument) {
		mConnectionDocument = connectionDocument;
	}

	/*
	 * This method gets the server data object.
	 */
	@Override
	public Object getServerData() {
		return mServerData;
	}

	/**
	 * This method sets a server data object.
	 */
	@Override
	public void setServerData(Object serverData) {
		mServerData = serverData;
	}

	/** Returns the use-friendly name represented of this object.
	 * @return the string that represents the content of this object
	 */
	@Override
	public String toString() {
		// The server data is formatted through GuiDataFromServer so that both unit types show it
		// in the same way. A missing document prints as "null".
		return "<- GuiOpenRequest["+super.toString()+": "+(mConnectionDocument==null ? "null" : mConnectionDocument.toString())+", {"+GuiDataFromServer.serverDataToString(mServerData)+"}]";
	}

}
