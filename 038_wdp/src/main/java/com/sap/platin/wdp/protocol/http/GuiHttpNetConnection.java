package com.sap.platin.wdp.protocol.http;

import com.sap.platin.base.connection.GuiConnectionContext;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.logon.GuiProgressMonitorI;
import com.sap.platin.base.protocol.GuiCloseRequestHandlerI;
import com.sap.platin.base.protocol.GuiCloseRequestI;
import com.sap.platin.base.protocol.GuiCreateReplyHandlerI;
import com.sap.platin.base.protocol.GuiCreateReplyI;
import com.sap.platin.base.protocol.GuiCreateRequestI;
import com.sap.platin.base.protocol.GuiDataFromServerHandlerI;
import com.sap.platin.base.protocol.GuiDataFromServerI;
import com.sap.platin.base.protocol.GuiDataToServerHandlerI;
import com.sap.platin.base.protocol.GuiDataToServerI;
import com.sap.platin.base.protocol.GuiMultiplexer;
import com.sap.platin.base.protocol.GuiOpenRequestI;
import com.sap.platin.base.protocol.GuiProtocolFactory;
import com.sap.platin.base.protocol.GuiProtocolNetConnectionI;
import com.sap.platin.trace.T;

/**
 *  Implements a HTTP connection to the server.
 *  Uses GuiHttpWdpClient and GuiMultiplexer.
 *
 */
public class GuiHttpNetConnection  implements GuiProtocolNetConnectionI, GuiDataFromServerHandlerI, GuiCloseRequestHandlerI, GuiCreateReplyHandlerI {

  public static final String __PerforceId="$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/protocol/http/GuiHttpNetConnection.java#3 $";

  /**
   * a connection to the server
   */
  private GuiHttpWdpClient mHttpClient;

  /**
   * multiplexers for each session, modusId is index
   */
  private GuiMultiplexer[] mSessionMultiplexers = new GuiMultiplexer[8];

  /**
   * open flag set after sending the open, before sending a PDU
   */
  private boolean mOpened;

  /**
   * next step on incomming data
   */
  private GuiDataFromServerHandlerI mDataFromServerHandler;

  /**
   * next step on outgoing data
   */
  private GuiDataToServerHandlerI mDataToServerHandler;

  /**
   * next step after successful connect
   */
  private GuiCreateReplyHandlerI mCreateReplyHandler;

  /**
   * Set if an RFC is answered with OK from the server.
   */
  private String mRFCResult = null;

  /**
   * Set, after a close request has been handed on to the client.
   */
  private boolean mGuiHasSentDisconnect = false;

  /**
   * Set, after a disconnect has been received from the server.
   */
  private boolean mGuiHasReceivedDisconnect = false;

  private GuiProgressMonitorI mProgressMonitor;
  private GuiProtocolFactory.ContentProtocol mContentProtocol;
  /**
   * Stays -1 until setConnectionId is called.
   */
  private int mConnectionId = -1; /** identify this connection */
  private String mContentProtocolVersion;
  private String mTransportId;
  private String mHttpGate;
  private GuiConnectionContext mContext = null;
  
  public GuiHttpNetConnection() {
    if (T.race("CON")) T.race("CON", "new GuiHttpNetConnection");
    mOpened = false;
  }

