package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Same two-key instance table pattern as DropDownListBoxSize: DOWN is code 0, UP is code 1.
 */
public class ExpansionDirection implements Convertable{

  public static final int DOWN_VALUE = 0;
  public static final int UP_VALUE = 1;

  /**
   * Must precede DOWN and UP, which read from this table during class initialisation.
   */
  private static final Hashtable<String, ExpansionDirection> mInstanceTable = initTable();

  public static final ExpansionDirection DOWN = mInstanceTable.get("DOWN");
  public static final ExpansionDirection UP = mInstanceTable.get("UP");
  
  private int mIntValue = -1;
  private String mStringValue = null;
  
  /**
   * Creates an instance with the given label and value
   */
  private ExpansionDirection(String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }

  // creates the hash table of all instances, called only once by class initialiser
  public static Hashtable<String, ExpansionDirection> initTable() {
    // Two values times two keys each (label and code text) gives capacity 4.
    Hashtable<String, ExpansionDirection> instanceTable = new Hashtable<String, ExpansionDirection>(2*2);   // n = 2
    ExpansionDirection tmpValue = null;
    tmpValue = new ExpansionDirection("DOWN", DOWN_VALUE);
    instanceTable.put("DOWN", tmpValue);
    // Registers the code as text too, so valueOf("1") returns UP.
    instanceTable.put(String.valueOf(tmpValue.intValue()), tmpValue);    
    tmpValue = new ExpansionDirection("UP", UP_VALUE);
    instanceTable.put("UP", tmpValue);
    instanceTable.put(String.valueOf(tmpValue.intValue()), tmpValue);    

    return instanceTable;
  }
  
  /**
   * Return the instance for the given name
   *
   * @param  label  name for which instance is needed
   * @return instance or null if label does not correspond to a ExpansionDirection instance
   */
  public static ExpansionDirection valueOf(String label) {
    if (label == null) {
      return null;
    } else {
      // Upper-casing makes "up" and "Up" resolve to UP; anything else not in the table gives null.
      label = label.toUpperCase();
    }

    return mInstanceTable.get(label);
  }
  

  /**
   * Returns int value of element
   */
  public int intValue() {
    return mIntValue;
  }

  /**
   * Returns the string value of element
   */
  public String stringValue() {
    return mStringValue;
  }
  
  /**
   * Compare int value of element by the given value
   */
  public boolean equals(int value) {
    // Overload, not an override of Object.equals; identity equality still applies elsewhere.
    return mIntValue == value;
  }

  /**
   * Compare string value of element by the given value,
   * ignoring case.
   */
  public boolean equals(String value) {
    return mStringValue.equalsIgnoreCase(value);
  }

  /**
   * Returns the string value, so that instances can be used
   * with the concatenation operator, like:
   * <pre>
   *   String myVar = " Value is: " +  Component_Type.instance_label;
   * </pre>
   */
  @Override
  public String toString() {
    return stringValue();
  }
}
