package com.sap.platin.r3.api;

/**
 * Proxy-side tab properties. Of these, only TabIndex has a getter here and a setter alone in
 * GuiTabAutoI.
 */
public interface GuiTabProxyI extends GuiVContainerProxyI {

	/**
	 * Given from server: index of this tab
	 * 
	 * @beaninfo
	 *      bound: false
	 *      archivable: false
	 *      designPreferred: false
	 * @delphisignature property TabIndex: SmallInt read getTabIndex;
	 */
	public int getTabIndex();
	
	/**
	 * Given from server: index of this tab
	 * 
	 * @beaninfo
	 *      bound: false
	 *      archivable: false
	 *      designPreferred: false
	 * @delphisignature property TabIndex: SmallInt read getTabIndex;
	 */
	public void setTabIndex(int index);

	/**
	 * Returns the internal name resource of the icon.
	 *
	 *@return    The icon
     *
     * @beaninfo
     *      bound: false
     *      archivable: false
     *      automation: true
     * @delphisignature function getIcon(): AnsiString;
	 */
	public String getIcon();
	
	/**
	 * Sets the icon resource name (internal name resource, no
	 * file name).  Set to null if no icon.
	 *
	 *@param  value  The icon to set
     *
	 * @beaninfo
	 *      bound: false
	 *      archivable: false
	 *      automation: true
	 *@delphisignature procedure setIcon(const value: AnsiString);
	 */
	public void setIcon(String value);

	/**
	 * Returns true if this is a local tab
	 *
	 *@return    The localTab flag
     *
     * @beaninfo
     *      bound: false
     *      archivable: false
     *      automation: true
     *@delphisignature function isLocalTab(): Boolean;
	 */
	public boolean isLocalTab();

	/**
	 * Sets if this is a local tab
	 *
	 *@param  value  The flag
     *
	 * @beaninfo
	 *      bound: false
	 *      archivable: false
	 *      automation: true
	 *@delphisignature procedure setLocalTab(value: Boolean);
	 */
	public void setLocalTab(boolean value);
}
