package com.sap.platin.r3.api;

/**********************************************************/
/* Automation interface for GuiRadioButton                */
/**********************************************************/
public interface GuiRadioButtonAutoI extends GuiToggleButtonAutoI {
  // Default value for groupId. (0)
  public static final int DEFAULT_GROUPID             = 0;

  // Automation Methods
  public void setSelected(boolean selected);

  // Automation properties
  public int getGroupId();
  /**
   * When no group id is given, initDefaultProperties sets DEFAULT_GROUPID.
   */
  public void setGroupId(int groupId);

}
