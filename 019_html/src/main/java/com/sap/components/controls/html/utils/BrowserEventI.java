package com.sap.components.controls.html.utils;

/**
 * All major mechanism which must be executed in the the browser.
 */
public interface BrowserEventI
{
    /**
     * This defines the document that should be empty. This happens when we are about to load a new content. In that
     * case we need to avoid to use FORMs fields for fillPostDataForSapEvent as they are all left-overs from the previous
     * document.
     * @return true if the document is empty
     */
    boolean isDocumentEmpty();

    /**
     * Load the given content and only for this the fill is to be done.
     *
     * @param theDataToLoad
     * @param params
     */
    void fireSapeventEvent(String theDataToLoad, String params);

    /**
     * Fill the post data into the place of the instance if so.
     *
     * @param urlParam
     * @param postData
     */
    void fillPostDataForSapEvent(String urlParam, String postData);
}
