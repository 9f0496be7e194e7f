/*
 * Models the lookAndFeel property as three shared instances, UR, JAVA and FROG, each pairing a
 * label with an int code. A static table maps both the label and the code's text to the same
 * instance, and valueOf resolves strings through that table.
 */
package com.sap.platin.wdp.api.ActiveComponent;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * LookAndFeel property type. 
 */
public class LookAndFeel implements Convertable {
    /** UR value */
    public static final int UR_VALUE = 0;
    /** JAVA value */
    public static final int JAVA_VALUE = 1;
    /** FROG value */
    public static final int FROG_VALUE = 2;

    /**
     * This field must stay above UR, JAVA and FROG. Static fields initialize in textual order and
     * those fields read this table, so moving it below them would leave them null.
     */
    private static final Hashtable<String, LookAndFeel> mInstanceTable = initTable();

    /** UR */
    public static final LookAndFeel UR = mInstanceTable.get("UR");
    /** JAVA */
    public static final LookAndFeel JAVA = mInstanceTable.get("JAVA");
    /** FROG */
    public static final LookAndFeel FROG = mInstanceTable.get("FROG");


    private int mIntValue = -1;
    private String mStringValue = null;

    private LookAndFeel(String label, int value) {
        mIntValue = value;
        mStringValue = label;
    }

    /**
     * Initialize instance table
     */
    public static Hashtable<String, LookAndFeel> initTable() {
        Hashtable<String, LookAndFeel> instanceTable = new Hashtable<String, LookAndFeel>(2 * 3);
        LookAndFeel tmpValue;
        
    	tmpValue = new LookAndFeel("UR", UR_VALUE);
    	instanceTable.put("UR", tmpValue);
    	// Each instance is keyed twice, hence the capacity of 2 * 3. For example, valueOf("1")
    	// returns the same object as valueOf("java").
    	instanceTable.put("" + UR_VALUE, tmpValue);
    
    	tmpValue = new LookAndFeel("JAVA", JAVA_VALUE);
    	instanceTable.put("JAVA", tmpValue);
    	instanceTable.put("" + JAVA_VALUE, tmpValue);
    
    	tmpValue = new LookAndFeel("FROG", FROG_VALUE);
    	instanceTable.put("FROG", tmpValue);
    	instanceTable.put("" + FROG_VALUE, tmpValue);
    
        return instanceTable;
    }

    /**
     * @see Convertable#valueOf
     */
    
    public static LookAndFeel valueOf(String label) {
        if (label == null) {
            return null;
        }
        // Upper-casing makes label lookup case-insensitive, so "frog" finds FROG. Unknown labels
        // return null.
        label = label.toUpperCase();
        return mInstanceTable.get(label);
    }

    /**
     * @see Convertable#intValue
     */
    
    public int intValue() {
        return mIntValue;
    }

    /**
     * @see Convertable#stringValue
     */
    
    public String stringValue() {
        return mStringValue;
    }

    /**
     * @see Convertable#equals(int)
     */
    
    public boolean equals(int value) {
        return mIntValue == value;
    }

    /**
     * @see Convertable#equals(String)
     */
    
    public boolean equals(String value) {
        // Compares labels ignoring case, so equals("Ur") is true for UR.
        return mStringValue.equalsIgnoreCase(value);
    }

    /**
     * @see java.lang.Object#toString
     */
    @Override
    public String toString() {
        return stringValue();
    }
}
