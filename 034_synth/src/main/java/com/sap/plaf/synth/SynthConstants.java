package com.sap.plaf.synth;

/**
 * Basic set of constants as bit fields. Each constant/bit describes another
 * state, direction, dimension, etc. Some of the states are also suitable as
 * bitmasks of states to select various look and feel related properties.
 */
public interface SynthConstants
{
    // Basic states. Used as individual values or bitfields.
    public static final int FALLBACK      =         0;
    /**
     * The basic states are single bits, so they can be combined with bitwise OR and tested with
     * AND.
     */
    public static final int ENABLED       =         1;
    public static final int MOUSE_OVER    =         2;
    public static final int PRESSED       =         4;
    public static final int DISABLED      =         8;
    
    // These look and feel related states can be combined with bitmasks
    // (the names of the states reflect their usage only)
    public static final int FOCUSED       =       256;
    public static final int SELECTED      =       512;
    public static final int DEFAULT       =      1024;

    // Further states and informational bit fields
    public static final int READONLY      =      2048;
    public static final int WARNING       =      4096;
    public static final int INVALID       =      8192;
    public static final int UNDEFINED     =      16384;
    
    public static final int TABLE         =      32768;
    /**
     * From here on each state takes the next higher bit, so any set of them fits in one int.
     */
    public static final int RTL           =      65536;     // Right To Left
    public static final int INACTIVE      =      131072;    // Inactive window styling
    public static final int LEFTSTACK     =      262144;
    public static final int RIGHTSTACK    =      524288;
    public static final int FIRST         =      1048576;
    public static final int NEXTSELECTED  =      2097152;   // Tab in tabbed pane is after selected one
    public static final int LEVEL1        =      4194304;
    public static final int LEVEL2        =      8388608;
    public static final int LEVEL3        =      16777216;
    public static final int LEVEL4        =      33554432;
    // leadselected is specific of the list
    public static final int LEADSELECTED  =      67108864;
    public static final int NOSTYLE       =     134217728;
    public static final int UNCHANGEABLE  =     268435456;
    public static final int HIGHLIGHTED   =     536870912;
    public static final int OUTPUTFIELD   =    1073741824;
    /**
     * SELECTION is the sign bit, so a state word holding it is negative; test it with a mask, not
     * with a comparison against zero.
     */
    public static final int SELECTION     =   -2147483648;
    
    // Synth styling related constants
    public static final int LEFTREGION  = 0x1;
    public static final int MIDDLEREGION = 0x2;
    public static final int RIGHTREGION = 0x4;

}
