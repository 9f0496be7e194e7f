/*
 * Personas exception whose name is always "KeyNotAllowed"; the constructor without arguments sets
 * an empty message.
 */
package com.sap.platin.r3.personas.api.exception;

public class PersonasKeyNotAllowed extends PersonasException {
	private static final long serialVersionUID = -4777600758713600934L;

	public PersonasKeyNotAllowed() {
		super("KeyNotAllowed", "");
	}
	
	public PersonasKeyNotAllowed(String text) {
		super("KeyNotAllowed", text);
	}
}
