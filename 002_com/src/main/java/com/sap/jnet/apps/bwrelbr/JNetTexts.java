package com.sap.jnet.apps.bwrelbr;

import java.util.ListResourceBundle;

/**
 Implements 'List' resource handler for  usage with getResourceBundle().
 This one should be contained in the package containing the application.
 */
public class JNetTexts extends ListResourceBundle {
    
    
    /**
     Table of key-value pairs with resource strings at the given keys.
     To add your own texts, add keys to point to your values,
     consisting of key/value pairs like the ones already listed.
     The keys look like Java Strings, but cannot be used more
     than once within the same application.
     To make this a unique key, we suggest to name: <br>
     {@code key = "class-name" + ".key-name"}<br>
     where:<ul>
     <li> {@code class-name} is the name of the class that uses the text,
     <li> {@code key-name} is the key of the string to be stored.
     </ul>
     <br>
     @see  java.util.ListResourceBundle
     */
    static final Object[][] contents = {
        {"CMD.NODE_PROPS", "BW Node Properties ..."},
        
        {"CMD.CMD_BWRELBR", "My Command"},
        {"CMD.CMD_BWRELBR.TOOLTIP", "The tooltip for My Command"},
        {"JNcDrawingArea$MyDialog.TITLE", "BW Rel Br Dialog"},
        {"JNcDrawingArea$MyDialog.L", "Some other text"}
    };
    
    
    /**
     Returns the current table of strings.
     @return   the table of key/value pairs.
     */
    public Object[][] getContents() {
        // The table is shared, not copied.
        return (contents);
    }
    
    
}
