/*
 * Type-safe enumeration of chart dimensions with three shared instances: TWO (0), PSEUDO_THREE (1)
 * and THREE (2). initTable registers each instance under its label and under its value as a
 * decimal string, six keys in all. As a result, valueOf resolves either form to the same object
 * and instances can be compared by identity.
 */
package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class BusinessGraphicsDimension implements Convertable
{


  public static final int TWO_VALUE = 0;
  public static final int PSEUDO_THREE_VALUE = 1;
  public static final int THREE_VALUE = 2;


  /**
   * This field is declared ahead of TWO, PSEUDO_THREE and THREE because static fields initialize
   * in textual order and those constants read from this table.
   */
  private static final Hashtable<String, BusinessGraphicsDimension> mInstanceTable = initTable();

  public static final BusinessGraphicsDimension TWO = mInstanceTable.get("TWO");
  public static final BusinessGraphicsDimension PSEUDO_THREE = mInstanceTable.get("PSEUDO_THREE");
  public static final BusinessGraphicsDimension THREE = mInstanceTable.get("THREE");

  private int mIntValue = -1;
  private String mStringValue = null;

  private BusinessGraphicsDimension(String _label, int _intValue)
  {
    mIntValue = _intValue;
    mStringValue = _label;
  }

  public static Hashtable<String, BusinessGraphicsDimension> initTable()
  {
    Hashtable<String, BusinessGraphicsDimension> instanceTable = new Hashtable<>(6);
    BusinessGraphicsDimension tmpValue;

    tmpValue = new BusinessGraphicsDimension("TWO", TWO_VALUE);
    instanceTable.put("TWO", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new BusinessGraphicsDimension("PSEUDO_THREE", PSEUDO_THREE_VALUE);
    instanceTable.put("PSEUDO_THREE", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new BusinessGraphicsDimension("THREE", THREE_VALUE);
    instanceTable.put("THREE", tmpValue);
    instanceTable.put("2", tmpValue);

    return instanceTable;
  }

  
  /**
   * The input is upper-cased first, so "pseudo_three" and "1" both return PSEUDO_THREE. "3", any
   * other unknown key and null all return null.
   */
  public static BusinessGraphicsDimension valueOf(String _value)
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

  public boolean equals(int _intValue)
  {
    return mIntValue == _intValue;
  }
  
  /**
   * Matches the label ignoring case, and a null argument gives false. Like equals(int), this
   * overloads equals(Object) rather than overriding it.
   */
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
