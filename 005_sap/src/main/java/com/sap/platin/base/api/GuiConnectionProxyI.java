package com.sap.platin.base.api;

/**
 * Interface that all proxies for GuiConnection descendants implement to mark
 * them as proxies.
 */
public interface GuiConnectionProxyI extends BasicContainerProxyI {
}
