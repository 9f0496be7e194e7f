package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Three-value instance table: AUTO is 0, ALLOWSAVE is 1, OPENINPLACE is 2.
 */
public class FileDownloadBehaviour implements Convertable{

  public static final int AUTO_VALUE = 0;
  public static final int ALLOWSAVE_VALUE = 1;
  public static final int OPENINPLACE_VALUE = 2;

  /**
   * Initialised before the three public constants, which are filled from it in textual order.
   */
  private static final Hashtable<String, FileDownloadBehaviour> mInstanceTable = initTable();

  public static final FileDownloadBehaviour AUTO = mInstanceTable.get("AUTO");
  public static final FileDownloadBehaviour ALLOWSAVE = mInstanceTable.get("ALLOWSAVE");
  public static final FileDownloadBehaviour OPENINPLACE = mInstanceTable.get("OPENINPLACE");
  
  private int mIntValue = -1;
  private String mStringValue = null;
  
  /**
   * Creates an instance with the given label and value
   */
  private FileDownloadBehaviour(String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }

  // creates the hash table of all instances, called only once by class initialiser
  public static Hashtable<String, FileDownloadBehaviour> initTable() {
    // Three values, each stored under label and code text, gives capacity 6.
    Hashtable<String, FileDownloadBehaviour> instanceTable = new Hashtable<String, FileDownloadBehaviour>(3*2);   // n = 3
    FileDownloadBehaviour tmpValue = null;
    tmpValue = new FileDownloadBehaviour("AUTO", AUTO_VALUE);
    instanceTable.put("AUTO", tmpValue);
    // Also registers the code, so valueOf("2") returns OPENINPLACE.
    instanceTable.put(String.valueOf(tmpValue.intValue()), tmpValue);    
    tmpValue = new FileDownloadBehaviour("ALLOWSAVE", ALLOWSAVE_VALUE);
    instanceTable.put("ALLOWSAVE", tmpValue);
    instanceTable.put(String.valueOf(tmpValue.intValue()), tmpValue);    
    tmpValue = new FileDownloadBehaviour("OPENINPLACE", OPENINPLACE_VALUE);
    instanceTable.put("OPENINPLACE", tmpValue);
    instanceTable.put(String.valueOf(tmpValue.intValue()), tmpValue);    

    return instanceTable;
  }
  
  /**
   * Return the instance for the given name
   *
   * @param  label  name for which instance is needed
   * @return instance or null if label does not correspond to a FileDownloadBehaviour instance
   */
  public static FileDownloadBehaviour valueOf(String label) {
    if (label == null) {
      return null;
    } else {
      // Upper-casing lets "allowSave" find ALLOWSAVE; unknown labels give null.
      label = label.toUpperCase();
    }

    return mInstanceTable.get(label);
  }
  

  /**
   * Returns int value of element
   */
  public int intValue() {
    return mIntValue;
  }

  /**
   * Returns the string value of element
   */
  public String stringValue() {
    return mStringValue;
  }
  
  /**
   * Compare int value of element by the given value
   */
  public boolean equals(int value) {
    // Int overload; Object.equals and hashCode remain identity based.
    return mIntValue == value;
  }

  /**
   * Compare string value of element by the given value,
   * ignoring case.
   */
  public boolean equals(String value) {
    return mStringValue.equalsIgnoreCase(value);
  }

  /**
   * Returns the string value, so that instances can be used
   * with the concatenation operator, like:
   * <pre>
   *   String myVar = " Value is: " +  Component_Type.instance_label;
   * </pre>
   */
  @Override
  public String toString() {
    return stringValue();
  }
}
