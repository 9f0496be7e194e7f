/*
 * Container with a content slot and a header slot; the constructor pairs each child aggregation
 * name with its constraint key, and setup passes design and content height to the client view
 * after the base class has run.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.api.Pattern.FreeContextualAreaBase;

public class FreeContextualArea
    extends FreeContextualAreaBase
{
  public static final String kFreeContextualAreaContent = "FreeContextualAreaContent";
  public static final String kFreeContextualAreaHeader  = "FreeContextualAreaHeader";

  public FreeContextualArea()
  {
    addChildConstraints("content", kFreeContextualAreaContent);
    addChildConstraints("header", kFreeContextualAreaHeader);
  }

  public void setConstraints(Object constraints)
  {
    super.setConstraints(constraints);
  }

  protected void setupComponentImpl(Object c)
  {
    super.setupComponentImpl(c);

    if (c == null)
      return;

    FreeContextualAreaViewI contextualArea = (FreeContextualAreaViewI) c;
    contextualArea.setDesign(getWdpDesign());
    contextualArea.setContentHeight(getWdpContentHeight());
  }
}
