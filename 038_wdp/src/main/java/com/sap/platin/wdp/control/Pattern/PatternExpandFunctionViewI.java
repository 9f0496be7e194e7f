/*
 * Client view contract for the expand function, declaring no members of its own.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.control.Core.UIElementViewI;

public interface PatternExpandFunctionViewI
extends UIElementViewI
{
  
  
}
