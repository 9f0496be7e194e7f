package com.sap.componentServices.accessibility.controlInterfaces;

/**
 * This interface is implemented by the TreeCell that provides special information needed for accessibility.
 * 
 */
public interface AccSAPTreeRowI
{

    /** Minimum style value */
    public static final int MIN_STYLE = 0x02;

    /**
     * Determine if label shall be enabled
     * 
     * @return boolean, true : shall be enabled, default is false
     */
    public boolean isItemEnabled();

    /**
     * Color of the text
     * 
     * Possible colors: BLACK, GRAY, GREEN, BLUE, MAGENTA, ORANGE, PINK, RED, TEAL, WHITE, YELLOW, SPECIAL, LINK, VISITED
     * 
     * @return Color
     */
    public int getItemColor();
}
