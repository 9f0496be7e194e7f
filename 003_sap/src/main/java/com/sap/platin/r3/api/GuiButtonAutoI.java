package com.sap.platin.r3.api;

/**
 * Interface for (raw bean) implementations of GuiButton.
 */
public interface GuiButtonAutoI extends GuiVComponentAutoI {

    /** 
     * Default value for the icon property 
     */
    public static final String DEFAULT_ICON = "";

    /** 
     * Default value for the accelerator property 
     */
    public static final int DEFAULT_ACCELERATOR = 0;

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
