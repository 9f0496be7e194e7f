/*
 * Defines the two fixed display types, each carrying a label and an int value, and looks them up
 * from text through a shared table built once when the class loads.
 */
package com.sap.platin.wdp.api.Adobe;

import com.sap.platin.base.util.Convertable;

public class InteractiveFormDisplayType implements Convertable {
  public static final int ACTIVEX_VALUE = 0;
  public static final int NATIVE_VALUE = 1;

  /**
   * The table must be initialised before ACTIVEX and NATIVE, since static fields are set in
   * textual order; placed after them, the get calls would hit a null table during class
   * initialisation.
   */
  private static final java.util.Hashtable<String,InteractiveFormDisplayType> mInstanceTable = initTable();
  public static final InteractiveFormDisplayType ACTIVEX = InteractiveFormDisplayType.mInstanceTable.get("ACTIVEX");
  public static final InteractiveFormDisplayType NATIVE = InteractiveFormDisplayType.mInstanceTable.get("NATIVE");
  
  private int mIntValue = -1;
  private String mStringValue = null;

  private InteractiveFormDisplayType(String label, int value) {
    this.mIntValue = value;
    this.mStringValue = label;
  }

  public static java.util.Hashtable<String,InteractiveFormDisplayType> initTable() {
    java.util.Hashtable<String,InteractiveFormDisplayType> instanceTable = new java.util.Hashtable<String,InteractiveFormDisplayType>(4);
    InteractiveFormDisplayType tmpValue;

    tmpValue = new InteractiveFormDisplayType("ACTIVEX", ACTIVEX_VALUE);
    instanceTable.put("ACTIVEX", tmpValue);
    // Each type is stored under its label and under its value as digits, so valueOf("native") and
    // valueOf("1") both return NATIVE, while any unknown text returns null.
    instanceTable.put("0", tmpValue);

    tmpValue = new InteractiveFormDisplayType("NATIVE", NATIVE_VALUE);
    instanceTable.put("NATIVE", tmpValue);
    instanceTable.put("1", tmpValue);
    return instanceTable;
  }

  public static InteractiveFormDisplayType valueOf(String label) {
    if (label == null)
      return null;
    label = label.toUpperCase();
    return InteractiveFormDisplayType.mInstanceTable.get(label);
  }

  public int intValue() {
    return mIntValue;
  }

  public String stringValue() {
    return mStringValue;
  }

  public boolean equals(int value) {
    return (this.mIntValue == value);
  }

  public boolean equals(String value) {
    return (this.mStringValue.equalsIgnoreCase(value));
  }

  @Override
  public String toString() {
    return stringValue();
  }
}
