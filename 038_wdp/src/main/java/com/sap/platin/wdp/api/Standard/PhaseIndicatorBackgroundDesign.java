package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Enumeration class:
 * <ul>
 * <li>TRANSPARENT - transparent background</li>
 * <li>EMPHASIZED - emphasized background</li>
 * </ul>
 */
public class PhaseIndicatorBackgroundDesign implements Convertable {

  /**
   * Each numeric code is also registered in the lookup table as its decimal string, so "0" and
   * "TRANSPARENT" resolve to the same instance.
   */
  public final static int TRANSPARENT_VALUE = 0;
  public final static int EMPHASIZED_VALUE = 1;

  /**
   * initTable must run before the public constants below are read from the table, so this field
   * has to stay above them.
   */
  private static final Hashtable<String, PhaseIndicatorBackgroundDesign> mInstanceTable = initTable();
  public static final PhaseIndicatorBackgroundDesign TRANSPARENT = mInstanceTable.get("TRANSPARENT");
  public static final PhaseIndicatorBackgroundDesign EMPHASIZED = mInstanceTable.get("EMPHASIZED");

  private int mIntValue = -1;
  private String mStringValue = null;

  /** Internally used constructor */
  private PhaseIndicatorBackgroundDesign(String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }

  /**
   * Each instance is stored twice, under its label and under its number as text, giving four
   * entries for two values.
   */
  public static Hashtable<String, PhaseIndicatorBackgroundDesign> initTable() {
    Hashtable<String, PhaseIndicatorBackgroundDesign> instanceTable = new Hashtable<String, PhaseIndicatorBackgroundDesign>(4);
    PhaseIndicatorBackgroundDesign tmpValue;
    tmpValue = new PhaseIndicatorBackgroundDesign("TRANSPARENT", TRANSPARENT_VALUE);
    instanceTable.put("TRANSPARENT", tmpValue);
    instanceTable.put("0", tmpValue);
    tmpValue = new PhaseIndicatorBackgroundDesign("EMPHASIZED", EMPHASIZED_VALUE);
    instanceTable.put("EMPHASIZED", tmpValue);
    instanceTable.put("1", tmpValue);
    return (instanceTable);
  }

  /**
   * Represent a specific enum value initialized with the value identified by label (case-insensitive). Returns null if no enum can be found for
   * the requested label.
   * 
   * @return The enum value according to the label.
   */
  public static PhaseIndicatorBackgroundDesign valueOf(String label) {
    if (label == null) {
      return null;
    }
    // Upper-casing makes label lookup case-insensitive; numeric strings are unaffected, and an
    // unknown label returns null.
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
