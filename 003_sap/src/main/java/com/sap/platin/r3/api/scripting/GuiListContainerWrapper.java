/*
 * Scroll container wrapper subclass whose constructor only overwrites mTypeNum with 73.
 */
package com.sap.platin.r3.api.scripting;

public class GuiListContainerWrapper extends GuiScrollContainerWrapper {

  public GuiListContainerWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 73L;
  }
}
