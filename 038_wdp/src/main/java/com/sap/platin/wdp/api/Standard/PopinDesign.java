package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Enumeration class:
 * <ul>
 * <li>FILL - popin rectangle is filled</li>
 * <li>PLAIN - popin content is not highlighted</li>
 * <li>TRANSPARENT - popin content is transparent</li>
 * </ul>
 */
public class PopinDesign implements Convertable {

  /**
   * Numeric codes 0 to 2; each is also a table key as its decimal string.
   */
  public final static int FILL_VALUE = 0;
  public final static int PLAIN_VALUE = 1;
  public final static int TRANSPARENT_VALUE = 2;

  /**
   * initTable must run before FILL, PLAIN and TRANSPARENT are read, so this field has to stay
   * above them.
   */
  private static final Hashtable<String, PopinDesign> mInstanceTable = initTable();
  public static final PopinDesign FILL = mInstanceTable.get("FILL");
  public static final PopinDesign PLAIN = mInstanceTable.get("PLAIN");
  public static final PopinDesign TRANSPARENT = mInstanceTable.get("TRANSPARENT");

  private int mIntValue = -1;
  private String mStringValue = null;

  /** Internally used constructor */
  private PopinDesign(String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }

  public static Hashtable<String, PopinDesign> initTable() {
    // Holds six entries: three labels and three numeric strings pointing to the same instances.
    Hashtable<String, PopinDesign> instanceTable = new Hashtable<String, PopinDesign>(6);
    PopinDesign tmpValue;
    tmpValue = new PopinDesign("FILL", FILL_VALUE);
    instanceTable.put("FILL", tmpValue);
    instanceTable.put("0", tmpValue);
    tmpValue = new PopinDesign("PLAIN", PLAIN_VALUE);
    instanceTable.put("PLAIN", tmpValue);
    instanceTable.put("1", tmpValue);
    tmpValue = new PopinDesign("TRANSPARENT", TRANSPARENT_VALUE);
    instanceTable.put("TRANSPARENT", tmpValue);
    instanceTable.put("2", tmpValue);
    return (instanceTable);
  }

  /**
   * Represent a specific enum value initialized with the value identified by label (case-insensitive). Returns null if no enum can be found for
   * the requested label.
   * 
   * @return The enum value according to the label.
   */
  public static PopinDesign valueOf(String label) {
    if (label == null) {
      return null;
    }
    // Upper-casing makes lookup case-insensitive, so "plain" and "1" both give PLAIN; an unknown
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
