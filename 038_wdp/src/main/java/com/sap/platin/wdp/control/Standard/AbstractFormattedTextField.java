package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.AbstractFormattedTextFieldBase;

/**
 * Implementation of the FormattedTextField element.
 */
public class AbstractFormattedTextField
  extends AbstractFormattedTextFieldBase
{

}
