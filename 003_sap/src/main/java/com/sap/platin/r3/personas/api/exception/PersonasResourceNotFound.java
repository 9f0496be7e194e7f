/*
 * Personas exception whose name is always "ResourceNotFound"; the constructor without arguments
 * sets an empty message text.
 */
package com.sap.platin.r3.personas.api.exception;

public class PersonasResourceNotFound extends PersonasException {
	private static final long serialVersionUID = -6612420005714613716L;

	public PersonasResourceNotFound() {
		super("ResourceNotFound", "");
	}
	
	public PersonasResourceNotFound(String text) {
		super("ResourceNotFound", text);
	}
}
