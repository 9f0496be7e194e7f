/*
 * Packs the clicked line and the control and shift key states, in that order, into the array that
 * getArgs returns.
 */
package com.sap.components.controls.abapeditor.event;

import java.util.EventObject;

public class EventBorderClick extends EventObject {

	Object[] mArgs;

	public EventBorderClick(Object source, int line, boolean isControlKeyPressed, boolean isShiftKeyPressed) {
		super(source);
		mArgs = new Object[] { line, isControlKeyPressed, isShiftKeyPressed };
	}

	public Object[] getArgs() {
		return mArgs;
	}
}
