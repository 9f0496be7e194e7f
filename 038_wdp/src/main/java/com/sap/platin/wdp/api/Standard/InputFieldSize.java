/*
 * Keeps two input field sizes as fixed instances that can be looked up by upper-case name or by
 * number string. initTable fills the table, the constants read from it, and valueOf resolves
 * strings through it.
 */
package com.sap.platin.wdp.api.Standard;

import java.util.Hashtable;

/**
 * Simple enum-replacement
 * Specifies the size of the InputField.<br>
 */
public class InputFieldSize implements com.sap.platin.base.util.Convertable {

  public static final int STANDARD_VALUE = 0;

  public static final int SMALL_VALUE = 1;

  /**
   * This table must stay above STANDARD and SMALL, because they read it during static
   * initialization.
   */
  private static final Hashtable<String, InputFieldSize> mInstanceTable = initTable();

  public static final InputFieldSize STANDARD =
    mInstanceTable.get("STANDARD");

  public static final InputFieldSize SMALL =
    mInstanceTable.get("SMALL");

  private int mIntValue = -1;

  private String mStringValue = null;


  private InputFieldSize(String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }

  public static Hashtable<String, InputFieldSize> initTable() {
    Hashtable<String, InputFieldSize> instanceTable =
      new Hashtable<String, InputFieldSize>(4);

    InputFieldSize tmpValue = new InputFieldSize("STANDARD", 0);
    instanceTable.put("STANDARD", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new InputFieldSize("SMALL", 1);
    instanceTable.put("SMALL", tmpValue);
    instanceTable.put("1", tmpValue);

    return instanceTable;
  }

  /**
   * "small" and "1" both give SMALL, while "2" or null give null.
   */
  public static InputFieldSize valueOf(String label) {
    if (label == null)
      return null;
    else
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
   * The comparison ignores case, so SMALL.equals("Small") is true.
   */
  public boolean equals(String value) {
    return mStringValue.equalsIgnoreCase(value);
  }

  @Override
  public String toString() {
    return stringValue();
  }

}