  /**
   * @throws Exception
   */
  public void handleDataFromServer(GuiDataFromServerI aDataFromServer) throws Exception {
    int lType;
    int lModusId;
    GuiMultiplexer sessionMultiplexer;

    if (T.race("PDU")) T.race("PDU", "GuiHttpNetConnection: " + aDataFromServer);

    lType = aDataFromServer.getType();
    lModusId = aDataFromServer.getModusId();

    // Once the server's disconnect has been handled, every later PDU is dropped here. The
    // disconnect PDU itself is still forwarded below.
    if (mGuiHasReceivedDisconnect) {
      // Drop unexpected data
      return;
    }

    // disconnect after the GUI already sent one: drop the payload
    if (lType == 3 && mGuiHasSentDisconnect) {
      // The PDU is still passed on, so the server's answer to the GUI's own close arrives with no
      // payload.
      aDataFromServer.setServerData(null);
    }

    // Every PDU is stamped with the content protocol from the create request. It is null until
    // handleCreateRequest has run.
    aDataFromServer.setContentProtocol(mContentProtocol);

    // Modus ids index an array of eight, so ids outside 0 to 7 throw
    // ArrayIndexOutOfBoundsException here and in handleDataToServer.
    if (lType == 0) {
      // create
      if (mSessionMultiplexers[lModusId] != null) {
        throw new Exception("GuiHttpNetConnection.handleDataFromServer: modus " + lModusId + " exists on create");
      }

      // New Multiplexer
      sessionMultiplexer = new GuiMultiplexer("GuiMultiplexer(HttpClient)");

      // to Server:
      sessionMultiplexer.setDataToServerHandler(mContentProtocol, mHttpClient, true);
      // This replaces the client's data handler, which handleCreateRequest set to this connection.
      // From now on incoming data goes through the most recently created multiplexer, whose
      // from-server handler is this connection.
      mHttpClient.setDataFromServerHandler(sessionMultiplexer);

      // from Server:
      sessionMultiplexer.setDataFromServerHandler(mContentProtocol,this,false);

      sessionMultiplexer.start();

      // The slot is filled only after start returns, so a start that throws leaves the modus free
      // for another create.
      mSessionMultiplexers[lModusId] = sessionMultiplexer;

    } else if (lType == 1) {
      // destroy
      if (mSessionMultiplexers[lModusId] == null) {
        throw new Exception("GuiHttpNetConnection.handleDataFromServer: modus " + lModusId + " does not exists on destroy");
      }

      // Get Multiplexer and stop it
      mSessionMultiplexers[lModusId].stop();
      // Clearing the slot lets the same modus id be created again. A second destroy for it throws.
      mSessionMultiplexers[lModusId] = null;

    } else if (lType == 3) {
      // Server wants to disconnect
      mGuiHasReceivedDisconnect = true;
    }

    // Create, destroy and disconnect PDUs are forwarded after the bookkeeping above, so the next
    // handler sees the multiplexer table already updated.
    mDataFromServerHandler.handleDataFromServer(aDataFromServer);
  }

  public void setConnectionContext(GuiConnectionContext aContext) {
    mContext = aContext;
  }

 /**
  * Returns the name of the transport protocol
  *
  * @return Protocol Name
  */
  public String getTransportProtocol() {
    return "http";
  }

  /**
   * Returns the version of the tranport protocol
   *
   * @return  protocol Version
   */
  public String getTransportProtocolVersion() {
    return "1.0";
  }

  /**
   * Sets the handler for data from server
   *
   * @param aDataFromServerHandler   the handler
   */
  public void setDataFromServerHandler(GuiDataFromServerHandlerI aDataFromServerHandler) {
    mDataFromServerHandler = aDataFromServerHandler;
  }

  /**
   * Sets the handler for create recuest
   *
   * @param aCreateReplyHandler   the handler
   */
  public void setCreateReplyHandler(GuiCreateReplyHandlerI aCreateReplyHandler) {
    mCreateReplyHandler = aCreateReplyHandler;
  }

  /**
   * Handle create request. Set content protocol and content protocol version,
   * create the GuiHttpWdpClient for the host of the connection document,
   * hand on connection context and progress monitor, and pass the
   * request on to the client.
   *
   * @throws Exception
   */
  public void handleCreateRequest(GuiCreateRequestI aCreateRequest) throws Exception {

    if (T.race("PDU")) T.race("PDU", "GuiHttpNetConnection: " + aCreateRequest);

    mContentProtocol        = aCreateRequest.getContentProtocol();
    mContentProtocolVersion = aCreateRequest.getContentProtocolVersion();

    mHttpGate = aCreateRequest.getConnectionDocument().getHostSpec();
    // Context and progress monitor are copied into the new client here. setConnectionContext and
    // setProgressMonitor must therefore be called before this method; later calls do not reach the
    // client.
    mHttpClient = new GuiHttpWdpClient(mHttpGate, null, -1);
    mHttpClient.setConnectionContext(mContext);
    mHttpClient.setProgressMonitor(mProgressMonitor);
    // This connection registers before the request is sent. The create reply then comes back
    // through handleCreateReply, and data through handleDataFromServer, until a modus creates a
    // multiplexer.
    mHttpClient.setCreateReplyHandler(this);
    mHttpClient.setDataFromServerHandler(this);

    mHttpClient.handleCreateRequest(aCreateRequest);
  }

  /** 
   * {@inheritDoc} 
   *
   * Returns null if no client has been created yet
   */
  public String getSystemKey() {
    String retVal = null;
    if (mHttpClient != null)
      retVal = mHttpClient.getSystemKey();
    return retVal;
  }

  /**
   *
   * @param aOpenRequest
   * @throws Exception
   */
  public void handleOpenRequest(GuiOpenRequestI aOpenRequest) throws Exception {
    if (T.race("PDU")) T.race("PDU", "GuiHttpNetConnection.handleOpenRequest(): " + aOpenRequest);

    processOpenRequest(aOpenRequest);
  }

