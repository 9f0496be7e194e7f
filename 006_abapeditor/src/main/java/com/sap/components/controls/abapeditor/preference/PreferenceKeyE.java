package com.sap.components.controls.abapeditor.preference;

/**
 * The set of possible keys for a preference value of the SAP-GUIs source
 * editor.
 */
public enum PreferenceKeyE {

	/**
	 * Constant names double as configuration keys through name(); renaming one orphans its stored
	 * value.
	 */
	autoIndent,
	
	enableSourceEditor,
	
	highlightCurrentCodeBlock
}
