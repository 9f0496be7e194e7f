package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Implementation class for the dictionary type FreeContextualAreaDesign.
 */
public class FreeContextualAreaDesign implements Convertable
{
  /**
   * Map to hold static instances.
   */
  private static final Hashtable<String, FreeContextualAreaDesign> mInstanceTable = initTable();

  /**
   * Definition of the value PLAIN.
   */
  public static final FreeContextualAreaDesign PLAIN = mInstanceTable.get("PLAIN");

  /**
   * Definition of the value FILL.
   */
  public static final FreeContextualAreaDesign FILL = mInstanceTable.get("FILL");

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
  private FreeContextualAreaDesign(String label, int value)
  {
    // The constructor is private, so only initTable creates instances. That gives one instance per
    // value, and instances can be compared with ==.
    this.mIntValue = value;
    this.mStringValue = label;
  }

  /**
   * Initialise the map with data: each value under its label and under its int as text.
   *
   * @return The initialised map.
   */
  private static Hashtable<String, FreeContextualAreaDesign> initTable()
  {
    // This runs during static initialization before PLAIN and FILL read from the table. Those
    // fields must stay declared after mInstanceTable, or they read from a null table.
    Hashtable<String, FreeContextualAreaDesign> instanceTable = new Hashtable<String, FreeContextualAreaDesign>(4);
    FreeContextualAreaDesign tmpValue;

    tmpValue = new FreeContextualAreaDesign("PLAIN", 0);
    instanceTable.put("PLAIN", tmpValue);
    // Each value is also keyed by its int as text, so valueOf("0") returns PLAIN.
    instanceTable.put("0", tmpValue);

    tmpValue = new FreeContextualAreaDesign("FILL", 1);
    instanceTable.put("FILL", tmpValue);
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
  public static FreeContextualAreaDesign valueOf(String label)
  {
    if (label == null)
    {
      return null;
    }
    // Uppercasing lets "plain" or "Fill" resolve, and the digit keys are unaffected.
    return mInstanceTable.get(label.toUpperCase());
  }

  /**
   * Method which returns the primitive <code>int</code> value of this enum.
   *
   * @return The primitive <code>int</code> value of this enum.
   */
  public int intValue()
  {
    // The value is 0 for PLAIN and 1 for FILL, matching the numeric keys.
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

