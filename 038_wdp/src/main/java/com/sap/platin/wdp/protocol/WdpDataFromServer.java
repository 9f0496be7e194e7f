package com.sap.platin.wdp.protocol;

import com.sap.platin.base.protocol.GuiDataFromServer;

/**
 * The GUI Data from Server PDU
 *
 */
public class WdpDataFromServer extends GuiDataFromServer 
  implements WdpDataFromServerI {
}
