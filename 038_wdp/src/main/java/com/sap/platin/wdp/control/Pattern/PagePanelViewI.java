/*
 * Client view contract for page panels, combining view-element, reset and size interfaces.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.awt.WdpComponentSizeI;
import com.sap.platin.wdp.awt.WdpResetI;
import com.sap.platin.wdp.control.Core.ViewElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementSizesI;

public interface PagePanelViewI extends ViewElementViewI, WdpResetI,
    WdpElementSizesI, WdpComponentSizeI {
    
  /**
   * AbstractPagePanel calls these four padding setters during setup; the matching is-methods
   * report the flags back.
   */
  void setWdpBeginPadding(boolean padding);
  
  void setWdpEndPadding(boolean padding);
  
  void setWdpTopPadding(boolean padding);
  
  void setWdpBottomPadding(boolean padding);
  
  boolean isWdpBeginPadding();
  
  boolean isWdpEndPadding();
  
  boolean isWdpTopPadding();
  
  boolean isWdpBottomPadding();
}
