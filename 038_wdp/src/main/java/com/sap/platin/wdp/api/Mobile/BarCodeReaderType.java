/*
 * Models a fixed set of two bar code reader types as objects, each carrying a label and an int
 * code. A static table maps both the label and the decimal code string to the same instance, so
 * valueOf finds a type by either key.
 */
package com.sap.platin.wdp.api.Mobile;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class BarCodeReaderType implements Convertable {

  /**
   * This field must stay declared before the constants below. Static fields initialize in text
   * order and the constants read this table; if it were moved after them, it would still be null
   * and the get call would throw.
   */
  private static final Hashtable<String, BarCodeReaderType> mInstanceTable = initTable();

  public static final int INTERMEC_VALUE = 0;
  public static final BarCodeReaderType INTERMEC = mInstanceTable.get("INTERMEC");
  public static final int SYMBOL_VALUE = 1;
  public static final BarCodeReaderType SYMBOL = mInstanceTable.get("SYMBOL");

  private int mIntValue = -1;
  private String mStringValue = null;

  private BarCodeReaderType(String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }

  public static Hashtable<String, BarCodeReaderType> initTable() {
    Hashtable<String, BarCodeReaderType> instanceTable  = new Hashtable<String, BarCodeReaderType>(4);
    BarCodeReaderType tmpValue = new BarCodeReaderType("INTERMEC", 0);
    instanceTable.put("INTERMEC",tmpValue);
    instanceTable.put(Integer.toString(tmpValue.intValue()),tmpValue);
    tmpValue = new BarCodeReaderType("SYMBOL", 1);
    instanceTable.put("SYMBOL",tmpValue);
    instanceTable.put(Integer.toString(tmpValue.intValue()),tmpValue);
    
    return instanceTable;
  }

  /**
   * Upper-cases the label first, so symbol and SYMBOL both return SYMBOL, and 1 also returns
   * SYMBOL through its code key. An unknown label gives null, as does a null label.
   */
  public static BarCodeReaderType valueOf(String label) {
    if(label == null) {
      return null;
    }
    label = label.toUpperCase();
    return mInstanceTable.get(label);
  }

  public int intValue() {
    return mIntValue;
  }

  public String stringValue() {
    return mStringValue;
  }

  public boolean equals(int value) {
    return mIntValue == value;
  }

  public boolean equals(String value) {
    return mStringValue.equalsIgnoreCase(value);
  }

  public String toString() {
    return stringValue();
  }
}
