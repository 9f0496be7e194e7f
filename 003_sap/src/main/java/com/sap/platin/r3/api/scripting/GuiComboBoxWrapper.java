/*
 * Lets scripts query and change a wrapped GuiComboBox: its required and recommended flags, the
 * selected key and value, and its entry list. Every method runs the same guard sequence:
 * checkToken, throw if mScriptObject has been nulled, perform the cast call inside
 * Subject.doAsPrivileged under getSubject(), then checkToken again. Setters hand their argument to
 * the combo box unchanged, so any checking of keys or values happens there. The constructor
 * overwrites mTypeNum with 34 after the superclass constructor.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.r3.control.GuiComboBox;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiComboBoxWrapper extends GuiVComponentWrapper {

  public GuiComboBoxWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 34L;
  }


  public boolean isRequired() {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    // The primitive boolean is autoboxed for the PrivilegedAction, so the unboxing on return
    // cannot hit null.
    Boolean _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> {
                                               boolean retval = ((GuiComboBox)mScriptObject).isRequired();
                                               return retval;
                                             }, null);
    checkToken();
    return _retval;
  }


  public boolean isRecommended() {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    Boolean _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> {
                                               boolean retval = ((GuiComboBox)mScriptObject).isRecommended();
                                               return retval;
                                             }, null);
    checkToken();
    return _retval;
  }


  public String getKey() {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    // Whatever String the combo box returns, null included, is passed back without change.
    String _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
                                               String retval = ((GuiComboBox)mScriptObject).getKey();
                                               return retval;
                                             }, null);
    checkToken();
    return _retval;
  }


  /**
   * The key goes to the combo box exactly as given; a null key is not rejected in this method.
   */
  public void setKey(String _key) {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
                                               ((GuiComboBox)mScriptObject).setKey(_key);
                                               return null;
                                             }, null);
    checkToken();
  }


  public String getValue() {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    String _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
                                               String retval = ((GuiComboBox)mScriptObject).getValue();
                                               return retval;
                                             }, null);
    checkToken();
    return _retval;
  }


  /**
   * As with setKey, the value is forwarded unchecked, and only the combo box decides how to apply
   * it.
   */
  public void setValue(String _value) {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
                                               ((GuiComboBox)mScriptObject).setValue(_value);
                                               return null;
                                             }, null);
    checkToken();
  }


  public Object getEntries() {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
                                               // The raw entry collection goes through the
                                               // inherited wrap method before leaving the
                                               // privileged block, so callers get wrap's result
                                               // rather than the value GuiComboBox returned.
                                               Object retval = wrap(((GuiComboBox)mScriptObject).getEntries());
                                               return retval;
                                             }, null);
    // This second token check runs only when the privileged call returned normally; an exception
    // from the cast or the combo box skips it.
    checkToken();
    return _retval;
  }
}
