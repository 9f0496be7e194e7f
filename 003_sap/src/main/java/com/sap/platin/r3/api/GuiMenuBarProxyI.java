package com.sap.platin.r3.api;

/**
 * Interface for the proxy of the control GuiMenuBar
 *
 */
public interface GuiMenuBarProxyI extends GuiVContainerProxyI
{
}
