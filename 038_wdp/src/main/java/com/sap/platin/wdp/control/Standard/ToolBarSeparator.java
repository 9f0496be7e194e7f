/*
 * Toolbar separator that, after the base setup, passes collapsibility and visibility to its view;
 * the component must implement ToolBarSeparatorViewI.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ToolBarSeparatorBase;

public class ToolBarSeparator extends ToolBarSeparatorBase {

	public ToolBarSeparator() {
        setCacheDelegate(false);	    
	}

	protected void setupComponentImpl(Object c) {
		super.setupComponentImpl(c);
		ToolBarSeparatorViewI tlw = (ToolBarSeparatorViewI) c;
        tlw.setCollapsible(isWdpCollapsible());
        tlw.setWdpVisible(getWdpVisible());
	}
}
