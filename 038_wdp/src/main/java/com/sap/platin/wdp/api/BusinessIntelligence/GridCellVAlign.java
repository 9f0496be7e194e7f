/*
 * Maps vertical alignment names for grid cells to a fixed set of shared instances, each holding a
 * label and an int code. A static block fills mInstanceTable, the public constants then read their
 * instances from it, and valueOf resolves outside strings through the same table, so constants and
 * lookups yield the same objects.
 */
package com.sap.platin.wdp.api.BusinessIntelligence;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class GridCellVAlign implements Convertable
{
 // For switch/case statements
  public final static int BASELINE_VALUE = 0;
  public final static int TOP_VALUE = 1;
  public final static int BOTTOM_VALUE = 2;
  public final static int MIDDLE_VALUE = 3;

/**
 * Keyed both by the upper-case label and by the int code as a decimal string, so "MIDDLE" and "3"
 * reach the same instance.
 */
private static final Hashtable<String,GridCellVAlign> mInstanceTable;
  /**
   * Must stay above the constants: static initializers run in textual order, and moving this block
   * below them would leave every constant null.
   */
  static
  {
    mInstanceTable = initTable();
  }

  public static final GridCellVAlign BASELINE =
    GridCellVAlign.mInstanceTable.get("BASELINE");
  public static final GridCellVAlign TOP =
    GridCellVAlign.mInstanceTable.get("TOP");
  public static final GridCellVAlign BOTTOM =
    GridCellVAlign.mInstanceTable.get("BOTTOM");
  public static final GridCellVAlign MIDDLE =
    GridCellVAlign.mInstanceTable.get("MIDDLE");

  private int mIntValue = -1;
  private String mStringValue = null;

  private GridCellVAlign(String label, int value)
  {
    this.mIntValue = value;
    this.mStringValue = label;
  }

  public static Hashtable<String,GridCellVAlign> initTable()
  {
    Hashtable<String,GridCellVAlign> instanceTable = new Hashtable<String,GridCellVAlign>(8);
    GridCellVAlign tmpValue = null;

    tmpValue = new GridCellVAlign("BASELINE", 0);
    instanceTable.put("BASELINE", tmpValue);
    instanceTable.put("0", tmpValue);
    tmpValue = new GridCellVAlign("TOP", 1);
    instanceTable.put("TOP", tmpValue);
    instanceTable.put("1", tmpValue);
    tmpValue = new GridCellVAlign("BOTTOM", 2);
    instanceTable.put("BOTTOM", tmpValue);
    instanceTable.put("2", tmpValue);
    tmpValue = new GridCellVAlign("MIDDLE", 3);
    instanceTable.put("MIDDLE", tmpValue);
    instanceTable.put("3", tmpValue);
    return instanceTable;
  }

  /**
   * Returns null for null input, because Hashtable.get would throw on a null key, and also for
   * unknown text; "top" becomes "TOP" and resolves to TOP.
   */
  public static GridCellVAlign valueOf(String label)
  {
    if (label == null)
      return null;

    label = label.toUpperCase();
    return GridCellVAlign.mInstanceTable.get(label);
  }

  public int intValue()
  {
    return this.mIntValue;
  }

  public String stringValue()
  {
    return this.mStringValue;
  }

  public boolean equals(int value)
  {
    return (this.mIntValue == value);
  }

  public boolean equals(String value)
  {
    return this.mStringValue.equalsIgnoreCase(value);
  }

  @Override
  public String toString()
  {
    return stringValue();
  }
}
