package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Enumeration for Table Popin Title Design
 * 
 */
public class TablePopinTitleDesign
    implements Convertable
{
    /**
     * Internal values for Popin Title Design. Should be set by convention
     */
    public static final int
        CRITICAL_VALUE = 0,
        ERROR_VALUE = 1,
        OK_VALUE = 2,
        TEXT_VALUE = 3;

    /**
     * Must precede the instance constants, which are looked up from this table during class
     * initialization.
     */
    private static final Hashtable<String, TablePopinTitleDesign> mInstanceTable = initTable();

    /**
     * Possible instances for the enumeration TablePopinTitleDesign.
     * Should be used with equals(), not ==
     */
    public static final TablePopinTitleDesign
        CRITICAL = mInstanceTable.get("CRITICAL"),
        ERROR = mInstanceTable.get("ERROR"),
        OK = mInstanceTable.get("OK"),
        TEXT = mInstanceTable.get("TEXT");

    private int mIntValue = -1;
    private String mStringValue = null;
     
    /**
     * Constructor for TablePopinTitleDesign
     * 
     * @param stringValue
     * @param intValue
     */
    private TablePopinTitleDesign(String stringValue, int intValue) {
        this.mIntValue = intValue;
        this.mStringValue = stringValue;
    }
    
    /**
     * Initialize the hash table
     */
    public static Hashtable<String, TablePopinTitleDesign> initTable() {
        TablePopinTitleDesign tmpValue;
        // Eight keys: four instances under name and under int value.
        Hashtable<String, TablePopinTitleDesign> instanceTable = new Hashtable<String, TablePopinTitleDesign>(8);

        tmpValue = new TablePopinTitleDesign("CRITICAL", CRITICAL_VALUE);
        instanceTable.put("CRITICAL", tmpValue);
        // valueOf("0") and valueOf("Critical") both give this instance.
        instanceTable.put(""+CRITICAL_VALUE, tmpValue);

        tmpValue = new TablePopinTitleDesign("ERROR", ERROR_VALUE);
        instanceTable.put("ERROR", tmpValue);
        instanceTable.put(""+ERROR_VALUE, tmpValue);

        tmpValue = new TablePopinTitleDesign("OK", OK_VALUE);
        instanceTable.put("OK", tmpValue);
        instanceTable.put(""+OK_VALUE, tmpValue);

        tmpValue = new TablePopinTitleDesign("TEXT", TEXT_VALUE);
        instanceTable.put("TEXT", tmpValue);
        // A new value needs both puts here plus a matching constant above.
        instanceTable.put(""+TEXT_VALUE, tmpValue);

        return instanceTable;
    }

    
    /**
     * Implementation of convertable.
     * Used by the converter registry
     * 
     * @param value - string name of the type
     */
    public static TablePopinTitleDesign valueOf(String value) {
        if (value == null)
            return null;
        // Upper-cased before lookup; unknown or empty input gives null.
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
     * Overload only; equals(Object) and hashCode stay identity-based.
     */
    public boolean equals(int someOtherInt) {
        return this.mIntValue == someOtherInt;
    }

    public boolean equals(String someOtherString) {
        // Returns false when given null.
        return mStringValue.equalsIgnoreCase(someOtherString);
    }

    /**
     * Implementation of Convertable about returning the string value
     */
    public String toString() {
        // valueOf accepts this name back.
        return stringValue();
    }
}
