/*
 * Personas exception whose name is always "IndexOutOfRange"; the constructor without arguments
 * sets an empty message text.
 */
package com.sap.platin.r3.personas.api.exception;

public class PersonasIndexOutOfRange extends PersonasException {
	private static final long serialVersionUID = -1231709574179550184L;

	public PersonasIndexOutOfRange() {
		super("IndexOutOfRange", "");
	}
	
	public PersonasIndexOutOfRange(String text) {
		super("IndexOutOfRange", text);
	}
}
