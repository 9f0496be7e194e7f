package com.sap.platin.base.api;

/**
 * Interface that all proxies for GuiApplication descendants implement to mark
 * them as proxies.
 */
public interface GuiApplicationProxyI extends BasicContainerProxyI {
}
