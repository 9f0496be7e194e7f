/*
 * Gives scripts a single press action that forwards to the wrapped GuiButton, with a token check
 * before and after the call and the call itself run under the wrapper's Subject; the constructor
 * sets mTypeNum to 40 after the superclass constructor.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.r3.control.GuiButton;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiButtonWrapper extends GuiVComponentWrapper {

  public GuiButtonWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 40L;
  }


  public void press() {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    // doAsPrivileged runs press with getSubject() as the current Subject and a null
    // AccessControlContext, so the calling script's stack context is not applied; a failed cast or
    // an exception from press propagates and skips the second checkToken.
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
                                     ((GuiButton)mScriptObject).press();
                                     return null;
                                   }, null);
    checkToken();
  }
}
