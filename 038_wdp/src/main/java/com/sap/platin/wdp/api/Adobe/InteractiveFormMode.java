/*
 * Defines the three fixed form modes, each pairing a label with an int value from 0 to 2, and
 * resolves them from text through a table filled once at class load; the public constants are read
 * back out of that table.
 */
package com.sap.platin.wdp.api.Adobe;

import com.sap.platin.base.util.Convertable;

public class InteractiveFormMode implements Convertable {
  public static final int GENERATEPDF_VALUE = 0;
  public static final int UPDATEDATAINPDF_VALUE = 1;
  public static final int USEPDF_VALUE = 2;

  /**
   * Must stay above the constants below, which read from it during static initialisation.
   */
  private static final java.util.Hashtable<String,InteractiveFormMode> mInstanceTable = initTable();
  public static final InteractiveFormMode GENERATEPDF = InteractiveFormMode.mInstanceTable.get("GENERATEPDF");
  public static final InteractiveFormMode UPDATEDATAINPDF = InteractiveFormMode.mInstanceTable.get("UPDATEDATAINPDF");
  public static final InteractiveFormMode USEPDF = InteractiveFormMode.mInstanceTable.get("USEPDF");
  
  private int mIntValue = -1;
  private String mStringValue = null;

  private InteractiveFormMode(String label, int value) {
    this.mIntValue = value;
    this.mStringValue = label;
  }

  public static java.util.Hashtable<String,InteractiveFormMode> initTable() {
    java.util.Hashtable<String,InteractiveFormMode> instanceTable = new java.util.Hashtable<String,InteractiveFormMode>(6);
    InteractiveFormMode tmpValue;

    tmpValue = new InteractiveFormMode("GENERATEPDF", GENERATEPDF_VALUE);
    instanceTable.put("GENERATEPDF", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new InteractiveFormMode("UPDATEDATAINPDF", UPDATEDATAINPDF_VALUE);
    instanceTable.put("UPDATEDATAINPDF", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new InteractiveFormMode("USEPDF", USEPDF_VALUE);
    instanceTable.put("USEPDF", tmpValue);
    instanceTable.put("2", tmpValue);
    return instanceTable;
  }

  public static InteractiveFormMode valueOf(String label) {
    if (label == null)
      return null;
    label = label.toUpperCase();
    // The input is upper-cased before lookup, so "usePdf" becomes "USEPDF" and yields USEPDF, "2"
    // is unchanged and also yields USEPDF, and "3" finds no entry and yields null.
    return InteractiveFormMode.mInstanceTable.get(label);
  }

  public int intValue() {
    return mIntValue;
  }

  public String stringValue() {
    return mStringValue;
  }

  /**
   * Compares only the int value, so UPDATEDATAINPDF.equals(1) is true; these overloads do not
   * replace Object.equals.
   */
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
