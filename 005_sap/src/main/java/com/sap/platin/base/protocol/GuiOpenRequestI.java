package com.sap.platin.base.protocol;

import com.sap.platin.base.logon.BasicConnectionDocument;

/** This interface describes an open request, a protocol unit carrying
 *  the connection document and the server data used to open a connection.
 */
public interface GuiOpenRequestI extends GuiProtocolUnitI {
	/** Return the RCS version ID as a string.
	 *  @return the RCS version string
	 */
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiOpenRequestI.java#1 $";

	/**
	 * This method get the connection document. The connection document contains all the datas  
	 * to open the network connection
	 * 
	 * @return a BasicConnectionDocument 
	 * @see GuiOpenRequestI
	 */
	BasicConnectionDocument getConnectionDocument();

	/**
	 * This method sets the connection  document for a GuiOpenRequest.
	 *
	 * @param connectionDocument a BasicConnectionDocument object.
	 * @see GuiOpenRequestI
	 */
	void setConnectionDocument(BasicConnectionDocument connectionDocument);

	/**
	 * This method gets the server data object for a GuiOpenRequest. The meaning of
	 * this object is specific for the server transport protocol.
	 *
	 * @return a Object.
	 * @see GuiOpenRequestI
	 */
	Object getServerData();

	/**
	 * This method sets the server data object for a GuiOpenRequest. The meaning of
	 * this object is specific for the server transport protocol.
	 *
	 * @param serverData an Object.
	 * @see GuiOpenRequestI
	 */
	void setServerData(Object serverData);
}
