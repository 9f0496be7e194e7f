package com.sap.components.controls.toolbarcontainer;

/**
 * This defines the abap interface.
 *
 */
public interface SapTBRadioButtonAbapI extends SapTBToggleButtonAbapI
{
  /**
   * Returns the buttongroup associated with this button.
   *
   * @return the button group id you wrote into the groupid field.
   */
  String getGroupId();

  /**
   * Sets the buttongroupid on the button.
   *
   * @param groupId the buttongroup id you want.
   */
  void setGroupId(String groupId);
}
