package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.awt.WdpEnabledI;

import java.awt.Component;

/**
 * MenuViewI Interface for the view controller of the Menu
 *
 */
public interface MenuViewI extends MenuItemViewI, WdpEnabledI {

	void setText(String text);

	void setTextDirection(TextDirection textDirection);

	/**
	 * Child menu items are added and removed as AWT components.
	 */
	void remove(Component component);

	Component add(Component menuItem);

}
