/*
 * Extends the frame window wrapper with working-pane size queries and resizing for a wrapped
 * GuiMainWindow, replacing mTypeNum 20 with 21. Each method checks the token, throws if
 * mScriptObject has been nulled, makes the cast call inside Subject.doAsPrivileged under
 * getSubject(), then checks the token again. Inherited frame methods cast the same object to
 * GuiFrameWindow, so it must satisfy both types for those calls to succeed.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.r3.control.GuiMainWindow;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiMainWindowWrapper extends GuiFrameWindowWrapper {

  public GuiMainWindowWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 21L;
  }


  public int getWorkingPaneWidth() {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    // The width comes back as a primitive int boxed to Integer, so the unboxing on return cannot
    // meet null.
    Integer _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
                                               int retval = ((GuiMainWindow)mScriptObject).getWorkingPaneWidth();
                                               return retval;
                                             }, null);
    checkToken();
    return _retval;
  }


  public int getWorkingPaneHeight() {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    Integer _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
                                               int retval = ((GuiMainWindow)mScriptObject).getWorkingPaneHeight();
                                               return retval;
                                             }, null);
    checkToken();
    return _retval;
  }


  /**
   * width, height and throwOnFail are forwarded unchanged; whether a failed resize throws is left
   * to resizeWorkingPane and its flag, and any exception escapes before the second checkToken.
   */
  public void resizeWorkingPane(int width, int height, boolean throwOnFail) {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
                                               ((GuiMainWindow)mScriptObject).resizeWorkingPane(width, height, throwOnFail);
                                               return null;
                                             }, null);
    checkToken();
  }
}
