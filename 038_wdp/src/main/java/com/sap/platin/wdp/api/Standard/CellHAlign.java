package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Implementation class for the dictionary type CellHAlign.
 * 
 */
public class CellHAlign implements Convertable
{

  /**
   * Primitive int value for the value CellHAlign.CENTER.
   */
  public static final int CENTER_VALUE = 0;

  /**
   * Primitive int value for the value CellHAlign.CHAR.
   */
  public static final int CHAR_VALUE = 1;

  /**
   * Primitive int value for the value CellHAlign.JUSTIFY.
   */
  public static final int JUSTIFY_VALUE = 2;

  /**
   * Primitive int value for the value CellHAlign.LEFT.
   */
  public static final int LEFT_VALUE = 3;

  /**
   * Primitive int value for the value CellHAlign.RIGHT.
   */
  public static final int RIGHT_VALUE = 4;

  /**
   * Primitive int value for the value CellHAlign.FORCEDLEFT.
   */
  public static final int FORCEDLEFT_VALUE = 5;

  /**
   * Primitive int value for the value CellHAlign.ENDOFLINE.
   */
  public static final int ENDOFLINE_VALUE = 6;

  /**
   * Primitive int value for the value CellHAlign.FORCEDRIGHT.
   */
  public static final int FORCEDRIGHT_VALUE = 7;

  /**
   * Primitive int value for the value CellHAlign.BEGINOFLINE.
   */
  public static final int BEGINOFLINE_VALUE = 8;

  /**
   * Map to hold static instances.
   */
  private static final Hashtable<String, CellHAlign> mInstanceTable = initTable();

  /**
   * Definition of the value CENTER.
   */
  public static final CellHAlign CENTER = mInstanceTable.get("CENTER");

  /**
   * Definition of the value CHAR.
   */
  public static final CellHAlign CHAR = mInstanceTable.get("CHAR");

  /**
   * Definition of the value JUSTIFY.
   */
  public static final CellHAlign JUSTIFY = mInstanceTable.get("JUSTIFY");

  /**
   * Definition of the value LEFT.
   */
  public static final CellHAlign LEFT = mInstanceTable.get("LEFT");

  /**
   * Definition of the value RIGHT.
   */
  public static final CellHAlign RIGHT = mInstanceTable.get("RIGHT");

  /**
   * Definition of the value FORCEDLEFT.
   */
  public static final CellHAlign FORCEDLEFT = mInstanceTable.get("FORCEDLEFT");

  /**
   * Definition of the value ENDOFLINE.
   */
  public static final CellHAlign ENDOFLINE = mInstanceTable.get("ENDOFLINE");

  /**
   * Definition of the value FORCEDRIGHT.
   */
  public static final CellHAlign FORCEDRIGHT = mInstanceTable.get("FORCEDRIGHT");

  /**
   * Definition of the value BEGINOFLINE.
   */
  public static final CellHAlign BEGINOFLINE = mInstanceTable.get("BEGINOFLINE");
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

  private CellHAlign(String label, int value)
  {

    // Built only in initTable, so each alignment is one shared instance.
    this.mIntValue = value;
    this.mStringValue = label;
  }

  /**
   * Initialise the map with data.
   *
   * @return The initialised map.
   */
  public static Hashtable<String, CellHAlign> initTable()
  {
    // Nine values under two keys each give eighteen entries, for example "LEFT" and "3" both give
    // LEFT.
    Hashtable<String, CellHAlign> instanceTable = new Hashtable<String, CellHAlign>(18);
    CellHAlign tmpValue;
    tmpValue = new CellHAlign("CENTER", 0);
    instanceTable.put("CENTER", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new CellHAlign("CHAR", 1);
    instanceTable.put("CHAR", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new CellHAlign("JUSTIFY", 2);
    instanceTable.put("JUSTIFY", tmpValue);
    instanceTable.put("2", tmpValue);

    tmpValue = new CellHAlign("LEFT", 3);
    instanceTable.put("LEFT", tmpValue);
    instanceTable.put("3", tmpValue);

    tmpValue = new CellHAlign("RIGHT", 4);
    instanceTable.put("RIGHT", tmpValue);
    instanceTable.put("4", tmpValue);

    tmpValue = new CellHAlign("FORCEDLEFT", 5);
    instanceTable.put("FORCEDLEFT", tmpValue);
    instanceTable.put("5", tmpValue);

    tmpValue = new CellHAlign("ENDOFLINE", 6);
    instanceTable.put("ENDOFLINE", tmpValue);
    instanceTable.put("6", tmpValue);

    tmpValue = new CellHAlign("FORCEDRIGHT", 7);
    instanceTable.put("FORCEDRIGHT", tmpValue);
    instanceTable.put("7", tmpValue);

    tmpValue = new CellHAlign("BEGINOFLINE", 8);
    instanceTable.put("BEGINOFLINE", tmpValue);
    instanceTable.put("8", tmpValue);

    return instanceTable;
  }

  /**
   * Get the enum value for the given label.
   *
   * @param label
   *          The label to resolve.
   * @return The resolved value.
   */
  public static CellHAlign valueOf(String label)
  {
    // Null gives null; a label not in the table also gives null.
    if (label == null)
    {
      return null;
    }
    else
    {
      // Upper-casing lets "forcedLeft" resolve to FORCEDLEFT.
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
    // Overloads equals for int only; equals(Object) is not overridden.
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
    // Returns false when value is null.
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
