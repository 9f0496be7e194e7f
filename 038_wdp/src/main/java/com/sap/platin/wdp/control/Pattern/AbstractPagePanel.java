/*
 * Copies the begin, bottom, end and top padding flags to the client-side page panel view, then
 * lets the base class finish its setup.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.api.Pattern.AbstractPagePanelBase;

public class AbstractPagePanel
    extends AbstractPagePanelBase
{
  protected void setupComponentImpl(Object c)
  {
    PagePanelViewI pagePanel = (PagePanelViewI) c;
    pagePanel.setWdpBeginPadding(isWdpBeginPadding());
    pagePanel.setWdpBottomPadding(isWdpBottomPadding());
    pagePanel.setWdpEndPadding(isWdpEndPadding());
    pagePanel.setWdpTopPadding(isWdpTopPadding());
    super.setupComponentImpl(c);
  }
}
