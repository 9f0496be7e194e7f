/*
 * Holds eight text-alignment values for an input field as fixed instances, each reachable by its
 * upper-case name or by the decimal string of its number. initTable fills a single Hashtable with
 * both keys for each instance. The public constants are pulled from that table while the class
 * initializes, and valueOf resolves strings through it. The numbers do not follow declaration
 * order: LEFT is 0, CENTER 1, RIGHT 2 and AUTO 3, then FORCEDLEFT through BEGINOFLINE run from 4
 * to 7.
 */
package com.sap.platin.wdp.api.Standard;

import java.util.Hashtable;

/**
 * Simple enum-replacement
 * Represents the alignment of the text inside the InputField.<br>
 */
public class InputFieldAlignment implements com.sap.platin.base.util.Convertable {

  public static final int AUTO_VALUE = 3;

  public static final int CENTER_VALUE = 1;

  public static final int LEFT_VALUE = 0;

  public static final int RIGHT_VALUE = 2;

  public static final int FORCEDLEFT_VALUE = 4;

  public static final int ENDOFLINE_VALUE = 5;

  public static final int FORCEDRIGHT_VALUE = 6;

  public static final int BEGINOFLINE_VALUE = 7;

  /**
   * This table has to come before the constants, because static initializers run top to bottom and
   * the constants read from it.
   */
  private static final Hashtable<String, InputFieldAlignment> mInstanceTable = initTable();

  public static final InputFieldAlignment AUTO =
    mInstanceTable.get("AUTO");

  public static final InputFieldAlignment CENTER =
    mInstanceTable.get("CENTER");

  public static final InputFieldAlignment LEFT =
    mInstanceTable.get("LEFT");

  public static final InputFieldAlignment RIGHT =
    mInstanceTable.get("RIGHT");

  public static final InputFieldAlignment FORCEDLEFT =
    mInstanceTable.get("FORCEDLEFT");

  public static final InputFieldAlignment ENDOFLINE =
    mInstanceTable.get("ENDOFLINE");

  public static final InputFieldAlignment FORCEDRIGHT =
    mInstanceTable.get("FORCEDRIGHT");

  public static final InputFieldAlignment BEGINOFLINE =
    mInstanceTable.get("BEGINOFLINE");

  private int mIntValue = -1;

  private String mStringValue = null;


  private InputFieldAlignment(String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }

  /**
   * Sixteen keys cover eight values. Each call creates new instances that are distinct from those
   * already held in mInstanceTable.
   */
  public static Hashtable<String, InputFieldAlignment> initTable() {
    Hashtable<String, InputFieldAlignment> instanceTable =
      new Hashtable<String, InputFieldAlignment>(16);

    InputFieldAlignment tmpValue = new InputFieldAlignment("AUTO", 3);
    instanceTable.put("AUTO", tmpValue);
    instanceTable.put("3", tmpValue);

    tmpValue = new InputFieldAlignment("CENTER", 1);
    instanceTable.put("CENTER", tmpValue);
    instanceTable.put("1", tmpValue);

    tmpValue = new InputFieldAlignment("LEFT", 0);
    instanceTable.put("LEFT", tmpValue);
    instanceTable.put("0", tmpValue);

    tmpValue = new InputFieldAlignment("RIGHT", 2);
    instanceTable.put("RIGHT", tmpValue);
    instanceTable.put("2", tmpValue);

    tmpValue = new InputFieldAlignment("FORCEDLEFT", 4);
    instanceTable.put("FORCEDLEFT", tmpValue);
    instanceTable.put("4", tmpValue);

    tmpValue = new InputFieldAlignment("ENDOFLINE", 5);
    instanceTable.put("ENDOFLINE", tmpValue);
    instanceTable.put("5", tmpValue);

    tmpValue = new InputFieldAlignment("FORCEDRIGHT", 6);
    instanceTable.put("FORCEDRIGHT", tmpValue);
    instanceTable.put("6", tmpValue);

    tmpValue = new InputFieldAlignment("BEGINOFLINE", 7);
    instanceTable.put("BEGINOFLINE", tmpValue);
    instanceTable.put("7", tmpValue);

    return instanceTable;
  }

  /**
   * Case is folded before lookup, so "center" finds CENTER (intValue 1) and "7" finds BEGINOFLINE,
   * while null or an unlisted key such as "8" returns null.
   */
  public static InputFieldAlignment valueOf(String label) {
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
   * This overloads rather than overrides Object.equals, so AUTO.equals(3) is true.
   */
  public boolean equals(int value) {
    return (mIntValue == value);
  }

  /**
   * Matching ignores case, and a null argument yields false from equalsIgnoreCase.
   */
  public boolean equals(String value) {
    return mStringValue.equalsIgnoreCase(value);
  }

  @Override
  public String toString() {
    return stringValue();
  }

}
