package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Implementation class for the dictionary type ButtonDesign.
 * 
 */
public class ButtonDesign implements Convertable
{

  /**
   * Primitive int value for the value ButtonDesign.STANDARD.
   */
  public static final int STANDARD_VALUE = 0;

  /**
   * Primitive int value for the value ButtonDesign.EMPHASIZED.
   */
  public static final int EMPHASIZED_VALUE = 1;

  /**
   * Primitive int value for the value ButtonDesign.PREVIOUS.
   */
  public static final int PREVIOUS_VALUE = 2;

  /**
   * Primitive int value for the value ButtonDesign.NEXT.
   */
  public static final int NEXT_VALUE = 3;

  /**
   * Map to hold static instances.
   */
  private static final Hashtable<String, ButtonDesign> mInstanceTable = initTable();

  /**
   * Definition of the value STANDARD.
   */
  public static final ButtonDesign STANDARD = mInstanceTable.get("STANDARD");

  /**
   * Definition of the value EMPHASIZED.
   */
  public static final ButtonDesign EMPHASIZED = mInstanceTable.get("EMPHASIZED");

  /**
   * Definition of the value PREVIOUS.
   */
  public static final ButtonDesign PREVIOUS = mInstanceTable.get("PREVIOUS");

  /**
   * Definition of the value NEXT.
   */
  public static final ButtonDesign NEXT = mInstanceTable.get("NEXT");
  /**
   * int representation of the value.
   */
  private int mIntValue = -1;
  /**
   * String representation of the value.
   */
  private String mStringValue = null;

  /**
   * Constructor to instantiate a value.
   *
   * @param label
   *          The label for the value.
   * @param value
   *          The integer representation of the value.
   */

  private ButtonDesign(String label, int value)
  {

    // Instances are built only in initTable, so each label maps to exactly one shared object and
    // identity comparison holds.
    this.mIntValue = value;
    this.mStringValue = label;
  }

  /**
   * Initialise the map with data.
   *
   * @return The initialised map.
   */
  public static Hashtable<String, ButtonDesign> initTable()
  {
    // Every value is stored twice, under its label and under its int as text, so valueOf("1") and
    // valueOf("emphasized") both give EMPHASIZED.
    Hashtable<String, ButtonDesign> instanceTable = new Hashtable<String, ButtonDesign>(8);
    ButtonDesign tmpValue;
    tmpValue = new ButtonDesign("STANDARD", 0);
    instanceTable.put("STANDARD", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new ButtonDesign("EMPHASIZED", 1);
    instanceTable.put("EMPHASIZED", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new ButtonDesign("PREVIOUS", 2);
    instanceTable.put("PREVIOUS", tmpValue);
    instanceTable.put("2", tmpValue);

    tmpValue = new ButtonDesign("NEXT", 3);
    instanceTable.put("NEXT", tmpValue);
    instanceTable.put("3", tmpValue);

    return instanceTable;
  }

  /**
   * Get the enum value for the given label.
   *
   * @param label
   *          The label to resolve.
   * @return The resolved value.
   */
  public static ButtonDesign valueOf(String label)
  {
    // A null label gives null instead of throwing; an unknown label also gives null from the table
    // lookup.
    if (label == null)
    {
      return null;
    }
    else
    {
      // Upper-casing makes lookup case-insensitive; the numeric keys are unaffected.
      label = label.toUpperCase();
      return mInstanceTable.get(label);
    }
  }

  /**
   * Method which returns the primitive <code>int</code> value of this enum.
   *
   * @return The primitive <code>int</code> value of this enum.
   */
  public int intValue()
  {
    return this.mIntValue;
  }

  /**
   * Method which returns the primitive <code>String</code> value of this enum.
   *
   * @return The primitive <code>String</code> value of this enum.
   */
  public String stringValue()
  {
    return this.mStringValue;
  }

  /**
   * Compares the current instance with a primitive <code>int</code> value.
   *
   * @param value A primitive <code>int</code> to compare against.
   * @return <code>true</code>, if they have equal values.
   */
  public boolean equals(int value)
  {
    // This overloads equals rather than overriding equals(Object), so it only runs with an int
    // argument.
    return this.mIntValue == value;
  }

  /**
   * Compares the current instance with a primitive <code>String</code> value.
   *
   * @param value A primitive <code>String</code> to compare against.
   * @return <code>true</code>, if they have equal values (compared case insensitive).
   */
  public boolean equals(String value)
  {
    // A null argument gives false, as equalsIgnoreCase returns false for null.
    return (this.mStringValue.equalsIgnoreCase(value));
  }


  /**
   * Returns the String representation of this Object.
   *
   * @return The String representation of this Object.
   */
  public String toString()
  {
    return stringValue();
  }
}
