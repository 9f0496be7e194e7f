/*
 * Group container marked as a block element, whose header and toolBar children get the
 * GroupCaption and GroupToolBar constraints. Setup passes content padding, design and access key
 * activation to its view.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.GroupBase;

public class Group extends GroupBase
{
  public Group()
  {
    mIsBlockElement = true;
    addChildConstraints("header", kGroupCaption);
    addChildConstraints("toolBar", kGroupToolBar);
  }
  
  protected void setupComponentImpl(Object c)
  {
    super.setupComponentImpl(c);
    GroupViewI view = (GroupViewI)c;

    view.setContentPadding(isWdpHasContentPadding());
    view.setDesign(getWdpDesign());
    view.setAccessKeyEnabled(isWdpActivateAccessKey());
  }

  private static final String kGroupCaption = "GroupCaption";
  private static final String kGroupToolBar = "GroupToolBar";

}
