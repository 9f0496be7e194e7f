package com.sap.platin.r3.protocol.ni;

import com.sap.platin.base.connection.GuiConnectionContext;
import com.sap.platin.base.logon.GuiProgressMonitorI;
import com.sap.platin.base.protocol.GuiCloseRequestHandlerI;
import com.sap.platin.base.protocol.GuiCloseRequestI;
import com.sap.platin.base.protocol.GuiCreateReply;
import com.sap.platin.base.protocol.GuiCreateReplyHandlerI;
import com.sap.platin.base.protocol.GuiCreateReplyI;
import com.sap.platin.base.protocol.GuiCreateRequestI;
import com.sap.platin.base.protocol.GuiDataFromServerHandlerI;
import com.sap.platin.base.protocol.GuiDataFromServerI;
import com.sap.platin.base.protocol.GuiDataToServerI;
import com.sap.platin.base.protocol.GuiJniBlobUserI;
import com.sap.platin.base.protocol.GuiMultiplexer;
import com.sap.platin.base.protocol.GuiOpenRequestI;
import com.sap.platin.base.protocol.GuiProtocolFactory;
import com.sap.platin.base.protocol.GuiProtocolNetConnectionI;
import com.sap.platin.base.util.GuiProfileData;
import com.sap.platin.r3.logon.GuiConnectionDocument;
import com.sap.platin.r3.util.GuiJniDataBlock;
import com.sap.platin.trace.T;

/**
 * This class holds one T.ACI connection to a backend. It is an
 * implementation of the interface GuiProtocolNetConnectionI.
 * The parameters for the connection are taken from the connection document
 * of the open request.
 */

public class GuiNiNetConnection implements GuiProtocolNetConnectionI, GuiDataFromServerHandlerI, GuiCloseRequestHandlerI, GuiJniBlobUserI
{
  // Perforce file revision.
  public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/protocol/ni/GuiNiNetConnection.java#3 $";

  // The read thread reads the T.ACI connection.
  private GuiNiReaderThread mReaderThread;
  // The multiplexer passes calls to the writer.
  private GuiMultiplexer  mWriterMultiplexer;
  // true if the connection is open.
  private boolean  mOpened;
  // The server data is sent to this handler.
  private GuiDataFromServerHandlerI  mDataFromServerHandler;
  // The create reply is sent to this handler.
  private GuiCreateReplyHandlerI  mCreateReplyHandler;
  // generic T.ACI communication implementation class
  private JniAgComAdaptor mAgComAdaptor;
  // the result message of an RFC connect. This must be sent back to the invoking program.
  private String mRFCResult = null;
  // true once a close request has been sent to the backend.
  // A later disconnect from the backend is passed on without data and
  // further close requests are ignored.
  private boolean  mGuiHasSentDisconnect = false;
  // true if the backend has sent a disconnect.
  // Further data from and to the server is ignored.
  private boolean  mGuiHasReceivedDisconnect = false;
  // to visualize the stages in the connection.
  private GuiProgressMonitorI mProgressMonitor;
  // By default native data blocks are used, but Java blobs can be used instead.
  private boolean mUseJavaBlobs = false;
  // connection id
  private int mConnectionId = -1;
  // The content protocol of this connection.
  private GuiProtocolFactory.ContentProtocol mContentProtocol;

  /**
   * Constructs a NetConnection
   */
  public GuiNiNetConnection()
  {
    if (T.race("CON")) { T.race("CON", "new GuiNiNetConnection"); }
    mOpened = false;
  }

  /**
   * Toggle between type of communication: Java blob or C++ data block
   * @param toggle use Java blobs if true
   */
  public void useJavaBlobs(boolean toggle)
  {
    mUseJavaBlobs = toggle;
  }

