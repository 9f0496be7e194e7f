package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Implementation class for the dictionary type TrayDesign.
 */
public class TrayDesign implements Convertable
{
  /**
   * Map to hold static instances.
   */
  private static final Hashtable<String, TrayDesign> mInstanceTable = initTable();

  /**
   * Definition of the value FILL.
   */
  public static final TrayDesign FILL = mInstanceTable.get("FILL");

  /**
   * Definition of the value PLAIN.
   */
  public static final TrayDesign PLAIN = mInstanceTable.get("PLAIN");

  /**
   * Definition of the value TRANSPARENT.
   */
  public static final TrayDesign TRANSPARENT = mInstanceTable.get("TRANSPARENT");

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
  private TrayDesign(String label, int value)
  {
    // mIntValue matches the text key the value is also stored under, e.g. PLAIN is 1 and "1".
    this.mIntValue = value;
    this.mStringValue = label;
  }

  /**
   * Initialise the map with data: each value under its label and under its int as text.
   *
   * @return The initialised map.
   */
  private static Hashtable<String, TrayDesign> initTable()
  {
    // Runs during static initialisation, before FILL, PLAIN and TRANSPARENT read from the table,
    // so the table field must stay declared above them or they fail with a null table. Capacity 6
    // holds three values under two keys each.
    Hashtable<String, TrayDesign> instanceTable = new Hashtable<String, TrayDesign>(6);
    TrayDesign tmpValue;

    tmpValue = new TrayDesign("FILL", 0);
    instanceTable.put("FILL", tmpValue);
    // The int key lets valueOf("0") return FILL just like valueOf("FILL").
    instanceTable.put("0", tmpValue);

    tmpValue = new TrayDesign("PLAIN", 1);
    instanceTable.put("PLAIN", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new TrayDesign("TRANSPARENT", 2);
    instanceTable.put("TRANSPARENT", tmpValue);
    instanceTable.put("2", tmpValue);

    return instanceTable;
  }

  /**
   * Get the enum value for the given label (case insensitive) or int as text.
   *
   * @param label
   *          The label to resolve.
   * @return The resolved value, or null for a null or unknown label.
   */
  public static TrayDesign valueOf(String label)
  {
    if (label == null)
    {
      return null;
    }
    // Upper-casing makes "plain" and "Plain" resolve to PLAIN; digit keys are unaffected. Unknown
    // labels give null.
    return mInstanceTable.get(label.toUpperCase());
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
   * Returns the String representation of this Object.
   *
   * @return The String representation of this Object.
   */
  public String toString()
  {
    return this.mStringValue;
  }
}

