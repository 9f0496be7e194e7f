/*
 * Maps grid cell border styles between labels and int codes, keeping exactly one shared instance
 * per style. initTable builds a lookup keyed by both forms, the public constants are read from it,
 * and valueOf resolves outside text such as "dotted" or "2" to that same object.
 */
package com.sap.platin.wdp.api.BusinessIntelligence;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Flat enum class of values of the type: GridCellBorderStyle.
 */
public class GridCellBorderStyle implements Convertable
{
  public static final int NONE_VALUE = 0;
  public static final int DASHED_VALUE = 1;
  public static final int DOTTED_VALUE = 2;
  public static final int SOLID_VALUE = 3;

  /**
   * This must stay above the constants, because static fields initialise in textual order; moved
   * below them, every constant would be null.
   */
  private static final Hashtable<String, GridCellBorderStyle> mInstanceTable = initTable();
  public static final GridCellBorderStyle NONE = mInstanceTable.get("NONE");
  public static final GridCellBorderStyle DASHED = mInstanceTable.get("DASHED");
  public static final GridCellBorderStyle DOTTED = mInstanceTable.get("DOTTED");
  public static final GridCellBorderStyle SOLID = mInstanceTable.get("SOLID");

  private int mIntValue = -1;
  private String mStringValue = null;

  private GridCellBorderStyle(String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }

  public static Hashtable<String, GridCellBorderStyle> initTable(){
    Hashtable<String, GridCellBorderStyle> instanceTable = new Hashtable<String, GridCellBorderStyle>(8);
    GridCellBorderStyle tmpValue = new GridCellBorderStyle("NONE",NONE_VALUE);
    instanceTable.put(tmpValue.stringValue(), tmpValue);
    // The code is also a key, so valueOf("0") returns NONE just as valueOf("NONE") does; capacity
    // 8 covers two keys for each of the four styles.
    instanceTable.put(String.valueOf(tmpValue.intValue()), tmpValue);

    tmpValue = new GridCellBorderStyle("DASHED",DASHED_VALUE);
    instanceTable.put(tmpValue.stringValue(), tmpValue);
    instanceTable.put(String.valueOf(tmpValue.intValue()), tmpValue);

    tmpValue = new GridCellBorderStyle("DOTTED",DOTTED_VALUE);
    instanceTable.put(tmpValue.stringValue(), tmpValue);
    instanceTable.put(String.valueOf(tmpValue.intValue()), tmpValue);

    tmpValue = new GridCellBorderStyle("SOLID",SOLID_VALUE);
    instanceTable.put(tmpValue.stringValue(), tmpValue);
    instanceTable.put(String.valueOf(tmpValue.intValue()), tmpValue);

    return instanceTable;
  }

  public static GridCellBorderStyle valueOf(String label){
    if(label == null){
      return null;
    }
    // Uppercasing makes the lookup case-insensitive; an unknown label or code yields null rather
    // than an exception.
    label = label.toUpperCase();
    return mInstanceTable.get(label);
  }

  public int intValue(){
    return mIntValue;
  }

  public String stringValue() {
    return mStringValue;
  }

  public boolean equals(int value) {
    return (mIntValue == value);
  }

  /**
   * This overloads Object.equals rather than overriding it, and a null argument gives false.
   */
  public boolean equals(String value) {
    return mStringValue.equalsIgnoreCase(value);
  }

  public String toString() {
    return stringValue();
  }

}
