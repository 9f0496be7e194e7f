/*
 * Personas exception whose name is always "WrongColumnName"; the constructor without arguments
 * sets an empty message text.
 */
package com.sap.platin.r3.personas.api.exception;

public class PersonasWrongColumnName extends PersonasException {
	private static final long serialVersionUID = 2058452243272012921L;

	public PersonasWrongColumnName() {
		super("WrongColumnName", "");
	}
	
	public PersonasWrongColumnName(String text) {
		super("WrongColumnName", text);
	}
}
