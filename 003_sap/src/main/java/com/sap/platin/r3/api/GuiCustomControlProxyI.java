package com.sap.platin.r3.api;

/**
 * Proxy interface for GuiCustomControl. 
 */
public interface GuiCustomControlProxyI
extends GuiVContainerProxyI
{

}
