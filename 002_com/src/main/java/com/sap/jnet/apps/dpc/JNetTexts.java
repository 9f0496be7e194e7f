/*
 * Supplies the English display texts for the commands, keyed by names such as "CMD.ZOOM_IN", as a
 * ListResourceBundle. Java's resource bundle lookup calls getContents and reads each key/text pair
 * from the static table.
 */
package com.sap.jnet.apps.dpc;

import java.util.ListResourceBundle;

/**
 * Text resources ...
 * 
 */
public class JNetTexts extends ListResourceBundle {
	///////////////////////// GENERAL /////////////////////////
	/**
	 * Returns all keys and texts
	 * 
	 * @return all keys and texts
	 */
	public Object[][] getContents() {
		// Returns the one shared static array on every call, not a copy, so any change to its
		// entries would be seen by every caller.
		return contents;
	}

	///////////////////////// PRIVATE /////////////////////////

	static final Object[][] contents = {
		// LOCALIZE THIS
		{ "CMD.ZOOM_IN", "Zoom In" },
		{ "CMD.ZOOM_OUT", "Zoom Out" },
		{ "CMD.ZOOM_100", "Zoom To 100%" },
		{ "CMD.ZOOM_FIT", "Fit To Window" },

		{ "CMD.EXPAND_ALL", "Expand All" },
		{ "CMD.COLLAPSE_ALL", "Collapse All" },
		{ "CMD.SWITCH_FRAME", "Switch the Frame" },

		{ "CMD.NODE_REMOVE", "Remove" },

		{ "CMD.STEP_IN", "Step In" },
		{ "CMD.STEP_OUT", "Step Out" },

		{ "CMD.CREATE", "Create" },
		{ "CMD.RENAME", "Rename" },
		{ "CMD.RELOCATE", "Relocate" },

		{ "CMD.ASSIGN_PEOPLE", "Assign People" },

		{ "CMD.ACTIVE_PROPERTIES", "ActiveProperties" },

		{ "CMD.FLIP_TEMPLATES", "Toggle Template's Visibility" },
		{ "CMD.SET_DIVIDER", "Set the Divider Location" },

		{ "CMD.DUMMY", "(to be specified)" } };
}
