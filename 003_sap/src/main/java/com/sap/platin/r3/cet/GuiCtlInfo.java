package com.sap.platin.r3.cet;

import com.sap.platin.r3.cfw.GuiVComponent;

/** 
  * The class <code>GuiCtlInfo</code> is a little class wrapping several properties.
  * Only readonly.
  *
  **/
public class GuiCtlInfo {

  /**
    * Statically set the Source code Version information.
    */
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cet/GuiCtlInfo.java#1 $";

  /**
   * Instance data
   */
  private GuiVComponent mControl;
  private String mProgram;
  private long mDynpro;
  private int mDynproLevel;
  private String mCustomControlName;

  /**
   * Creates the info for a control.
   * @param control The control.
   * @param program The participating abap program.
   * @param dynpro The participating abap dynpro number, empty for none.
   * @param dynproLevel The dynpro level.
   * @param customControlName The name of the custom control.
   */
  public GuiCtlInfo(GuiVComponent control, String program, String dynpro, int dynproLevel, String customControlName) {
    mControl = control;
    // Program and custom control name are trimmed, so null for either throws a
    // NullPointerException.
    mProgram=program.trim();
    // An empty dynpro string, or one holding only blanks, is stored as -1, meaning none.
    if (dynpro.trim().equals(""))
      mDynpro = -1;
    else
      mDynpro = Long.parseLong(dynpro.trim());
    mDynproLevel=dynproLevel;
    mCustomControlName = customControlName.trim();
  }

  /**
   * Returns the value of the control property.
   * @return the value.
   */
  final public GuiVComponent getControl() {
      return mControl;
  }

  /**
   * Returns the value of the program property.
   * @return the value.
   */
  final public String getProgram() {
      return mProgram;
  }

  /**
   * Returns the value of the dynpro property.
   * @return the value.
   */
  final public long getDynpro() {
      return mDynpro;
  }

  /**
   * Returns the value of the dynproLevel property.
   * @return the value.
   */
  final public int getDynproLevel() {
      return mDynproLevel;
  }

  /**
   * Returns the value of the customControlName property.
   * @return the value.
   */
  final public String getCustomControlName() {
      return mCustomControlName;
  }

}
