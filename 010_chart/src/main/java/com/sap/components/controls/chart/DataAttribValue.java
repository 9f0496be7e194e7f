package com.sap.components.controls.chart;

import com.sap.components.util.StringUtil;

/**
 * Holds one attribute as a string, with its original value and a changed flag. The type chosen by
 * setType decides how two values are compared.
 */
class DataAttribValue
{
  public static final String __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/chart/DataAttribValue.java#1 $";
  
  static final int INT = 0;
  static final int BOOLEAN = 1;
  static final int DOUBLE = 2;
  static final int STRING = 3;
  
  private boolean master = false;
  
  private boolean changed = false;
  
  private String oriValue = null;
  
  private String value = null;

  private int type = INT;
  
  DataAttribValue(boolean master, boolean changed, String oriValue, String value)
  {
    this.master = master;
    this.changed = changed;
    this.oriValue = oriValue;
    this.value = value;    
  }
  
  void setType(int type)
  {
    this.type = type;
  }
  
  int getType()
  {
    return this.type;
  }
  
  /**
   * Compares two values by the current type: INT and STRING exactly, BOOLEAN ignoring trailing
   * blanks, DOUBLE numerically.
   */
  private boolean equals(final String a, String b)
  {
    switch (type)
    {
      case INT:
        return a.equals(b);

      case BOOLEAN:
        // For example, "X  " and "X" compare equal here.
        String aTrimmed = StringUtil.cutTrailingChars(a, ' ');
        String bTrimmed = StringUtil.cutTrailingChars(b, ' ');
        return aTrimmed.equals(bTrimmed);
      
      case DOUBLE:
        try
        {
          // Compares parsed numbers rather than text, so "1.0" and "1" are equal, while "0.0" and
          // "-0.0" are not, by Double.equals.
          Double ad = Double.valueOf(a);
          Double bd = Double.valueOf(b);
          return ad.equals(bd);
        }
        catch(NumberFormatException ex3)         
        { 
          // Normaly, it should never happen
          return a.equals(b);
        }
      
      case STRING:
        return a.equals(b);
            
      default:
        // Normaly, it should never happen
        break;
    }
    return true;
  }

  /**
   * Checks a given string value with the original value of the attribute.
   * If the value is different, the attribute is marked as changed and takes the given value.
   * 
   *   @return true, if a value update took place, otherwise false.
   */
  boolean checkOriValue(String v)
  {
    // Compares against the original value but writes only to value; oriValue itself stays
    // unchanged.
    if (!equals(oriValue, v)) //only update if value has been changed
    {
      // The changed flag is only ever set here, never cleared; only setChanged resets it.
      changed = true;
      value = v;
      return true;
    }
    return false;
  }  
  
  /**
   * Checks a given string value with the current value of the attribute.
   * If the value is different, the attribute is marked as changed and takes the given value.
   * 
   *   @return true, if a value update took place, otherwise false.
   */
  boolean checkValue(String v)
  {
    // Equal input leaves both value and the changed flag as they are.
    if (!equals(value, v)) //only update if value has been changed
    {
      changed = true;
      value = v;
      return true;
    }
    return false;
  }
  
  boolean getMaster()
  {
    return master;
  }
  
  boolean getChanged()
  {
    return changed;
  }

  void setChanged(boolean changed)
  {
    this.changed = changed;
  }

  String getValue()
  {
    return value;
  }

  void setValue(String value)
  {
    this.value = value;
  }

  String getOriValue()
  {
    return oriValue;
  }
  
  void setOriValue(String oriValue)
  {
    this.oriValue = oriValue;
  }
   
}
