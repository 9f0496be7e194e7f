package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Two-key instance table like the other Convertable types here: STANDARD is code 0, EMPHASIZED is
 * code 1.
 */
public class ExplanationDesign implements Convertable{

  public static final int STANDARD_VALUE = 0;
  public static final int EMPHASIZED_VALUE = 1;

  /**
   * Has to be initialised before the STANDARD and EMPHASIZED constants that look values up in it.
   */
  private static final Hashtable<String, ExplanationDesign> mInstanceTable = initTable();

  public static final ExplanationDesign STANDARD = mInstanceTable.get("STANDARD");
  public static final ExplanationDesign EMPHASIZED = mInstanceTable.get("EMPHASIZED");
  
  private int mIntValue = -1;
  private String mStringValue = null;
  
  /**
   * Creates an instance with the given label and value
   */
  private ExplanationDesign(String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }

  // creates the hash table of all instances, called only once by class initialiser
  public static Hashtable<String, ExplanationDesign> initTable() {
    // Two values, each under label and code text, so capacity 4.
    Hashtable<String, ExplanationDesign> instanceTable = new Hashtable<String, ExplanationDesign>(2*2);   // n = 2
    ExplanationDesign tmpValue = null;
    tmpValue = new ExplanationDesign("STANDARD", STANDARD_VALUE);
    instanceTable.put("STANDARD", tmpValue);
    // Allows lookup by code, e.g. valueOf("1") gives EMPHASIZED.
    instanceTable.put(String.valueOf(tmpValue.intValue()), tmpValue);    
    tmpValue = new ExplanationDesign("EMPHASIZED", EMPHASIZED_VALUE);
    instanceTable.put("EMPHASIZED", tmpValue);
    instanceTable.put(String.valueOf(tmpValue.intValue()), tmpValue);    

    return instanceTable;
  }
  
  /**
   * Return the instance for the given name
   *
   * @param  label  name for which instance is needed
   * @return instance or null if label does not correspond to a ExplanationDesign instance
   */
  public static ExplanationDesign valueOf(String label) {
    if (label == null) {
      return null;
    } else {
      // Upper-casing gives case-insensitive label lookup; unknown labels return null.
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
    // Overload taking an int; Object.equals is not overridden.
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
