/*
 * Copies context, line, column and parameter out of the autocomplete parameters, in that order, at
 * construction, so later changes to those parameters are not reflected.
 */
package com.sap.components.controls.abapeditor.event;

import com.sap.components.controls.abapeditor.autocomplete.AutocompleteParameterI;

import java.util.EventObject;

public class EventCompletion extends EventObject {

	Object[] mArgs;

	public EventCompletion(Object source, AutocompleteParameterI parameters) {
		super(source);
		mArgs = new Object[] { parameters.getContext(), parameters.getLine(), parameters.getColumn(), parameters.getParameter() };
	}
	
	public Object[] getArgs() {
		return mArgs;
	}

}