  /**
   * Called on the reader thread. Type 3 is a disconnect: the first one received blocks all later
   * server data, while one arriving after our own close request is passed on with its data
   * removed.
   */
  public void handleDataFromServer(GuiDataFromServerI dataFromServer) throws Exception
  {
    if (T.race("PDU")) { T.race("PDU", "GuiNiNetConnection: " + dataFromServer); }

    // After a disconnect from the backend nothing more is forwarded, so the handler sees at most
    // one disconnect from this connection.
    if (mGuiHasReceivedDisconnect) {
      return;
    }
    // If this connection has sent already a disconnect then the session was closed
    // and we must suppress now the disconnect data from the backend.
    if ((dataFromServer.getType() == GuiDataFromServerI.TYPE_CONNECTION_DESTROY) && mGuiHasSentDisconnect) {
      // the disconnect is passed on without data
      dataFromServer.setServerData(null);
    } else if (dataFromServer.getType() == GuiDataFromServerI.TYPE_CONNECTION_DESTROY){
      // Set before the handler is called, so a disconnect that re-enters this method during
      // handling is already dropped.
      mGuiHasReceivedDisconnect = true;
    }


    // inform all classes about the content protocol.
    dataFromServer.setContentProtocol(mContentProtocol);
    // send the server data to the handler of this connection.
    if (T.race("CON")) { T.race("CON", "-------------------------------------------------------------"); }
    if (T.race("CON")) { T.race("CON", "GuiNiNetConnection: sending DIAG data to connection for modus " + dataFromServer.getModusId()); }
    // The handler must be set before the reader thread starts, or this throws a
    // NullPointerException on the reader thread.
    mDataFromServerHandler.handleDataFromServer(dataFromServer);
  }

  /**
   * Set the context for this object. There is no need for a context for this
   * object.
   */
  public void setConnectionContext(GuiConnectionContext pnt) { }

  /**
   *  Get the transport protocol
   * @return the transport protocol name
   */
  public String  getTransportProtocol()
  {
    return "ni";
  }

  /**
   *  Get the transport protocol version
   * @return some version string.
   */
  public String getTransportProtocolVersion()
  {
    return "1.0";
  }

  /**
   * If called this handler will be called if a reply is received from the
   * server.
   * @param dataFromServerHandler instance of  GuiDataFromServerHandlerI
   */
  public void setDataFromServerHandler(GuiDataFromServerHandlerI dataFromServerHandler)
  {
    mDataFromServerHandler = dataFromServerHandler;
  }

  /**
   * If called this handler will be called if a create reply is sent.
   * @param createReplyHandler instance of  GuiCreateReplyHandlerI
   */
  public void setCreateReplyHandler(GuiCreateReplyHandlerI createReplyHandler)
  {
    mCreateReplyHandler = createReplyHandler;
  }

  /**
   * The reply echoes the requested content protocol and version unchanged and carries no error
   * text. The content protocol is stored here because the open request later uses it to register
   * the writer with the multiplexer.
   */
  public void handleCreateRequest(GuiCreateRequestI createRequest) throws Exception
  {
    if (T.race("PDU")) { T.race("PDU", "GuiNiNetConnection: " + createRequest); }

    // Store the content protocol.
    mContentProtocol = createRequest.getContentProtocol();
    String contentProtocolVersion = createRequest.getContentProtocolVersion();
    GuiCreateReplyI createReply = new GuiCreateReply();
    createReply.setTransportProtocol("ni");
    createReply.setTransportProtocolVersion("1.0");
    // now we can set the content protocol like the request says
    createReply.setContentProtocol(mContentProtocol);
    createReply.setContentProtocolVersion(contentProtocolVersion);
    createReply.setErrorText(null);
    // send the create reply to the connection
    mCreateReplyHandler.handleCreateReply(createReply);
  }

  /**
   * Runs on the calling thread, so the caller blocks until the native connect has finished or
   * failed.
   */
  public void handleOpenRequest(GuiOpenRequestI openRequest) throws Exception
  {
    if (T.race("PDU")) { T.race("PDU", "GuiNiNetConnection: " + openRequest); }

    processOpenRequest(openRequest);
  }

