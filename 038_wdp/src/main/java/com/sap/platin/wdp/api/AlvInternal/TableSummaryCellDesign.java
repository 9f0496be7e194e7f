/*
 * Type-safe enumeration of summary cell designs with two shared instances, SUBTOTAL (1) and TOTAL
 * (0). A static table maps each label and each value's decimal digit to the same instance, so
 * valueOf accepts either form and instances can be compared by identity.
 */
package com.sap.platin.wdp.api.AlvInternal;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class TableSummaryCellDesign implements Convertable
{


  public static final int SUBTOTAL_VALUE = 1;
  public static final int TOTAL_VALUE = 0;


  /**
   * This field must stay declared before SUBTOTAL and TOTAL: static fields initialize in textual
   * order, and those constants read from this table.
   */
  private static final Hashtable<String, TableSummaryCellDesign> mInstanceTable = initTable();

  public static final TableSummaryCellDesign SUBTOTAL = mInstanceTable.get("SUBTOTAL");
  public static final TableSummaryCellDesign TOTAL = mInstanceTable.get("TOTAL");

  private int mIntValue = -1;
  private String mStringValue = null;

  private TableSummaryCellDesign(String _label, int _intValue)
  {
    mIntValue = _intValue;
    mStringValue = _label;
  }

  public static Hashtable<String, TableSummaryCellDesign> initTable()
  {
    Hashtable<String, TableSummaryCellDesign> instanceTable = new Hashtable<>(4);
    TableSummaryCellDesign tmpValue;

    tmpValue = new TableSummaryCellDesign("SUBTOTAL", SUBTOTAL_VALUE);
    instanceTable.put("SUBTOTAL", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new TableSummaryCellDesign("TOTAL", TOTAL_VALUE);
    instanceTable.put("TOTAL", tmpValue);
    instanceTable.put("0", tmpValue);

    return instanceTable;
  }

  
  /**
   * Upper-cases the input first, so "subtotal" and "1" both yield SUBTOTAL; unknown text or null
   * input returns null.
   */
  public static TableSummaryCellDesign valueOf(String _value)
  {
    if(_value == null)
    {
      return null;
    }
    _value = _value.toUpperCase();
    return mInstanceTable.get(_value);
  }

  public int intValue()
  {
    return mIntValue;
  }

  public String stringValue()
  {
    return mStringValue;
  }

  /**
   * This overloads equals(Object) rather than overriding it, so hash-based collections still
   * compare instances by identity.
   */
  public boolean equals(int _intValue)
  {
    return mIntValue == _intValue;
  }
  
  public boolean equals(String _stringValue)
  {
    return mStringValue.equalsIgnoreCase(_stringValue);
  }
  
  @Override
  public String toString()
  {
    return stringValue();
  }

}
