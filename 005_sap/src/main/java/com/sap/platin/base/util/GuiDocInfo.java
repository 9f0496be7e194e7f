package com.sap.platin.base.util;

import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * Defines a desktop application by containing a String defining its MimeType, 
 * a list of strings representing its extensions and the command line to execute to launch the application.
 */
public class GuiDocInfo {

    public static final String _perforceId = 
        "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/GuiDocInfo.java#1 $";

    /**
     * The list of extensions used to represent this set.
     */
    private Set<String> mExtList = null; 
    
    private String mApplication = null;
    
    private String mMimeType = null; 
    
    /**
     * Default Constructor -- has no mime type, application or list of extensions to process
     */
    public GuiDocInfo() { 
        mMimeType = null;
        mApplication = null;
        // A TreeSet keeps extensions sorted and unique, so getExtensionList output is in sorted
        // order.
        mExtList = new TreeSet<String>();
    }
    
    /**
     * Create a GuiDocumentInfo object from String data.
     */
    public GuiDocInfo(String mimeType,String extList,String application) {
        mMimeType = mimeType;
        mApplication = application;
        mExtList = parseExtensions(extList);
    }

    private Set<String> parseExtensions(String extList) {
        Set<String> retVal = new TreeSet<String>();

        if ( extList != null ) {
            // Empty fields are skipped, e.g. "htm;;html" gives {htm, html}.
            StringTokenizer tokens = new StringTokenizer(extList,";");
            while ( tokens.hasMoreElements() ) {
                retVal.add(tokens.nextToken());
            }
        } 
        
        return retVal;
    }
    
    /**
     * Get the String representation of the mimetype.  e.g. text/html, application/octet-stream
     * @return String object of the mimeType
     */
    public String getMimeType() {
        return mMimeType;
    }
    
    /**
     * Set the string representation of the mimetype.  e.g. text/html, application/octet-stream
     */
    public void setMimeType(String mimeType) {
        // A blank or whitespace-only type is stored as null; null itself is accepted.
        if(mimeType != null && mimeType.trim().equals("")) {
            mMimeType = null;
            return;
        }
        mMimeType = mimeType;
    }
    
    /**
     * Get the Set<String> of extensions associated with this mime type.
     */
    public Set<String> getExtensions() {
        // The live set is returned, so changes by the caller change this object.
        return mExtList;
    }

    /**
     * Set a list of extensions for this mimetype.  Extension names should be separated
     * by a ";"
     */
    public void setExtensionList(String list) {
        mExtList = parseExtensions(list);
    }
    
    /**
     * Add a file extension to the list of extensions available for this application.
     */
    public void addExtension(String ext) {
        mExtList.add(ext);
    }

    /**
     * Remove extension from this set.
     */
    public void removeExtension(String ext) {
        mExtList.remove(ext);
    }

    /**
     * Get the Extension List for this mimetype.  This is a semicolon delimited set of extensions
     * declarations.
     */
    public String getExtensionList() {
        // The empty case is handled first because the loop below starts with iter.next().
        if(mExtList.isEmpty()) { return "";}
        Iterator<String> iter = mExtList.iterator();
        String retVal = iter.next();
        while(iter.hasNext()) {
            String element = iter.next();
            retVal = retVal+";"+element;
        }
        return retVal;
    }

    /**
     * Set the commandline to execute the application associated with this mime type.
     * A blank String clears the application.
     */
    public void setApplication(String app) {
        // Unlike setMimeType, a null app throws here.
        if(app.trim().equals("")) {
            mApplication = null;
            return;
        }
        mApplication = app;
    }

    /**
     * Get the command line associated with this object.
     */
    public String getApplication() {
        return mApplication;
    }    
    
}
