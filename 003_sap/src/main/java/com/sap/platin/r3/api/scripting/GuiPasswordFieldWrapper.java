package com.sap.platin.r3.api.scripting;

/**
 * Wrapper for a password field, a GuiTextField subtype; a recorded password line sets its text
 * like a text field's. Its type number is the one left free between the text field types and
 * the combo box.
 */
public class GuiPasswordFieldWrapper extends GuiTextFieldWrapper {

  public GuiPasswordFieldWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    // Assigned after super(), so it replaces any type number set there.
    mTypeNum = 33L;
  }
}
