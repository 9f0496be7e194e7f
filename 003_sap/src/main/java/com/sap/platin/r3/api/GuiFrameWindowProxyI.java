package com.sap.platin.r3.api;

/**
* <code>GuiFrameWindowProxyI</code> is the proxy interface of a frame window.
*/
public interface GuiFrameWindowProxyI extends GuiVContainerProxyI {

}
