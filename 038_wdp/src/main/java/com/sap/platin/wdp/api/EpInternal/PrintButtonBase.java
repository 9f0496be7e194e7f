package com.sap.platin.wdp.api.EpInternal;

import com.sap.platin.wdp.control.Standard.AbstractCaption;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * This is a CA button, which can place a menu with the print options that allow the user to print the content of a view.
 * @platin
 */
public abstract class PrintButtonBase
	extends AbstractCaption
{
 /*@JL-ATTR:begin CodeCompletion=Yes WizardSupport=No */
	public static final String TEXT = "text";
	 /*@JL-ATTR:end */
	/*
	 * Constructor
	 */
	public PrintButtonBase() {
		super();
		// The CA title text may be bound; getKeyWdpText exposes that binding's key.
		setAttributeProperty(TEXT, "bindingMode", "BINDABLE");
	}

  /*
   * Public methods
   */
	/**
	 * CA title text
	 *
	 * @param _wdpText (optional)
	 * @platin
	 */
	 public void setWdpText(String _wdpText) {
		setProperty(String.class, TEXT, _wdpText);
	}

	 /*
	  * Get property "text".
	  */
	 /**
	  * @return the initial value of the property or the actual changed
	  * 	value.
	  * @see #setWdpText
	  * @platin
	  */
	public String getWdpText() {
		// An unset text reads as the empty string rather than null, so callers need no null check.
		String retVal = "";
		String tmpVal = (String)getProperty(String.class, TEXT);
		if (tmpVal != null)
			retVal = tmpVal;
		return retVal;
	}

	/*
	 * Get property "text".
	 */
	/**
	 * The binding key is used in content binding to define the initially calculated content binding.
	 * It is not affected by the binding index. @see setContentBindingPropertyKey
	 * 
	 *
	 * @see setContentBindingPropertyKey
	 * 
	 * @see com.sap.platin.wdp.dmgr.BindingKey
	 * @return The binding key for property "text".
	 */
	public BindingKey getKeyWdpText() {
		return getPropertyKey(TEXT);
	}
}
