/*
 * Packs chosen option, line, column, kind and shift parameter, in that order; only line and column
 * are read from the autocomplete parameters, and the kind may be null.
 */
package com.sap.components.controls.abapeditor.event;

import com.sap.components.controls.abapeditor.autocomplete.AutocompleteParameterI;

import java.util.EventObject;

public class EventInsertPatternRequest extends EventObject {

	Object[] mArgs;

	public EventInsertPatternRequest(Object source, String chosenOption, AutocompleteParameterI parameters, Byte kind, int shiftParameter) {
		super(source);
		mArgs = new Object[] { chosenOption, parameters.getLine(), parameters.getColumn(), kind, shiftParameter };
	}

	public Object[] getArgs() {
		return mArgs;
	}

}
