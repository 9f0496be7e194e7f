package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractButtonChoice;

/**
 * Implementation class for the dictionary ButtonChoice.
 * 
 */
public abstract class ButtonChoiceBase extends AbstractButtonChoice implements ButtonRowItemI, MeltingGroupItemI
{

  /**
   * Create a ButtonChoiceBase.
   */
  public ButtonChoiceBase()
  {
    // No properties or aggregation roles of its own; everything comes from AbstractButtonChoice.
    super();
  }


}
