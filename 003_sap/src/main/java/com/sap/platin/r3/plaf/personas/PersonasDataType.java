package com.sap.platin.r3.plaf.personas;

/**
 * Type of pesonas transitions
 */
public class PersonasDataType {

    // plain background and foreground colors
    public static final int FOREGROUND = 0;
    /**
     * The codes 0 to 3 must stay distinct, so a new type needs an unused number.
     */
    public static final int BACKGROUND = 1;

    // status colors change with personas theme (used in table)
    public static final int STATUS = 2;

    // refernece prive to background image (used in main panel)
    public static final int PREVIEWURL = 3;
}
