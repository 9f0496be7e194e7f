/*
 * Holds one native content id as a JNIBlobI value; the constructor sets it, getContentId returns
 * it unchanged, and toString renders it as decimal text.
 */
package com.sap.platin.r3.util;

import com.sap.platin.base.protocol.JNIBlobI;

/**
 * Wraps a native content id.
 */

public class GuiJniDataBlock implements JNIBlobI {

    //
    // PUBLIC STATIC CONSTANTS
    //

    public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/util/GuiJniDataBlock.java#2 $";

    //                                                                                                                  
    // INSTANCE VARIABLES
    //

    long mContentId;

    //
    // CONSTRUCTOR(S)
    //

    public GuiJniDataBlock (long iContentId) {
        mContentId = iContentId;
    }

    //
    // PUBLIC INSTANCE METHODS
    //

    public long getContentId () {
        return mContentId;
    }

    public String toString() {
        // Boxing the id and calling toString gives its signed decimal form: for example, 42
        // becomes "42" and -1 becomes "-1".
        return (new Long (mContentId)).toString();
    }
}
