package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Implementation class for the dictionary type TextViewDesign.
 */
public class TextViewDesign implements Convertable
{
  /**
   * Map to hold static instances.
   */
  private static final Hashtable<String, TextViewDesign> mInstanceTable = initTable();

  /**
   * Definition of the value EMPHASIZED.
   */
  public static final TextViewDesign EMPHASIZED = mInstanceTable.get("EMPHASIZED");

  /**
   * Definition of the value HEADER1.
   */
  public static final TextViewDesign HEADER1 = mInstanceTable.get("HEADER1");

  /**
   * Definition of the value HEADER2.
   */
  public static final TextViewDesign HEADER2 = mInstanceTable.get("HEADER2");

  /**
   * Definition of the value HEADER3.
   */
  public static final TextViewDesign HEADER3 = mInstanceTable.get("HEADER3");

  /**
   * Definition of the value HEADER4.
   */
  public static final TextViewDesign HEADER4 = mInstanceTable.get("HEADER4");

  /**
   * Definition of the value LABEL.
   */
  public static final TextViewDesign LABEL = mInstanceTable.get("LABEL");

  /**
   * Definition of the value LABEL_SMALL.
   */
  public static final TextViewDesign LABEL_SMALL = mInstanceTable.get("LABEL_SMALL");

  /**
   * Definition of the value LEGEND.
   */
  public static final TextViewDesign LEGEND = mInstanceTable.get("LEGEND");

  /**
   * Definition of the value REFERENCE.
   */
  public static final TextViewDesign REFERENCE = mInstanceTable.get("REFERENCE");

  /**
   * Definition of the value STANDARD.
   */
  public static final TextViewDesign STANDARD = mInstanceTable.get("STANDARD");

  /**
   * Definition of the value MONOSPACE.
   */
  public static final TextViewDesign MONOSPACE = mInstanceTable.get("MONOSPACE");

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
  private TextViewDesign(String label, int value)
  {
    // The initial -1 is always overwritten, since every instance is built with a value from 0 to
    // 10.
    this.mIntValue = value;
    this.mStringValue = label;
  }

  /**
   * Initialise the map with data: each value under its label and under its int as text.
   *
   * @return The initialised map.
   */
  private static Hashtable<String, TextViewDesign> initTable()
  {
    // Capacity 22 equals 11 values times two keys each.
    Hashtable<String, TextViewDesign> instanceTable = new Hashtable<String, TextViewDesign>(22);
    TextViewDesign tmpValue;

    // The int passed to the constructor must equal the numeric key put alongside it. Otherwise
    // valueOf(String.valueOf(x.intValue())) would return a different value.
    tmpValue = new TextViewDesign("EMPHASIZED", 0);
    instanceTable.put("EMPHASIZED", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new TextViewDesign("HEADER1", 1);
    instanceTable.put("HEADER1", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new TextViewDesign("HEADER2", 2);
    instanceTable.put("HEADER2", tmpValue);
    instanceTable.put("2", tmpValue);

    tmpValue = new TextViewDesign("HEADER3", 3);
    instanceTable.put("HEADER3", tmpValue);
    instanceTable.put("3", tmpValue);

    tmpValue = new TextViewDesign("HEADER4", 4);
    instanceTable.put("HEADER4", tmpValue);
    instanceTable.put("4", tmpValue);

    tmpValue = new TextViewDesign("LABEL", 5);
    instanceTable.put("LABEL", tmpValue);
    instanceTable.put("5", tmpValue);

    tmpValue = new TextViewDesign("LABEL_SMALL", 6);
    instanceTable.put("LABEL_SMALL", tmpValue);
    instanceTable.put("6", tmpValue);

    tmpValue = new TextViewDesign("LEGEND", 7);
    instanceTable.put("LEGEND", tmpValue);
    instanceTable.put("7", tmpValue);

    tmpValue = new TextViewDesign("REFERENCE", 8);
    instanceTable.put("REFERENCE", tmpValue);
    instanceTable.put("8", tmpValue);

    tmpValue = new TextViewDesign("STANDARD", 9);
    instanceTable.put("STANDARD", tmpValue);
    instanceTable.put("9", tmpValue);

    tmpValue = new TextViewDesign("MONOSPACE", 10);
    instanceTable.put("MONOSPACE", tmpValue);
    instanceTable.put("10", tmpValue);

    return instanceTable;
  }

  /**
   * Get the enum value for the given label (case insensitive) or int as text.
   *
   * @param label
   *          The label to resolve.
   * @return The resolved value, or null for a null or unknown label.
   */
  public static TextViewDesign valueOf(String label)
  {
    if (label == null)
    {
      return null;
    }
    // Matching ignores case for labels. Numeric text such as "9" resolves to STANDARD, and
    // anything unknown yields null.
    return mInstanceTable.get(label.toUpperCase());
  }

  /**
   * Method which returns the primitive <code>int</code> value of this enum.
   *
   * @return The primitive <code>int</code> value of this enum.
   */
  public int intValue()
  {
    // Values run from EMPHASIZED = 0 to MONOSPACE = 10. STANDARD is 9, not 0.
    return this.mIntValue;
  }


  /**
   * Method which returns the primitive <code>String</code> value of this enum.
   *
   * @return The label of this enum.
   */
  public String stringValue()
  {
    // Returns the same label as toString.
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

