/*
 * Declares get and set for a radio button's group id and its onSelect text.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiRadioButtonI extends PersonasGuiToggleControlI
{

  public Integer getGroupId();
  
  
  public void setGroupId(Integer _groupId);
  public String getOnSelect();
  
  
  public void setOnSelect(String _onSelect);
}
