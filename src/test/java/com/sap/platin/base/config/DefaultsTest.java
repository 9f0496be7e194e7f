package com.sap.platin.base.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DefaultsTest {

    @Test
    void declaredSettingsHaveTypedDefaults() {
        Defaults defaults = Defaults.getDefaults();
        // Defaults come back typed: Integer and Boolean objects, not strings.
        assertEquals(Integer.valueOf(GuiConfiguration.PROXY_SYSTEM), defaults.getDefaultValue("proxyMode"));
        assertEquals(Boolean.TRUE, defaults.getDefaultValue("historyActive"));
        assertEquals("Boolean", defaults.getType("historyActive"));
        // a quoted value keeps the record delimiter
        assertEquals("Level5:Level4:Level3:Level2:Level1", defaults.getDefaultValue("activeTrustLevels"));
        // declared without a value
        assertNull(defaults.getDefaultValue("SAPUILANDSCAPE"));
        // computed on first request
        assertTrue((Integer) defaults.getDefaultValue("propFontSize") > 0);
        // unknown keys are neither typed nor defaulted
        assertNull(defaults.getType("noSuchSetting"));
        // For an undeclared key, getName falls back to the key itself.
        assertEquals("noSuchSetting", defaults.getName("noSuchSetting"));
    }
}
