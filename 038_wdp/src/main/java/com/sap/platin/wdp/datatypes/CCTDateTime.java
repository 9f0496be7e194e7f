package com.sap.platin.wdp.datatypes;

/**
 * Representation of a combined date and time value held as a String.
 * 
 */
public class CCTDateTime {
  /**
   * Internal String value (representation of the data type).
   */
  private String mValue = null;

  /**
   * Constructs a <code>CCTDateTime</code> Object.
   * 
   * @param value   The datetime parameter.
   */
  private CCTDateTime(String value)
  {
    // The string is stored unchanged, with no check of its format; null is accepted.
    mValue = value;
  }

  /**
   * Returns a <code>CCTDateTime</code> Object of the given String.
   * 
   * @param value   The datetime value.
   * @return  The created <code>CCTDateTime</code> Object.
   */
  public static CCTDateTime valueOf(String value)
  {
    // Each call returns a fresh wrapper; the text is neither parsed nor validated.
    return new CCTDateTime(value);
  }

  /**
   * Returns the String value of this <code>CCTDateTime</code> Object.
   * 
   * @return  The String representation of the <code>CCTDateTime</code> Object.
   */
  public String toString()
  {
    return mValue;
  }
}
