/*
 * View contract for a framework legend item: its text, its visibility and its semantic, plus
 * general element behaviour.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.LegendItemSemantic;
import com.sap.platin.wdp.control.Core.UIElementViewI;

public interface FrameworkLegendItemViewI
  extends UIElementViewI
{
  public void setText(String text);
  
  public void setVisible(boolean visible);
  
  
  public void setWdpFrameworkSemantics(LegendItemSemantic semantic);
  
}
