package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * enumeration class SplitterBorder.
 */
public class SplitterBorder implements Convertable {

  public static final int NONE_VALUE = 0;
  public static final int CLOSURE_VALUE = 1;
  public static final int AREADIVIDER_VALUE = 2;

  /**
   * Must be declared before the constants below, because static fields initialize in order; moved
   * after them, the lookups would hit a null table.
   */
  private static final Hashtable<String, SplitterBorder> mInstanceTable = initTable();

  public static final SplitterBorder NONE = mInstanceTable.get("NONE");
  public static final SplitterBorder CLOSURE = mInstanceTable.get("CLOSURE");
  public static final SplitterBorder AREADIVIDER = mInstanceTable.get("AREADIVIDER");

  private int mIntValue = -1;
  private String mStringValue = null;


  /**
   * standard constructor.
   */
  private SplitterBorder(final String label, final int value) {
    mIntValue = value;
    mStringValue = label;
  }


  /**
   * initialization of instance table.
   */
  public static Hashtable<String, SplitterBorder> initTable() {
    // Each of the 3 values is stored under two keys, its label and its int value as text, giving 6
    // entries.
    Hashtable<String, SplitterBorder> instanceTable = new Hashtable<String, SplitterBorder>(6);
    SplitterBorder tmpValue = null;

    tmpValue = new SplitterBorder("NONE", NONE_VALUE);
    instanceTable.put("NONE", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new SplitterBorder("CLOSURE", CLOSURE_VALUE);
    instanceTable.put("CLOSURE", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new SplitterBorder("AREADIVIDER", AREADIVIDER_VALUE);
    instanceTable.put("AREADIVIDER", tmpValue);
    instanceTable.put("2", tmpValue);

    return instanceTable;
  }


  /**
   * get instance of SplitterBorder.
   */
  public static SplitterBorder valueOf(String label) {
    // Lookup is case-insensitive, so "closure", "CLOSURE" and "1" all give CLOSURE; unknown labels
    // and null give null.
    if (label == null) {
      return null;
    }
    label = label.toUpperCase();
    return mInstanceTable.get(label);
  }


  /**
   * get int value.
   */
  public int intValue() {
    return mIntValue;
  }


  /**
   * get string value.
   */
  public String stringValue() {
    return mStringValue;
  }



  /**
   * Indicates whether some other int is "equal to" this SplitterBorder.
   */
  public boolean equals(int value) {
    return (mIntValue == value);
  }


  /**
   * Indicates whether some other String is "equal to" this SplitterBorder.
   * The comparison of the strings is done case insensitive.
   */
  public boolean equals(final String value) {
    // A null argument yields false. These equals overloads do not override Object.equals.
    return mStringValue.equalsIgnoreCase(value);
  }


  /**
   * convert this enumeration value to a string.
   * return the string value of this enumeration type,
   *        e.g. "NONE".
   */
  @Override
public String toString() {
    return stringValue();
  }

} //class
