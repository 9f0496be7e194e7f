/*
 * Marker proxy type for visual containers. Copying between two such proxies adds nothing beyond
 * the visual-component proxy copy.
 */
package com.sap.platin.r3.api;

public interface GuiVContainerProxyI extends GuiVComponentProxyI
{
}
