/*
 * Gives scripts read access to the key and value of a wrapped GuiComboBoxEntry. Unlike the other
 * wrappers here it extends GuiScriptWrapper directly and sets no mTypeNum. Each getter checks the
 * token, rejects a nulled mScriptObject, reads the field under Subject.doAsPrivileged with
 * getSubject() and a null access context, then checks the token again.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.guiservices.scripting.base.GuiScriptWrapper;
import com.sap.platin.r3.util.GuiComboBoxEntry;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiComboBoxEntryWrapper extends GuiScriptWrapper {

  public GuiComboBoxEntryWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
  }


  public String getKey() {
    checkToken();
    // If the entry was cleared, the message reads, for example, "script object
    // com.sap.platin.r3.api.scripting.GuiComboBoxEntryWrapper is no longer valid."
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    String _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
                                               String retval = ((GuiComboBoxEntry)mScriptObject).getKey();
                                               return retval;
                                             }, null);
    checkToken();
    return _retval;
  }


  public String getValue() {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    String _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
                                               String retval = ((GuiComboBoxEntry)mScriptObject).getValue();
                                               return retval;
                                             }, null);
    checkToken();
    return _retval;
  }
}
