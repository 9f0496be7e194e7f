package com.sap.components.controls.html;

import org.w3c.dom.Document;
import org.w3c.dom.html.HTMLFormElement;

/**
 * Collects sapevent actions and links found in loaded documents, and supplies the instance number
 * appended to each of them.
 */
public interface SapBrowserPostDataHandlerI
{
    /**
     * Add the given sapevent to an internal list, so that later on a fill operation with post data values is possible
     * @param sapEvent the value in the action of the html form
     * @param doc the document in which the form is found
     * @param frameName the name of the frame in which the action was found
     * @param form the form owning the sapevent, null for links
     */
    void add(String sapEvent, Document doc, String frameName, HTMLFormElement form);

    /**
     * @return the instance number of the component for the sap-gui-instance-number parameter used in SAP events.
     */
    long getBrowserInstanceNumber();

}
