package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Implementation class for the dictionary type LinkType.
 */
public class LinkType implements Convertable
{
  /**
   * Map to hold static instances.
   */
  private static final Hashtable<String, LinkType> mInstanceTable = initTable();

  /**
   * Definition of the value NAVIGATION.
   */
  public static final LinkType NAVIGATION = mInstanceTable.get("NAVIGATION");

  /**
   * Definition of the value FUNCTION.
   */
  public static final LinkType FUNCTION = mInstanceTable.get("FUNCTION");

  /**
   * Definition of the value REPORTING.
   */
  public static final LinkType REPORTING = mInstanceTable.get("REPORTING");

  /**
   * Definition of the value RESULT.
   */
  public static final LinkType RESULT = mInstanceTable.get("RESULT");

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
  private LinkType(String label, int value)
  {
    // The constructor is private and called only from initTable. So the four table entries are the
    // only LinkType instances, and == compares them correctly.
    this.mIntValue = value;
    this.mStringValue = label;
  }

  /**
   * Initialise the map with data: each value under its label and under its int as text.
   *
   * @return The initialised map.
   */
  private static Hashtable<String, LinkType> initTable()
  {
    // The capacity is 8 because there are 4 values with 2 keys each. This runs before the public
    // constants read the table, which is why the table field is declared first.
    Hashtable<String, LinkType> instanceTable = new Hashtable<String, LinkType>(8);
    LinkType tmpValue;

    // Each text key must equal the int given to the constructor, so that valueOf("3") returns the
    // value whose intValue() is 3.
    tmpValue = new LinkType("NAVIGATION", 0);
    instanceTable.put("NAVIGATION", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new LinkType("FUNCTION", 1);
    instanceTable.put("FUNCTION", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new LinkType("REPORTING", 2);
    instanceTable.put("REPORTING", tmpValue);
    instanceTable.put("2", tmpValue);

    tmpValue = new LinkType("RESULT", 3);
    instanceTable.put("RESULT", tmpValue);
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
  public static LinkType valueOf(String label)
  {
    if (label == null)
    {
      return null;
    }
    // Lookup ignores case, and digit keys pass unchanged. A null or unknown label gives null
    // rather than an exception.
    return mInstanceTable.get(label.toUpperCase());
  }

  /**
   * Method which returns the primitive <code>int</code> value of this enum.
   *
   * @return The primitive <code>int</code> value of this enum.
   */
  public int intValue()
  {
    // This is never -1, because the only constructor always assigns the field.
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

