/*
 * Personas exception whose name is always "IllegalAccess"; the constructor without arguments sets
 * an empty message.
 */
package com.sap.platin.r3.personas.api.exception;

public class PersonasIllegalAccess extends PersonasException {
	private static final long serialVersionUID = -286364989320721544L;

	public PersonasIllegalAccess() {
		super("IllegalAccess", "");
	}
	
	public PersonasIllegalAccess(String text) {
		super("IllegalAccess", text);
	}
}
