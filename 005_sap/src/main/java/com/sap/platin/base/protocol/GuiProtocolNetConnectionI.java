package com.sap.platin.base.protocol;

import com.sap.platin.base.connection.GuiConnectionContext;
import com.sap.platin.base.logon.GuiProgressMonitorI;

/** This interface contains all methods that a connection must implement.
 *  A connection is used to send request (in form of data or close log )
 *  to the SAP server.
 *  High layer classes (e.g. GuiStmSession) only use
 *  these methods of a net connection. In principle the connection
 *  is responsible for exchanging data with the SAP server on a byte level.
 *  That means protocol dependet data has to be transformed into bytes and
 *  vice versa.
 */
public interface GuiProtocolNetConnectionI extends GuiDataToServerHandlerI, GuiCloseRequestHandlerI {

	/** Return the RCS version ID as a string.
	 *  @return the RCS version string
	 */
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiProtocolNetConnectionI.java#1 $";

	/**
	 * This method sets the GuiConnectionContext. The GuiConnectionContext contains
	 * all specific information
	 * which are needed to build up the network connection.
	 *
	 * @param connectionContext an object which implements the interface
	 *        GuiConnectionContext.
	 * @see GuiConnectionContext
	 *
	 */
	void setConnectionContext(GuiConnectionContext connectionContext);

	/**
	 * This method gets the current used TransportProtocol.
	 *
	 * @return a String containing the current transport protocol.
	 */
	String getTransportProtocol();

	/**
	 * This method gets the protocol version as a String .
	 *
	 * @return a String containing the protocol version.
	 */
	String getTransportProtocolVersion();


	/**
	 * This method sets the data from server handler.
	 *
	 */
	void setDataFromServerHandler(GuiDataFromServerHandlerI dataFromServerHandler);

	/**
	 * This method sets the CreateReplyHandler for this net connection.
	 *
	 * @param createReplyHandler a Object which implements GuiCreateReplyHandlerI.
	 * @see GuiCreateReplyHandlerI
	 */
	void setCreateReplyHandler(GuiCreateReplyHandlerI createReplyHandler);

	/**
	 * This method is called to create request to the server.
	 *
	 * @param createRequest a GuiCreateRequest object
	 */
	void handleCreateRequest(GuiCreateRequestI createRequest) throws Exception;

	/**
	 * This method is called to open a request to the server.
	 *
	 * @param openRequest a GuiOpenRequest Object
	 */
	void handleOpenRequest(GuiOpenRequestI openRequest) throws Exception;

	/**
	 * This method sets the progress monitor for the net connection.
	 *
	 * @param progressMonitor a Object which implements the interface
	 *        GuiProgressMonitorI.
	 * @see GuiProgressMonitorI
	 */
	void setProgressMonitor(GuiProgressMonitorI progressMonitor);

	/**
	 * This method sets the connection id.
	 *
	 * @param connectionId an integer with the connection id.
	 */	
	public void setConnectionId(int connectionId);
	
	/**
	 * This method gets the connection id.
	 * 
	 */
	public int getConnectionId();
	
	/**
	 *  This method tells the network layer that a request should not be processed.
	 *  
	 *  @param requestId The request number
	 */
	public void cancelRequest(int requestId);
	
	/**
	 *  This method is called by the session whenever a new session is opened over the same
	 *  connection.
	 *  
	 *  @param connectionId the connection id of the new session.
	 */
	public void newSession(int connectionId);
	
	/**
	 * @return Returns the systemKey.
	 */
	public String getSystemKey();	
}
