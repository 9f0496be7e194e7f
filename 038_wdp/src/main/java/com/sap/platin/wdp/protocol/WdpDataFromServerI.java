package com.sap.platin.wdp.protocol;

import com.sap.platin.base.protocol.GuiDataFromServerI;

/**
 * The GUI Data from Server PDU
 *
 */
public interface WdpDataFromServerI extends GuiDataFromServerI {
}
