package com.sap.platin.r3.protocol.ni;

import com.sap.platin.base.protocol.GuiDataFromServer;
import com.sap.platin.base.protocol.GuiDataFromServerHandlerI;
import com.sap.platin.base.protocol.GuiDataFromServerI;
import com.sap.platin.base.util.GuiProfileData;
import com.sap.platin.r3.util.GuiJniDataBlock;
import com.sap.platin.trace.T;

/**
 * This class reads from a T.ACI connection and sends the data to the handler.
 */

public class GuiNiReaderThread extends Thread
{
  // Perforce file revision.
  public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/protocol/ni/GuiNiReaderThread.java#2 $";

  // generic T.ACI communication implementation class
  private JniAgComAdaptor mAgComAdaptor;
  // If the server sends data then it is sent to this handler
  private GuiDataFromServerHandlerI mDataFromServerHandler;
  // thread counter to easily identify the thread
  private static int mThreadId = 1;
  // if this thread should stop after the current read call.
  private boolean  mStopRunning=false;
  // By default native data blocks are used, but Java blobs can be used instead.
  private boolean mUseJavaBlobs = false;
  // One flag per modus telling whether a new session has been seen for it.
  private boolean[] mSessionExists = new boolean[8];
  // The connection id
  private int mConnectionId = -1;

  /**
   * Constructs and starts the reader thread
   * <p>
   * @param agComAdaptor generic T.ACI communication implementation
   * @param dataFromServerHandler interface handler for data from the server
   * @param useJavaBlobs if true, we use Java blobs instead of native data blocks.
   * @param connId The connection id
   */
  public GuiNiReaderThread(JniAgComAdaptor agComAdaptor, GuiDataFromServerHandlerI dataFromServerHandler, boolean useJavaBlobs, int connId)
  {
    // This thread is started inside the constructor, so the handler must already be able to take
    // data when the object is created.
    if (T.race("NET")) { T.race("NET", "new GuiNiReaderThread"); }
    mConnectionId = connId;
    mAgComAdaptor = agComAdaptor;
    mDataFromServerHandler     = dataFromServerHandler;
    mUseJavaBlobs              = useJavaBlobs;
    // declare that the thread is a daemon
    setDaemon(true);
    // start this thread
    start();
  }

  /**
   * Finalize this object
   */
  public void finalize()
  {
    if (T.race("NI")) { T.race("NI", "(" + this + ") : GuiNiReaderThread finalize" ); }
  }

  /**
   * The main loop for this thread. Here we read the connection to the backend and send the data to
   *  the handler.
   * If the read call returns no data, the connection is reported as destroyed and the loop ends.
   */
  public void run()
  {
    GuiJniDataBlock dataBlock;
    String errorText;
    int type;
    int modusId;

    // Change the name of the thread, otherwise it would be only Thread14.
    setName("ReaderThread" + mThreadId++);
    if (T.race("NET")) { T.race("NET", "GuiNiReaderThread.run()"); }

    // read until the end of dialog
    while (!mStopRunning) {
      // wait until something happens.
      dataBlock = mAgComAdaptor.read();

      if (dataBlock == null) {
        // the read failed or the connection was closed. Stop the loop
        errorText = mAgComAdaptor.getLastError();
        // end of dialog. No more read calls are allowed
        mStopRunning = true;
        if (T.race("NET") && (errorText == null)) { T.race("NET", "GuiNiReaderThread.run(): NetConnection has been closed."); }
        // A null error text means a normal close. Either way the handler gets one type 3 block
        // with modus id -1.
        processConnectionDestroy(errorText);
      }else{
        if (T.race("NET")) { T.race("NET", "GuiNiReaderThread: new data from server"); }
        // get the modus-id of the call
        modusId   = mAgComAdaptor.getModusId(dataBlock);
        // get the type of the call
        type      = mAgComAdaptor.getType(dataBlock);
        processDataBlock(type, modusId, dataBlock);
      }
    }

    // release the adaptor
    mAgComAdaptor = null;
    if (T.race("NET")) { T.race("NET", "GuiNiReaderThread: thread finished"); }
  }

  /**
   *  Return a string with the classname and the id of the object
   * @return string with the class name and the object id.
   */
  public String toString()
  {
    return "GuiNiReaderThread@" + Integer.toHexString(hashCode());
  }

