/*
 * Implements ScrollProvider with constant step sizes that depend on no state, so every call
 * returns the same value.
 */
package com.sap.componentServices.pager;

public class ScrollProviderDefault implements ScrollProvider
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/componentServices/pager/ScrollProviderDefault.java#1 $";

    /**
     * The four per-direction constants are aliases of these two, so editing S_HORIZONTAL changes
     * both the left and right steps together.
     */
    private static final int S_HORIZONTAL = 50; // Horizontal
    private static final int S_VERTICAL   = 25; // Vertical
    private static final int S_RIGHT      = S_HORIZONTAL;// Horizontal
    private static final int S_LEFT       = S_HORIZONTAL; // Horizontal
    private static final int S_UP           = S_VERTICAL;// vertical
    private static final int S_DOWN         = S_VERTICAL;// vertical

    public int getScrollRight() { return S_RIGHT; }
    public int getScrollLeft() { return S_LEFT; }
    public int getScrollUp() { return S_UP; }
    public int getScrollDown() { return S_DOWN; }

}
