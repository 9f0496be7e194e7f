package com.sap.platin.wdp.api.EpInternal;

import com.sap.platin.wdp.control.EpInternal.AbsolutePortalNavigation;
import com.sap.platin.wdp.control.Standard.Link;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Client-side navigation link that refers to an iview registered within the portal. In contrast to the portal
 * navigation link, it doesn't require a portal role and can therefore be used also in environments where role
 * requirements fail this class.
 * @platin
 */
public abstract class ClientSideNavigationLinkBase
	extends Link
{
 /*@JL-ATTR:begin CodeCompletion=Yes WizardSupport=No */
	public static final String NAVIGATION = "navigation";
	 /*@JL-ATTR:end */
	/*
	 * Constructor
	 */
	public ClientSideNavigationLinkBase() {
		super();
		// Navigation may be bound, so the value returned by getWdpNavigation can come either from
		// setWdpNavigation or from a binding.
		setAttributeProperty(NAVIGATION, "bindingMode", "BINDABLE");
	}

  /*
   * Public methods
   */
	/**
	 * Target iview that is called when this link is triggered by end user
	 *
	 * @param _wdpNavigation (optional)
	 * @see com.sap.platin.wdp.control.EpInternal.AbsolutePortalNavigation
	 * @platin
	 */
	 public void setWdpNavigation(AbsolutePortalNavigation _wdpNavigation) {
		setProperty(AbsolutePortalNavigation.class, NAVIGATION, _wdpNavigation);
	}

	 /*
	  * Get property "navigation".
	  */
	 /**
	  * @return the initial value of the property or the actual changed
	  * 	value.
	  * @see #setWdpNavigation
	  * @platin
	  */
	public AbsolutePortalNavigation getWdpNavigation() {
		// There is no default target; the getter returns null when the property is unset.
		AbsolutePortalNavigation retVal = null;
		AbsolutePortalNavigation tmpVal = (AbsolutePortalNavigation)getProperty(AbsolutePortalNavigation.class, NAVIGATION);
		if (tmpVal != null)
			retVal = tmpVal;
		return retVal;
	}

	/*
	 * Get property "navigation".
	 */
	/**
	 * The binding key is used in content binding to define the initially calculated content binding.
	 * It is not affected by the binding index. @see setContentBindingPropertyKey
	 * 
	 *
	 * @see setContentBindingPropertyKey
	 * 
	 * @see com.sap.platin.wdp.dmgr.BindingKey
	 * @return The binding key for property "navigation".
	 */
	public BindingKey getKeyWdpNavigation() {
		// This returns the binding key for "navigation", independent of any binding index.
		return getPropertyKey(NAVIGATION);
	}
}
