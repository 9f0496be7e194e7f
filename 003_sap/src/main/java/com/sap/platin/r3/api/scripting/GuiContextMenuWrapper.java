/*
 * Menu wrapper subclass that keeps GuiMenuWrapper's select and replaces mTypeNum 110 with 127.
 */
package com.sap.platin.r3.api.scripting;

public class GuiContextMenuWrapper extends GuiMenuWrapper {

  public GuiContextMenuWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 127L;
  }
}
