package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Enumeration for Table Grid Mode
 * 
 */
public class TableGridMode
    implements Convertable
{
    /**
     * Internal values for Table Grid Mode. Should be set by convention
     */
    public static final int
        BOTH_VALUE = 0,
        NONE_VALUE = 1,
        VERTICAL_VALUE = 2,
        HORIZONTAL_VALUE = 3;

    /**
     * Declared before the constants below, which read from it during class initialization.
     */
    private static final Hashtable<String, TableGridMode> mInstanceTable = initTable();

    /**
     * Possible instances for the enumeration TableGridMode.
     * Should be used with equals(), not ==
     */
    public static final TableGridMode
        BOTH = mInstanceTable.get("BOTH"),
        NONE = mInstanceTable.get("NONE"),
        VERTICAL = mInstanceTable.get("VERTICAL"),
        HORIZONTAL = mInstanceTable.get("HORIZONTAL");

    private int mIntValue = -1;
    private String mStringValue = null;
     
    /**
     * Constructor for TableGridMode
     * 
     * @param stringValue
     * @param intValue
     */
    private TableGridMode(String stringValue, int intValue) {
        this.mIntValue = intValue;
        this.mStringValue = stringValue;
    }
    
    /**
     * Initialize the hash table
     */
    public static Hashtable<String, TableGridMode> initTable() {
        TableGridMode tmpValue;
        // Eight keys: four instances under their name and under their int value as a string.
        Hashtable<String, TableGridMode> instanceTable = new Hashtable<String, TableGridMode>(8);

        tmpValue = new TableGridMode("BOTH", BOTH_VALUE);
        instanceTable.put("BOTH", tmpValue);
        // valueOf("0") and valueOf("both") both return this instance.
        instanceTable.put(""+BOTH_VALUE, tmpValue);

        tmpValue = new TableGridMode("NONE", NONE_VALUE);
        instanceTable.put("NONE", tmpValue);
        instanceTable.put(""+NONE_VALUE, tmpValue);

        tmpValue = new TableGridMode("VERTICAL", VERTICAL_VALUE);
        instanceTable.put("VERTICAL", tmpValue);
        instanceTable.put(""+VERTICAL_VALUE, tmpValue);

        tmpValue = new TableGridMode("HORIZONTAL", HORIZONTAL_VALUE);
        instanceTable.put("HORIZONTAL", tmpValue);
        // Int values must stay distinct, or a later put would replace an earlier instance under
        // the same digit key.
        instanceTable.put(""+HORIZONTAL_VALUE, tmpValue);

        return instanceTable;
    }

    
    /**
     * Implementation of convertable.
     * Used by the converter registry
     * 
     * @param value - string name of the type
     */
    public static TableGridMode valueOf(String value) {
        if (value == null)
            return null;
        // Names match regardless of case; unknown input, including "", gives null.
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
     * These overloads leave equals(Object) and hashCode identity-based.
     */
    public boolean equals(int someOtherInt) {
        return this.mIntValue == someOtherInt;
    }

    public boolean equals(String someOtherString) {
        return mStringValue.equalsIgnoreCase(someOtherString);
    }

    /**
     * Implementation of Convertable about returning the string value
     */
    public String toString() {
        // The name returned here maps back to this instance through valueOf.
        return stringValue();
    }
}
