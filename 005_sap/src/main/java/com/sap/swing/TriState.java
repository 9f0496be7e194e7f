package com.sap.swing;

import java.util.Hashtable;

/**
 * To define some constants which could be used for the 
 * three states of JTriStateCheckBox.
 * This class is used as an enum replacement.
 */
public class TriState 
{

  /** The integer representing the UNDECIDED state from this tri-state. */
  public final static int UNDECIDED_VALUE= 0;

  /** The integer representing the TRUE state from this tri-state. */
  public final static int TRUE_VALUE     = 1;

  /** The integer representing the FALSE state from this tri-state. */
  public final static int FALSE_VALUE    = 2;

  /** A hash table containing all instances of this tri-state class. */
  private final static Hashtable mInstanceTable= initTable();

  /** The UNDECIDED state of this tri-state. */
  public final static TriState UNDECIDED= (TriState)mInstanceTable.get("UNDECIDED");

  /** The TRUE state of this tri-state. */
  public final static TriState TRUE     = (TriState)mInstanceTable.get("TRUE");

  /** The FALSE state of this tri-state. */
  public final static TriState FALSE    = (TriState)mInstanceTable.get("FALSE");

  /**
   * The actual int value of this tri-state. Will be set from
   * the private constructor.
   *
   * @see #TriState
   */
  private int mIntValue= -1;

  /** The actual string value of this tri-state. Will be set from the private constructor. */
  private String mStringValue= null;

  /**
   * Private constructor for the tri-state class. Thereby only three instances
   * of this class will be representable per application. In example:
   *
   * <pre>
   * 		TriState myState;	// This declaration wouldn't call the constructor!
   * 
   * 		myState= TriState.TRUE;
   * </pre>
   *
   * @see #UNDECIDED
   * @see #TRUE
   * @see #FALSE
   */
  private TriState(String aValue, int aIntValue)
  {
    // Only initTable() creates instances, so the three constants are the only ones and may be
    // compared with ==.
    mIntValue    = aIntValue;
    mStringValue = aValue;
  }

  /**
   * Creates the table holding the three instances of this class,
   * each registered under its name and under its int value as string.
   * @return The hash table to be filled with enum values
   */
  public static Hashtable initTable()
  {
    // Room for three states, each under two keys, giving six entries.
    Hashtable instanceTable= new Hashtable(3*2);
    TriState tmpValue;

    tmpValue= new TriState("UNDECIDED", UNDECIDED_VALUE);
    instanceTable.put("UNDECIDED", tmpValue);      
    // Each state is also stored under its int value as a string, so valueOf("0") returns UNDECIDED
    // just as valueOf("undecided") does.
    instanceTable.put("0", tmpValue);      

    tmpValue= new TriState("TRUE", TRUE_VALUE);
    instanceTable.put("TRUE", tmpValue);      
    instanceTable.put("1", tmpValue);      

    tmpValue= new TriState("FALSE", FALSE_VALUE);
    instanceTable.put("FALSE", tmpValue);      
    instanceTable.put("2", tmpValue);      
  
    return instanceTable;
  }


  /**
   * Gives the tri-state as string/enum which represents
   * the String given as parameter
   *
   * Following possible value exist:
   *
   * <pre>
   * 		TriState.TRUE
   * 		TriState.FALSE
   * 		TriState.UNDECIDED
   * </pre>
   * 
   * @param aState The state representation as a string
   * @return The real tri-state
   */
  public static TriState valueOf(String aState)
  {
    if(null==aState) return null;

    // The lookup ignores case, since the keys are upper case or digits; an unknown string returns
    // null.
    aState= aState.toUpperCase();

    return (TriState)mInstanceTable.get(aState);
  }

  /**
   * Gives the tri-state the integer representation.
   *
   * Following possible values exist:
   *
   * <pre>
   * 		TriState.TRUE_VALUE
   * 		TriState.FALSE_VALUE
   * 		TriState.UNDECIDED_VALUE
   * </pre>
   * 
   * @return The int representation
   */
  public int intValue()
  {
    return mIntValue;
  }

  /**
   * Gives the string representation of this tri-state.
   * Following possible values exist:
   *
   * <pre>
   * 		TriState.TRUE.stringValue()
   * 		TriState.FALSE.stringValue()
   * 		TriState.UNDECIDED.stringValue()
   * </pre>
   * 
   * @return The string representation
   */
  public String stringValue()
  {
    return mStringValue;
  }

  /**
   * Compares this tri-state with the given integer.
   *
   * @param aValue Integer representing this tri-state
   * @return true if the member variable is equal the parameter value
   */
  public boolean equals(int aValue)
  {
    return mIntValue == aValue;
  }

  /**
   * Compares this tri-state with the given string.
   *
   * @param aValue String representing this tri-state
   * @return true if the member variable is equal the parameter value ignoring case
   */
  public boolean equals(String aValue)
  {
    // Throws on nothing since mStringValue is always set; a null argument simply gives false.
    return mStringValue.equalsIgnoreCase(aValue);
  }

  /**
   * Returns an informational string for this tri-state.
   *
   * @return The string representation of this tri-state
   */
  public String toString()
  {
    return stringValue();
  }

}
