package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Typesafe enumeration of step types, keyed in one table by label and by int value as a string.
 */
public class RoadMapStepType implements Convertable {

  public final static int STANDARD_VALUE = 0;
  public final static int SUBSTEP_VALUE = 1;
  public final static int ROUNDTRIPSTART_VALUE = 2;
  public final static int ROUNDTRIPEND_VALUE = 3;
  public final static int ROUNDTRIPCLOSED_VALUE = 4;

  /**
   * Declared before the constants, which read from it while the class initialises.
   */
  private static final Hashtable<String, RoadMapStepType> mInstanceTable = initTable();

  public final static RoadMapStepType STANDARD =  mInstanceTable.get("STANDARD");
  public final static RoadMapStepType SUBSTEP =  mInstanceTable.get("SUBSTEP");
  public final static RoadMapStepType ROUNDTRIPSTART =  mInstanceTable.get("ROUNDTRIPSTART");
  public final static RoadMapStepType ROUNDTRIPEND =  mInstanceTable.get("ROUNDTRIPEND");
  public final static RoadMapStepType ROUNDTRIPCLOSED =  mInstanceTable.get("ROUNDTRIPCLOSED");


  private int mIntValue = -1;
  private String mStringValue = null;


  
  private RoadMapStepType (String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }
  
  public static Hashtable<String, RoadMapStepType> initTable () {
    Hashtable<String, RoadMapStepType> instanceTable = new Hashtable<String, RoadMapStepType>(10);
    RoadMapStepType tmpValue;
    
    tmpValue = new RoadMapStepType ("STANDARD", 0);
    instanceTable.put (tmpValue.stringValue(), tmpValue);
    // The numeric key lets valueOf("4") return ROUNDTRIPCLOSED alongside the label lookup.
    instanceTable.put (String.valueOf(tmpValue.intValue()), tmpValue);

    tmpValue = new RoadMapStepType ("SUBSTEP", 1);
    instanceTable.put (tmpValue.stringValue(), tmpValue);
    instanceTable.put (String.valueOf(tmpValue.intValue()), tmpValue);

    tmpValue = new RoadMapStepType ("ROUNDTRIPSTART", 2);
    instanceTable.put (tmpValue.stringValue(), tmpValue);
    instanceTable.put (String.valueOf(tmpValue.intValue()), tmpValue);

    tmpValue = new RoadMapStepType ("ROUNDTRIPEND", 3);
    instanceTable.put (tmpValue.stringValue(), tmpValue);
    instanceTable.put (String.valueOf(tmpValue.intValue()), tmpValue);

    tmpValue = new RoadMapStepType ("ROUNDTRIPCLOSED", 4);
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
  public static RoadMapStepType valueOf (String label) {
    if (label == null) return null;
    // Labels match regardless of case; anything unknown returns null.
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
