/*
 * Maps the two grid cell font styles between labels and int codes, keeping one shared instance
 * each. initTable fills a lookup keyed by label and by code, NORMAL and ITALIC are read from it,
 * and valueOf turns text such as "italic" or "1" into the same object.
 */
package com.sap.platin.wdp.api.BusinessIntelligence;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Flat enum class of values of the type: GridCellFontStyle.
 */
public class GridCellFontStyle implements Convertable
{
  public static final int NORMAL_VALUE = 0;
  public static final int ITALIC_VALUE = 1;

  /**
   * This is declared before the constants because static fields initialise in order; otherwise
   * NORMAL and ITALIC would be null.
   */
  private static final Hashtable<String, GridCellFontStyle> mInstanceTable = initTable();
  public static final GridCellFontStyle NORMAL = mInstanceTable.get("NORMAL");
  public static final GridCellFontStyle ITALIC = mInstanceTable.get("ITALIC");

  private int mIntValue = -1;
  private String mStringValue = null;

  private GridCellFontStyle(String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }

  public static Hashtable<String, GridCellFontStyle> initTable(){
    Hashtable<String, GridCellFontStyle> instanceTable = new Hashtable<String, GridCellFontStyle>(4);
    GridCellFontStyle tmpValue = new GridCellFontStyle("NORMAL",NORMAL_VALUE);
    instanceTable.put(tmpValue.stringValue(), tmpValue);
    // Capacity 4 fits two keys per value, so "0" and "NORMAL" both map to this instance.
    instanceTable.put(String.valueOf(tmpValue.intValue()), tmpValue);

    tmpValue = new GridCellFontStyle("ITALIC",ITALIC_VALUE);
    instanceTable.put(tmpValue.stringValue(), tmpValue);
    instanceTable.put(String.valueOf(tmpValue.intValue()), tmpValue);

    return instanceTable;
  }

  public static GridCellFontStyle valueOf(String label){
    if(label == null){
      return null;
    }
    // Uppercasing lets "Italic" match; any other label returns null.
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

  public boolean equals(String value) {
    return mStringValue.equalsIgnoreCase(value);
  }

  public String toString() {
    return stringValue();
  }

}
