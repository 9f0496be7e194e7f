package com.sap.components.controls.abapeditor.preference;

/**
 * Read side of the source editor preferences; the matching writer is PreferenceSetterI.
 */
public interface PreferenceGetterI {

	/**
	 * Returns the boolean preference value of the given key.
	 *
	 * @param key - key of the preference
	 * @return preference value
	 */
	boolean getBoolean(PreferenceKeyE key);
}
