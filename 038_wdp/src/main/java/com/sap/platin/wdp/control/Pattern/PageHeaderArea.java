/*
 * Page header area whose setup, after the base class has run, copies the design, the four padding
 * flags and the visibility to the client view. A null component returns right after the optional
 * trace output, so nothing is set.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Pattern.PageHeaderAreaBase;

public class PageHeaderArea
    extends PageHeaderAreaBase
{

  protected void setupComponentImpl(Object c)
  {
    if (T.race("PAGEHEADERAREA"))
      T.race("PAGEHEADERAREA", "PAGEHEADER.setupComponentImpl()");

    if (c == null)
      return;

    super.setupComponentImpl(c);
    PageHeaderAreaViewI theView = (PageHeaderAreaViewI) c;
    theView.setDesign(getWdpDesign());
    theView.setBeginPadding(isWdpBeginPadding());
    theView.setEndPadding(isWdpEndPadding());
    theView.setTopPadding(isWdpTopPadding());
    theView.setBottomPadding(isWdpBottomPadding());
    theView.setVisible(isWdpVisible());
  }
}
