package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.MultipleLegendItemBase;

public class MultipleLegendItem extends MultipleLegendItemBase {
	/**
     * Class identification string (Perforce revision)
     */
    public static final String __PerforceId =
		"$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/MultipleLegendItem.java#1 $";
    
    /**
     * Setup implementation method.
     *
     * The setupComponentImpl method of the MultipleLegendItem just sets the host.
     *
     * @param c UI entity being set up.
     */
	@Override
	protected void setupComponentImpl(Object c) {
		// With no view the setup is skipped, including the base setup.
		if (c == null) {
			return;
		}
		super.setupComponentImpl(c);
		
		MultipleLegendItemViewI multi = (MultipleLegendItemViewI)c;
		// The view gets this item as its host; LegendItem attributes are left to the base class.
		multi.setHost(this);
	}

}
