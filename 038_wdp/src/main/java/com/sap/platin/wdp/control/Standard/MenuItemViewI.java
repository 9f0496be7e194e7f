package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.ViewElementViewI;

/**
 * <code>MenuItemViewI</code> Interface for the view controller of the MenuItem
 *
 */
public interface MenuItemViewI extends ViewElementViewI {
	/**
	 * Shows or hides the menu entry.
	 */
	void setVisible(boolean visible);
}
