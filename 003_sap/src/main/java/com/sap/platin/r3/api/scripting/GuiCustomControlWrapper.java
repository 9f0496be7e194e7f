/*
 * Container wrapper subclass whose constructor only overwrites mTypeNum with 50.
 */
package com.sap.platin.r3.api.scripting;

public class GuiCustomControlWrapper extends GuiVContainerWrapper {

  public GuiCustomControlWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 50L;
  }
}
