package com.sap.platin.base.plaf.frog.hueshift;

import com.sap.componentServices.systemResources.SystemResourcesI;
import com.sap.plaf.frog.FrogGIFImageFilter;
import com.sap.plaf.frog.FrogLookAndFeel;
import com.sap.plaf.frog.hueshift.FrogHueShift;
import com.sap.plaf.frog.hueshift.HueShiftTheme;
import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.platin.base.config.GuiConfiguration;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Class that in context to system color works with
 * hue shifting
 *
 */
public class PlatinSystemHueShift extends SystemHueShift implements SystemResourcesI {
  
  // Only self may construct
  protected PlatinSystemHueShift() {}
  
  /**
   * Gets a singleton instance.
   * @return SystemHueShift used
   */
  public static synchronized SystemHueShift getInstance() {
    // Any stored instance that is not a PlatinSystemHueShift is replaced, so this subclass wins on
    // the first call; synchronized keeps two callers from each creating an instance.
    if(getSystemHueShift() == null ||
            !(getSystemHueShift() instanceof PlatinSystemHueShift)) {
      setSystemHueShift(new PlatinSystemHueShift());
    }
    return getSystemHueShift();
  }
  // Utility to help with puting up theme to be used
  // for hue shifting.
  protected void realizeTheme(String system) {
    if (system == null) {
      System.err.println(system);
    }
    // Initialize theme.
    HueShiftTheme theme;
    // "DefaultTheme" reuses the current theme and marks it as masked default; any other name looks
    // up that theme and clears the mark.
    if (system.equals("DefaultTheme")) {
      theme = FrogHueShift.getCurrentTheme();
      theme.setMaskedAsDefaultTheme(true);
    } else {
      theme = FrogHueShift.getTheme(system);
      theme.setMaskedAsDefaultTheme(false);
    }
    // Set hue shifting filter use for gif images
    FrogGIFImageFilter.setTheme(theme);
        
    // Mark theme as initialized.
    mInitializedThemes.put(theme.getName(), Boolean.TRUE);
    
    // Both initializations get a null table; initThemeSpecificDef treats null as the UIManager
    // defaults.
    FrogLookAndFeel.getInstance().initThemeSpecificDefaults(theme, null);
    initThemeSpecificDef(theme, null);
  }
  
  /**
   * A null table stands for UIManager.getDefaults(). No entries are written here.
   */
  public void initThemeSpecificDef(HueShiftTheme currentTheme, UIDefaults table) {
    String prefix = FrogLookAndFeel.getPrefix(currentTheme, table);
    if (table == null) {
      table = UIManager.getDefaults();
    }
  }
  /**
   * Get a color in context of system, component and "UIResource"
   * @param c Component that is requesting the color to use current look and feel.
   * @param uiResource Identifies resource JComboBox.background of the color is queried from.
   * @return Color requested or null if not found.
   */
  public Color getSystemColor(JComponent c, String uiResource) {
    // These lookups pass straight to the inherited getters and return null when nothing is found.
    return getColor(c, uiResource);
  }
  
  /**
   * Get a Border in context of system, component and "UIResource"
   * @param c Component that is requesting the Border to use current look and feel.
   * @param uiResource Identifies resource "Button.border" the Border is queried from.
   * @return Border requested or null if not found.
   */
  public Border getSystemBorder(JComponent c, String uiResource) {
    return getBorder(c, uiResource);
  }
  
  /**
   * Get an Icon in context of system, component and "UIResource"
   * @param cl Component that is requesting the Icon to use current look and feel.
   * @param uiResource Identifies resource the Icon is queried from.
   * @return Icon requested or null if not found.
   */
  public Icon getSystemIcon(JComponent cl, String uiResource) {
    return getIcon(cl, uiResource);
  }
  
  // Get the current theme associated with system name.
  protected String readSystemThemeName(String system) {
    // Check whether alternate theme is set
    String themeName = "SystemTheme_" + system;
    // For system "ABC" this reads the configuration value "SystemTheme_ABC".
    return GuiConfiguration.getStringValue(themeName);
  }
}
