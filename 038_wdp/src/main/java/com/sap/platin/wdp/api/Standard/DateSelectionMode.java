package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * "Type" class for attribute selectionMode of control DateNavigator.<b><table><tr><td>SINGLE (default)</td><td>Only one date can be selected at a time.</td></tr><tr><td>RANGE</td><td>A range of dates can be selected.</td></tr><tr><td>NONE</td><td>No date can be selected.</td></tr></table></b>
 */
public class DateSelectionMode implements Convertable {
  /**
   * SINGLE_VALUE.
   */
  public static final int SINGLE_VALUE = 0;
  /**
   * RANGE_VALUE.
   */
  public static final int RANGE_VALUE = 1;
  /**
   * NONE_VALUE.
   */
  public static final int NONE_VALUE = 2;

  /**
   * Must be declared before SINGLE, RANGE and NONE: static fields initialize in text order, and
   * those constants read from this table.
   */
  private static final Hashtable<String, DateSelectionMode> mInstanceTable = initTable();
  
  /**
   * Only one date can be selected at a time.
   */
  public static final DateSelectionMode SINGLE = mInstanceTable.get("SINGLE");
  /**
   * A range of dates can be selected.
   */
  public static final DateSelectionMode RANGE = mInstanceTable.get("RANGE");
  /**
   * No date can be selected.
   */
  public static final DateSelectionMode NONE = mInstanceTable.get("NONE");

  /**
   * -1 is never an assigned value; every instance made by initTable sets 0, 1 or 2.
   */
  private int mIntValue = -1; // The integer value of this DateSelectionMode
  private String mStringValue = null; // The simple text value of this DateSelectionMode

   /**
   * Cannot be constructed externally
   */
  private DateSelectionMode(String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }

  /**
   * Initialize the instances of this class.
   * @return A Hashtable with all instances
   */
  static public Hashtable<String, DateSelectionMode> initTable() {
    // Each mode is stored twice, under its label and under its int value as text, so 3 modes give
    // 6 entries.
    Hashtable<String, DateSelectionMode> instanceTable = new Hashtable<String, DateSelectionMode>(6);

    DateSelectionMode tmpValue;
    tmpValue = new DateSelectionMode("SINGLE", DateSelectionMode.SINGLE_VALUE);
    // Instance table will contain both string and int keys
    instanceTable.put("SINGLE", tmpValue);
    instanceTable.put("0", tmpValue);
    tmpValue = new DateSelectionMode("RANGE", DateSelectionMode.RANGE_VALUE);
    // Instance table will contain both string and int keys
    instanceTable.put("RANGE", tmpValue);
    instanceTable.put("1", tmpValue);
    tmpValue = new DateSelectionMode("NONE", DateSelectionMode.NONE_VALUE);
    // Instance table will contain both string and int keys
    instanceTable.put("NONE", tmpValue);
    instanceTable.put("2", tmpValue);

    return instanceTable;
  }


  /**
   * Create a DateSelectionMode from a String value.
   * @param label as human readable or internal name value.
   * @return the DateSelectionMode that corresponds to the value.
   */
  static public DateSelectionMode valueOf(String label) {
    if (label == null) {
      return null;
    }

    // Upper-casing makes label lookup case-insensitive, so "range" finds RANGE; numeric keys like
    // "1" are not affected.
    label = label.toUpperCase();
    // An unknown label returns null rather than throwing.
    return mInstanceTable.get(label);
  }

  /**
   * The integer value of this DateSelectionMode.
   * @return The integer value that corresponds to this instance
   */
  public int intValue() {
    return mIntValue;
  }

  /**
   * The String value of this DateSelectionMode.
   * @return The String value that corresponds to this instance
   */
  public String stringValue() {
    return mStringValue;
  }


  /**
   * Returns true if this object has the given integer value.
   */
  public boolean equals(int value) {
    // Compares against the int code, e.g. RANGE.equals(1) is true.
    return (mIntValue == value);
  }

  /**
   * Returns true if this object has the given String value, ignoring case.
   */
  public boolean equals(String value) {
    return (mStringValue.equalsIgnoreCase(value));
  }

  /**
   * Calls and returns the result of calling stringValue().
   * @return The String value that corresponds to this instance
   */
  @Override
  public String toString() {
    return stringValue();
  }

}
