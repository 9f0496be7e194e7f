package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Possible values: AUTO, MANUAL
 */

@SuppressWarnings("all")
public class LeadSelectionChangeBehaviour implements Convertable {

  // Constants with corresponding int value
  public static final int AUTO_VALUE = 0;
  public static final int MANUAL_VALUE = 1;

  // Internal Hashtable for parsing values
  private static final Hashtable<String, LeadSelectionChangeBehaviour> mInstanceTable = initTable();

  // Static "enums" of this type
  /**
   * The model is automatically updated with the row selected by the user
   */
  public static final LeadSelectionChangeBehaviour AUTO = mInstanceTable.get("AUTO");
  /**
   * The model is updated by an event handler
   */
  public static final LeadSelectionChangeBehaviour MANUAL = mInstanceTable.get("MANUAL");

  // Internal representation
  private int mIntValue = -1;
  private String mStringValue = null;

  // Private constructor, stores the internal values
   private LeadSelectionChangeBehaviour(String label, int value) {
    mIntValue    = value;
    mStringValue = label;
  }

  // Initialize parsing table
  // Assumption: enum has n valid values: size table = 2 * n
  public static Hashtable<String, LeadSelectionChangeBehaviour> initTable() {
    // Capacity 4 is two keys each, name and int code, for the two values.
    Hashtable<String, LeadSelectionChangeBehaviour> instanceTable = new Hashtable<String, LeadSelectionChangeBehaviour>(4);
    LeadSelectionChangeBehaviour tmpValue = null;
    tmpValue = new LeadSelectionChangeBehaviour("AUTO", AUTO_VALUE);
    instanceTable.put("AUTO", tmpValue);
    // "0" maps to the same instance as "AUTO", and "1" to the same instance as "MANUAL".
    instanceTable.put("0", tmpValue);
    tmpValue = new LeadSelectionChangeBehaviour("MANUAL", MANUAL_VALUE);
    instanceTable.put("MANUAL", tmpValue);
    instanceTable.put("1", tmpValue);
    return instanceTable;
  }

  // Static factory method
  public static LeadSelectionChangeBehaviour valueOf(String label) {
    // Null gives null, and an unknown label gives null from the lookup.
    if (label == null) { return null ; }
    // Uppercasing makes "auto" parse as AUTO.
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
    return mStringValue.equalsIgnoreCase(value);
  }

  // Returns the string representation
  public String toString() {
    return stringValue();
  }

}
