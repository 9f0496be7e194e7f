package com.sap.platin.wdp.datatypes;

/**
 * Representation of a time value held as a String.
 * 
 */
public class CCTTime {
  /**
   * Internal String value (representation of the data type).
   */
  private String mValue = null;

  /**
   * Constructs a <code>CCTTime</code> Object.
   * 
   * @param value   The time parameter.
   */
  private CCTTime(String value)
  {
    // The value is stored as passed, without checking its format; null is accepted.
    mValue = value;
  }

  /**
   * Returns a <code>CCTTime</code> Object of the given String.
   * 
   * @param value   The time value.
   * @return  The created <code>CCTTime</code> Object.
   */
  public static CCTTime valueOf(String value)
  {
    // Creates a new wrapper on each call; the time text is not parsed.
    return new CCTTime(value);
  }

  /**
   * Returns the String value of this <code>CCTTime</code> Object.
   * 
   * @return  The String representation of the <code>CCTTime</code> Object.
   */
  public String toString()
  {
    return mValue;
  }
}
