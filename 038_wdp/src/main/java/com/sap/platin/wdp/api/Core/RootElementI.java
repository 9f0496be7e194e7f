package com.sap.platin.wdp.api.Core;

/**
 * Interface RootElementI
 * TYPE INFO
 * Marker Interface to identify components that are suitable as root element.
 */
public interface RootElementI {
}
