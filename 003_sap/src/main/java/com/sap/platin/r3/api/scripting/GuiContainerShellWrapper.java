/*
 * Shell wrapper subclass whose constructor only overwrites mTypeNum with 51.
 */
package com.sap.platin.r3.api.scripting;

public class GuiContainerShellWrapper extends GuiShellWrapper {

  public GuiContainerShellWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 51L;
  }
}
