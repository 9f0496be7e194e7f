/*
 * Declares the property contract for a toolbar control: border styling (colours for the normal,
 * hover and disabled states, radius, width, style), position and size, tab target, z-order,
 * element order, tooltip and visibility. All values are nullable wrapper, enum or Object types. It
 * extends the container-shell contract and the border and position-size property groups, so one
 * implementer answers all of them through a single set of accessors.
 */
package com.sap.platin.r3.personas.api;

import java.util.ArrayList;

public interface PersonasGuiControlToolBarI
		extends PersonasGuiContainerShellI
		, PersonasPropGroup_BORDERI
		, PersonasPropGroup_POSITION_SIZEI 
{
	public Object getBorderColor();
	public void setBorderColor(Object _borderColor);

	/**
	 * Border radius reuses the border-width enum type, so it accepts exactly the same set of
	 * values as the width.
	 */
	public PersonasEnum_borderWidth getBorderRadius();
	public void setBorderRadius(PersonasEnum_borderWidth _borderRadius);

	public PersonasEnum_borderWidth getBorderWidth();
	public void setBorderWidth(PersonasEnum_borderWidth _borderWidth);

	public Object getHoverBorderColor();
	public void setHoverBorderColor(Object _hoverBorderColor);

	public Object getDisabledBorderColor();
	public void setDisabledBorderColor(Object _disabledBorderColor);

	public PersonasEnum_borderStyle getBorderStyle();
	public void setBorderStyle(PersonasEnum_borderStyle _borderStyle);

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

	/**
	 * Element order is a list of string entries, and the accessors expose the concrete ArrayList
	 * type rather than the List interface.
	 */
	public ArrayList<String> getElementOrder();
	public void setElementOrder(ArrayList<String> _elementOrder);
	
	public java.lang.String getTooltip();
	public void setTooltip(java.lang.String _tooltip);
	
	Boolean isVisible();	
	void setVisible(Boolean _visible);	
}
