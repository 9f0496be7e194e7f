/*
 * Drop-down whose setup passes the size property to its view after superclass setup; a null view
 * is skipped.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.DropDownByIndexBase;

public class DropDownByIndex extends DropDownByIndexBase
{
  
  protected void setupComponentImpl(Object c)
  {
    if(c == null)
      return;
    super.setupComponentImpl(c);
    DropDownByIndexViewI dropDownByIndex = (DropDownByIndexViewI)c;
    dropDownByIndex.setAWTSize(getWdpSize());
  }
  
}
