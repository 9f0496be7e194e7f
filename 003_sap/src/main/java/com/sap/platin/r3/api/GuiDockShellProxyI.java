package com.sap.platin.r3.api;

/**
 * com.sap.platin.r3.cet.GuiDockShell proxy interface.
 * 
 */
public interface GuiDockShellProxyI extends GuiContainerShellProxyI {

}
