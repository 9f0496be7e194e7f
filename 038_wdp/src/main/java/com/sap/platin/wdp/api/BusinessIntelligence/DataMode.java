/*
 * Defines six data modes as shared instances that pair a label with an integer code, and looks
 * them up by either form through one table built during class initialization. The codes do not
 * follow declaration order: STATIC is 3 and STATICHYBRID is 4, and DEFAULT uses 99, outside the 0
 * to 4 run.
 */
package com.sap.platin.wdp.api.BusinessIntelligence;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class DataMode implements Convertable {
  public static final int DEFAULT_VALUE = 99;
  public static final int NEW_VALUE = 0;
  public static final int STORED_VALUE = 1;
  public static final int HYBRID_VALUE = 2;
  public static final int STATICHYBRID_VALUE = 4;
  public static final int STATIC_VALUE = 3;
  /**
   * Declared before the constants that read from it, since static fields initialize in source
   * order.
   */
  private static final Hashtable<String, DataMode> mInstanceTable = initTable();
  public static final DataMode DEFAULT = mInstanceTable.get("DEFAULT");
  public static final DataMode NEW = mInstanceTable.get("NEW");
  public static final DataMode STORED = mInstanceTable.get("STORED");
  public static final DataMode HYBRID = mInstanceTable.get("HYBRID");
  public static final DataMode STATICHYBRID = mInstanceTable.get(
      "STATICHYBRID");
  public static final DataMode STATIC = mInstanceTable.get("STATIC");

  private int mIntValue = -1;
  private String mStringValue = null;

  private DataMode(String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }

  public static Hashtable<String, DataMode> initTable() {
    // A capacity of 12 holds two keys, the label and the code string, for each of the six modes.
    Hashtable<String, DataMode> instanceTable = new Hashtable<String, DataMode>(12);

    DataMode tmpValue = new DataMode("DEFAULT", DEFAULT_VALUE);
    instanceTable.put("DEFAULT", tmpValue);
    instanceTable.put("99", tmpValue);

    tmpValue = new DataMode("NEW", NEW_VALUE);
    instanceTable.put("NEW", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new DataMode("STORED", STORED_VALUE);
    instanceTable.put("STORED", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new DataMode("HYBRID", HYBRID_VALUE);
    instanceTable.put("HYBRID", tmpValue);
    instanceTable.put("2", tmpValue);

    tmpValue = new DataMode("STATICHYBRID", STATICHYBRID_VALUE);
    instanceTable.put("STATICHYBRID", tmpValue);
    instanceTable.put("4", tmpValue);

    tmpValue = new DataMode("STATIC", STATIC_VALUE);
    instanceTable.put("STATIC", tmpValue);
    instanceTable.put("3", tmpValue);

    return instanceTable;
  }

  /**
   * Upper-cases the label first, so "hybrid" and "2" both give HYBRID; "5" or any other unknown
   * key returns null, as does a null label.
   */
  public static DataMode valueOf(String label) {
    if (label == null) {
      return null;
    }

    label = label.toUpperCase();

    return mInstanceTable.get(label);
  }

  public int intValue() {
    return mIntValue;
  }

  public String stringValue() {
    return mStringValue;
  }

  public boolean equals(int value) {
    return (mIntValue == value);
  }

  /**
   * Case-insensitive label match, where a null argument gives false rather than an exception.
   */
  public boolean equals(String value) {
    return (mStringValue.equalsIgnoreCase(value));
  }

  public String toString() {
    return stringValue();
  }
}
