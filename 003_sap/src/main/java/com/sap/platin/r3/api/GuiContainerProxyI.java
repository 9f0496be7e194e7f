package com.sap.platin.r3.api;

/**
 * Proxy interface for GuiContainer. 
 */
public interface GuiContainerProxyI
extends GuiComponentProxyI
{

}
