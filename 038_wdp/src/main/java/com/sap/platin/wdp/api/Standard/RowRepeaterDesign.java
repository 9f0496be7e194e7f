package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/** 
 * RowRepeaterDesign is the class implementation for an enumeration.
 * 
 */
public class RowRepeaterDesign implements Convertable {
  
  /** 
   * Integer value for ALTERNATING.
   */
  public static final int ALTERNATING_VALUE = 0;
  /** 
   * Integer value for TRANSPARENT.
   */
  public static final int TRANSPARENT_VALUE = 1;

  /**
   * Internal table which holds all instances.
   */
  private static final Hashtable<String, RowRepeaterDesign> mInstanceTable = initTable();
  
  //---------------------------------------------------------------------------
  /**
   * ALTERNATING.
   */
  public static final RowRepeaterDesign ALTERNATING = mInstanceTable.get("ALTERNATING");
  /**
   * TRANSPARENT.
   */
  public static final RowRepeaterDesign TRANSPARENT = mInstanceTable.get("TRANSPARENT");
  //---------------------------------------------------------------------------

  private int mIntValue = -1;
  private String mStringValue = null;

  /**
   * Internal constructor to fill the enumeration.
   *
   * @param label the string identifier.
   * @param pValue the integer handle.
   */
  private RowRepeaterDesign (String label, int pValue) {
    mIntValue = pValue;
    mStringValue = label;
  }

  /**
   * initialize static instance table.
   * @return Hashtable containing the instances. 
   */
  public static Hashtable<String,RowRepeaterDesign> initTable() {
    // Each constant is stored twice, under its name and under its integer as a string, so
    // "TRANSPARENT" and "1" give the same instance.
    Hashtable<String,RowRepeaterDesign> instanceTable = new Hashtable<String, RowRepeaterDesign>(4);
    RowRepeaterDesign tmpValue = new RowRepeaterDesign("ALTERNATING", ALTERNATING_VALUE);
    instanceTable.put("ALTERNATING", tmpValue);
    instanceTable.put("0", tmpValue);
    tmpValue = new RowRepeaterDesign("TRANSPARENT", TRANSPARENT_VALUE);
    instanceTable.put("TRANSPARENT", tmpValue);
    instanceTable.put("1", tmpValue);
    return instanceTable; 
  }

  /**
   * convert string to enum. 
   * 
   * @param label String to convert
   * @return RowRepeaterDesign enum
   */
  public static RowRepeaterDesign valueOf(String label) {
    if (label == null) {
      return null;
    }
    // The lookup is case-insensitive only because every key is upper case; "transparent" finds
    // TRANSPARENT.
    label = label.toUpperCase();
    // An unknown label returns null rather than throwing.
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
    // Compares the integer handle, so equals(1) is true for TRANSPARENT.
    return mIntValue == label; 
  }

  /**
   * Test if enumerations string value equals a given string.
   * 
   * @param label String to test
   * @return true if equal, false otherwise
   */
  public boolean equals(String label) {
    // Compares ignoring case; a null argument returns false.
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
