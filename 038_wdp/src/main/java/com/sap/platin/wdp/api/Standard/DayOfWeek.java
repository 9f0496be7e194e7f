package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * "Type" class for attribute firstDayOfWeek of control DateNavigator.
 */
public class DayOfWeek implements Convertable {
  /**
   * AUTO_VALUE.
   */
  public static final int AUTO_VALUE = 0;
  /**
   * SUNDAY_VALUE.
   */
  public static final int SUNDAY_VALUE = 1;
  /**
   * MONDAY_VALUE.
   */
  public static final int MONDAY_VALUE = 2;
  /**
   * TUESDAY_VALUE.
   */
  public static final int TUESDAY_VALUE = 3;
  /**
   * WEDNESDAY_VALUE.
   */
  public static final int WEDNESDAY_VALUE = 4;
  /**
   * THURSDAY_VALUE.
   */
  public static final int THURSDAY_VALUE = 5;
  /**
   * FRIDAY_VALUE.
   */
  public static final int FRIDAY_VALUE = 6;
  /**
   * SATURDAY_VALUE.
   */
  public static final int SATURDAY_VALUE = 7;

  /**
   * Must precede the constants below, since static fields initialize in text order and the
   * constants read from this table.
   */
  private static final Hashtable<String, DayOfWeek> mInstanceTable = initTable();
  
  /**
   * Default setting.
   */
  public static final DayOfWeek AUTO = mInstanceTable.get("AUTO");
  /**
   * Use Sunday as the first day of the week.
   */
  public static final DayOfWeek SUNDAY = mInstanceTable.get("SUNDAY");
  /**
   * Use Monday as the first day of the week.
   */
  public static final DayOfWeek MONDAY = mInstanceTable.get("MONDAY");
  /**
   * Use Tuesday as the first day of the week.
   */
  public static final DayOfWeek TUESDAY = mInstanceTable.get("TUESDAY");
  /**
   * Use Wednesday as the first day of the week.
   */
  public static final DayOfWeek WEDNESDAY = mInstanceTable.get("WEDNESDAY");
  /**
   * Use Thursday as the first day of the week.
   */
  public static final DayOfWeek THURSDAY = mInstanceTable.get("THURSDAY");
  /**
   * Use Friday as the first day of the week.
   */
  public static final DayOfWeek FRIDAY = mInstanceTable.get("FRIDAY");
  /**
   * Use Saturday as the first day of the week.
   */
  public static final DayOfWeek SATURDAY = mInstanceTable.get("SATURDAY");

  /**
   * -1 is never an assigned value; initTable assigns 0 to 7.
   */
  private int mIntValue = -1; // The integer value of this DayOfWeek
  private String mStringValue = null; // The simple text value of this DayOfWeek

   /**
   * Cannot be constructed externally
   */
  private DayOfWeek(String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }

  /**
   * Initialize the instances of this class.
   * @return A Hashtable with all instances
   */
  static public Hashtable<String, DayOfWeek> initTable() {
    // Each of the 8 days is stored under its name and its number as text, giving 16 entries.
    Hashtable<String, DayOfWeek> instanceTable = new Hashtable<String, DayOfWeek>(16);

    DayOfWeek tmpValue;
    // AUTO takes 0, so SUNDAY starts at 1 and SATURDAY ends at 7.
    tmpValue = new DayOfWeek("AUTO", DayOfWeek.AUTO_VALUE);
    // Instance table will contain both string and int keys
    instanceTable.put("AUTO", tmpValue);
    instanceTable.put("0", tmpValue);
    tmpValue = new DayOfWeek("SUNDAY", DayOfWeek.SUNDAY_VALUE);
    // Instance table will contain both string and int keys
    instanceTable.put("SUNDAY", tmpValue);
    instanceTable.put("1", tmpValue);
    tmpValue = new DayOfWeek("MONDAY", DayOfWeek.MONDAY_VALUE);
    // Instance table will contain both string and int keys
    instanceTable.put("MONDAY", tmpValue);
    instanceTable.put("2", tmpValue);
    tmpValue = new DayOfWeek("TUESDAY", DayOfWeek.TUESDAY_VALUE);
    // Instance table will contain both string and int keys
    instanceTable.put("TUESDAY", tmpValue);
    instanceTable.put("3", tmpValue);
    tmpValue = new DayOfWeek("WEDNESDAY", DayOfWeek.WEDNESDAY_VALUE);
    // Instance table will contain both string and int keys
    instanceTable.put("WEDNESDAY", tmpValue);
    instanceTable.put("4", tmpValue);
    tmpValue = new DayOfWeek("THURSDAY", DayOfWeek.THURSDAY_VALUE);
    // Instance table will contain both string and int keys
    instanceTable.put("THURSDAY", tmpValue);
    instanceTable.put("5", tmpValue);
    tmpValue = new DayOfWeek("FRIDAY", DayOfWeek.FRIDAY_VALUE);
    // Instance table will contain both string and int keys
    instanceTable.put("FRIDAY", tmpValue);
    instanceTable.put("6", tmpValue);
    tmpValue = new DayOfWeek("SATURDAY", DayOfWeek.SATURDAY_VALUE);
    // Instance table will contain both string and int keys
    instanceTable.put("SATURDAY", tmpValue);
    instanceTable.put("7", tmpValue);

    return instanceTable;
  }


  /**
   * Create a DayOfWeek from a String value.
   * @param label as human readable or internal name value.
   * @return the DayOfWeek that corresponds to the value.
   */
  static public DayOfWeek valueOf(String label) {
    if (label == null) {
      return null;
    }

    // Upper-casing allows any case, e.g. "monday" and "2" both give MONDAY; an unknown label gives
    // null.
    label = label.toUpperCase();
    return mInstanceTable.get(label);
  }

  /**
   * The integer value of this DayOfWeek.
   * @return The integer value that corresponds to this instance
   */
  public int intValue() {
    return mIntValue;
  }

  /**
   * The String value of this DayOfWeek.
   * @return The String value that corresponds to this instance
   */
  public String stringValue() {
    return mStringValue;
  }


  /**
   * Returns true if this object has the given integer value.
   */
  public boolean equals(int value) {
    return (mIntValue == value);
  }

  /**
   * Returns true if this object has the given String value, ignoring case.
   */
  public boolean equals(String value) {
    return (mStringValue.equalsIgnoreCase(value));
  }

  /**
   * Calls and returns the result of calling stringValue().
   * @return The String value that corresponds to this instance
   */
  @Override
  public String toString() {
    return stringValue();
  }

}
