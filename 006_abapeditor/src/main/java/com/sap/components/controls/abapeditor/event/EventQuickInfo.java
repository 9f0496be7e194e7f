/*
 * Packs context, line, column, x and the is flag, in that order, into the array that getArgs
 * returns.
 */
package com.sap.components.controls.abapeditor.event;

import java.util.EventObject;

public class EventQuickInfo extends EventObject {

	Object[] mArgs;

	public EventQuickInfo(Object source, String context, int line, int column, int x, boolean is) {
		super(source);
		mArgs = new Object[] { context, line, column, x, is };
	}

	public Object[] getArgs() {
		return mArgs;
	}

}
