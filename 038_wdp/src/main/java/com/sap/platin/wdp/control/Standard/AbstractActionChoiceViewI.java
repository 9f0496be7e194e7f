package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.AccessKeyViewI;
import com.sap.platin.wdp.control.Core.UIElementViewI;

/**
 * View interface for action choices
 */
public interface AbstractActionChoiceViewI extends UIElementViewI, AccessKeyViewI {

  /**
   * Set the caption text
   * @param text  caption text
   */
  public void setText(String text);

  /**
   * Set the image
   * @param theImage   the image
   */
  public void setImage(Object theImage);

}
