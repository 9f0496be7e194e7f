/*
 * Declares the proxy, position, size, tab target, z-order and proxy-update accessors of a custom
 * control, on top of the vertical container contract and the position-size group;
 * PersonasGuiCustomControl implements it with one field per value.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiCustomControlI
		extends PersonasGuiVContainerI
		, PersonasPropGroup_POSITION_SIZEI 
{
	public Object getProxy();
	public void setProxy(Object _proxy);

	public Integer getTop();
	public void setTop(Integer _top);

	public Integer getLeft();
	public void setLeft(Integer _left);

	public Integer getWidth();
	public void setWidth(Integer _width);

	public String getTabToElement();
	public void setTabToElement(String _tabToElement);

	public Boolean isProxyUpdateAlways();
	public void setProxyUpdateAlways(Boolean _proxyUpdateAlways);

	public Integer getZIndex();
	public void setZIndex(Integer _zIndex);

	public Integer getHeight();
	public void setHeight(Integer _height);

}
