package com.sap.platin.r3.api;

import com.sap.platin.base.api.BasicComponentProxyI;

/**
 * Proxy interface for GuiComponent. 
 */
public interface GuiComponentProxyI
extends BasicComponentProxyI
{

}
