package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * This class allows to specify the display format of the ToggleLink link control.
 */
public class ToggleLinkDesign implements Convertable {

    /** Standard value for ToggleLinkDesign */
    public static final int STANDARD_VALUE = 0;

    /** Header value for ToggleLinkDesign*/
    public static final int HEADER_VALUE = 1;

    // Instance table keyed by label and by the int value as string

    private static final Hashtable<String, ToggleLinkDesign> mInstanceTable = initTable();

    /** Standard ToggleLinkDesign */
    public static final ToggleLinkDesign STANDARD = mInstanceTable.get(new String("STANDARD"));

    /** Header ToggleLinkDesign*/
    public static final ToggleLinkDesign HEADER = mInstanceTable.get(new String("HEADER"));

    /**
     * Stays -1 only until the constructor runs; every shared instance has its value set from the
     * constants above.
     */
    private int mIntValue = -1;
    private String mStringValue = null;

    /**
    * Private constructor of ToggleLinkDesign. We do not allow new ToggleLinkDesigns to be added.
    * @param label String representation of ToggleLinkDesign
    * @param value Enumeration value representing this instance
    */
    private ToggleLinkDesign(String label, int value) {
        mIntValue = value;
        mStringValue = label;
    }

    /** Access the values of this enumeration. 
     * @return the initialized hash table with the values of this enumeration
     */
    public static Hashtable<String, ToggleLinkDesign> initTable() {
        // Capacity 4 because each of the two designs is stored twice, once under its label and
        // once under its int value as a string.
        Hashtable<String, ToggleLinkDesign> instanceTable = new Hashtable<String, ToggleLinkDesign>(4);

        ToggleLinkDesign tmpValue = null;

        // The same instance is put under both keys, so valueOf("STANDARD") and valueOf("0") return
        // the identical object.
        tmpValue = new ToggleLinkDesign("STANDARD", STANDARD_VALUE);
        instanceTable.put("STANDARD", tmpValue);
        instanceTable.put(Integer.toString(STANDARD_VALUE), tmpValue);

        tmpValue = new ToggleLinkDesign("HEADER", HEADER_VALUE);
        instanceTable.put("HEADER", tmpValue);
        instanceTable.put(Integer.toString(HEADER_VALUE), tmpValue);

        return instanceTable;
    }

    /**
     * Retrieve a specific instance of the ToggleLinkDesign enumeration
     * @param label String representation of ToggleLinkDesign
     * @return found instance of ToggleLinkDesign
     */
    public static ToggleLinkDesign valueOf(String label) {
        // A null label yields null rather than throwing; an unknown label also yields null from
        // the table lookup.
        if (label == null) { return null; }
        // Labels are upper-cased before lookup, so "header" and "Header" both find HEADER; numeric
        // keys such as "1" are unaffected.
        label = label.toUpperCase();
        return mInstanceTable.get(label);
    }

    /** 
     * Retrieves the internal enumeration value.
     * @return internal int representation of the enumeration value
     */
    public int intValue() {
        return mIntValue;
    }

    /** 
     * Retrieves a String representation of the enumeration value.
     * @return String representation of the enumeration value
     */
    public String stringValue() {
        return mStringValue;
    }

    /**
     * Check equality with integer value.
     * @param value to compare with enumeration value of this instance
     * @return return true if the internal and the given int value are equal, false otherwise.      
     */
    public boolean equals(int value) {
        // Compares only the int value, so equals(1) is true for HEADER; this overloads rather than
        // overrides Object.equals.
        return mIntValue == value;
    }

    /**
     * Check equality with string value.
     * @param value to compare with String representation of this instance
     * @return return true if the String values are not case-dependent equal, false otherwise.      
     */
    public boolean equals(String value) {
        // Case-insensitive, so equals("standard") is true for STANDARD; a null argument returns
        // false.
        return mStringValue.equalsIgnoreCase(value);
    }

    /**
     * Default To String method
     * @return String representation
     */
    @Override
    public String toString() {
        return stringValue();
    }
}
