/*
 * Adds no members; GuiShellImplInfo.copyProxyProperties copies only the GuiVContainerProxyI
 * properties.
 */
package com.sap.platin.r3.api;

public interface GuiShellProxyI
  extends GuiVContainerProxyI
{
} //--- GuiShellProxyI ---
