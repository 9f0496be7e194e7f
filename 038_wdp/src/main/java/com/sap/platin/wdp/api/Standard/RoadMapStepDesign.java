package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Typesafe enumeration of step designs; each instance is reachable by its label or by its int
 * value as a string.
 */
public class RoadMapStepDesign implements Convertable {

  public final static int STANDARD_VALUE = 0;
  public final static int SELECTED_VALUE = 1;
  public final static int ROUNDTRIP_VALUE = 2;
  public final static int DISABLED_VALUE = 3;

  /**
   * Must stay above the constants so the table exists when they are looked up during class
   * initialisation.
   */
  private static final Hashtable<String, RoadMapStepDesign> mInstanceTable = initTable();

  public final static RoadMapStepDesign STANDARD =  mInstanceTable.get("STANDARD");
  public final static RoadMapStepDesign SELECTED =  mInstanceTable.get("SELECTED");
  public final static RoadMapStepDesign ROUNDTRIP =  mInstanceTable.get("ROUNDTRIP");
  public final static RoadMapStepDesign DISABLED =  mInstanceTable.get("DISABLED");


  private int mIntValue = -1;
  private String mStringValue = null;


  
  private RoadMapStepDesign (String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }
  
  public static Hashtable<String, RoadMapStepDesign> initTable () {
    Hashtable<String, RoadMapStepDesign> instanceTable = new Hashtable<String, RoadMapStepDesign>(8);
    RoadMapStepDesign tmpValue;
    
    tmpValue = new RoadMapStepDesign ("STANDARD", 0);
    instanceTable.put (tmpValue.stringValue(), tmpValue);
    // Storing under the number too means valueOf("3") and valueOf("DISABLED") yield the same
    // instance.
    instanceTable.put (String.valueOf(tmpValue.intValue()), tmpValue);

    tmpValue = new RoadMapStepDesign ("SELECTED", 1);
    instanceTable.put (tmpValue.stringValue(), tmpValue);
    instanceTable.put (String.valueOf(tmpValue.intValue()), tmpValue);

    tmpValue = new RoadMapStepDesign ("ROUNDTRIP", 2);
    instanceTable.put (tmpValue.stringValue(), tmpValue);
    instanceTable.put (String.valueOf(tmpValue.intValue()), tmpValue);

    tmpValue = new RoadMapStepDesign ("DISABLED", 3);
    instanceTable.put (tmpValue.stringValue(), tmpValue);
    instanceTable.put (String.valueOf(tmpValue.intValue()), tmpValue);

    return instanceTable;
  }

  /**
   * <p> Return an instance of this enumeration type
   * with value as specified by 'String'. Returns null if
   * not legal.</p>
   * 
   * @param label the literal which identifies this instance. 
   * @return an instance of this enumeration type from its literal (String).
   */
  public static RoadMapStepDesign valueOf (String label) {
    if (label == null) return null;
    // Case-insensitive; unknown labels and unlisted numbers give null.
    label = label.toUpperCase();
    return mInstanceTable.get (label);
  }


  /**
   * <p> Returns the INT value for this instance.</p>
   * 
   * @return the INT value for this instance.
   */
  public int intValue () {
    return mIntValue;
  }
  
  /**
   * <p> Returns the STRING value for this instance.</p>
   * 
   * @return the STRING value for this instance.
   */
  public String stringValue () {
    return mStringValue;
  }
  
  /**
   * <p> Return true if the specified INT value
   * equals this instance's value.</p>
   * 
   * @param value the INT value for comparison.
   * @return true if the specified INT value
   * equals this instance's value.
   */
  public boolean equals (int value) {
    return (mIntValue == value);
  }
  
  /**
   * <p> Return true if the specified String value (case independent)
   * equals this instance's value.</p>
   * 
   * @param value the String value for comparison.
   * @return true if the specified String value (case independent)
   * equals this instance's value.
   */
  public boolean equals (String value) {
    return (mStringValue.equalsIgnoreCase (value));
  }
  
  /**
   * <p> See Object.toString().</p>
   * 
   * @return the String representation of this instance.
   */
  @Override
  public String toString () {
    return stringValue();
  }



}
