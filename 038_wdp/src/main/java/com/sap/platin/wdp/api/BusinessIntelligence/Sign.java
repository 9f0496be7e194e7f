/*
 * Models the include/exclude flag as two shared instances with codes 0 and 1, built once into a
 * lookup table by the static block and exposed both as constants and through valueOf.
 */
package com.sap.platin.wdp.api.BusinessIntelligence;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class Sign implements Convertable
{
 // For switch/case statements
  public final static int INCLUDE_VALUE = 0;
  public final static int EXCLUDE_VALUE = 1;

private static final Hashtable<String,Sign> mInstanceTable;
  /**
   * Must precede the constants, since static initializers run top to bottom and INCLUDE and
   * EXCLUDE read from the table.
   */
  static
  {
    mInstanceTable = initTable();
  }

  public static final Sign INCLUDE = Sign.mInstanceTable.get("INCLUDE");
  public static final Sign EXCLUDE = Sign.mInstanceTable.get("EXCLUDE");

  private int mIntValue = -1;
  private String mStringValue = null;

  private Sign(String label, int value)
  {
    this.mIntValue = value;
    this.mStringValue = label;
  }

  public static Hashtable<String,Sign> initTable()
  {
    Hashtable<String,Sign> instanceTable = new Hashtable<String,Sign>(4);
    Sign tmpValue = null;

    tmpValue = new Sign("INCLUDE", 0);
    instanceTable.put("INCLUDE", tmpValue);
    instanceTable.put("0", tmpValue);
    tmpValue = new Sign("EXCLUDE", 1);
    instanceTable.put("EXCLUDE", tmpValue);
    instanceTable.put("1", tmpValue);
    return instanceTable;
  }

  /**
   * Accepts the label in any case or the code as text: "exclude" and "1" both return EXCLUDE,
   * while null and unknown input return null.
   */
  public static Sign valueOf(String label)
  {
    if (label == null)
      return null;

    label = label.toUpperCase();
    return Sign.mInstanceTable.get(label);
  }

  public int intValue()
  {
    return this.mIntValue;
  }

  public String stringValue()
  {
    return this.mStringValue;
  }

  public boolean equals(int value)
  {
    return (this.mIntValue == value);
  }

  public boolean equals(String value)
  {
    return this.mStringValue.equalsIgnoreCase(value);
  }

  @Override
  public String toString()
  {
    return stringValue();
  }
}
