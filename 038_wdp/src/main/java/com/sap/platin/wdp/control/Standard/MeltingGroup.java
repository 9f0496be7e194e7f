package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.MeltingGroupBase;

/**
 * <code>MeltingGroup</code> is the controller for <code>com.sap.SAPWebGui.MeltingGroup</code> elements 
 * of the component model.
 *
 */
public class MeltingGroup extends MeltingGroupBase {

	// /////////////////////////////////////////////////////////////////////////
	// Constructors
	// /////////////////////////////////////////////////////////////////////////

	/** Standard constructor. */
	public MeltingGroup() {
		// Registers "items" as an aggregation role, so child items are grouped here.
		addAggregationRole("items");
	}

	//Creates no delegate of its own
	public Object createDelegate(boolean isEditor) {
		// Returns null, so no AWT component is made for this group itself.
		return null;
	}
}
