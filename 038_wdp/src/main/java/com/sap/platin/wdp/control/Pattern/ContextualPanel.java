package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.api.Pattern.ContextualPanelBase;
import com.sap.platin.wdp.util.WdpSize;

public class ContextualPanel
    extends ContextualPanelBase
{
  /**
   * Default constructor
   */
  public ContextualPanel()
  {
    setCacheDelegate(false);
  }

  /** 
   * Sets up the UIElement on client side.
   * 
   * @param c    the component on the client which should be updated.
   */
  protected void setupComponentImpl(Object c)
  {
    // A null component skips both the base setup and the width update.
    if (c == null)
      return;

    super.setupComponentImpl(c);
    ContextualPanelViewI view = (ContextualPanelViewI) c;
    // The width is wrapped in a new WdpSize on every setup.
    view.setLocalWidth(new WdpSize(getWdpWidth()));
  }
}
