/*
 * View contract through which the chart control pushes its loaded image and the parsed image-map
 * entries to the component that renders them.
 */
package com.sap.platin.wdp.control.BusinessGraphics;

import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementSizesI;

import java.util.Vector;

public interface BusinessGraphicsViewI extends UIElementViewI, WdpElementSizesI {

	public void setActionVector(Vector<ImageMapCreator.ImageMapEntry> actionVector);
	public void setBusinessImage(Object image);
}
