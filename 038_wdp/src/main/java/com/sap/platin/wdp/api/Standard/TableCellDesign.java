package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Implementation class for the dictionary type TableCellDesign.
 */
public class TableCellDesign implements Convertable
{
  /**
   * Map to hold static instances.
   */
  private static final Hashtable<String, TableCellDesign> mInstanceTable = initTable();

  /**
   * Definition of the value STANDARD.
   */
  public static final TableCellDesign STANDARD = mInstanceTable.get("STANDARD");

  /**
   * Definition of the value BADVALUE_DARK.
   */
  public static final TableCellDesign BADVALUE_DARK = mInstanceTable.get("BADVALUE_DARK");

  /**
   * Definition of the value BADVALUE_MEDIUM.
   */
  public static final TableCellDesign BADVALUE_MEDIUM = mInstanceTable.get("BADVALUE_MEDIUM");

  /**
   * Definition of the value BADVALUE_LIGHT.
   */
  public static final TableCellDesign BADVALUE_LIGHT = mInstanceTable.get("BADVALUE_LIGHT");

  /**
   * Definition of the value CRITICALVALUE_DARK.
   */
  public static final TableCellDesign CRITICALVALUE_DARK = mInstanceTable.get("CRITICALVALUE_DARK");

  /**
   * Definition of the value CRITICALVALUE_MEDIUM.
   */
  public static final TableCellDesign CRITICALVALUE_MEDIUM = mInstanceTable.get("CRITICALVALUE_MEDIUM");

  /**
   * Definition of the value CRITICALVALUE_LIGHT.
   */
  public static final TableCellDesign CRITICALVALUE_LIGHT = mInstanceTable.get("CRITICALVALUE_LIGHT");

  /**
   * Definition of the value GOODVALUE_DARK.
   */
  public static final TableCellDesign GOODVALUE_DARK = mInstanceTable.get("GOODVALUE_DARK");

  /**
   * Definition of the value GOODVALUE_MEDIUM.
   */
  public static final TableCellDesign GOODVALUE_MEDIUM = mInstanceTable.get("GOODVALUE_MEDIUM");

  /**
   * Definition of the value GOODVALUE_LIGHT.
   */
  public static final TableCellDesign GOODVALUE_LIGHT = mInstanceTable.get("GOODVALUE_LIGHT");

  /**
   * Definition of the value KEY_MEDIUM.
   */
  public static final TableCellDesign KEY_MEDIUM = mInstanceTable.get("KEY_MEDIUM");

  /**
   * Definition of the value NEGATIVE.
   */
  public static final TableCellDesign NEGATIVE = mInstanceTable.get("NEGATIVE");

  /**
   * Definition of the value POSITIVE.
   */
  public static final TableCellDesign POSITIVE = mInstanceTable.get("POSITIVE");

  /**
   * Definition of the value GROUP_LEVEL1.
   */
  public static final TableCellDesign GROUP_LEVEL1 = mInstanceTable.get("GROUP_LEVEL1");

  /**
   * Definition of the value GROUP_LEVEL2.
   */
  public static final TableCellDesign GROUP_LEVEL2 = mInstanceTable.get("GROUP_LEVEL2");

  /**
   * Definition of the value GROUP_LEVEL3.
   */
  public static final TableCellDesign GROUP_LEVEL3 = mInstanceTable.get("GROUP_LEVEL3");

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
  private TableCellDesign(String label)
  {
    // The label also serves as the map key, so toString output fed back into valueOf returns this
    // same instance.
    this.mStringValue = label;
  }

