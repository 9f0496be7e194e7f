/*
 * View contract for a key-based drop-down: size, showing the popup, and a flag set around
 * programmatic popup calls.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.DropDownListBoxSize;

public interface DropDownByKeyViewI extends AbstractDropDownByKeyViewI
{
  public abstract void setAWTSize(DropDownListBoxSize dropdownlistboxsize);
  public abstract void showPopup();
  public abstract void setProcessingInvoke(boolean flag);
  
}
