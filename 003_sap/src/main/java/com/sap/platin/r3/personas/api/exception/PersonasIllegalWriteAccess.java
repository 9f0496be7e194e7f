/*
 * Personas exception whose name is always "IllegalWriteAccess"; the constructor without arguments
 * sets an empty message text.
 */
package com.sap.platin.r3.personas.api.exception;

public class PersonasIllegalWriteAccess extends PersonasException {
	private static final long serialVersionUID = -286364989320721544L;

	public PersonasIllegalWriteAccess() {
		super("IllegalWriteAccess", "");
	}
	
	public PersonasIllegalWriteAccess(String text) {
		super("IllegalWriteAccess", text);
	}
}
