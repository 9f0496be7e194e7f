/*
 * Toolbar toggle button that skips a null component; otherwise, after the base setup, it passes
 * collapsibility to a ToolBarToggleButtonViewI.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ToolBarToggleButtonBase;

public class ToolBarToggleButton extends ToolBarToggleButtonBase {

	protected void setupComponentImpl(Object c) {
		if (c == null)
			return;

		super.setupComponentImpl(c);

		if(c instanceof ToolBarToggleButtonViewI) {
		 	ToolBarToggleButtonViewI tb = (ToolBarToggleButtonViewI)c;

			tb.setCollapsible(isWdpCollapsible());	
		}
	}
	


}
