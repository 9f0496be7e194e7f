package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.util.Convertable;

import java.util.Hashtable;

/**
 * Typesafe enumeration with one shared instance per label, looked up by name or by its int value
 * as a string.
 */
public class RoadMapEdgeDesign implements Convertable {

  public final static int STANDARD_VALUE = 0;
  public final static int SELECTED_VALUE = 1;
  public final static int MORE_VALUE = 2;
  public final static int DISABLED_VALUE = 3;
  public final static int MOREDISABLED_VALUE = 4;

  /**
   * Must be initialised before the constants below, since static fields are set in textual order;
   * moving it lower would leave them null.
   */
  private static final Hashtable<String, RoadMapEdgeDesign> mInstanceTable = initTable();

  public final static RoadMapEdgeDesign STANDARD =  mInstanceTable.get("STANDARD");
  public final static RoadMapEdgeDesign SELECTED =  mInstanceTable.get("SELECTED");
  public final static RoadMapEdgeDesign MORE =  mInstanceTable.get("MORE");
  public final static RoadMapEdgeDesign DISABLED =  mInstanceTable.get("DISABLED");
  public final static RoadMapEdgeDesign MOREDISABLED =  mInstanceTable.get("MOREDISABLED");


  private int mIntValue = -1;
  private String mStringValue = null;


  
  private RoadMapEdgeDesign (String label, int value) {
    mIntValue = value;
    mStringValue = label;
  }
  
  public static Hashtable<String, RoadMapEdgeDesign> initTable () {
    Hashtable<String, RoadMapEdgeDesign> instanceTable = new Hashtable<String, RoadMapEdgeDesign>(10);
    RoadMapEdgeDesign tmpValue;
    
    tmpValue = new RoadMapEdgeDesign ("STANDARD", 0);
    instanceTable.put (tmpValue.stringValue(), tmpValue);
    // Each instance is also stored under its number, so valueOf("2") returns MORE just as
    // valueOf("more") does.
    instanceTable.put (String.valueOf(tmpValue.intValue()), tmpValue);

    tmpValue = new RoadMapEdgeDesign ("SELECTED", 1);
    instanceTable.put (tmpValue.stringValue(), tmpValue);
    instanceTable.put (String.valueOf(tmpValue.intValue()), tmpValue);

    tmpValue = new RoadMapEdgeDesign ("MORE", 2);
    instanceTable.put (tmpValue.stringValue(), tmpValue);
    instanceTable.put (String.valueOf(tmpValue.intValue()), tmpValue);

    tmpValue = new RoadMapEdgeDesign ("DISABLED", 3);
    instanceTable.put (tmpValue.stringValue(), tmpValue);
    instanceTable.put (String.valueOf(tmpValue.intValue()), tmpValue);

    tmpValue = new RoadMapEdgeDesign ("MOREDISABLED", 4);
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
  public static RoadMapEdgeDesign valueOf (String label) {
    if (label == null) return null;
    // Lookup is case-insensitive; unknown labels return null, not an exception.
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
    // Throws NullPointerException only if this instance has no label, which the constructor calls
    // here never produce.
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
