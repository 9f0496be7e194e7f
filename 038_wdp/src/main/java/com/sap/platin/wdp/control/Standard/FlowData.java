/*
 * Flow layout data; createDefaultConstraints returns an instance set up from an empty XML node, so
 * each property takes whatever setupFromXml yields when no attribute is present.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.FlowDataBase;
import com.sap.xml.XMLNode;

public class FlowData extends FlowDataBase
{
  public FlowData()
  {
  }

  public static FlowData createDefaultConstraints()
  {
    FlowData fd = new FlowData();
    fd.setupFromXml(new XMLNode());
    return fd;
  }
}
