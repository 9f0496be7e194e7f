/*
 * Reads and writes the selected state of the wrapped GuiCheckBox. Both accessors follow one
 * sequence: checkToken, reject a nulled mScriptObject, run the cast call inside
 * Subject.doAsPrivileged with getSubject(), then checkToken again before returning. The
 * constructor overwrites mTypeNum with 42 after the toggle-button superclass sets its own.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.r3.control.GuiCheckBox;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiCheckBoxWrapper extends GuiToggleButtonWrapper {

  public GuiCheckBoxWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 42L;
  }


  public boolean isSelected() {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    // The lambda returns a primitive boolean boxed to Boolean, so the unboxing on return never
    // meets null.
    Boolean _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> {
                                               boolean retval = ((GuiCheckBox)mScriptObject).isSelected();
                                               return retval;
                                             }, null);
    checkToken();
    return _retval;
  }


  public void setSelected(boolean _selected) {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
                                               ((GuiCheckBox)mScriptObject).setSelected(_selected);
                                               return null;
                                             }, null);
    checkToken();
  }
}
