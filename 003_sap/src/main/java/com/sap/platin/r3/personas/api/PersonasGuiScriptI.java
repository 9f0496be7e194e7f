/*
 * Declares get/set pairs for a script element's id, script text and name.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiScriptI extends PersonasBasicComponentI
{

  public String getId();
  
  
  public void setId(String _id);
  public String getScript();
  
  
  public void setScript(String _script);
  public String getName();
  
  
  public void setName(String _name);
}
