/*
 * Exposes a combo box entry collection to scripts and lets them create new entries.
 * createComboBoxEntry reads its key and value from positional script arguments. It then checks the
 * session token, builds the entry inside a privileged action run as the wrapper's subject, and
 * returns it passed through wrap(). The property methods make entryType, length and type readable
 * but never writable, and pass all other names to the mutable-collection superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;
import com.sap.platin.r3.util.GuiComboBoxEntryCollection;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Wrapper for a GuiComboBoxEntryCollection.
 */
public class PersonasGuiComboBoxEntryCollectionWrapper extends PersonasGuiMutableCollectionWrapper {

  /**
   * Constructor, set the object to be wrapped and the security context.
   * 
   * @param _delegate The object to wrapper.
   * @param _context  The security context.
   */
  public PersonasGuiComboBoxEntryCollectionWrapper(Object _delegate, Object _context) {
    super(_delegate, _context);
  }

  /**
   * Creates a new combo box entry.
   *
   * @param   _params           [0] the key
   *                            [1] the value
   * @return  the new entry.
   */
  public Object createComboBoxEntry(Object... _params) {

    // Arguments arrive as a varargs array from script code: index 0 is the key and index 1 is the
    // value.
    final String key = _getParameterAsString(_params, 0);
    final String value = _getParameterAsString(_params, 1);

    traceExecution("JavaScript call: " + this.getClass().getName() + ".createComboBoxEntry(key:'" + key + "'\tvalue:'" + value + "'\t        ) started");
    // The token is checked both before and after the privileged call, so a session change during
    // entry creation is still detected before the result is handed back.
    checkToken();
    // A null mScriptObject means the wrapper no longer has a live delegate, so the call fails with
    // a RuntimeException naming the concrete wrapper class.
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final Object retval;
    // doAsPrivileged with a null AccessControlContext runs the action with permissions drawn from
    // getSubject() instead of the calling script's stack. The new entry goes through wrap() before
    // leaving the action.
    retval = Subject.doAsPrivileged(getSubject(),        // subject
            (PrivilegedAction<Object>) () -> wrap(((GuiComboBoxEntryCollection) mScriptObject).createComboBoxEntry(key,value)),  // action
            null);              // access control context

    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName()
            + ".createComboBoxEntry() returns '" + retval + "'");

    return retval;
  }

  @Override
  protected String _getProperty(String name) 
      throws PersonasIllegalAccess, PersonasInvalidArgument {
    
    // Length is read through getLength and printed in decimal, so a collection of three entries
    // yields "3".
    switch(name) {
      case "entryType":
        return getEntryType();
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
    // All three collection-level names are read-only, and any other name is left to the
    // superclass.
    switch(name) {
      case "entryType":
        throw new PersonasIllegalAccess("setProperty(): The property 'entryType' is Read-Only " +
            "property.");
      case "length":
        throw new PersonasIllegalAccess("setProperty(): The property 'length' is Read-Only " +
            "property.");
      case "type":
        throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only " +
            "property.");
      default:
        super._setProperty(name, value);        
     }          
  }

}
