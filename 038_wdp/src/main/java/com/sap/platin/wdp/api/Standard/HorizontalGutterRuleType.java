package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * The HorizontalGutterRuleType specifies the visual effect for a horizontal gutter of a surrounding
 * area. The following rule types are defined:
 * <ul>
 * <li><b>NONE</b>,           no rule is drawn for the gutter
 * </li>
 * <li><b>AREARULE</b>,       an area rule is drawn for the gutter
 * </li>
 * <li><b>PAGERULE</b>,       a page rule is drawn for the gutter
 * </li>
 * </ul>
 */
public class HorizontalGutterRuleType implements Convertable 
{
  /**
   * No rule is drawn for the gutter.
   */
  public static final int NONE_VALUE = 0;

  /**
   * An area rule is drawn for the gutter.
   */
  public static final int AREARULE_VALUE = 1;

  /**
   * A page rule is drawn for the gutter.
   */
  public static final int PAGERULE_VALUE = 2;

  /**
   * The HorizontalGutterRuleType object table (initial size 6)
   * @hidden
   */
  private static final Hashtable<String, HorizontalGutterRuleType> mInstanceTable = initTable();

  /**
   * No rule is drawn for the gutter.
   */
  public static final HorizontalGutterRuleType NONE = HorizontalGutterRuleType.mInstanceTable.get("NONE");

  /**
   * An area rule is drawn for the gutter.
   */
  public static final HorizontalGutterRuleType AREARULE = HorizontalGutterRuleType.mInstanceTable.get("AREARULE");

  /**
   * A page rule is drawn for the gutter.
   */
  public static final HorizontalGutterRuleType PAGERULE = HorizontalGutterRuleType.mInstanceTable.get("PAGERULE");

  /**
   * The constructor for HorizontalGutterRuleType.
   * @hidden
   */
  private HorizontalGutterRuleType(String label, int value) 
  {
    mIntValue = value;
    mStringValue = label;
  }

  /**
   * Initialize the HorizontalGutterRuleType instance table
   * @hidden
   */
  public static Hashtable<String, HorizontalGutterRuleType> initTable() 
  {
    // Three constants with two keys each give six entries, matching the initial capacity.
    Hashtable<String, HorizontalGutterRuleType> instanceTable = new Hashtable<String, HorizontalGutterRuleType>(6);

    HorizontalGutterRuleType tmpValue;
    // Each rule type is reachable by label and by its int value as a string, for example "2" and
    // "pagerule" both give PAGERULE.
    tmpValue = new HorizontalGutterRuleType("NONE", NONE_VALUE);
    instanceTable.put("NONE", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new HorizontalGutterRuleType("AREARULE", AREARULE_VALUE);
    instanceTable.put("AREARULE", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new HorizontalGutterRuleType("PAGERULE", PAGERULE_VALUE);
    instanceTable.put("PAGERULE", tmpValue);
    instanceTable.put("2", tmpValue);

    // The table must be filled before the NONE, AREARULE and PAGERULE fields are read, which their
    // declaration order ensures.
    return instanceTable;
  }

  /**
   * Return the HorizontalGutterRuleType object given by its label or its number as a string.
   * The lookup is case insensitive !
   */
  public static HorizontalGutterRuleType valueOf (String label) 
  {
    // valueOf is case insensitive (=> convert to uppercase)

    if (label == null) 
    {
      // Null input gives null; callers must handle null for unrecognised labels as well.
      return null;
    }
    // Upper-casing makes lookup case insensitive, matching the upper-case keys written by
    // initTable.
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
    // Comparison is on the label only, ignoring case; the int value is not considered here.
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
