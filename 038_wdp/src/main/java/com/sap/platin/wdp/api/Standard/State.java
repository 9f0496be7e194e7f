package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * enumeration class State.
 */
public class State implements Convertable {

  public static final int NORMAL_VALUE = 0;
  public static final int REQUIRED_VALUE = 1;

  /**
   * Has to come before NORMAL and REQUIRED, which read from it during static initialization.
   */
  private static final Hashtable<String, State> mInstanceTable = initTable();

  public static final State NORMAL = mInstanceTable.get("NORMAL");
  public static final State REQUIRED = mInstanceTable.get("REQUIRED");

  private int mIntValue = -1;
  private String mStringValue = null;


  /**
   * standard constructor.
   */
  private State(final String label, final int value) {
    mIntValue = value;
    mStringValue = label;
  }


  /**
   * initialization of instance table.
   */
  public static Hashtable<String, State> initTable() {
    // Two values, each under its label and its int as text, make 4 entries.
    Hashtable<String, State> instanceTable = new Hashtable<String, State>(4);
    State tmpValue = null;

    tmpValue = new State("NORMAL", NORMAL_VALUE);
    instanceTable.put("NORMAL", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new State("REQUIRED", REQUIRED_VALUE);
    instanceTable.put("REQUIRED", tmpValue);
    instanceTable.put("1", tmpValue);

    return instanceTable;
  }


  /**
   * get instance of State.
   */
  public static State valueOf(String label) {
    // "required", "REQUIRED" and "1" all yield REQUIRED; unknown or null input yields null.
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
   * Indicates whether some other int is "equal to" this State.
   */
  public boolean equals(int value) {
    return (mIntValue == value);
  }


  /**
   * Indicates whether some other String is "equal to" this State.
   * The comparison of the strings is done case insensitive.
   */
  public boolean equals(final String value) {
    // Case-insensitive comparison; a null argument gives false.
    return mStringValue.equalsIgnoreCase(value);
  }


  /**
   * convert this enumeration value to a string.
   * return the string value of this enumeration type,
   *        e.g. "NORMAL".
   */
  @Override
public String toString() {
    return stringValue();
  }

} //class
