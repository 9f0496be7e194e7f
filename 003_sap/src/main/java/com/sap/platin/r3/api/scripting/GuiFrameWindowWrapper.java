/*
 * Exposes window-level operations of a wrapped GuiFrameWindow to scripts: reading the focused
 * element, checking and sending virtual keys, closing, showing a message box and toggling element
 * visualization. Every method follows one sequence: checkToken, throw if mScriptObject has been
 * nulled, run the cast call inside Subject.doAsPrivileged under getSubject(), then checkToken
 * again. GuiMainWindowWrapper and GuiModalWindowWrapper extend it and overwrite the 20 it stores
 * in mTypeNum.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.r3.control.GuiFrameWindow;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiFrameWindowWrapper extends GuiVContainerWrapper {

  public GuiFrameWindowWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 20L;
  }


  public Object getSystemFocus() {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
                                               // The focused element goes through the inherited
                                               // wrap method before it is returned, as getChildren
                                               // does in GuiContainerWrapper.
                                               Object retval = wrap(((GuiFrameWindow)mScriptObject).getSystemFocus());
                                               return retval;
                                             }, null);
    checkToken();
    return _retval;
  }


  /**
   * isVKeyAllowed and sendVKey take the same int key code; a script can test a key first and send
   * it only when allowed, though sendVKey itself does not call the check.
   */
  public boolean isVKeyAllowed(int vKey) {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    Boolean _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> {
                                               boolean retval = ((GuiFrameWindow)mScriptObject).isVKeyAllowed(vKey);
                                               return retval;
                                             }, null);
    checkToken();
    return _retval;
  }


  public void sendVKey(int vKey) {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
                                               ((GuiFrameWindow)mScriptObject).sendVKey(vKey);
                                               return null;
                                             }, null);
    checkToken();
  }


  public void close() {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
                                               ((GuiFrameWindow)mScriptObject).close();
                                               return null;
                                             }, null);
    // Like the other void methods, this closing token check runs only if close returned normally.
    checkToken();
  }


  /**
   * title, text, msgType and msgOption pass through unchanged; the long answer from the window is
   * boxed to Long and unboxed on return, never null since the lambda yields a primitive.
   */
  public long showMessageBox(String title, String text, long msgType, long msgOption) {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    Long _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Long>) () -> {
                                               long retval = ((GuiFrameWindow)mScriptObject).showMessageBox(title, text, msgType, msgOption);
                                               return retval;
                                             }, null);
    checkToken();
    return _retval;
  }


  /**
   * Forwards the boolean as given; this method keeps no state in the wrapper.
   */
  public void setElementVisualizationMode(boolean mode) {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
                                               ((GuiFrameWindow)mScriptObject).setElementVisualizationMode(mode);
                                               return null;
                                             }, null);
    checkToken();
  }
}
