package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractInputField;

/**
 * Base impl of the AbstractFormattedTextField element: its properties and events.
 */
public abstract class AbstractFormattedTextFieldBase extends AbstractInputField
{

  /**
   * Create a AbstractFormattedTextField base element.
   */
  public AbstractFormattedTextFieldBase()
  {
    // This class declares no properties or events of its own; all of them come from
    // AbstractInputField.
    super();
  }

}
