package com.sap.platin.r3.personas.api;

public interface PersonasGuiCheckBoxI extends PersonasGuiToggleControlI {
 
 
  // Interface PersonasGuiCheckBoxI
  //
  //  properties
  //    properties based on interface [com.sap.platin.r3.personas.api.PersonasGuiCheckBoxI]
  //    Interface PersonasGuiCheckBoxI
  //      Property: onToggle
  public String getOnToggle();
  /**
   * Null clears onToggle, which leaves it out of the inspector output.
   */
  public void setOnToggle( String  _onToggle);

}
// class PersonasGuiCheckBoxI
