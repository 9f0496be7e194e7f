package com.sap.components.controls.abapeditor.preference;

/**
 * Simple interface to set the preferences of the abap editor (SAP-GUI source
 * editor).
 */
public interface PreferenceSetterI {

    /**
     * Sets the boolean preference value of the given key.
     *
     * @param key - key of the preference
     * @param value - preference value
     */
    void setBoolean(PreferenceKeyE key, boolean value);
}
