/*
 * Callback run with no arguments when a page load completes successfully.
 */
package com.sap.components.controls.html;

public interface SapBrowserOnLoadHandlerI
{
    void doIt();
}
