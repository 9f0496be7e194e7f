/*
 * Wraps the selected function code as the single argument; getArgs returns the stored array
 * itself.
 */
package com.sap.components.controls.abapeditor.event;

import java.util.EventObject;

public class EventContextMenuSelected extends EventObject {

	Object[] mArgs;

	public EventContextMenuSelected(Object source, String functionCode) {
		super(source);
		mArgs = new Object[] { functionCode };
	}

	public Object[] getArgs() {
		return mArgs;
	}
}