  /**
   * Handle close request. Set flag mGuiHasSentDisconnect, and handle
   * close request in mHttpClient.
   *
   * @throws Exception
   */
  public void handleCloseRequest(GuiCloseRequestI aCloseRequest) throws Exception {
    int i;

    if (T.race("PDU")) T.race("PDU", "GuiHttpNetConnection.handleCloseRequest(): " + aCloseRequest);

    // Only the first close request stops the multiplexers and reaches the client; later ones
    // return at once. Requires the client from handleCreateRequest.
    if (mGuiHasSentDisconnect) {
      return;
    }
    mGuiHasSentDisconnect = true;

    // stop all Multiplexers
    for (i=0; i<mSessionMultiplexers.length; i++) {
      if (mSessionMultiplexers[i] != null) {
        mSessionMultiplexers[i].stop();
      }
    }

    mHttpClient.handleCloseRequest(aCloseRequest);
  }

  /**
   * Sets progress monitor
   * @param aProgressMonitor to be used
   */
  public void setProgressMonitor(GuiProgressMonitorI aProgressMonitor)  {

    /**
     * hand on the progress monitor
     */
    mProgressMonitor = aProgressMonitor;
  }

  public void handleDataToServer(GuiDataToServerI aDataToServer) throws Exception {
    int lModusId;

    if (T.race("PDU")) T.race("PDU", "GuiHttpNetConnection: " + aDataToServer);
    
    // After the server's disconnect, outgoing data is dropped without an error.
    if (mGuiHasReceivedDisconnect) {
      // Drop unexpected data
      return;
    }

    if (mRFCResult != null) {
      // printout info about a successful RFC executed by the server
      if (T.race("RFC")) {
        T.race("RFC", "Send back RFC OK to the calling program:");
        // output the received message
        T.race("RFC", mRFCResult);
      }
      System.out.println(mRFCResult); // printout data
      mRFCResult = null;
    }

    lModusId = aDataToServer.getModusId();
 
    // Data for a modus the server has not created is rejected with an exception rather than
    // dropped.
    if (mSessionMultiplexers[lModusId] == null) {
      throw new Exception("GuiHttpNetConnection.handleDataToServer: modus " + lModusId + " unknown");
    }

    mSessionMultiplexers[lModusId].handleDataToServer(aDataToServer);
  }

  public void handleCreateReply(GuiCreateReplyI aCreateReply) throws Exception {
    if (T.race("PDU")) T.race("PDU", "GuiHttpNetConnection: " + aCreateReply);

    // The transport id is kept before forwarding. mCreateReplyHandler must have been set, or this
    // throws NullPointerException.
    mTransportId = aCreateReply.getTransportId();

    mCreateReplyHandler.handleCreateReply(aCreateReply);
  }

  /**
   * Hand over open request to GuiHttpWdpClient
   *
   * @param aOpenRequest the pdu containing the open request
   * @throws Exception
   */
  private void processOpenRequest(GuiOpenRequestI aOpenRequest) throws Exception {
    BasicConnectionDocument lConnectionDocument = null;

    lConnectionDocument = aOpenRequest.getConnectionDocument();

    aOpenRequest.getServerData();

    if (T.race("CON")) T.race("CON", "GuiHttpNetConnection.processOpenRequest(" + lConnectionDocument.toString() + ")");

    // A second open is logged and ignored. The flag is set only after the client returns normally,
    // so an open that throws can be sent again.
    if (mOpened) {
      // toolset has sent a second open
      T.raceError("GuiHttpNetConnection: already open");
      return;
    }

    // Progress moves to 30 before and to 50 after the client handles the open. Both steps are
    // skipped when no monitor is set.
    if (mProgressMonitor != null)
      mProgressMonitor.setValue(30);
    mHttpClient.handleOpenRequest(aOpenRequest);
    if (mProgressMonitor != null)
      mProgressMonitor.setValue(50);

    mOpened = true;
  }

  /**
   * Sets the identifier for this connection
   */
  public void setConnectionId(int aConnectionId) {
    mConnectionId = aConnectionId;
  }
  
  /**
   * 
   * @return connection id
   */
  public int getConnectionId() {
    return mConnectionId;
  }

  /**
   * @param inSessionId
   */
  public void cancelRequest(int inSessionId) {
    // Cancel is only traced; nothing is sent to the server.
    if (T.race("PDU")) T.race("PDU", "GuiHttpNetConnection: The cancel request by user is not available.");
  }

  public void newSession(int inSessionId) {
    if (T.race("PDU")) T.race("PDU", "GuiHttpNetConnection.newSession() ist not available.");
  }

}
