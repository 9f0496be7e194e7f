package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * This class allows to specify display variations of ToolBarButton.
 */
public class ToolBarButtonDesign implements Convertable {

    /** Standard value for ToolBarButtonDesign */
    public static final int STANDARD_VALUE = 0;

    /** Previous value for ToolBarButtonDesign*/
    public static final int PREVIOUS_VALUE = 2;

    /** Next value for ToolBarButtonDesign*/
    public static final int NEXT_VALUE = 3;

    // Instance table keyed by label and by the int value as string

    private static final Hashtable<String, ToolBarButtonDesign> mInstanceTable = initTable();

    /** Standard ToolBarButtonDesign */
    public static final ToolBarButtonDesign STANDARD = mInstanceTable.get(new String("STANDARD"));

    /** Previous ToolBarButtonDesign*/
    public static final ToolBarButtonDesign PREVIOUS = mInstanceTable.get(new String("PREVIOUS"));

    /** Next ToolBarButtonDesign*/
    public static final ToolBarButtonDesign NEXT = mInstanceTable.get(new String("NEXT"));

    private int mIntValue = -1;
    private String mStringValue = null;

    /**
    * Private constructor of ToolBarButtonDesign. We do not allow new ToolBarButtonDesigns to be added.
    * @param label String representation of ToolBarButtonDesign
    * @param value Enumeration value representing this instance
    */
    private ToolBarButtonDesign(String label, int value) {
        mIntValue = value;
        mStringValue = label;
    }

    /** Access the values of this enumeration.
     * @return the initialized hash table with the values of this enumeration
     */
    public static Hashtable<String, ToolBarButtonDesign> initTable() {
        // Capacity 6 holds three designs, each stored under its label and under its int value.
        Hashtable<String, ToolBarButtonDesign> instanceTable = new Hashtable<String, ToolBarButtonDesign>(6);

        ToolBarButtonDesign tmpValue = null;

        // The int values are 0, 2 and 3, so the numeric keys are "0", "2" and "3", and
        // valueOf("1") returns null.
        tmpValue = new ToolBarButtonDesign("STANDARD", STANDARD_VALUE);
        instanceTable.put("STANDARD", tmpValue);
        instanceTable.put(Integer.toString(STANDARD_VALUE), tmpValue);

        // The same instance is put under both keys, so valueOf("PREVIOUS") and valueOf("2") return
        // the identical object.
        tmpValue = new ToolBarButtonDesign("PREVIOUS", PREVIOUS_VALUE);
        instanceTable.put("PREVIOUS", tmpValue);
        instanceTable.put(Integer.toString(PREVIOUS_VALUE), tmpValue);

        tmpValue = new ToolBarButtonDesign("NEXT", NEXT_VALUE);
        instanceTable.put("NEXT", tmpValue);
        instanceTable.put(Integer.toString(NEXT_VALUE), tmpValue);

        return instanceTable;
    }

    /**
     * Retrieves a specific instance of the ToolBarButtonDesign enumeration
     * @param label String representation of ToolBarButtonDesign
     * @return found instance of ToolBarButtonDesign
     */
    public static ToolBarButtonDesign valueOf(String label) {
        // A null label yields null rather than throwing; an unknown label also yields null from
        // the table lookup.
        if (label == null) { return null; }
        // Labels are upper-cased before lookup, so "next" finds NEXT.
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
     * Checks equality with integer value.
     * @param value to compare with enumeration value of this instance
     * @return return true if the internal and the given int value are equal, false otherwise.
     */
    public boolean equals(int value) {
        // Compares only the int value, so equals(3) is true for NEXT; this overloads rather than
        // overrides Object.equals.
        return mIntValue == value;
    }

    /**
     * Checks equality with string value.
     * @param value to compare with String representation of this instance
     * @return return true if the String values are not case-dependent equal, false otherwise
     */
    public boolean equals(String value) {
        // Case-insensitive, so equals("previous") is true for PREVIOUS; a null argument returns
        // false.
        return mStringValue.equalsIgnoreCase(value);
    }

    /**
     * Default to String method
     * @return String representation
     */
    @Override
    public String toString() {
        return stringValue();
    }
}
