package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.ViewElement;

/**
 * Base impl of the FormattedText element: its properties and events.
 */
public abstract class FormattedTextBase extends ViewElement
{

  /**
   * Create a FormattedText base element.
   */
  public FormattedTextBase()
  {
    // This class adds no properties; everything comes from ViewElement.
    super();
  }

}
