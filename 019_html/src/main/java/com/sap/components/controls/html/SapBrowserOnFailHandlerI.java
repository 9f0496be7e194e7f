package com.sap.components.controls.html;

/**
 * Callback invoked when a load is cancelled while a URL is pending; receives the engine's current
 * location.
 */
public interface SapBrowserOnFailHandlerI
{
    /** called if the load of the given URL fails */
    void doIt(String currentLocalURL);
}
