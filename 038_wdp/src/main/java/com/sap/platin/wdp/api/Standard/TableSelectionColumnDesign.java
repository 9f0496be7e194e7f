package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Enumeration for Table Selection Column Design
 * 
 */
public class TableSelectionColumnDesign
    implements Convertable
{
    /**
     * Internal values for selection column design. Should be set by convention
     */
    public static final int
        STANDARD_VALUE = 0,
        NONE_VALUE = 1;

    /**
     * Must come before STANDARD and NONE, which read from it during static initialization.
     */
    private static final Hashtable<String, TableSelectionColumnDesign> mInstanceTable = initTable();

    /**
     * Possible instances for the enumeration TableSelectionColumnDesign.
     * Should be used with equals(), not ==
     */
    public static final TableSelectionColumnDesign
        STANDARD = mInstanceTable.get("STANDARD"),
        NONE = mInstanceTable.get("NONE");

    private int mIntValue = -1;
    private String mStringValue = null;
     
    /**
     * Constructor for TableSelectionColumnDesign
     * 
     * @param stringValue
     * @param intValue
     */
    private TableSelectionColumnDesign(String stringValue, int intValue) {
        this.mIntValue = intValue;
        this.mStringValue = stringValue;
    }
    
    /**
     * Initialize the hash table
     */
    public static Hashtable<String, TableSelectionColumnDesign> initTable() {
        TableSelectionColumnDesign tmpValue;
        // Four keys: two instances under name and under int string.
        Hashtable<String, TableSelectionColumnDesign> instanceTable = new Hashtable<String, TableSelectionColumnDesign>(4);

        tmpValue = new TableSelectionColumnDesign("STANDARD", STANDARD_VALUE);
        instanceTable.put("STANDARD", tmpValue);
        // "0" resolves to the same instance as "standard".
        instanceTable.put(""+STANDARD_VALUE, tmpValue);

        tmpValue = new TableSelectionColumnDesign("NONE", NONE_VALUE);
        instanceTable.put("NONE", tmpValue);
        instanceTable.put(""+NONE_VALUE, tmpValue);

        return instanceTable;
    }

    
    /**
     * Implementation of convertable.
     * Used by the converter registry
     * 
     * @param value - string name of the type
     */
    public static TableSelectionColumnDesign valueOf(String value) {
        if (value == null)
            return null;
        // Case-insensitive lookup; anything not in the table gives null.
        value = value.toUpperCase();
        return mInstanceTable.get(value);
    }

    /*
     * Access Methods 
     */
    public int intValue() { 
        return this.mIntValue;
    }


    public String stringValue() {
        return this.mStringValue;
    }

    /**
     * Overload; equals(Object) is left identity-based.
     */
    public boolean equals(int someOtherInt) {
        return this.mIntValue == someOtherInt;
    }

    public boolean equals(String someOtherString) {
        // False for null.
        return mStringValue.equalsIgnoreCase(someOtherString);
    }

    /**
     * Implementation of Convertable about returning the string value
     */
    public String toString() {
        return stringValue();
    }
}
