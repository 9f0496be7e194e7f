/*
 * Maps three axis positions to shared instances, each holding a label and an integer code, and
 * resolves either form to the matching instance. The table is built once during class
 * initialization, and the public constants are read back out of it, so the constants and the
 * valueOf results are the same objects.
 */
package com.sap.platin.wdp.api.BusinessIntelligence;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class Axis implements Convertable {
  public static final int ROWS_VALUE = 0;
  public static final int COLUMNS_VALUE = 1;
  public static final int FREE_VALUE = 2;
  /**
   * Must stay declared above ROWS, COLUMNS and FREE, because static fields initialize in source
   * order and those lookups would otherwise run against a null table.
   */
  private static final Hashtable<String, Axis> mInstanceTable = initTable();
  public static final Axis ROWS = mInstanceTable.get("ROWS");
  public static final Axis COLUMNS = mInstanceTable.get("COLUMNS");
  public static final Axis FREE = mInstanceTable.get("FREE");

  private int mIntValue = -1;
  private String mStringValue = null;

  private Axis(String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }

  public static Hashtable<String, Axis> initTable() {
    Hashtable<String, Axis> instanceTable = new Hashtable<String, Axis>(6);

    Axis tmpValue = new Axis("ROWS", ROWS_VALUE);
    instanceTable.put("ROWS", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new Axis("COLUMNS", COLUMNS_VALUE);
    instanceTable.put("COLUMNS", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new Axis("FREE", FREE_VALUE);
    instanceTable.put("FREE", tmpValue);
    instanceTable.put("2", tmpValue);

    return instanceTable;
  }

  /**
   * Case is folded before lookup, so "columns" and "1" both yield COLUMNS, while an unknown key
   * such as "3" yields null.
   */
  public static Axis valueOf(String label) {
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

  public boolean equals(String value) {
    return (mStringValue.equalsIgnoreCase(value));
  }

  public String toString() {
    return stringValue();
  }
}
