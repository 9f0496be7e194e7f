/*
 * Exposes a wrapped GuiDynproSplitter's orientation and sash position to scripts. Each method
 * checks the token, throws if mScriptObject has been nulled, makes the cast call inside
 * Subject.doAsPrivileged under getSubject(), then checks the token again. The constructor
 * overwrites mTypeNum with 75 after the superclass constructor.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.r3.control.GuiDynproSplitter;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiDynproSplitterWrapper extends GuiVContainerWrapper {

  public GuiDynproSplitterWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 75L;
  }


  public boolean isVertical() {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    Boolean _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> {
                                               boolean retval = ((GuiDynproSplitter)mScriptObject).isVertical();
                                               return retval;
                                             }, null);
    checkToken();
    return _retval;
  }


  public int getSashPosition() {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    // The int is boxed to Integer for the PrivilegedAction and unboxed on return; since the lambda
    // always yields a primitive, the Integer is never null.
    Integer _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
                                               int retval = ((GuiDynproSplitter)mScriptObject).getSashPosition();
                                               return retval;
                                             }, null);
    checkToken();
    return _retval;
  }


  /**
   * The position is forwarded without a range check in this method, so negative or oversized
   * values reach setSashPosition as given.
   */
  public void setSashPosition(int _sashPosition) {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
                                               ((GuiDynproSplitter)mScriptObject).setSashPosition(_sashPosition);
                                               return null;
                                             }, null);
    // Runs only if setSashPosition returned normally.
    checkToken();
  }
}
