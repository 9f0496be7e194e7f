package com.sap.platin.wdp.mgr.page;

import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.xml.XMLNode;

/**
 * Supplies the binding key of a page and turns each page object XML node into an object.
 */
public interface WdpPageHandlerI {
    /**
     * returns the binding key of the binding of the page
     */
    public BindingKey getNodeKey();
    
    /**
     * creates a page object for the given XML node
     */
    public Object createPageObject(XMLNode pageObjectNode);
}
