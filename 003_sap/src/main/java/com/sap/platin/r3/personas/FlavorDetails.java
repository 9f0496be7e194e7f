/*
 * Extends FlavorUpdate with a flavor's index, its owner, change and creation data, and flags for
 * support and role assignment. All values are set at construction and read through getters, and
 * the index and dates stay strings exactly as passed.
 */
package com.sap.platin.r3.personas;

/**
 * Class is representing the flavor details of one flavor.
 * 
 */
public class FlavorDetails extends FlavorUpdate {

    /**
     * The name is also passed to FlavorUpdate; this copy is what getName here returns.
     */
    private String mName;

    private String mIndex;

    private String mOwnedBy;

    private String mChangedByUid;

    private String mChangedOn;

    private String mChangedBy;

    private String mCreatedOn;

    private boolean mIsSupported;

    private boolean mIsByRole;

    public FlavorDetails(String name, String description, String owner,
            String id, String thumbnail, String index, boolean supported, boolean byRole, String ownedBy, String changedByUid,
            String changedOn, String changedBy, String createdOn) {
        // The first five arguments go to FlavorUpdate; the remaining ones are stored only in this
        // class.
        super(name, description, owner, id, thumbnail);
        mName = name;
        mIndex = index;
        mIsSupported = supported;
        mIsByRole = byRole;
        mOwnedBy = ownedBy;
        mChangedByUid = changedByUid;
        mChangedOn = changedOn;
        mChangedBy = changedBy;
        mCreatedOn = createdOn;
    }

    public String getIndex() {
        return mIndex;
    }

    public String getName() {
        return mName;
    }  
    
    public String getCreatedOn() {
        return mCreatedOn;
    }
    
    public String getChangedBy() {
        return mChangedBy;
    }

    public String getChangedOn() {
        return mChangedOn;
    }


    public String getChangedByUid() {
        return mChangedByUid;
    }

    public String getOwnedBy() {
        return mOwnedBy;
    }

    public boolean isSupported() {
        return mIsSupported;
    }

    public boolean isByRole() {
        return mIsByRole;
    }
    
    public String toString() {
        // Appends only the index and the two flags to FlavorUpdate's text; the owner, change and
        // creation fields do not appear.
        return super.toString() + " idx: " + mIndex + " supported: " + mIsSupported + " by-role: " + mIsByRole;
    }

}
