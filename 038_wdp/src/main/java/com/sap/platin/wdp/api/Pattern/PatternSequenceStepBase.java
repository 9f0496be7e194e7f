package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.wdp.control.Core.ViewElement;

/**
 * Base impl of the PatternSequenceStep element: its properties and events.
 */
public abstract class PatternSequenceStepBase extends ViewElement
{

  /**
   * Create a PatternSequenceStep base element.
   */
  public PatternSequenceStepBase()
  {
    // Adds no properties, events or aggregation roles beyond those of ViewElement.
    super();
  }

}
