/*
 * Defines the three fixed template redirection modes with labels and int values 0 to 2, builds
 * them into a lookup table when the class loads, and maps text to them case-insensitively by label
 * or by digit string. Because the constructor is private, instances come only from initTable.
 */
package com.sap.platin.wdp.api.Adobe;

import com.sap.platin.base.util.Convertable;

public class InteractiveFormTemplateRedirectionMode implements Convertable {
  public static final int UNSPECIFIED_VALUE = 0;
  public static final int NOTALLOWED_VALUE = 1;
  public static final int ALLOWED_VALUE = 2;

  private static final java.util.Hashtable<String,InteractiveFormTemplateRedirectionMode> mInstanceTable = initTable();
  public static final InteractiveFormTemplateRedirectionMode UNSPECIFIED = InteractiveFormTemplateRedirectionMode.mInstanceTable.get("UNSPECIFIED");
  public static final InteractiveFormTemplateRedirectionMode NOTALLOWED = InteractiveFormTemplateRedirectionMode.mInstanceTable.get("NOTALLOWED");
  public static final InteractiveFormTemplateRedirectionMode ALLOWED = InteractiveFormTemplateRedirectionMode.mInstanceTable.get("ALLOWED");
  
  private int mIntValue = -1;
  private String mStringValue = null;

  private InteractiveFormTemplateRedirectionMode(String label, int value) {
    this.mIntValue = value;
    this.mStringValue = label;
  }

  /**
   * Each call builds fresh instances, so the objects in a table returned here are not the same
   * objects as UNSPECIFIED, NOTALLOWED and ALLOWED and compare unequal to them by reference.
   */
  public static java.util.Hashtable<String,InteractiveFormTemplateRedirectionMode> initTable() {
    java.util.Hashtable<String,InteractiveFormTemplateRedirectionMode> instanceTable = new java.util.Hashtable<String,InteractiveFormTemplateRedirectionMode>(6);
    InteractiveFormTemplateRedirectionMode tmpValue;

    tmpValue = new InteractiveFormTemplateRedirectionMode("UNSPECIFIED", UNSPECIFIED_VALUE);
    instanceTable.put("UNSPECIFIED", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new InteractiveFormTemplateRedirectionMode("NOTALLOWED", NOTALLOWED_VALUE);
    instanceTable.put("NOTALLOWED", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new InteractiveFormTemplateRedirectionMode("ALLOWED", ALLOWED_VALUE);
    instanceTable.put("ALLOWED", tmpValue);
    instanceTable.put("2", tmpValue);
    return instanceTable;
  }

  public static InteractiveFormTemplateRedirectionMode valueOf(String label) {
    if (label == null)
      return null;
    label = label.toUpperCase();
    return InteractiveFormTemplateRedirectionMode.mInstanceTable.get(label);
  }

  public int intValue() {
    return mIntValue;
  }

  public String stringValue() {
    return mStringValue;
  }

  public boolean equals(int value) {
    return (this.mIntValue == value);
  }

  /**
   * Compares only the label, ignoring case: ALLOWED.equals("allowed") is true but
   * ALLOWED.equals("2") is false, unlike valueOf, which accepts both.
   */
  public boolean equals(String value) {
    return (this.mStringValue.equalsIgnoreCase(value));
  }

  @Override
  public String toString() {
    // Returns the label, so valueOf(x.toString()) returns x itself for each of the three
    // constants.
    return stringValue();
  }
}
