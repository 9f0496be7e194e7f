/*
 * Extends the text field wrapper, only overwriting mTypeNum with 32 after its constructor.
 */
package com.sap.platin.r3.api.scripting;

public class GuiCTextFieldWrapper extends GuiTextFieldWrapper {

  public GuiCTextFieldWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 32L;
  }
}
