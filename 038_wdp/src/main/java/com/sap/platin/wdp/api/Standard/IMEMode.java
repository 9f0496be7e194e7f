package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * The IMEMode identifies the state of the input assistance.
 */
public class IMEMode implements Convertable 
{
  /**
   * The state of the input assistance is controlled by the user.
   */
  public static final int AUTO_VALUE = 0;

  /**
   * The input assistance of the element is initially active. It's up to the user to turn it off.
   */
  public static final int ACTIVE_VALUE = 1;

  /**
   * The input assistance of the element is initially inactive. It's up to the user to turn it on.
   */
  public static final int INACTIVE_VALUE = 2;

  /**
   * Input assistance is disabled.
   */
  public static final int DISABLED_VALUE = 3;

  /**
   * The IMEMode object table (initial size 8)
   * @hidden
   */
  private static final Hashtable<String, IMEMode> mInstanceTable = initTable();

  /**
   * The state of the input assistance is controlled by the user.
   */
  public static final IMEMode AUTO = IMEMode.mInstanceTable.get("AUTO");

  /**
   * The input assistance of the element is initially active. It's up to the user to turn it off.
   */
  public static final IMEMode ACTIVE = IMEMode.mInstanceTable.get("ACTIVE");

  /**
   * The input assistance of the element is initially inactive. It's up to the user to turn it on.
   */
  public static final IMEMode INACTIVE = IMEMode.mInstanceTable.get("INACTIVE");

  /**
   * Input assistance is disabled.
   */
  public static final IMEMode DISABLED = IMEMode.mInstanceTable.get("DISABLED");

  /**
   * The constructor for IMEMode.
   * @hidden
   */
  private IMEMode(String label, int value) 
  {
    mIntValue = value;
    mStringValue = label;
  }

  /**
   * Initialize the IMEMode instance table
   * @hidden
   */
  public static Hashtable<String, IMEMode> initTable() 
  {
    // Four modes with two keys each give eight entries, matching the initial capacity.
    Hashtable<String, IMEMode> instanceTable = new Hashtable<String, IMEMode>(8);

    IMEMode tmpValue;
    // AUTO has int value 0, so lookups with "0", "auto" or "AUTO" all return the same instance.
    tmpValue = new IMEMode("AUTO", AUTO_VALUE);
    instanceTable.put("AUTO", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new IMEMode("ACTIVE", ACTIVE_VALUE);
    instanceTable.put("ACTIVE", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new IMEMode("INACTIVE", INACTIVE_VALUE);
    instanceTable.put("INACTIVE", tmpValue);
    instanceTable.put("2", tmpValue);

    // DISABLED is keyed both "DISABLED" and "3"; changing DISABLED_VALUE without the key breaks
    // numeric lookup.
    tmpValue = new IMEMode("DISABLED", DISABLED_VALUE);
    instanceTable.put("DISABLED", tmpValue);
    instanceTable.put("3", tmpValue);

    return instanceTable;
  }

  /**
   * Return the IMEMode object given by its label or its number as a string.
   * The lookup is case insensitive !
   */
  public static IMEMode valueOf (String label) 
  {
    // valueOf is case insensitive (=> convert to uppercase)

    if (label == null) 
    {
      // Null input gives null; any unknown label also gives null.
      return null;
    }
    // Upper-casing uses the default locale, and the lookup depends on it producing the upper-case
    // keys stored in the table.
    label = label.toUpperCase();
    return mInstanceTable.get(label);
  }

  /**
   * The internal int value.
   */
  private int mIntValue = -1;

  /**
   * Get the internal int representation of the object.
   */
  public int intValue() 
  {
    return mIntValue;
  }

  /**
   * The internal string value.
   */
  private String mStringValue = null;

  /**
   * Get the internal string representation of the object.
   */
  public String stringValue() 
  {
    return mStringValue;
  }

  /**
   * Returns <code>true</code> if the int value of the object is equal to anInt, otherwise <code>false</code>.
   */
  public boolean equals(int anInt) 
  {
    return mIntValue == anInt;
  }

  /**
   * Returns <code>true</code> if the string value of the object is equal to aString, otherwise <code>false</code>.
   * Note that the equality check is <b>not</b> case sensitive
   */
  public boolean equals(String aString) 
  {
    return mStringValue.equalsIgnoreCase(aString);
  }

  /**
   * Return the string representation of the object.
   */
  @Override
  public String toString() 
  {
    return stringValue();
  }
}
