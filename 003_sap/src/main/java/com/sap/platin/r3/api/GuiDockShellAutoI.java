package com.sap.platin.r3.api;

/**
 * com.sap.platin.r3.cet.GuiDockShell automation interface.
 * 
 */
public interface GuiDockShellAutoI extends GuiContainerShellAutoI {

}
