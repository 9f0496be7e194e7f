/*
 * Extends the frame window wrapper with working-pane width and height queries for a wrapped
 * GuiModalWindow, replacing mTypeNum 20 with 22. Both getters check the token, reject a nulled
 * mScriptObject, read the size inside Subject.doAsPrivileged under getSubject(), and check the
 * token again.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.r3.control.GuiModalWindow;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiModalWindowWrapper extends GuiFrameWindowWrapper {

  public GuiModalWindowWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 22L;
  }


  /**
   * These getters mirror GuiMainWindowWrapper's but cast to GuiModalWindow, so the wrapped object
   * must be of that type.
   */
  public int getWorkingPaneWidth() {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    Integer _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
                                               int retval = ((GuiModalWindow)mScriptObject).getWorkingPaneWidth();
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
                                               int retval = ((GuiModalWindow)mScriptObject).getWorkingPaneHeight();
                                               return retval;
                                             }, null);
    // Skipped if the cast or the size call throws.
    checkToken();
    return _retval;
  }
}
