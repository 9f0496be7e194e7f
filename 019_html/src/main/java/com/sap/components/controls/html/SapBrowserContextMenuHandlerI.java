package com.sap.components.controls.html;

/**
 * Callback for context menu requests in the browser.
 */
public interface SapBrowserContextMenuHandlerI
{
    /**
     * Request a context menu at the given x/y in the scene.
     * @param x in scene where the context menu request is requested
     * @param y in the scene where the context menu is requested
     */
    void request(double x, double y);
}
