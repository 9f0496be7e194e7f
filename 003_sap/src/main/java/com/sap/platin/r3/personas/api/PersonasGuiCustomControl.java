/*
 * Holds a custom control's proxy, position, size, z-order and tab target on top of the vertical
 * container it extends. Values arrive through the plain setters or by name through
 * initializeProperty, which parses raw values into the typed fields and passes unknown names to
 * the superclass. renderGuiObjectInspector then writes each non-null field as one indented line
 * after the superclass's lines, and toString wraps that output in a header naming the concrete
 * class.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasGuiCustomControl
		extends PersonasGuiVContainer
		implements PersonasGuiCustomControlI
		, PersonasPropGroup_POSITION_SIZEI 
{
	
	/**
	 * The proxy is kept as an untyped Object, and initialization stores it exactly as given, with
	 * no conversion.
	 */
	private Object mPersonas_proxy;
	private Integer mPersonas_top;
	private Integer mPersonas_left;
	private Integer mPersonas_width;
	private String mPersonas_tabToElement;
	private Boolean mPersonas_proxyUpdateAlways;
	private Integer mPersonas_zIndex;
	private Integer mPersonas_height;
	
	public Object getProxy()
	{
		return mPersonas_proxy;
	}
	public void setProxy(Object _proxy)
	{
		mPersonas_proxy = _proxy;
	}
	public Integer getTop()
	{
		return mPersonas_top;
	}
	public void setTop(Integer _top)
	{
		mPersonas_top = _top;
	}
	public Integer getLeft()
	{
		return mPersonas_left;
	}
	public void setLeft(Integer _left)
	{
		mPersonas_left = _left;
	}
	public Integer getWidth()
	{
		return mPersonas_width;
	}
	public void setWidth(Integer _width)
	{
		mPersonas_width = _width;
	}
	public String getTabToElement()
	{
		return mPersonas_tabToElement;
	}
	public void setTabToElement(String _tabToElement)
	{
		mPersonas_tabToElement = _tabToElement;
	}
	public Boolean isProxyUpdateAlways()
	{
		return mPersonas_proxyUpdateAlways;
	}
	public void setProxyUpdateAlways(Boolean _proxyUpdateAlways)
	{
		mPersonas_proxyUpdateAlways = _proxyUpdateAlways;
	}
	public Integer getZIndex()
	{
		return mPersonas_zIndex;
	}
	public void setZIndex(Integer _zIndex)
	{
		mPersonas_zIndex = _zIndex;
	}
	public Integer getHeight()
	{
		return mPersonas_height;
	}
	public void setHeight(Integer _height)
	{
		mPersonas_height = _height;
	}
	/**
	 * Returns true once a listed property has been stored and false after a parse failure that has
	 * been traced; names not listed fall through to the superclass, whose answer is returned
	 * unchanged.
	 */
	@Override
	public boolean initializeProperty(String name, Object value)
			throws IllegalArgumentException
		{
			
			try
			{
				switch (name)
				{
					case "proxy":
					     mPersonas_proxy = value;
						 return true;
					case "top":
					     // Numbers are trimmed before parsing, so " 42 " gives 42, while "4.5" or
					     // "abc" throws NumberFormatException and ends in the catch; a null value
					     // clears the field.
					     mPersonas_top = ((value != null) ? Integer.valueOf(value.toString().trim()) : null);
						 return true;
					case "left":
					     mPersonas_left = ((value != null) ? Integer.valueOf(value.toString().trim()) : null);
						 return true;
					case "width":
					     mPersonas_width = ((value != null) ? Integer.valueOf(value.toString().trim()) : null);
						 return true;
					case "tabToElement":
					     mPersonas_tabToElement = ((value != null) ? value.toString() : null);
						 return true;
					case "proxyUpdateAlways":
					     // Boolean.valueOf never throws here: "TRUE" gives true, while "yes" or
					     // any other text gives false.
					     mPersonas_proxyUpdateAlways = ((value != null) ? Boolean.valueOf(value.toString()) : null);
						 return true;
					case "zIndex":
					     mPersonas_zIndex = ((value != null) ? Integer.valueOf(value.toString().trim()) : null);
						 return true;
					case "height":
					     mPersonas_height = ((value != null) ? Integer.valueOf(value.toString().trim()) : null);
						 return true;
					 
					default:
						 return super.initializeProperty(name, value);
				}
			}
			catch (NullPointerException | NumberFormatException exc)
			{
				// A failed parse leaves the field unchanged, because the assignment happens only
				// after the conversion succeeds. A null name also lands here, since switching on a
				// null string throws NullPointerException.
				String _id = getId();
			
				T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiCustomControl[" + _id + "]'");
				return false;
			}
			
		}
		@Override
	public String toString()
	{
		// The same buffer is passed to renderGuiObjectInspector, which appends to it in place.
		StringBuffer retVal = new StringBuffer();
		retVal.append("@" + getClass().getName() + " {\n");
		renderGuiObjectInspector(retVal);
		retVal.append("}\n");
		return retVal.toString();
	}
	
	/**
	 * The superclass's lines come first. Fields left null produce no line, and only the string
	 * tabToElement is quoted, e.g. a tab target x prints as tabToElement : "x".
	 */
	public void renderGuiObjectInspector(StringBuffer retVal)
	{
		super.renderGuiObjectInspector(retVal);
	    if (mPersonas_proxy != null)
		{
			retVal.append("\tObject /* UNKNOWN_HASH_TYPE */").append(' ').append("proxy").append(" : ").append(mPersonas_proxy).append('\n');
		}
	    if (mPersonas_top != null)
		{
			retVal.append("\tInteger").append(' ').append("top").append(" : ").append(mPersonas_top).append('\n');
		}
	    if (mPersonas_left != null)
		{
			retVal.append("\tInteger").append(' ').append("left").append(" : ").append(mPersonas_left).append('\n');
		}
	    if (mPersonas_width != null)
		{
			retVal.append("\tInteger").append(' ').append("width").append(" : ").append(mPersonas_width).append('\n');
		}
	    if (mPersonas_tabToElement != null)
		{
			retVal.append("\tString").append(' ').append("tabToElement").append(" : \"").append(mPersonas_tabToElement).append("\"\n");
		}
	    if (mPersonas_proxyUpdateAlways != null)
		{
			retVal.append("\tBoolean").append(' ').append("proxyUpdateAlways").append(" : ").append(mPersonas_proxyUpdateAlways).append('\n');
		}
	    if (mPersonas_zIndex != null)
		{
			retVal.append("\tInteger").append(' ').append("zIndex").append(" : ").append(mPersonas_zIndex).append('\n');
		}
	    if (mPersonas_height != null)
		{
			retVal.append("\tInteger").append(' ').append("height").append(" : ").append(mPersonas_height).append('\n');
		}
		
	}
}
