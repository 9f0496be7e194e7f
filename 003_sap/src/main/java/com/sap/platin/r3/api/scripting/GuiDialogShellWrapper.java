/*
 * Adds a close action for the wrapped GuiDialogShell on top of the container shell wrapper,
 * replacing mTypeNum 51 with 125. close checks the token, rejects a nulled mScriptObject, runs
 * close under getSubject() with doAsPrivileged, and checks the token again.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.r3.cet.GuiDialogShell;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiDialogShellWrapper extends GuiContainerShellWrapper {

  public GuiDialogShellWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 125L;
  }


  public void close() {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
                                               ((GuiDialogShell)mScriptObject).close();
                                               return null;
                                             }, null);
    checkToken();
  }
}
