package com.sap.platin.wdp.api.ActiveComponent;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Tool to specify layout type
 */
public class NetworkLayout implements Convertable
{

  /**
   * Integer constants of enumeration values.
   */
  public static final int STANDARD_VALUE = 0;
  public static final int YWORKS_VALUE = 1;

  // This static hashtable is used to convert strings to enumeration values.
  private static final Hashtable<String, NetworkLayout> mInstanceTable = initTable();

  /**
   * This line must stay below the declaration of mInstanceTable. Static fields are initialized in
   * textual order, so if it moved above, the table would still be null here and class loading
   * would fail with a NullPointerException.
   */
  public static final NetworkLayout STANDARD = mInstanceTable.get("STANDARD");

  /**
   * This is the same instance that valueOf("YWORKS") and valueOf("1") return, because all three
   * lookups read one shared table.
   */
  public static final NetworkLayout YWORKS = mInstanceTable.get("YWORKS");

    // instance variables
    /**
     * the int representation value of the constant
     */
    private int mIntValue = -1;

    /**
     * the string representation of the object
     */
    private String mStringValue = null;


    /**
     * The constructor is private, so the only instances made are the ones built in initTable.
     */
    private NetworkLayout(String s, int i)
    {
        this.mIntValue   = i;
        this.mStringValue = s;
    }

    /**
     * Initialization method for the static hashtable.
     * Keys are the name of the enumeration value or the String of its
     * integer constant; values are the enumeration values.
     * 
     */
    public static Hashtable<String, NetworkLayout> initTable() {
        // initialize capacity to 4 - should be enough (can grow anyway)
        Hashtable<String, NetworkLayout> instanceTable = new Hashtable<>(4);

        String key = "STANDARD";
        // Each value is stored under two keys, its name and the decimal string of its int
        // constant. With this, valueOf("STANDARD") and valueOf("0") return the same instance.
        NetworkLayout tmpValue = new NetworkLayout(key, STANDARD_VALUE);
        instanceTable.put(key, tmpValue);
        // The key is built by string concatenation, so STANDARD_VALUE 0 becomes "0". Giving two
        // constants the same int would make the later one overwrite this key.
        instanceTable.put("" + STANDARD_VALUE, tmpValue);
        key = "YWORKS";
        tmpValue = new NetworkLayout(key, YWORKS_VALUE);
        instanceTable.put(key, tmpValue);
        instanceTable.put("" + YWORKS_VALUE, tmpValue);

        // Each call builds brand-new instances. Only the table held in mInstanceTable backs the
        // public constants, so objects from another call are not the same references as STANDARD
        // or YWORKS. They also do not compare equal, because equals(Object) is not overridden.
        return instanceTable;
    }


    
       /**
     * Returns value of enumeration type for given string value
     *
     * @param s The string representation of the desired enumeration value
     * @return  The enumeration value or null if there is no value for the given s
     */
    public static NetworkLayout valueOf(String s)
    {
        // A null name gives null rather than an exception. Callers such as getWdpLayout depend on
        // the name they pass being a real key.
        if (s == null) {
          return null;
        }
        // Upper-casing makes name lookup case-insensitive, so "yworks" finds YWORKS. Numeric keys
        // such as "1" are unchanged by it. An unknown name returns null.
        s = s.toUpperCase();
        return mInstanceTable.get(s);
    }
    
    
    /**
     * Returns the integer representation  of the enumeration value.
     *
     * @return  int representation of value
     */
    public int intValue()
    {
        return this.mIntValue;
    }

    /**
     * Returns the String representation (name) of the enumeration value.
     *
     * @return  String representation of enumeration value
     */
    public String stringValue()
    {
        return this.mStringValue;
    }

    /**
     * Checks if enumeration value equals a given integer value.
     *
     * @param   i the integer to compare
     * @return  boolean whether equals
     */
    public boolean equals(int i)
    {
        // This overloads equals with an int parameter and does not override Object.equals. It
        // compares only the int constant, so equals(1) is true for YWORKS.
        return (this.mIntValue == i) ? true : false;
    }

    /**
     * Checks if enumeration value equals a given string value (ignoring cases).
     *
     * @param   s the string to compare
     * @return  boolean whether equals
     */
    public boolean equals(String s)
    {
        // This compares the name ignoring case. A null argument gives false, because
        // equalsIgnoreCase returns false for null.
        return (this.mStringValue.equalsIgnoreCase(s));
    }

    /**
     * Returns a human readable representation of the enumeration value.
     *
     * @return  String representation of the enumeration value.
     */
    @Override
    public String toString()
    {
        // The result is the bare name, for example "YWORKS", which valueOf accepts. The string
        // form therefore converts back to the same value.
        return this.stringValue();
    }
}
