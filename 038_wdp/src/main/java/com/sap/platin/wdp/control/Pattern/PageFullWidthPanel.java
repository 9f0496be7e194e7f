/*
 * Sets the client panel's local height from the height property, converted with WdpSize.valueOf,
 * before the base class performs its own setup.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.api.Pattern.PageFullWidthPanelBase;
import com.sap.platin.wdp.util.WdpSize;

/**
 * Full-width panel layout for page
 */
public class PageFullWidthPanel
    extends PageFullWidthPanelBase
{
   
 

  protected void setupComponentImpl(Object c)
  {
    
    PageFullWidthPanelViewI pagePanel = (PageFullWidthPanelViewI) c;
    pagePanel.setLocalHeight(WdpSize.valueOf(getWdpHeight()));   
    
    super.setupComponentImpl(c);
  }

 

}
