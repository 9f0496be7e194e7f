package com.sap.platin.base.util;

public interface GuiColorI {
    
    public final static String __PerforceId =
        "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/GuiColorI.java#1 $";
    
    /**
     * Returns the color value for the given value
     * @param aggressiveValue the value to be mapped
     * @return the final color value
     */
    public int getGuiColor(int aggressiveValue);
    
}
