/*
 * Grid layout data whose row and column spans are never returned as zero: a stored zero is traced
 * as an error and replaced by 1.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.GridDataBase;
import com.sap.xml.XMLNode;

public class GridData extends GridDataBase
{
  public GridData()
  {
  }

  public static GridData createDefaultConstraints()
  {
    GridData gd = new GridData();
    gd.setupFromXml(new XMLNode());
    return gd;
  }

  public int getWdpRowSpan()
  {
    // Reads rowSpan directly. A missing property gives 1, a stored 0 becomes 1, and any other
    // value, negatives included, is returned unchanged.
    int retVal = 1;
    Integer tmpVal = (Integer)getProperty(Integer.class, "rowSpan");
    
    if(tmpVal != null) 
    {
      retVal = tmpVal.intValue();
      if(retVal == 0)
      {
	retVal = 1;
	T.raceError("getWdpRowSpan(): "+getName()+", rowSpan is 0, changed to 1");
      }
    }    
    
    return retVal;
  }
  
  public int getWdpColSpan()
  {
    // The column span comes from the base getter and gets only the zero-to-one correction.
    int retVal = super.getWdpColSpan();
    if(retVal == 0)
    {
      retVal = 1;
      T.raceError("GridData.getWdpColSpan(): "+getName()+", colSpan is 0, changed to 1");
    }
    return retVal;
  }
}
