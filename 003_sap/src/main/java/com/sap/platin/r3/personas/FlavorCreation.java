/*
 * Stores the name, description and owner for a flavor that is to be created; all three are set
 * once at construction, and toString joins them with labels, for example "name: A descr: B owner:
 * C".
 */
package com.sap.platin.r3.personas;

public class FlavorCreation {

    private String mName;

    private String mDescription;

    private String mOwner;

    public FlavorCreation(String name, String description, String owner) {
        mName = name;
        mDescription = description;
        mOwner = owner;
    }

    public String getName() {
        return mName;
    }

    public String getDescritpion() {
        return mDescription;
    }

    public String getOwner() {
        return mOwner;
    }

    public String toString() {
        return "name: " + mName + " descr: " + mDescription + " owner: " + mOwner;
    }

}
