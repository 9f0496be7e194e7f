/*
 * Base wrapper over BasicComponentWrapper that sets mTypeNum to 0; subclasses constructed through
 * it overwrite this afterwards.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.base.api.scripting.BasicComponentWrapper;


public class GuiComponentWrapper extends BasicComponentWrapper {

  public GuiComponentWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 0L;
  }
}
