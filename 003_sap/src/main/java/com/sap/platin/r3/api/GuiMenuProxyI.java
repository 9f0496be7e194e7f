package com.sap.platin.r3.api;

/**
 * Interface for the proxy of the control GuiMenu
 *
 */
public interface GuiMenuProxyI extends GuiVContainerProxyI
{
}
