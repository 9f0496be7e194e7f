/*
 * Maps a numeric style id to a color, font or border style type by range. The checks run in order:
 * ColorType.MAX_COUNT first, then FontType, then BorderType. The first range whose MAX_COUNT is
 * not below the id wins. Ids above every range give null, and negative ids fall into the color
 * branch.
 */
package com.sap.plaf.synth;

public class StyleType
{
    public static String toStringForID(int pID)
    {
        String retVal = null;
        if (pID <= ColorType.MAX_COUNT)
        {
            retVal = ColorType.getColorTypeForID(pID).toString();
        }
        else if (pID <= FontType.MAX_COUNT)
        {
            retVal = FontType.getFontTypeForID(pID).toString();
        }
        else if (pID <= BorderType.MAX_COUNT)
        {
            retVal = BorderType.getBorderTypeForID(pID).toString();
        }

        return retVal;
    }
    
    /**
     * Uses the same ranges as toStringForID but returns the type object itself, which the compiler
     * accepts only because each of these types is a StyleType.
     */
    public StyleType getStyleTypeForID(int pID)
    {
        StyleType retVal = null;
        if (pID <= ColorType.MAX_COUNT)
        {
            retVal = ColorType.getColorTypeForID(pID);
        }
        else if (pID <= FontType.MAX_COUNT)
        {
            retVal = FontType.getFontTypeForID(pID);
        }
        else if (pID <= BorderType.MAX_COUNT)
        {
            retVal = BorderType.getBorderTypeForID(pID);
        }
        
        return retVal;
    }
    
    public String toString()
    {
        return "";
    }
}
