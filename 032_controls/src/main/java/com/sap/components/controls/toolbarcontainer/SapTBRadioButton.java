package com.sap.components.controls.toolbarcontainer;

public class SapTBRadioButton extends SapTBToggleButton implements SapTBRadioButtonAbapI
{
  private String mButtonGroupId = null;

  /**
   * The subtype comes from the wrapper's static method, so the bean and its script wrapper always
   * report the same name.
   */
  public String getBeanSubtype()
  {
    return SapTBRadioButtonWrapper.getBeanSubtype();
  }

  /**
   * Returns the buttongroup associated with this button.
   *
   * @return the button group id you wrote into the groupid field.
   */
  public String getGroupId()
  {
    return mButtonGroupId;
  }

  /**
   * Sets the buttongroupid on the button.
   *
   * @param _buttongroup the buttongroup id you want.
   */
  public void setGroupId(String _buttongroup)
  {
    mButtonGroupId = _buttongroup;
  }

  public void setupComponentImpl()
  {
    // Adds nothing of its own; setup is left entirely to SapTBToggleButton.
    super.setupComponentImpl();
  }

  public void select()
  {
    // Selecting is done by firing a click with true, so it goes through the toggle button's normal
    // click handling.
    fireclick(true);
  }
}
