package com.sap.guiservices.scripting.r3;

import com.sap.platin.r3.api.scripting.GuiShellWrapper;
import com.sap.platin.trace.T;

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

  /**
   * Traces a scripting call of the bean: the method, its parameters (may be null) and the state
   * reached, such as "started" or "ended with ...".
   */
  protected void traceExecution(String method, Object[] params, String state) {
    if (T.race("SCRIPTEXEC")) {
      StringBuilder sb = new StringBuilder("JavaScript call: ").append(getClass().getName()).append('.').append(method).append('(');
      if (params != null) {
        for (int i = 0; i < params.length; i++) {
          sb.append(i > 0 ? ", " : "").append(params[i]);
        }
      }
      T.race("SCRIPTEXEC", sb.append(") ").append(state).toString());
    }
  }
}
