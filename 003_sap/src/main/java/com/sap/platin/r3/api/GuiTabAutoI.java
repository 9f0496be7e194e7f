package com.sap.platin.r3.api;

/**
 * JavaBean interface definition for building a control proxy.
 *
 */
public interface GuiTabAutoI extends GuiVContainerAutoI {
	/*
	 *	Property definitions
	 */
	/**
	 * Given from server: index of this tab
	 */
	void setTabIndex(int index);

	/**
	 * Returns the internal name resource of the icon.
	 *
	 *@return    The icon
     * @beaninfo
     *      bound: false
     *      archivable: true
     *      automation: true
	 */
	String getIcon();

	/**
	 * Sets the icon resource name (internal name resource, no
	 * file name).  Set to null if no icon.
	 *
	 *@param  value  The icon to set
     * @beaninfo
     *      bound: false
     *      archivable: true
     *      automation: true
	 */
	void setIcon(String value);
	
    /**
     * Default definition for Icon.
     */    
    static final String DEFAULT_ICON = "";
	
	/**
	 * Returns true if this is a local tab
	 *
	 *@return    The localTab flag
     * @beaninfo
     *      bound: false
     *      archivable: true
     *      automation: true
	 */
	boolean isLocalTab();

	/**
	 * Sets if this is a local tab
	 *
	 *@param  value  The flag
     * @beaninfo
     *      bound: false
     *      archivable: true
     *      automation: true
	 */
	void setLocalTab(boolean value);
	
    /**
     * Default definition for LocalTab.
     */    
    static final boolean DEFAULT_LOCALTAB = false;
	
	
	/*
	 *	Method definitions
	 */
	void scrollToLeft();
	
	/**
	 * Part of the automation methods that Introspector picks up from GuiTabAutoI.
	 */
	void select();
	
}