  /**
   * processDataBlock() is called in the case a data block arrived from the backend through
   * the JNI interface.
   * @param type The type of the data block.
   * @param modusId Modus id of the data block
   * @param dataBlock The data block, may be null
   */
  private void processDataBlock(int type, int modusId, GuiJniDataBlock dataBlock)
  {
    if (T.race("NET")) { T.race("NET", "GuiNiReaderThread.processDataBlock"); }

    if (type == GuiDataFromServerI.TYPE_CONNECTION_DESTROY) {
      // disconnect: no more calls to the read methods on T.ACI level are allowed
      mStopRunning = true;
    }

    // The range is checked before the session array is indexed. Type 3 and any other types skip
    // this check and the session bookkeeping.
    if ((type == GuiDataFromServerI.TYPE_SESSION_CREATE || type == GuiDataFromServerI.TYPE_SESSION_DESTROY || type == GuiDataFromServerI.TYPE_SESSION_DATA) && (modusId < 0 || modusId >= mSessionExists.length)) {
      T.raceError("GuiNiReaderThread.processDataBlock: invalid modus id " + modusId);
      return;
    }

    // the backend does not necessarily send a new session call, so we fake this.
    switch(type){
      case GuiDataFromServerI.TYPE_SESSION_CREATE:
        // A new session event, so now we have a session for this modus.
        mSessionExists[modusId] = true;
        break;
      case GuiDataFromServerI.TYPE_SESSION_DESTROY:
        if (!mSessionExists[modusId]) {
          // No new session seen for this modus yet, so fake one.
          processDataBlock(GuiDataFromServerI.TYPE_SESSION_CREATE, modusId, null);
        }
        // no session exists anymore
        mSessionExists[modusId] = false;
        break;
      case GuiDataFromServerI.TYPE_SESSION_DATA:
        if (!mSessionExists[modusId]) {
          // No new session seen for this modus yet, so fake one.
          processDataBlock(GuiDataFromServerI.TYPE_SESSION_CREATE, modusId, null);
        }
        break;
    }

    // Each data block which reaches this method is sent to the handler.
    GuiDataFromServerI dataFromServer = new GuiDataFromServer();
    // timestamp for profiling
    if (type == GuiDataFromServerI.TYPE_SESSION_DATA){
      // Only type 2 blocks are stamped as received for profiling.
      GuiProfileData pd = GuiProfileData.getProfileData(mConnectionId, modusId);
      pd.stampBlockReceived();
    }
    // set the modus id and the type in GuiDataFromServerI
    dataFromServer.setType(type);
    dataFromServer.setModusId(modusId);

    // With Java blobs the data block is unwrapped into a byte array.
    if (dataBlock != null && mUseJavaBlobs) {
      dataFromServer.setServerData(mAgComAdaptor.unwrapBlob(dataBlock));
    } else {
      dataFromServer.setServerData(dataBlock);
    }

    try {
      // At this point the data are sent to the handler.
      mDataFromServerHandler.handleDataFromServer(dataFromServer);
    } catch (Exception e) {
      // Handler errors are logged and the loop keeps reading, so one bad block does not end the
      // connection.
      T.raceError("GuiNiReaderThread.processDataBlock: " + e, e);
    }
  }

  /**
   * This method is called if the read loop has ended because no more data could be read.
   * We send the text describing the error to the GuiDataFromServerHandlerI interface
   * as a disconnect message.
   * @param data The text string describing the error, null if the connection was closed.
   */
  private void processConnectionDestroy(String data){
    if (T.race("NET")) { T.race("NET", "GuiNiReaderThread.processError"); }

    GuiDataFromServerI dataFromServer = new GuiDataFromServer();
    // no modus-id available in this message
    dataFromServer.setModusId(-1);
    // the error text
    dataFromServer.setServerData(data);
    // declare it as disconnect-message
    dataFromServer.setType(GuiDataFromServerI.TYPE_CONNECTION_DESTROY);
    try {
      // At this point the data are sent to the handler, which is the connection
      mDataFromServerHandler.handleDataFromServer(dataFromServer);
    } catch (Exception e) {
      T.raceError("GuiNiReaderThread.processConnectionDestroy(): Exception calling handleDataFromServer():" + e, e);
    }
  }
}
