/*
 * Carries no arguments: each getArgs call builds a new empty array, and toString returns a fixed
 * text.
 */
package com.sap.components.controls.abapeditor.event;

import java.util.EventObject;

public class EventEmpty extends EventObject {

	public EventEmpty(Object source) {
		super(source);
	}

	public Object[] getArgs() {
		return new Object[0];
	}

	public String toString() {
		return new String("EmptyEvent: no arguments");
	}
}
