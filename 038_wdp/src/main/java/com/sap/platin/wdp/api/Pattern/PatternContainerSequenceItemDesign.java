package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * <p>This is the enumeration type for the designs of PatternContainerSequenceItem</p>
 *
 **/
public class PatternContainerSequenceItemDesign implements Convertable
{

  /**
   * Constants for the enumeration to have a type safe access to it's values    
   */
  public final static int STANDARD_VALUE = 0;  
  public final static int INTERMEDIATE_VALUE = 1;  
  public final static int LASTBRANCH_VALUE = 2;  
  public final static int TERMINATOR_VALUE = 3;

  /**
   * Table holding possible ValueSet instances which are used to get
   * a value with valueOf(String name)
   */
  private static final Hashtable<String, PatternContainerSequenceItemDesign> mInstanceTable = initTable();
  /**
   * Each constant is looked up by its upper-case label; the table must contain that exact key or
   * the constant ends up null.
   */
  public final static PatternContainerSequenceItemDesign STANDARD = mInstanceTable.get("STANDARD");
  public final static PatternContainerSequenceItemDesign INTERMEDIATE = mInstanceTable.get("INTERMEDIATE");
  public final static PatternContainerSequenceItemDesign LASTBRANCH = mInstanceTable.get("LASTBRANCH");
  public final static PatternContainerSequenceItemDesign TERMINATOR = mInstanceTable.get("TERMINATOR");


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
   * @param label the label of the new instance (STANDARD for instance)
   * @param value the value of the new instance (0 for instance)
   */
  private PatternContainerSequenceItemDesign(String label, int value)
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
  public static Hashtable<String, PatternContainerSequenceItemDesign> initTable()
  {
    // Four values with a name key and a digit key each make eight entries.
    Hashtable<String, PatternContainerSequenceItemDesign> instanceTable = new Hashtable<String, PatternContainerSequenceItemDesign>(8);
    PatternContainerSequenceItemDesign tmpValue = null;

    tmpValue = new PatternContainerSequenceItemDesign("STANDARD", 0);
    instanceTable.put("STANDARD", tmpValue);
    // The digit key lets the integer form as text, such as "3", resolve to the same shared
    // instance as its name.
    instanceTable.put("0", tmpValue);
    tmpValue = new PatternContainerSequenceItemDesign("INTERMEDIATE", 1);
    instanceTable.put("INTERMEDIATE", tmpValue);
    instanceTable.put("1", tmpValue);
    tmpValue = new PatternContainerSequenceItemDesign("LASTBRANCH", 2);
    instanceTable.put("LASTBRANCH", tmpValue);
    instanceTable.put("2", tmpValue);
    tmpValue = new PatternContainerSequenceItemDesign("TERMINATOR", 3);
    instanceTable.put("TERMINATOR", tmpValue);
    instanceTable.put("3", tmpValue);
    return (instanceTable);
  }

  /**
   *  Returns the enumeration instance for the given (case insensitive)
   *  string value of one of the corresponding constants.
   *
   * @param value string value for which the design constants should be matched
   * @return design instance for this value
   */
  public static PatternContainerSequenceItemDesign valueOf(String value)
  {
    if (value == null) {
      return (null);
    }
    // Lookup is case insensitive: "lastBranch" becomes "LASTBRANCH". Strings not in the table
    // return null.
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
    // Compares only the integer value; this overload does not replace Object.equals(Object).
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
    // Matching ignores case, and a null argument returns false.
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
