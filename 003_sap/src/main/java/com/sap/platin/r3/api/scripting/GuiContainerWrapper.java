/*
 * Lets scripts walk a container's children or look one up by id, treating the wrapped object as a
 * BasicContainerI. Both methods check the token, reject a nulled mScriptObject, call the container
 * under Subject.doAsPrivileged with getSubject(), pass the result through wrap, and check the
 * token again. The constructor first gets 0 from GuiComponentWrapper, then sets mTypeNum to 70.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.base.cfw.BasicContainerI;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiContainerWrapper extends GuiComponentWrapper {

  public GuiContainerWrapper(Object scriptObject, Object session) {
    super(scriptObject,session);
    mTypeNum = 70L;
  }


  public Object getChildren() {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
                                               Object retval = wrap(((BasicContainerI)mScriptObject).getChildren());
                                               return retval;
                                             }, null);
    checkToken();
    return _retval;
  }


  /**
   * The id is passed to findById unchanged; what a miss yields depends on findById and wrap.
   */
  public Object findById(String id) {
    checkToken();
    if(mScriptObject == null) throw new RuntimeException("script object "
                                                         + this.getClass().getName() + " is no longer valid.");
    Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
                                               Object retval = wrap(((BasicContainerI)mScriptObject).findById(id));
                                               return retval;
                                             }, null);
    checkToken();
    return _retval;
  }
}
