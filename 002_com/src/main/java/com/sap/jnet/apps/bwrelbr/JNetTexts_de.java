package com.sap.jnet.apps.bwrelbr;

import java.util.ListResourceBundle;

/**
 This is the German text handler for this application's resource strings.
 * See baseclass documentation for an explanatino of this mechanism.
 * @see      java.util.ListResourceBundle
 */
public class JNetTexts_de extends ListResourceBundle {
    
    /**
     Table of key-value pairs with resource strings at the given keys.
     To add your own texts for other languages,
     add keys to point to your values to the this table,
     consisting of key/value pairs like the ones already listed.
     * These keys look like Java Strings, but cannot be used more
     * than once within the same application.
     * To make this a unique key, we suggest to name: <br>
     * {@code key = "class-name" + ".key-name"}<br>
     * where:<ul>
     * <li> {@code class-name} is the name of the class that uses the text,
     * to avoid conflicts with other texts
     * <li> {@code key-name} is the key of the string to be stored
     * </ul>
     * <br>
     * {@code value} is the translated string value for this key.
     * @see  java.util.ListResourceBundle
     */
    static final Object[][] contents = {
        {"CMD.NODE_PROPS", "Eigenschaften eines BW Knotens..."},
        
        {"CMD.CMD_BWRELBR", "Mein Kommando"},
        {"CMD.CMD_BWRELBR.TOOLTIP", "Der Tooltip für mein Kommando"},
        {"JNcDrawingArea$MyDialog.TITLE", "Der Titel für meinen Dialog"},
        {"JNcDrawingArea$MyDialog.L", "Irgendeinanderer Text"}
    };
    
    
    /**
     * Returns the current table of strings.
     * @return   the table of key/value pairs.
     */
    public Object[][] getContents() {
        // The table is shared, not copied.
        return (contents);
    }
    
}
