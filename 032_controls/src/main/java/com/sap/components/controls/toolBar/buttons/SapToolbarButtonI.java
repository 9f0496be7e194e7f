package com.sap.components.controls.toolBar.buttons;

/**
 * Read-only view the tool bar uses for any of its buttons; getFCode gives the code that the button
 * fires.
 */
public interface SapToolbarButtonI
{
  public static final String __PerforceId =
      "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/toolBar/buttons/SapToolbarButtonI.java#1 $";

  /**
   * Return iconString of the button
   * @return String - id of the icon
   */
  public String getIconString();


  /** Set icon string */
  public void setIconString(String iconString);


  /**
   * If the button is enabled, or disabled.
   */
  public boolean isEnabled();


  /** Text of the button */
  public String getText();


  /** Tooltip text of the button */
  public String getToolTipText();


  /** FCode of the button. */
  public String getFCode();

}
