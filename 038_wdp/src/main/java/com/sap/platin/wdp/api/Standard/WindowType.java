/*
 * Models six fixed window kinds as shared instances, each pairing an upper-case label with an int
 * code from 0 to 5. A lookup table built once when the class loads maps both the label and the
 * code's decimal text to the same instance. The public constants and valueOf both read from that
 * table, so they hand out the same objects.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class WindowType implements Convertable
{
    public static final int NONE_VALUE = 0;
    public static final int INFORMATION_VALUE = 1;
    public static final int WARNING_VALUE = 2;
    public static final int SUCCESS_VALUE = 3;
    public static final int ERROR_VALUE = 4;
    public static final int QUESTION_VALUE = 5;
    /**
     * This must be declared before the WindowType constants below. Static fields initialize in
     * source order, so those lookups would hit a null table if this line came after them. The int
     * codes it uses are compile-time constants, so they are ready by then.
     */
    private static final Hashtable<String, WindowType> mInstanceTable = initTable();
    public static final WindowType NONE = mInstanceTable.get("NONE");
    public static final WindowType INFORMATION = mInstanceTable.get("INFORMATION");
    public static final WindowType WARNING = mInstanceTable.get("WARNING");
    public static final WindowType SUCCESS = mInstanceTable.get("SUCCESS");
    public static final WindowType ERROR = mInstanceTable.get("ERROR");
    public static final WindowType QUESTION = mInstanceTable.get("QUESTION");
    private int mIntValue = -1;
    private String mStringValue = null;
    /**
     * Private, so instances come only from initTable.
     */
    private WindowType( String label, int value )
    {
        mIntValue = value;
        mStringValue = label;
    }

    /**
     * Stores each instance twice, once under its label and once under its code as text; for
     * example "SUCCESS" and "3" both map to the one SUCCESS object. Each call builds fresh
     * instances, and these are not identical to the constants.
     */
    public static Hashtable<String, WindowType> initTable()
    {
        Hashtable<String, WindowType> instanceTable = new Hashtable<String, WindowType>(12);
        WindowType tmpValue;
        // Insert Constant for "NONE"
        tmpValue = new WindowType("NONE", NONE_VALUE);
        instanceTable.put("NONE", tmpValue);
        instanceTable.put("0", tmpValue);
        // Insert Constant for "INFORMATION"
        tmpValue = new WindowType("INFORMATION", INFORMATION_VALUE);
        instanceTable.put("INFORMATION", tmpValue);
        instanceTable.put("1", tmpValue);
        // Insert Constant for "WARNING"
        tmpValue = new WindowType("WARNING", WARNING_VALUE);
        instanceTable.put("WARNING", tmpValue);
        instanceTable.put("2", tmpValue);
        // Insert Constant for "SUCCESS"
        tmpValue = new WindowType("SUCCESS", SUCCESS_VALUE);
        instanceTable.put("SUCCESS", tmpValue);
        instanceTable.put("3", tmpValue);
        // Insert Constant for "ERROR"
        tmpValue = new WindowType("ERROR", ERROR_VALUE);
        instanceTable.put("ERROR", tmpValue);
        instanceTable.put("4", tmpValue);
        // Insert Constant for "QUESTION"
        tmpValue = new WindowType("QUESTION", QUESTION_VALUE);
        instanceTable.put("QUESTION", tmpValue);
        instanceTable.put("5", tmpValue);
        return instanceTable;
    }
    /**
     * Upper-cases the input before lookup. "warning" becomes "WARNING", and both it and "2" give
     * WARNING. A string matching neither a label nor a code, such as "7", gives null, and so does
     * a null label.
     */
    public static WindowType valueOf( String label )
    {
        if ( label == null )
        {
            return null;
        }
        label = label.toUpperCase();
        return mInstanceTable.get(label);
    }
    public int intValue()
    {
        return mIntValue;
    }
    public String stringValue()
    {
        return mStringValue;
    }
    /**
     * This overloads rather than overrides Object.equals and compares only the int code, so
     * WARNING.equals(2) is true.
     */
    public boolean equals( int value )
    {
        return (mIntValue == value);
    }
    public boolean equals( String value )
    {
        // Ignores case, so "error" matches ERROR. A null argument gives false.
        return (mStringValue.equalsIgnoreCase(value));
    }
    public String toString()
    {
        return stringValue();
    }
}
