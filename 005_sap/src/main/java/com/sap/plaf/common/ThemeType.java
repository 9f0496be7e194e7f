package com.sap.plaf.common;

/**
 * Knows the names of the visual themes (designs) and the groups they belong to.
 * The frog themes (Enjoy, Streamline, Tradeshow, Systemdependent) are painted
 * by the frog look and feel, all other designs by the synth look and feel.
 */
public class ThemeType {

    /** All designs, including the deprecated frog themes */
    public static final String[] mSAPALLDesignTypes = {
        "Enjoy", "Streamline", "Tradeshow", "Systemdependent",
        "Signature Design", "High Contrast", "Corbu", "Blue Crystal", "Belize" };

    /** The designs offered by the SAP GUI product */
    public static final String[] mSAPGUIDesignTypes = {
        "Signature Design", "High Contrast", "Corbu", "Blue Crystal", "Belize" };

    /** The designs offered by the web dynpro product */
    public static final String[] mSAPWDPDesignTypes = {
        "Signature Design", "High Contrast", "Corbu", "Blue Crystal", "Belize" };

    /** The designs offered by the business client product */
    public static final String[] mSAPNWBCDesignTypes = {
        "Signature Design", "High Contrast", "Corbu", "Blue Crystal", "Belize" };

    /** The designs painted by the synth look and feel; "Nova" is the old name of "Signature Design" */
    private static final String[] mSynthDesignTypes = {
        "Signature Design", "Nova", "High Contrast", "Corbu", "Blue Crystal", "Belize" };

    /**
     * @param theme a theme name
     * @return true if the theme is painted by the synth look and feel
     */
    public static boolean isSynth(Object theme) {
        // Old "Nova" names count as synth too. Calling equals on the constant makes null and
        // non-String themes return false.
        for (int i = 0; i < mSynthDesignTypes.length; i++) {
            if (mSynthDesignTypes[i].equals(theme)) {
                return true;
            }
        }
        return false;
    }

    /**
     * These checks compare the whole name. Belize variants therefore fail isBelize; use
     * isBelizeFamily for them.
     */
    public static boolean isHighContrast(Object theme) {
        return "High Contrast".equals(theme);
    }

    public static boolean isCorbu(Object theme) {
        return "Corbu".equals(theme);
    }

    public static boolean isBlueCrystal(Object theme) {
        return "Blue Crystal".equals(theme);
    }

    public static boolean isBelize(Object theme) {
        return "Belize".equals(theme);
    }

    /**
     * @param theme a theme name
     * @return true for Belize and its variants (e.g. its high contrast variants)
     */
    public static boolean isBelizeFamily(Object theme) {
        // This is a prefix match, so every name starting with "Belize" counts. Null and non-String
        // themes give false.
        return theme instanceof String && ((String) theme).startsWith("Belize");
    }

    /**
     * @return true if the current theme belongs to the Belize family
     */
    public static boolean isBelizeFamily() {
        return isBelizeFamily(LookAndFeelUtil.getCurrentLAF());
    }

    /**
     * @param theme a theme name
     * @return true for the high contrast black and white variants of Belize
     */
    public static boolean isBelizeHCBHCW(Object theme) {
        // The cast is reached only after isBelizeFamily has proved that theme is a String.
        return isBelizeFamily(theme) && ((String) theme).contains("High Contrast");
    }

    /**
     * @return true if the current theme is a Horizon theme
     */
    public static boolean isHorizon() {
        String theme = LookAndFeelUtil.getCurrentLAF();
        // This is a suffix match on the current theme name. A null name counts as not Horizon.
        return theme != null && theme.endsWith("Horizon");
    }
}
