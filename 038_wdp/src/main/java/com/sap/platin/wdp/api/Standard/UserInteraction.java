package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Implementation class for the dictionary type UserInteraction.
 */
public class UserInteraction implements Convertable
{
  /**
   * Map to hold static instances.
   */
  private static final Hashtable<String, UserInteraction> mInstanceTable = initTable();

  /**
   * Definition of the value CHANGE.
   */
  public static final UserInteraction CHANGE = mInstanceTable.get("CHANGE");

  /**
   * Definition of the value ENTER.
   */
  public static final UserInteraction ENTER = mInstanceTable.get("ENTER");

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
  private UserInteraction(String label)
  {
    this.mStringValue = label;
  }

  /**
   * Initialise the map with data: each value under its label and under its int as text.
   *
   * @return The initialised map.
   */
  private static Hashtable<String, UserInteraction> initTable()
  {
    // Runs during static initialisation, before CHANGE and ENTER read from the table, so the table
    // field must stay declared above them. Capacity 4 holds two values under two keys each.
    Hashtable<String, UserInteraction> instanceTable = new Hashtable<String, UserInteraction>(4);
    UserInteraction tmpValue;

    tmpValue = new UserInteraction("CHANGE");
    instanceTable.put("CHANGE", tmpValue);
    // No int value is kept; the number exists only as a lookup key, so valueOf("0") gives CHANGE.
    instanceTable.put("0", tmpValue);

    tmpValue = new UserInteraction("ENTER");
    instanceTable.put("ENTER", tmpValue);
    instanceTable.put("1", tmpValue);

    return instanceTable;
  }

  /**
   * Get the enum value for the given label (case insensitive) or int as text.
   *
   * @param label
   *          The label to resolve.
   * @return The resolved value, or null for a null or unknown label.
   */
  public static UserInteraction valueOf(String label)
  {
    if (label == null)
    {
      return null;
    }
    // Case insensitive for labels; null for a null or unknown label.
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

