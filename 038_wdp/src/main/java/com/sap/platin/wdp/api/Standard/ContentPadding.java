package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Implementation class for the dictionary type ContentPadding.
 */
public class ContentPadding implements Convertable
{
  /**
   * Map to hold static instances.
   */
  private static final Hashtable<String, ContentPadding> mInstanceTable = initTable();

  /**
   * Definition of the value STANDARD.
   */
  public static final ContentPadding STANDARD = mInstanceTable.get("STANDARD");

  /**
   * Definition of the value NONE.
   */
  public static final ContentPadding NONE = mInstanceTable.get("NONE");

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
  private ContentPadding(String label)
  {
    this.mStringValue = label;
  }

  /**
   * Initialise the map with data: each value under its label and under its int as text.
   *
   * @return The initialised map.
   */
  private static Hashtable<String, ContentPadding> initTable()
  {
    // This table must exist before the STANDARD and NONE initialisers read it. A capacity of 4
    // fits two values under two keys each.
    Hashtable<String, ContentPadding> instanceTable = new Hashtable<String, ContentPadding>(4);
    ContentPadding tmpValue;

    tmpValue = new ContentPadding("STANDARD");
    instanceTable.put("STANDARD", tmpValue);
    // STANDARD also answers to "0" and NONE to "1", although this class stores no int value.
    instanceTable.put("0", tmpValue);

    tmpValue = new ContentPadding("NONE");
    instanceTable.put("NONE", tmpValue);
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
  public static ContentPadding valueOf(String label)
  {
    if (label == null)
    {
      return null;
    }
    // Lookup is case-insensitive, so "none" gives NONE. A null or unknown label returns null, and
    // callers must handle that.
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

