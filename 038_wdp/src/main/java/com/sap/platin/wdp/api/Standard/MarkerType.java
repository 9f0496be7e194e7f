package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Implementation class for the dictionary type MarkerType.
 */
public class MarkerType implements Convertable
{
  /**
   * Map to hold static instances.
   */
  private static final Hashtable<String, MarkerType> mInstanceTable = initTable();

  /**
   * Definition of the value NEUTRAL.
   */
  public static final MarkerType NEUTRAL = mInstanceTable.get("NEUTRAL");

  /**
   * Definition of the value CRITICAL.
   */
  public static final MarkerType CRITICAL = mInstanceTable.get("CRITICAL");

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
  private MarkerType(String label, int value)
  {
    // The constructor is private and called only from initTable, so exactly two instances ever
    // exist.
    this.mIntValue = value;
    this.mStringValue = label;
  }

  /**
   * Initialise the map with data: each value under its label and under its int as text.
   *
   * @return The initialised map.
   */
  private static Hashtable<String, MarkerType> initTable()
  {
    // Each value goes in under two keys, its label and its int as text, so the table holds four
    // entries.
    Hashtable<String, MarkerType> instanceTable = new Hashtable<String, MarkerType>(4);
    MarkerType tmpValue;

    tmpValue = new MarkerType("NEUTRAL", 0);
    instanceTable.put("NEUTRAL", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new MarkerType("CRITICAL", 1);
    instanceTable.put("CRITICAL", tmpValue);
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
  public static MarkerType valueOf(String label)
  {
    if (label == null)
    {
      return null;
    }
    // Upper-casing lets "neutral" find NEUTRAL. Digit keys such as "1" pass through unchanged.
    return mInstanceTable.get(label.toUpperCase());
  }

  /**
   * Compares the current instance with a primitive <code>int</code> value.
   *
   * @param value A primitive <code>int</code> to compare against.
   * @return <code>true</code>, if they have equal values.
   */
  public boolean equals(int value)
  {
    // This overloads equals(Object) rather than overriding it. Object comparison stays by
    // identity, which works because only the two table instances exist.
    return this.mIntValue == value;
  }


  /**
   * Returns the String representation of this Object.
   *
   * @return The String representation of this Object.
   */
  public String toString()
  {
    // Returns the label, for example "CRITICAL", which valueOf maps back to the same instance.
    return this.mStringValue;
  }
}

