/*
 * After the base setup, casts the component unchecked to ToolbarLinkChoiceViewI and passes the
 * collapsible flag.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ToolBarLinkChoiceBase;

public class ToolBarLinkChoice extends ToolBarLinkChoiceBase {

	protected void setupComponentImpl(Object c) {
		super.setupComponentImpl(c);
		ToolbarLinkChoiceViewI tlc = (ToolbarLinkChoiceViewI) c;
        tlc.setCollapsible(isWdpCollapsible());
    }


}
