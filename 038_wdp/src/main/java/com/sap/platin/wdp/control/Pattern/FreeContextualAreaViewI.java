/*
 * Client view contract receiving the free contextual area's design and content height during
 * setup.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.api.Pattern.FreeContextualAreaDesign;
import com.sap.platin.wdp.control.Core.UIElementViewI;

public interface FreeContextualAreaViewI 
extends UIElementViewI
{
  public abstract void setDesign(FreeContextualAreaDesign value);
  public abstract void setContentHeight(int value);
}
