package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.LinkType;
import com.sap.platin.wdp.control.Core.HotKeyViewI;

/**
 * 
 * LinkToURLViewI interface for the view controller of the LinkToURL.
 *
 */
public interface LinkToURLViewI extends LinkViewI, PopupMenuViewI, HotKeyViewI {
	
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
