/*
 * Container wrapper subclass whose constructor only overwrites mTypeNum with 63.
 */
package com.sap.platin.r3.api.scripting;

public class GuiGroupContainerWrapper extends GuiVContainerWrapper {

  public GuiGroupContainerWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 63L;
  }
}
