/*
 * Personas exception whose name is always "DuplicateEntryKey"; the constructor without arguments
 * sets an empty message rather than null.
 */
package com.sap.platin.r3.personas.api.exception;

/**
 * Table already contains this key
 */
public class PersonasDuplicateEntryKey extends PersonasException {
	private static final long serialVersionUID = 6448548642766673057L;

	public PersonasDuplicateEntryKey() {
		super("DuplicateEntryKey", "");
	}

	public PersonasDuplicateEntryKey(String text) {
    	super("DuplicateEntryKey", text);
	}	
}
