package com.sap.platin.base.api;

/**
 * Interface that all proxies for BasicContainer descendants implement to mark
 * them as proxies.
 */
public interface BasicContainerProxyI extends BasicComponentProxyI {

}
