/*
 * Text component wrapper subclass that only overwrites mTypeNum with 30.
 */
package com.sap.platin.r3.api.scripting;

public class GuiLabelWrapper extends GuiTextComponentWrapper {

  public GuiLabelWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 30L;
  }
}
