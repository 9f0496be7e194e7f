package com.sap.platin.r3.control;

import java.io.File;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Class that handles filtering of file extensions for file open and save dialogs
 **/
class ExtensionFileFilter extends FileFilter{
    
    // HashMap based on file extensions , without '*'
    protected HashMap<String, String> mExtensions = new HashMap<String, String>();
    // Description for the file type to be saved
    private String mDescription;

    // Whether extensions are handled case sensitive
    protected boolean mCaseSensitive = false;

    /**
     * Used in accept() so directories stay visible and can be opened whatever their extension.
     */
    JFileChooser mJfc;            // Get access to filechooser

    // Constructors
    public ExtensionFileFilter(JFileChooser jfc, String extension, String description, boolean caseSensitive){
        mCaseSensitive = caseSensitive;                       // Should we handle case in extensions?
        // Several extensions may be given separated by ';', for example "txt; log" yields "txt"
        // and "log"; an empty string yields none.
        StringTokenizer token = new StringTokenizer(extension, ";"); // Multiple extensions?
        while (token.hasMoreElements()) {
            String ext = ((String)token.nextElement()).trim();              // Remove space around extension
            // getExtension always lowercases, so with caseSensitive true any stored extension
            // containing an upper-case letter never matches.
            if (!caseSensitive)
                ext = ext.toLowerCase();                          // Transform to lower case
            // Only the keys matter; duplicate extensions simply overwrite one entry.
            mExtensions.put(ext, "");                             // No weighting yet...
        }
        mDescription = description;
        mJfc = jfc;
    }
    public ExtensionFileFilter(JFileChooser jfc, String extension, String description){
        this(jfc, extension, description, false);
    }

    // interface for activation of filter
    public boolean accept(File file){
        // A file without an extension gives null, and HashMap.containsKey(null) is false unless a
        // null key was stored, which never happens here.
        return (mJfc.isTraversable(file)) || (mExtensions.containsKey(getExtension(file)));
    }
    
    // Get at description for the type
    public String getDescription(){
        return mDescription;
    }
    
    // Get extension of file
    // f: an instance of a file or path
    // returns the extension of the file in lower case, or null if there is none
    public static String getExtension(File f){
        String ext = null;                        // No extension
        String s = f.getName();
        int i = s.lastIndexOf('.');               // Last occurance of extension separator
        // A leading dot such as ".profile" or a trailing dot such as "name." gives null, not an
        // empty extension.
        if ((i > 0)&&(i < (s.length() -1)))      // Something to test
            ext = s.substring(i+1).toLowerCase(); // Get extension as lower case
        return ext;
    }
}
