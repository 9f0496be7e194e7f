package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * LayoutCellDesign defines the design for the cells. The design contains the padding inside the cell and around it.
 */

@SuppressWarnings("all")
public class LayoutCellDesign implements Convertable {

  // Constants with corresponding int value
  public static final int RPAD_VALUE = 0;
  public static final int LRNOPAD_VALUE = 1;
  public static final int LPAD_VALUE = 2;
  public static final int LRPAD_VALUE = 3;
  public static final int PADLESS_VALUE = 4;

  // Internal Hashtable for parsing values
  private static final Hashtable<String, LayoutCellDesign> mInstanceTable = initTable();

  // Static "enums" of this type
  public static final LayoutCellDesign RPAD = mInstanceTable.get("RPAD");
  public static final LayoutCellDesign LRNOPAD = mInstanceTable.get("LRNOPAD");
  public static final LayoutCellDesign LPAD = mInstanceTable.get("LPAD");
  public static final LayoutCellDesign LRPAD = mInstanceTable.get("LRPAD");
  /**
   * No left or right padding
   */
  public static final LayoutCellDesign PADLESS = mInstanceTable.get("PADLESS");

  // Internal representation
  private int mIntValue = -1;
  private String mStringValue = null;

  // Private constructor, stores the internal values
   private LayoutCellDesign(String label, int value) {
    mIntValue    = value;
    mStringValue = label;
  }

  // Initialize parsing table
  // Assumption: enum has n valid values: size table = 2 * n
  public static Hashtable<String, LayoutCellDesign> initTable() {
    // Capacity 10 is two keys, name and int code, for each of the five values.
    Hashtable<String, LayoutCellDesign> instanceTable = new Hashtable<String, LayoutCellDesign>(10);
    LayoutCellDesign tmpValue = null;
    tmpValue = new LayoutCellDesign("RPAD", RPAD_VALUE);
    instanceTable.put("RPAD", tmpValue);
    // Registered under its int code as text too, so "0" parses to RPAD just as "RPAD" does.
    instanceTable.put("0", tmpValue);
    tmpValue = new LayoutCellDesign("LRNOPAD", LRNOPAD_VALUE);
    instanceTable.put("LRNOPAD", tmpValue);
    instanceTable.put("1", tmpValue);
    tmpValue = new LayoutCellDesign("LPAD", LPAD_VALUE);
    instanceTable.put("LPAD", tmpValue);
    instanceTable.put("2", tmpValue);
    tmpValue = new LayoutCellDesign("LRPAD", LRPAD_VALUE);
    instanceTable.put("LRPAD", tmpValue);
    instanceTable.put("3", tmpValue);
    tmpValue = new LayoutCellDesign("PADLESS", PADLESS_VALUE);
    instanceTable.put("PADLESS", tmpValue);
    instanceTable.put("4", tmpValue);
    return instanceTable;
  }

  // Static factory method
  public static LayoutCellDesign valueOf(String label) {
    // Null input gives null; any other unknown label gives null from the lookup.
    if (label == null) { return null ; }
    // Uppercasing makes parsing case-insensitive, so "lpad" matches LPAD.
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
