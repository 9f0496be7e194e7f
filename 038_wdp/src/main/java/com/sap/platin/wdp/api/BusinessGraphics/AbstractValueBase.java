/*
 * Abstract view element linked to one point through the "point" aggregation role. getWdpPoint
 * returns the first entry cast to Point, or null when none is present.
 */
package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.BusinessGraphics.Point;
import com.sap.platin.wdp.control.Core.ViewElement;

public abstract class AbstractValueBase extends ViewElement {


  public AbstractValueBase() {
    super();
    addAggregationRole("point");
  }

  public Point getWdpPoint() {
    BasicComponentI[] aggregation = getComponents("point");
    if (aggregation.length == 0) 
    {
      return null;
    }
    return (Point)aggregation[0];
  }

  
}
