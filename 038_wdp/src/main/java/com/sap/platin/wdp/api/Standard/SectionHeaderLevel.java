package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/** 
 * SectionHeaderLevel is the class implementation for an enumeration. 
 * 
 */
public class SectionHeaderLevel implements Convertable {
  
  /** 
   * Integer value for HEADER6.
   */
  public static final int HEADER6_VALUE = 0;
  /** 
   * Integer value for HEADER5.
   */
  public static final int HEADER5_VALUE = 1;
  /** 
   * Integer value for HEADER4.
   */
  public static final int HEADER4_VALUE = 2;

  /**
   * Internal table which holds all instances.
   */
  private static final Hashtable<String, SectionHeaderLevel> mInstanceTable = initTable();
  
  //---------------------------------------------------------------------------
  /**
   * HEADER6.
   */
  public static final SectionHeaderLevel HEADER6 = mInstanceTable.get("HEADER6");
  /**
   * HEADER5.
   */
  public static final SectionHeaderLevel HEADER5 = mInstanceTable.get("HEADER5");
  /**
   * HEADER4.
   */
  public static final SectionHeaderLevel HEADER4 = mInstanceTable.get("HEADER4");
  //---------------------------------------------------------------------------

  private int mIntValue = -1;
  private String mStringValue = null;

  /**
   * Internal constructor to fill the enumeration.
   *
   * @param label the string identifier.
   * @param pValue the integer handle.
   */
  private SectionHeaderLevel (String label, int pValue) {
    mIntValue = pValue;
    mStringValue = label;
  }

  /**
   * initialize static instance table.
   * @return Hashtable containing the instances. 
   */
  public static Hashtable<String,SectionHeaderLevel> initTable() {
    // Levels are numbered in reverse: HEADER6 is 0 and HEADER4 is 2, so a higher int means a
    // higher level.
    Hashtable<String,SectionHeaderLevel> instanceTable = new Hashtable<String, SectionHeaderLevel>(6);
    SectionHeaderLevel tmpValue = new SectionHeaderLevel("HEADER6", HEADER6_VALUE);
    instanceTable.put("HEADER6", tmpValue);
    instanceTable.put("0", tmpValue);
    tmpValue = new SectionHeaderLevel("HEADER5", HEADER5_VALUE);
    instanceTable.put("HEADER5", tmpValue);
    instanceTable.put("1", tmpValue);
    tmpValue = new SectionHeaderLevel("HEADER4", HEADER4_VALUE);
    instanceTable.put("HEADER4", tmpValue);
    // Only HEADER4 to HEADER6 exist, so valueOf("HEADER3") returns null.
    instanceTable.put("2", tmpValue);
    return instanceTable; 
  }

  /**
   * convert string to enum. 
   * 
   * @param label String to convert
   * @return SectionHeaderLevel enum
   */
  public static SectionHeaderLevel valueOf(String label) {
    if (label == null) {
      return null;
    }
    // Upper-casing lets "header5" match HEADER5.
    label = label.toUpperCase();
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
    // Case-insensitive; null gives false.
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
