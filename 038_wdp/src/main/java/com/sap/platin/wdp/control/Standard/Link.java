package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.LinkBase;

/**
 * Common part of the links: it hands text, size, design and wrapping to the link view.
 */
public class Link extends LinkBase
{

  /**
   * Setup the link view.
   *
   * @param c the view of the link
   */
  protected void setupComponentImpl(Object c)
  {
    super.setupComponentImpl(c);
    // Views that are not a LinkViewI get only the base setup.
    if (c instanceof LinkViewI)
    {
      LinkViewI view = (LinkViewI) c;
      view.setText(getWdpText());
      // Whether the view enables the access key of the link text.
      view.setAccessKeyEnabled(isWdpActivateAccessKey());
      view.setSize(getWdpSize());
      view.setDesign(getWdpDesign());
      view.setWrapping(isWdpWrapping());
    }
  }

}
