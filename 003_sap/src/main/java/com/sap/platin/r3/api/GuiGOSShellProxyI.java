package com.sap.platin.r3.api;

/**
* <code>GuiGOSShellProxyI</code> is the proxy interface of a GOS shell.
*/
public interface GuiGOSShellProxyI extends GuiContainerShellProxyI {

}
