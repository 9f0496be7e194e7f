package com.sap.platin.wdp.util;

/**
 *  Defines operation flags for a XML Dom object
 */

public interface XmlDomI {

    // field names

    /** Operation flag for setting a property. */
    public static final int kXmlDom_Set =           0x01;

    /** Operation flag for merging a property. */
    public static final int kXmlDom_Merge =         0x02;
    
    /** Operation flag for removing a property. */
    public static final int kXmlDom_Remove =        0x03;
    
}
