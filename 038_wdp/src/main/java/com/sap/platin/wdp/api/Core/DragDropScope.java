package com.sap.platin.wdp.api.Core;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * ENUM TYPE: Drag&Drop strategy for the data exchange using system or browser clipboard:.
 * <p/>
 * Type which represents the available drag&drop scopes of the drag source and its corresponding drop targets:
 */
public class DragDropScope implements Convertable {


    /**
     * ENUM VALUE DragDropScope::ComponentInstance
     * Drag&Drop happens for drag source and drop target belonging to the same component instance.
     * For view content URIs are used to identify component instances.
     */
    public static final int COMPONENTINSTANCE_VALUE = 0;


    /**
     * ENUM VALUE DragDropScope::Global
     * Drag&Drop happens for drag source and drop targets belonging to the same web dynpro instance.
     */
    public static final int GLOBAL_VALUE = 1;


    /**
     * The table must stay declared before COMPONENTINSTANCE and GLOBAL. Static initialisation runs
     * in order, and the constants would otherwise read from a null table.
     */
    private static final Hashtable<String, DragDropScope> mInstanceTable = initTable();


    /**
     * There is one shared instance per value, so == comparison works.
     */
    public static final DragDropScope COMPONENTINSTANCE = mInstanceTable.get("COMPONENTINSTANCE");


    public static final DragDropScope GLOBAL = mInstanceTable.get("GLOBAL");


    private int mIntValue = -1;


    private String mStringValue = null;


    /**
     * Constructor - must not be public.
     */
    private DragDropScope(String pVal, int iVal) {
        mIntValue = iVal;
        mStringValue = pVal;
    }


    /**
     * Initialize this attribute type with its possible values.
     * Returns Hashtable with possible values of this type.
     */
    public static Hashtable<String, DragDropScope> initTable() {
        // The table holds four keys: two names, plus two numeric strings that map to the same
        // instances.
        Hashtable<String, DragDropScope> instanceTable = new Hashtable<String, DragDropScope>(4);
        DragDropScope tmpValue = null;
        tmpValue = new DragDropScope("COMPONENTINSTANCE", COMPONENTINSTANCE_VALUE);
        instanceTable.put("COMPONENTINSTANCE", tmpValue);
        // Keying by "0" lets the integer form round-trip through
        // valueOf(String.valueOf(intValue())).
        instanceTable.put("0", tmpValue);


        tmpValue = new DragDropScope("GLOBAL", GLOBAL_VALUE);
        instanceTable.put("GLOBAL", tmpValue);
        instanceTable.put("1", tmpValue);


        return instanceTable;
    }


    /**
     * Converts a String to this type.
     * Parameter pVal The value as String.
     * Returns Corresponding value of this type.
     */
    public static DragDropScope valueOf(String pVal) {
        // Null input returns null, not the COMPONENTINSTANCE default that callers apply
        // themselves.
        if (pVal == null) {
            return null;
        }
        // Lookups ignore case, so "global" and "Global" both give GLOBAL. Anything else, including
        // "2", returns null.
        pVal = pVal.toUpperCase();
        return mInstanceTable.get(pVal);
    }


    /**
     * Access to the value of this type.
     * Returns Value of this type as integer.
     */
    public int intValue() {
        return mIntValue;
    }


    /**
     * Access to the value of this type.
     * Returns Value of this type as String.
     */
    public String stringValue() {
        return mStringValue;
    }


    /**
     * Comparison operator.
     * Parameter pVal Integer value to be compared with.
     * Returns True if sent value equals the type's integer value.
     */
    public boolean equals(int pVal) {
        // This is an int overload, not an override of Object.equals.
        return mIntValue == pVal;
    }


    /**
     * Comparison operator.
     * Parameter pVal String value to be compared with.
     * Returns True if sent value equals the type's string value.
     */
    public boolean equals(String pVal) {
        // Comparison ignores case. A null argument returns false.
        return mStringValue.equalsIgnoreCase(pVal);
    }


    /**
     * Returns the string representation of this attribute type
     * instance. Used by the model for the generic bindings to
     * present this instance in a readable way.
     */
    public String toString() {
        // use the String value by default, but maybe overwritten
        return stringValue();
    }


}
