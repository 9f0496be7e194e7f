package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.MenuItemBase;

/**
 * <code>MenuItem</code> is the controller for <code>MenuItem</code> elements
 * of the component model.
 *
 */
public class MenuItem extends MenuItemBase {

	public MenuItem() {
		setCacheDelegate(false);
	}

	/**
	 * Copies only the visible flag; subclasses set the rest.
	 */
	protected void setupComponentImpl(Object component) {
		super.setupComponentImpl(component);

		MenuItemViewI view = (MenuItemViewI) component;

		view.setVisible(isWdpVisible());
	}

}
