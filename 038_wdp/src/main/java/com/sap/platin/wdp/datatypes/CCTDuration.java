package com.sap.platin.wdp.datatypes;

import com.sap.platin.base.util.Convertable;

/**
 * Representation of a duration value held as a String.
 * 
 */
public class CCTDuration implements Convertable {
  /**
   * Internal String value (representation of the data type).
   */
  private String mValue = null;

  /**
   * Constructs a <code>CCTDuration</code> Object.
   * 
   * @param value   The input parameter.
   */
  private CCTDuration(String value)
  {
    // The value is kept exactly as passed, with no parsing; null is accepted too.
    mValue = value;
  }

  /**
   * Returns a <code>CCTDuration</code> Object of the given String.
   * 
   * @param value   The value.
   * @return  The created <code>CCTDuration</code> Object.
   */
  public static CCTDuration valueOf(String value)
  {
    // Always creates a new instance; the duration text is not interpreted here.
    return new CCTDuration(value);
  }

  /**
   * Returns the String value of this <code>CCTDuration</code> Object.
   * 
   * @return  The String representation of the <code>CCTDuration</code> Object.
   */
  public String toString()
  {
    return mValue;
  }
}
