/*
 * Adds a select action for a wrapped GuiMenu and sets mTypeNum to 110, which GuiContextMenuWrapper
 * later replaces with 127. select checks the token, throws if mScriptObject has been nulled, runs
 * select under getSubject() via doAsPrivileged, then checks the token again.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.r3.control.GuiMenu;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiMenuWrapper extends GuiVContainerWrapper {

  public GuiMenuWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 110L;
  }


  public void select() {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
                                               ((GuiMenu)mScriptObject).select();
                                               return null;
                                             }, null);
    checkToken();
  }
}
