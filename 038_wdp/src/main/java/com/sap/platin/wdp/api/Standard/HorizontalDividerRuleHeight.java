package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * The HorizontalDividerRuleHeight specifies the row rule height within the HorizontalDivider UIElement.
 */
public class HorizontalDividerRuleHeight implements Convertable 
{
  /**
   * The row rule is configured to be small.
   */
  public static final int SMALL_VALUE = 0;

  /**
   * The row rule is configured to be medium.
   */
  public static final int MEDIUM_VALUE = 1;

  /**
   * The row rule is configured to be large.
   */
  public static final int LARGE_VALUE = 2;

  /**
   * The row rule is configured to the theme attribute ruleHeight.
   */
  public static final int RULEHEIGHT_VALUE = 3;

  /**
   * The HorizontalDividerRuleHeight object table (initial size 8)
   * @hidden
   */
  private static final Hashtable<String, HorizontalDividerRuleHeight> mInstanceTable = initTable();

  /**
   * The row rule is configured to be small.
   */
  public static final HorizontalDividerRuleHeight SMALL = HorizontalDividerRuleHeight.mInstanceTable.get("SMALL");

  /**
   * The row rule is configured to be medium.
   */
  public static final HorizontalDividerRuleHeight MEDIUM = HorizontalDividerRuleHeight.mInstanceTable.get("MEDIUM");

  /**
   * The row rule is configured to be large.
   */
  public static final HorizontalDividerRuleHeight LARGE = HorizontalDividerRuleHeight.mInstanceTable.get("LARGE");

  /**
   * The row rule is configured to the theme attribute ruleHeight.
   */
  public static final HorizontalDividerRuleHeight RULEHEIGHT = HorizontalDividerRuleHeight.mInstanceTable.get("RULEHEIGHT");

  /**
   * The constructor for HorizontalDividerRuleHeight.
   * @hidden
   */
  private HorizontalDividerRuleHeight(String label, int value) 
  {
    // Instances are built only inside initTable, so identity comparison between constants holds as
    // long as no other path constructs them.
    mIntValue = value;
    mStringValue = label;
  }

  /**
   * Initialize the HorizontalDividerRuleHeight instance table
   * @hidden
   */
  public static Hashtable<String, HorizontalDividerRuleHeight> initTable() 
  {
    // Four constants with two keys each give eight entries, which matches the initial capacity.
    Hashtable<String, HorizontalDividerRuleHeight> instanceTable = new Hashtable<String, HorizontalDividerRuleHeight>(8);

    HorizontalDividerRuleHeight tmpValue;
    // Each instance is stored under its label and under its int value as a decimal string, so
    // "MEDIUM" and "1" resolve to the same object.
    tmpValue = new HorizontalDividerRuleHeight("SMALL", SMALL_VALUE);
    instanceTable.put("SMALL", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new HorizontalDividerRuleHeight("MEDIUM", MEDIUM_VALUE);
    instanceTable.put("MEDIUM", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new HorizontalDividerRuleHeight("LARGE", LARGE_VALUE);
    instanceTable.put("LARGE", tmpValue);
    instanceTable.put("2", tmpValue);

    // RULEHEIGHT is keyed "3" because RULEHEIGHT_VALUE is 3; the string key must track the int
    // constant if either changes.
    tmpValue = new HorizontalDividerRuleHeight("RULEHEIGHT", RULEHEIGHT_VALUE);
    instanceTable.put("RULEHEIGHT", tmpValue);
    instanceTable.put("3", tmpValue);

    // The table must be complete before the static constant fields run, which is why
    // mInstanceTable is declared above them.
    return instanceTable;
  }

  /**
   * Return the HorizontalDividerRuleHeight object given by its label or its number as a string.
   * The lookup is case insensitive !
   */
  public static HorizontalDividerRuleHeight valueOf (String label) 
  {
    // valueOf is case insensitive (=> convert to uppercase)

    if (label == null) 
    {
      // A null label gives null rather than an exception; unknown labels also give null through
      // the table lookup.
      return null;
    }
    // Keys are stored in upper case, so "small" and "Small" both find SMALL; digit keys are
    // unaffected by the conversion.
    label = label.toUpperCase();
    return mInstanceTable.get(label);
  }

  /**
   * The internal int value.
   */
  private int mIntValue = -1;

  /**
   * Get the internal int representation of the object.
   */
  public int intValue() 
  {
    return mIntValue;
  }

  /**
   * The internal string value.
   */
  private String mStringValue = null;

  /**
   * Get the internal string representation of the object.
   */
  public String stringValue() 
  {
    return mStringValue;
  }

  /**
   * Returns <code>true</code> if the int value of the object is equal to anInt, otherwise <code>false</code>.
   */
  public boolean equals(int anInt) 
  {
    return mIntValue == anInt;
  }

  /**
   * Returns <code>true</code> if the string value of the object is equal to aString, otherwise <code>false</code>.
   * Note that the equality check is <b>not</b> case sensitive
   */
  public boolean equals(String aString) 
  {
    // Throws NullPointerException if mStringValue is null, which cannot happen for instances
    // created by initTable.
    return mStringValue.equalsIgnoreCase(aString);
  }

  /**
   * Return the string representation of the object.
   */
  @Override
  public String toString() 
  {
    return stringValue();
  }
}
