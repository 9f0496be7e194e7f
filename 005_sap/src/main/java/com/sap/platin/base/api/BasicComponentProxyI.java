package com.sap.platin.base.api;

/**
 * Interface that all proxies for BasicComponent descendants implement to mark
 * them as proxies.
 */
public interface BasicComponentProxyI {
}
