package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Implementation class for the dictionary type ButtonSize.
 * 
 */
public class ButtonSize implements Convertable
{

  /**
   * Primitive int value for the value ButtonSize.SMALL.
   */
  public static final int SMALL_VALUE = 0;

  /**
   * Primitive int value for the value ButtonSize.STANDARD.
   */
  public static final int STANDARD_VALUE = 1;

  /**
   * Map to hold static instances.
   */
  private static final Hashtable<String, ButtonSize> mInstanceTable = initTable();

  /**
   * Definition of the value SMALL.
   */
  public static final ButtonSize SMALL = mInstanceTable.get("SMALL");

  /**
   * Definition of the value STANDARD.
   */
  public static final ButtonSize STANDARD = mInstanceTable.get("STANDARD");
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

  private ButtonSize(String label, int value)
  {

    // Instances come only from initTable, so each label has one shared object.
    this.mIntValue = value;
    this.mStringValue = label;
  }

  /**
   * Initialise the map with data.
   *
   * @return The initialised map.
   */
  public static Hashtable<String, ButtonSize> initTable()
  {
    // Each value is keyed by label and by its int as text, for example "0" and "SMALL" both give
    // SMALL.
    Hashtable<String, ButtonSize> instanceTable = new Hashtable<String, ButtonSize>(4);
    ButtonSize tmpValue;
    tmpValue = new ButtonSize("SMALL", 0);
    instanceTable.put("SMALL", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new ButtonSize("STANDARD", 1);
    instanceTable.put("STANDARD", tmpValue);
    instanceTable.put("1", tmpValue);

    return instanceTable;
  }

  /**
   * Get the enum value for the given label.
   *
   * @param label
   *          The label to resolve.
   * @return The resolved value.
   */
  public static ButtonSize valueOf(String label)
  {
    // Null gives null; an unknown label also gives null from the lookup.
    if (label == null)
    {
      return null;
    }
    else
    {
      // Upper-casing makes label lookup case-insensitive.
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
    // False for a null argument, since equalsIgnoreCase treats null as unequal.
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
