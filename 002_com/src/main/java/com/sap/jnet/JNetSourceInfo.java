/*
 * Exposes fixed source-control metadata as public static constants, a numeric one and several
 * strings, with no methods; the abstract class only serves as a holder.
 */
package com.sap.jnet;

/**
 * Provides Source Version Info
 */
public abstract class JNetSourceInfo {

    public static final int Version = 1380;

    /**
     * Each string keeps the full "$Keyword: value $" form, delimiters included, so any code
     * reading it gets the whole text and not just the bare value.
     */
    public static final String File = "$File: //tc/graphics/dev/src/jnet/_JNet.Build/libm/api/com/sap/jnet/JNetSourceInfo.java $";
    public static final String DateTime = "$DateTime: 2013/11/20 13:05:31 $";
    public static final String Change = "$Change: 607948 $";
    public static final String Revision = "$Revision: #367 $";
    public static final String Author = "$Author: buildadmin $";

}
