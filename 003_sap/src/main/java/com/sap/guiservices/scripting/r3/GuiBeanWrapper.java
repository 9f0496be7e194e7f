package com.sap.guiservices.scripting.r3;

import com.sap.platin.r3.api.scripting.GuiShellWrapper;

/**
 * Bean wrapper built on the shell scripting wrapper.
 */
public class GuiBeanWrapper extends GuiShellWrapper {

  /**
   * Both arguments go unchanged to the shell wrapper constructor, so this class adds no state or
   * checks of its own.
   */
  public GuiBeanWrapper(Object aID, Object fromSession) {
    super(aID,fromSession);
  }
}
