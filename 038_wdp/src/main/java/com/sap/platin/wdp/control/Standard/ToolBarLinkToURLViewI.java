/*
 * Link-to-URL view contract with an added toolbar collapsible flag.
 */
package com.sap.platin.wdp.control.Standard;

public interface ToolBarLinkToURLViewI extends LinkToURLViewI {
    
    public void setCollapsible(boolean collapsible);
}
