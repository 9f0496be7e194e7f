package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Enumeration class:
 * <ul>
 * <li>NEUTRAL - neutral colour</li>
 * <li>POSITIVE - positive colour</li>
 * <li>CRITICAL - critical colour</li>
 * <li>NEGATIVE - negative colour</li>
 * </ul>
 */
public class ProgressIndicatorBarColor implements Convertable {

  /**
   * Numeric codes 0 to 3; each is also a table key as its decimal string, so "3" resolves to
   * NEGATIVE.
   */
  public final static int NEUTRAL_VALUE = 0;
  public final static int POSITIVE_VALUE = 1;
  public final static int CRITICAL_VALUE = 2;
  public final static int NEGATIVE_VALUE = 3;

  /**
   * initTable must run before the public constants are read from the table; if it came later, they
   * would be null.
   */
  private static final Hashtable<String, ProgressIndicatorBarColor> mInstanceTable = initTable();
  public static final ProgressIndicatorBarColor NEUTRAL = mInstanceTable.get("NEUTRAL");
  public static final ProgressIndicatorBarColor POSITIVE = mInstanceTable.get("POSITIVE");
  public static final ProgressIndicatorBarColor CRITICAL = mInstanceTable.get("CRITICAL");
  public static final ProgressIndicatorBarColor NEGATIVE = mInstanceTable.get("NEGATIVE");

  private int mIntValue = -1;
  private String mStringValue = null;

  /** Internally used constructor */
  private ProgressIndicatorBarColor(String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }

  public static Hashtable<String, ProgressIndicatorBarColor> initTable() {
    // Holds eight entries: four labels and four numeric strings, with each pair pointing to the
    // same instance.
    Hashtable<String, ProgressIndicatorBarColor> instanceTable = new Hashtable<String, ProgressIndicatorBarColor>(8);
    ProgressIndicatorBarColor tmpValue;
    tmpValue = new ProgressIndicatorBarColor("NEUTRAL", NEUTRAL_VALUE);
    instanceTable.put("NEUTRAL", tmpValue);
    instanceTable.put("0", tmpValue);
    tmpValue = new ProgressIndicatorBarColor("POSITIVE", POSITIVE_VALUE);
    instanceTable.put("POSITIVE", tmpValue);
    instanceTable.put("1", tmpValue);
    tmpValue = new ProgressIndicatorBarColor("CRITICAL", CRITICAL_VALUE);
    instanceTable.put("CRITICAL", tmpValue);
    instanceTable.put("2", tmpValue);
    tmpValue = new ProgressIndicatorBarColor("NEGATIVE", NEGATIVE_VALUE);
    instanceTable.put("NEGATIVE", tmpValue);
    instanceTable.put("3", tmpValue);
    return (instanceTable);
  }

  /**
   * Represent a specific enum value initialized with the value identified by label (case-insensitive). Returns null if no enum can be found for
   * the requested label.
   * 
   * @return The enum value according to the label.
   */
  public static ProgressIndicatorBarColor valueOf(String label) {
    if (label == null) {
      return null;
    }
    // Upper-casing makes lookup case-insensitive; a null or unknown label returns null instead of
    // throwing.
    label = label.toUpperCase();
    return mInstanceTable.get(label);
  }

  /** Return the integer value behind the enum. */
  public int intValue() {
    return mIntValue;
  }

  /** Return the string value behind the enum. */
  public String stringValue() {
    return mStringValue;
  }

  /** integer based comparation of enum objects */
  public boolean equals(int value) {
    // Compares only the numeric code, so equals(2) is true for CRITICAL.
    return mIntValue == value;
  }

  /** string based comparation of enum objects */
  public boolean equals(String value) {
    // Compares labels case-insensitively; a null argument returns false.
    return mStringValue.equalsIgnoreCase(value);
  }

  /** readable string for enum objects */
  @Override
  public String toString() {
    return stringValue();
  }

}
