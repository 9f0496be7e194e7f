/*
 * Wraps a script object and session, then overwrites mTypeNum with 62.
 */
package com.sap.platin.r3.api.scripting;

public class GuiBoxWrapper extends GuiVComponentWrapper {

  public GuiBoxWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 62L;
  }
}
