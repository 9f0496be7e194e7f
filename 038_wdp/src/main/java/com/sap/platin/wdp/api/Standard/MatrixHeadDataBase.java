/*
 * Extends the matrix cell data with one more attribute, dragData, a non-bindable string kept in
 * the inherited property store and read back with an empty-string fallback.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.MatrixData;

public abstract class MatrixHeadDataBase extends MatrixData
{

  //---------------------------------------------------------
  // Constants for access to properties and events
  //---------------------------------------------------------

  public final static String DRAGDATA = "dragData";

  /**
   * Registers only the new attribute; Java runs the parent constructor first, so whatever it
   * registers is already in place.
   */
  public MatrixHeadDataBase()
  {
    setAttributeProperty(DRAGDATA, "bindingMode", "NOT_BINDABLE");
  }

  //---------------------------------------------------------
  // Methods for reading and writing properties
  //---------------------------------------------------------

  public void setWdpDragData(String _wdpDragData)
  {
    setProperty(String.class, DRAGDATA, _wdpDragData);
  }

  public String getWdpDragData()
  {
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, DRAGDATA);
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
