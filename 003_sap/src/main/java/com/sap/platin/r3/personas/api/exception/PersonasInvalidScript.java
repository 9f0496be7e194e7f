/*
 * Personas exception whose name is always "InvalidScript"; the constructor without arguments sets
 * an empty message rather than null.
 */
package com.sap.platin.r3.personas.api.exception;

/**
 * An error occurred while executing the script
 */
public class PersonasInvalidScript extends PersonasException {
	private static final long serialVersionUID = 8075174208363780765L;

	public PersonasInvalidScript() {
		super("InvalidScript", "");
	}
	
	public PersonasInvalidScript(String text) {
		super("InvalidScript", text);
	}
}
