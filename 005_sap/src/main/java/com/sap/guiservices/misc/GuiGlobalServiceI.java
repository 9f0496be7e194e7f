package com.sap.guiservices.misc;

/**
 * Global service interface.
 * 
 * Implementations of this interface take the URL and provide an implementation
 * of the GuiGlobalURLDataI interface.
 */

public interface GuiGlobalServiceI
{
    /**
     * Identifies the version number of this source file in PERFORCE.
     */  
    final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/guiservices/misc/GuiGlobalServiceI.java#1 $";  //$NON-NLS-1$

    /**
     * Maps a global URL to the data object that serves it, including its stream, mime type and
     * content encoding.
     */
    public GuiGlobalURLDataI getDataForGlobalURL(String url);
}
