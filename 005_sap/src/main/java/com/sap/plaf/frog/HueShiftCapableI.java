package com.sap.plaf.frog;

/**
 * Implemented by components that take their defaults from the current theme.
 */
public interface HueShiftCapableI {
    public static final String __PerforceId =
        "$Id:$";

    /**
     * Sets whether a certain component has already initialized default values
     * from the current theme.
     *
     * @param initialized The new setting.
     */
    public void setHueShiftDefaultsInitialized(boolean initialized);
}
