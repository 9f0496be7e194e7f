package com.sap.platin.base.plaf.frog.hueshift;

import com.sap.plaf.frog.FrogGIFReader;
import com.sap.plaf.frog.customizing.CustomizeFrame;
import com.sap.plaf.frog.hueshift.FrogHueShift;
import com.sap.platin.base.config.GuiConfiguration;

import javax.swing.UIManager;

/**
 * The hue shifting of the frog themes inside the SAP GUI: the default themes
 * of the designs come from the configuration.
 */
public class PlatinFrogHueShift extends FrogHueShift {

    public PlatinFrogHueShift() {
        super();
    }

    /**
     * Announces the default themes of the designs stored in the configuration
     * to the UIManager, where the current theme is looked up.
     */
    public static void updateDefaultTheme() {
        putDefault("EnjoyDefault", GuiConfiguration.getStringValue("theme"));
        putDefault("StreamlineDefault", GuiConfiguration.getStringValue("streamlineDefault"));
        putDefault("TradeshowDefault", GuiConfiguration.getStringValue("tradeshowDefault"));
        putDefault(LOOKANDFEELDEFAULT, GuiConfiguration.getStringValue(LOOKANDFEELDEFAULT));
    }

    private static void putDefault(String key, String themeName) {
        // A missing or empty configuration value leaves the previous UIManager entry in place.
        if (themeName != null && themeName.length() > 0) {
            UIManager.put(key, themeName);
        }
    }

    /**
     * Shows the default theme of the design set in the UIManager ("lookAndFeel")
     * after the design was changed.
     */
    public static void realizeLFChange() {
        // The current theme is cleared first so that initializeCurrentTheme looks it up again for
        // the new design.
        UIManager.put("currentTheme", null);
        initializeCurrentTheme();
        FrogGIFReader.calculateNewColorModel(true);
        // Reloaded after the color model is recalculated.
        reloadHueShiftDefaults(getCurrentTheme());
        // Registered windows are updated last, once the colors and defaults of the new theme are
        // in place.
        CustomizeFrame.updateRegisteredWindows();
    }
}
