/*
 * Grid layout; createDefaultLayout returns an instance set up from an empty XML node, so each
 * property takes whatever setupFromXml yields when no attribute is present.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.GridLayoutBase;
import com.sap.xml.XMLNode;

public class GridLayout extends GridLayoutBase
{
  public GridLayout()
  {
  }
  
  public static GridLayout createDefaultLayout()
  {
    GridLayout gl = new GridLayout();
    gl.setupFromXml(new XMLNode());
    return gl;
  }
}
