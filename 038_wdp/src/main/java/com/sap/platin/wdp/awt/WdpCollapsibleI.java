package com.sap.platin.wdp.awt;

/**
 * <code>WdpCollapsibleI</code> indicates, if one WdpComponent is collapsible.
 */
public interface WdpCollapsibleI {
    /**
     * Returns true if the component is collapsible.
     */
    boolean isCollapsible();
}
