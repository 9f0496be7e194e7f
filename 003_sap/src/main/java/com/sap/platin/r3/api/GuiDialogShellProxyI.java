package com.sap.platin.r3.api;

/**
 * com.sap.platin.r3.cet.GuiDialogShell proxy interface.
 * 
 */
public interface GuiDialogShellProxyI extends GuiContainerShellProxyI {

}
