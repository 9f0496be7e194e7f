package com.sap.platin.r3.api;

/**
 * Proxy interface of GuiBox.
 */
public interface GuiBoxProxyI extends GuiVComponentProxyI {
}
