/*
 * Declares get and set for an RFC element's function name.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiRFCI extends PersonasBasicComponentI
{

  public String getFunctionName();
  
  
  public void setFunctionName(String _functionName);
}
