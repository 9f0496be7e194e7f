/*
 * Holds one change: the property and value kept by SimpleChange, plus an id and a type. Only the
 * id can be reassigned after construction.
 */
package com.sap.platin.r3.personas;

/**
 * Class represents a personas change
 * 
 */
public class Change extends SimpleChange {

    private String mId;

    private String mType;

    public Change(String id, String property, String value, String type) {
        super(property, value);
        mId = id;
        mType = type;
    }

    public String getId() {
        return mId;
    }

    public String getType() {
        return mType;
    }

    public void setId(String id) {
        mId = id;
    }

    @Override
    public String toString() {
        // Prints the type, then the id in parentheses, then SimpleChange's own text.
        return mType + " (" + mId + ") " + super.toString();
    }

}
