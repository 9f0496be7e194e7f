package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Implementation class for the dictionary type GroupDesign.
 */
public class GroupDesign implements Convertable
{
  /**
   * Map to hold static instances.
   */
  private static final Hashtable<String, GroupDesign> mInstanceTable = initTable();

  /**
   * Definition of the value SAPCOLOR.
   */
  public static final GroupDesign SAPCOLOR = mInstanceTable.get("SAPCOLOR");

  /**
   * Definition of the value PRIMARYCOLOR.
   */
  public static final GroupDesign PRIMARYCOLOR = mInstanceTable.get("PRIMARYCOLOR");

  /**
   * Definition of the value SECONDARYCOLOR.
   */
  public static final GroupDesign SECONDARYCOLOR = mInstanceTable.get("SECONDARYCOLOR");

  /**
   * Definition of the value SECONDARYBOX.
   */
  public static final GroupDesign SECONDARYBOX = mInstanceTable.get("SECONDARYBOX");

  /**
   * Definition of the value SECONDARYBOXCOLOR.
   */
  public static final GroupDesign SECONDARYBOXCOLOR = mInstanceTable.get("SECONDARYBOXCOLOR");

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
  private GroupDesign(String label, int value)
  {
    // The constructor is private and called only from initTable. So every GroupDesign is one of
    // the five table entries, and == compares them correctly.
    this.mIntValue = value;
    this.mStringValue = label;
  }

  /**
   * Initialise the map with data: each value under its label and under its int as text.
   *
   * @return The initialised map.
   */
  private static Hashtable<String, GroupDesign> initTable()
  {
    // This runs during class initialisation, before the public constants read the table. That is
    // why the table field is declared above them. The capacity is 10 because there are 5 values
    // with 2 keys each.
    Hashtable<String, GroupDesign> instanceTable = new Hashtable<String, GroupDesign>(10);
    GroupDesign tmpValue;

    // The text key must match the int passed to the constructor. Then valueOf("2") returns the
    // value whose intValue() is 2.
    tmpValue = new GroupDesign("SAPCOLOR", 0);
    instanceTable.put("SAPCOLOR", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new GroupDesign("PRIMARYCOLOR", 1);
    instanceTable.put("PRIMARYCOLOR", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new GroupDesign("SECONDARYCOLOR", 2);
    instanceTable.put("SECONDARYCOLOR", tmpValue);
    instanceTable.put("2", tmpValue);

    tmpValue = new GroupDesign("SECONDARYBOX", 3);
    instanceTable.put("SECONDARYBOX", tmpValue);
    instanceTable.put("3", tmpValue);

    tmpValue = new GroupDesign("SECONDARYBOXCOLOR", 4);
    instanceTable.put("SECONDARYBOXCOLOR", tmpValue);
    instanceTable.put("4", tmpValue);

    return instanceTable;
  }

  /**
   * Get the enum value for the given label (case insensitive) or int as text.
   *
   * @param label
   *          The label to resolve.
   * @return The resolved value, or null for a null or unknown label.
   */
  public static GroupDesign valueOf(String label)
  {
    if (label == null)
    {
      return null;
    }
    // Upper-casing lets "primaryColor" resolve like "PRIMARYCOLOR", and digit keys are unaffected.
    // An unknown label returns null rather than throwing, so callers must check for null.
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
   * Method which returns the primitive <code>String</code> value of this enum.
   *
   * @return The label of this enum.
   */
  public String stringValue()
  {
    return this.mStringValue;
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

