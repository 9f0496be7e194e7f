/*
 * Personas exception whose name is always "WrongEntryType"; the constructor without arguments sets
 * an empty message text.
 */
package com.sap.platin.r3.personas.api.exception;

public class PersonasWrongEntryType extends PersonasException {
	private static final long serialVersionUID = -2027702636015350913L;

	public PersonasWrongEntryType() {
		super("WrongEntryType", "");
	}

	public PersonasWrongEntryType(String message) {
		super("WrongEntryType", message);
	}
}
