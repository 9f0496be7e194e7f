/*
 * Flow layout; createDefaultLayout returns an instance set up from an empty XML node, so each
 * property takes whatever setupFromXml yields when no attribute is present.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.FlowLayoutBase;
import com.sap.xml.XMLNode;

public class FlowLayout extends FlowLayoutBase
{
  public FlowLayout()
  {
  }
  
  public static FlowLayout createDefaultLayout()
  {
    FlowLayout fl = new FlowLayout();
    fl.setupFromXml(new XMLNode());
    return fl;
  }
}
