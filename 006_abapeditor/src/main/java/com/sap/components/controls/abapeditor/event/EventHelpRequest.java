/*
 * Its argument array is always empty and created once per event.
 */
package com.sap.components.controls.abapeditor.event;

import java.util.EventObject;

public class EventHelpRequest extends EventObject {

	Object[] mArgs = new Object[0];

	public EventHelpRequest(Object source) {
		super(source);
	}

	public Object[] getArgs() {
		return mArgs;
	}

}
