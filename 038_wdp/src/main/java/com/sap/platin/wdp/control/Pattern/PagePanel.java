/*
 * Sets the client panel's local height and width from the matching properties, each converted with
 * WdpSize.valueOf, then lets the base class finish its setup.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.api.Pattern.PagePanelBase;
import com.sap.platin.wdp.util.WdpSize;

/**
 * Panel layout for page
 * 
 *   
 */
public class PagePanel
    extends PagePanelBase
{
   

  protected void setupComponentImpl(Object c)
  {
    PagePanelViewI pagePanel = (PagePanelViewI) c;
    pagePanel.setLocalHeight(WdpSize.valueOf(getWdpHeight()));
    pagePanel.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
    
    super.setupComponentImpl(c);
  }

 

}
