package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Enumeration for Table Hierarchy Symbol Design
 * 
 */
public class TableHierarchySymbolDesign
    implements Convertable
{
    /**
     * Internal values for Table Hierarchy Symbol Design. Should be set by convention
     */
    public static final int
        STANDARD_VALUE = 0,
        SIMPLE_VALUE = 1;

    /**
     * Static initializers run in textual order, so this table must be filled before STANDARD and
     * SIMPLE read from it.
     */
    private static final Hashtable<String, TableHierarchySymbolDesign> mInstanceTable = initTable();

    /**
     * Possible instances for the enumeration TableHierarchySymbolDesign.
     * Should be used with equals(), not ==
     */
    public static final TableHierarchySymbolDesign
        STANDARD = mInstanceTable.get("STANDARD"),
        SIMPLE = mInstanceTable.get("SIMPLE");

    private int mIntValue = -1;
    private String mStringValue = null;
     
    /**
     * Constructor for TableHierarchySymbolDesign
     * 
     * @param stringValue
     * @param intValue
     */
    private TableHierarchySymbolDesign(String stringValue, int intValue) {
        this.mIntValue = intValue;
        this.mStringValue = stringValue;
    }
    
    /**
     * Initialize the hash table
     */
    public static Hashtable<String, TableHierarchySymbolDesign> initTable() {
        TableHierarchySymbolDesign tmpValue;
        // Four keys: two instances, each under name and int string.
        Hashtable<String, TableHierarchySymbolDesign> instanceTable = new Hashtable<String, TableHierarchySymbolDesign>(4);

        tmpValue = new TableHierarchySymbolDesign("STANDARD", STANDARD_VALUE);
        instanceTable.put("STANDARD", tmpValue);
        // "0" resolves to the same object as "STANDARD"; this table is separate from other
        // enumerations using the same names.
        instanceTable.put(""+STANDARD_VALUE, tmpValue);

        tmpValue = new TableHierarchySymbolDesign("SIMPLE", SIMPLE_VALUE);
        instanceTable.put("SIMPLE", tmpValue);
        instanceTable.put(""+SIMPLE_VALUE, tmpValue);

        return instanceTable;
    }

    
    /**
     * Implementation of convertable.
     * Used by the converter registry
     * 
     * @param value - string name of the type
     */
    public static TableHierarchySymbolDesign valueOf(String value) {
        if (value == null)
            return null;
        // Case is ignored; a name not in the table gives null.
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
     * Compares only the int value; equals(Object) is not overridden.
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
