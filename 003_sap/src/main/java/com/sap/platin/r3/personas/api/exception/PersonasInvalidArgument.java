/*
 * Personas exception whose name is always "InvalidArgument"; the constructor without arguments
 * sets an empty message.
 */
package com.sap.platin.r3.personas.api.exception;

public class PersonasInvalidArgument extends PersonasException {
	private static final long serialVersionUID = 215705784797034920L;

	public PersonasInvalidArgument() {
		super("InvalidArgument", "");
	}
	
	public PersonasInvalidArgument(String text) {
		super("InvalidArgument", text);
	}
}
