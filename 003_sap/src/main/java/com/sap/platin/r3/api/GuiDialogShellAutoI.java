package com.sap.platin.r3.api;

/**
 * com.sap.platin.r3.cet.GuiDialogShell automation interface.
 * 
 */
public interface GuiDialogShellAutoI extends GuiContainerShellAutoI {

}
