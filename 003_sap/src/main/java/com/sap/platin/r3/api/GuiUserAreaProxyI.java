/*
 * Marker proxy type for user areas. GuiUserAreaImplInfo.copyProxyProperties checks for it before
 * handing off to the list-container proxy copy.
 */
package com.sap.platin.r3.api;

public interface GuiUserAreaProxyI extends GuiListContainerProxyI
{
}
