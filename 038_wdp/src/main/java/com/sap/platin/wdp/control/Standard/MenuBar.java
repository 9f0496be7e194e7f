/*
 * Controller for a menu bar that marks itself a block element and turns off delegate caching. On
 * setup it passes the view a width converted by WdpSize.valueOf and the design.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.MenuBarBase;
import com.sap.platin.wdp.util.WdpSize;

/**
 * <code>MenuBar</code> is the controller for <code>com.sap.SAPWebControls.MenuBar</code> elements 
 * of the component model.
 *
 */
public class MenuBar extends MenuBarBase {

	// /////////////////////////////////////////////////////////////////////////
	// Constructors
	// /////////////////////////////////////////////////////////////////////////

	/** Standard constructor. */
	public MenuBar() {
		mIsBlockElement = true;
		setCacheDelegate(false);
	}

	protected void setupComponentImpl(Object c) {
		// A null component is ignored, skipping the superclass setup as well.
		if (c == null)
			return;
		super.setupComponentImpl(c);

		MenuBarViewI view = (MenuBarViewI) c;

		view.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
		view.setDesign(getWdpDesign());
	}
}
