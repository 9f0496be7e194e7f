package com.sap.platin.r3.api;

/**
 * Proxy-side table state; every setter has a matching getter so the whole set can be copied
 * between proxies.
 */
public interface GuiTableControlProxyI extends GuiVContainerProxyI {

    /**
     * Determine column select mode
     */
    public int getColSelectMode();

    /**
     * Changes the column select mode
     */
    public void setColSelectMode(int selectMode);

    /**
     * Determine row select mode
     */
    public int getRowSelectMode();

    /**
     * Changes the row select mode
     */
    public void setRowSelectMode(int selectMode);
    
    /**
     * Determine ShowHorizontalLines
     */
    public boolean isShowHorizontalLines();

    /**
     * Change ShowHorizontalLines
     */
    public void setShowHorizontalLines(boolean draw);

    /**
     * Determine ShowVerticalLines
     */
    public boolean isShowVerticalLines();

    /**
     * Change ShowVerticalLines
     */
    public void setShowVerticalLines(boolean draw);

    /**
     * Determine RowSelectButtons state on/off
     */
    public boolean isRowSelectButtons();

    /**
     * Change RowSelectButtons state on/off
     */
    public void setRowSelectButtons(boolean rowSelectButtons);

    /**
     * Determine ColSelectButtons state on/off
     */
    public boolean isColSelectButtons();

    /**
     * Change ColSelectButtons state on/off
     */
    public void setColSelectButtons(boolean colSelectButtons);

    /**
     * Determine Configuration button state on/off
     */
    public boolean isConfigButton();

    /**
     * Change Configuration button state on/off
     * @param draw Boolean value
     */
    public void setConfigButton(boolean draw);

    /**
     * Gets the external ID of a title icon
     */
    public String getTitleIcon();

    /**
     * Sets external ID of a title icon
     */
    public void setTitleIcon(String titleIcon);

    /**
     * Gets the Control title's text to show as tooltip
     */
    public String getTitleTooltip();

    /**
     * Sets Control title's text to show as tooltip
     */
    public void setTitleTooltip(String titleTooltip);
}
