package com.sap.components.controls.abapeditor.preference;

import com.sap.platin.base.config.GuiConfiguration;

/**
 * Implementation of abap editor preference setter based on sap gui
 * configuration.
 */
public class PreferenceSetter implements PreferenceSetterI {

	@Override
	public void setBoolean(PreferenceKeyE key, boolean value) {
		// Writes under the enum constant's name, the same key PreferenceGetter reads, so a value
		// set here is what getBoolean later returns.
		GuiConfiguration.put(key.name(), value);
	}
}
