/*
 * Carries one grid event: the argument array that SapGridEncEventAdaptor.getEventArgs hands out,
 * and the script entry its callbacks pass on to fire.
 */
package com.sap.components.controls.advancedGrid;

import com.sap.guiservices.scripting.base.GuiScriptEntryI;

import java.util.Arrays;
import java.util.EventObject;

/**
 * Event implementation for SapGrid events, carrying the event arguments and
 * a script entry.
 */
public class SapGridEvent extends EventObject {
	Object[] mData;

	GuiScriptEntryI mScriptEntry;

	/**
	 * Stores the array reference as given, so later changes made by the caller show through
	 * getArgs.
	 */
	public SapGridEvent(final Object source, final Object[] inData, GuiScriptEntryI scriptEntry) {
		super(source);
		mData = inData;
		mScriptEntry = scriptEntry;
	}

	public GuiScriptEntryI getScriptEntry() {
		return mScriptEntry;
	}

	public Object[] getArgs() {
		return mData;
	}

	@Override
	public String toString() {
		return "SapGridEvent {" + Arrays.toString(mData) + "}, ScriptEntry: "
				+ mScriptEntry;
	}
}
