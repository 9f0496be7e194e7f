package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Implementation class for the dictionary type IconButtonFunctionStatus.
 */
public class IconButtonFunctionStatus implements Convertable
{
  /**
   * Map to hold static instances.
   */
  private static final Hashtable<String, IconButtonFunctionStatus> mInstanceTable = initTable();

  /**
   * Definition of the value LARGE.
   */
  public static final IconButtonFunctionStatus LARGE = mInstanceTable.get("LARGE");

  /**
   * Definition of the value SMALL.
   */
  public static final IconButtonFunctionStatus SMALL = mInstanceTable.get("SMALL");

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
  private IconButtonFunctionStatus(String label)
  {
    // The constructor is private, so only initTable creates instances, one per value.
    this.mStringValue = label;
  }

  /**
   * Initialise the map with data: each value under its label and under its int as text.
   *
   * @return The initialised map.
   */
  private static Hashtable<String, IconButtonFunctionStatus> initTable()
  {
    // This runs before LARGE and SMALL read from the table, so those fields must stay declared
    // after mInstanceTable.
    Hashtable<String, IconButtonFunctionStatus> instanceTable = new Hashtable<String, IconButtonFunctionStatus>(4);
    IconButtonFunctionStatus tmpValue;

    tmpValue = new IconButtonFunctionStatus("LARGE");
    instanceTable.put("LARGE", tmpValue);
    // "0" and "1" still resolve to LARGE and SMALL, even though no int value is stored.
    instanceTable.put("0", tmpValue);

    tmpValue = new IconButtonFunctionStatus("SMALL");
    instanceTable.put("SMALL", tmpValue);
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
  public static IconButtonFunctionStatus valueOf(String label)
  {
    if (label == null)
    {
      return null;
    }
    // Uppercasing lets "large" or "Small" resolve, and the digit keys are unaffected.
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