  /**
   * Only the first close request is forwarded. The flag is set even when no writer exists yet, so
   * a close before open also stops later closes.
   */
  public void handleCloseRequest(GuiCloseRequestI closeRequest) throws Exception
  {
    if (T.race("PDU")) { T.race("PDU", "GuiNiNetConnection: " + closeRequest); }

    // If this connection has sent already a disconnect then the session was closed
    // and we must not disconnect again.
    if (mGuiHasSentDisconnect) {
      return;
    }
    mGuiHasSentDisconnect = true;

    // send the close request to the writer
    if (mWriterMultiplexer != null){
      if (T.race("CON")) { T.race("CON", "GuiNiNetConnection: sending CLOSE data to writer thread"); }
      mWriterMultiplexer.handleCloseRequest(closeRequest);
      // The multiplexer is stopped right after the close is queued, so no data can reach the
      // writer after the close.
      mWriterMultiplexer.stop();
    }
  }

  /**
   * If called this handler will be informed each time a certain step while
   * connecting was reached.
   * @param progressMonitor the progress monitor
   */
  public void setProgressMonitor(GuiProgressMonitorI progressMonitor)
  {
    mProgressMonitor = progressMonitor;
  }

  /**
   * The pending RFC result is printed before the null-data check, so even a call without server
   * data delivers it. This only works once the connection is open.
   */
  public void handleDataToServer(final GuiDataToServerI dataToServer) throws Exception
  {
    if (T.race("PDU")) { T.race("PDU", "GuiNiNetConnection: " + dataToServer); }

    if (mGuiHasReceivedDisconnect) {
      return;
    }

    if (mRFCResult != null) {
      // An RFC result is pending; pass it to the calling program once.
      if (T.race("RFC")) { T.race("RFC", "Send back RFC OK to the calling program:"); }
      if (T.race("RFC")) { T.race("RFC", mRFCResult); }
      // The RFC result goes to standard output, which is how the program that started us gets it.
      // It is cleared so it is printed exactly once.
      System.out.println(mRFCResult);
      mRFCResult = null;
    }

    // A call without server data only flushes the RFC result and is not written.
    if (dataToServer.getServerData() == null){
      return;
    }

    // send the diag call to the multiplexer, which passes it to the writer
    if (T.race("CON")) { T.race("CON", "GuiNiNetConnection: sending DIAG data to writer thread for modus " + dataToServer.getModusId()); }
    // This throws a NullPointerException if the open request has not yet created the multiplexer.
    mWriterMultiplexer.handleDataToServer(dataToServer);
  }

