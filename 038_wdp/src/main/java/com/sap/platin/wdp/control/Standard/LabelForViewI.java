package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * An element a label can be for: the label shows whether its input is required.
 */
public interface LabelForViewI
{
  /**
   * @return true if the element's input is required
   */
  public boolean isRequired();

  /**
   * @return the binding key of the property that holds the required state, or null
   */
  public BindingKey getRequiredKey();
}
