package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.SimpleFormattedTextFieldBase;

/**
 * FormattedTextField for use in a simple control context.
 */
public class SimpleFormattedTextField extends SimpleFormattedTextFieldBase{
}
