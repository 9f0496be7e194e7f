package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/** 
 * SashPositionMode is the class implementation for an enumeration.
 * 
 */
public class SashPositionMode implements Convertable {
  
  /** 
   * Integer value for PERCENT.
   */
  public static final int PERCENT_VALUE = 0;
  /** 
   * Integer value for ABSOLUTEFROMBEGIN.
   */
  public static final int ABSOLUTEFROMBEGIN_VALUE = 1;
  /** 
   * Integer value for ABSOLUTEFROMEND.
   */
  public static final int ABSOLUTEFROMEND_VALUE = 2;

  /**
   * Internal table which holds all instances.
   */
  private static final Hashtable<String, SashPositionMode> mInstanceTable = initTable();
  
  //---------------------------------------------------------------------------
  /**
   * PERCENT.
   */
  public static final SashPositionMode PERCENT = mInstanceTable.get("PERCENT");
  /**
   * ABSOLUTEFROMBEGIN.
   */
  public static final SashPositionMode ABSOLUTEFROMBEGIN = mInstanceTable.get("ABSOLUTEFROMBEGIN");
  /**
   * ABSOLUTEFROMEND.
   */
  public static final SashPositionMode ABSOLUTEFROMEND = mInstanceTable.get("ABSOLUTEFROMEND");
  //---------------------------------------------------------------------------

  private int mIntValue = -1;
  private String mStringValue = null;

  /**
   * Internal constructor to fill the enumeration.
   *
   * @param label the string identifier.
   * @param pValue the integer handle.
   */
  private SashPositionMode (String label, int pValue) {
    mIntValue = pValue;
    mStringValue = label;
  }

  /**
   * initialize static instance table.
   * @return Hashtable containing the instances. 
   */
  public static Hashtable<String,SashPositionMode> initTable() {
    // Three constants with two keys each gives six entries.
    Hashtable<String,SashPositionMode> instanceTable = new Hashtable<String, SashPositionMode>(6);
    SashPositionMode tmpValue = new SashPositionMode("PERCENT", PERCENT_VALUE);
    instanceTable.put("PERCENT", tmpValue);
    // Numeric alias: valueOf("0") returns PERCENT, matching PERCENT_VALUE.
    instanceTable.put("0", tmpValue);
    tmpValue = new SashPositionMode("ABSOLUTEFROMBEGIN", ABSOLUTEFROMBEGIN_VALUE);
    instanceTable.put("ABSOLUTEFROMBEGIN", tmpValue);
    instanceTable.put("1", tmpValue);
    tmpValue = new SashPositionMode("ABSOLUTEFROMEND", ABSOLUTEFROMEND_VALUE);
    instanceTable.put("ABSOLUTEFROMEND", tmpValue);
    instanceTable.put("2", tmpValue);
    return instanceTable; 
  }

  /**
   * convert string to enum. 
   * 
   * @param label String to convert
   * @return SashPositionMode enum
   */
  public static SashPositionMode valueOf(String label) {
    if (label == null) {
      return null;
    }
    // Upper-casing lets "absoluteFromEnd" match the ABSOLUTEFROMEND key.
    label = label.toUpperCase();
    // Null for any label that is neither a known name nor "0" to "2".
    return mInstanceTable.get(label);
  }

  /**
   * Getter integer value. 
   *  
   * @return integer value
   */
  public int intValue() {
    return mIntValue;
  }

  /**
   * Getter string value. 
   *  
   * @return String value
   */
  public String stringValue() {
    return mStringValue;
  }

  /**
   * Test if enumerations integer value equals a given integer.
   * 
   * @param label Integer to test
   * @return true if equal, false otherwise
   */
  public boolean equals(int label) {
    // True only when the given int equals this constant's handle.
    return mIntValue == label; 
  }

  /**
   * Test if enumerations string value equals a given string.
   * 
   * @param label String to test
   * @return true if equal, false otherwise
   */
  public boolean equals(String label) {
    // Case-insensitive match against the stored name; null gives false.
    return mStringValue.equalsIgnoreCase(label); 
  }

  /**
   * Overwritten toString method to write the enums string value.
   * 
   * @return string value
   */
  public String toString() {
    return this.stringValue();
  }
}
