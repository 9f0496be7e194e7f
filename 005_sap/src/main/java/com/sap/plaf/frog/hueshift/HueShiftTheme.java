package com.sap.plaf.frog.hueshift;

import java.io.Serializable;

import javax.swing.plaf.ColorUIResource;

/**
 * HueShiftTheme represents a color theme. A theme has a
 * name, the name of its root theme and a set of colors.
 * <p>The names of the available themes can be found in {@link HueShiftThemeNames}
 *
 *
 * @see      javax.swing.plaf.ColorUIResource
 * @see      com.sap.plaf.frog.hueshift.HueShiftThemeNames
 */
public class HueShiftTheme implements Serializable {

    private String mName;
    private String mRootThemeName;
    private ColorUIResource[] mColors;
    private boolean mIsDefaultTheme;

    private static final int mNumberOfColors = 23;


    /**
     * Constructor to create themes.
     *<p>
     * @param Name Theme name as described in {@link HueShiftThemeNames}.
     * @param RootThemeName name of the root theme.
     * @param colors array of colors in that theme.
     */
    public HueShiftTheme(String Name, String RootThemeName, ColorUIResource[] colors ) {
        mName = null;
        mRootThemeName = null;
        mColors = null;
        // Every theme starts marked as default; realizeTheme resets the mark to match the theme it
        // installs.
        mIsDefaultTheme = true;
        mName = Name;
        // The caller's array is kept as given, so later writes to it show up in getColor.
        mColors = colors;
        mRootThemeName = RootThemeName;
    }


    /**
     * Get the name of the theme. Check {@link HueShiftThemeNames} for available names.
     * @return String theme name.
     */
    public String getName() {
        return mName;
    }


    /**
     * Get the name of the root theme from which this theme is derived.
     * @return String theme name.
     */
    public String getRootThemeName() {
        return mRootThemeName;
    }


    /**
     * Get all the colors in this theme.
     * @return ColorUIResource[] array of all the colors.
     */
    public ColorUIResource[] getColors() {
        // Always returns a fresh array of exactly 23 entries, whatever length was passed to the
        // constructor; a shorter colors array makes this throw ArrayIndexOutOfBoundsException, and
        // extra entries are left out.
        ColorUIResource[] helper = new ColorUIResource[mNumberOfColors];
        int i;

        for (i = 0; i < mNumberOfColors; i++)
            helper[i] = getColor(i);

        return helper;
    }


    /**
     * Get the color specified by the index parameter.
     * Indices and color usage are described in {@link HueShiftColorIndexConstants}
     * @see      com.sap.plaf.frog.hueshift.HueShiftColorIndexConstants
     * @param index The index of the Color
     * @return ColorUIResource Color
     */
    public ColorUIResource getColor(int index) {
        // No range check: index is zero-based here, while SystemHueShift.getColor subtracts 73
        // from its own index first.
        return mColors[index];
    }


    /**
     * Get the mask for this theme.
     * @return boolean  true if the theme is masked as the default theme.
     */
    public boolean isMaskedAsDefaultTheme() {
        return mIsDefaultTheme;
    }

    /**
     * Set the mask for this theme.
     * @param bool boolean
     */
    public void setMaskedAsDefaultTheme(boolean bool) {
        mIsDefaultTheme = bool;
    }

}
