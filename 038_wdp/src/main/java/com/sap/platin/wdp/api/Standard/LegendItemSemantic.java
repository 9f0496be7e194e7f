package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Possible values: TODAY, SUBTOTAL, TOTAL
 */

@SuppressWarnings("all")
public class LegendItemSemantic implements Convertable {

  // Constants with corresponding int value
  public static final int TODAY_VALUE = 0;
  public static final int SUBTOTAL_VALUE = 1;
  public static final int TOTAL_VALUE = 2;

  // Internal Hashtable for parsing values
  private static final Hashtable<String, LegendItemSemantic> mInstanceTable = initTable();

  // Static "enums" of this type
  /**
   * The legend item shows the current data.
   */
  public static final LegendItemSemantic TODAY = mInstanceTable.get("TODAY");
  /**
   * The legend item shows the subtotal data.
   */
  public static final LegendItemSemantic SUBTOTAL = mInstanceTable.get("SUBTOTAL");
  /**
   * The legend item shows the total data.
   */
  public static final LegendItemSemantic TOTAL = mInstanceTable.get("TOTAL");

  // Internal representation
  private int mIntValue = -1;
  private String mStringValue = null;

  // Private constructor, stores the internal values
   private LegendItemSemantic(String label, int value) {
    mIntValue    = value;
    mStringValue = label;
  }

  // Initialize parsing table
  // Assumption: enum has n valid values: size table = 2 * n
  public static Hashtable<String, LegendItemSemantic> initTable() {
    // Capacity 6 is two keys each, name and int code, for the three values.
    Hashtable<String, LegendItemSemantic> instanceTable = new Hashtable<String, LegendItemSemantic>(6);
    LegendItemSemantic tmpValue = null;
    tmpValue = new LegendItemSemantic("TODAY", TODAY_VALUE);
    instanceTable.put("TODAY", tmpValue);
    // "0" resolves to the same TODAY instance as the name does.
    instanceTable.put("0", tmpValue);
    tmpValue = new LegendItemSemantic("SUBTOTAL", SUBTOTAL_VALUE);
    instanceTable.put("SUBTOTAL", tmpValue);
    instanceTable.put("1", tmpValue);
    tmpValue = new LegendItemSemantic("TOTAL", TOTAL_VALUE);
    instanceTable.put("TOTAL", tmpValue);
    instanceTable.put("2", tmpValue);
    return instanceTable;
  }

  // Static factory method
  public static LegendItemSemantic valueOf(String label) {
    // Null gives null, and an unknown label gives null from the lookup.
    if (label == null) { return null ; }
    // Uppercasing makes "subtotal" match SUBTOTAL.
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
    // Throws NullPointerException only if mStringValue is null, which none of the table instances
    // are.
    return mStringValue.equalsIgnoreCase(value);
  }

  // Returns the string representation
  public String toString() {
    return stringValue();
  }

}
