package com.sap.platin.r3.api;

/**
* <code>GuiGmuxManagerProxyI</code> is the proxy interface of the GMUX manager.
*/
public interface GuiGmuxManagerProxyI extends GuiComponentProxyI {

}
