/*
 * Represents the two server types, ABAP and JAVA, as shared instances carrying a label and code 0
 * or 1; a static block fills the lookup table before the constants read from it, and valueOf maps
 * text onto those same instances.
 */
package com.sap.platin.wdp.api.BusinessIntelligence;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

public class ServerType implements Convertable
{
 // For switch/case statements
  public final static int ABAP_VALUE = 0;
  public final static int JAVA_VALUE = 1;

/**
 * Four entries: "ABAP" and "0" point to one instance, "JAVA" and "1" to the other.
 */
private static final Hashtable<String,ServerType> mInstanceTable;
  static
  {
    mInstanceTable = initTable();
  }

  public static final ServerType ABAP = ServerType.mInstanceTable.get("ABAP");
  public static final ServerType JAVA = ServerType.mInstanceTable.get("JAVA");

  private int mIntValue = -1;
  private String mStringValue = null;

  private ServerType(String label, int value)
  {
    this.mIntValue = value;
    this.mStringValue = label;
  }

  public static Hashtable<String,ServerType> initTable()
  {
    Hashtable<String,ServerType> instanceTable = new Hashtable<String,ServerType>(4);
    ServerType tmpValue = null;

    tmpValue = new ServerType("ABAP", 0);
    instanceTable.put("ABAP", tmpValue);
    instanceTable.put("0", tmpValue);
    tmpValue = new ServerType("JAVA", 1);
    instanceTable.put("JAVA", tmpValue);
    instanceTable.put("1", tmpValue);
    return instanceTable;
  }

  /**
   * Case is ignored, so "java" yields JAVA; null or any other text yields null.
   */
  public static ServerType valueOf(String label)
  {
    if (label == null)
      return null;

    label = label.toUpperCase();
    return ServerType.mInstanceTable.get(label);
  }

  public int intValue()
  {
    return this.mIntValue;
  }

  public String stringValue()
  {
    return this.mStringValue;
  }

  public boolean equals(int value)
  {
    return (this.mIntValue == value);
  }

  /**
   * Returns false for null, as equalsIgnoreCase does, instead of throwing.
   */
  public boolean equals(String value)
  {
    return this.mStringValue.equalsIgnoreCase(value);
  }

  @Override
  public String toString()
  {
    return stringValue();
  }
}
