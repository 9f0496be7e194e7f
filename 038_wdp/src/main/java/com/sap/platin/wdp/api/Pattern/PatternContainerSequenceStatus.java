package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * <p>This is the enumeration type for the status of PatternContainerSequenceStep</p>
 *
 **/
public class PatternContainerSequenceStatus implements Convertable
{

  /**
   * Constants for the enumeration to have a type safe access to it's values    
   */
  public final static int NONE_VALUE = 0;  
  public final static int ERROR_VALUE = 1;  
  public final static int WARNING_VALUE = 2;  
  public final static int DONE_VALUE = 3;

  /**
   * Table holding possible ValueSet instances which are used to get
   * a value with valueOf(String name)
   */
  private static final Hashtable<String, PatternContainerSequenceStatus> mInstanceTable = initTable();
  /**
   * Constants are fetched by name, so every label in initTable must be upper case to match these
   * keys.
   */
  public final static PatternContainerSequenceStatus NONE = mInstanceTable.get("NONE");
  public final static PatternContainerSequenceStatus ERROR = mInstanceTable.get("ERROR");
  public final static PatternContainerSequenceStatus WARNING = mInstanceTable.get("WARNING");
  public final static PatternContainerSequenceStatus DONE = mInstanceTable.get("DONE");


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
   * @param label the label of the new instance (NONE for instance)
   * @param value the value of the new instance (0 for instance)
   */
  private PatternContainerSequenceStatus(String label, int value)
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
  public static Hashtable<String, PatternContainerSequenceStatus> initTable()
  {
    Hashtable<String, PatternContainerSequenceStatus> instanceTable = new Hashtable<String, PatternContainerSequenceStatus>(8);
    PatternContainerSequenceStatus tmpValue = null;

    tmpValue = new PatternContainerSequenceStatus("NONE", 0);
    instanceTable.put("NONE", tmpValue);
    // Registering the integer as text as well lets valueOf("1") return the same instance as
    // valueOf("ERROR").
    instanceTable.put("0", tmpValue);
    tmpValue = new PatternContainerSequenceStatus("ERROR", 1);
    instanceTable.put("ERROR", tmpValue);
    instanceTable.put("1", tmpValue);
    tmpValue = new PatternContainerSequenceStatus("WARNING", 2);
    instanceTable.put("WARNING", tmpValue);
    instanceTable.put("2", tmpValue);
    tmpValue = new PatternContainerSequenceStatus("DONE", 3);
    instanceTable.put("DONE", tmpValue);
    instanceTable.put("3", tmpValue);
    return (instanceTable);
  }

  /**
   *  Returns the enumeration instance for the given (case insensitive)
   *  string value of one of the corresponding constants.
   *
   * @param value string value for which the status constants should be matched
   * @return status instance for this value
   */
  public static PatternContainerSequenceStatus valueOf(String value)
  {
    if (value == null) {
      return (null);
    }
    // Because keys are upper case, "warning" and "Warning" both resolve; anything unknown gives
    // null.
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
    // Compares the stored integer with the constants such as DONE_VALUE; it does not override
    // equals(Object).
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
    // A null argument returns false instead of throwing.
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
