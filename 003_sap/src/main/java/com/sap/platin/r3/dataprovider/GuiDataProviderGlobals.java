/*
 * Holds shared constants and static helpers for matching formats. The flags combine a match mode
 * in the low three bits with a with-data flag and a full-qualification flag. adjustTypeString
 * normalizes a type string, makeTypeString joins a pair, and isMatchingFormat decides whether a
 * requested pair fits a stored item's pair under a given mode.
 */
package com.sap.platin.r3.dataprovider;

import com.sap.platin.base.util.GuiStringConverter;

public class GuiDataProviderGlobals
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/GuiDataProviderGlobals.java#2 $";

    public static final String constTypeAppl      = "application";
    public static final String constSubTypeR3Table     = "x-r3table";

    public static final int dpfmtFullMatch               = 0x0001;
    public static final int dpfmtPartMatch               = 0x0002;
    public static final int dpfmtInvertedPartMatch       = 0x0004;
    /**
     * isMatchingFormat recognizes only the masked values 1, 2 and 4; any other value, such as 3,
     * yields no match.
     */
    public static final int dpfmtMatchMask               = 0x0007;
    public static final int dpfmtWithData                = 0x0008;
    public static final int dpfmtFullQual                = 0x0010;
    public static final int dpfmtPartMatchWithData       = (dpfmtPartMatch | dpfmtWithData);
    public static final int dpfmtFullMatchFullQual       = (dpfmtFullMatch | dpfmtFullQual);


// Hilfsfunktionen

    static final String adjustTypeString(String theType)
    {
        // spaces am Anfang/Ende entfernen
        String newType = theType.trim();
        // in Grossschreibung wandeln
        newType = GuiStringConverter.toUpperCaseTechEnc(newType);
        return(newType);
    }


    /**
     * Joins non-empty parts with a slash: TEXT and PLAIN give "TEXT/PLAIN", TEXT and "" give
     * "TEXT". A null argument throws NullPointerException.
     */
    static final String makeTypeString(String Type, String SubType)
    {
        if (Type.length() != 0 && SubType.length() != 0)
            return(Type + '/' + SubType);
        else if (Type.length() != 0)
            return(Type);
        else if (SubType.length() != 0)
            return(SubType);
        else    // beides leer
            return("");
    }


    /**
     * Type and SubType are the request; ItemType and ItemSubType are the stored format. Null
     * values are treated as empty.
     */
    static final boolean isMatchingFormat(  String Type, String SubType, String ItemType,
                                            String ItemSubType,
                                            int Match)
    {
        boolean bRet = true;
        int MatchMask = Match & dpfmtMatchMask;

        if (Type == null) Type = "";
        if (SubType == null) SubType = "";
        if (ItemType == null) ItemType = "";
        if (ItemSubType == null) ItemSubType = "";

        if (MatchMask == dpfmtPartMatch)
        {
            // In part match, empty request parts act as wildcards: an empty type with PLAIN
            // matches an item TEXT/PLAIN.
            if (Type.length() != 0) bRet = bRet && Type.equals(ItemType);
            if (SubType.length() != 0) bRet = bRet && SubType.equals(ItemSubType);
            if (Type.length() == 0 && SubType.length() == 0) bRet = true;   // d.h. jeder, der Daten hat, passt
        }
        else if (MatchMask == dpfmtInvertedPartMatch)
        {
            // In inverted part match, empty item parts act as wildcards instead.
            if (ItemType.length() != 0) bRet = bRet && Type.equals(ItemType);
            if (ItemSubType.length() != 0) bRet = bRet && SubType.equals(ItemSubType);
            if (ItemType.length() == 0 && ItemSubType.length() == 0) bRet = true;   // d.h. jeder, der Daten hat, passt
        }
        else if (MatchMask == dpfmtFullMatch)
            bRet = Type.equals(ItemType) && SubType.equals(ItemSubType);
        else
            bRet = false;
        // This test passes only when the full-match bit and dpfmtFullQual are both set. It then
        // also requires a non-empty request type and subtype, so an empty pair no longer matches
        // an empty item.
        if (bRet && (Match & dpfmtFullMatchFullQual) == dpfmtFullMatchFullQual)
            bRet = (Type.length() != 0 && SubType.length() != 0);

        return(bRet);
    }
}
