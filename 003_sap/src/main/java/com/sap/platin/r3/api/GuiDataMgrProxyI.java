package com.sap.platin.r3.api;

/**
 * com.sap.platin.r3.dataprovider.GuiDataMgr proxy interface.
 *
 */
public interface GuiDataMgrProxyI extends GuiComponentProxyI {

}
