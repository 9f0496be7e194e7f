/*
 * Container shell wrapper subclass that replaces mTypeNum 51 with 123.
 */
package com.sap.platin.r3.api.scripting;

public class GuiGOSShellWrapper extends GuiContainerShellWrapper {

  public GuiGOSShellWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 123L;
  }
}
