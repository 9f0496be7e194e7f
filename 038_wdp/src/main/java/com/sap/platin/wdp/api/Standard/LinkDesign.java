package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Implementation class for the dictionary type LinkDesign.
 */
public class LinkDesign implements Convertable
{
  /**
   * Map to hold static instances.
   */
  private static final Hashtable<String, LinkDesign> mInstanceTable = initTable();

  /**
   * Definition of the value STANDARD.
   */
  public static final LinkDesign STANDARD = mInstanceTable.get("STANDARD");

  /**
   * Definition of the value EMPHASIZED.
   */
  public static final LinkDesign EMPHASIZED = mInstanceTable.get("EMPHASIZED");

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
  private LinkDesign(String label)
  {
    // This type keeps no int value and has no intValue(). Its numeric keys exist only in the
    // lookup table.
    this.mStringValue = label;
  }

  /**
   * Initialise the map with data: each value under its label and under its int as text.
   *
   * @return The initialised map.
   */
  private static Hashtable<String, LinkDesign> initTable()
  {
    // The capacity is 4 because there are 2 values with 2 keys each. initTable must run before the
    // public constants read the table, so the table field is declared first.
    Hashtable<String, LinkDesign> instanceTable = new Hashtable<String, LinkDesign>(4);
    LinkDesign tmpValue;

    tmpValue = new LinkDesign("STANDARD");
    instanceTable.put("STANDARD", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new LinkDesign("EMPHASIZED");
    instanceTable.put("EMPHASIZED", tmpValue);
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
  public static LinkDesign valueOf(String label)
  {
    if (label == null)
    {
      return null;
    }
    // Lookup ignores case, so "emphasized", "EMPHASIZED" and "1" all return EMPHASIZED. Unknown
    // labels give null.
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

