/*
 * Wraps a GuiMutableCollection for scripts, adding entry type, insertion and removal to what
 * PersonasGuiCollectionWrapper offers. Every public operation follows the same order: trace the
 * start, call checkToken, reject a null mScriptObject, run the collection call inside
 * Subject.doAsPrivileged, and call checkToken again. PrivilegedAction.run cannot throw checked
 * exceptions. For that reason add, addAt and removeAt catch their Personas exception inside the
 * action, return it as the action's result, and rethrow it only after the second token check.
 * Arguments arrive as a varargs array and are read by position. Entries pass through unwrap on the
 * way in, and removed entries pass through wrap on the way out.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasIndexOutOfRange;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;
import com.sap.platin.r3.personas.api.exception.PersonasWrongEntryType;
import com.sap.platin.r3.util.GuiMutableCollection;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class PersonasGuiMutableCollectionWrapper extends PersonasGuiCollectionWrapper
{
    public PersonasGuiMutableCollectionWrapper(Object _scriptObject, Object _personasExecutor)
    {
        super(_scriptObject, _personasExecutor);
    }
    
    /**
     * Returns the collection's entry type text. _getProperty("entryType") also uses this method,
     * so reading the property goes through the same tracing and token checks.
     */
    public String getEntryType()
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getEntryType() started");
        
        //Check the context before execution of the method
        checkToken();
        
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        
        final String retval = Subject.doAsPrivileged( getSubject(),
                (PrivilegedAction<String>) () -> ((GuiMutableCollection)mScriptObject).getEntryType(), null );
		
        //Check the context after execution of the method
        checkToken();
        
        // The return value is traced only after the second token check has run.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getEntryType() returns '" + retval + "'");
        return retval;
    }
    
    /**
     * Only the parameter at position 0 is read. It is unwrapped inside the privileged block before
     * it reaches addEntry.
     */
    public void add( Object... _params ) throws PersonasWrongEntryType
    {
        final Object entry = _getParameterAsObject( _params, 0 );
        traceExecution("JavaScript call: " + this.getClass().getName() + ".add(entry:'" +
                entry +
                "'\t        ) started");
        
        //Check the context before execution of the method
        checkToken();
        
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        
        // The result is either null on success or the caught PersonasWrongEntryType.
        Object retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () -> {
        try {
       ((GuiMutableCollection)mScriptObject).addEntry(unwrap(entry));

        } catch (PersonasWrongEntryType ex)
        {
            return ex;
        }
        return null;
		}, null );
		
        //Check the context after execution of the method
        checkToken();
        
        // The exception is rethrown only here, after the second checkToken. This way the token
        // check runs on the failure path as well as the success path.
        if (retval instanceof PersonasWrongEntryType)
        {
            traceExecution("JavaScript call: " + this.getClass().getName() + ".add() throws exception PersonasWrongEntryType");
            throw (PersonasWrongEntryType)retval;
        }
        
    }
    
    /**
     * Position 0 is the entry and position 1 is the index as an int. For a call such as
     * addAt(entry, 2), the index 2 goes unchanged to addEntryAt, so range handling belongs to that
     * method.
     */
    public void addAt( Object... _params ) throws PersonasWrongEntryType
    {
        final Object entry = _getParameterAsObject( _params, 0 );
        final int index = _getParameterAsint( _params, 1 );
        traceExecution("JavaScript call: " + this.getClass().getName() + ".addAt(entry:'" +
                entry +
                "'\t" +
                "index:'" + index +
                "'\t        ) started");
        
        //Check the context before execution of the method
        checkToken();
        
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        
        Object retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () -> {
        try
        {
        ((GuiMutableCollection)mScriptObject).addEntryAt(unwrap(entry), index);

        } catch (PersonasWrongEntryType ex)
        {
            return ex;
        }
		return null;
		}, null );
		
        //Check the context after execution of the method
        checkToken();
        
        if (retval instanceof PersonasWrongEntryType)
        {
            traceExecution("JavaScript call: " + this.getClass().getName() + ".addAt() throws exception PersonasWrongEntryType");
            throw (PersonasWrongEntryType)retval;
        }
        
    }
    
    /**
     * Position 0 is the index. The action returns either the wrapped removed entry or the caught
     * PersonasIndexOutOfRange, and the instanceof test below tells the two apart.
     */
    public Object removeAt( Object... _params ) throws PersonasIndexOutOfRange
    {
        final int index = _getParameterAsint( _params, 0 );
        traceExecution("JavaScript call: " + this.getClass().getName() + ".removeAt(index:'" +
                index +
                "'\t        ) started");
        
        //Check the context before execution of the method
        checkToken();
        
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        
        // The return inside try has no matching return after the catch block because both paths
        // already return a value.
        Object retval = Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Object>) () -> {
        try
        {
        return wrap(((GuiMutableCollection)mScriptObject).removeEntryAt(index));

        } catch (PersonasIndexOutOfRange ex)
        {
            return ex;
        }
		}, null );
		
        //Check the context after execution of the method
        checkToken();
        
        if (retval instanceof PersonasIndexOutOfRange)
        {
            traceExecution("JavaScript call: " + this.getClass().getName() + ".removeAt() throws exception PersonasIndexOutOfRange");
            throw (PersonasIndexOutOfRange)retval;
        }
        
        traceExecution("JavaScript call: " + this.getClass().getName() + ".removeAt() returns '" + retval + "'");
        return retval;
    }
    
    /**
     * removeAll declares no checked exception, so the action needs no catch and returns only null.
     */
    public void removeAll()
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".removeAll(        ) started");
        
        //Check the context before execution of the method
        checkToken();
        
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        
        Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Void>) () -> {
        	((GuiMutableCollection)mScriptObject).removeAll();
        	return null;
		}, null );
		
        //Check the context after execution of the method
        checkToken();
        
    }
    
    /**
     * length is converted with String.valueOf, so a collection of 3 entries reads as "3".
     */
    protected String _getProperty(String _name) throws PersonasIllegalAccess, PersonasInvalidArgument
    {
        switch (_name)
        {
            case "entryType":
                return getEntryType();
                
            case "length":
                return String.valueOf(getLength());
                
            case "type":
                return getType();
                
            default :
                return super._getProperty(_name);
        }
    }
    
    /**
     * All three names handled here are read-only. Any other name goes to
     * PersonasGuiCollectionWrapper.
     */
    protected void _setProperty(String _name, Object _value) throws PersonasInvalidArgument, PersonasIllegalAccess
    {
        switch (_name)
        {
            case "entryType":
                throw new PersonasIllegalAccess("setProperty(): The property 'entryType' is Read-Only property.");
                
            case "length":
                throw new PersonasIllegalAccess("setProperty(): The property 'length' is Read-Only property.");
                
            case "type":
                throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");

            default :
                super._setProperty(_name, _value);
        }
    }
    
}
