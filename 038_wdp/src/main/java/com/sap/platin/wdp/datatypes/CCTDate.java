package com.sap.platin.wdp.datatypes;

import com.sap.platin.base.util.Convertable;

/**
 * Representation of a date value held as a String.
 * 
 */
public class CCTDate implements Convertable {
  /**
   * Internal String value (representation of the data type).
   */
  private String mValue = null;

  /**
   * Constructs a <code>CCTDate</code> Object.
   * 
   * @param value  The date parameter.
   */
  private CCTDate(String value)
  {
    // The string is stored as given, without validation; null is accepted.
    mValue = value;
  }

  /**
   * Returns a <code>CCTDate</code> Object of the given String.
   * 
   * @param value   The date value.
   * @return  The created <code>CCTDate</code> Object.
   */
  public static CCTDate valueOf(String value)
  {
    // Each call creates a new instance; no parsing or checking of the date text happens.
    return new CCTDate(value);
  }

  /**
   * Returns the String value of this <code>CCTDate</code> Object.
   * 
   * @return  The String representation of the <code>CCTDate</code> Object.
   */
  public String toString()
  {
    return mValue;
  }
}