  /**
   * Process open request. This is not done in a thread,
   * but in the calling thread.
   */
  private void processOpenRequest(GuiOpenRequestI openRequest) throws Exception
  {
    // The connection document must be a GuiConnectionDocument or this cast fails. The "already
    // open" check comes after it, so a second open still needs a valid document.
    GuiConnectionDocument connectionDocument = (GuiConnectionDocument)openRequest.getConnectionDocument();
    Object serverData            = openRequest.getServerData();
    if (T.race("CON")) { T.race("CON", "GuiNiNetConnection.open(" + connectionDocument.toString() + ")"); }
    if (mOpened) {
      T.raceError("GuiNiNetConnection: already open");
      return;
    }

    try{
      // resolve the connection document into a host specification
      String hostSpec = connectionDocument.resolve();
      if (T.race("CON")) { T.race("CON", "GuiNiNetConnection.open: resolved hostSpec = " + hostSpec); }
      if (mProgressMonitor != null){
        // The progress values are 30 after the host is resolved and 50 after a successful connect.
        mProgressMonitor.setValue(30);
      }

      mAgComAdaptor = new JniAgComAdaptor();

      GuiJniDataBlock connectData = null;
      // convert serverData to GuiJniDataBlock
      if (serverData instanceof GuiJniDataBlock){
        connectData = (GuiJniDataBlock) serverData;
      } else if (serverData instanceof byte[]) {
        // Treat blobs as connect info
        // Wrap the blob
        connectData = mAgComAdaptor.wrapBlob((byte[])serverData);
      } else {
        // A null server data fails here with a NullPointerException, because getClass is called on
        // null.
        throw new Exception("GuiNiNetConnection.open: invalid server data type '" + serverData.getClass().getName() + "'");
      }

      GuiProfileData pd = GuiProfileData.getProfileData(getConnectionId(),0);

      // stamp the connect block
      pd.stampBlockWrite();

      // connect the T.ACI connection
      mAgComAdaptor.connect(hostSpec, connectData,!connectionDocument.getRfcId().equals(""));

      /*
      * Here we keep the last message; it is printed to System.out with the
      * first data sent to the server.
      */
      if (!connectionDocument.getRfcId().equals("")) {
        // a RFC id is set so we must send a reply to the program which has started
        // us
        if (T.race("RFC")) { T.race("RFC", "RFC id: " + connectionDocument.getRfcId()); }
        if (T.race("RFC")) { T.race("RFC", "we must send a RFC result later."); }
        // This message is kept until the first handleDataToServer call.
        mRFCResult = mAgComAdaptor.getLastMessage();
      }

      // Create the reader thread:
      // Reader thread reads from T.ACI connection and sends the data to this connection.
      mReaderThread = new GuiNiReaderThread(mAgComAdaptor, this, mUseJavaBlobs, getConnectionId());

      // Create the writer.
      GuiNiWriter niWriter = new GuiNiWriter(mAgComAdaptor,getConnectionId());
      // Create the multiplexer.
      mWriterMultiplexer = new GuiMultiplexer("GuiWriterThread");
      // Calls passed to the multiplexer are passed to the niWriter to send them to the backend.
      mWriterMultiplexer.setDataToServerHandler(mContentProtocol, niWriter, true);
      // Close requests passed to the multiplexer are passed to the niWriter.
      mWriterMultiplexer.setCloseRequestHandler(mContentProtocol, niWriter, true);
      // After start, handleDataToServer can pass calls on to the writer.
      mWriterMultiplexer.start();

    } catch (Exception e){
      // some unexpected exception happened
      String errorText = "PlatinGui internal error: " + e;

      // mAgComAdaptor is null if the library failed to load, so this inner try catches that
      // NullPointerException.
      try {
        final String agComErrorText = mAgComAdaptor.getLastError();
        if (agComErrorText != null){
          // prefer the error reported by the native layer
          errorText = agComErrorText;
        }
      } catch (Exception ignored){ }
      // mOpened stays false on failure, so the open can be tried again.
      throw new Exception(errorText, e);
    }

    // This point is reached if the T.ACI connection is established without error.
    if (mProgressMonitor != null){
      mProgressMonitor.setValue(50);
    }
    mOpened = true;
  }

  /**
   * sets Connection-Id of this Connection
   * @param id Connection-Id
   */
  public void setConnectionId(int id)
  {
    mConnectionId = id;
  }

  /**
   * gets the Connection-Id of this Connection
   * @return Connection-Id
   */
  public int getConnectionId()
  {
    return mConnectionId;
  }

  /**
   * Sends cancel request for calling backend session
   * @param inSessionId session id
   */
  public void cancelRequest(int inSessionId)
  {
    // A closed or never-opened connection ignores the call and only logs an error.
    if (!mOpened) {
      T.raceError("GuiNiNetConnection: You can't cancelRequest for closed connection");
      return;
    }

    if (mAgComAdaptor != null) {
      mAgComAdaptor.cancelRequest(inSessionId);
    }
  }

  /**
   * Sends NEWSESSION event to backend
   * @param inSessionId session id
   */
  public void newSession(int inSessionId)
  {
    if (!mOpened) {
      T.raceError("GuiNiNetConnection: You can't create a new session for closed connection");
      return;
    }

    if (mAgComAdaptor != null) {
      mAgComAdaptor.newSession(inSessionId);
    }
  }

  /**
   * Not supported by this connection.
   */
  public String getSystemKey()
  {
    // This always throws, so callers must not rely on a system key from this connection.
    throw new IllegalArgumentException("Function not available");
  }
}
