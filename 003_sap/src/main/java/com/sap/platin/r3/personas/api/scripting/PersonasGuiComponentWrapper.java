/*
 * Gives scripts access to a component implementing GuiPersonasComponentI: its id, its parent, its
 * parent's id, and a way to run a web request through it. Every public call follows the same
 * order: trace the start, check the token, reject a null delegate, run the delegate call inside
 * Subject.doAsPrivileged as the wrapper's subject, then check the token again. The property
 * methods expose id, parentID and type as read-only strings and refuse parent for reading because
 * it is a component, not a string.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.cfw.GuiPersonasComponentI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Wrapper for components that implement GuiPersonasComponentI.
 */
public class PersonasGuiComponentWrapper extends PersonasBasicComponentWrapper {

  /**
   * Constructor, set the object to be wrapper and the security context.
   * 
   * @param   _delegate        The object to wrapper.
   * @param   _context                    The security context.
   */
  public PersonasGuiComponentWrapper(Object _delegate, Object _context) {
    super(_delegate, _context);
  }

  /**
   * Gets the identification string of the component.
   * 
   * @return Returns the identification string of the component.
   */
  public String getId() {

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getId() started");
    // Together with the check after the privileged call, this brackets the delegate access, so a
    // token that becomes invalid meanwhile is caught before the value is returned.
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final String retval;
    // The id is taken from getPersonasId on the delegate, not from any other identifier the
    // component may carry.
    retval = Subject.doAsPrivileged(getSubject(),        // subject
            (PrivilegedAction<String>) () -> ((GuiPersonasComponentI) mScriptObject).getPersonasId(),  // action
            null);              // access control context

    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName()
            + ".getId() returns '" + retval + "'");
    return retval;
  }

  /**
   * Gets the parent object of the component.
   * 
   * @return the parent
   */
  public Object getParent() {

    traceExecution("JavaScript call: " + this.getClass().getName()
            + ".getParent() started");
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final Object retval;
    // The raw parent goes through wrap() inside the privileged action, so scripts receive whatever
    // wrap() produces rather than the delegate's own parent object.
    retval = Subject.doAsPrivileged(getSubject(),        // subject
            (PrivilegedAction<Object>) () -> wrap(((GuiPersonasComponentI) mScriptObject).getParent()),  // action
            null);              // access control context

    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName()
            + ".getParent() returns '" + retval + "'");

    return retval;
  }

  /**
   * Returns the identification string of the parent component.
   * 
   * @return the id of the parent component.
   */
  public String getParentID() {

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getParentID() started");
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final String retval;
    // The parent's id comes straight from the delegate as a String, which is why parentID can be
    // returned by getProperty while parent cannot.
    retval = Subject.doAsPrivileged(getSubject(),        // subject
            (PrivilegedAction<String>) () -> ((GuiPersonasComponentI) mScriptObject).getPersonasParentId(),  // action
            null);              // access control context

    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getParentID() returns '" + retval + "'");
    
    return retval;
  }

  /**
   * Executes the specified web request.
   * 
   * @param _params [0] The request method.
   *                    [1] The request.
   *                    [2] The request arguments.
   *                    [3] The request content.
   *                    [4] The request parameters.
   */
  public void executeWebRequest(Object... _params) {

    // All five arguments are read positionally as strings in the order method, request, arguments,
    // content, parameters, and handed to the delegate in that same order.
    final String requestMethod = _getParameterAsString(_params, 0);
    final String request = _getParameterAsString(_params, 1);
    final String requestArgs = _getParameterAsString(_params, 2);
    final String requestContent = _getParameterAsString(_params, 3);
    final String requestParams = _getParameterAsString(_params, 4);

    // The start trace records all five argument values. Unlike the getters, this method writes no
    // closing trace because it returns nothing.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".executeWebRequest(requestMethod:'" + requestMethod + "'\trequest:'" + request + "'\trequestArgs:'" + requestArgs + "'\trequestContent:'" + requestContent + "'\trequestParams:'" + requestParams + "'\t        ) started");
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // The action has type PrivilegedAction<Void>, so it must return null after calling
    // executeWebRequest on the delegate.
    Subject.doAsPrivileged(getSubject(),        // subject
            (PrivilegedAction<Void>) () -> {((GuiPersonasComponentI) mScriptObject).executeWebRequest(requestMethod,request,requestArgs,requestContent,requestParams);return null;},  // action
            null);              // access control context

    checkToken();

  }

  @Override
  protected String _getProperty(String name) 
      throws PersonasIllegalAccess, PersonasInvalidArgument {
    
    switch (name) {
      case "id":
        return getId();
      case "parent":
        // Parent is refused with PersonasInvalidArgument because its value is a component that
        // cannot be turned into a property string; scripts can use getParent instead.
        throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return " +
            "type of 'GuiComponent' which is not supported by the getProperty function.");
      case "parentID":
        return getParentID();
      case "type":
        return getType();
      default:
        return super._getProperty(name);
    }
  } 

  @Override
  protected void _setProperty(String name, Object value) 
          throws PersonasInvalidArgument, PersonasIllegalAccess {
    // Every name this class adds is read-only, so each one throws PersonasIllegalAccess, and other
    // names go to the superclass.
    switch(name) {
      case "id":
        throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
      case "parent":
        throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only " +
            "property.");
      case "parentID":
        throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only " +
            "property.");
      case "type":
        throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only " +
            "property.");
      default:
        super._setProperty(name, value);        
    }          
  }

}
