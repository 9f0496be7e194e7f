/*
 * View contract for an index-based drop-down that accepts a list box size.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.DropDownListBoxSize;

public interface DropDownByIndexViewI extends AbstractDropDownByIndexViewI
{
  public void setAWTSize(DropDownListBoxSize dropdownlistboxsize);
}
