package com.sap.platin.r3.api;

/**
 * com.sap.platin.r3.dragdrop.GuiDragRelateMgr proxy interface.
 *
 */
public interface GuiDragRelateMgrProxyI extends GuiComponentProxyI {

}
