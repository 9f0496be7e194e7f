package com.sap.platin.r3.api;

/**
 * JavaBean interface definition for building a control proxy.
 *
 */
public interface GuiTabStripAutoI extends GuiVContainerAutoI {
	/*
	 *	Property definitions
	 */
	
	/**
	 * Sets whether the tab area of the GuiTabStrip object is visible
	 *
	 *@param  visible  The new tabAreaVisible value
     * @beaninfo
     *      bound: true
     *      archivable: true
     *      designPreferred: false
     *      preferred: false
     *      expert: false
	 */
	void setTabAreaVisible(boolean visible);

	/**
	 * Gets whether the tab area of the GuiTabStrip object is visible
	 *
	 *@return    The tabAreaVisible value
     * @beaninfo
     *      bound: true
     *      archivable: true
     *      designPreferred: false
     *      preferred: false
     *      expert: false
	 */
	boolean isTabAreaVisible();
    /**
     * Default definition for TabAreaVisible.
     */    
    static final boolean DEFAULT_TABAREAVISIBLE = true;
}
