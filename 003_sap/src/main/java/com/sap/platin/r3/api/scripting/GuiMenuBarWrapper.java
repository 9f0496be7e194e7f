/*
 * Container wrapper subclass that only overwrites mTypeNum with 111.
 */
package com.sap.platin.r3.api.scripting;

public class GuiMenuBarWrapper extends GuiVContainerWrapper {

  public GuiMenuBarWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 111L;
  }
}
