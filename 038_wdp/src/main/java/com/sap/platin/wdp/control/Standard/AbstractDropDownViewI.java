package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.awt.WdpRequiredI;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementWidthSizeI;

/**
 * Base view contract for dropdowns. Adds read-only and display-as-text switches to the general
 * view, width and required contracts.
 */
public interface AbstractDropDownViewI extends UIElementViewI, WdpElementWidthSizeI, WdpRequiredI {
  /**
   * makes this a read only field.
   */
  public void setReadOnly(boolean aValue);
  
  /**
   * shows the dropdown as text field or as combobox.
   */
  public void setDisplayAsText(boolean aValue);
  
}
