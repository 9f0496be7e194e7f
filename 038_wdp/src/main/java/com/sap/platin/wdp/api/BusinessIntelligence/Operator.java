/*
 * Defines ten comparison operators as shared instances, each pairing a two-letter label with an
 * int code from 0 to 9 that matches the *_VALUE constants used in switch statements. initTable
 * builds the lookup table once in the static block, the named constants are then read from that
 * table, and valueOf turns a label or code string into the matching instance.
 */
package com.sap.platin.wdp.api.BusinessIntelligence;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class Operator implements Convertable
{
 // For switch/case statements
  public final static int EQ_VALUE = 0;
  public final static int LT_VALUE = 1;
  public final static int LE_VALUE = 2;
  public final static int GT_VALUE = 3;
  public final static int GE_VALUE = 4;
  public final static int BT_VALUE = 5;
  public final static int NE_VALUE = 6;
  public final static int NB_VALUE = 7;
  public final static int CP_VALUE = 8;
  public final static int NP_VALUE = 9;

/**
 * Holds 20 entries, two per operator: the label and the int code as text, so "BT" and "5" both map
 * to BT.
 */
private static final Hashtable<String,Operator> mInstanceTable;
  /**
   * Runs before the constant declarations below because static initializers execute in textual
   * order; placed after them, every constant would be null.
   */
  static
  {
    mInstanceTable = initTable();
  }

  public static final Operator EQ = Operator.mInstanceTable.get("EQ");
  public static final Operator LT = Operator.mInstanceTable.get("LT");
  public static final Operator LE = Operator.mInstanceTable.get("LE");
  public static final Operator GT = Operator.mInstanceTable.get("GT");
  public static final Operator GE = Operator.mInstanceTable.get("GE");
  public static final Operator BT = Operator.mInstanceTable.get("BT");
  public static final Operator NE = Operator.mInstanceTable.get("NE");
  public static final Operator NB = Operator.mInstanceTable.get("NB");
  public static final Operator CP = Operator.mInstanceTable.get("CP");
  public static final Operator NP = Operator.mInstanceTable.get("NP");

  private int mIntValue = -1;
  private String mStringValue = null;

  private Operator(String label, int value)
  {
    this.mIntValue = value;
    this.mStringValue = label;
  }

  /**
   * Registers each instance under two keys; the int given to the constructor must match both the
   * code key and the corresponding *_VALUE constant, or intValue and lookups by code would
   * disagree.
   */
  public static Hashtable<String,Operator> initTable()
  {
    Hashtable<String,Operator> instanceTable = new Hashtable<String,Operator>(20);
    Operator tmpValue = null;

    tmpValue = new Operator("EQ", 0);
    instanceTable.put("EQ", tmpValue);
    instanceTable.put("0", tmpValue);
    tmpValue = new Operator("LT", 1);
    instanceTable.put("LT", tmpValue);
    instanceTable.put("1", tmpValue);
    tmpValue = new Operator("LE", 2);
    instanceTable.put("LE", tmpValue);
    instanceTable.put("2", tmpValue);
    tmpValue = new Operator("GT", 3);
    instanceTable.put("GT", tmpValue);
    instanceTable.put("3", tmpValue);
    tmpValue = new Operator("GE", 4);
    instanceTable.put("GE", tmpValue);
    instanceTable.put("4", tmpValue);
    tmpValue = new Operator("BT", 5);
    instanceTable.put("BT", tmpValue);
    instanceTable.put("5", tmpValue);
    tmpValue = new Operator("NE", 6);
    instanceTable.put("NE", tmpValue);
    instanceTable.put("6", tmpValue);
    tmpValue = new Operator("NB", 7);
    instanceTable.put("NB", tmpValue);
    instanceTable.put("7", tmpValue);
    tmpValue = new Operator("CP", 8);
    instanceTable.put("CP", tmpValue);
    instanceTable.put("8", tmpValue);
    tmpValue = new Operator("NP", 9);
    instanceTable.put("NP", tmpValue);
    instanceTable.put("9", tmpValue);
    return instanceTable;
  }

  /**
   * Upper-cases the input so "ne" resolves to NE; a null label returns null before the lookup,
   * because Hashtable rejects null keys, and unmatched text such as "10" also yields null.
   */
  public static Operator valueOf(String label)
  {
    if (label == null)
      return null;

    label = label.toUpperCase();
    return Operator.mInstanceTable.get(label);
  }

  public int intValue()
  {
    return this.mIntValue;
  }

  public String stringValue()
  {
    return this.mStringValue;
  }

  /**
   * Overloads rather than overrides Object.equals and compares only the int code, so EQ.equals(0)
   * is true and EQ.equals(6) is false.
   */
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
