package com.sap.platin.r3.api;

/**
 * Proxy interface for GuiContainerShell. 
 */
public interface GuiContainerShellProxyI
extends GuiShellProxyI
{
}
