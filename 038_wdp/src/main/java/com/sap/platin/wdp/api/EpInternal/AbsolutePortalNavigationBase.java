package com.sap.platin.wdp.api.EpInternal;

import com.sap.platin.wdp.control.WdpComponent;

/**
 * This registry stores information about existing iviews in the portal.
 * 
 * @platin
 */
public abstract class AbsolutePortalNavigationBase
	extends WdpComponent
{
	/*
	 * Constructor
	 */
	public AbsolutePortalNavigationBase() {
		// Adds no properties of its own; everything comes from WdpComponent.
		super();
	}
}
