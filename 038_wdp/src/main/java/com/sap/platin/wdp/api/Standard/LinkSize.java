package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Implementation class for the dictionary type LinkSize.
 */
public class LinkSize implements Convertable
{
  /**
   * Map to hold static instances.
   */
  private static final Hashtable<String, LinkSize> mInstanceTable = initTable();

  /**
   * Definition of the value STANDARD.
   */
  public static final LinkSize STANDARD = mInstanceTable.get("STANDARD");

  /**
   * Definition of the value LARGE.
   */
  public static final LinkSize LARGE = mInstanceTable.get("LARGE");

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
  private LinkSize(String label)
  {
    // The only instances are the two created in initTable, because the constructor is private.
    this.mStringValue = label;
  }

  /**
   * Initialise the map with data: each value under its label and under its int as text.
   *
   * @return The initialised map.
   */
  private static Hashtable<String, LinkSize> initTable()
  {
    // The capacity is 4 because there are 2 values with 2 keys each. The table field is declared
    // before the constants that read it during class initialisation.
    Hashtable<String, LinkSize> instanceTable = new Hashtable<String, LinkSize>(4);
    LinkSize tmpValue;

    tmpValue = new LinkSize("STANDARD");
    instanceTable.put("STANDARD", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new LinkSize("LARGE");
    instanceTable.put("LARGE", tmpValue);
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
  public static LinkSize valueOf(String label)
  {
    if (label == null)
    {
      return null;
    }
    // Lookup ignores case, so "large", "LARGE" and "1" all return LARGE. Unknown or null labels
    // give null.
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

