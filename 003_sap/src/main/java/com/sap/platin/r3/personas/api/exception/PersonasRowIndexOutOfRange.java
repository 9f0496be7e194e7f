/*
 * Personas exception whose name is always "RowIndexOutOfRange"; the constructor without arguments
 * sets an empty message text.
 */
package com.sap.platin.r3.personas.api.exception;

public class PersonasRowIndexOutOfRange extends PersonasException {
	private static final long serialVersionUID = 8075174208363780765L;

	public PersonasRowIndexOutOfRange() {
		super("RowIndexOutOfRange", "");
	}
	
	public PersonasRowIndexOutOfRange(String text) {
		super("RowIndexOutOfRange", text);
	}
}
