/*
 * Client view contract for the pattern content area, receiving the container design and the
 * one-directional horizontal scrolling mode during setup.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.api.Pattern.PatternContainerDesign;
import com.sap.platin.wdp.api.Pattern.UnidirectionalScrollingMode;
import com.sap.platin.wdp.control.Core.UIElementViewI;

public interface PatternContentAreaViewI 
extends UIElementViewI
{
  public abstract void setDesign(PatternContainerDesign design);
  public abstract void setHorizontalScrollingMode(UnidirectionalScrollingMode scrollingMode);
}
