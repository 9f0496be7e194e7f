package com.sap.components.controls.tree;

/**
 * font types for the ABAP interface
 */
public interface ABAPIFontTypes {

    /**
     * FIX is 1 here and names a font kind. It is unrelated to ABAPHeader.FIX (0), which is a
     * column width mode.
     */
    public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/tree/ABAPIFontTypes.java#1 $";

    /**
     * Indicates Default as the font type.
     */
    public static final int DEFAULT = 0;

    /**
     * Indicates fix width as the font type.
     */
    public static final int FIX = 1;

    /**
     * Indicates proportional width as the font type.
     */
    public static final int PROP = 2;

}
