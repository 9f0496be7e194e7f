/*
 * Concrete expand function that adds nothing to PatternExpandFunctionBase.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.api.Pattern.PatternExpandFunctionBase;

public class PatternExpandFunction
  extends PatternExpandFunctionBase
{
  
  
}
