/*
 * Adds the flavor id and thumbnail to the name, description and owner held by the parent flavor
 * creation data.
 */
package com.sap.platin.r3.personas;

/*
 * Flavor creation data extended by the flavor id and thumbnail
 */

public class FlavorUpdate
   extends FlavorCreation
{
    private String mId, mThumbnail;
    
    public FlavorUpdate(String name, String description, String owner, String id, String thumbnail)
    {
        super(name, description, owner);
        mId = id;
        mThumbnail = thumbnail;
    }
    
    public String getId()
    {
        return mId;
    }
    
    public String getThumbnail()
    {
        return mThumbnail;
    }
    
    @Override
    public String toString()
    {
        // Extends the parent's text with the id and thumbnail.
        return super.toString() + " id: " + mId + " thumb: " + mThumbnail;
    }
}
