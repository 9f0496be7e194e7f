package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Fixed set of instances identified by name and by int code; the constructor is private, so only
 * initTable creates them and == comparison between instances holds.
 */
public class DropDownListBoxSize implements Convertable{

  public static final int STANDARD_VALUE = 0;
  public static final int SMALL_VALUE = 1;

  /**
   * Must stay above STANDARD and SMALL: static initialisers run in textual order, and those
   * constants would be null if the table were not built yet.
   */
  private static final Hashtable<String, DropDownListBoxSize> mInstanceTable = initTable();

  public static final DropDownListBoxSize STANDARD = mInstanceTable.get("STANDARD");
  public static final DropDownListBoxSize SMALL = mInstanceTable.get("SMALL");
  
  private int mIntValue = -1;
  private String mStringValue = null;
  
  /**
   * Creates an instance with the given label and value
   */
  private DropDownListBoxSize(String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }

  // creates the hash table of all instances, called only once by class initialiser
  public static Hashtable<String, DropDownListBoxSize> initTable() {
    // Each of the n values is stored under two keys, its label and its int code as text, hence
    // capacity 2*n.
    Hashtable<String, DropDownListBoxSize> instanceTable = new Hashtable<String, DropDownListBoxSize>(2*2);   // n = 2
    DropDownListBoxSize tmpValue = null;
    tmpValue = new DropDownListBoxSize("STANDARD", STANDARD_VALUE);
    instanceTable.put("STANDARD", tmpValue);
    // Lets valueOf("0") return STANDARD as well as valueOf("STANDARD").
    instanceTable.put(String.valueOf(tmpValue.intValue()), tmpValue);    
    tmpValue = new DropDownListBoxSize("SMALL", SMALL_VALUE);
    instanceTable.put("SMALL", tmpValue);
    instanceTable.put(String.valueOf(tmpValue.intValue()), tmpValue);    

    return instanceTable;
  }
  
  /**
   * Return the instance for the given name
   *
   * @param  label  name for which instance is needed
   * @return instance or null if label does not correspond to a DropDownListBoxSize instance
   */
  public static DropDownListBoxSize valueOf(String label) {
    if (label == null) {
      return null;
    } else {
      // Makes lookup case-insensitive for labels, e.g. "small" finds SMALL; numeric keys are
      // unaffected. An unknown label yields null, not an exception.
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
    // Overloads, does not override, Object.equals, so collections and == still use identity.
    return mIntValue == value;
  }

  /**
   * Compare string value of element by the given value,
   * ignoring case.
   */
  public boolean equals(String value) {
    // Throws NullPointerException never on a null argument; equalsIgnoreCase returns false for
    // null.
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
