/*
 * Keeps the constructor's variable arguments as its argument array, in the order given, and
 * returns that array from getArgs.
 */
package com.sap.components.controls.abapeditor.event;

import com.sap.guiservices.scripting.base.GuiScriptEntryI;

import java.util.EventObject;

public class EventDefault extends EventObject {
	
	Object[] mArgs;
	GuiScriptEntryI mScriptEntry;

	public EventDefault(Object source, Object... args) {
		super(source);
		mArgs = args;
	}
	
	public GuiScriptEntryI getScriptEntry() {
		return mScriptEntry;
	}

	public Object[] getArgs() {
		return mArgs;
	}

}
