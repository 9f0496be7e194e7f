package com.sap.platin.base.util;

import com.sap.platin.base.config.GuiConfiguration;

/**
 * Experimental features; each is on while the configuration value "experimentalFeatures" is true.
 */
public enum ExpFeature
{
  ABAPEDITOR;

  public boolean booleanValue()
  {
    // Every constant reads the same switch, so the constant itself is not consulted.
    return GuiConfiguration.getBooleanValue("experimentalFeatures");
  }
}
