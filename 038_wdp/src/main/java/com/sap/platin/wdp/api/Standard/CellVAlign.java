package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Implementation class for the dictionary type CellVAlign.
 * 
 */
public class CellVAlign implements Convertable
{

  /**
   * Primitive int value for the value CellVAlign.BASELINE.
   */
  public static final int BASELINE_VALUE = 0;

  /**
   * Primitive int value for the value CellVAlign.TOP.
   */
  public static final int TOP_VALUE = 1;

  /**
   * Primitive int value for the value CellVAlign.MIDDLE.
   */
  public static final int MIDDLE_VALUE = 2;

  /**
   * Primitive int value for the value CellVAlign.BOTTOM.
   */
  public static final int BOTTOM_VALUE = 3;

  /**
   * Map to hold static instances.
   */
  private static final Hashtable<String, CellVAlign> mInstanceTable = initTable();

  /**
   * Definition of the value BASELINE.
   */
  public static final CellVAlign BASELINE = mInstanceTable.get("BASELINE");

  /**
   * Definition of the value TOP.
   */
  public static final CellVAlign TOP = mInstanceTable.get("TOP");

  /**
   * Definition of the value MIDDLE.
   */
  public static final CellVAlign MIDDLE = mInstanceTable.get("MIDDLE");

  /**
   * Definition of the value BOTTOM.
   */
  public static final CellVAlign BOTTOM = mInstanceTable.get("BOTTOM");
  /**
   * int representation of the value.
   */
  private int mIntValue = -1;
  /**
   * String representation of the value.
   */
  private String mStringValue = null;

  /**
   * Constructor to instantiate a value.
   *
   * @param label
   *          The label for the value.
   * @param value
   *          The integer representation of the value.
   */

  private CellVAlign(String label, int value)
  {

    // Built only in initTable, so each alignment is one shared instance.
    this.mIntValue = value;
    this.mStringValue = label;
  }

  /**
   * Initialise the map with data.
   *
   * @return The initialised map.
   */
  public static Hashtable<String, CellVAlign> initTable()
  {
    // Four values under two keys each give eight entries, for example "MIDDLE" and "2" both give
    // MIDDLE.
    Hashtable<String, CellVAlign> instanceTable = new Hashtable<String, CellVAlign>(8);
    CellVAlign tmpValue;
    tmpValue = new CellVAlign("BASELINE", 0);
    instanceTable.put("BASELINE", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new CellVAlign("TOP", 1);
    instanceTable.put("TOP", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new CellVAlign("MIDDLE", 2);
    instanceTable.put("MIDDLE", tmpValue);
    instanceTable.put("2", tmpValue);

    tmpValue = new CellVAlign("BOTTOM", 3);
    instanceTable.put("BOTTOM", tmpValue);
    instanceTable.put("3", tmpValue);

    return instanceTable;
  }

  /**
   * Get the enum value for the given label.
   *
   * @param label
   *          The label to resolve.
   * @return The resolved value.
   */
  public static CellVAlign valueOf(String label)
  {
    // Null gives null; an unknown label also yields null.
    if (label == null)
    {
      return null;
    }
    else
    {
      // Upper-casing lets "top" resolve to TOP.
      label = label.toUpperCase();
      return mInstanceTable.get(label);
    }
  }

  /**
   * Method which returns the primitive <code>int</code> value of this enum.
   *
   * @return The primitive <code>int</code> value of this enum.
   */
  public int intValue()
  {
    return this.mIntValue;
  }

  /**
   * Method which returns the primitive <code>String</code> value of this enum.
   *
   * @return The primitive <code>String</code> value of this enum.
   */
  public String stringValue()
  {
    return this.mStringValue;
  }

  /**
   * Compares the current instance with a primitive <code>int</code> value.
   *
   * @param value A primitive <code>int</code> to compare against.
   * @return <code>true</code>, if they have equal values.
   */
  public boolean equals(int value)
  {
    return this.mIntValue == value;
  }

  /**
   * Compares the current instance with a primitive <code>String</code> value.
   *
   * @param value A primitive <code>String</code> to compare against.
   * @return <code>true</code>, if they have equal values (compared case insensitive).
   */
  public boolean equals(String value)
  {
    // Returns false for a null argument.
    return (this.mStringValue.equalsIgnoreCase(value));
  }


  /**
   * Returns the String representation of this Object.
   *
   * @return The String representation of this Object.
   */
  public String toString()
  {
    return stringValue();
  }
}
