package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.HorizontalDividerRuleHeight;
import com.sap.platin.wdp.api.Standard.HorizontalGutterRuleType;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementWidthSizeI;

/**
 * View side of HorizontalGutter: the gap's width and height and its optional rule.
 */
public interface HorizontalGutterViewI extends UIElementViewI, WdpElementWidthSizeI
{
  /**
   * The height is given as a rule height value, not in pixels.
   */
  public void setLocalHeight(HorizontalDividerRuleHeight height);

  public void setIsHasRule(boolean isHasRule);

  public void setRuleType(HorizontalGutterRuleType ruleType);
}
