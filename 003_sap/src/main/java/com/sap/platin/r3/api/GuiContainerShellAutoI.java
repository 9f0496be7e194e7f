package com.sap.platin.r3.api;

/**
 * Automation interface for GuiContainerShell.  
 */
public interface GuiContainerShellAutoI 
    extends GuiShellAutoI
{
}
