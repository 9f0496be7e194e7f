package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Possible modes for the selection change if selection is not fully visible after sort/filter/sort/scroll.<br>
 *
 * @jsdoc: s2o:class
 */
public class TableSelectionChangeBehaviour
    implements Convertable
{
    /**
     * Internal values for the selection change behaviour. Should be set by convention
     */
    public static final int
        AUTO_VALUE = 0,
        MANUAL_VALUE = 1,
        IFNOLOSS_VALUE = 2;

    /**
     * Declared ahead of the instance constants, which read from it while the class initializes.
     */
    private static final Hashtable<String, TableSelectionChangeBehaviour> mInstanceTable = initTable();

    /**
     * Possible instances for the enumeration TableSelectionChangeBehaviour.
     * Should be used with equals(), not ==
     */
    public static final TableSelectionChangeBehaviour
        AUTO = mInstanceTable.get("AUTO"),
        MANUAL = mInstanceTable.get("MANUAL"),
        IFNOLOSS = mInstanceTable.get("IFNOLOSS");

    private int mIntValue = -1;
    private String mStringValue = null;
     
    /**
     * Constructor for TableSelectionChangeBehaviour
     * 
     * @param stringValue
     * @param intValue
     */
    private TableSelectionChangeBehaviour(String stringValue, int intValue) {
        this.mIntValue = intValue;
        this.mStringValue = stringValue;
    }
    
    /**
     * Initialize the hash table
     */
    public static Hashtable<String, TableSelectionChangeBehaviour> initTable() {
        TableSelectionChangeBehaviour tmpValue;
        // Six keys: three instances, each under name and int string.
        Hashtable<String, TableSelectionChangeBehaviour> instanceTable = new Hashtable<String, TableSelectionChangeBehaviour>(6);

        tmpValue = new TableSelectionChangeBehaviour("AUTO", AUTO_VALUE);
        instanceTable.put("AUTO", tmpValue);
        // valueOf("0") and valueOf("auto") return this same object.
        instanceTable.put(""+AUTO_VALUE, tmpValue);

        tmpValue = new TableSelectionChangeBehaviour("MANUAL", MANUAL_VALUE);
        instanceTable.put("MANUAL", tmpValue);
        instanceTable.put(""+MANUAL_VALUE, tmpValue);

        tmpValue = new TableSelectionChangeBehaviour("IFNOLOSS", IFNOLOSS_VALUE);
        instanceTable.put("IFNOLOSS", tmpValue);
        // Int values must be unique, or the later put overwrites an earlier instance under that
        // digit key.
        instanceTable.put(""+IFNOLOSS_VALUE, tmpValue);

        return instanceTable;
    }

    
    /**
     * Implementation of convertable.
     * Used by the converter registry
     * 
     * @param value - string name of the type
     */
    public static TableSelectionChangeBehaviour valueOf(String value) {
        if (value == null)
            return null;
        // Matching ignores case; unknown or empty input gives null.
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
     * Overload only; equals(Object) and hashCode keep identity semantics.
     */
    public boolean equals(int someOtherInt) {
        return this.mIntValue == someOtherInt;
    }

    public boolean equals(String someOtherString) {
        // False when the argument is null.
        return mStringValue.equalsIgnoreCase(someOtherString);
    }

    /**
     * Implementation of Convertable about returning the string value
     */
    public String toString() {
        // The returned name maps back to this instance through valueOf.
        return stringValue();
    }
}
