/*
 * Enumeration-like type for the menu bar design with two shared instances, each pairing a label
 * with an int code. Both instances are built once into a table keyed by label and by code text,
 * and the public constants and valueOf read from that table.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class MenuBarDesign implements Convertable 
{
  public static final int STANDARD_VALUE = 0;
  public static final int TRANSPARENT_VALUE = 1;
  /**
   * Must stay declared before STANDARD and TRANSPARENT: static fields initialize in text order,
   * and those constants read from this table.
   */
  private static final Hashtable<String, MenuBarDesign> mInstanceTable = initTable();

  public static final MenuBarDesign STANDARD = mInstanceTable.get("STANDARD");
  public static final MenuBarDesign TRANSPARENT = mInstanceTable.get("TRANSPARENT");

  private int mIntValue;
  private String mStringValue;
  
  private MenuBarDesign(String label, int value)
  {
    mIntValue = -1;
    mStringValue = null;

    mIntValue = value;
    mStringValue = label;
  }


  public static Hashtable<String, MenuBarDesign> initTable()
  {
    Hashtable<String, MenuBarDesign> instanceTable = new Hashtable<String, MenuBarDesign>(4);
    MenuBarDesign tmpValue;
    tmpValue = new MenuBarDesign("STANDARD", STANDARD_VALUE);
    instanceTable.put("STANDARD", tmpValue);
    // Each instance is also stored under its code as text, so valueOf("1") returns TRANSPARENT
    // just as valueOf("transparent") does.
    instanceTable.put(Integer.toString(STANDARD_VALUE), tmpValue);
    tmpValue = new MenuBarDesign("TRANSPARENT", TRANSPARENT_VALUE);
    instanceTable.put("TRANSPARENT", tmpValue);
    instanceTable.put(Integer.toString(TRANSPARENT_VALUE), tmpValue);
    return instanceTable;

  }
  

  public static MenuBarDesign valueOf(String label)
  {
    if(label == null)
    {
      return null;
    }
    else
    {
      // Upper-casing makes the label lookup case-insensitive; an unknown label returns null.
      label = label.toUpperCase();
      return mInstanceTable.get(label);
    }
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
   * These equals overloads do not override Object.equals, so comparing two instances as objects
   * still uses identity.
   */
  public boolean equals(int value)
  {
    return mIntValue == value;
  }

  public boolean equals(String value)
  {
    return mStringValue.equalsIgnoreCase(value);
  }

  @Override
  public String toString()
  {
    return stringValue();
  }
}
