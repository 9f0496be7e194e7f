/*
 * Reads boolean preferences from the GUI configuration, keyed by the enum constant's name.
 */
package com.sap.components.controls.abapeditor.preference;

import com.sap.platin.base.config.GuiConfiguration;

public class PreferenceGetter implements PreferenceGetterI {

	@Override
	public boolean getBoolean(PreferenceKeyE key) {
		return GuiConfiguration.getBooleanValue(key.name());
	}
}
