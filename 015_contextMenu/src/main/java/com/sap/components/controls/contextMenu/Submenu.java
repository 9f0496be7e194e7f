/*
 * A context-menu entry that opens a nested menu, built on ControlMenu and SapMenuElement. It
 * stores its nesting level, function code and function position as plain fields with no checks. It
 * rejects the accelerator, checked and default-function properties by throwing
 * NoValidPropertyException with the property's name.
 */
package com.sap.components.controls.contextMenu;

import com.sap.components.util.awt.ControlMenu;

@Deprecated
public class Submenu extends ControlMenu implements SapMenuElement {
  /**
   *
   * This class implements a submenu in the context menu.
   */

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/components/controls/contextMenu/Submenu.java#2 $";

  private int           level;
  /**
   * Kept exactly as set, null included; nothing here compares it with other entries, so duplicates
   * are not detected.
   */
  private String        functionCode;
  private int           mFunctionPosition;




  public int getLevel() {
    return level;
  }

  public void setLevel(int newLevel) {
      level = newLevel;
  }

  public void setFunctionCode(String newFunctionCode) {
      functionCode = newFunctionCode;
  }

  public String getFunctionCode() {
      return functionCode;
  }
  
  public int getFunctionPosition() {
    return mFunctionPosition;
  }


  public void setFunctionPosition(int functionPosition) {
    mFunctionPosition = functionPosition;
  }

  /**
   * This and the checked and default-function accessors below throw before reading or storing
   * anything, so code setting these across mixed entries must catch the exception for submenus.
   */
  public void setAcceleratorKey(char newAcceleratorKey) throws NoValidPropertyException {
      throw new NoValidPropertyException("acceleratorKey");
  }

  public char getAcceleratorKey()throws  NoValidPropertyException {
      throw new NoValidPropertyException("acceleratorKey");
  }

  public void setChecked(boolean newChecked) throws NoValidPropertyException {
      throw new NoValidPropertyException("checked");
  }

  public boolean isChecked() throws NoValidPropertyException {
      throw new NoValidPropertyException("checked");
  }

  public void setDefaultFunction(boolean newDefaultFunction) throws NoValidPropertyException {
      throw new NoValidPropertyException("defaultFunction");
  }

  public boolean isDefaultFunction() throws  NoValidPropertyException {
      throw new NoValidPropertyException("defaultFunction");
  }
}
