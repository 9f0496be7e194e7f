package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Implementation class for the dictionary type DateMarkingCategory.
 */
public class DateMarkingCategory implements Convertable
{
  /**
   * Map to hold static instances.
   */
  private static final Hashtable<String, DateMarkingCategory> mInstanceTable = initTable();

  /**
   * Definition of the value ONE.
   */
  public static final DateMarkingCategory ONE = mInstanceTable.get("ONE");

  /**
   * Definition of the value TWO.
   */
  public static final DateMarkingCategory TWO = mInstanceTable.get("TWO");

  /**
   * Definition of the value THREE.
   */
  public static final DateMarkingCategory THREE = mInstanceTable.get("THREE");

  /**
   * Definition of the value FOUR.
   */
  public static final DateMarkingCategory FOUR = mInstanceTable.get("FOUR");

  /**
   * String representation of the value.
   */
  private String mStringValue = null;

  /**
   * Constructor to instantiate a value.
   *
   * @param label
   *          The label for the value.
   */
  private DateMarkingCategory(String label)
  {
    this.mStringValue = label;
  }

  /**
   * Initialise the map with data: each value under its label and under its int as text.
   *
   * @return The initialised map.
   */
  private static Hashtable<String, DateMarkingCategory> initTable()
  {
    // The table must be built before the ONE to FOUR initialisers read it. A capacity of 8 fits
    // four values under two keys each.
    Hashtable<String, DateMarkingCategory> instanceTable = new Hashtable<String, DateMarkingCategory>(8);
    DateMarkingCategory tmpValue;

    // Numeric keys are zero-based, so "0" maps to ONE and "3" to FOUR. No int is stored, so the
    // number exists only as a lookup key.
    tmpValue = new DateMarkingCategory("ONE");
    instanceTable.put("ONE", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new DateMarkingCategory("TWO");
    instanceTable.put("TWO", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new DateMarkingCategory("THREE");
    instanceTable.put("THREE", tmpValue);
    instanceTable.put("2", tmpValue);

    tmpValue = new DateMarkingCategory("FOUR");
    instanceTable.put("FOUR", tmpValue);
    instanceTable.put("3", tmpValue);

    return instanceTable;
  }

  /**
   * Get the enum value for the given label (case insensitive) or int as text.
   *
   * @param label
   *          The label to resolve.
   * @return The resolved value, or null for a null or unknown label.
   */
  public static DateMarkingCategory valueOf(String label)
  {
    if (label == null)
    {
      return null;
    }
    // "four" and "3" both resolve to FOUR. "4", any other unknown label, and null all give null.
    return mInstanceTable.get(label.toUpperCase());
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

