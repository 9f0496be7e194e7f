package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * LabelDesign can be be used to set the design (style)
 * of the Label.
 */

@SuppressWarnings("all")
public class LabelDesign implements Convertable {

  // Constants with corresponding int value
  public static final int STANDARD_VALUE = 0;
  public static final int LIGHT_VALUE = 1;
  public static final int EMPHASIZED_VALUE = 2;

  // Internal Hashtable for parsing values
  private static final Hashtable<String, LabelDesign> mInstanceTable = initTable();

  // Static "enums" of this type
  /**
   * Do not emphasize the label. This the default value.
   */
  public static final LabelDesign STANDARD = mInstanceTable.get("STANDARD");
  /**
   * Display the Label with a smaller font size and a lighter font weight.
   */
  public static final LabelDesign LIGHT = mInstanceTable.get("LIGHT");
  /**
   * Emphasize the Label.
   */
  public static final LabelDesign EMPHASIZED = mInstanceTable.get("EMPHASIZED");

  // Internal representation
  private int mIntValue = -1;
  private String mStringValue = null;

  // Private constructor, stores the internal values
   private LabelDesign(String label, int value) {
    mIntValue    = value;
    mStringValue = label;
  }

  // Initialize parsing table
  // Assumption: enum has n valid values: size table = 2 * n
  public static Hashtable<String, LabelDesign> initTable() {
    // Capacity 6 is two keys for each of the three values, one by name and one by int code.
    Hashtable<String, LabelDesign> instanceTable = new Hashtable<String, LabelDesign>(6);
    LabelDesign tmpValue = null;
    tmpValue = new LabelDesign("STANDARD", STANDARD_VALUE);
    instanceTable.put("STANDARD", tmpValue);
    // The same instance is stored under its int code as a string, so "0" and "STANDARD" parse to
    // one object.
    instanceTable.put("0", tmpValue);
    tmpValue = new LabelDesign("LIGHT", LIGHT_VALUE);
    instanceTable.put("LIGHT", tmpValue);
    instanceTable.put("1", tmpValue);
    tmpValue = new LabelDesign("EMPHASIZED", EMPHASIZED_VALUE);
    instanceTable.put("EMPHASIZED", tmpValue);
    instanceTable.put("2", tmpValue);
    return instanceTable;
  }

  // Static factory method
  public static LabelDesign valueOf(String label) {
    // A null label gives null; an unknown label also gives null from the table lookup.
    if (label == null) { return null ; }
    // Lowercase input such as "light" still matches the uppercase keys.
    label = label.toUpperCase();
    return mInstanceTable.get(label);
  }

  public int intValue() {
    return mIntValue ;
  }

  public String stringValue() {
    return mStringValue ;
  }

  // Check if a value equals int value
  public boolean equals(int value) {
    return ( mIntValue == value ) ;
  }

  // Check if a value equals string value (case-insensitive)
   public boolean equals(String value) {
    // Throws NullPointerException if mStringValue is null, which cannot happen for the instances
    // built in initTable.
    return mStringValue.equalsIgnoreCase(value);
  }

  // Returns the string representation
  public String toString() {
    return stringValue();
  }

}
