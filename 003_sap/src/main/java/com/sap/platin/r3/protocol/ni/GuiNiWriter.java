package com.sap.platin.r3.protocol.ni;

import com.sap.platin.base.protocol.GuiCloseRequestHandlerI;
import com.sap.platin.base.protocol.GuiCloseRequestI;
import com.sap.platin.base.protocol.GuiDataToServerHandlerI;
import com.sap.platin.base.protocol.GuiDataToServerI;
import com.sap.platin.base.util.GuiProfileData;
import com.sap.platin.r3.util.GuiJniDataBlock;
import com.sap.platin.trace.T;

/**
 * The writer receives the calls from its multiplexer and writes them to the T.ACI connection.
 *
 */
public class GuiNiWriter implements GuiDataToServerHandlerI, GuiCloseRequestHandlerI
{

  // Perforce file revision.
  final static public String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/protocol/ni/GuiNiWriter.java#2 $";

  // generic T.ACI communication implementation class
  private JniAgComAdaptor mAgComAdaptor;
  // The connection id
  private int mConnectionId = -1;

  /**
   * Constructor.
   * @param agComAdaptor generic T.ACI communication implementation class
   * @param connId The connection id.
   */
  public GuiNiWriter(JniAgComAdaptor agComAdaptor, int connId)
  {
    if (T.race("NET")) { T.race("NET", "new GuiNiWriter"); }
    mConnectionId = connId;
    mAgComAdaptor = agComAdaptor;
  }

  /**
   * Called by the multiplexer on its writer thread.
   */
  public void handleDataToServer(GuiDataToServerI dataToServer) throws Exception
  {
    if (T.race("PDU")) { T.race("PDU", "GuiNiWriter: " + dataToServer); }
    processDataToServer(dataToServer);
  }

  /**
   * Writes the server data of the given call to the backend.
   * @param  dataToServer The data to be sent to the server.
   */
  private void processDataToServer(GuiDataToServerI dataToServer)
  {
    if (T.race("NET")) { T.race("NET", "GuiNiWriter.processDataToServer"); }

    // Store here the time of the send for profiling.
    GuiProfileData pd = GuiProfileData.getProfileData(getConnectionId(), dataToServer.getModusId());
    // The write is stamped before the type check, so even rejected data is counted.
    pd.stampBlockWrite();

    GuiJniDataBlock serverData=null;

    if (dataToServer.getServerData() instanceof GuiJniDataBlock){
      // cast the data and send it
      serverData = (GuiJniDataBlock) dataToServer.getServerData();
    } else if (dataToServer.getServerData() instanceof byte[]) {
      // Wrap the blob
      serverData = mAgComAdaptor.wrapBlob((byte[])dataToServer.getServerData());
    } else {
      // For an unsupported type serverData stays null, and write then fails inside the try below
      // and is only logged. Null server data throws a NullPointerException here.
      T.raceError("GuiNiWriter.processDataToServer: invalid server data type '" + dataToServer.getServerData().getClass().getName() + "'");
    }

    try {
      // Write failures are logged but not sent back to the caller, so the connection only notices
      // them when the reader sees the failure.
      mAgComAdaptor.write(serverData);
    } catch (Exception ex) {
      T.raceError("GuiNiWriter: write failed");
    }
  }

  public void handleCloseRequest(GuiCloseRequestI closeRequest) throws Exception
  {
    if (T.race("PDU")) { T.race("PDU", "GuiNiWriter: " + closeRequest); }
    processCloseRequest(closeRequest);
  }

  /**
   * Closes the T.ACI connection.
   * @param closeRequest The close request from the next higher layer.
   */
  private void processCloseRequest(GuiCloseRequestI closeRequest)
  {
    if (T.race("NET")) { T.race("NET", "GuiNiWriter.processCloseRequest"); }
    // close the T.ACI connection
    mAgComAdaptor.close();
  }

  private int getConnectionId(){
    return mConnectionId;
  }
}
