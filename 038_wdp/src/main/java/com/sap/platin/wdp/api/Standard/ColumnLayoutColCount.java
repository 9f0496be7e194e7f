package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Implementation class for the dictionary type ColumnLayoutColCount.
 */
public class ColumnLayoutColCount implements Convertable
{
  /**
   * Map to hold static instances.
   */
  private static final Hashtable<String, ColumnLayoutColCount> mInstanceTable = initTable();

  /**
   * Definition of the value ONE.
   */
  public static final ColumnLayoutColCount ONE = mInstanceTable.get("ONE");

  /**
   * Definition of the value TWO.
   */
  public static final ColumnLayoutColCount TWO = mInstanceTable.get("TWO");

  /**
   * Definition of the value THREE.
   */
  public static final ColumnLayoutColCount THREE = mInstanceTable.get("THREE");

  /**
   * Definition of the value FOUR.
   */
  public static final ColumnLayoutColCount FOUR = mInstanceTable.get("FOUR");

  /**
   * Definition of the value FIVE.
   */
  public static final ColumnLayoutColCount FIVE = mInstanceTable.get("FIVE");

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
  private ColumnLayoutColCount(String label, int value)
  {
    this.mIntValue = value;
    this.mStringValue = label;
  }

  /**
   * Initialise the map with data: each value under its label and under its int as text.
   *
   * @return The initialised map.
   */
  private static Hashtable<String, ColumnLayoutColCount> initTable()
  {
    // This table must be built before the ONE to FIVE field initialisers read it, so
    // mInstanceTable has to stay declared above them. A capacity of 10 fits five values under two
    // keys each.
    Hashtable<String, ColumnLayoutColCount> instanceTable = new Hashtable<String, ColumnLayoutColCount>(10);
    ColumnLayoutColCount tmpValue;

    // Int values are zero-based, one below the label's number: ONE is 0 and FIVE is 4.
    tmpValue = new ColumnLayoutColCount("ONE", 0);
    instanceTable.put("ONE", tmpValue);
    // The same instance is stored under both keys, so "3" and "FOUR" resolve to the identical
    // object and == comparison holds.
    instanceTable.put("0", tmpValue);

    tmpValue = new ColumnLayoutColCount("TWO", 1);
    instanceTable.put("TWO", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new ColumnLayoutColCount("THREE", 2);
    instanceTable.put("THREE", tmpValue);
    instanceTable.put("2", tmpValue);

    tmpValue = new ColumnLayoutColCount("FOUR", 3);
    instanceTable.put("FOUR", tmpValue);
    instanceTable.put("3", tmpValue);

    tmpValue = new ColumnLayoutColCount("FIVE", 4);
    instanceTable.put("FIVE", tmpValue);
    instanceTable.put("4", tmpValue);

    return instanceTable;
  }

  /**
   * Get the enum value for the given label (case insensitive) or int as text.
   *
   * @param label
   *          The label to resolve.
   * @return The resolved value, or null for a null or unknown label.
   */
  public static ColumnLayoutColCount valueOf(String label)
  {
    if (label == null)
    {
      return null;
    }
    // Upper-casing makes labels case-insensitive, so "two" gives TWO; digit keys are unaffected. A
    // null label or an unknown one such as "5" yields null.
    return mInstanceTable.get(label.toUpperCase());
  }

  /**
   * Method which returns the primitive <code>int</code> value of this enum.
   *
   * @return The primitive <code>int</code> value of this enum.
   */
  public int intValue()
  {
    // This is the zero-based value, for example 2 for THREE, not the column count itself.
    return this.mIntValue;
  }


  /**
   * Returns the String representation of this Object.
   *
   * @return The String representation of this Object.
   */
  public String toString()
  {
    return this.mStringValue;
  }
}

