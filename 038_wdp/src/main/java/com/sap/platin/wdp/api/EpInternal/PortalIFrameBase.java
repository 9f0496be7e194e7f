package com.sap.platin.wdp.api.EpInternal;

import com.sap.platin.wdp.control.Standard.IFrame;

/**
 * IFrame that is restricted to usage within portal iviews. If properly configured, it uses
 * direct webDispatcher path to call the provider view. For all other IFrames, this functionality
 * is not applicable.
 * @platin
 */
public abstract class PortalIFrameBase
	extends IFrame
{
 /*@JL-ATTR:begin CodeCompletion=Yes WizardSupport=No */
	public static final String ISRUNNINGISOLATED = "isRunningIsolated";
	 /*@JL-ATTR:end */
	/*
	 * Constructor
	 */
	public PortalIFrameBase() {
		super();
		// Isolation mode is not bindable, so it can only be set directly through
		// setWdpIsRunningIsolated.
		setAttributeProperty(ISRUNNINGISOLATED, "bindingMode", "NOT_BINDABLE");
	}

  /*
   * Public methods
   */
	/**
	 * Reports whether the current iview is running in isolated mode
	 *
	 * @param _wdpIsRunningIsolated (optional)
	 * @platin
	 */
	 public void setWdpIsRunningIsolated(boolean _wdpIsRunningIsolated) {
		Boolean tmpValue = new Boolean(_wdpIsRunningIsolated);
		setProperty(Boolean.class, ISRUNNINGISOLATED, tmpValue);
	}

	 /*
	  * Get property "isRunningIsolated".
	  */
	 /**
	  * @return the initial value of the property or the actual changed
	  * 	value.
	  * @see #setWdpIsRunningIsolated
	  * @platin
	  */
	public boolean isWdpIsRunningIsolated() {
		// When the flag has never been set, the iview is reported as not isolated.
		boolean retVal = false;
		Boolean tmpVal = (Boolean)getProperty(Boolean.class, ISRUNNINGISOLATED);
		if (tmpVal != null)
			retVal = tmpVal.booleanValue();
		return retVal;
	}

}
