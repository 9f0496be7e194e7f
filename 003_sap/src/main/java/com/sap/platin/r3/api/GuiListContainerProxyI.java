package com.sap.platin.r3.api;

/**
 * Interface for the proxy of the control GuiListContainer
 *
 */
public interface GuiListContainerProxyI extends GuiScrollContainerProxyI
{
}
