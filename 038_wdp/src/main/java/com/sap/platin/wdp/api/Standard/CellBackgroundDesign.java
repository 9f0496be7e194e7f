package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Implementation class for the dictionary type CellBackgroundDesign.
 * 
 */
public class CellBackgroundDesign implements Convertable
{

  /**
   * Primitive int value for the value CellBackgroundDesign.TRANSPARENT.
   */
  public static final int TRANSPARENT_VALUE = 0;

  /**
   * Primitive int value for the value CellBackgroundDesign.FILL1.
   */
  public static final int FILL1_VALUE = 1;

  /**
   * Primitive int value for the value CellBackgroundDesign.FILL2.
   */
  public static final int FILL2_VALUE = 2;

  /**
   * Primitive int value for the value CellBackgroundDesign.FILL3.
   */
  public static final int FILL3_VALUE = 3;

  /**
   * Primitive int value for the value CellBackgroundDesign.PLAIN.
   */
  public static final int PLAIN_VALUE = 4;

  /**
   * Primitive int value for the value CellBackgroundDesign.HEADER.
   */
  public static final int HEADER_VALUE = 5;

  /**
   * Primitive int value for the value CellBackgroundDesign.BORDER.
   */
  public static final int BORDER_VALUE = 6;

  /**
   * Map to hold static instances.
   */
  private static final Hashtable<String, CellBackgroundDesign> mInstanceTable = initTable();

  /**
   * Definition of the value TRANSPARENT.
   */
  public static final CellBackgroundDesign TRANSPARENT = mInstanceTable.get("TRANSPARENT");

  /**
   * Definition of the value FILL1.
   */
  public static final CellBackgroundDesign FILL1 = mInstanceTable.get("FILL1");

  /**
   * Definition of the value FILL2.
   */
  public static final CellBackgroundDesign FILL2 = mInstanceTable.get("FILL2");

  /**
   * Definition of the value FILL3.
   */
  public static final CellBackgroundDesign FILL3 = mInstanceTable.get("FILL3");

  /**
   * Definition of the value PLAIN.
   */
  public static final CellBackgroundDesign PLAIN = mInstanceTable.get("PLAIN");

  /**
   * Definition of the value HEADER.
   */
  public static final CellBackgroundDesign HEADER = mInstanceTable.get("HEADER");

  /**
   * Definition of the value BORDER.
   */
  public static final CellBackgroundDesign BORDER = mInstanceTable.get("BORDER");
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

  private CellBackgroundDesign(String label, int value)
  {

    // Built only in initTable, so every value is one shared instance.
    this.mIntValue = value;
    this.mStringValue = label;
  }

  /**
   * Initialise the map with data.
   *
   * @return The initialised map.
   */
  public static Hashtable<String, CellBackgroundDesign> initTable()
  {
    // Seven values each stored under two keys make fourteen entries, for example "FILL2" and "2"
    // both give FILL2.
    Hashtable<String, CellBackgroundDesign> instanceTable = new Hashtable<String, CellBackgroundDesign>(14);
    CellBackgroundDesign tmpValue;
    tmpValue = new CellBackgroundDesign("TRANSPARENT", 0);
    instanceTable.put("TRANSPARENT", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new CellBackgroundDesign("FILL1", 1);
    instanceTable.put("FILL1", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new CellBackgroundDesign("FILL2", 2);
    instanceTable.put("FILL2", tmpValue);
    instanceTable.put("2", tmpValue);

    tmpValue = new CellBackgroundDesign("FILL3", 3);
    instanceTable.put("FILL3", tmpValue);
    instanceTable.put("3", tmpValue);

    tmpValue = new CellBackgroundDesign("PLAIN", 4);
    instanceTable.put("PLAIN", tmpValue);
    instanceTable.put("4", tmpValue);

    tmpValue = new CellBackgroundDesign("HEADER", 5);
    instanceTable.put("HEADER", tmpValue);
    instanceTable.put("5", tmpValue);

    tmpValue = new CellBackgroundDesign("BORDER", 6);
    instanceTable.put("BORDER", tmpValue);
    instanceTable.put("6", tmpValue);

    return instanceTable;
  }

  /**
   * Get the enum value for the given label.
   *
   * @param label
   *          The label to resolve.
   * @return The resolved value.
   */
  public static CellBackgroundDesign valueOf(String label)
  {
    // A null label gives null rather than an exception; unknown labels give null as well.
    if (label == null)
    {
      return null;
    }
    else
    {
      // Upper-casing makes label lookup case-insensitive, so "header" resolves to HEADER.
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
    // Overloads equals for int only; equals(Object) keeps identity semantics.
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
    // Returns false for a null argument.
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
