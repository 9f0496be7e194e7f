package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/** 
 * SectionHeaderDesign is the class implementation for an enumeration. 
 */
public class SectionHeaderDesign implements Convertable {
  
  /** 
   * Integer value for STANDARD.
   */
  public static final int STANDARD_VALUE = 0;
  /** 
   * Integer value for UNDERLINE.
   */
  public static final int UNDERLINE_VALUE = 1;

  /**
   * Internal table which holds all instances.
   */
  private static final Hashtable<String, SectionHeaderDesign> mInstanceTable = initTable();
  
  //---------------------------------------------------------------------------
  /**
   * STANDARD.
   */
  public static final SectionHeaderDesign STANDARD = mInstanceTable.get("STANDARD");
  /**
   * UNDERLINE - Styled header with an underline.
   */
  public static final SectionHeaderDesign UNDERLINE = mInstanceTable.get("UNDERLINE");
  //---------------------------------------------------------------------------

  private int mIntValue = -1;
  private String mStringValue = null;

  /**
   * Internal constructor to fill the enumeration.
   *
   * @param label the string identifier.
   * @param pValue the integer handle.
   */
  private SectionHeaderDesign (String label, int pValue) {
    mIntValue = pValue;
    mStringValue = label;
  }

  /**
   * initialize static instance table.
   * @return Hashtable containing the instances. 
   */
  public static Hashtable<String,SectionHeaderDesign> initTable() {
    // Two constants with two keys each gives four entries.
    Hashtable<String,SectionHeaderDesign> instanceTable = new Hashtable<String, SectionHeaderDesign>(4);
    SectionHeaderDesign tmpValue = new SectionHeaderDesign("STANDARD", STANDARD_VALUE);
    instanceTable.put("STANDARD", tmpValue);
    instanceTable.put("0", tmpValue);
    tmpValue = new SectionHeaderDesign("UNDERLINE", UNDERLINE_VALUE);
    instanceTable.put("UNDERLINE", tmpValue);
    // "1" is the numeric alias for UNDERLINE.
    instanceTable.put("1", tmpValue);
    return instanceTable; 
  }

  /**
   * convert string to enum. 
   * 
   * @param label String to convert
   * @return SectionHeaderDesign enum
   */
  public static SectionHeaderDesign valueOf(String label) {
    if (label == null) {
      return null;
    }
    // Upper-casing makes "underline" resolve to UNDERLINE.
    label = label.toUpperCase();
    // Null for unknown labels.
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
