package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.MenuSeparatorBase;

/**
 * <code>MenuSeparator</code> is the controller for <code>MenuSeparator</code> elements 
 * of the component model.
 *
 */
public class MenuSeparator extends MenuSeparatorBase {

	/**
	 * Delegates are not cached by the base class.
	 */
	public MenuSeparator() {
		setCacheDelegate(false);
	}
}
