package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * enumeration class SplitterCollapseDirection.
 */
public class SplitterCollapseDirection implements Convertable {

  public static final int NONE_VALUE = 0;
  public static final int PREVIOUS_VALUE = 1;
  public static final int NEXT_VALUE = 2;

  /**
   * Declared before the constants so the table exists when they read from it; reordering leaves
   * them unset.
   */
  private static final Hashtable<String, SplitterCollapseDirection> mInstanceTable = initTable();

  public static final SplitterCollapseDirection NONE = mInstanceTable.get("NONE");
  public static final SplitterCollapseDirection PREVIOUS = mInstanceTable.get("PREVIOUS");
  public static final SplitterCollapseDirection NEXT = mInstanceTable.get("NEXT");

  private int mIntValue = -1;
  private String mStringValue = null;


  /**
   * standard constructor.
   */
  private SplitterCollapseDirection(final String label, final int value) {
    mIntValue = value;
    mStringValue = label;
  }


  /**
   * initialization of instance table.
   */
  public static Hashtable<String, SplitterCollapseDirection> initTable() {
    // 3 values times 2 keys (label and int as text) give the 6 entries.
    Hashtable<String, SplitterCollapseDirection> instanceTable = new Hashtable<String, SplitterCollapseDirection>(6);
    SplitterCollapseDirection tmpValue = null;

    tmpValue = new SplitterCollapseDirection("NONE", NONE_VALUE);
    instanceTable.put("NONE", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new SplitterCollapseDirection("PREVIOUS", PREVIOUS_VALUE);
    instanceTable.put("PREVIOUS", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new SplitterCollapseDirection("NEXT", NEXT_VALUE);
    instanceTable.put("NEXT", tmpValue);
    instanceTable.put("2", tmpValue);

    return instanceTable;
  }


  /**
   * get instance of SplitterCollapseDirection.
   */
  public static SplitterCollapseDirection valueOf(String label) {
    // The label is upper-cased before lookup, so "next", "NEXT" and "2" all map to NEXT; anything
    // else, or null, gives null.
    if (label == null) {
      return null;
    }
    label = label.toUpperCase();
    return mInstanceTable.get(label);
  }


  /**
   * get int value.
   */
  public int intValue() {
    return mIntValue;
  }


  /**
   * get string value.
   */
  public String stringValue() {
    return mStringValue;
  }



  /**
   * Indicates whether some other int is "equal to" this SplitterCollapseDirection.
   */
  public boolean equals(int value) {
    // Compares against the int value only, such as PREVIOUS_VALUE 1. This overload is separate
    // from Object.equals.
    return (mIntValue == value);
  }


  /**
   * Indicates whether some other String is "equal to" this SplitterCollapseDirection.
   * The comparison of the strings is done case insensitive.
   */
  public boolean equals(final String value) {
    // Case-insensitive; null gives false.
    return mStringValue.equalsIgnoreCase(value);
  }


  /**
   * convert this enumeration value to a string.
   * return the string value of this enumeration type,
   *        e.g. "NONE".
   */
  @Override
public String toString() {
    return stringValue();
  }

} //class
