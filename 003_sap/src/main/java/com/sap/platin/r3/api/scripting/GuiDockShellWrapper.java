/*
 * Container shell wrapper subclass that replaces mTypeNum 51 with 126.
 */
package com.sap.platin.r3.api.scripting;

public class GuiDockShellWrapper extends GuiContainerShellWrapper {

  public GuiDockShellWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 126L;
  }
}
