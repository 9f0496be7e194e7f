/*
 * Concrete function key control that adds nothing to FunctionKeyBase.
 */
package com.sap.platin.wdp.control.Mobile;

import com.sap.platin.wdp.api.Mobile.FunctionKeyBase;

public class FunctionKey
    extends FunctionKeyBase {}
