/*
 * Models a fixed set of three trigger modes, READ, WRITE and KILL, with codes 0 to 2, as objects
 * holding a label and an int. A static table keys each instance by its label and by its decimal
 * code, and valueOf looks up either form after upper-casing it.
 */
package com.sap.platin.wdp.api.Mobile;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class TriggerMode implements Convertable {

  /**
   * Declared before the constants so that it is already filled when they read from it, since
   * static fields initialize in text order.
   */
  private static final Hashtable<String, TriggerMode> mInstanceTable = initTable();

  public static final int READ_VALUE = 0;
  public static final TriggerMode READ = mInstanceTable.get("READ");
  public static final int WRITE_VALUE = 1;
  public static final TriggerMode WRITE = mInstanceTable.get("WRITE");
  public static final int KILL_VALUE = 2;
  public static final TriggerMode KILL = mInstanceTable.get("KILL");

  private int mIntValue = -1;
  private String mStringValue = null;

  private TriggerMode(String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }

  public static Hashtable<String, TriggerMode> initTable() {
    // The capacity of 6 matches the six keys: three labels plus the code strings 0, 1 and 2.
    Hashtable<String, TriggerMode> instanceTable  = new Hashtable<String, TriggerMode>(6);
    TriggerMode tmpValue = new TriggerMode("READ", 0);
    instanceTable.put("READ",tmpValue);
    instanceTable.put(Integer.toString(tmpValue.intValue()),tmpValue);
    tmpValue = new TriggerMode("WRITE", 1);
    instanceTable.put("WRITE",tmpValue);
    instanceTable.put(Integer.toString(tmpValue.intValue()),tmpValue);
    tmpValue = new TriggerMode("KILL", 2);
    instanceTable.put("KILL",tmpValue);
    instanceTable.put(Integer.toString(tmpValue.intValue()),tmpValue);
    
    return instanceTable;
  }

  public static TriggerMode valueOf(String label) {
    if(label == null) {
      return null;
    }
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
   * Overloads rather than overrides Object.equals and compares only the code. equals(String)
   * ignores case, so equals(kill) is true for KILL.
   */
  public boolean equals(int value) {
    return mIntValue == value;
  }

  public boolean equals(String value) {
    return mStringValue.equalsIgnoreCase(value);
  }

  public String toString() {
    return stringValue();
  }
}
