package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * LayoutCellSeparator defines the separator between cells.
 */

@SuppressWarnings("all")
public class LayoutCellSeparator implements Convertable {

  // Constants with corresponding int value
  public static final int NONE_VALUE = 0;
  public static final int MEDIUM_VALUE = 1;
  public static final int MEDIUMWITHRULE_VALUE = 2;
  public static final int LARGE_VALUE = 3;
  public static final int LARGEWITHRULE_VALUE = 4;
  public static final int XLARGE_VALUE = 5;
  public static final int XLARGEWITHRULE_VALUE = 6;

  // Internal Hashtable for parsing values
  private static final Hashtable<String, LayoutCellSeparator> mInstanceTable = initTable();

  // Static "enums" of this type
  /**
   * Between two cells no separator will be shown.
   */
  public static final LayoutCellSeparator NONE = mInstanceTable.get("NONE");
  /**
   * Between two cells a separation of medium size will appear.
   */
  public static final LayoutCellSeparator MEDIUM = mInstanceTable.get("MEDIUM");
  /**
   * Between two cells a medium width separator with a rule will appear.
   */
  public static final LayoutCellSeparator MEDIUMWITHRULE = mInstanceTable.get("MEDIUMWITHRULE");
  /**
   * Between two cells a separation of large size will appear.
   */
  public static final LayoutCellSeparator LARGE = mInstanceTable.get("LARGE");
  /**
   * Between two cells a large width separator with a rule will appear.
   */
  public static final LayoutCellSeparator LARGEWITHRULE = mInstanceTable.get("LARGEWITHRULE");
  /**
   * Between two cells a separation of extra large size will appear.
   */
  public static final LayoutCellSeparator XLARGE = mInstanceTable.get("XLARGE");
  /**
   * Between two cells an extra large width separator with a rule will appear.
   */
  public static final LayoutCellSeparator XLARGEWITHRULE = mInstanceTable.get("XLARGEWITHRULE");

  // Internal representation
  private int mIntValue = -1;
  private String mStringValue = null;

  // Private constructor, stores the internal values
   private LayoutCellSeparator(String label, int value) {
    mIntValue    = value;
    mStringValue = label;
  }

  // Initialize parsing table
  // Assumption: enum has n valid values: size table = 2 * n
  public static Hashtable<String, LayoutCellSeparator> initTable() {
    // Capacity 14 is two keys per value for seven values, one by name and one by int code.
    Hashtable<String, LayoutCellSeparator> instanceTable = new Hashtable<String, LayoutCellSeparator>(14);
    LayoutCellSeparator tmpValue = null;
    tmpValue = new LayoutCellSeparator("NONE", NONE_VALUE);
    instanceTable.put("NONE", tmpValue);
    // Each instance is also keyed by its int code as text, so "0" and "NONE" give the same object.
    instanceTable.put("0", tmpValue);
    tmpValue = new LayoutCellSeparator("MEDIUM", MEDIUM_VALUE);
    instanceTable.put("MEDIUM", tmpValue);
    instanceTable.put("1", tmpValue);
    tmpValue = new LayoutCellSeparator("MEDIUMWITHRULE", MEDIUMWITHRULE_VALUE);
    instanceTable.put("MEDIUMWITHRULE", tmpValue);
    instanceTable.put("2", tmpValue);
    tmpValue = new LayoutCellSeparator("LARGE", LARGE_VALUE);
    instanceTable.put("LARGE", tmpValue);
    instanceTable.put("3", tmpValue);
    tmpValue = new LayoutCellSeparator("LARGEWITHRULE", LARGEWITHRULE_VALUE);
    instanceTable.put("LARGEWITHRULE", tmpValue);
    instanceTable.put("4", tmpValue);
    tmpValue = new LayoutCellSeparator("XLARGE", XLARGE_VALUE);
    instanceTable.put("XLARGE", tmpValue);
    instanceTable.put("5", tmpValue);
    tmpValue = new LayoutCellSeparator("XLARGEWITHRULE", XLARGEWITHRULE_VALUE);
    instanceTable.put("XLARGEWITHRULE", tmpValue);
    instanceTable.put("6", tmpValue);
    return instanceTable;
  }

  // Static factory method
  public static LayoutCellSeparator valueOf(String label) {
    // Null gives null; labels outside the table also give null, not an exception.
    if (label == null) { return null ; }
    // Uppercasing lets "mediumWithRule" match the MEDIUMWITHRULE key.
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
    // Throws NullPointerException only if mStringValue is null, which never holds for table
    // instances.
    return mStringValue.equalsIgnoreCase(value);
  }

  // Returns the string representation
  public String toString() {
    return stringValue();
  }

}
