/*
 * Exposes a script-facing proxy for the toolbar container. Each public method runs traceExecution
 * and checkToken and rejects a null mScriptObject. It then calls getObject on that script object
 * by reflection, casts the result to SapToolbarContainer and forwards the call. Any failure inside
 * the reflective call, including a wrong result type, is rethrown as a RuntimeException naming the
 * method and its arguments.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.scripting.base.GuiScriptWrapper;
import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;

public class SapToolbarContainerWrapper extends GuiBeanWrapper
{
  public SapToolbarContainerWrapper(Object obj, Object session) {
    super(obj, session);
  }

  public static String getBeanSubtype() { return "ToolBarContainer"; }

  public void setButtonAlignment(String fcode, int align) {
    traceExecution("setButtonAlignment", null, "started");
    checkToken();
    if(mScriptObject == null) {
      throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
    }
    try {
      // getObject is resolved on the runtime class on every call, so the script object only needs
      // a public no-argument method of that name.
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[0]);
      ((SapToolbarContainer)getBeanMethod.invoke(mScriptObject, new Object[0])).setButtonAlignment(fcode, align);
    } catch(Exception e) {
      throw new RuntimeException("can\'t call method: setButtonAlignment(\"" + fcode + "\", \"" + align + "\");\n" + e.toString());
    }
  }
  public boolean isVertical() {
    traceExecution("isVertical", null, "started");
    checkToken();
    if(mScriptObject == null) {
      throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
    }
    try {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[0]);
      boolean retval = ((SapToolbarContainer)getBeanMethod.invoke(mScriptObject, new Object[0])).isVertical();
      // The end trace is written only on success; the exception path leaves no end entry.
      traceExecution("isVertical", null, "ended with "+retval);
      return retval;
    } catch(Exception e) {
      throw new RuntimeException("can\'t call method: isVertical();\n" + e.toString());
    }
  }
  public void addToolBarControl(Object handle) {
    traceExecution("addToolBarControl", null, "started");
    checkToken();
    if(mScriptObject == null) {
      throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
    }
    // Script callers may pass another wrapper; it is replaced by what its unwrap returns, while
    // any other object is forwarded unchanged.
    Object andle = handle;
    if(handle instanceof GuiScriptWrapper) {
      andle = ((GuiScriptWrapper)handle).unwrap((GuiScriptWrapper)handle);
    }
    try {
      Method getBeanMethod = mScriptObject.getClass().getMethod("getObject", new Class[0]);
      ((SapToolbarContainer)getBeanMethod.invoke(mScriptObject, new Object[0])).addToolBarControl(andle);
    } catch(Exception e) {
      throw new RuntimeException("can\'t call method: addToolBarControl(\"" + handle + "\");\n" + e.toString());
    }
  }
}