  /**
   * Initialise the map with data: each value under its label and under its int as text.
   *
   * @return The initialised map.
   */
  private static Hashtable<String, TableCellDesign> initTable()
  {
    // Runs during class initialisation, before the public constants below read the table. The
    // table field must stay declared above them, or their get calls would see a null field.
    Hashtable<String, TableCellDesign> instanceTable = new Hashtable<String, TableCellDesign>(32);
    TableCellDesign tmpValue;

    // Each value is stored under its upper-case label and under its position as text. Keys must be
    // upper case because valueOf upper-cases its input. Here "0" is STANDARD and "15" is
    // GROUP_LEVEL3; reordering these blocks changes what a numeric key resolves to.
    tmpValue = new TableCellDesign("STANDARD");
    instanceTable.put("STANDARD", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new TableCellDesign("BADVALUE_DARK");
    instanceTable.put("BADVALUE_DARK", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new TableCellDesign("BADVALUE_MEDIUM");
    instanceTable.put("BADVALUE_MEDIUM", tmpValue);
    instanceTable.put("2", tmpValue);

    tmpValue = new TableCellDesign("BADVALUE_LIGHT");
    instanceTable.put("BADVALUE_LIGHT", tmpValue);
    instanceTable.put("3", tmpValue);

    tmpValue = new TableCellDesign("CRITICALVALUE_DARK");
    instanceTable.put("CRITICALVALUE_DARK", tmpValue);
    instanceTable.put("4", tmpValue);

    tmpValue = new TableCellDesign("CRITICALVALUE_MEDIUM");
    instanceTable.put("CRITICALVALUE_MEDIUM", tmpValue);
    instanceTable.put("5", tmpValue);

    tmpValue = new TableCellDesign("CRITICALVALUE_LIGHT");
    instanceTable.put("CRITICALVALUE_LIGHT", tmpValue);
    instanceTable.put("6", tmpValue);

    tmpValue = new TableCellDesign("GOODVALUE_DARK");
    instanceTable.put("GOODVALUE_DARK", tmpValue);
    instanceTable.put("7", tmpValue);

    tmpValue = new TableCellDesign("GOODVALUE_MEDIUM");
    instanceTable.put("GOODVALUE_MEDIUM", tmpValue);
    instanceTable.put("8", tmpValue);

    tmpValue = new TableCellDesign("GOODVALUE_LIGHT");
    instanceTable.put("GOODVALUE_LIGHT", tmpValue);
    instanceTable.put("9", tmpValue);

    tmpValue = new TableCellDesign("KEY_MEDIUM");
    instanceTable.put("KEY_MEDIUM", tmpValue);
    instanceTable.put("10", tmpValue);

    tmpValue = new TableCellDesign("NEGATIVE");
    instanceTable.put("NEGATIVE", tmpValue);
    instanceTable.put("11", tmpValue);

    tmpValue = new TableCellDesign("POSITIVE");
    instanceTable.put("POSITIVE", tmpValue);
    instanceTable.put("12", tmpValue);

    tmpValue = new TableCellDesign("GROUP_LEVEL1");
    instanceTable.put("GROUP_LEVEL1", tmpValue);
    instanceTable.put("13", tmpValue);

    tmpValue = new TableCellDesign("GROUP_LEVEL2");
    instanceTable.put("GROUP_LEVEL2", tmpValue);
    instanceTable.put("14", tmpValue);

    tmpValue = new TableCellDesign("GROUP_LEVEL3");
    instanceTable.put("GROUP_LEVEL3", tmpValue);
    instanceTable.put("15", tmpValue);

    return instanceTable;
  }

  /**
   * Get the enum value for the given label (case insensitive) or int as text.
   *
   * @param label
   *          The label to resolve.
   * @return The resolved value, or null for a null or unknown label.
   */
  public static TableCellDesign valueOf(String label)
  {
    // Guards the toUpperCase call below, which would throw on null.
    if (label == null)
    {
      return null;
    }
    // Upper-casing makes "standard" and "Standard" both resolve to STANDARD. Digits are unchanged,
    // so "3" gives BADVALUE_LIGHT. An unknown label yields null rather than an exception.
    return mInstanceTable.get(label.toUpperCase());
  }

  /**
   * Returns the String representation of this Object.
   *
   * @return The String representation of this Object.
   */
  public String toString()
  {
    // This is the label exactly as registered, never the numeric key.
    return this.mStringValue;
  }
}

