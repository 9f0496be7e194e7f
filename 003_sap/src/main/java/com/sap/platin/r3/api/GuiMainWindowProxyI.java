package com.sap.platin.r3.api;

/**
 * Interface for the proxy of the control GuiMainWindow
 *
 */
public interface GuiMainWindowProxyI extends GuiFrameWindowProxyI
{
}
