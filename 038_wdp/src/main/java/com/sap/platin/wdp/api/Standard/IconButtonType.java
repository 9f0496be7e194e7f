/*
 * Maps six icon button kinds to fixed instances that can be looked up by upper-case label or by
 * the decimal string of their number. initTable builds one Hashtable that holds each instance
 * under two keys. The public constants are read out of that table while the class initializes, and
 * valueOf resolves caller strings against the same table, so constants and lookups hand out the
 * same objects.
 */
package com.sap.platin.wdp.api.Standard;

import java.util.Hashtable;

/**
 * Defines the sub categories for the IconButton.<br>
 */
public class IconButtonType implements com.sap.platin.base.util.Convertable {

  public static final int NONE_VALUE = 0;

  public static final int MENU_VALUE = 1;

  public static final int HELP_VALUE = 2;

  public static final int PERSONALIZE_VALUE = 3;

  public static final int CLOSE_VALUE = 4;

  public static final int SCROLLTOP_VALUE = 5;

  /**
   * This field must stay declared above the constants below, because static fields initialize in
   * text order; moved lower, each get would run on a null table and class initialization would
   * fail.
   */
  private static final Hashtable<String, IconButtonType> mInstanceTable = initTable();

  public static final IconButtonType NONE =
    mInstanceTable.get("NONE");

  public static final IconButtonType MENU =
    mInstanceTable.get("MENU");

  public static final IconButtonType HELP =
    mInstanceTable.get("HELP");

  public static final IconButtonType PERSONALIZE =
    mInstanceTable.get("PERSONALIZE");

  public static final IconButtonType CLOSE =
    mInstanceTable.get("CLOSE");

  public static final IconButtonType SCROLLTOP =
    mInstanceTable.get("SCROLLTOP");

  private int mIntValue = -1;

  private String mStringValue = null;


  private IconButtonType(String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }

  /**
   * Each call builds fresh instances. Twelve keys cover six values, so "HELP" and "2", for
   * example, lead to the same object.
   */
  public static Hashtable<String, IconButtonType> initTable() {
    Hashtable<String, IconButtonType> instanceTable =
      new Hashtable<String, IconButtonType>(12);

    IconButtonType tmpValue = new IconButtonType("NONE", 0);
    instanceTable.put("NONE", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new IconButtonType("MENU", 1);
    instanceTable.put("MENU", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new IconButtonType("HELP", 2);
    instanceTable.put("HELP", tmpValue);
    instanceTable.put("2", tmpValue);

    tmpValue = new IconButtonType("PERSONALIZE", 3);
    instanceTable.put("PERSONALIZE", tmpValue);
    instanceTable.put("3", tmpValue);

    tmpValue = new IconButtonType("CLOSE", 4);
    instanceTable.put("CLOSE", tmpValue);
    instanceTable.put("4", tmpValue);

    tmpValue = new IconButtonType("SCROLLTOP", 5);
    instanceTable.put("SCROLLTOP", tmpValue);
    instanceTable.put("5", tmpValue);

    return instanceTable;
  }

  /**
   * The label is upper-cased before lookup, so "scrolltop" and "5" both give SCROLLTOP, while null
   * or an unknown key such as "6" gives null.
   */
  public static IconButtonType valueOf(String label) {
    if (label == null)
      return null;
    else
      label = label.toUpperCase();

    return mInstanceTable.get(label);
  }

  public int intValue() {
    return mIntValue;
  }

  public String stringValue() {
    return mStringValue;
  }

  /**
   * This overloads rather than overrides Object.equals, so HELP.equals(2) is true.
   */
  public boolean equals(int value) {
    return (mIntValue == value);
  }

  public boolean equals(String value) {
    return mStringValue.equalsIgnoreCase(value);
  }

  @Override
  public String toString() {
    return stringValue();
  }

}
