package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.LinkDesign;
import com.sap.platin.wdp.api.Standard.LinkSize;
import com.sap.platin.wdp.api.Standard.LinkType;
import com.sap.platin.wdp.control.Core.AccessKeyViewI;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

import java.awt.Dimension;

/**
 * <WDPREFACE>
 * Defines the View of the component's model.<br>
 * To construct a representation, the elements of the model have to be 
 * converted into visual parts.<br>
 * The controller gets notified of changes to the element's state by the method
 *  methods of the BaseInterface, or outgoing events (Events, which are interpreted in the model).<p>
 * </WDPREFACE>
 */
public interface LinkViewI extends AbstractCaptionViewI,
    WdpStateChangedSourceI, AccessKeyViewI {

	/**
	 *
	 * @WDPFIELD
	 * 
     * @param text The text to display in the link.
     *
	 */
	void setText(String text);

	/**
	 *
	 * @WDPFIELD
	 * 
     * @param size The Size of the Link.
     *
	 */
	void setSize(LinkSize size);

	/**
	 * Sets the image dimension of the link.
	 * 
	 * @param dim The dimension of the image to display.
	 * 
	 * @see java.awt.Dimension awt.Dimension
	 * 
	 */
	void setImageDimension(Dimension dim);

	/**
	 *
	 * @WDPFIELD
	 * 
     * @param wrapping Indicates whether the Text inside the Link should be wrapped.
     *
	 */
	void setWrapping(boolean wrapping);

	/**
	 * Sets the visual design of the link.
	 */
	void setDesign(LinkDesign design);

	/**
	 * Gets the type of the link.
	 * 
	 * @return The type of the link.
	 * 
	 * @see com.sap.platin.wdp.api.Standard.LinkType LinkType 
	 * 
	 */
	LinkType getType();
}
