/*
 * Abstract view element linked to its business graphics parent through the "businessGraphics"
 * aggregation role. getWdpBusinessGraphics returns the first entry, or null when the role is
 * empty.
 */
package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.BusinessGraphics.BusinessGraphics;
import com.sap.platin.wdp.control.Core.ViewElement;

public abstract class AbstractSeriesBase extends ViewElement {


  public AbstractSeriesBase() {
    super();
    addAggregationRole("businessGraphics");
  }

  public BusinessGraphics getWdpBusinessGraphics() {
    BasicComponentI[] aggregation = getComponents("businessGraphics");
    if (aggregation.length == 0) 
    {
      return null;
    }
    return (BusinessGraphics)aggregation[0];
  }

  
}
