package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Wraps a GuiCollection object.
 */
public class PersonasGuiCollectionWrapper extends PersonasBasicComponentWrapper {

  /**
   * Constructor, set the object to be wrapped and the security context.
   * 
   * @param   _delegate         the object to be wrapped
   * @param   _context          the security context
   */
  public PersonasGuiCollectionWrapper(Object _delegate, Object _context) {
    // The wrapped object is cast to GuiCollection on every call, so the delegate must be one.
    super(_delegate, _context);
  }

  /**
   * Gets the length of the collection.
   * 
   * @return Returns the length of the collection.
   */
  public int getLength() {

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getLength() started");
    // The token is checked both before and after the privileged call, so a context that becomes
    // invalid during the call is also detected.
    checkToken();
    
    // A null script object means the wrapper no longer refers to a live component, and every call
    // fails fast.
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final int retval;
    // Runs the delegate call with this wrapper's subject and a null access control context, so
    // only the subject's permissions apply.
    retval = Subject.doAsPrivileged(getSubject(),        // subject
            (PrivilegedAction<Integer>) () -> ((GuiCollection) mScriptObject).getLength(),  // action
            null);              // access control context

    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getLength() returns '" + retval + "'");
    
    return retval;
  }
  
  /**
   * Gets the element at the specified position.
   * 
   * @param   _params [0] the specified index.
   * @return  the element at the specified position.
   */
  public Object elementAt(Object... _params) {

    // The index is read from the first script argument before tracing, so the trace shows the
    // parsed int.
    final int index = _getParameterAsint(_params, 0);

    traceExecution("JavaScript call: " + this.getClass().getName() + ".elementAt(index:'" + index + "'\t        ) started");
    checkToken();
    
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final Object retval;
    // The raw element is wrapped before it is returned, so scripts never receive the unwrapped
    // collection entry.
    retval = Subject.doAsPrivileged(getSubject(),        // subject
            (PrivilegedAction<Object>) () -> wrap(((GuiCollection) mScriptObject).elementAt(index)),  // action
            null);              // access control context

    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".elementAt() returns '" + retval + "'");
    return retval;
  }

  @Override
  protected String _getProperty(String name) 
      throws PersonasIllegalAccess, PersonasInvalidArgument {
    
    switch(name) {
      case "length":
        return String.valueOf(getLength());
      case "type":
        return getType();
    default:
        return super._getProperty(name);
    }
  } 

  @Override
  protected void _setProperty(String name, Object value) 
          throws PersonasInvalidArgument, PersonasIllegalAccess {
    // The length and type of a collection cannot be changed through setProperty().
    switch(name) {
      case "length":
        throw new PersonasIllegalAccess("setProperty(): The property 'length' is Read-Only " +
            "property.");
      case "type":
        throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
    default:
          super._setProperty(name, value);        
    }          
  }

}
