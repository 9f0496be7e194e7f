package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;
import com.sap.platin.r3.util.GuiComboBoxEntry;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * The wrapper of a personas GuiComboBoxEntry.
 */
public class PersonasGuiComboBoxEntryWrapper extends PersonasBasicComponentWrapper {

  /**
   * Constructor, set the object to be wrapper and the security context.
   * 
   * @param   _delegate The object to wrapper.
   * @param   _context The security context.
   */
  public PersonasGuiComboBoxEntryWrapper(Object _delegate, Object _context) {
    // The delegate must be a GuiComboBoxEntry, because each accessor casts it to that type.
    super(_delegate, _context);
  }

  /**
   * Gets the identification key of this combo box entry.
   * 
   * @return  The key.
   */
  public String getKey() {

    // The pattern is trace, token check, liveness check, privileged read, then a second token
    // check before returning.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getKey() started");
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final String retval;
    retval = Subject.doAsPrivileged(getSubject(),        // subject
            (PrivilegedAction<String>) () -> ((GuiComboBoxEntry) mScriptObject).getKey(),  // action
            null);              // access control context

    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getKey() returns '" + retval + "'");
    
    return retval;
  }

  /**
   * Gets the value of the associated combo box entry.
   * 
   * @return  The value of this combo box entry.
   */
  public String getValue() {

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getValue() started");
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final String retval;
    retval = Subject.doAsPrivileged(getSubject(),        // subject
            (PrivilegedAction<String>) () -> ((GuiComboBoxEntry) mScriptObject).getValue(),  // action
            null);              // access control context

    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getValue() returns '" + retval + "'");
    
    return retval;
  }

  /**
   * Accepts a value for the combo box entry; the underlying entry is not changed.
   * 
   * @param   _value The value for this combo box entry.
   */
  public void setValue(final String _value) {

    // The same token and liveness checks as the getters run here, and they can throw even though
    // no value is applied.
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setValue('" + _value + "') started");
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(),        // subject
            (PrivilegedAction<Void>) () -> {GuiComboBoxEntry comp = (GuiComboBoxEntry) mScriptObject;return null;},  // action
            null);              // access control context

    checkToken();
    
  }

  @Override
  protected String _getProperty(String name) 
      throws PersonasIllegalAccess, PersonasInvalidArgument {
    
    switch (name) {
      // key and value are readable strings; of these properties, only value is accepted by
      // setProperty().
      case "key":
        return getKey();
      case "type":
        return getType();
      case "value":
        return getValue();
     default:
        return super._getProperty(name);
    }
  } 

  @Override
  protected void _setProperty(String name, Object value) 
      throws PersonasInvalidArgument, PersonasIllegalAccess {
    
    switch (name) {
      case "key":
        throw new PersonasIllegalAccess("setProperty(): The property 'key' is Read-Only property.");
      case "type":
        throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
      case "value":
        // A non-null value is converted with toString() before it is passed to setValue(String).
        setValue(value != null ? value.toString() : null);
        break;
      default:
        super._setProperty(name, value);
        break;
    }
  }

}
