/*
 * Gives scripts access to a GuiContainerShell. findById looks up a child by id and returns it
 * wrapped. The two property accessors map property names to getters and setters, turning values
 * into strings on read and parsing strings on write. Most names here are read-only, and some
 * cannot be read either; names missing from a switch are passed up to PersonasGuiShellWrapper.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.cet.GuiContainerShell;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/*
 * Wrapper for the class com.sap.platin.r3.cet.GuiContainerShell
 */
public class PersonasGuiContainerShellWrapper extends PersonasGuiShellWrapper
{
		
	public PersonasGuiContainerShellWrapper(Object obj, Object session)
	{
		super(obj, session);
	}
		
	// ==== Methods ====

	/**
	 * Calls findByIdPersonas(String) on the wrapped shell and returns the wrapped result
	 */
	public Object findById(Object... _params)
	{
		// Only the first parameter is used, as the id string; any further parameters are ignored.
		String id = _getParameterAsString(_params, 0);
		traceExecution("JavaScript call: " + this.getClass().getName() + ".findById(" + "id:'" + id + "'\t        " + ") started");
		
		// checkToken runs both before and after the lookup, around the privileged call. The null
		// check makes a wrapper whose script object has been cleared fail with a RuntimeException.
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		
		// The lookup runs as getSubject() with a null AccessControlContext, so the action is not
		// limited by the protection domains on the script's call stack. Its result goes through
		// wrap before being returned as an Object.
		Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction)() -> 
		{
			return wrap(((GuiContainerShell)mScriptObject).findByIdPersonas(id));	
		}, null);

		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".findById() returns '" + retval + "'");		
		return retval;
	}
	
	/**
	 * Override callbacks from base class PersonasGuiShellWrapper
	 */
	//
	// property accessors
	//
	protected String _getProperty(String propName) throws PersonasIllegalAccess, PersonasInvalidArgument
	{
		switch (propName)
		{
		case "backgroundColor" :
			{
			// The colour getter returns an Object that is turned into its toString() form; a null
			// colour stays null rather than becoming the text 'null'.
			Object returnValue = getBackgroundColor();
			return returnValue != null ? returnValue.toString() : null;
			}
		case "clickable" :
			// Booleans are returned as the literal strings 'true' or 'false'.
			return isClickable() ? "true" : "false";
		case "contextMenuVisible" :
			throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
		case "customStyle" :
			throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
		case "highlighted" :
			return isHighlighted() ? "true" : "false";
		case "id" :
			return getId();
		case "parent" :
			// 'parent' fails with PersonasInvalidArgument rather than PersonasIllegalAccess
			// because its value is a component, not a string; 'parentID' gives its id as text.
			throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
		case "parentID" :
			return getParentID();
		case "shellId" :
			// String.valueOf turns whatever getShellId returns into text, e.g. a number 3 becomes
			// '3'.
			return String.valueOf(getShellId());
		case "type" :
			return getType();
		case "visible" :
			return isVisible() ? "true" : "false";
		default :
			return super._getProperty(propName);
		}
	}
	
	protected void _setProperty(String propName, Object propValue) throws PersonasInvalidArgument, PersonasIllegalAccess
	{
		switch (propName)
		{
		case "backgroundColor" :
			// Any value is accepted and stored in its toString() form; null is passed on as null.
			setBackgroundColor(propValue != null ? propValue.toString() : null);
			return;
		case "clickable" :
			// Of the readable properties only backgroundColor and highlighted are writable; each
			// other listed name throws PersonasIllegalAccess.
			throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
		case "contextMenuVisible" :
			throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
		case "customStyle" :
			throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
		case "highlighted" :
			// The value is parsed with Boolean.valueOf(String), which ignores letter case: 'TRUE'
			// gives true, while 'yes' or '1' gives false.
			setHighlighted(propValue != null ? Boolean.valueOf(propValue.toString()) : null);
			return;
		case "id" :
			throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
		case "parent" :
			throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
		case "parentID" :
			throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
		case "shellId" :
			throw new PersonasIllegalAccess("setProperty(): The property 'shellId' is Read-Only property.");
		case "type" :
			throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
		case "visible" :
			throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
		default :
			super._setProperty(propName, propValue);
		}
	}
}
