/*
 * Adds no members; GuiSessionImplInfo copies proxy properties only through GuiContainerImplInfo.
 */
package com.sap.platin.r3.api;

public interface GuiSessionProxyI
  extends GuiContainerProxyI
{
} //--- GuiSessionProxyI ---
