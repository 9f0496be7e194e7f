package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Enumeration for Table Design
 * 
 */
public class TableDesign
    implements Convertable
{
    /**
     * Internal values for Table Design. Should be set by convention
     */
    public static final int
        ALTERNATING_VALUE = 0,
        STANDARD_VALUE = 1,
        TRANSPARENT_VALUE = 2,
        TRANSPARENTWITHGRID_VALUE = 3;

    /**
     * Must stay above the instance constants: static fields initialize in textual order, and the
     * constants below read from this table.
     */
    private static final Hashtable<String, TableDesign> mInstanceTable = initTable();

    /**
     * Possible instances for the enumeration TableDesign.
     * Should be used with equals(), not ==
     */
    public static final TableDesign
        ALTERNATING = mInstanceTable.get("ALTERNATING"),
        STANDARD = mInstanceTable.get("STANDARD"),
        TRANSPARENT = mInstanceTable.get("TRANSPARENT"),
        TRANSPARENTWITHGRID = mInstanceTable.get("TRANSPARENTWITHGRID");

    private int mIntValue = -1;
    private String mStringValue = null;
     
    /**
     * Constructor for TableDesign
     * 
     * @param stringValue
     * @param intValue
     */
    private TableDesign(String stringValue, int intValue) {
        this.mIntValue = intValue;
        this.mStringValue = stringValue;
    }
    
    /**
     * Initialize the hash table
     */
    public static Hashtable<String, TableDesign> initTable() {
        // Each call builds fresh instances, which are never == to the constants; only the table
        // stored in mInstanceTable backs them.
        TableDesign tmpValue;
        // Eight keys: four instances, each stored under two keys.
        Hashtable<String, TableDesign> instanceTable = new Hashtable<String, TableDesign>(8);

        tmpValue = new TableDesign("ALTERNATING", ALTERNATING_VALUE);
        instanceTable.put("ALTERNATING", tmpValue);
        // Also keyed by the int value as a decimal string, so valueOf("0") and
        // valueOf("alternating") return the same object.
        instanceTable.put(""+ALTERNATING_VALUE, tmpValue);

        tmpValue = new TableDesign("STANDARD", STANDARD_VALUE);
        instanceTable.put("STANDARD", tmpValue);
        instanceTable.put(""+STANDARD_VALUE, tmpValue);

        tmpValue = new TableDesign("TRANSPARENT", TRANSPARENT_VALUE);
        instanceTable.put("TRANSPARENT", tmpValue);
        instanceTable.put(""+TRANSPARENT_VALUE, tmpValue);

        tmpValue = new TableDesign("TRANSPARENTWITHGRID", TRANSPARENTWITHGRID_VALUE);
        instanceTable.put("TRANSPARENTWITHGRID", tmpValue);
        instanceTable.put(""+TRANSPARENTWITHGRID_VALUE, tmpValue);

        return instanceTable;
    }

    
    /**
     * Implementation of convertable.
     * Used by the converter registry
     * 
     * @param value - string name of the type
     */
    public static TableDesign valueOf(String value) {
        if (value == null)
            return null;
        // Lookup is case-insensitive; unknown names, including "", give null.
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
     * Overloads, not overrides: equals(Object) and hashCode still use identity.
     */
    public boolean equals(int someOtherInt) {
        return this.mIntValue == someOtherInt;
    }

    public boolean equals(String someOtherString) {
        // A null argument gives false.
        return mStringValue.equalsIgnoreCase(someOtherString);
    }

    /**
     * Implementation of Convertable about returning the string value
     */
    public String toString() {
        return stringValue();
    }
}
