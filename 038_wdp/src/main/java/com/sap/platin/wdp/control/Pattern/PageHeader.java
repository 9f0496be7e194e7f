/*
 * Page header that, after base setup, hands its title to the client view; a null component ends
 * setup early, right after the optional trace line.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Pattern.PageHeaderBase;

/**
 * Page header for pattern
 * 
 *   
 */
public class PageHeader
    extends PageHeaderBase
{
  protected void setupComponentImpl(Object c)
  {
    if (T.race("PAGEHEADER"))
      T.race("PAGEHEADER", "PAGEHEADER.setupComponentImpl()");

    if (c == null)
      return;

    super.setupComponentImpl(c);
    PageHeaderViewI theView = (PageHeaderViewI) c;
    theView.setTitle(getWdpTitle());
  }
}
