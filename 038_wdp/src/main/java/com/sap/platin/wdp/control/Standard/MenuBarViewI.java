package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.MenuBarDesign;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementWidthSizeI;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

import java.awt.Component;

/**
 * Defines the View of the component's model.<br>
 * To construct a representation, the elements of the model have to be converted into visual parts.<br>
 * The controller gets notified of changes to the element's state by the method methods of the
 * BaseInterface, or outgoing events (Events, which are interpreted in the model).
 */
public interface MenuBarViewI extends UIElementViewI, WdpElementWidthSizeI, WdpStateChangedSourceI {

	/**
	 * Adds an AWT child component to the bar; returns the component that was added.
	 */
	Component add(Component comp);

	/**
	 * Removes an AWT child component from the bar.
	 */
	void remove(Component comp);
	/**
	 *
	 * @WDPFIELD
	 * 
	 * @param design Design of the MenuBar.
	 *
	 */
	void setDesign(MenuBarDesign design);

}
