package com.sap.platin.base.protocol;

import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.logon.BasicConnectionDocument;

/** This interface describes the functionality of a protocol parser.
 * High layer classes (e.g. GuiStmSession) use
 * these methods of a protocol parser.
 */
public interface GuiProtocolParserI extends GuiDataToServerHandlerI, GuiDataFromServerHandlerI
{
	/** Return the RCS version ID as a string.
	 *  @return the RCS version string
	 */
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiProtocolParserI.java#2 $";

	/**
	 * This method sets the encoding for the protocol.
	 *
	 * @param encoding a String containing the encoding
	 */
	void setContentEncoding(String encoding);

	/**
	 * This method gets the current used Server protocol.
	 *
	 * @return the current content protocol.
	 */
	GuiProtocolFactory.ContentProtocol getContentProtocol();

	/**
	 * This method gets the protocol version as a String .
	 * @return a String containing the protocol version.
	 */
	String getContentProtocolVersion();

	/**
	 * This method configures the parser.
	 * @param config an Object with the configuration data
	 * @param connectionId the connection id
	 * @param encoding the encoding
	 */

	void configure(Object config, int connectionId, String encoding) throws Exception;


	/**
	 * This method sets the data receiver for the parser. The data receiver
	 * specifies an object which handles automation enabled decoded data.
	 *
	 * @param dataFromServerHandler an Object which implements the interface GuiDataFromServerHandlerI.
	 * @see GuiDataFromServerI
	 * @see GuiProtocolParserI
	 */
	void setDataFromServerHandler(GuiDataFromServerHandlerI dataFromServerHandler);

	/**
	 * This method sets the dataToServerHandler for the parser.
	 *
	 *
	 * @param dataToServerHandle an Object which implements the interface GuiDataToServerHandlerI.
	 * @see GuiDataToServerI
	 * @see GuiProtocolParserI
	 */
	void setDataToServerHandler(GuiDataToServerHandlerI dataToServerHandle);

	/**
	 * This method creates an open request for a connection document
	 *
	 *
	 * @return the open request
	 */
	GuiOpenRequestI createOpenRequest(BasicConnectionDocument connectionDocument) throws Exception;

	/**
	 * This method create a close request for the destroy event to the server
	 *
	 * @return the close request
	 */
	GuiCloseRequestI createCloseRequest() throws Exception;

	/**
	 * This method sets the connection id for the parser.
	 *
	 * @param connectionId an integer with the connection id.
	 */
	public void setConnectionId(int connectionId);

	/**
	 * This method gets the connection id for the parser.
	 *
	 * @return an integer with the connection id.
	 */
	public int getConnectionId();
	
	/**
	 * This method sets the GuiConnection object to which this parser object is associated.
	 * @param connection - The GuiConnection object.
	 */
	public void setConnection(GuiConnection connection);

	/**
	 * This method informs the parser that the connection has been destroyed
	 */
	public void processConnectionDestroy(int connectionID, String message);
}
