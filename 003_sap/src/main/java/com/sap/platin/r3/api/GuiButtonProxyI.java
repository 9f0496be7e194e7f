package com.sap.platin.r3.api;

/**
 * Proxy interface of GuiButton.
 */
public interface GuiButtonProxyI extends GuiVComponentProxyI {
    /**
     * Gets button icon name.
     */
    public  String getIcon();
    /**
     * Sets button icon name.
     */
    public  void setIcon(String anIcon);

    /**
     * Gets keyboard accelerator.
     */
    public  int getAccelerator();
    /**
     * Sets keyboard accelerator.
     */
    public  void setAccelerator(int aKey);

}
