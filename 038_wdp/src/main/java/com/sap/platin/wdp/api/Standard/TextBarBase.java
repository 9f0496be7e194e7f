/*
 * Declares a view element with a visibility setting and a primary text attribute. Both are
 * optionally bindable and kept in the inherited property store, and their getters fall back to
 * defaults when nothing is stored.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.dmgr.BindingKey;

public abstract class TextBarBase extends ViewElement
{

	// ATTRIBUTE CONSTANTS

	public static final String VISIBLE = "visible";

	public static final String TEXT = "text";

	public TextBarBase()
	{
		super();
		// ATTRIBUTES
		setPrimaryAttribute(TextBarBase.TEXT);
		setAttributeProperty(TextBarBase.VISIBLE, "bindingMode", "BINDABLE");
		setAttributeProperty(TextBarBase.TEXT, "bindingMode", "BINDABLE");
	}

	// Property get and set methods

	public void setWdpVisible(Visibility _wdpVisible)
	{
		setProperty(Visibility.class, "visible", _wdpVisible);
	}

	public Visibility getWdpVisible()
	{
		// Unset visibility reads as the instance that Visibility.valueOf returns for "VISIBLE".
		Visibility retVal = Visibility.valueOf("VISIBLE");
		Visibility tmpVal = (Visibility) getProperty(Visibility.class, "visible");
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpVisible()
	{
		return getPropertyKey("visible");
	}

	public void setWdpText(String _wdpText)
	{
		setProperty(String.class, "text", _wdpText);
	}

	public String getWdpText()
	{
		// Unset text reads as the empty string, so this getter never returns null.
		String retVal = "";
		String tmpVal = (String) getProperty(String.class, "text");
		if (tmpVal != null) {
			retVal = tmpVal;
		}
		return retVal;
	}

	public BindingKey getKeyWdpText()
	{
		return getPropertyKey("text");
	}
}
