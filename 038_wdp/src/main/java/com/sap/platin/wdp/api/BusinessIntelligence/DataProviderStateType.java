/*
 * Defines four data provider state kinds as shared instances that pair a label with an integer
 * code, resolvable by either form. DEFAULT carries 99 while the others run from 0 to 2, and
 * BIApplicationFrameBase falls back to DEFAULT when its attribute is unset.
 */
package com.sap.platin.wdp.api.BusinessIntelligence;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class DataProviderStateType implements Convertable {
  public static final int DEFAULT_VALUE = 99;
  public static final int QUERY_VALUE = 0;
  public static final int INFOPROVIDER_VALUE = 1;
  public static final int VIEW_VALUE = 2;
  /**
   * Built before the constants below read it; moving those declarations above this line would make
   * class initialization fail on a null table.
   */
  private static final Hashtable<String, DataProviderStateType> mInstanceTable = initTable();
  public static final DataProviderStateType DEFAULT = mInstanceTable.get(
      "DEFAULT");
  public static final DataProviderStateType QUERY = mInstanceTable.get(
      "QUERY");
  public static final DataProviderStateType INFOPROVIDER = mInstanceTable.get(
      "INFOPROVIDER");
  public static final DataProviderStateType VIEW = mInstanceTable.get(
      "VIEW");

  private int mIntValue = -1;
  private String mStringValue = null;

  private DataProviderStateType(String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }

  public static Hashtable<String, DataProviderStateType> initTable() {
    // Eight slots hold the four labels plus the four code strings.
    Hashtable<String, DataProviderStateType> instanceTable = new Hashtable<String, DataProviderStateType>(8);

    DataProviderStateType tmpValue = new DataProviderStateType("DEFAULT",
        DEFAULT_VALUE);
    instanceTable.put("DEFAULT", tmpValue);
    instanceTable.put("99", tmpValue);

    tmpValue = new DataProviderStateType("QUERY", QUERY_VALUE);
    instanceTable.put("QUERY", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new DataProviderStateType("INFOPROVIDER", INFOPROVIDER_VALUE);
    instanceTable.put("INFOPROVIDER", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new DataProviderStateType("VIEW", VIEW_VALUE);
    instanceTable.put("VIEW", tmpValue);
    instanceTable.put("2", tmpValue);

    return instanceTable;
  }

  /**
   * For example, "view" upper-cases to VIEW and "99" maps to DEFAULT, while a key outside the
   * table, such as "3", returns null.
   */
  public static DataProviderStateType valueOf(String label) {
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

  /**
   * Compares only the integer code, so equals(2) is true for VIEW.
   */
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
