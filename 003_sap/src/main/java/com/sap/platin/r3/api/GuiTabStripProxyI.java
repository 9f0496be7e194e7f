package com.sap.platin.r3.api;

/**
 * Proxy-side view of a tab strip; the only state it adds is tab area visibility.
 */
public interface GuiTabStripProxyI extends GuiVContainerProxyI {

    /**
     * Determine the tab area's visibility state
     */
    public boolean isTabAreaVisible();

    /**
     * Changes the visibility state of the tab area
     * @param tabAreaVisible if true, tabs will be visible, otherwise hidden
     */
    public void setTabAreaVisible(boolean tabAreaVisible);
}
