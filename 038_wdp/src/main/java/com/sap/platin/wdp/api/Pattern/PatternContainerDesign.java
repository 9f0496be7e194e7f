package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * <p>This is the enumeration for the content area design property of the PatternContainer</p>
 *
 **/
public class PatternContainerDesign implements Convertable
 {

  /**
   * Constants for the enumeration to have a type safe access to it's values    
   */
  public final static int PLAIN_VALUE = 0;  
  public final static int TRANSPARENT_VALUE = 1;
  public final static int FILL_VALUE = 2;

  /**
   * Table holding possible ValueSet instances which are used to get
   * a value with valueOf(String value)
   */
  private static final Hashtable<String, PatternContainerDesign> mInstanceTable = initTable();
  /**
   * These lookups use the upper-case names that initTable puts in; renaming a key there leaves the
   * matching constant null.
   */
  public final static PatternContainerDesign PLAIN = mInstanceTable.get("PLAIN");
  public final static PatternContainerDesign TRANSPARENT = mInstanceTable.get("TRANSPARENT");
  public final static PatternContainerDesign FILL = mInstanceTable.get("FILL");


  /**
   * Integer value of this instance
   */
  private int mIntValue = -1; // init with illegal value
  /**
   * String value of this instance
   */
  private String mStringValue = null;

  /**
   * Creates a new instance with the given value. (used for constants)
   *
   * @param label the label of the new instance (PLAIN for instance)
   * @param value the value of the new instance (0 for instance)
   */
  private PatternContainerDesign(String label, int value)
  {
    this.mIntValue = value;
    this.mStringValue = label;
  }


  /**
   * Initializes the table for the valueOf() method.
   * It is used to initialize the constants.
   *
   * @return table mapping the corresponding names and values to these instances
   */
  public static Hashtable<String, PatternContainerDesign> initTable()
  {
    // Three values with two keys each give six entries.
    Hashtable<String, PatternContainerDesign> instanceTable = new Hashtable<String, PatternContainerDesign>(6);
    PatternContainerDesign tmpValue = null;

    tmpValue = new PatternContainerDesign("PLAIN", 0);
    instanceTable.put("PLAIN", tmpValue);
    // Each instance is also keyed by its integer as text, so valueOf("0") and valueOf("PLAIN")
    // return the same object.
    instanceTable.put("0", tmpValue);
    tmpValue = new PatternContainerDesign("TRANSPARENT", 1);
    instanceTable.put("TRANSPARENT", tmpValue);
    instanceTable.put("1", tmpValue);
    tmpValue = new PatternContainerDesign("FILL", 2);
    instanceTable.put("FILL", tmpValue);
    instanceTable.put("2", tmpValue);
    return (instanceTable);
  }

  /**
   *  Returns the enumeration instance for the given (case insensitive)
   *  string value of one of the corresponding constants.
   *
   * @param value string value for which the design constant should be matched
   * @return design instance for this value
   */
  public static PatternContainerDesign valueOf(String value)
 {
    if (value == null) {
      return (null);
    }
    // Upper-casing makes the lookup case insensitive, so "fill" finds FILL; an unknown string
    // yields null rather than an exception.
    value = value.toUpperCase();
    return (mInstanceTable.get(value));
  }

  /**
   * Get the integer value of this instance
   *
   * @return the current integer value
   */
  public int intValue()
 {
    return (mIntValue);
  }
  
  /**
   * Get the string value of this instance
   *
   * @return the current string value
   */
  public String stringValue()
  {
    return (mStringValue);
  }

  /**
   * Returns <code>true</code> if the current value match the instance.
   *
   * @param value value for matching the current value
   * @return <code>true</code> if the current value match the instance,
   * otherwise <code>false</code>.
   */
  public boolean equals(int value)
  {
    // This overloads equals with an int parameter and does not override Object.equals, so
    // collections still compare by identity.
    return (mIntValue == value);
  }

  /**
   * Returns <code>true</code> if the current value match the instance.
   *
   * @param value value for matching the current value
   * @return <code>true</code> if the current value match the instance,
   * otherwise <code>false</code>.
   */
  public boolean equals(String value)
  {
    // A null argument gives false here because equalsIgnoreCase returns false for null.
    return (mStringValue.equalsIgnoreCase(value));
  }

  /**
   * Get the string representation of this enum.
   *
   * @return the current string representation
   */
  public String toString()
  {
    return (stringValue());
  }


}
