package com.sap.platin;

/**
 * The class BuildID contains constants that are filled with information about
 * the build process of this software.
 */
public class BuildID
{
    
    /**
     * Build metadata captured at build time; these values are compile-time constants, so classes
     * that read them keep the copy they were compiled with.
     */
    final public static String HOST = "buildhost.example";
    
    final public static String DATE = "2017-10-12 08:13:34 +0200";
    
    final public static String CHANGE = "1794621";
    
    final public static String SID = "750_REL";
    
    final public static String VERSION = "7.50rev1";
    
    final public static String NUMVERSION = "075000040100";
    
}
