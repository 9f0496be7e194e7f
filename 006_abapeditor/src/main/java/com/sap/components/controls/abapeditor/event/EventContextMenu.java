/*
 * Stores only the menu type's id, not the enum constant, as the single argument getArgs returns.
 */
package com.sap.components.controls.abapeditor.event;

import com.sap.components.controls.abapeditor.menu.ContextMenuTypeE;

import java.util.EventObject;

public class EventContextMenu extends EventObject {

	Object[] mArgs;

	public EventContextMenu(Object source, ContextMenuTypeE type) {
		super(source);
		mArgs = new Object[] { type.id };
	}

	public Object[] getArgs() {
		return mArgs;
	}
}
