/*
 * Holds the attributes of one data-provider object in public fields: type and subtype, date, time,
 * code page, life time, total size, two flags, description, medium, platform and an optional
 * property array. Each constructor only assigns fields; nothing is checked or converted.
 */
package com.sap.platin.r3.dataprovider;

public final class DP_ATTRIBUTES
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dataprovider/DP_ATTRIBUTES.java#1 $";

    public  String mMimeType;
    public  String mSubType;
    public  String mDate;
    public  String mTime;
    public  String mCodePage;
    public  String mLifeTime;
    public  int mTotalSize;
    public  boolean mIsStructured;
    public  boolean mIsCacheable;
    public  String mDescription;
    public  String mMedium;
    public  String mPlatform;
    /**
     * Array of DP_PROPERTY name/value pairs; it may be null.
     */
    public  DP_PROPERTY[] mProperties;

    /**
     * Leaves every field at its Java default: null strings and array, zero size and both flags
     * false. DP_ATTRIBUTESHolder's no-argument constructor starts from this state.
     */
    public DP_ATTRIBUTES() 
    {
    }

    /**
     * Sets every field from its argument except mProperties, which is explicitly null.
     */
    public DP_ATTRIBUTES(String mimeType, 
            String subType, 
            String date, 
            String time, 
            String codePage, 
            String lifeTime, 
            int totalSize, 
            boolean isStructured, 
            boolean isCacheable, 
            String description, 
            String medium, 
            String platform)
    {
        mMimeType     = mimeType;
        mSubType      = subType;
        mDate         = date;
        mTime         = time;
        mCodePage     = codePage;
        mLifeTime     = lifeTime;
        mTotalSize    = totalSize;
        mIsStructured = isStructured;
        mIsCacheable  = isCacheable;
        mDescription  = description;
        mMedium       = medium;
        mPlatform     = platform;
        mProperties   = null;
    }

    /**
     * Unlike the constructor above, this one takes a property array instead of a life time, so
     * mLifeTime stays null. The array reference is stored as given, so later changes to its
     * elements are visible here.
     */
    public DP_ATTRIBUTES(String mimeType, 
            String subType, 
            String date, 
            String time, 
            String codePage, 
            int totalSize, 
            boolean isStructured, 
            boolean isCacheable, 
            String description, 
            String medium, 
            String platform,
            DP_PROPERTY[] properties)
    {
        mMimeType     = mimeType;
        mSubType      = subType;
        mDate         = date;
        mTime         = time;
        mCodePage     = codePage;
        mTotalSize    = totalSize;
        mIsStructured = isStructured;
        mIsCacheable  = isCacheable;
        mDescription  = description;
        mMedium       = medium;
        mPlatform     = platform;
        mProperties   = properties;
    }
}
