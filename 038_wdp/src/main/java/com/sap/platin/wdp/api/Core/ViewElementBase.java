package com.sap.platin.wdp.api.Core;

import com.sap.platin.wdp.control.WdpComponent;

/**
 * The base class of all classes that build UI elements.
 * This class can be used in views as well as in windows.
 * @platin
 */
public abstract class ViewElementBase
	extends WdpComponent
{
 /*@JL-ATTR:begin CodeCompletion=Yes WizardSupport=No */
	public static final String FIREEXITEVENT = "fireExitEvent";
	 /*@JL-ATTR:end */
	/*
	 * Constructor
	 */
	public ViewElementBase() {
		super();
		// The exit-event flag is marked as not bindable, so it can only be set directly through
		// setWdpFireExitEvent and never through a context binding.
		setAttributeProperty(FIREEXITEVENT, "bindingMode", "NOT_BINDABLE");
	}

  /*
   * Public methods
   */
	/**
	 * If this property is set to <code>true</code>, the specified
	 * action event listener will be called if this view leaves the
	 * screen and the display of the next view begins. If set to false
	 * (default), the listener method will not be called.
	 *
	 * @param _wdpFireExitEvent (optional)
	 * @platin
	 */
	 public void setWdpFireExitEvent(boolean _wdpFireExitEvent) {
		Boolean tmpValue = new Boolean(_wdpFireExitEvent);
		setProperty(Boolean.class, FIREEXITEVENT, tmpValue);
	}

	 /*
	  * Get property "fireExitEvent".
	  */
	 /**
	  * @return the initial value of the property or the actual changed
	  * 	value.
	  * @see #setWdpFireExitEvent
	  * @platin
	  */
	public boolean isWdpFireExitEvent() {
		// When the property has never been set, the getter reports false, which matches the
		// documented default.
		boolean retVal = false;
		Boolean tmpVal = (Boolean)getProperty(Boolean.class, FIREEXITEVENT);
		if (tmpVal != null)
			retVal = tmpVal.booleanValue();
		return retVal;
	}

}
