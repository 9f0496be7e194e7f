/*
 * Script wrapper that reports the wrapped component's Personas type. getType reads the type from
 * the wrapped object, and the property methods route the name "type" to that getter for reads and
 * reject it for writes.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.guiservices.scripting.base.PersonasScriptWrapper;
import com.sap.platin.base.cfw.BasicPersonasComponentI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class PersonasBasicComponentWrapper extends PersonasScriptWrapper {
	public PersonasBasicComponentWrapper(Object obj, Object session) {
		super(obj, session);
	}

	/**
	 * Returns the Personas UI control type.
	 * 
	 * @return The UI control type.
	 */
	public String getType() {
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getType() started");
		// checkToken runs once before the lookup and again after it returns.
		checkToken();

		// A wrapper whose script object has been cleared fails with an unchecked RuntimeException,
		// not with a Personas exception.
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}

		// Runs as getSubject(); the null context leaves the caller's access context out of the
		// call.
		String retval = Subject.doAsPrivileged(getSubject(),
                (PrivilegedAction<String>) () -> ((BasicPersonasComponentI) mScriptObject).getPersonasType(), null);

		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getType() returns '" + retval + "'");
		return retval;
	}

	protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument {
		switch (name) {
			case "type": {
				return getType();
			}
			// Any other name yields null instead of an exception.
			default: {
				return null;
			}
		}
	}

	protected void _setProperty(String name, Object _value) throws PersonasInvalidArgument, PersonasIllegalAccess {
		switch (name) {
			case "type": {
				throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
			}
			// Writes to any other name are silently ignored.
			default: {
				break;
			}
		}
	}
}
