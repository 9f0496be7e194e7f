package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Enumeration class:
 * <ul>
 * <li>NORMAL - normal phase</li>
 * <li>COMPLETED - completed phase</li>
 * <li>WARNING - phase with warnings</li>
 * <li>UNAVAILABLE - unavailable phase</li>
 * </ul>
 */
public class PhaseStatus implements Convertable {

  /**
   * Numeric codes 0 to 3; each is also a table key as a decimal string, so "2" resolves to
   * WARNING.
   */
  public final static int NORMAL_VALUE = 0;
  public final static int COMPLETED_VALUE = 1;
  public final static int WARNING_VALUE = 2;
  public final static int UNAVAILABLE_VALUE = 3;

  /**
   * initTable must run before the constants below are read from the table, so this declaration has
   * to stay first.
   */
  private static final Hashtable<String, PhaseStatus> mInstanceTable = initTable();
  public static final PhaseStatus NORMAL = mInstanceTable.get("NORMAL");
  public static final PhaseStatus COMPLETED = mInstanceTable.get("COMPLETED");
  public static final PhaseStatus WARNING = mInstanceTable.get("WARNING");
  public static final PhaseStatus UNAVAILABLE = mInstanceTable.get("UNAVAILABLE");

  private int mIntValue = -1;
  private String mStringValue = null;

  /** Internally used constructor */
  private PhaseStatus(String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }

  public static Hashtable<String, PhaseStatus> initTable() {
    // Holds eight entries: four labels and four numeric strings.
    Hashtable<String, PhaseStatus> instanceTable = new Hashtable<String, PhaseStatus>(8);
    PhaseStatus tmpValue;
    tmpValue = new PhaseStatus("NORMAL", NORMAL_VALUE);
    instanceTable.put("NORMAL", tmpValue);
    instanceTable.put("0", tmpValue);
    tmpValue = new PhaseStatus("COMPLETED", COMPLETED_VALUE);
    instanceTable.put("COMPLETED", tmpValue);
    instanceTable.put("1", tmpValue);
    tmpValue = new PhaseStatus("WARNING", WARNING_VALUE);
    instanceTable.put("WARNING", tmpValue);
    instanceTable.put("2", tmpValue);
    tmpValue = new PhaseStatus("UNAVAILABLE", UNAVAILABLE_VALUE);
    instanceTable.put("UNAVAILABLE", tmpValue);
    instanceTable.put("3", tmpValue);
    return (instanceTable);
  }

  /**
   * Represent a specific enum value initialized with the value identified by label (case-insensitive). Returns null if no enum can be found for
   * the requested label.
   * 
   * @return The enum value according to the label.
   */
  public static PhaseStatus valueOf(String label) {
    if (label == null) {
      return null;
    }
    // Upper-casing makes lookup case-insensitive, so "warning" resolves to WARNING; an unknown
    // label returns null.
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
