package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * enumeration class TabAlignment.
 */
public class TabAlignment implements Convertable {

  public static final int FAST_VALUE = 0;
  public static final int EXACT_VALUE = 1;

  /**
   * Initialized first so that FAST and EXACT can be read from it; reordering the fields would
   * break that.
   */
  private static final Hashtable<String, TabAlignment> mInstanceTable = initTable();

  public static final TabAlignment FAST = mInstanceTable.get("FAST");
  public static final TabAlignment EXACT = mInstanceTable.get("EXACT");

  private int mIntValue = -1;
  private String mStringValue = null;


  /**
   * standard constructor.
   */
  private TabAlignment(final String label, final int value) {
    mIntValue = value;
    mStringValue = label;
  }


  /**
   * initialization of instance table.
   */
  public static Hashtable<String, TabAlignment> initTable() {
    // FAST and EXACT, each under label and int-as-text key, give 4 entries.
    Hashtable<String, TabAlignment> instanceTable = new Hashtable<String, TabAlignment>(4);
    TabAlignment tmpValue = null;

    tmpValue = new TabAlignment("FAST", FAST_VALUE);
    instanceTable.put("FAST", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new TabAlignment("EXACT", EXACT_VALUE);
    instanceTable.put("EXACT", tmpValue);
    instanceTable.put("1", tmpValue);

    return instanceTable;
  }


  /**
   * get instance of TabAlignment.
   */
  public static TabAlignment valueOf(String label) {
    // Accepts labels in any case or the int as text, so "exact" and "1" both give EXACT; anything
    // else, or null, gives null.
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
   * Indicates whether some other int is "equal to" this TabAlignment.
   */
  public boolean equals(int value) {
    return (mIntValue == value);
  }


  /**
   * Indicates whether some other String is "equal to" this TabAlignment.
   * The comparison of the strings is done case insensitive.
   */
  public boolean equals(final String value) {
    // Case-insensitive; false for null. This does not override Object.equals.
    return mStringValue.equalsIgnoreCase(value);
  }


  /**
   * convert this enumeration value to a string.
   * return the string value of this enumeration type,
   *        e.g. "FAST".
   */
  @Override
public String toString() {
    return stringValue();
  }

} //class
