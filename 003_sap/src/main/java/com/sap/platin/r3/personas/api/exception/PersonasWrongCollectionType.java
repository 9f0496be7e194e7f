/*
 * Personas exception whose name is always "WrongCollectionType"; the constructor without arguments
 * sets an empty message text.
 */
package com.sap.platin.r3.personas.api.exception;

public class PersonasWrongCollectionType extends PersonasException {
	private static final long serialVersionUID = -4310956332140320322L;

	public PersonasWrongCollectionType() {
		super("WrongCollectionType", "");
	}
	
	public PersonasWrongCollectionType(String text) {
		super("WrongCollectionType", text);
	}
}
