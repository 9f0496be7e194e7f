package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/** 
 * ScrollingMode is the class implementation for an enumeration. 
 */
public class ScrollingMode implements Convertable {
  
  /** 
   * Integer value for AUTO.
   */
  public static final int AUTO_VALUE = 0;
  /** 
   * Integer value for BOTH.
   */
  public static final int BOTH_VALUE = 1;
  /** 
   * Integer value for NONE.
   */
  public static final int NONE_VALUE = 2;

  /**
   * Internal table which holds all instances.
   */
  private static final Hashtable<String, ScrollingMode> mInstanceTable = initTable();
  
  //---------------------------------------------------------------------------
  /**
   * AUTO - Universal scrollbar of the browser will be used ('Auto' behaviour of CSS).
   */
  public static final ScrollingMode AUTO = mInstanceTable.get("AUTO");
  /**
   * BOTH - Horizontal and vertical scrollbars appear.
   */
  public static final ScrollingMode BOTH = mInstanceTable.get("BOTH");
  /**
   * NONE - No scrollbars appear. The contents of this panel will be shifted out of the panel 
   * and clipped.
   */
  public static final ScrollingMode NONE = mInstanceTable.get("NONE");
  //---------------------------------------------------------------------------

  private int mIntValue = -1;
  private String mStringValue = null;

  /**
   * Internal constructor to fill the enumeration.
   *
   * @param label the string identifier.
   * @param pValue the integer handle.
   */
  private ScrollingMode (String label, int pValue) {
    mIntValue = pValue;
    mStringValue = label;
  }

  /**
   * initialize static instance table.
   * @return Hashtable containing the instances. 
   */
  public static Hashtable<String,ScrollingMode> initTable() {
    // Three constants with two keys each gives six entries.
    Hashtable<String,ScrollingMode> instanceTable = new Hashtable<String, ScrollingMode>(6);
    ScrollingMode tmpValue = new ScrollingMode("AUTO", AUTO_VALUE);
    instanceTable.put("AUTO", tmpValue);
    instanceTable.put("0", tmpValue);
    tmpValue = new ScrollingMode("BOTH", BOTH_VALUE);
    instanceTable.put("BOTH", tmpValue);
    instanceTable.put("1", tmpValue);
    tmpValue = new ScrollingMode("NONE", NONE_VALUE);
    instanceTable.put("NONE", tmpValue);
    // "2" maps to NONE, matching NONE_VALUE, which is the default used by ScrollContainerBase.
    instanceTable.put("2", tmpValue);
    return instanceTable; 
  }

  /**
   * convert string to enum. 
   * 
   * @param label String to convert
   * @return ScrollingMode enum
   */
  public static ScrollingMode valueOf(String label) {
    if (label == null) {
      return null;
    }
    // Upper-cases first so that "auto" or "Auto" resolves to AUTO.
    label = label.toUpperCase();
    // Returns null for unknown labels; callers must check for it.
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
    return mIntValue == label; 
  }

  /**
   * Test if enumerations string value equals a given string.
   * 
   * @param label String to test
   * @return true if equal, false otherwise
   */
  public boolean equals(String label) {
    // Case-insensitive name comparison; null gives false.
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
