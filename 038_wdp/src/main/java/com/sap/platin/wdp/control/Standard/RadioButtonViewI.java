/*
 * View contract for one radio button: the control sets its text and read-only flag, and reads back
 * whether it is selected.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.awt.WdpRequiredI;
import com.sap.platin.wdp.control.Core.AccessKeyViewI;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

public interface RadioButtonViewI extends AbstractToggleViewI, WdpStateChangedSourceI, WdpRequiredI, AccessKeyViewI {

  // Text
  void          setText(String value);
  
  // Readonly
  void          setReadOnly(boolean bActivate);
  
  @Override
  public boolean isSelected();
}
