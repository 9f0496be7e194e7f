package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.LinkType;
import com.sap.platin.wdp.control.Core.HotKeyViewI;

/**
 * LinkToActionViewI Interface for the view controller of the LinkToAction. Provides functionality for the actions (Enter and Mouse Click).
 *
 */
public interface LinkToActionViewI extends LinkViewI, PopupMenuViewI, HotKeyViewI {

	/**
	 * Sets the type of the link.
	 * 
	 * @param type The type of the link. 
	 * 
	 * @see com.sap.platin.wdp.api.Standard.LinkType LinkType 
	 * 
	 */
	void setType(LinkType type);

}
