package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.awt.WdpRequiredI;
import com.sap.platin.wdp.control.Core.AccessKeyViewI;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementWidthSizeI;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

/**
 * View contract shared by both radio group controls; button indexes start at 0 and match their
 * source order.
 */
public interface RadioButtonGroupViewI extends UIElementViewI,
                                               WdpElementWidthSizeI,
                                               WdpStateChangedSourceI,
                                               WdpRequiredI,
                                               AccessKeyViewI {
  void setColCount(int count);
  void createRadioButton(int index,String text);
  
  // selection change
  void selectedRadio(int index);
  
  // readonly
  void          setReadOnly(boolean bActivate);
  
  /**
   * Sets the 'AccessibleName' property which is used by the screen reader
   * to notify its user about the UI element.
   */
  void setWdpAccessibleName(String additionalDescription);
  
  /**
   * Enables/disables inner update behaviour (Needed for RadioButtonGroup).
   */
  void setInSetupProcess(boolean inSetup);
  
  /**
   * Returns -1 when no button is checked, as both controls treat it.
   */
  int getSelectedRadio();
  boolean isInSetupProcess(); 
}
