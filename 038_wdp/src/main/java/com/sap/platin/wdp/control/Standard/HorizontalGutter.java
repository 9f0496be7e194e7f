/*
 * Block-level horizontal gutter with delegate caching off. Setup ignores a null view and passes
 * width, height, the rule flag and the rule type to the view.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.HorizontalGutterBase;
import com.sap.platin.wdp.util.WdpSize;

public class HorizontalGutter extends HorizontalGutterBase
{
  public HorizontalGutter()
  {
    mIsBlockElement = true;
    setCacheDelegate(false);
  }
  
  protected void setupComponentImpl(Object c)
  {
    if (c == null)
    {
      return;
    }

    super.setupComponentImpl(c);

    HorizontalGutterViewI theComp = (HorizontalGutterViewI)c;

    theComp.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
    // Height is passed exactly as getWdpHeight returns it, while width is first converted with
    // WdpSize.valueOf.
    theComp.setLocalHeight(getWdpHeight());

    theComp.setIsHasRule(isWdpHasRule());
    theComp.setRuleType(getWdpRuleType());
  }
}
